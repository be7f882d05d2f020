/*
 * Pairs each outcome of judging a status with a fixed int. getValue gives the int that is stored
 * in the status map, and valueOf turns such an int back into its constant.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * What a job should do after CommandFilter judged a status. The value is stored under
 * "Operation" in the status map and reported as the device status of an abort.
 */
public enum OperationMode {
	/** Nothing stops the demand. */
	OperationModeNormal(0),
	/** The printer reports an error the user can clear and then print again; ER tells which. */
	OperationModeReprint(2),
	/** A resumed job met the same error as when it was suspended. */
	OperationModeDeviceErrorReprint(3),
	/** The printer is printing or feeding for another job. */
	OperationModeBusy(-4),
	/** Another host holds the printer. */
	OperationModeOtherUsing(-6);

	private final int value;

	OperationMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Searches the five constants in turn; an int that matches none of them, such as 1, gives
	 * null, so callers must check for null.
	 */
	public static OperationMode valueOf(int value) {
		for (OperationMode m : values()) {
			if (m.value == value) {
				return m;
			}
		}
		return null;
	}
}
