package jp.co.lorletia.tepraprint.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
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

	private final ByteArrayOutputStream data = new ByteArrayOutputStream();
	private boolean printingReported;
	private final CountDownLatch released = new CountDownLatch(1);

	/**
	 * Answers the UDP requests as an idle SR5900P with 12 mm tape that grants access; after the
	 * print end has come in, it reports printing once. The job ends by releasing access.
	 */
	private void answer(DatagramSocket udp) throws Exception {
		byte[] request = new byte[32];
		while (true) {
			DatagramPacket packet = new DatagramPacket(request, 32);
			udp.receive(packet);
			int command = (request[2] & 0xff) << 8 | (request[3] & 0xff);
			byte[] payload = new byte[0];
			if (command == 1) {
				payload = new byte[24];
				payload[3] = 0x03;
				synchronized (data) {
					byte[] sent = data.toByteArray();
					boolean ended = sent.length >= 6 && Arrays.equals(Arrays.copyOfRange(sent, sent.length - 6, sent.length), PRINT_END);
					if (ended && !printingReported) {
						payload[1] = 2;
						printingReported = true;
					}
				}
			} else if (command >= 2 && command <= 4) {
				payload = new byte[] {(byte) command, 0, 0};
			} else if (command == 256) {
				payload = new byte[] {0x10};
			}
			byte[] reply = Arrays.copyOf(request, 32 + payload.length);
			System.arraycopy(payload, 0, reply, 32, payload.length);
			udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
			if (command == 3) {
				released.countDown();
			}
		}
	}

	@Test(timeout = 30000)
	public void aLabelImageReachesThePrinterAsRasterRows() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		try (DatagramSocket udp = new DatagramSocket(9100, loopback); ServerSocket tcp = new ServerSocket(9100, 1, loopback)) {
			new Thread(() -> {
				try {
					answer(udp);
				} catch (Exception closed) {
				}
			}).start();
			Thread receiver = new Thread(() -> {
				try (Socket socket = tcp.accept()) {
					byte[] buffer = new byte[4096];
					for (int n; (n = socket.getInputStream().read(buffer)) > 0; ) {
						synchronized (data) {
							data.write(buffer, 0, n);
						}
					}
				} catch (Exception closed) {
				}
			});
			receiver.start();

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
			tepraPrint.doPrintLabelImage(png.toByteArray(), parameter, 1);

			receiver.join();
			released.await();
		}

		byte[] sent = data.toByteArray();
		// Job environment: cut after each label, half cut on (the default), 12 mm tape.
		assertArrayEquals(new byte[] {0x1b, 0x7b, 0x0c, 0x4a, 0, 1, 0, 0, 0, 0, 4, 0, 0, 0x4f, 0x7d}, Arrays.copyOf(sent, 15));
		// Page environment: 8 lines of 144 dots, 1 mm margin.
		assertArrayEquals(new byte[] {0x1b, 0x7b, 0x08, 0x4c, 8, 0, (byte) 144, 0, 1, (byte) 0xe5, 0x7d}, Arrays.copyOfRange(sent, 15, 26));
		int row = 26;
		for (int line = 0; line < 8; line++) {
			byte[] expected = new byte[8 + 18];
			System.arraycopy(new byte[] {0x1b, 0x2e, 0, 0, 0, 1, (byte) 144, 0}, 0, expected, 0, 8);
			// The bottom edge of the image is the first dot of a line.
			if (line == 2) expected[8] = (byte) 0x80;
			if (line == 5) expected[25] = 0x01;
			assertArrayEquals("line " + line, expected, Arrays.copyOfRange(sent, row, row + 26));
			row += 26;
		}
		assertEquals(0x0c, sent[row]);
		assertArrayEquals(PRINT_END, Arrays.copyOfRange(sent, row + 1, sent.length));
	}
}
