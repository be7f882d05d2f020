/*
 * Passes the code on as it stands: makeCodeText ignores useCheckDigit and leaves all checking to
 * zxing's Code128Writer, whose rejection setParameters turns into false.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.Code128Writer;

/**
 * CODE128: ASCII text, in the code sets that give the shortest symbol. Its modulo 103 check
 * character is always part of the symbol.
 */
public class BarcodeGeneratorCODE128 extends BarcodeGenerator {
	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		return code;
	}

	@Override
	boolean[] encode(String codeText) {
		return new Code128Writer().encode(codeText);
	}
}
