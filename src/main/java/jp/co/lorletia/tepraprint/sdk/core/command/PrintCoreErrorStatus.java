/*
 * Holds the one extra error code, 2 for another host holding the printer, read through
 * getIntValue.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * Error statuses reported with a suspension or abort besides the job's own negative codes.
 */
public enum PrintCoreErrorStatus {
	/** Another host holds the printer. */
	PrintCoreErrorStatusOtherUsing(2);

	private final int value;

	PrintCoreErrorStatus(int value) {
		this.value = value;
	}

	public int getIntValue() {
		return value;
	}
}
