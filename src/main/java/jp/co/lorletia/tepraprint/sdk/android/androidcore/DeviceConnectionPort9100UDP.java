/*
 * Sends and receives single UDP datagrams on the printer's port 9100 through one socket that is
 * not connected to a peer. open creates the socket once with a one-second receive timeout. send
 * looks up the printer's address and sends, receive reads the next datagram into the caller's
 * buffer, and close releases the socket. send and receive return false while no socket is open.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;

/**
 * The status and access exchange with a network printer: one UDP datagram to port 9100 at "host"
 * (32 bytes, built by CommandFilter.createPacket) and one datagram back (a 32-byte header and the
 * reply). AccessManagerPort9100 runs it.
 */
public class DeviceConnectionPort9100UDP extends DeviceConnectionPort9100 {

	private final String TAG = this.getClass().getSimpleName();

	/** The printer answers UDP on the same port number as its TCP data port. */
	private static final int PORT = 9100;
	/** A reply that has not come in this time counts as lost, and the exchange is tried again. */
	private static final int RECEIVE_TIMEOUT = 1000;

	DatagramSocket _socket;

	public DeviceConnectionPort9100UDP(Map<String, String> inPrinterInfo) {
		super(inPrinterInfo);
		// DeviceConnectionPort9100TCP, which owns this connection, sets its status length.
		accessManager = new AccessManagerPort9100(this);
	}

	/** An open socket is kept until close. */
	public boolean open() {
		if (_socket == null) {
			try {
				_socket = new DatagramSocket();
				// Without a timeout, receive could block for ever on a lost reply; with it,
				// receive throws a timeout after 1000 ms, which the IOException catch turns into
				// false.
				_socket.setSoTimeout(RECEIVE_TIMEOUT);
			} catch (IOException e) {
				TepraPrintLogger.w(TAG, "", e);
				return false;
			}
		}
		return true;
	}

	public boolean close() {
		if (_socket != null) {
			_socket.close();
			_socket = null;
		}
		return true;
	}

	public boolean send(byte[] data, int dataLength, boolean isRasterData) {
		if (_socket == null) {
			return false;
		}
		try {
			// The address is looked up again on every send, from printerInfo.
			InetAddress address = InetAddress.getByName(getIpAddress(printerInfo));
			_socket.send(new DatagramPacket(data, dataLength, address, PORT));
		} catch (IOException e) {
			TepraPrintLogger.w(TAG, "", e);
			return false;
		}
		return true;
	}

	public boolean send(byte[] data, int dataLength) {
		return send(data, dataLength, false);
	}

	/**
	 * Reads one datagram into data. True when it holds at least dataLength bytes.
	 */
	public boolean receive(byte[] data, int dataLength) {
		if (_socket == null) {
			return false;
		}
		// The whole buffer is offered, so a longer datagram is cut to data.length.
		DatagramPacket packet = new DatagramPacket(data, data.length);
		try {
			_socket.receive(packet);
		} catch (IOException e) {
			TepraPrintLogger.d(TAG, "receive(UDP): " + e.getMessage());
			return false;
		}
		byte[] received = new byte[packet.getLength()];
		System.arraycopy(data, 0, received, 0, received.length);
		TepraPrintLogger.d(TAG, "receive(UDP): " + TepraPrintUtil.toHexString(received));
		// A short reply still fills data but returns false, as for a 20-byte datagram when 32
		// bytes are expected.
		return packet.getLength() >= dataLength;
	}
}
