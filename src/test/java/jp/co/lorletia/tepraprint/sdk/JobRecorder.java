/*
 * Collects each TepraPrintCallback report as a short string in arrival order, so that a test
 * thread can poll await for a prefix.
 */
package jp.co.lorletia.tepraprint.sdk;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/**
 * Records what print and tape feed jobs report, as "print 4", "suspend -5 6" and the like, and
 * waits for them with the main looper running (a job ends there).
 */
class JobRecorder implements TepraPrintCallback {
	private final List<String> events = new ArrayList<String>();

	/**
	 * Synchronized with the block in await, so a report being added and the polling loop never
	 * touch the list at the same time.
	 */
	private synchronized void add(String event) {
		events.add(event);
	}

	/** Waits for the first event starting with prefix, and returns it. */
	String await(String prefix) throws InterruptedException {
		// There is no time limit here; the test's own timeout ends a wait that never matches. The
		// lock is released between tries, so reports can be added while the main looper runs.
		while (true) {
			synchronized (this) {
				for (String event : events) {
					if (event.startsWith(prefix)) {
						return event;
					}
				}
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	@Override
	public void onChangePrintOperationPhase(TepraPrint tepraPrint, int phase) {
		add("print " + phase);
	}

	@Override
	public void onSuspendPrintOperation(TepraPrint tepraPrint, int errorStatus, int deviceStatus) {
		add("suspend " + errorStatus + " " + deviceStatus);
	}

	@Override
	public void onAbortPrintOperation(TepraPrint tepraPrint, int errorStatus, int deviceStatus) {
		add("abort " + errorStatus + " " + deviceStatus);
	}

	@Override
	public void onChangeTapeFeedOperationPhase(TepraPrint tepraPrint, int phase) {
		add("feed " + phase);
	}

	@Override
	public void onAbortTapeFeedOperation(TepraPrint tepraPrint, int errorStatus, int deviceStatus) {
		add("feed abort " + errorStatus + " " + deviceStatus);
	}
}
