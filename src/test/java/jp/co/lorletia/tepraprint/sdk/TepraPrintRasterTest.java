/*
 * Prints an 8 by 144 dot image with two black dots through TepraPrint to a StandInPrinter, then
 * checks the bytes it received: a job header, a page header, one raster row per dot line, then the
 * closing bytes. The two dots sit at opposite edges, so the row checks show which image edge
 * becomes the first dot of a row.
 */
package jp.co.lorletia.tepraprint.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.StandInPrinter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TepraPrintRasterTest {

	private static final byte[] PRINT_END = {0x1b, 0x7b, 0x03, 0x40, 0x40, 0x7d};

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 30000)
	public void aLabelImageReachesThePrinterAsRasterRows() throws Exception {
		byte[] sent;
		try (StandInPrinter standIn = new StandInPrinter("TEPRA PRO SR5900P", 12, 9100, folder.getRoot())) {
			// 8 dot lines long, 144 dots across (12 mm tape at 360 dpi), two black dots.
			Bitmap label = Bitmap.createBitmap(8, 144, Bitmap.Config.ARGB_8888);
			label.eraseColor(Color.WHITE);
			label.setPixel(2, 143, Color.BLACK);
			label.setPixel(5, 0, Color.BLACK);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			label.compress(Bitmap.CompressFormat.PNG, 100, png);

			TepraPrint tepraPrint = new TepraPrint(RuntimeEnvironment.getApplication());
			Map<String, String> printer = new HashMap<String, String>();
			printer.put("name", "printer");
			printer.put("type", "_pdl-datastream._tcp.local.");
			printer.put("domain", "local.");
			printer.put("host", "127.0.0.1");
			printer.put("usbmdl", "TEPRA PRO SR5900P");
			tepraPrint.setPrinterInformation(printer);
			Map<String, Object> parameter = new HashMap<String, Object>();
			parameter.put("ParameterKeyTapeWidth", 4);
			JobRecorder job = new JobRecorder();
			tepraPrint.setCallback(job);
			tepraPrint.doPrintLabelImage(png.toByteArray(), parameter, 1);

			// getData is read only after phase 4 has been reported for the job.
			job.await("print 4");
			sent = standIn.getData();
		}

		// Job environment: cut after each label, half cut on (the default), 12 mm tape.
		assertArrayEquals(new byte[] {0x1b, 0x7b, 0x0c, 0x4a, 0, 1, 0, 0, 0, 0, 4, 0, 0, 0x4f, 0x7d}, Arrays.copyOf(sent, 15));
		// Page environment: 8 lines of 144 dots, 1 mm margin.
		assertArrayEquals(new byte[] {0x1b, 0x7b, 0x08, 0x4c, 8, 0, (byte) 144, 0, 1, (byte) 0xe5, 0x7d}, Arrays.copyOfRange(sent, 15, 26));
		// 15 bytes of job header and 11 bytes of page header come first, so the rows start at
		// index 26.
		int row = 26;
		for (int line = 0; line < 8; line++) {
			// Each row is 8 header bytes and 18 data bytes, since 144 dots at 8 per byte fill 18
			// bytes.
			byte[] expected = new byte[8 + 18];
			System.arraycopy(new byte[] {0x1b, 0x2e, 0, 0, 0, 1, (byte) 144, 0}, 0, expected, 0, 8);
			// The bottom edge of the image is the first dot of a line.
			if (line == 2) expected[8] = (byte) 0x80;
			// Pixel (5, 0) is on the top edge, which is the last of the 144 dots: bit 0 of data
			// byte 17, at index 8 + 17 = 25.
			if (line == 5) expected[25] = 0x01;
			assertArrayEquals("line " + line, expected, Arrays.copyOfRange(sent, row, row + 26));
			row += 26;
		}
		// After 8 rows of 26 bytes, row is 26 + 208 = 234. That byte and PRINT_END must end the
		// data, 241 bytes in all.
		assertEquals(0x0c, sent[row]);
		assertArrayEquals(PRINT_END, Arrays.copyOfRange(sent, row + 1, sent.length));
	}
}
