/*
 * Declares the events of print and tape feed jobs: phase changes for each, a print suspension that
 * waits for the caller to resume or cancel, and aborts that carry the printer's error and device
 * status codes.
 */
package jp.co.lorletia.tepraprint.sdk;

/**
 * Receives the progress of print and tape feed jobs. PrintController calls these on its own
 * notification thread, one at a time, in the order the events happened.
 */
public interface TepraPrintCallback {
	/** phase: 1 not connected, 2 connected and sending, 3 waiting for the print end, 4 done. */
	void onChangePrintOperationPhase(TepraPrint tepraPrint, int phase);

	/** The job waits for resumeOfPrint or cancelPrint. */
	void onSuspendPrintOperation(TepraPrint tepraPrint, int errorStatus, int deviceStatus);

	void onAbortPrintOperation(TepraPrint tepraPrint, int errorStatus, int deviceStatus);

	/** Same phase numbers as printing. */
	void onChangeTapeFeedOperationPhase(TepraPrint tepraPrint, int phase);

	void onAbortTapeFeedOperation(TepraPrint tepraPrint, int errorStatus, int deviceStatus);
}
