/*
 * Accepts digits only and, counting the optional check digit, an even number of them, then draws
 * the result with zxing's ITFWriter in wide and narrow elements.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.ITFWriter;

/**
 * ITF (interleaved 2 of 5): digits in pairs. With the check digit, the modulo 10 digit is added,
 * so the code needs an odd number of digits; without it, an even number.
 */
public class BarcodeGeneratorITF extends BarcodeGenerator {
	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		if (!isDigits(code)) {
			return null;
		}
		String codeText = useCheckDigit ? code + checkDigitModulo10(code) : code;
		// Example: "123" with the check digit 6 becomes "1236" and passes; "1234" with a check
		// digit becomes 5 digits and gives null.
		return (codeText.length() % 2 == 0) ? codeText : null;
	}

	@Override
	boolean[] encode(String codeText) {
		return new ITFWriter().encode(codeText);
	}

	@Override
	boolean hasWideElements() {
		return true;
	}
}
