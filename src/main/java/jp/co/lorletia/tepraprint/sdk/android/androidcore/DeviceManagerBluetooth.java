/*
 * Keeps one RFCOMM socket to a printer and moves bytes over it. connect opens the socket and takes
 * its streams, write sends a buffer within a time limit, and read and readAll poll the input
 * stream. connect and close are synchronized and set the socket and both streams together, while
 * write and read use the streams as they are at that moment. A failed or timed-out write closes
 * the link, so later writes return false until connect is called again.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;

/**
 * Classic Bluetooth link to a printer over the serial port profile (RFCOMM).
 */
public class DeviceManagerBluetooth {
	private final String TAG = this.getClass().getSimpleName();

	/** The serial port profile. */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
	/** How often a read looks for new data. */
	private static final int READ_INTERVAL = 10;

	DeviceConnection _deviceConnection;
	private BluetoothSocket _socket;
	private InputStream _inputStream;
	private OutputStream _outputStream;
	/**
	 * Each write runs on this thread so that write can stop waiting after the timeout; with a
	 * single thread, writes run in the order they were submitted.
	 */
	private final ExecutorService _writer = Executors.newSingleThreadExecutor();

	public DeviceManagerBluetooth(DeviceConnection deviceConnection) {
		_deviceConnection = deviceConnection;
	}

	@SuppressLint("MissingPermission")
	public synchronized boolean connect(BluetoothDevice device) {
		// Drops any earlier socket first, so calling connect twice leaves only one open link.
		close();
		try {
			_socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			_socket.connect();
			_inputStream = _socket.getInputStream();
			_outputStream = _socket.getOutputStream();
		} catch (IOException e) {
			TepraPrintLogger.w(TAG, "connect failed: " + device.getAddress(), e);
			// Closes the half-open socket and clears the streams, so isConnected and write see no
			// link.
			close();
			return false;
		}
		return true;
	}

	public boolean isConnected() {
		return _socket != null && _socket.isConnected();
	}

	public synchronized void close() {
		if (_socket != null) {
			try {
				_socket.close();
			} catch (IOException e) {
				TepraPrintLogger.w(TAG, "", e);
			}
		}
		_socket = null;
		_inputStream = null;
		_outputStream = null;
	}

	/**
	 * False when not connected, on an I/O error, or when the write has not finished in timeout ms;
	 * the link is then closed.
	 */
	public boolean write(byte[] buf, int timeout) {
		// The stream is read once, so a close on another thread while the task runs does not
		// change the stream the task writes to.
		final OutputStream out = _outputStream;
		if (out == null) {
			return false;
		}
		TepraPrintLogger.d(TAG, "write: " + TepraPrintUtil.toHexString(buf));
		Future<?> result = _writer.submit(() -> {
			out.write(buf);
			out.flush();
			return null;
		});
		try {
			// Waits at most timeout ms. A timeout, an IOException from the task (wrapped in an
			// ExecutionException) or an interrupt all end in the catch.
			result.get(timeout, TimeUnit.MILLISECONDS);
			return true;
		} catch (Exception e) {
			TepraPrintLogger.w(TAG, "write failed", e);
			// After any failure the link is closed, so the caller must connect again.
			close();
			return false;
		}
	}

	/**
	 * Up to length bytes that arrive within timeout ms; fewer, or none, when the time runs out.
	 */
	public byte[] read(int length, int timeout) {
		byte[] data = new byte[length];
		int count = 0;
		long start = System.currentTimeMillis();
		try {
			// The loop ends when length bytes have come, when the timeout has passed with nothing
			// available, or when close has cleared the stream.
			while (count < length && _inputStream != null) {
				int available = _inputStream.available();
				if (available > 0) {
					// Asks for no more than is available, so the read does not block, and no more
					// than the room left. Example: length 10, 4 bytes read and 8 available gives a
					// read of 6.
					count += _inputStream.read(data, count, Math.min(available, length - count));
				} else if (System.currentTimeMillis() - start > timeout) {
					break;
				} else {
					Thread.sleep(READ_INTERVAL);
				}
			}
		} catch (IOException | InterruptedException e) {
			TepraPrintLogger.w(TAG, "read failed", e);
		}
		// Trims the buffer to the bytes read; after an error, the bytes that came before it are
		// kept.
		return Arrays.copyOf(data, count);
	}

	/**
	 * Everything that has arrived, waiting up to timeout ms for the first byte: empty when nothing
	 * came, null when the link is not open or broke.
	 */
	public byte[] readAll(int timeout) {
		long start = System.currentTimeMillis();
		try {
			// Returns on the first poll that finds data, so the result is only what has arrived at
			// that moment, not necessarily a whole reply.
			while (_inputStream != null) {
				int available = _inputStream.available();
				if (available > 0) {
					byte[] data = new byte[available];
					int count = _inputStream.read(data);
					// max turns a read of -1 at the end of the stream into an empty array.
					return Arrays.copyOf(data, Math.max(count, 0));
				}
				if (System.currentTimeMillis() - start > timeout) {
					return new byte[0];
				}
				Thread.sleep(READ_INTERVAL);
			}
		} catch (IOException | InterruptedException e) {
			TepraPrintLogger.w(TAG, "read failed", e);
		}
		// Reached when the stream was null from the start, when close cleared it, or after an
		// error.
		return null;
	}
}
