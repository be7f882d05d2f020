package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;

/**
 * Base connection. Every operation here reports success without doing any I/O, and the transport
 * subclasses override open, close, send and receive.
 */
public class DeviceConnection {
	public static final int DEVICE_CONNECTION_OPEN_TIMEOUT = 15000;
	public static final int DEVICE_CONNECTION_SEND_TIMEOUT = 120000;

	AccessManager accessManager;
	Map<String, String> printerInfo;
	boolean printProcessing;

	public DeviceConnection(Map<String, String> inPrinterInfo) {
		printerInfo = inPrinterInfo;
		// Default access manager. Subclasses replace it and set statusLength again.
		accessManager = new AccessManager(this);
		accessManager.statusLength = new TepraPrintProductInformation()
				.getStatusLengthForModel(printerInfo.get("usbmdl"));
	}

	public boolean open() {
		return true;
	}

	public boolean close() {
		return true;
	}

	public boolean compulsionClose() {
		// Transport subclasses check printProcessing before closing, so clearing it lets their
		// close go through.
		printProcessing = false;
		return true;
	}

	public boolean send(byte[] data, int dataLength, boolean isRasterData) {
		return true;
	}

	public boolean send(byte[] data, int dataLength) {
		return true;
	}

	public boolean receive(byte[] data, int dataLength) {
		return true;
	}

	/**
	 * Receive All data
	 *
	 * @param timeOutMillisecond : Timeout (millisecond) 0: TimeOut Millisecond (default :
	 *                           DEVICE_CONNECTION_STATUS_TIMEOUT)
	 * @return -> The received data, if there is no data or failure, return null(nil)
	 */
	public byte[] receiveAll(int timeOutMillisecond) {
		// Null means no data.
		return null;
	}

	/**
	 * Get Printer Status
	 */
	public Map<String, String> getPrinterStatus() {
		return null;
	}

	/**
	 * Reset Printer
	 */
	public void resetPrinter() {
	}

    /**
     * Get Port Status
     *
     * @return true if the port is available
     */
    public boolean getPortStatus() {
        return true;
    }
}
