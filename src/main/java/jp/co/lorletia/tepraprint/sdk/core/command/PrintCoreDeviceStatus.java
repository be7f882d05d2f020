/*
 * Names the ER values the SDK tells apart, and valueOf maps a raw ER byte back to one of them.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * The printer's error, the ER byte of the status. Every other ER value is an error too; valueOf
 * gives null for it.
 */
public enum PrintCoreDeviceStatus {
	PrintCoreDeviceStatusNoError(0),
	/** The label was printed but could not be ejected (0x40, chosen here with the stand-in printer). */
	PrintCoreDeviceStatusTapeEjectError(0x40);

	private final int value;

	PrintCoreDeviceStatus(int value) {
		this.value = value;
	}

	public int getIntValue() {
		return value;
	}

	/**
	 * Example: 0x40 gives TapeEjectError, while 0x01 gives null and is still an error.
	 */
	public static PrintCoreDeviceStatus valueOf(int value) {
		for (PrintCoreDeviceStatus s : values()) {
			if (s.value == value) {
				return s;
			}
		}
		return null;
	}
}
