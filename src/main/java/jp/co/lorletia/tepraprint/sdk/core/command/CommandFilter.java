/*
 * Holds the parameters and starting status of one job and turns them into printer bytes.
 * setPrintParameters and setLwStatus must come before createJobEnvironmentCommand, which reads
 * both maps; the page and raster methods take their values as arguments, and all framed commands
 * go through frame. createPacket fills the UDP requests of a network printer, and
 * getOperationFromStatus and getTapeWidthFromLWStatusTWCode interpret a parsed status. Callers own
 * and size the buffers: a framed command is its arguments plus 6 bytes, 15 for the job
 * environment.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds what the SDK sends to a printer and judges what the printer reports.
 *
 * <p>Data (TCP 9100 on the network, the serial link over Bluetooth and BLE). Commands are framed
 * as {@code 1B 7B n cmd args... sum 7D}: n counts the bytes from cmd to 7D, sum is the low byte of
 * cmd plus args (print end is {@code 1B 7B 03 40 40 7D}). A job is sent as:
 * <ol>
 * <li>the job environment, {@code 1B 7B 0C 4A} and 9 argument bytes: tape cut (0 after each
 * label, 1 after the last, 2 none), half cut (0/1), half cut continuous (0/1), print priority
 * (0/1), print speed (0 normal, 1 and 2 low), density (-5 to 5, two's complement), tape width
 * code (PrintCoreTapeWidth), tape kind (TR of the last status), objects (bit 0 1D barcodes, bit 1
 * 2D codes);</li>
 * <li>per page, the page environment, {@code 1B 7B 06 4C} with the label length in dot lines
 * (2 bytes, little-endian) and the margin in millimetres (1 byte); from command level 3 the dots
 * per line (2 bytes, little-endian) come between them ({@code 1B 7B 08 4C});</li>
 * <li>per dot line along the tape, {@code 1B 2E 00 00 00 01 nL nH} (n dots, little-endian) and
 * (n + 7) / 8 bytes, most significant bit first, 1 for a black dot. The first dot is the bottom
 * edge of the label image;</li>
 * <li>{@code 0C} after each page, and the print end after the last.</li>
 * </ol>
 *
 * <p>Status and access of a network printer go over UDP, see createPacket.
 */
public class CommandFilter {

	private static final int JOB_ENVIRONMENT = 0x4A;
	private static final int PAGE_ENVIRONMENT = 0x4C;

	/**
	 * setPrintParameters replaces the map rather than copying it; parameter reads a missing key as
	 * 0.
	 */
	private Map<String, Integer> printParameters = new HashMap<String, Integer>();
	/**
	 * A missing TR entry sends tape kind 0.
	 */
	private Map<String, Integer> lwStatus = new HashMap<String, Integer>();

	/** The print parameters of the job, Boolean values as 1 and 0. */
	public void setPrintParameters(Map<String, Integer> parameters) {
		printParameters = parameters;
	}

	/** The tape entries (TW, TR, IR, TO) of the status the job started from. */
	public void setLwStatus(Map<String, Integer> status) {
		lwStatus = status;
	}

	/**
	 * Writes the 32-byte UDP request of a command into packet:
	 * <pre>
	 *  0-1   "LW"
	 *  2-3   command, big-endian: 1 status, 2 check engage, 3 release, 4 engage,
	 *        5 device information, 256 port status, 257 reset
	 *  4     1 while this client holds the printer (isAccessing), else 0
	 *  5-7   0
	 *  8-15  client ID, infoID: filled with random bytes when still all 0, so it stays the same
	 *        for one connection and the printer tells its clients apart
	 *  16-19 the client's IPv4 address, first octet first
	 *  20-31 the first 12 bytes of data (no command here uses them)
	 * </pre>
	 * The reply is the 32 request bytes followed by: for 1, the status (the model's status length,
	 * laid out as AccessManager parses it); for 2, 3 and 4, the command's low byte, the result (0
	 * done; 1 refused, another client holds the printer) and 0; for 5, the model name and the
	 * printer name, 32 bytes each, padded with 0; for 256, one byte with bit 0x10 set while the
	 * data port takes a job; for 257, nothing. Check engage succeeds while the printer is free or
	 * held by the same client ID, engage makes the client its holder, release frees it.
	 */
	public void createPacket(int command, byte[] packet, byte[] data, byte[] infoID, boolean isAccessing, byte[] ipAddress) {
		// infoID is written back: the caller's array keeps the random ID, which is how later
		// packets carry the same one.
		boolean noID = true;
		for (byte b : infoID) {
			noID &= (b == 0);
		}
		if (noID) {
			new SecureRandom().nextBytes(infoID);
		}
		// Clears the header and the reserved bytes 5 to 7 on every call, since the packet buffer
		// may be reused.
		java.util.Arrays.fill(packet, 0, 32, (byte) 0);
		packet[0] = 'L';
		packet[1] = 'W';
		// Example: port status 256 becomes 01 00, and status 1 becomes 00 01.
		packet[2] = (byte) (command >> 8);
		packet[3] = (byte) command;
		packet[4] = (byte) (isAccessing ? 1 : 0);
		System.arraycopy(infoID, 0, packet, 8, 8);
		System.arraycopy(ipAddress, 0, packet, 16, 4);
		// data must hold at least 12 bytes, ipAddress 4, infoID 8 and packet 32, or arraycopy
		// throws.
		System.arraycopy(data, 0, packet, 20, 12);
	}

	/**
	 * Tape width of the TW status byte: 0x0B 4 mm, 0x01 6 mm, 0x02 9 mm, 0x03 12 mm, 0x04 18 mm,
	 * 0x05 24 mm, 0x06 36 mm, 0x07 50 mm, 0x00 no tape; any other code is unknown.
	 */
	public PrintCoreTapeWidth getTapeWidthFromLWStatusTWCode(int code) {
		switch (code) {
			case 0x00: return PrintCoreTapeWidth.PrintCoreTapeWidthNone;
			case 0x0B: return PrintCoreTapeWidth.PrintCoreTapeWidth4mm;
			case 0x01: return PrintCoreTapeWidth.PrintCoreTapeWidth6mm;
			case 0x02: return PrintCoreTapeWidth.PrintCoreTapeWidth9mm;
			case 0x03: return PrintCoreTapeWidth.PrintCoreTapeWidth12mm;
			case 0x04: return PrintCoreTapeWidth.PrintCoreTapeWidth18mm;
			case 0x05: return PrintCoreTapeWidth.PrintCoreTapeWidth24mm;
			case 0x06: return PrintCoreTapeWidth.PrintCoreTapeWidth36mm;
			case 0x07: return PrintCoreTapeWidth.PrintCoreTapeWidth50mm;
			default: return PrintCoreTapeWidth.PrintCoreTapeWidthUnknown;
		}
	}

	/**
	 * What a job should do with the printer in this state. When access was refused, the printer is
	 * busy with another job if it prints or feeds, else another host holds it. Any device error
	 * (ER) asks the user to clear it and print again. Before a job starts, a printer that prints or
	 * feeds is busy; once the job runs, that is its own work. The rules are the same for every
	 * model.
	 */
	public OperationMode getOperationFromStatus(DemandOperation demand, DevicePhase phase, PrintCoreStatus status,
			PrintCoreDeviceStatus deviceStatus, PrintCoreModelNumber model) {
		// Only ST feeding and printing count as working; a null status does not.
		boolean working = status == PrintCoreStatus.PrintCoreStatusFeeding || status == PrintCoreStatus.PrintCoreStatusPrinting;
		// A refusal is judged first, ahead of any device error.
		if (phase == DevicePhase.DevicePhaseOccupation) {
			return working ? OperationMode.OperationModeBusy : OperationMode.OperationModeOtherUsing;
		}
		// A null deviceStatus also differs from NoError, so it leads to Reprint as well.
		if (deviceStatus != PrintCoreDeviceStatus.PrintCoreDeviceStatusNoError) {
			return OperationMode.OperationModeReprint;
		}
		// In the printing, processing and feeding phases, a working printer is doing this job's
		// own work, so the result is Normal.
		if (phase == DevicePhase.DevicePhaseIdle && working) {
			return OperationMode.OperationModeBusy;
		}
		return OperationMode.OperationModeNormal;
	}

	/** Writes the job environment into buffer and returns its length. */
	public int createJobEnvironmentCommand(byte[] buffer) {
		// Arguments go in the printer's order. frame sends the density as its low byte (for
		// example -2 as FE), and the tape kind comes from the status, not from the parameters.
		return frame(buffer, JOB_ENVIRONMENT,
				parameter("ParameterKeyTapeCut"),
				parameter("ParameterKeyHalfCut"),
				parameter("ParameterKeyHalfCutContinuous"),
				parameter("ParameterKeyPriorityPrintSetting"),
				parameter("ParameterKeyPrintSpeed"),
				parameter("ParameterKeyDensity"),
				parameter("ParameterKeyTapeWidth"),
				lwStatus.getOrDefault("TR", 0),
				parameter("ParameterKeyObjectType"));
	}

	/**
	 * Writes the page environment into buffer and returns its length.
	 * @param length label length in dot lines
	 * @param width dots per line
	 * @param margin margin in millimetres
	 * @param commandLevel the model's command level; below 3 the printer prints its whole head
	 */
	public int createPageEnvironmentCommand(byte[] buffer, int length, int width, int margin, int commandLevel) {
		if (commandLevel < 3) {
			// Example: length 300 (0x012C) and margin 2 give 1B 7B 06 4C 2C 01 02 7B 7D, where
			// 0x4C + 0x2C + 0x01 + 0x02 = 0x7B.
			return frame(buffer, PAGE_ENVIRONMENT, length, length >> 8, margin);
		}
		// length and width must fit in 16 bits, since only their low two bytes are sent.
		return frame(buffer, PAGE_ENVIRONMENT, length, length >> 8, width, width >> 8, margin);
	}

	/**
	 * Packs lines of grey levels (one byte a dot, below 128 black) into raster bytes, (dots + 7) / 8
	 * a line. Returns 0, or -1 when a buffer is too small.
	 */
	public int convertBitmapToRaster(int dots, int lines, byte[] src, byte[] dst) {
		int bytesPerLine = (dots + 7) / 8;
		// Example: 12 dots give 2 bytes per line, and the last 4 bits of each line stay 0.
		if (dots <= 0 || src.length < dots * lines || dst.length < bytesPerLine * lines) {
			return -1;
		}
		// Only the bytes this call writes are cleared; the rest of dst is left as it was.
		java.util.Arrays.fill(dst, 0, bytesPerLine * lines, (byte) 0);
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < dots; i++) {
				if ((src[line * dots + i] & 0xff) < 128) {
					// Dot i goes into byte i / 8 at bit 7 - i % 8, so dot 0 is the most
					// significant bit. Example: dot 10 sets 0x20 in byte 1.
					dst[line * bytesPerLine + i / 8] |= (byte) (0x80 >> (i % 8));
				}
			}
		}
		return 0;
	}

	private int parameter(String key) {
		Integer value = printParameters.get(key);
		return (value == null) ? 0 : value;
	}

	/** Frames a command, each argument taken as its low byte, and returns the length. */
	private int frame(byte[] buffer, int command, int... args) {
		int n = 0;
		buffer[n++] = 0x1b;
		buffer[n++] = 0x7b;
		// n counts cmd, the arguments, the sum and 7D.
		buffer[n++] = (byte) (args.length + 3);
		buffer[n++] = (byte) command;
		int sum = command;
		for (int arg : args) {
			buffer[n++] = (byte) arg;
			// Only the low byte of each argument counts, so a density of -5 adds 0xFB.
			sum += arg & 0xff;
		}
		// Only the low byte of the sum is sent. Example: a sum of 0x17B sends 7B.
		buffer[n++] = (byte) sum;
		buffer[n++] = 0x7d;
		return n;
	}
}
