/*
 * Handles a second Bluetooth printer variant that uses different request frames and a binary
 * status record. The status reader accumulates at least 91 bytes, drops the first 13, and the
 * parser reads fixed byte offsets. Multi-byte values are read big-endian. updateStatusBuffer does
 * nothing here, so ER keeps the byte the parser read. getBatteryType and setBatteryType each open
 * and close the connection themselves, wrapping their command between a start frame and an end
 * frame.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreTapeWidth;

public class AccessManagerBluetooth2 extends AccessManagerBluetooth {
	private final String TAG = this.getClass().getSimpleName();

	public AccessManagerBluetooth2(DeviceConnection deviceConnection) {
		super(deviceConnection);
	}

	@Override
	public boolean setRequestStatus() {
		// Same flag handling as the base class; only the frame bytes differ.
		_isPrint = true;
		byte[] requestStatus = {0x1b, 0x7b, 0x05, 0x49, 0x05, 0x00, 0x4e, 0x7d};
		return deviceConnection.send(requestStatus, requestStatus.length);
	}

	@Override
	public boolean resetRequestStatus() {
		_isPrint = false;
		byte[] requestStatus = {0x1b, 0x7b, 0x05, 0x49, 0x00, 0x00, 0x49, 0x7d};
		boolean result = deviceConnection.send(requestStatus, requestStatus.length);
		if(result) {
			getPrinterStatus();
		}
		return result;
	}

	@Override
	public DeviceAccessStatus requestAccessForStatus() {
		if(!deviceConnection.open()) {
			return DeviceAccessStatus.DeviceAccessStatusPortOpenError;
		}
		_isPrint = false;
		byte[] requestStatus = {0x1b, 0x7b, 0x05, 0x49, 0x00, 0x00, 0x49, 0x7d};
		deviceConnection.send(requestStatus, requestStatus.length);
		return DeviceAccessStatus.DeviceAccessStatusConnectionSuccess;
	}

	@Override
	public Map<String, Integer> getPrinterStatus() {
		// Needed because the base reader is private; without this override, calls would still
		// reach the base class's 64-byte text parser.
		Map<String, Integer> status = getPrinterStatusSub();
		if(status == null || (status.isEmpty() && (!_isPrint))) {
			if(deviceConnection instanceof DeviceConnectionBluetooth) {
				DeviceConnectionBluetooth dcBluetooth = (DeviceConnectionBluetooth) deviceConnection;
				if(!dcBluetooth.isDeviceEnabled()) {
					TepraPrintLogger.d(TAG, "Bluetooth is disabled or the device is not paired.");
					return null;
				}
			}
		}
		return status;
	}

	private Map<String, Integer> getPrinterStatusSub()
	{
		boolean receiveStatusWith81Command = false;
		Map<String, Integer> status = new HashMap<String, Integer>();

		byte[] allData = new byte[0];
		byte[] buff = new byte[1024];

		if(receiveStatusWith81Command) {
			status.put("ST", 0);
			status.put("ER", 0);
			status.put("PP", 0);
		} else {
			while (true) {
				int timeout = 0;
				if(_isPrint) {
					if(_isAfterPrint) {
						timeout = ACCESS_MANAGER_AFTER_PRINT_TIMEOUT_BLUETOOTH;
					} else {
						timeout = ACCESS_MANAGER_READ_TIMEOUT_BLUETOOTH;
					}
				}
				byte[] data = deviceConnection.receiveAll(timeout);
				if (data == null || data.length == 0) {
					return null;
				}
				ByteBuffer byteBuf = ByteBuffer.allocate(allData.length + data.length);
				byteBuf.put(allData);
				byteBuf.put(data);
				allData = byteBuf.array();

				boolean selectStatusFlg = false;

				// ステータス電文(91バイト以上)を受信するまでデータを受信し続ける
				if(allData.length < 91){
					// Example: 91 bytes leave a 78-byte record after dropping the first 13, which
					// is exactly what the 78-length parse reads, up to index 77. Any extra bytes
					// are passed on but ignored.
					continue;
				}
				buff = Arrays.copyOfRange(allData, 13, allData.length);
				selectStatusFlg = true;

				if(selectStatusFlg) {
					TepraPrintLogger.d(TAG, "receive data" + "(" + allData.length + "):" + new String(allData) + "[ " + TepraPrintUtil.toHexString(allData) + " ]");
					status = parseStatusFromLwStatus(buff);
					// Has no effect, because this class overrides updateStatusBuffer as a no-op.
					updateStatusBuffer(status, allData);
					break;
				}
			}
		}

		TepraPrintLogger.d(TAG, "PrinterStatus:" + status.toString());
		return status;
	}

	@Override
	Map<String, Integer> parseStatusFromLwStatus(byte[] lwStatus)
	{
		Map<String, Integer> status = new HashMap<String, Integer>();
		// Computed before the length check but stored only inside it.
		PrintCoreTapeWidth twKey = _commandFilter.getTapeWidthFromLWStatusTWCode(lwStatus[3]&0xff);
		status.put("ST", 0);
		status.put("ER", 0);
		status.put("PP", 0);
		status.put("ER2", 0);
		// statusLength is inherited; for any other value, the map holds only ST, ER, PP and ER2,
		// all 0.
		if(statusLength == 78){
			int PP = 0;
			PP = (lwStatus[12]&0xff);
			// Big-endian: bytes 0x04, 0x fc give 0x04fc, that is 1276.
			PP = (PP << 8) + ((lwStatus[13])&0xff);

			status.put("ST", lwStatus[ 1]&0xff); //[0x01:0x25(c):ステータス]
			status.put("ER", lwStatus[ 2]&0xff); //[0x02:0x15(Error):ステータス]
			status.put("TW", lwStatus[ 3]&0xff); //[0x03:(Tape Width):ステータス]
			status.put("TR", lwStatus[ 4]&0xff); //[0x04:0x72(Ribbon Remainder):ステータス]
			status.put("EI", lwStatus[ 5]&0xff); //[0x05:0x00(Error Information):ステータス]
			status.put("TO", lwStatus[ 8]&0xff); //[0x08:0x04(Tape Information):ステータス]
			status.put("IR", lwStatus[ 9]&0xff); //[0x09:0x00(IR Check Result):ステータス]
			status.put("RR", lwStatus[10]&0xff); //[0x0a:0x1c(Head Dirt Check Result):ステータス]
			status.put("EJ", lwStatus[11]&0xff); //[0x0b:0x00(Error Information For JUST SYSTEM):ステータス]
			status.put("PP", PP);				 //[0x0c:0x04fc(Print Page Number):ステータス]
			status.put("ER2",lwStatus[ 2]&0xff); //[0x02:0x01(Error ver2):ステータス]

			status.put("EI2",lwStatus[15]&0xff); //[0x0f:0x00(Error Information):ステータス]
			status.put("EJ2",lwStatus[16]&0xff); //[0x10:0x00(Error Information For JUST SYSTEM):ステータス]
			status.put("TC",lwStatus[17]&0xff);
			status.put("RC",lwStatus[18]&0xff);
			status.put("JI",lwStatus[19]&0xff); //[0x00~0x13(Print Job Information):ステータス]
			status.put("TS",lwStatus[20]&0xff); //[0x00,0x14(Print Tape Space):ステータス]
			status.put("T8S",lwStatus[21]&0xff); //[0x00,0x15(TZe8 Cut Space):ステータス]
			status.put("T8O",lwStatus[22]&0xff); //[0x00,0x16(TZe8 Cut Option):ステータス]
			status.put("T8T",lwStatus[23]&0xff); //[0x00,0x17(TZe8 Tape Cut):ステータス]
			status.put("T8B",lwStatus[24]&0xff); //[0x00,0x18(TZe8 Cut Byte):ステータス]
			int RB = 0;
			// Four bytes combined big-endian into one int, so a first byte of 0x80 or more makes
			// the value negative.
			RB |= (lwStatus[25]&0xff)<<24;
			RB |= (lwStatus[26]&0xff)<<16;
			RB |= (lwStatus[27]&0xff)<<8;
			RB |= (lwStatus[28]&0xff);
			status.put("RB",RB); //[0x00,0x19~0x1c,(Real Time Battery Capasity):ステータス]
			status.put("WA",lwStatus[29]&0xff); //[0x00,0x1d(Wireless LAN Type):ステータス]
			int PPN = 0;
			PPN |= (lwStatus[30]&0xff)<<8;
			PPN |= (lwStatus[31]&0xff);
			status.put("PPN",PPN);				 //[0x1e~0x1f(Print Page Notation):ステータス]
			status.put("TWS",lwStatus[32]&0xff); //[0x20(Tape Width Notation):ステータス]
			status.put("BR",lwStatus[33]&0xff); //[0x21(Battery Ready):ステータス]
			int BTLM = 0;
			BTLM |= (lwStatus[34]&0xff)<<24;
			BTLM |= (lwStatus[35]&0xff)<<16;
			BTLM |= (lwStatus[36]&0xff)<<8;
			BTLM |= (lwStatus[37]&0xff);
			status.put("BTLM",BTLM); //[0x22~0x25(Battery Level Max):ステータス]
			int BTLI = 0;
			BTLI |= (lwStatus[38]&0xff)<<24;
			BTLI |= (lwStatus[39]&0xff)<<16;
			BTLI |= (lwStatus[40]&0xff)<<8;
			BTLI |= (lwStatus[41]&0xff);
			status.put("BTLI",BTLI); //[0x26~0x29(Battery Level Min):ステータス]
			int BTUL = 0;
			BTUL |= (lwStatus[42]&0xff)<<24;
			BTUL |= (lwStatus[43]&0xff)<<16;
			BTUL |= (lwStatus[44]&0xff)<<8;
			BTUL |= (lwStatus[45]&0xff);
			status.put("BTUL",BTUL);
			int BLT = 0;
			BLT |= (lwStatus[46]&0xff)<<8;
			BLT |= (lwStatus[47]&0xff);
			status.put("BLT",BLT);

			int BLC = 0;
			BLC |= (lwStatus[48]&0xff)<<8;
			BLC |= (lwStatus[49]&0xff);
			status.put("BLC",BLC);
			int BTR = 0;
			BTR |= (lwStatus[50]&0xff)<<24;
			BTR |= (lwStatus[51]&0xff)<<16;
			BTR |= (lwStatus[52]&0xff)<<8;
			BTR |= (lwStatus[53]&0xff);
			status.put("BTR",BTR);
			int BRR = 0;
			BRR |= (lwStatus[54]&0xff)<<24;
			BRR |= (lwStatus[55]&0xff)<<16;
			BRR |= (lwStatus[56]&0xff)<<8;
			BRR |= (lwStatus[57]&0xff);
			status.put("BRR",BRR);
			status.put("BTW",lwStatus[58]&0xff); //[0x00,0x3A(Battery Info Tape Type):ステータス]
			int BTK = 0;
			BTK |= (lwStatus[59]&0xff)<<8;
			BTK |= (lwStatus[60]&0xff);
			status.put("BTK",BTK);
			status.put("BPS",lwStatus[61]&0xff); //[0x3D(SerialPage Segment):ステータス]
			status.put("BO",lwStatus[62]&0xff); //[0x3E(Offset value):ステータス]
			status.put("BPD",lwStatus[63]&0xff); //[0x3F(Print Datasize):ステータス]
			status.put("BHD",lwStatus[64]&0xff); //[0x40(Head Data):ステータス]
			status.put("RES3",lwStatus[65]&0xff); //[0x41(unknown):ステータス]
			// Stores bytes 66 through 77 as BSN_1 through BSN_12.
			for(int i=0; i<12; i++)
			{
				status.put("BSN_" + String.valueOf(i+1), lwStatus[i+66]&0xff);
			}
			status.put("StatusKeyTapeWidth", twKey.getIntValue());

		}

		return status;
	}

	@Override
	public void updateStatusBuffer(Map<String, Integer> status, byte[] allData)
	{
		// Leaves ER and ER2 as parsed from the binary record.
		return ;
	}

	/**
	 * Opens its own connection and closes it. Returns -1 if the port won't open, a send fails, or
	 * the reply is 10 bytes or shorter.
	 */
	@Override
	public int getBatteryType() {
		int type = -1;
		if(!deviceConnection.open()) {
			return type;
		}
		// PrintDataStart
		byte[] printDataStart = {0x1b, 0x7b, 0x04, 0x55, 0x01, 0x56, 0x7d};
		// The battery query goes out only after the start frame succeeds, and the end frame only
		// after the query is sent.
		boolean result = deviceConnection.send(printDataStart, printDataStart.length);
		if(result) {
			// ResponseBatteryKindCode
			byte[] responseBattery = {0x1b, 0x7b, 0x05, 0x66, 0x12, 0x10, (byte)0x88, 0x7d};
			if(deviceConnection.send(responseBattery, responseBattery.length)) {
				byte[] receiveData = deviceConnection.receiveAll(ACCESS_MANAGER_READ_TIMEOUT_BLUETOOTH);
				if(receiveData != null && receiveData.length > 10) {
					TepraPrintLogger.d(TAG, "getBatteryType(" + receiveData.length + "):" + new String(receiveData) + "[ " + TepraPrintUtil.toHexString(receiveData) + " ]");
					// Reads a signed byte, so reply bytes of 0x80 or more give negative types.
					type = receiveData[9];
				}
				// PrintDataEnd
				byte[] printDataEnd = {0x1b, 0x7b, 0x04, 0x55, 0x00, 0x55, 0x7d};
				deviceConnection.send(printDataEnd, printDataEnd.length);
			}
		}
		deviceConnection.close();
		return type;
	}

	@Override
	public void setBatteryType(int type) {
		if(!deviceConnection.open()) {
			return;
		}
		// PrintDataStart
		byte[] printDataStart = {0x1b, 0x7b, 0x04, 0x55, 0x01, 0x56, 0x7d};
		boolean result = deviceConnection.send(printDataStart, printDataStart.length);
		if(result) {
			// UPdateStart
			byte[] updateStart = {0x1b, 0x7b, 0x03, 0x77, 0x77, 0x7d};
			if(deviceConnection.send(updateStart, updateStart.length)) {
				// SetBatteryKindCode
				byte[] setBattery = {0x43 /*C*/, 0x46 /*F*/, 0x3b, 0x07, 0x00, 0x3b, 0x12, 0x10, 0x3b, (byte)type, 0x3b, (byte)(0x98 + type + 0x3b)};
				if(deviceConnection.send(setBattery, setBattery.length)) {
					byte[] receiveData = deviceConnection.receiveAll(ACCESS_MANAGER_READ_TIMEOUT_BLUETOOTH);
					if(receiveData != null) {
						TepraPrintLogger.d(TAG, "setBatteryType(" + receiveData.length + "):" + new String(receiveData) + "[ " + TepraPrintUtil.toHexString(receiveData) + " ]");
					}
					// PrintDataEnd
					byte[] printDataEnd = {0x1b, 0x7b, 0x04, 0x55, 0x00, 0x55, 0x7d};
					// The success log needs both a non-null reply and a successful end frame; the
					// reply content is not checked.
					if(deviceConnection.send(printDataEnd, printDataEnd.length) && receiveData != null) {
						TepraPrintLogger.d(TAG, "setBatteryType Success");
					}
				}
			}
		}
		// Runs on every path once the port has opened, including failed sends.
		deviceConnection.close();
	}
}
