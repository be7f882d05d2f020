/*
 * Turns the bytes of a one-dimensional code into a bitmap in two steps. setParameters checks the
 * code through the subclass's makeCodeText, gets the module pattern from encode and works out the
 * element widths in dots. makeImage then draws from that stored state, so it may be called only
 * after setParameters has returned true; before that, modules and text are null.
 */
package jp.co.lorletia.tepraprint.sdk.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.charset.StandardCharsets;

import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode;

/**
 * Makes the image of a one-dimensional barcode. Subclasses check the code, add the check digit
 * their symbology has, and give the bars and spaces; com.google.zxing encodes them.
 */
public abstract class BarcodeGenerator {

	/** Narrow module width in dots at 360 dpi, by TepraPrintBarcode.Width: Small, Standard, Large. */
	private static final int[] MODULE_DOTS_360 = {2, 3, 4};
	/** Wide to narrow element ratio, by TepraPrintBarcode.Ratio: Small, Medium, Large. */
	private static final float[] RATIOS = {2.0f, 2.5f, 3.0f};

	/**
	 * The module pattern from encode, true for a bar.
	 */
	private boolean[] modules;
	private String text;
	private boolean showText;
	private int narrowDots;
	private int wideDots;
	private int height;

	/**
	 * @return false when the code is not valid for the symbology or a size is not positive
	 */
	public boolean setParameters(byte[] code, TepraPrintBarcode.Width width, TepraPrintBarcode.Ratio ratio,
			boolean showHRIText, boolean useCheckDigit, int height, int resolution) {
		if (code == null || code.length == 0 || height <= 0 || resolution <= 0) {
			return false;
		}
		// One character per byte, so any byte outside the symbology's set is rejected below.
		text = makeCodeText(new String(code, StandardCharsets.ISO_8859_1), useCheckDigit);
		if (text == null) {
			return false;
		}
		try {
			// The zxing writers reject text they cannot encode with an IllegalArgumentException,
			// which makes the parameters invalid.
			modules = encode(text);
		} catch (IllegalArgumentException e) {
			return false;
		}
		// Scales the 360 dpi module width to the resolution, with at least one dot. Example:
		// Standard at 180 dpi gives round(180 × 3 / 360) = round(1.5) = 2 dots.
		narrowDots = Math.max(1, Math.round(resolution * MODULE_DOTS_360[width.ordinal()] / 360.0f));
		// A wide element is always at least one dot wider than a narrow one. Example: 2 narrow
		// dots with ratio Medium give round(5.0) = 5.
		wideDots = Math.max(narrowDots + 1, Math.round(narrowDots * RATIOS[ratio.ordinal()]));
		showText = showHRIText;
		this.height = height;
		return true;
	}

	/**
	 * Black bars on white, without quiet zones, height dots high. With the human-readable text, the
	 * bottom fifth of the height holds the code text under the bars.
	 */
	public Bitmap makeImage() {
		int[] runs = new int[modules.length];
		int count = 0;
		int imageWidth = 0;
		for (int i = 0; i < modules.length; ) {
			int length = 1;
			// Groups equal neighbouring modules into one run of bar or space.
			while (i + length < modules.length && modules[i + length] == modules[i]) {
				length++;
			}
			// In narrow and wide symbologies, a run of one module is narrow and any longer run is
			// wide; otherwise a run of n modules is n narrow widths. Example: with narrowDots 3, a
			// run of 2 modules is 6 dots.
			int dots = hasWideElements() ? (length == 1 ? narrowDots : wideDots) : length * narrowDots;
			runs[count++] = dots;
			imageWidth += dots;
			i += length;
		}
		// Example: height 100 gives 20 rows of text and 80 rows of bars.
		int textHeight = showText ? height / 5 : 0;
		int[] pixels = new int[imageWidth * height];
		java.util.Arrays.fill(pixels, Color.WHITE);
		int x = 0;
		for (int r = 0; r < count; r++) {
			// Runs alternate, starting with a bar.
			if (r % 2 == 0) {
				for (int y = 0; y < height - textHeight; y++) {
					java.util.Arrays.fill(pixels, y * imageWidth + x, y * imageWidth + x + runs[r], Color.BLACK);
				}
			}
			x += runs[r];
		}
		Bitmap image = Bitmap.createBitmap(imageWidth, height, Bitmap.Config.ARGB_8888);
		image.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, height);
		if (textHeight > 0) {
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textHeight);
			// The baseline sits descent above the bottom edge so that descenders stay inside the
			// image.
			new Canvas(image).drawText(text, imageWidth / 2.0f, height - paint.descent(), paint);
		}
		return image;
	}

	/**
	 * The text to encode: the code checked against the symbology, with its check digit. Null when
	 * the code is not valid.
	 */
	abstract String makeCodeText(String code, boolean useCheckDigit);

	/** Bars (true) and spaces, one entry per module, starting with a bar. */
	abstract boolean[] encode(String codeText);

	/**
	 * Symbologies built of narrow and wide elements draw them with the ratio; the others draw every
	 * module narrow.
	 */
	boolean hasWideElements() {
		return false;
	}

	/** Modulo 10 check digit of EAN, UPC and ITF: weights 3 and 1 from the right. */
	static int checkDigitModulo10(String digits) {
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			// The rightmost digit gets weight 3. Example: for "12", 1 × 1 + 2 × 3 = 7, so the
			// check digit is 3.
			int weight = ((digits.length() - i) % 2 == 1) ? 3 : 1;
			sum += (digits.charAt(i) - '0') * weight;
		}
		// The outer % 10 turns a sum that is already a multiple of 10 into 0 rather than 10.
		return (10 - sum % 10) % 10;
	}

	static boolean isDigits(String code) {
		return code.matches("[0-9]+");
	}
}
