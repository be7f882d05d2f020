/*
 * Connects to a printer over Bluetooth Low Energy, handing connection, writes and reads to a
 * DeviceManagerBLE built for the model's resolution. The constructor looks up the "usbmdl" model
 * to choose the access manager and its status length. open and close share _lastSessionDate, so a
 * reopen within 500 ms of a close waits first. printProcessing keeps the link up across open/close
 * pairs until compulsionClose clears it. receiveAll polls the manager until it gets data, a null,
 * a timeout or a disconnect.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;

public class DeviceConnectionBLE extends DeviceConnection {

	private final String TAG = this.getClass().getSimpleName();
	static final int WRITE_TIMEOUT = 20000;
	private static final int RASTER_DATA_WRITE_TIMEOUT = 60000;
	private static final int READ_TIMEOUT = 20000;
	private static final int DEVICE_CONNECTION_STATUS_TIMEOUT = 60000;
	private final BluetoothAdapter _bluetoothAdapter;
	private final DeviceManagerBLE _deviceManagerBLE;
	private boolean _disconnected;
	private long _lastSessionDate;
	private static final int DEVICE_CONNECTION_OPEN_INTERVAL = 500;

	public DeviceConnectionBLE(Map<String, String> inPrinterInfo) {
		super(inPrinterInfo);
		// resolution (dpi) of the model
		int dpi = 0;
		TepraPrintProductInformation productInfo = new TepraPrintProductInformation();
		Map<String, String> info = productInfo.getInformation(printerInfo
				.get("usbmdl"));
		if (info != null && !info.isEmpty()) {
			String resolutionString = info.get("Resolution");
			if (resolutionString != null) {
				try {
					dpi = Integer.parseInt(resolutionString);
				} catch (NumberFormatException e) {
					TepraPrintLogger.e(TAG, e);
				}
			}
		}
		// send the status length to the access manager
		int statusLength = productInfo.getStatusLengthForModel(printerInfo
				.get("usbmdl"));
		// Only a model with a 22-byte status gets the BLE access manager. Any other value keeps
		// the plain AccessManager that the superclass constructor made, and its statusLength is
		// still overwritten below.
		if (statusLength == 22) {
			accessManager = new AccessManagerBLE(this);
		} else {
			TepraPrintLogger
					.e(TAG, "Invalid status length: Expected 22, but received "
							+ statusLength);
		}
		accessManager.statusLength = statusLength; // set status length

		// Only a successful open clears this flag, and receiveAll stops polling while it is set.
		_disconnected = true;

		_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		_deviceManagerBLE = new DeviceManagerBLE(this, dpi);
		// Construction counts as a session end, so an open right after construction also waits the
		// 500 ms interval.
		_lastSessionDate = System.currentTimeMillis();
	}

	public boolean open() {
		// The "Serial Number" entry is used as the Bluetooth device address.
		String macAddress = printerInfo.get("Serial Number");

		if (_bluetoothAdapter == null) {
			return false;
		}

		// During a print an existing GATT connection is reused, so repeated open calls do not
		// reconnect.
		if (printProcessing && _deviceManagerBLE.isConnected()) {
			TepraPrintLogger
					.d(TAG,
							"Bluetooth Gatt is already open, but does not open.");
			_disconnected = false;
			return true;
		}

		// A full 500 ms is slept rather than the remainder, so a close 200 ms earlier puts 700 ms
		// between close and connect.
		if ((System.currentTimeMillis() - _lastSessionDate) < DEVICE_CONNECTION_OPEN_INTERVAL) {
			try {
				Thread.sleep(DEVICE_CONNECTION_OPEN_INTERVAL);
			} catch (InterruptedException e) {
				TepraPrintLogger.e(TAG, "Thread was interrupted: " + e);
			}
		}

		BluetoothDevice printerDevice = _bluetoothAdapter
				.getRemoteDevice(macAddress);
		boolean flag = _deviceManagerBLE.connect(printerDevice);
		if (flag) {
			_disconnected = false;
		}
		return flag;
	}

	public boolean close() {
		// While printing, close does nothing, so the link survives the close after each exchange;
		// compulsionClose clears printProcessing first so that its close really disconnects.
		if (printProcessing) {
			TepraPrintLogger
					.d(TAG, "It is not closed during printing.");
			return true;
		}
		if (_deviceManagerBLE != null) {
			_deviceManagerBLE.disconnect();
		}
		_lastSessionDate = System.currentTimeMillis();
		return true;
	}

	public boolean compulsionClose() {
		printProcessing = false;
		return close();
	}

	public boolean send(byte[] bArray, int dataLength, boolean isRasterData) {
		boolean b = false;
		try {
			// An empty source array returns false without writing. A dataLength longer than the
			// array makes arraycopy throw, which is caught and also returns false.
			if (bArray.length > 0) {
				byte[] data = new byte[dataLength];
				System.arraycopy(bArray, 0, data, 0, dataLength);
				if (isRasterData) {
					b = _deviceManagerBLE.write(data, RASTER_DATA_WRITE_TIMEOUT);
				} else {
					b = _deviceManagerBLE.write(data, WRITE_TIMEOUT);
				}
			}
		} catch (Exception e) {
			TepraPrintLogger.e(TAG, "Error during BLE send", e);
		}
		return b;
	}

	public boolean send(byte[] data, int dataLength) {
		return send(data, dataLength, false);
	}

	/**
	 * Receive All data
	 *
	 * @param timeOutMillisecond
	 *            : Timeout (millisecond) 0: TimeOut Millisecond (default :
	 *            DEVICE_CONNECTION_STATUS_TIMEOUT)
	 * @return -> The received data, if there is no data or failure, return
	 *         null(nil)
	 */
	public byte[] receiveAll(int timeOutMillisecond) {
		byte[] result = null;

		int to = timeOutMillisecond;
		// 0 selects 60000 ms, the raster write timeout.
		if (to == 0) {
			to = RASTER_DATA_WRITE_TIMEOUT;
		}

		long readTimeStart = System.currentTimeMillis();
		while (true) {
			// Each readAll can block for up to 20 s, so the elapsed time is checked only between
			// reads and the total wait can run past the timeout. A null from the manager returns
			// at once, while an empty array keeps polling every 100 ms.
			result = _deviceManagerBLE.readAll(READ_TIMEOUT);
			if (result == null) {
				return null;
			} else if (result.length > 0) {
				return result;
			}

			// TIMEOUT exceeded
			if (System.currentTimeMillis() - readTimeStart > to) {
				break;
			}

			// Disconnected
			if (_disconnected) {
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				TepraPrintLogger.e(TAG, "Thread was interrupted: " + e);
			}
		}
		return null;
	}

	public boolean isDeviceEnabled() {
		// Check the device in BLE
		if (_bluetoothAdapter == null) {
			return false;
		} else {
			return true;
		}
	}

}
