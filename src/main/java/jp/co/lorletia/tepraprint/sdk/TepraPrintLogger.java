/*
 * Routes the SDK's debug, warning and error messages, with or without an exception, straight to
 * android.util.Log, with the tag passed through as it is.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.util.Log;

/**
 * The SDK's log output, written to the Android log under the caller's tag.
 */
public class TepraPrintLogger {
	private TepraPrintLogger() {}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void e(String tag, Throwable tr) {
		// Logs the exception with an empty message.
		Log.e(tag, "", tr);
	}
}
