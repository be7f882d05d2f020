/*
 * Checks each character against the CODE39 set and, when asked, appends the modulo 43 check
 * character; zxing then draws the symbol in wide and narrow elements.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.Code39Writer;

/**
 * CODE39: digits, capital letters, space and - . $ / + %. The check character is the modulo 43
 * sum of the characters' values, added when asked for.
 */
public class BarcodeGeneratorCODE39 extends BarcodeGenerator {
	/** The characters in order of their values 0 to 42. */
	private static final String CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		int sum = 0;
		for (int i = 0; i < code.length(); i++) {
			// Lower-case letters and any other character outside the set give -1, and the code is
			// rejected.
			int value = CHARACTERS.indexOf(code.charAt(i));
			if (value < 0) {
				return null;
			}
			sum += value;
		}
		// Example: "AB" sums 10 + 11 = 21, so the check character is CHARACTERS[21], 'L'.
		return useCheckDigit ? code + CHARACTERS.charAt(sum % 43) : code;
	}

	@Override
	boolean[] encode(String codeText) {
		return new Code39Writer().encode(codeText);
	}

	@Override
	boolean hasWideElements() {
		return true;
	}
}
