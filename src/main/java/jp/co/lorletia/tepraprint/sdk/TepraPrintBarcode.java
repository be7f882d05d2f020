package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Bitmap;

import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGenerator;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorCODE128;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorCODE39;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorITF;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorJAN;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorNW7;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorUPCA;
import jp.co.lorletia.tepraprint.sdk.barcode.BarcodeGeneratorUPCE;

public class TepraPrintBarcode {
	
	/** Barcode type (8 types) */
	public enum Type {
		JAN13,
		JAN8,
		NW7,
		UPCA,
		ITF,
		UPCE,
		CODE39,
		CODE128
	}
	
	/** Barcode width type (Small, Standard, Large) */
	public enum Width {
		Small,
		Standard,
		Large
	}

	/** Barcode ratio type (Small, Medium, Large) */
	public enum Ratio {
		Small,
		Medium,
		Large
	}

	/** Generate the barcode image
	 * @param code The character code array
	 * @param type Barcode type
	 * @param width Barcode width type
	 * @param ratio Barcode ratio type
	 * @param showHRIText When true, the human-readable text is printed along with the barcode.
	 * @param useCheckDigit Check digit on or off.
	 * @param height Barcode height in dots
	 * @param resolution Current unit resolution (dpi).
	 * @return barcode image, or null if the type or parameters are invalid
	 */
	public static Bitmap makeCode(byte[] code, Type type, Width width, Ratio ratio, boolean showHRIText, boolean useCheckDigit, int height, int resolution) {
		BarcodeGenerator gen;
		final int barcodeHeight = height;
		final Width preWidth = width;
		final Ratio preRatio = ratio;
		// JAN13 and JAN8 share one generator class, differing only by its variant.
		switch (type) {
			case JAN13:
				gen = new BarcodeGeneratorJAN(BarcodeGeneratorJAN.JANType.JAN13);
				break;
			case JAN8:
				gen = new BarcodeGeneratorJAN(BarcodeGeneratorJAN.JANType.JAN8);
				break;
			case NW7:
				gen = new BarcodeGeneratorNW7();
				break;
			case UPCA:
				gen = new BarcodeGeneratorUPCA();
				break;
			case ITF:
				gen = new BarcodeGeneratorITF();
				break;
			case UPCE:
				gen = new BarcodeGeneratorUPCE();
				break;
			case CODE39:
				gen = new BarcodeGeneratorCODE39();
				break;
			case CODE128:
				gen = new BarcodeGeneratorCODE128();
				break;
			// Unreached for the current constants but required so gen is always assigned; a null
			// type throws NullPointerException at the switch instead.
			default:
				return null;
		}
		// A false result means the code or settings were rejected, so no image is built and null
		// is returned.
		boolean result = gen.setParameters(code, preWidth, preRatio, showHRIText, useCheckDigit, barcodeHeight, resolution);
		if (!result) {
			return null;
		}
		return gen.makeImage();
	}
}
