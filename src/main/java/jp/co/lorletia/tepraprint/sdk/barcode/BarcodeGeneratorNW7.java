/*
 * Wraps the code in start and stop characters when it lacks them, checks the characters between
 * them, and, when asked, inserts the modulo 16 check character before the stop; zxing then draws
 * the symbol.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.CodaBarWriter;

/**
 * NW7 (Codabar): digits and - $ : / . + between start and stop characters A to D; A is used for
 * both when the code has none. The check character makes the sum of all values, start and stop
 * included, a multiple of 16; it goes before the stop character.
 */
public class BarcodeGeneratorNW7 extends BarcodeGenerator {
	/** The characters in order of their values 0 to 19. */
	private static final String CHARACTERS = "0123456789-$:/.+ABCD";

	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		// A code keeps its own letters only when it both starts and ends with A to D; otherwise A
		// is added at both ends.
		String codeText = code.matches("[A-D].*[A-D]") ? code : "A" + code + "A";
		// Letters A to D inside the code, including a single start letter left inside after
		// wrapping, are rejected here.
		if (!codeText.substring(1, codeText.length() - 1).matches("[0-9$:/.+-]*")) {
			return null;
		}
		if (useCheckDigit) {
			int sum = 0;
			for (int i = 0; i < codeText.length(); i++) {
				sum += CHARACTERS.indexOf(codeText.charAt(i));
			}
			int last = codeText.length() - 1;
			// Example: "A1A" sums 16 + 1 + 16 = 33, and 33 % 16 = 1, so the check character is
			// CHARACTERS[15], '+', giving "A1+A".
			codeText = codeText.substring(0, last) + CHARACTERS.charAt((16 - sum % 16) % 16) + codeText.charAt(last);
		}
		return codeText;
	}

	@Override
	boolean[] encode(String codeText) {
		return new CodaBarWriter().encode(codeText);
	}

	@Override
	boolean hasWideElements() {
		return true;
	}
}
