/*
 * Formats bytes for log output.
 */
package jp.co.lorletia.tepraprint.sdk;

public class TepraPrintUtil {
	private TepraPrintUtil() {}

	/**
	 * Bytes as upper-case hex pairs separated by spaces, for logs: {0x1b, 0x7b} gives "1B 7B".
	 */
	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			// The mask keeps each byte in 0-255, so (byte) 0xFF gives "FF"; an empty array gives
			// an empty string.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
