/*
 * Talks to the printer on TCP port 9100. A companion UDP connection, created and opened in the
 * constructor, supplies the access manager and the printer info. open creates the socket and
 * buffered streams only when none exist. close shuts both streams and the socket and nulls them,
 * so the next open reconnects. send writes and flushes the first dataLength bytes and logs them as
 * hex.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;

public class DeviceConnectionPort9100TCP extends DeviceConnectionPort9100 {

	private final String TAG = this.getClass().getSimpleName();

	private static final int TIMEOUT = 2*60*1000;

    InputStream _inputStream;
    OutputStream _outputStream;
    Socket _socket;
    boolean isResolving;
    DeviceConnectionPort9100UDP _connectionDatagram;

    public DeviceConnectionPort9100TCP(Map<String, String> inPrinterInfo) {
        super(inPrinterInfo);
        if (_connectionDatagram != null) {
        	_connectionDatagram.close();
        }
        // This object adopts the UDP connection's access manager and printerInfo, so both are
        // shared; statusLength is then set on that shared manager.
        _connectionDatagram = new DeviceConnectionPort9100UDP(inPrinterInfo);
        _connectionDatagram.open();
        accessManager = _connectionDatagram.accessManager;
        printerInfo   = _connectionDatagram.printerInfo;
        // send status length to access manager
        int statusLength = new TepraPrintProductInformation()
				.getStatusLengthForModel(printerInfo.get("usbmdl"));
    	accessManager.statusLength = statusLength; // set status length
    }

    public boolean open() {
		String ipAddressString = printerInfo.get("host");

		isResolving = true;
		// An existing socket is reused as it is, and the 2-minute timeout applies to reads on its
		// input stream.
		if (_socket == null) {
			try {
				_socket = new Socket(ipAddressString, 9100);
				_socket.setSoTimeout(TIMEOUT);
				_inputStream = new BufferedInputStream(_socket.getInputStream());
				_outputStream = new BufferedOutputStream(_socket.getOutputStream());
			} catch (Exception e) {
				TepraPrintLogger.w(TAG, "", e);
				return false;
			}
		}
        return true;
    }

    public boolean close() {
		if(_outputStream != null){
			try {
				_outputStream.close();
			} catch (IOException e) {
			}
			// Each field is nulled after closing so the next open builds a new socket.
			_outputStream = null;
		}
		if(_inputStream != null){
			try {
				_inputStream.close();
			} catch (IOException e) {
			}
			_inputStream = null;
		}
		if(_socket != null){
			try {
				_socket.close();
			} catch (IOException e) {
			}
			_socket = null;
		}

        return true;
	}

	public boolean send(byte[] bArray, int dataLength, boolean isRasterData){
		byte[] buf = new byte[dataLength];
		System.arraycopy(bArray, 0, buf, 0, dataLength);
		// The copy exists only for hex logging; the write uses the caller's array directly.
		TepraPrintLogger.d(TAG, "send(TCP): " + TepraPrintUtil.toHexString(buf));
		if(_outputStream != null){
			try {
				_outputStream.write(bArray, 0, dataLength);
				_outputStream.flush();
			} catch (IOException e) {
				TepraPrintLogger.w(TAG, "", e);
				return false;
			}
		}
		TepraPrintLogger.d(TAG, "send(TCP): success");
		return true;
	}

	public boolean send(byte[] data, int dataLength) {
		return send(data, dataLength, false);
	}

	public boolean receive(byte[] data, int dataLength) {
		return true;
	}

}
