/*
 * Maps the ST byte to three states; getOperationFromStatus counts both Feeding and Printing as the
 * printer working.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * The printer's state, the ST byte of the status.
 */
public enum PrintCoreStatus {
	PrintCoreStatusIdle(0),
	PrintCoreStatusFeeding(1),
	/** Printing, for this host or another. The app shows ST 2 as "printer busy". */
	PrintCoreStatusPrinting(2);

	private final int value;

	PrintCoreStatus(int value) {
		this.value = value;
	}

	public int getIntValue() {
		return value;
	}

	/** Null for an ST value not listed here. */
	public static PrintCoreStatus valueOf(int value) {
		// Example: ST 3 gives null, which getOperationFromStatus counts as not working.
		for (PrintCoreStatus s : values()) {
			if (s.value == value) {
				return s;
			}
		}
		return null;
	}
}
