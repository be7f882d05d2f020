/*
 * Checks that parseStatusFromLwStatus splits a status buffer into named fields at offsets chosen
 * by statusLength, for lengths 8, 12, 20, 24 and 78 and for a 22-byte AccessManagerBLE status.
 * Every byte holds its own index, so each expected value names the byte it was read from.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AccessManagerStatusTest {

	/** Each byte holds its own index, except the tape width code, 0x03 (12 mm). */
	private static byte[] status(int length, int twIndex) {
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			b[i] = (byte) i;
		}
		b[twIndex] = 0x03;
		return b;
	}

	private static Map<String, Integer> parse(AccessManager manager, int length, int twIndex) {
		// The manager is reused, so statusLength is set before each parse; it picks the layout, as
		// ER2 moving from byte 2 at 8 bytes to byte 14 at 20 bytes shows.
		manager.statusLength = length;
		return manager.parseStatusFromLwStatus(status(length, twIndex));
	}

	@Test
	public void everyStatusLengthParsesIntoItsFields() {
		Map<String, String> info = new HashMap<String, String>();
		info.put("usbmdl", "TEPRA PRO SR5900P");
		DeviceConnection connection = new DeviceConnection(info);
		AccessManager manager = new AccessManager(connection);

		Map<String, Integer> s8 = parse(manager, 8, 3);
		assertEquals(1, (int) s8.get("ST"));
		assertEquals(2, (int) s8.get("ER2"));
		assertEquals(4, (int) s8.get("StatusKeyTapeWidth"));
		assertFalse(s8.containsKey("TO"));

		Map<String, Integer> s12 = parse(manager, 12, 3);
		assertEquals(8, (int) s12.get("TO"));
		assertEquals(11, (int) s12.get("EJ"));
		// A 12-byte status has no bytes 12 and 13 and PP comes out 0; at 20 bytes PP is those two
		// bytes big-endian, 12*256+13 = 3085.
		assertEquals(0, (int) s12.get("PP"));

		Map<String, Integer> s20 = parse(manager, 20, 3);
		assertEquals(12 * 256 + 13, (int) s20.get("PP"));
		assertEquals(14, (int) s20.get("ER2"));
		assertEquals(19, (int) s20.get("JI"));

		Map<String, Integer> s24 = parse(manager, 24, 3);
		assertEquals(20, (int) s24.get("TS"));
		assertEquals(22, (int) s24.get("T8O"));

		Map<String, Integer> s78 = parse(manager, 78, 3);
		assertEquals((25 << 24) + (26 << 16) + (27 << 8) + 28, (int) s78.get("RB"));
		assertEquals(33, (int) s78.get("BR"));
		assertEquals(59 * 256 + 60, (int) s78.get("BTK"));
		assertEquals(77, (int) s78.get("BSN_12"));
		assertEquals(4, (int) s78.get("StatusKeyTapeWidth"));

		// BLE: the tape width code is byte 6.
		Map<String, Integer> s22 = parse(new AccessManagerBLE(connection), 22, 6);
		assertEquals(2, (int) s22.get("ER"));
		assertEquals(12 * 256 + 13, (int) s22.get("PP"));
		assertEquals(18, (int) s22.get("WA"));
		assertEquals(4, (int) s22.get("StatusKeyTapeWidth"));
	}
}
