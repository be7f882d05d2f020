/*
 * Manages printer access over a port-9100 connection. Each request is a command packet built with
 * _commandFilter.createPacket and exchanged through sendAndReceive, which opens the
 * DeviceConnection, sends 32 bytes, reads a fixed-length reply and closes the connection on every
 * call. requestAccess sends two packets and sets _isAccessing only when both replies report zero.
 * releaseAccess clears _isAccessing whatever the reply says. The status, device information, reset
 * and port-status requests pass _isAccessing into their packets and read reply fields at offsets
 * past the first 32 bytes of the receive buffer.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;

public class AccessManagerPort9100 extends AccessManager {
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Every request sends exactly 32 bytes from a 256-byte buffer, and reply fields sit after a
	 * prefix of the same length, which is why the offsets below are written as 32 + n.
	 */
	private static final int PACKET_SIZE = 32;

	private static final int ENGAGE_LW_RESPONSE_SIZE = 32 + 3;
	private static final int ENGAGE_LW_RESPONSE_RESPONSENUM = 32;
	private static final int ENGAGE_LW_RESPONSE_RESULT = 32 + 1;
	private static final int LW_STATUS_RESPONSE_SIZE = 32 + 14;
	private static final int ENGAGE_LW_RESPONSE_RESERVE = 32 + 2;
	private static final int CHECK_ENGAGE_LW_RESPONSE_SIZE = 32 + 3;
	private static final int DISABLE_ENGAGE_LW_RESPONSE_SIZE = 32 + 3;
	private static final int PORT_STATUS_RESPONSE_SIZE = 32 + 1;
	private static final int PORT_STATUS_RESPONSE_RESULT = 32;
	private static final int DEFAULT_RETRY_COUNT = 10;
	/**
	 * Eight-byte buffer handed to every createPacket call; this class only passes it on and never
	 * writes to it itself.
	 */
	byte[] _infoID = new byte[8];
	/**
	 * True only between a fully successful requestAccess and the next releaseAccess or failed
	 * requestAccess; later packets carry it as their access flag.
	 */
	boolean _isAccessing = false;

	public AccessManagerPort9100(DeviceConnection inDeviceConnection) {
		super(inDeviceConnection);
	}

	public DeviceAccessStatus requestAccess() {
		byte[] port9100PacketUint8Array				= new byte[256];
		byte[] port9100DataUint8Array				= new byte[256];
		byte[] port9100CommandResponseAccessData	= new byte[256];
		boolean isRequestAccess = false;
		// Command 2 opens the handshake, with the access flag false.
		_commandFilter.createPacket(2, port9100PacketUint8Array, port9100DataUint8Array, _infoID, false, getIPAddress());
		// The reply is accepted only if byte 33 is zero; PORT_STATUS_RESPONSE_SIZE (32 + 1) is
		// used here as that index, so it is the same byte as ENGAGE_LW_RESPONSE_RESULT.
		if (sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100CommandResponseAccessData, CHECK_ENGAGE_LW_RESPONSE_SIZE, DEFAULT_RETRY_COUNT) && port9100CommandResponseAccessData[PORT_STATUS_RESPONSE_SIZE] == 0x00) {
			TepraPrintLogger.d(TAG, "access request success");
			// Command 4 is sent only after the first reply succeeds, now with the access flag
			// true, and its result byte at offset 33 must also be zero.
			_commandFilter.createPacket(4, port9100PacketUint8Array, port9100DataUint8Array, _infoID, true, getIPAddress());
			if(sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100CommandResponseAccessData, CHECK_ENGAGE_LW_RESPONSE_SIZE, DEFAULT_RETRY_COUNT)) {
				TepraPrintLogger.d(TAG, "access response receive");
				int result = port9100CommandResponseAccessData[ENGAGE_LW_RESPONSE_RESULT];
				if (result == 0x00) {
					TepraPrintLogger.d(TAG, "access SUCCESS");
					isRequestAccess = true;
				}
			}
		}
		// A failure in either step leaves _isAccessing false, so later status packets are built as
		// non-accessing.
		if (isRequestAccess) {
			_isAccessing = true;
			return DeviceAccessStatus.DeviceAccessStatusConnectionSuccess;
		}
		else{
			_isAccessing = false;
			return DeviceAccessStatus.DeviceAccessStatusConnectionFailure;
		}
	}

	public DeviceAccessStatus releaseAccess() {
		byte[] port9100PacketUint8Array				= new byte[256];
		byte[] port9100DataUint8Array				= new byte[256];
		byte[] port9100CommandResponseUnengageData	= new byte[256];
		boolean isReleaseAccess = false;
		_commandFilter.createPacket(3, port9100PacketUint8Array, port9100DataUint8Array, _infoID, true, getIPAddress());
		if(sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100CommandResponseUnengageData, DISABLE_ENGAGE_LW_RESPONSE_SIZE, DEFAULT_RETRY_COUNT)) {
			// Offset 35 - 2 = 33, the same result byte that requestAccess checks.
			int result = port9100CommandResponseUnengageData[DISABLE_ENGAGE_LW_RESPONSE_SIZE - 2];
			if(result != 0x00) {
				TepraPrintLogger.d(TAG, "release access failed");
			}
			else {
				TepraPrintLogger.d(TAG, "release success");
				isReleaseAccess = true;
			}
		}
		// _isAccessing is cleared on both branches, so a release that fails still ends the session
		// locally.
		if (isReleaseAccess) {
			_isAccessing = false;
			return DeviceAccessStatus.DeviceAccessStatusConnectionSuccess;
		}
		else{
			_isAccessing = false;
			return DeviceAccessStatus.DeviceAccessStatusConnectionFailure;
		}
	}

	public Map<String, Integer> getPrinterStatus() {
		Map<String, Integer> status = new HashMap<String, Integer>();
		byte[] port9100PacketUint8Array				= new byte[256];
		byte[] port9100DataUint8Array				= new byte[256];
		_commandFilter.createPacket(1, port9100PacketUint8Array, port9100DataUint8Array, _infoID, _isAccessing, getIPAddress());
		byte[] port9100CommandResponseStatusData = new byte[256];
		// Reads statusLength status bytes after the 32-byte prefix; for example, a statusLength of
		// 22 gives a 54-byte read.
		if(sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100CommandResponseStatusData, statusLength + PACKET_SIZE, DEFAULT_RETRY_COUNT)) {
			// Copies from offset 32 to the end of the 256-byte buffer, 224 bytes in all, so the
			// parser gets the status bytes at the front of a longer array.
			byte[] statusArray = Arrays.copyOfRange(port9100CommandResponseStatusData, PACKET_SIZE, port9100CommandResponseStatusData.length);
			status = parseStatusFromLwStatus(statusArray);			
		}
		// After a failed exchange the empty map created above is returned, not null.
		return status;
	}

	public Map<String, String> getDeviceInformation() {
		// Unlike getPrinterStatus, a failed exchange returns null here.
		Map<String, String> deviceInfo = null;
		byte[] port9100PacketUint8Array				= new byte[256];
		byte[] port9100DataUint8Array				= new byte[256];
		_commandFilter.createPacket(5, port9100PacketUint8Array, port9100DataUint8Array, _infoID, _isAccessing, getIPAddress());
		byte[] port9100CommandResponseStatusData = new byte[256];
		// Expects a fixed 96-byte reply and allows only 3 attempts; bytes 32 to 95, 64 in all, are
		// parsed.
		if(sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100CommandResponseStatusData, 96, 3)) {
			byte[] statusArray = Arrays.copyOfRange(port9100CommandResponseStatusData, PACKET_SIZE, 96);
			deviceInfo = parseDeviceInformation(statusArray);			
		}
		return deviceInfo;
	}

	public Map<String, Integer> getPrinterStatusProcessing(Map<String, Integer> status){
		// The status argument is ignored and a fresh query is made.
		return getPrinterStatus();
	}

	public Map<String, Integer> getPrinterStatusForAfterPrint(){
		return getPrinterStatus();
	}

	public void resetPrinter() {
		byte[] port9100PacketUint8Array				= new byte[256];
		byte[] port9100DataUint8Array				= new byte[256];
		_commandFilter.createPacket(257, port9100PacketUint8Array, port9100DataUint8Array, _infoID, _isAccessing, getIPAddress());
		byte[] port9100ResetResponseData = new byte[256];
		// Waits for a 35 - 3 = 32-byte reply, but the result of the exchange is discarded.
		sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100ResetResponseData, CHECK_ENGAGE_LW_RESPONSE_SIZE-3, DEFAULT_RETRY_COUNT);
	}

	public boolean getPortStatus() {
		byte[] port9100PacketUint8Array				= new byte[256];
		byte[] port9100DataUint8Array				= new byte[256];
		boolean isConnectionEnable = false;
		_commandFilter.createPacket(256, port9100PacketUint8Array, port9100DataUint8Array, _infoID, _isAccessing, getIPAddress());
		byte[] port9100CommandPortStatusResponseData = new byte[256];
		if(sendAndReceive(port9100PacketUint8Array, PACKET_SIZE, port9100CommandPortStatusResponseData, PORT_STATUS_RESPONSE_SIZE, DEFAULT_RETRY_COUNT)) {
			// Only bit 0x10 of byte 32 matters: a byte of 0x13 masks to 0x10 and reports true,
			// while 0x0F masks to 0 and reports false.
			int result = port9100CommandPortStatusResponseData[PORT_STATUS_RESPONSE_RESULT] & 0x10;
			if(result == 0x10) {
				isConnectionEnable = true;
			}
		}
		return isConnectionEnable;
	}

	/**
	 * Each outer attempt opens the connection, tries one send and receive (sendRetryCount is 1),
	 * then closes. A failed open ends the whole call with false and no further attempts. With 10
	 * attempts that all fail, the sleeps alone add 10 × (100 + 1000) ms, about 11 s.
	 */
	private boolean sendAndReceive(byte[] sendData, int sendLength, byte[] receiveData, int receiveLength, int retryCount) { 		// Portの送受信要求開始回数(retryCount回)
		boolean result = false;
		int sendRetryCount = 1;
		for (int i=0; i<retryCount; i++) {															// i: Port開始回数
			if(!deviceConnection.open()) {
				TepraPrintLogger.d(TAG, "sendAndReceive[" + i + "]: deviceConnection open error");
				return false;
			}
			for(int j=0; j<sendRetryCount; j++) {													// j: データ送信回数(sendRetryCount回)
				TepraPrintLogger.d(TAG, "sendAndReceive[" + j + "]: sendLength(" + i + "," + j + ")=" + sendLength);
				if(deviceConnection.send(sendData, sendLength)) {
					// The buffer is zeroed before each read so that bytes from an earlier attempt
					// are not taken as this reply.
					Arrays.fill(receiveData, (byte) 0);
					if(deviceConnection.receive(receiveData, receiveLength)) {
						TepraPrintLogger.d(TAG, "sendAndReceive[" + j + "]: receiveLength(" + i + "," + j + ")=" + receiveLength);
						result = true;
						break; // データ受信完了
					}
				}
				try {
					Thread.sleep(100);
				} catch(InterruptedException e) {
				}
			}
			// The connection is closed after every exchange, successful or not, so it is never
			// held open between calls.
			if(result) {
				deviceConnection.close();
				break; // データ受信完了
			}
			deviceConnection.close();
			try {
				Thread.sleep(1000);																// 1秒時間あけてからPort再開
			} catch(InterruptedException e) {
			}
		}
		TepraPrintLogger.d(TAG, "sendAndReceive: Result: " + result);
		return result;
	}
}
