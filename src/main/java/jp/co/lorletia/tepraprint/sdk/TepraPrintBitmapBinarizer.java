/*
 * Converts a bitmap into dots of one colour by a fixed threshold, by Floyd-Steinberg error
 * diffusion or by a 4 x 4 clustered-dot screen. Each method gets grey levels from grayLevels,
 * which scales the image, flattens transparency onto white and applies a gamma set by the static
 * printer settings. It then passes the dots to toBitmap. Those settings are shared by every
 * caller, so setModelNumber and isLowSpeed must be set before converting.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns images into one colour and transparency, as the printer prints them. Transparent pixels
 * count as white. Each convert method returns a new width x height bitmap whose printed dots have
 * the given colour.
 */
public class TepraPrintBitmapBinarizer {

	/** When true, the tone is corrected for the printer set by setModelNumber and isLowSpeed. */
	public static boolean useDefaultTable = true;
	public static boolean isLowSpeed = false;
	private static int modelNumber = 4;

	/** Clustered-dot screen, 4 x 4 cells: the order in which a cell's dots turn black. */
	private static final int[][] SCREEN = {
		{12, 5, 6, 13},
		{4, 0, 1, 7},
		{11, 3, 2, 8},
		{15, 10, 9, 14},
	};

	private TepraPrintBitmapBinarizer() {}

	public static void setModelNumber(int number) {
		modelNumber = number;
	}

	/** A dot wherever the grey level is below threshold (0-255). */
	public static Bitmap convertByThreshold(Bitmap src, int width, int height, int color, int threshold) {
		int[] gray = grayLevels(src, width, height);
		boolean[] dots = new boolean[gray.length];
		for (int i = 0; i < gray.length; i++) {
			// Threshold 0 gives no dots and 256 gives a dot on every pixel, since levels run from
			// 0 to 255.
			dots[i] = gray[i] < threshold;
		}
		return toBitmap(dots, width, height, color);
	}

	/** Floyd-Steinberg error diffusion around the middle grey. */
	public static Bitmap convertByDither(Bitmap src, int width, int height, int color) {
		int[] gray = grayLevels(src, width, height);
		boolean[] dots = new boolean[gray.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x;
				dots[i] = gray[i] < 128;
				// The error is the level minus what was printed: a level of 100 prints a dot and
				// passes on +100, of which 100 * 7 / 16 = 43 goes right. Integer division drops
				// the remainder, and as error builds up the levels may leave 0-255.
				int error = gray[i] - (dots[i] ? 0 : 255);
				if (x + 1 < width) gray[i + 1] += error * 7 / 16;
				if (y + 1 < height) {
					if (x > 0) gray[i + width - 1] += error * 3 / 16;
					gray[i + width] += error * 5 / 16;
					if (x + 1 < width) gray[i + width + 1] += error / 16;
				}
			}
		}
		return toBitmap(dots, width, height, color);
	}

	/** Halftone: the clustered-dot screen repeated over the image. */
	public static Bitmap convertByScreen(Bitmap src, int width, int height, int color) {
		int[] gray = grayLevels(src, width, height);
		boolean[] dots = new boolean[gray.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Screen entry n gives a threshold of n * 16 + 8, from 8 to 248. A level of 100 is
				// below the thresholds of entries 6 to 15, so 10 of each cell's 16 dots print.
				dots[y * width + x] = gray[y * width + x] < SCREEN[y % 4][x % 4] * 16 + 8;
			}
		}
		return toBitmap(dots, width, height, color);
	}

	/**
	 * Grey levels 0 (black) to 255, over white, after the tone correction. Dots spread more at 180
	 * dpi and at low speed, so the correction lightens mid tones with a gamma of 1.2 for each.
	 */
	private static int[] grayLevels(Bitmap src, int width, int height) {
		Bitmap image = (src.getWidth() == width && src.getHeight() == height) ? src : Bitmap.createScaledBitmap(src, width, height, true);
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		double gamma = 1.0;
		if (useDefaultTable) {
			int resolution = TepraPrintProductInformation.getResolutionForModelNumber(modelNumber);
			// An unknown model gives resolution 0 and no 180-dpi correction; a 180-dpi model at
			// low speed gets 1.2 * 1.2 = 1.44.
			if (resolution != 0 && resolution <= 180) gamma *= 1.2;
			if (isLowSpeed) gamma *= 1.2;
		}
		int[] table = new int[256];
		for (int g = 0; g < 256; g++) {
			// With gamma 1.2, level 128 becomes 144, so mid tones get lighter; with gamma 1 the
			// table leaves every level as it is.
			table[g] = (int) Math.round(255 * Math.pow(g / 255.0, 1 / gamma));
		}
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int alpha = Color.alpha(p);
			int luma = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
			// Alpha blends the luma with white: a fully transparent pixel gives 255, and black at
			// alpha 128 gives 255 * 127 / 255 = 127.
			pixels[i] = table[(luma * alpha + 255 * (255 - alpha)) / 255];
		}
		return pixels;
	}

	private static Bitmap toBitmap(boolean[] dots, int width, int height, int color) {
		int[] pixels = new int[dots.length];
		for (int i = 0; i < dots.length; i++) {
			pixels[i] = dots[i] ? color : Color.TRANSPARENT;
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
