/*
 * Reaches a Wi-Fi Direct printer through the same TCP port 9100 connection code as a network
 * printer, passing the printer info map on unchanged.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.util.Map;

/**
 * A Wi-Fi Direct printer is reached like a network printer, at the group owner's address in
 * "host".
 */
public class DeviceConnectionWifiDirect extends DeviceConnectionPort9100TCP {
	public DeviceConnectionWifiDirect(Map<String, String> inPrinterInfo) {
		super(inPrinterInfo);
	}
}
