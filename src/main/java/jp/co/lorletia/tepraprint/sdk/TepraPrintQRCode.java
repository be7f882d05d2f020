/*
 * Renders a QR code from raw bytes with ZXing. The bytes are passed as an ISO-8859-1 string so
 * each byte stays one character, and the encoder picks the version and mask. The module matrix is
 * then scaled up by a whole number of dots per module into an opaque black-on-white bitmap.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public class TepraPrintQRCode {

	/** Error correction level: L, M, Q, H. */
	public enum DataCorrectQuality {
		Low,
		Middle,
		Quality,
		High
	}

	/**
	 * Indexed by DataCorrectQuality.ordinal(), so the two must stay in the same order.
	 */
	private static final ErrorCorrectionLevel[] LEVELS = {
		ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};

	/** Modules of quiet zone on each side. */
	private static final int QUIET_ZONE = 4;

	/**
	 * Encodes already encoded bytes (Shift_JIS, UTF-8, ...) as they are, in the smallest QR code
	 * version that holds them.
	 * @param code the bytes to encode
	 * @param size the largest image side in dots; every module is the same whole number of dots
	 * @param quality error correction level
	 * @param margin true to surround the code with its quiet zone
	 * @return black on white, or null when the bytes do not fit in any version or size is too small
	 */
	public static Bitmap makeCodePrivate(byte[] code, int size, DataCorrectQuality quality, boolean margin) {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		// ISO-8859-1 maps each byte to one character and back, so the bytes are kept.
		hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
		ByteMatrix matrix;
		try {
			matrix = Encoder.encode(new String(code, StandardCharsets.ISO_8859_1),
					LEVELS[quality.ordinal()], hints).getMatrix();
		} catch (WriterException | IllegalArgumentException e) {
			return null;
		}
		int border = margin ? QUIET_ZONE : 0;
		int modules = matrix.getWidth() + border * 2;
		// A version 1 code is 21 modules, or 29 with the quiet zone; size 100 then gives 3 dots
		// per module and an 87-dot image, so the result is usually smaller than size.
		int dots = size / modules;
		if (dots < 1) {
			return null;
		}
		int side = modules * dots;
		int[] pixels = new int[side * side];
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				int mx = x / dots - border;
				int my = y / dots - border;
				// Quiet zone pixels map to negative or out-of-range module indexes and stay white.
				boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my) == 1;
				pixels[y * side + x] = dark ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
	}
}
