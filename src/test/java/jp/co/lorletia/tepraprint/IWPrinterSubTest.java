/*
 * Builds a 64 by 64 grey image, four bytes per pixel, in a direct buffer and runs
 * IWPrinterSub.binarizedImageData with that buffer as both input and output. It then checks that
 * only the 8 by 8 dark square at 28 to 35 turns black and the gradient around it turns white.
 */
package jp.co.lorletia.tepraprint;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import jp.co.lorletia.android.tepra2.IWPrinterSub;

/** Runs in the Robolectric sandbox, as every test that loads a native library must: a JNI library binds to the first class loader that loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IWPrinterSubTest {

	/**
	 * A gentle grey gradient stays white: every pixel is close to the mean around it. A dark
	 * square smaller than the window turns black. Called the way adaptive() in UtilsKt calls it.
	 */
	@Test
	public void adaptiveBinarizationKeepsOnlyTheDarkSquare() {
		int size = 64;
		ByteBuffer buffer = ByteBuffer.allocateDirect(size * size * 4).order(ByteOrder.nativeOrder());
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// The background runs from 150 at x = 0 to 213 at x = 63, which fits in a byte;
				// the reads use & 0xff to get these values back unsigned.
				byte gray = (byte) (inSquare(x, y) ? 20 : 150 + x);
				buffer.put(gray).put(gray).put(gray).put((byte) 255);
			}
		}
		// The puts left the position at the end; rewind sets it back to zero.
		buffer.rewind();

		IWPrinterSub.binarizedImageData(buffer, buffer, size, size, 2, 1000, 128, 33, 20, false);

		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				int level = inSquare(x, y) ? 0 : 255;
				int i = (y * size + x) * 4;
				assertEquals("pixel " + x + "," + y, level, buffer.get(i) & 0xff);
				// The second byte of each pixel is not checked; the first and third must match the
				// expected level and the fourth must stay 255.
				assertEquals(level, buffer.get(i + 2) & 0xff);
				assertEquals(255, buffer.get(i + 3) & 0xff);
			}
		}
	}

	private static boolean inSquare(int x, int y) {
		return x >= 28 && x < 36 && y >= 28 && y < 36;
	}
}
