/*
 * Base for port-9100 connections: it reads the printer address from the "host" entry and leaves
 * the access manager for a subclass to assign.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.io.InputStream;
import java.util.Map;

public class DeviceConnectionPort9100 extends DeviceConnection {

	public DeviceConnectionPort9100(Map<String, String> printerInfo) { 
		super(printerInfo);
		// Drops the manager that the superclass constructor created.
		accessManager = null;
	}

	public int openStream(InputStream inputStream) {
		return 0;
	}

	public String	getIpAddress(Map<String, String> printerInfo) { 
	  String retVal = null;

	  if(printerInfo != null) {
		  retVal = printerInfo.get("host");
	  }

	  return retVal;
	}
}
