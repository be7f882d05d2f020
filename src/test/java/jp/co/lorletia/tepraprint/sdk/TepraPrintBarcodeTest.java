/*
 * Renders barcodes with TepraPrintBarcode.makeCode and reads the bar pattern back from the image,
 * module by module. It also checks that codes which cannot be encoded give null.
 */
package jp.co.lorletia.tepraprint.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TepraPrintBarcodeTest {

	/** Bars and spaces of the image's top and bottom rows, one character per module. */
	private static String modules(Bitmap image, int moduleDots) {
		StringBuilder top = new StringBuilder();
		for (int x = 0; x < image.getWidth(); x += moduleDots) {
			top.append(image.getPixel(x, 0) == Color.BLACK ? '1' : '0');
			// The bottom row at the module's last dot must match the top row at its first dot, so
			// each bar spans the full height and the whole module width.
			assertEquals(image.getPixel(x, 0), image.getPixel(x + moduleDots - 1, image.getHeight() - 1));
		}
		return top.toString();
	}

	@Test
	public void jan13GetsItsCheckDigitAndTheEan13Pattern() {
		// The app passes the 12 digits; 4901234567894 is the full code.
		Bitmap image = TepraPrintBarcode.makeCode("490123456789".getBytes(), TepraPrintBarcode.Type.JAN13,
				TepraPrintBarcode.Width.Small, TepraPrintBarcode.Ratio.Small, false, false, 40, 360);
		// EAN-13 has 95 modules (3 + 6 × 7 + 5 + 6 × 7 + 3); at 2 dots each, the image is 190 dots
		// wide.
		assertEquals(95 * 2, image.getWidth());
		assertEquals(40, image.getHeight());
		assertEquals("101" + "0001011" + "0100111" + "0011001" + "0010011" + "0100001" + "0011101" + "01010"
				+ "1001110" + "1010000" + "1000100" + "1001000" + "1110100" + "1011100" + "101", modules(image, 2));
	}

	@Test
	public void code128EncodesTextInCodeSetB() {
		// The check character is the start value 104 plus each character's value times its
		// position, taken mod 103: 104 + 33 + 2 × 66 + 3 × 17 = 320, and 320 mod 103 = 11.
		Bitmap image = TepraPrintBarcode.makeCode("Ab1".getBytes(), TepraPrintBarcode.Type.CODE128,
				TepraPrintBarcode.Width.Standard, TepraPrintBarcode.Ratio.Small, false, false, 30, 360);
		// Start B, A, b, 1, check character 11, stop.
		assertEquals("11010010000" + "10100011000" + "10010000110" + "10011100110" + "11000100100" + "1100011101011",
				modules(image, 3));
	}

	@Test
	public void invalidCodesGiveNoImage() {
		// The input check of the barcode settings relies on these.
		assertNull(TepraPrintBarcode.makeCode("abc".getBytes(), TepraPrintBarcode.Type.CODE39,
				TepraPrintBarcode.Width.Small, TepraPrintBarcode.Ratio.Small, false, false, 40, 360));
		// The check digit of 490123456789 is 4: 4+0+2+4+6+8 = 24, plus 3 × (9+1+3+5+7+9) = 102,
		// gives 126, and 10 − 6 = 4. A last digit of 0 does not match.
		assertNull(TepraPrintBarcode.makeCode("4901234567890".getBytes(), TepraPrintBarcode.Type.JAN13,
				TepraPrintBarcode.Width.Small, TepraPrintBarcode.Ratio.Small, false, false, 40, 360));
	}
}
