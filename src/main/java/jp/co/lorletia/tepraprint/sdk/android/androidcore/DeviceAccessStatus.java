/*
 * Lists the results of connecting to or disconnecting from a printer, including a failed port
 * open.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

/**
 * Outcome of asking a printer for access or giving it back.
 */
public enum DeviceAccessStatus {
	DeviceAccessStatusConnectionSuccess,
	DeviceAccessStatusConnectionFailure,
	DeviceAccessStatusDisconnectionSuccess,
	DeviceAccessStatusPortOpenError
}
