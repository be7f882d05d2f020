/*
 * Accepts 11 or 12 digits, computes the modulo 10 check digit from the first 11, and draws the 12
 * digits as an EAN-13 with a leading 0.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.EAN13Writer;

/**
 * UPC-A: 11 digits with the check digit added, or 12 with a right one. The symbol is the EAN-13
 * of the code with a leading 0.
 */
public class BarcodeGeneratorUPCA extends BarcodeGenerator {
	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		if (!isDigits(code) || code.length() < 11 || code.length() > 12) {
			return null;
		}
		String codeText = code.substring(0, 11) + checkDigitModulo10(code.substring(0, 11));
		return (code.length() == 12 && !code.equals(codeText)) ? null : codeText;
	}

	@Override
	boolean[] encode(String codeText) {
		// The leading 0 does not change the check digit, since it adds nothing to the weighted sum
		// and leaves the weights counted from the right as they were.
		return new EAN13Writer().encode("0" + codeText);
	}
}
