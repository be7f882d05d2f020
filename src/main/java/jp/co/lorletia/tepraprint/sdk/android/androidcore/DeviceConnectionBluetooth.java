/*
 * Connects to a printer over classic Bluetooth through a DeviceManagerBluetooth, with the same
 * open/close pacing and print-time reuse as the BLE connection. The model's status length chooses
 * the access manager: 8 selects AccessManagerBluetooth and any other value
 * AccessManagerBluetooth2. receive does one blocking read into the caller's buffer. receiveAll
 * polls until data arrives, the manager returns null, the timeout passes or the connection is
 * marked disconnected.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Map;
import java.util.Set;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;

public class DeviceConnectionBluetooth extends DeviceConnection {

	private final String TAG = this.getClass().getSimpleName();

	private static final int WRITE_TIMEOUT = 20000;
	private static final int RASTER_DATA_WRITE_TIMEOUT = 60000;
	private static final int READ_TIMEOUT = 20000;
	private static final int DEVICE_CONNECTION_STATUS_TIMEOUT_BLUETOOTH = 60000;
	private static final int DEVICE_CONNECTION_OPEN_INTERVAL = 500;

	/**
	 * Time of the last close, or of construction; open sleeps when less than 500 ms has passed
	 * since then.
	 */
	long _lastSessionDate;
	boolean _disconnected;
	int _connectionID;
	private BluetoothAdapter btAdapter;
	private DeviceManagerBluetooth deviceManager;

	public DeviceConnectionBluetooth(Map<String, String> inPrinterInfo) {
		super(inPrinterInfo);
		// status length decides the access manager
		int statusLength = new TepraPrintProductInformation()
				.getStatusLengthForModel(printerInfo.get("usbmdl"));
		if (statusLength == 8) {
			accessManager = new AccessManagerBluetooth(this);
		} else {
			accessManager = new AccessManagerBluetooth2(this);
		}
		accessManager.statusLength = statusLength;

		_disconnected = true;
		btAdapter = BluetoothAdapter.getDefaultAdapter();
		deviceManager = new DeviceManagerBluetooth(this);
		_lastSessionDate = System.currentTimeMillis();
	}

	public boolean open() {
		String macAddress = printerInfo.get("Serial Number");

		if (btAdapter == null) {
			return false;
		}

		// 既にIOStreamが取得されている、さらにはソケットが開いている場合はっ即時true返却
		if (printProcessing && deviceManager.isConnected()) {
			TepraPrintLogger
					.d(TAG,
							"Bluetooth socket is already open, but does not open.");
			_disconnected = false;
			return true;
		}

		// Sleeps a full 500 ms whenever the last close was under 500 ms ago, and ignores any
		// interruption.
		if ((System.currentTimeMillis() - _lastSessionDate) < DEVICE_CONNECTION_OPEN_INTERVAL) {
			try {
				Thread.sleep(DEVICE_CONNECTION_OPEN_INTERVAL);
			} catch (Exception e) {
			}
		}

		// The "Serial Number" entry is the MAC address passed to getRemoteDevice.
		BluetoothDevice printerDevice = btAdapter.getRemoteDevice(macAddress);
		boolean flag = deviceManager.connect(printerDevice);
		if (flag) {
			_disconnected = false;
		}
		return flag;
	}

	public boolean close() {
		// During a print, close returns true without closing the socket; compulsionClose clears
		// the flag first so that it really closes.
		if (printProcessing) {
			TepraPrintLogger
					.d(TAG, "It is not closed during printing.");
			return true;
		}
		if (deviceManager != null) {
			deviceManager.close();
		}
		_lastSessionDate = System.currentTimeMillis();
		return true;
	}

	public boolean compulsionClose() {
		printProcessing = false;
		return close();
	}

	public boolean send(byte[] bArray, int dataLength, boolean isRasterData){
		boolean b = false;
		try {
			// An empty array returns false. A dataLength longer than the array throws inside the
			// try and also returns false. Raster data gets 60 s instead of 20 s.
			if (bArray.length > 0) {
				byte[] data = new byte[dataLength];
				System.arraycopy(bArray, 0, data, 0, dataLength);
				if (isRasterData) {
					b = deviceManager.write(data, RASTER_DATA_WRITE_TIMEOUT);
				} else {
					b = deviceManager.write(data, WRITE_TIMEOUT);
				}
			}
		} catch (Exception e) {
			TepraPrintLogger.w(TAG, "", e);
		}
		return b;
	}

	public boolean send(byte[] data, int dataLength) {
		return send(data, dataLength, false);
	}

	public boolean receive(byte[] data, int dataLength) {
		boolean result = false;
		// Reads with the 60 s raster timeout. Any non-empty result counts as success even if it is
		// shorter than dataLength, and all returned bytes are copied to the front of data.
		byte[] readData = deviceManager.read(dataLength,
				RASTER_DATA_WRITE_TIMEOUT);
		if (readData.length > 0) {
			System.arraycopy(readData, 0, data, 0, readData.length);
			result = true;
		}
		return result;
	}

	/**
	 * Receive All data
	 *
	 * @param timeOutMillisecond
	 *            : Timeout (millisecond) 0: TimeOut Millisecond (default :
	 *            DEVICE_CONNECTION_STATUS_TIMEOUT_BLUETOOTH)
	 * @return -> The received data, if there is no data or failure, return
	 *         null(nil)
	 */
	public byte[] receiveAll(int timeOutMillisecond) {
		byte[] result = null;

		int to = timeOutMillisecond;
		// 0 selects 60000 ms; since each readAll can take up to 20 s, the limit is checked only
		// between reads.
		if (to == 0) {
			to = DEVICE_CONNECTION_STATUS_TIMEOUT_BLUETOOTH;
		}

		long readTimeStart = System.currentTimeMillis();
		while (true) {
			result = deviceManager.readAll(READ_TIMEOUT);
			if (result == null) {
				return null;
			} else if (result.length > 0) {
				return result;
			}

			// TIMEOUT exceeded
			if (System.currentTimeMillis() - readTimeStart > to) {
				return null;
			}

			// disconnect
			if (_disconnected) {
				return null;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	public boolean isDeviceEnabled() {
		// True only when the adapter exists, is switched on, and the printer's address is among
		// the bonded devices.
		boolean isEnabled = false;

		if (btAdapter == null) {
			return false;
		} else {
			Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
			if (btAdapter.isEnabled() && pairedDevices.size() > 0) {
				String macAddress = printerInfo.get("Serial Number");
				for (BluetoothDevice dev : pairedDevices) {
					if (dev.getAddress().equals(macAddress)) {
						isEnabled = true;
						break;
					}
				}
			}
		}
		return isEnabled;
	}

}
