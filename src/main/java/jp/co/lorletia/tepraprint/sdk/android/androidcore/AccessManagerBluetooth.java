/*
 * Reads printer status over a Bluetooth connection and turns it into a map from short text keys to
 * integers. getPrinterStatus calls the private reader, which keeps appending receiveAll chunks
 * until the buffer holds a 64-byte record that starts with 0x40 and ends with 0xff.
 * parseStatusFromLwStatus reads that record as text fields, and updateStatusBuffer then rescans
 * every received line to choose the error code. The read timeout depends on two flags. _isPrint is
 * set by setRequestStatus and cleared by resetRequestStatus and the status-access methods.
 * _isAfterPrint is set by getPrinterStatusForAfterPrint and cleared by releaseAccess.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreStatus;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreTapeWidth;

public class AccessManagerBluetooth extends AccessManager {
	private final String TAG = this.getClass().getSimpleName();

	/** 印刷中にステータスを受信する際のタイムアウト時間 */
	protected static final int ACCESS_MANAGER_READ_TIMEOUT_BLUETOOTH = 300000;
	/** 印刷終了後にプリンタステータスを取得する際のタイムアウト時間 */
	protected static final int ACCESS_MANAGER_AFTER_PRINT_TIMEOUT_BLUETOOTH = 30000;

	/**
	 * True between setRequestStatus and resetRequestStatus; the status reader then waits with a
	 * nonzero timeout instead of 0.
	 */
	protected boolean 		_isPrint = false;

	/**
	 * Once set, it stays set until releaseAccess, so every later read while printing uses the
	 * shorter after-print timeout.
	 */
	protected boolean 		_isAfterPrint = false;

	public AccessManagerBluetooth(DeviceConnection deviceConnection) {
		super(deviceConnection);
		if(deviceConnection.printerInfo.containsKey("product")) {
			deviceConnection.printerInfo.get("product").equals("SR-MK1");
		}
	}

	@Override
	public DeviceAccessStatus releaseAccess() {
		_isAfterPrint = false;
		// Only clears the after-print flag; the connection itself stays open.
		return DeviceAccessStatus.DeviceAccessStatusDisconnectionSuccess;
	}

	@Override
	public boolean setRequestStatus() {
		_isPrint = true;
		byte[] requestStatus = {0x1b, 0x7b, 0x05, 0x51, 0x05, 0x00, 0x56, 0x7d};
		return deviceConnection.send(requestStatus, requestStatus.length);
	}

	@Override
	public boolean resetRequestStatus() {
		_isPrint = false;
		byte[] requestStatus = {0x1b, 0x7b, 0x05, 0x51, 0x00, 0x00, 0x51, 0x7d};
		boolean result = deviceConnection.send(requestStatus, requestStatus.length);
		if(result) {
			// Reads one status after the frame is sent and discards the map.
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
		byte[] requestStatus = {0x1b, 0x7b, 0x05, 0x51, 0x00, 0x00, 0x51, 0x7d};
		// The send result is ignored; success depends only on the port opening.
		deviceConnection.send(requestStatus, requestStatus.length);
		return DeviceAccessStatus.DeviceAccessStatusConnectionSuccess;
	}

	@Override
	public DeviceAccessStatus releaseAccessForStatus() {
		_isPrint = false;
		if(deviceConnection.close()) {
			return DeviceAccessStatus.DeviceAccessStatusDisconnectionSuccess;
		}
		return DeviceAccessStatus.DeviceAccessStatusConnectionFailure;
	}

	@Override
	public Map<String, Integer> getPrinterStatus() {
		Map<String, Integer> status = getPrinterStatusSub();
		// The Bluetooth check runs only when nothing was read, or when the map is empty outside
		// printing. If the adapter or device is not enabled, null is returned; otherwise the map,
		// possibly null, is passed through.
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

	@Override
	public Map<String, Integer> getPrinterStatusForAfterPrint() {
		_isAfterPrint = true;
		return getPrinterStatus();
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
				// 0 when not printing; while printing, 300000 during the job and 30000 once the
				// after-print flag is set.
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
					// An empty or missing chunk ends the whole read with null, discarding anything
					// already buffered.
					return null;
				}
				ByteBuffer byteBuf = ByteBuffer.allocate(allData.length + data.length);
				byteBuf.put(allData);
				byteBuf.put(data);
				allData = byteBuf.array();

				boolean selectStatusFlg = false;
				/**
				 * --- ここから ---
				 * allDataからステータス選択処理を開始する
				 */
				if(data.length == 64 && data[0] == 0x40 && data[63] == (byte)0xff)
				{
					buff = Arrays.copyOfRange(allData, 0, allData.length);
				}
				// Walks backwards to the last 0x40 that has at least 64 bytes from it to the end,
				// then breaks whether or not its 64th byte is 0xff. Only that candidate is tried,
				// and on a mismatch the loop goes back to reading. Example: with 70 buffered
				// bytes, a 0x40 at index 6 is a candidate, while one at index 10 is skipped for
				// lacking 64 bytes.
				for(int index=allData.length-1; index>=0; index--){
					if(allData[index] == 0x40 && allData.length - index >= 64)
					{
						if(allData[index+63] == (byte)0xff)
						{
							selectStatusFlg = true;
							buff = Arrays.copyOfRange(allData, index, index+64);
						}
						break;
					}
				}
				/**
				 * allDataからステータス選択処理を終了する
				 * --- ここまで ---
				 */
				if(selectStatusFlg) {
					// Logs all bytes received so far as text, and the selected record as hex.
					TepraPrintLogger.d(TAG, "receive data" + "(" + buff.length + "):" + new String(allData) + "[ " + TepraPrintUtil.toHexString(buff) + " ]");
					status = parseStatusFromLwStatus(buff);
					updateStatusBuffer(status, allData);
					break;
				}
			}
		}

		TepraPrintLogger.d(TAG, "PrinterStatus:" + status.toString());
		return status;
	}

	@Override
	public void resetPrinter() {
		byte[] resetSpeedPrint = {0x1b, 0x7b, 0x03, 0x21, 0x21, 0x7d};
		deviceConnection.send(resetSpeedPrint, resetSpeedPrint.length);
	}

	@Override
	public boolean isCancelRequest(boolean isCancelled, Map<String, Integer> printerStatus)
	{
		if(printerStatus != null && printerStatus.containsKey("ST"))
		{
			// Unboxes the value, so a null stored under ST would throw here.
			int st = printerStatus.get("ST");
			if( st == PrintCoreStatus.PrintCoreStatusFeeding.getIntValue()
					|| st == PrintCoreStatus.PrintCoreStatusPrinting.getIntValue())
			{
				// A cancel request counts only while the printer is feeding or printing; in every
				// other state, and for a null map, this returns false.
				return isCancelled;
			}
		}
		return false;
	}

	/**
	 * Parse status data from LWStatus data
	 * @param lwStatus		byte[] received from printer
	 * @return				status data
	 */
	@Override
	Map<String, Integer> parseStatusFromLwStatus(byte[] lwStatus)
	{
		boolean receiveStatusWith81Command = true;
		if(receiveStatusWith81Command)
		{
			Map<String, Integer> statusDict = new HashMap<String, Integer>();
			statusDict.put("PP", 0);
			statusDict.put("ER2", 0);
			// Zeroes the trailing 0xff in the caller's array before decoding. The reader passes
			// its own copy.
			lwStatus[63] = 0x00;
			String st;
			try {
				st = new String(lwStatus, "UTF-8");
			} catch (Exception e) {
				TepraPrintLogger.w(TAG, "", e);
				return statusDict;
			}
			// ER2 is set equal to ER, and TW is also mapped through the command filter into
			// StatusKeyTapeWidth. PP is always 0 in this path.
			statusDict.put("ST", parseStatusCode(st, "ST"));
			int er = parseStatusCode(st, "ER");
			statusDict.put("ER", er);
			statusDict.put("ER2", er);
			int tw = parseStatusCode(st, "TW");
			statusDict.put("TW", tw);
			PrintCoreTapeWidth coreTW = _commandFilter.getTapeWidthFromLWStatusTWCode(tw);
			statusDict.put("StatusKeyTapeWidth", coreTW.getIntValue());
			int tr = parseStatusCode(st, "TR");
			statusDict.put("TR", tr);
			statusDict.put("EI", parseStatusCode(st, "EI"));			/*エラー情報(詳細)*/
			statusDict.put("TO", parseStatusCode(st, "TO"));			/*テープ種類*/
			statusDict.put("IR", parseStatusCode(st, "IR"));			/*インクリボン有無*/
			statusDict.put("RR", parseStatusCode(st, "RR"));			/*ヘッド汚れ返信*/
			statusDict.put("EJ", parseStatusCode(st, "EJ"));			/*エラー情報(JUSTシステム用)*/
			statusDict.put("WR", parseStatusCode(st, "WR"));			/*洗浄フラッシュ*/
			statusDict.put("RV", parseStatusCode(st, "RV"));			/*Rv制御*/
			statusDict.put("CT", parseStatusCode(st, "CT"));			/*カットピッチ*/
			statusDict.put("OP", parseStatusCode(st, "OP"));			/*オプション情報*/
			return statusDict;

		} else {

			Map<String, Integer> statusDict = new HashMap<String, Integer>();
			statusDict.put("PP", 0);
			statusDict.put("ER2", 0);
			lwStatus[64] = 0x00;
			String st = null;
			try {
				st = new String(lwStatus, "UTF-8");
			} catch (Exception e) {
				TepraPrintLogger.w(TAG, "", e);
			}

			statusDict.put("ST", Integer.parseInt(st.substring(11, 13), 16));
			statusDict.put("ER", Integer.parseInt(st.substring(13, 15), 16));
			int tw = Integer.parseInt(st.substring(15, 17), 16);
			statusDict.put("TW", tw);
			PrintCoreTapeWidth coreTW = _commandFilter.getTapeWidthFromLWStatusTWCode(tw);
			statusDict.put("StatusKeyTapeWidth", coreTW.getIntValue());
			statusDict.put("TW", Integer.parseInt(st.substring(17, 19), 16));
			statusDict.put("TR", Integer.parseInt(st.substring(19, 21), 16));
			statusDict.put("EI", Integer.parseInt(st.substring(21, 23), 16));

			return statusDict;

		}
	}

	@Override
	public int getBatteryType() {
		// not supported
		return -1;
	}

	@Override
	public void setBatteryType(int type) {
		// not supported
	}

	private int parseStatusCode(String st, String identifier)
	{
		int code = 0;
		int index = st.lastIndexOf(identifier);
		if(index != -1)
		{
			// Assumes a two-letter key plus one separator, then takes the next two hex digits.
			// Example: "ST:05" gives 5. A missing key gives 0, and non-hex or short text throws.
			code = Integer.parseInt(st.substring(index+3, index+3+2), 16);
		}
		return code;
	}

	/**
	 * Earlier entries win; error codes not listed here take precedence over all of them.
	 */
	private int[] _statusERPriorityList = new int[]{0x01, 0x30, 0x15, 0x21, 0x06, 0x20, 0x22};
	public void updateStatusBuffer(Map<String, Integer> status, byte[] allData)
	{
		int errAns = 0;
		int indexMin = _statusERPriorityList.length;
		// Splits on newlines and considers only lines where "ER:" appears after the first
		// character.
		String[] allStr = (new String(allData)).split("\n");
		for(int i=0; i<allStr.length; i++)
		{
			if(allStr[i].indexOf("ER:") > 0)
			{
				int er;
				try
				{
					er = parseStatusCode(allStr[i], "ER");
				}catch(Exception e)
				{
					TepraPrintLogger.w(TAG, "updateStatusBuffer: skip data=[" + allStr[i] + "]");
					continue;
				}
				// Example: lines with ER 0x15 then ER 0x01 give 0x01, because it sits at index 0
				// against index 2. Any nonzero code not in the list is taken at once and ends the
				// scan. ER 0 alone leaves the result at 0.
				int index = indexOf(_statusERPriorityList, er);
				if(index == -1 && er != 0)
				{
					errAns = er;
					break;
				}else if(index != -1 && index < indexMin){
					if(indexMin == -1)
					{
						errAns = 0;
					}else{
						errAns = er;
					}
					indexMin = index == -1 ? indexMin : index;
				}
			}
		}

		// Only overwrites keys the parser already put, so it never adds ER or ER2.
		if(status.containsKey("ER"))
		{
			status.put("ER", errAns);
		}
		if(status.containsKey("ER2"))
		{
			status.put("ER2", errAns);
		}
		return ;
	}

	private int indexOf(int[] dim, int num)
	{
		for(int i=0; i<dim.length; i++)
		{
			if(dim[i] == num)
			{
				return i;
			}
		}
		return -1;
	}

}
