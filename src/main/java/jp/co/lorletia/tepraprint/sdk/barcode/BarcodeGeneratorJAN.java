/*
 * Builds the full 13- or 8-digit code text with a computed check digit and draws it with the
 * matching zxing writer.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;

/**
 * JAN (EAN) 13 and 8. The code is given without its check digit (12 or 7 digits), which is
 * added, or with it (13 or 8 digits), which must be right. The check digit is always part of the
 * symbol.
 */
public class BarcodeGeneratorJAN extends BarcodeGenerator {
	public enum JANType {
		JAN13,
		JAN8
	}

	private final JANType type;

	public BarcodeGeneratorJAN(JANType type) {
		this.type = type;
	}

	@Override
	String makeCodeText(String code, boolean useCheckDigit) {
		int length = (type == JANType.JAN13) ? 13 : 8;
		if (!isDigits(code) || code.length() < length - 1 || code.length() > length) {
			return null;
		}
		// The first length - 1 digits are the data whichever length was given, and the check digit
		// is always computed from them.
		String data = code.substring(0, length - 1);
		String codeText = data + checkDigitModulo10(data);
		// A full-length code is accepted only when its last digit equals the computed one.
		// Example: JAN8 "1234567" has the check digit 0 and becomes "12345670"; "12345671" gives
		// null.
		return (code.length() == length && !code.equals(codeText)) ? null : codeText;
	}

	@Override
	boolean[] encode(String codeText) {
		return (type == JANType.JAN13) ? new EAN13Writer().encode(codeText) : new EAN8Writer().encode(codeText);
	}
}
