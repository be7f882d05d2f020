package jp.co.lorletia.tepraprint.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.StandInPrinter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TepraPrintStandInTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The printer is chosen through a map of the kind discovery passes to onFindPrinter, as the
	 * discovery test does with the map it receives.
	 */
	private static TepraPrint tepraPrint(Map<String, String> printer) {
		TepraPrint tepraPrint = new TepraPrint(RuntimeEnvironment.getApplication());
		tepraPrint.setPrinterInformation(printer);
		return tepraPrint;
	}

	private static Map<String, String> standInInfo() {
		Map<String, String> printer = new HashMap<String, String>();
		printer.put("name", StandInPrinter.NAME);
		printer.put("type", StandInPrinter.SERVICE_TYPE);
		printer.put("domain", "local.");
		printer.put("host", "127.0.0.1");
		printer.put("usbmdl", "TEPRA PRO SR5900P");
		return printer;
	}

	/** A 12 mm label page (144 dots across), its number of bars drawn in black. */
	private static Bitmap page(int bars) {
		Bitmap page = Bitmap.createBitmap(60, 144, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		Canvas canvas = new Canvas(page);
		Paint black = new Paint();
		black.setColor(Color.BLACK);
		for (int i = 0; i < bars; i++) {
			// Bar i spans x from 5 + 12i to 12 + 12i and y from 10 + 20i to 130. With 3 bars the
			// last spans x 29 to 36 and y 50 to 130, inside the 60 by 144 page.
			canvas.drawRect(5 + i * 12, 10 + i * 20, 12 + i * 12, 130, black);
		}
		return page;
	}

	private static byte[] png(Bitmap bitmap) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	private static void assertSameBlackPixels(Bitmap expected, File printed) throws Exception {
		byte[] png = Files.readAllBytes(printed.toPath());
		Bitmap actual = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getHeight(), actual.getHeight());
		for (int y = 0; y < expected.getHeight(); y++) {
			for (int x = 0; x < expected.getWidth(); x++) {
				// Only the red channel decides, with values below 128 counted as black, so the
				// printed PNG must match in black and white but not in grey levels.
				boolean black = Color.red(expected.getPixel(x, y)) < 128;
				assertEquals(x + "," + y, black, Color.red(actual.getPixel(x, y)) < 128);
			}
		}
	}

	@Test(timeout = 60000)
	public void discoveryFindsTheStandInAndItsTapeWidth() throws Exception {
		// Set before discovery starts and cleared in finally, so other tests run without it.
		System.setProperty(TepraPrintDiscoverPrinter.DISCOVER_ADDRESS, "127.0.0.1");
		try (StandInPrinter standIn = new StandInPrinter("TEPRA PRO SR5900P", 18, 9100, folder.getRoot())) {
			// An AtomicReference, because the anonymous callback can capture only an effectively
			// final local, and the loop must see the value the callback sets.
			AtomicReference<Map<String, String>> found = new AtomicReference<Map<String, String>>();
			TepraPrintDiscoverPrinter discover = new TepraPrintDiscoverPrinter(Collections.singletonList(StandInPrinter.SERVICE_TYPE));
			discover.setCallback(new TepraPrintDiscoverPrinterCallback() {
				@Override
				public void onFindPrinter(TepraPrintDiscoverPrinter discoverPrinter, Map<String, String> printerInfo) {
					found.set(printerInfo);
				}

				@Override
				public void onRemovePrinter(TepraPrintDiscoverPrinter discoverPrinter, Map<String, String> printerInfo) {
				}
			});
			discover.startDiscover(RuntimeEnvironment.getApplication());
			// The loop has no bound of its own; if nothing is found, the 60 second timeout ends
			// it.
			while (found.get() == null) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(50);
			}
			discover.stopDiscover();

			assertEquals("TEPRA PRO SR5900P", found.get().get("usbmdl"));
			assertEquals("127.0.0.1", found.get().get("host"));
			TepraPrint tepraPrint = tepraPrint(found.get());
			// The status is fetched from the printer that discovery found; for the StandInPrinter
			// set up with 18, the width read from it must be 5.
			assertEquals(5, tepraPrint.getTapeWidthFromStatus(tepraPrint.fetchPrinterStatus()));
		} finally {
			System.clearProperty(TepraPrintDiscoverPrinter.DISCOVER_ADDRESS);
		}
	}

	@Test(timeout = 30000)
	public void twoPagesArePrintedAsTwoLabels() throws Exception {
		try (StandInPrinter standIn = new StandInPrinter("TEPRA PRO SR5900P", 12, 9100, folder.getRoot())) {
			List<Bitmap> pages = Arrays.asList(page(1), page(3));
			TepraPrint tepraPrint = tepraPrint(standInInfo());
			JobRecorder job = new JobRecorder();
			tepraPrint.setCallback(job);
			Map<String, Object> parameter = new HashMap<String, Object>();
			parameter.put("ParameterKeyTapeWidth", 4);
			// The list overload of doPrintLabelImage sends both pages in one job, and
			// StandInPrinter then holds one file per page.
			tepraPrint.doPrintLabelImage(new ArrayList<byte[]>(Arrays.asList(png(pages.get(0)), png(pages.get(1)))), parameter, 1);
			job.await("print 4");

			List<File> printed = standIn.getPages();
			assertEquals(2, printed.size());
			assertSameBlackPixels(pages.get(0), printed.get(0));
			assertSameBlackPixels(pages.get(1), printed.get(1));
		}
	}

	@Test(timeout = 30000)
	public void feedAndCutReachesThePrinter() throws Exception {
		try (StandInPrinter standIn = new StandInPrinter("TEPRA PRO SR5900P", 12, 9100, folder.getRoot())) {
			TepraPrint tepraPrint = tepraPrint(standInInfo());
			JobRecorder job = new JobRecorder();
			tepraPrint.setCallback(job);
			tepraPrint.doTapeFeed(-1);
			job.await("feed 4");
			// doTapeFeed is given -1, and the only tape operation StandInPrinter records is a cut.
			assertEquals(Collections.singletonList("cut"), standIn.getTapeOperations());
		}
	}

	@Test(timeout = 30000)
	public void tapeRunningOutSuspendsTheJobUntilResumed() throws Exception {
		try (StandInPrinter standIn = new StandInPrinter("TEPRA PRO SR5900P", 12, 9100, folder.getRoot())) {
			// No tape is left before the job starts, so not even the first page can be printed.
			standIn.setTapeLeft(0);
			TepraPrint tepraPrint = tepraPrint(standInInfo());
			JobRecorder job = new JobRecorder();
			tepraPrint.setCallback(job);
			Map<String, Object> parameter = new HashMap<String, Object>();
			parameter.put("ParameterKeyTapeWidth", 4);
			tepraPrint.doPrintLabelImage(new ArrayList<byte[]>(Arrays.asList(png(page(1)), png(page(2)))), parameter, 1);

			String suspended = job.await("suspend");
			// The suspend report ends in the device status, which must be StandInPrinter's empty
			// tape error.
			assertTrue(suspended, suspended.endsWith(" " + StandInPrinter.ERROR_TAPE_EMPTY));
			assertEquals(0, standIn.getPages().size());

			// Tape and error are restored before resumeOfPrint is called; afterwards both pages
			// arrive, so the suspended job lost none.
			standIn.setTapeLeft(-1);
			standIn.showError(0);
			tepraPrint.resumeOfPrint();
			job.await("print 4");
			assertEquals(2, standIn.getPages().size());
		}
	}

	/** A big roll whose kind code the table lacks reads as no kind. */
	@Test
	public void aBigRollOfAnUnlistedKindReadsAsNoKind() {
		Map<String, Integer> status = new HashMap<String, Integer>();
		status.put("BR", 1);
		status.put("BTK", 0);
		// The status map is handed in directly instead of being fetched from a printer.
		assertEquals(0, tepraPrint(standInInfo()).getTapeKindFromStatus(status));
	}
}
