/*
 * Gives a job's phases fixed int values read through getIntValue; getOperationFromStatus treats
 * Occupation and Idle specially and all the other phases alike.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * Where a job stands when its status is judged.
 */
public enum DevicePhase {
	/** Before the job has the printer. */
	DevicePhaseIdle(0),
	/** The printer refused access: another host holds it. */
	DevicePhaseOccupation(1),
	/** The job holds the printer and sends or waits for the print end. */
	DevicePhasePrinting(2),
	/** Between raster bands. */
	DevicePhasePrintProcessing(3),
	DevicePhaseTapeFeeding(4);

	private final int value;

	DevicePhase(int value) {
		this.value = value;
	}

	public int getIntValue() {
		return value;
	}
}
