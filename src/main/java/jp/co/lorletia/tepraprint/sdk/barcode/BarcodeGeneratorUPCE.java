/*
 * Checks the number system and digits, then takes the check digit from the UPC-A that the code
 * expands to, and draws the 8 digits with zxing's UPCEWriter.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.UPCEReader;
import com.google.zxing.oned.UPCEWriter;

/**
 * UPC-E: the number system (0 or 1) and six digits, with the check digit of the UPC-A they stand
 * for added, or all eight digits with a right check digit.
 */
public class BarcodeGeneratorUPCE extends BarcodeGenerator {
	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		if (!code.matches("[01][0-9]{6,7}")) {
			return null;
		}
		// Expands the short form to its UPC-A, with 0 standing as the check digit; only the first
		// 11 digits of the result are used.
		String upca = UPCEReader.convertUPCEtoUPCA(code.substring(0, 7) + "0");
		// The check digit is that of the UPC-A, appended to the 7 digits as given.
		String codeText = code.substring(0, 7) + checkDigitModulo10(upca.substring(0, 11));
		return (code.length() == 8 && !code.equals(codeText)) ? null : codeText;
	}

	@Override
	boolean[] encode(String codeText) {
		return new UPCEWriter().encode(codeText);
	}
}
