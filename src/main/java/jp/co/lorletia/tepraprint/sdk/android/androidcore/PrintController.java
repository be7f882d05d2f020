/*
 * Drives print jobs and tape feed or cut operations for one label printer, and answers status,
 * preview and page-progress queries for it. setPrinterInformation builds the DeviceConnection and
 * its AccessManager from the printer's "type" string, and it must run before doPrint, doTapeFeed
 * or fetchPrinterStatus, which all use them. doPrint validates the caller's parameter map, then an
 * AsyncTask worker runs executePrint: status check, exclusive access, open, job and page commands,
 * raster bands, then a wait for the printer to finish. Each status read replaces _LWStatus, and
 * CommandFilter turns it into an operation code stored back under "Operation". Delegate callbacks
 * are queued on one single-thread executor, so they arrive in order and off the worker thread.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.format.Formatter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.lorletia.tepraprint.sdk.TepraPrint;
import jp.co.lorletia.tepraprint.sdk.TepraPrintBitmapBinarizer;
import jp.co.lorletia.tepraprint.sdk.TepraPrintCallback;
import jp.co.lorletia.tepraprint.sdk.TepraPrintDraw;
import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintObjectType;
import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;
import jp.co.lorletia.tepraprint.sdk.core.command.CommandFilter;
import jp.co.lorletia.tepraprint.sdk.core.command.DemandOperation;
import jp.co.lorletia.tepraprint.sdk.core.command.DevicePhase;
import jp.co.lorletia.tepraprint.sdk.core.command.OperationMode;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreDeviceStatus;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreErrorStatus;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreModelNumber;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreStatus;

/**
 * Holds all job state for the current printer target in plain fields shared between the caller's
 * thread and the AsyncTask worker. While _printing or _feeding is set, new print and feed requests
 * are ignored. The public cancelPrint and resumeOfPrint only raise flags, which the worker polls
 * in its loops.
 */
public class PrintController {

	// ステータス
	public static final String LabelWriterStatusKeyVersion = "VER"; // バージョン
	/**
	 * Keys of the status map that AccessManager returns and that is kept in _LWStatus; every value
	 * is an Integer. This class reads only ST, ER, PP, ER2, TW, TR, IR, TO and writes "Operation";
	 * the other keys pass through to callers of fetchPrinterStatus.
	 */
	public static final String LabelWriterStatusKeyStatus = "ST"; // ステータス
	public static final String LabelWriterStatusKeyBrSerialNumber = "BSN"; // シリアルナンバー
	public static final String LabelWriterStatusKeyBrTapeWidth = "BTW"; // テープ幅
	public static final String LabelWriterStatusKeyBrTapeKind = "BTK"; // テープ種類
	public static final String LabelWriterStatusKeyBrTapeLength_mm = "BTLM"; // 残りのテープ長さ mm
	public static final String LabelWriterStatusKeyBrTapeLength_inch = "BTLI"; // 残りのテープ長さ inch
	public static final String LabelWriterStatusKeyBrTapeRGBA = "BTR"; // テープ色
	public static final String LabelWriterStatusKeyBrRibbonRGBA = "BRR"; // リボン色
	public static final String LabelWriterStatusKeyBrOption = "BO";
	public static final String LabelWriterStatusKeyInkRibbon = "IR"; // インクリボン
	public static final String LabelWriterStatusKeyTapeOption = "TO"; // テープオプション
	/**
	 * Page counter reported by the printer; copied into _printingPage whenever the printer reports
	 * feeding or printing, and added into _totalPrintingPage when a job attempt ends.
	 */
	public static final String LabelWriterStatusKeyPrintPage = "PP"; // 印刷中のページ
	public static final String LabelWriterStatusKeyError = "ER"; // 発生したエラー
	public static final String LabelWriterStatusKeyJobID = "JI"; // ジョブ番号
	/**
	 * Not sent by the printer: this class stores here the OperationMode value that CommandFilter
	 * derives, or -6 / -16 when status access fails. getDeviceErrorFromStatus and
	 * isResumeJobStatus read it back.
	 */
	public static final String LabelWriterStatusKeyOperationStatus = "Operation"; // ステータス判定結果
	public static final String LabelWriterStatusKeyErrorDetail = "EI"; // エラー詳細
	public static final String LabelWriterStatusKeyWarning = "WA"; // 警告
	public static final String LabelWriterStatusKeyBrTapeUsageLength_mm = "BTUL"; // テープ切り出し長さ
	public static final String LabelWriterStatusKeyErrorDetail2 = "EJ"; // エラー詳細2
	public static final String LabelWriterStatusKeyPrintingPage = "PPN"; // 印刷中のページ
	public static final String LabelWriterStatusKeyBigroll = "BR";
	public static final String LabelWriterStatusKeyErrorDetailRemain = "EI2";
	public static final String LabelWriterStatusKeyErrorDetail2Remain = "EJ2";
	/**
	 * checkStatusForAfterPrint reads the error from this key instead of ER once it has seen the
	 * printer feeding or printing, or has reset the printer for a cancel.
	 */
	public static final String LabelWriterStatusKeyErrorRemain = "ER2";
	public static final String LabelWriterStatusKeyTapeSw = "TS"; // テープのスイッチ情報
	public static final String LabelWriterStatusKeyTapeWinder = "TWS"; // テープ巻き取り状態
	public static final String LabelWriterStatusKeyBrPrintSpeed = "BPS"; // 印刷速度
	public static final String LabelWriterStatusKeyBrPrintDensity = "BPD"; // 印字濃度
	public static final String LabelWriterStatusKeyBrHcutDepth = "BHD"; // ハーフカット切り込み深さ
	public static final String LabelWriterStatusKeyBrLabelCount = "BLC"; // 印刷枚数
	public static final String LabelWriterStatusKeyBrLabelTotal = "BLT"; // 印刷累計
	public static final String LabelWriterStatusKeyTapeColor = "TC"; // テープ色
	public static final String LabelWriterStatusKeyRibbonColor = "RC"; // リボン色
	public static final String LabelWriterStatusKeyRibbonRest = "RR";
	public static final String LabelWriterStatusKeyReserved3 = "RES3"; // 予約3
	public static final String LabelWriterStatusKeyTapeWidth = "TW"; // テープ幅
	public static final String LabelWriterStatusKeyTapeKind = "TR"; // テープ種類
	public static final String LabelWriterStatusKeyReserved = "RES"; // 予約
	public static final String LabelWriterStatusKeyReceiveBuffer = "RB"; // 受信バッファ情報
	public static final String LabelWriterStatusKeyT8Option = "T8O";
	public static final String LabelWriterStatusKeyT8Sw = "T8S";
	public static final String LabelWriterStatusKeyTape8bit = "T8B";
	public static final String LabelWriterStatusKeyT8IsTape = "T8T";

	/**
	 * ビットマップ送信時のバンディングサイズ。
	 **/
	public static final int PRINT_CONTROLLER_BANDING_SIZE = 1024;

	/** ステータス通知待ちタイムアウト値（ms） */
	private static final int STATUS_WAIT_TIMEOUT = 10000;
	/** プリンタリセット待ちタイムアウト値（ms） */
	private static final int RESET_PRINTER_TIMEOUT = 10000;
	/** ステータス取得処理の完了待ちタイムアウト値（ms） */
	private static final int WAIT_FOR_STATUS_PROCESS_TIMEOUT = 30000;
	/** オペレーションコード - 印刷終了 */
	private final static byte[] OPERATION_SEND_PRINT_END = { 0x1b, 0x7b, 0x03, 0x40, 0x40, 0x7d };
	/** オペレーションコード - テープカット */
	private final static byte[] OPERATION_SEND_AND_CUT = { 0x1b, 0x7b, 0x04, 0x2b, 0x01, 0x2c, 0x7d };
	/** オペレーションコード - テープフィード */
	private final static byte[] OPERATION_SEND = { 0x1b, 0x7b, 0x04, 0x2b, 0x00, 0x2b, 0x7d };

	/*
	 * 内部固定値定義
	 */
	private static final String CommandFilterParameterKeyObjectType = "ParameterKeyObjectType";

	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private final String TAG = getClass().getSimpleName();

	/** ジョブの進捗情報保持用ロックオブジェクト */
	private Object lock = new Object();
	/**
	 * Copies for the current job, clamped by doPrint to 1..99; it is also the multiplier in the
	 * page arithmetic of getPageNumberOfPrinting, resumeOfPrint and checkStatusForAfterPrint.
	 */
	private int _copiesParam;// 複製枚数パラメータ

	/**
	 * Supplies page count, page sizes and drawing. onPostExecute of the print task sets it to
	 * null, so it has to be set again before the next print or preview.
	 */
	TepraPrintDraw _drawCallback;
	/**
	 * May be null; each notify method then records the phase but queues no callback.
	 */
	TepraPrintCallback delegate;
	/**
	 * Provides the Context for the Wi-Fi lookup in setPrinterInformation and is passed as first
	 * argument to every delegate callback, so setCaller must come first.
	 */
	TepraPrint tepraPrint;
	/**
	 * Replaced only when setPrinterInformation receives a different printer; its accessManager and
	 * printerInfo are mirrored in _accessManager and _printerInfo.
	 */
	DeviceConnection _connection;// 接続パラメータ
	AccessManager _accessManager;

	DeviceConnection _connectionDatagram = null;

	/**
	 * The caller's own map, not a copy: doPrint writes corrected values and the object-type key
	 * into it, so the caller sees those changes after the call.
	 */
	Map<String, Object> _printParam;// ユーザパラメータ
	/**
	 * True once the printer has been seen feeding or printing in this attempt;
	 * checkPrintingPageForResume updates the resume position only then, and the resume loop clears
	 * it before retrying.
	 */
	boolean _printStart;

	private boolean _printing = false;
	private boolean _feeding = false;
	/**
	 * Written by cancelPrint on any thread and polled by the worker in its wait loops, between
	 * bands and during the final status wait; volatile so the worker sees the change.
	 */
	private volatile boolean _cancelRequest = false; // キャンセル
	/**
	 * Set by resumeOfPrint; each wait loop clears it after it wakes, so one call releases one
	 * wait.
	 */
	private boolean _resumeRequest = false; // 復旧
	/**
	 * Becomes true after the first recoverable failure of a job; with it,
	 * checkStatusForBeforePrint treats a repeat of the saved error as a reprint instead of asking
	 * CommandFilter.
	 */
	private boolean _resumeJob = false;		// 復旧ジョブの場合true
	/**
	 * Device error (ER) saved by waitForUserRequest when the job suspends, compared against the
	 * next status before retrying.
	 */
	private int _lastSuspendJobStatusError; // サスペンド発生時のエラーコード

	private int _pageNumber; // 印刷ページ番号
	private int _copies; // 複製枚数
	/**
	 * Example: with 3 pages, 2 copies and 4 pages already counted in _totalPrintingPage, a PP of 1
	 * gives total page index 5 in getPageNumberOfPrinting before its +1 correction.
	 */
	private int _printingPage; // 印刷中ページ番号,_totalPrintingPageに足し込むとトータルのページ番号が算出できる
	private int _totalPrintingPage; // トータルのページ番号
	/**
	 * One-based page and zero-based copy index to restart from, derived as total % pages + 1 and
	 * total / pages; with 3 pages and a total of 7 printed, the resume starts at copy index 2,
	 * page 2.
	 */
	private int _resumePageNumber; // 復旧時のページ番号
	private int _resumeCopiesNumber; // 復旧時の複製枚数

	/**
	 * Last phase sent to the delegate; 4 is the initial idle phase that every job returns to.
	 */
	private int _printJobPhase = 4;
	/**
	 * Read by cancelPrint: a feed accepts a cancel only while this is 1, before the printer has
	 * been accessed.
	 */
	private int _feedJobPhase = 4;
	/**
	 * Progress of the current page only, not the whole job: executePrint resets it to 0 at each
	 * page start and done() resets it at the end.
	 */
	private volatile float _jobProgress = 0.0f; // 進捗 0.0 - 1.0
	/**
	 * Parsed from the product table's "Command Level"; levels 3 and 4 switch
	 * getPageNumberOfPrinting to printer-reported counting, and the value is passed into each page
	 * environment command.
	 */
	private int _commandLevel = 1;// コマンドレベル
	/**
	 * From the product table's "Resume Job"; while false, isResumeJobStatus always answers false,
	 * so doPrint never suspends a failed job for resumption.
	 */
	private boolean _resumeJobSupport = false;// 復旧ジョブのサポート状態
	Map<String, String> _printerInfo = null;// 印刷対象のプリンタ情報
	/**
	 * Product model number, default 4. It selects the CommandFilter rules, the binarizer table and
	 * the per-band delay; when PrintCoreModelNumber.valueOf finds no match, a fixed fallback
	 * constant is used instead.
	 */
	private int _modelNumber = 4;// モデル番号

	/**
	 * Latest status map, null until the first read; each read replaces it and the check methods
	 * then add the "Operation" entry to it.
	 */
	Map<String, Integer> _LWStatus = null; // プリンタのステータス

	/**
	 * True while fetchPrinterStatus runs; executePrint waits up to WAIT_FOR_STATUS_PROCESS_TIMEOUT
	 * for it to clear before touching the printer.
	 */
	boolean _statusFetching = false; // プリンタステータス獲得中
	/**
	 * Keeps the print parameters and tape status set before each query, so setPrintParameters and
	 * setLwStatus must precede the calls that rely on them.
	 */
	CommandFilter _commandFilter = new CommandFilter();
	/**
	 * One worker thread runs all delegate callbacks in submission order, so a phase change queued
	 * before an abort is delivered before it.
	 */
	ExecutorService executorService = Executors.newSingleThreadExecutor(); // serial
																			// execution
																			// of
																			// all
																			// tasks
	Set<TepraPrintObjectType> _objectType = new HashSet<TepraPrintObjectType>();

	/**
	 * 印刷処理実行中判定
	 * @return 注意：テープフィード処理中は判定できない
	 */
	public boolean isPrinting() {
		return _printing;
	}

	/**
	 * 印刷するコンテンツを描画<br/>
	 * 印刷時のみ利用される
	 * @return TepraPrintDraw
	 */
	public TepraPrintDraw getDrawCallback() {
		return _drawCallback;
	}

	/**
	 * 印刷するコンテンツを描画
	 * @param draw 描画実装クラス
	 */
	public void setDrawCallback(TepraPrintDraw draw) {
		_drawCallback = draw;
	}

	/**
	 * 印刷実行者用呼び出し元取得
	 * @return 呼び出し元TepraPrint
	 */
	public TepraPrint getCaller() {
		return tepraPrint;
	}

	/**
	 * 印刷実行者用呼び出し元設定
	 * @param tepraPrint 呼び出し元TepraPrint
	 */
	public void setCaller(TepraPrint tepraPrint) {
		this.tepraPrint = tepraPrint;
	}

	/**
	 * 印刷結果通知デリゲート取得
	 * @return 通知デリゲート
	 */
	public TepraPrintCallback getDelegate() {
		return delegate;
	}

	/**
	 * 印刷結果通知用デリゲート設定
	 * @param delegate 通知デリゲート
	 */
	public void setDelegate(TepraPrintCallback delegate) {
		this.delegate = delegate;
	}

	/**
	 * Returns the connection's printer map, or null before setPrinterInformation has run.
	 */
	public Map<String, String> getPrinterInformation() {
		return _printerInfo;
	}

	/**
	 * 印刷対象のプリンタ設定
	 * @param printerInformation printerInfo
	 */
	public void setPrinterInformation(Map<String, String> printerInformation) {
		// The "type" string picks the transport by case-insensitive substring; a null or
		// unrecognised type falls through to the base DeviceConnection, logged as offline.
		String type = printerInformation.get("type");
		boolean isBluetooth = false;
		// 前回と同じ機器であれば処理をしない
		if (_printerInfo != null) {
			// When the new map names the device already selected, the method returns and keeps the
			// current connection and model data. Bluetooth and BLE compare name and serial number,
			// Wi-Fi Direct also compares host, and every other type compares name, host and domain
			// and needs the new type to end with the stored one. The new map must carry these
			// keys, since equals is called on them.
			if (type != null && type.toLowerCase().indexOf("_pdl-datastream._bluetooth.") != -1) {
				// Bluetooth接続で同じ機器か確認
				if (printerInformation.get("name").equals(_printerInfo.get("name"))
						&& printerInformation.get("Serial Number").equals(_printerInfo.get("Serial Number"))) {
					return;
				}
			} else if (type != null && type.toLowerCase().indexOf("_pdl-datastream._ble.") != -1) {
				// BLE接続で同じ機器か確認
				if (printerInformation.get("name").equals(_printerInfo.get("name"))
						&& printerInformation.get("Serial Number").equals(_printerInfo.get("Serial Number"))) {
					return;
				}
			} else if (type != null && type.toLowerCase().indexOf("_pdl-datastream._wifidirect.") != -1) {
				// WifiDirect接続で同じ機器か確認
				if (printerInformation.get("name").equals(_printerInfo.get("name"))
						&& printerInformation.get("host").equals(_printerInfo.get("host"))
						&& printerInformation.get("Serial Number").equals(_printerInfo.get("Serial Number"))) {
					return;
				}
			} else {
				// TCP接続で同じ機器か確認
				if (printerInformation.get("name").equals(_printerInfo.get("name"))
						&& printerInformation.get("host").equals(_printerInfo.get("host"))
						&& printerInformation.get("domain").equals(_printerInfo.get("domain")) && type != null && type.endsWith(_printerInfo.get("type"))) {
					return;
				}
			}
		}

		// The serial number entry is only used for the log lines below, where it is shown as the
		// MAC address.
		String macAddress = printerInformation.get("Serial Number");
		// The order of checks matters only in that each branch tests a different substring; the
		// first match decides the DeviceConnection subclass.
		if (type != null && type.toLowerCase().indexOf("_pdl-datastream._tcp.") != -1) {
			TepraPrintLogger.d(TAG, "setPrinterInformation: TCP Port9100");
			_connection = new DeviceConnectionPort9100TCP(printerInformation);
		} else if (type != null && type.toLowerCase().indexOf("_pdl-datastream._bluetooth.") != -1) {
			TepraPrintLogger.d(TAG, "setPrinterInformation: Bluetooth");
			isBluetooth = true;
			_connection = new DeviceConnectionBluetooth(printerInformation);
		} else if (type != null && type.toLowerCase().indexOf("_pdl-datastream._ble.") != -1) {
			TepraPrintLogger.d(TAG, "setPrinterInformation: BLE");
			isBluetooth = true;
			_connection = new DeviceConnectionBLE(printerInformation);
		} else if (type != null && type.toLowerCase().indexOf("_pdl-datastream._wifidirect.") != -1) {
			TepraPrintLogger.d(TAG, "setPrinterInformation: Wi-Fi Direct");
			_connection = new DeviceConnectionWifiDirect(printerInformation);
			TepraPrintLogger.d(TAG, "setPrinterInformation: Wi-Fi Direct Group Owner IP=" + printerInformation.get("host") + ", MAC address=" + macAddress);
		} else {
			TepraPrintLogger.d(TAG, "setPrinterInformation: offline");
			_connection = new DeviceConnection(printerInformation);
		}
		// The access manager starts out not processing, so a status request can proceed right
		// after the switch.
		_accessManager = _connection.accessManager;
		_accessManager.processing = false;
		_printerInfo = _connection.printerInfo;

		if (isBluetooth) {
			// Bluetoothの場合はIPアドレスを使用せず、MACアドレスをログ出力する
			TepraPrintLogger.d(TAG, "setPrinterInformation: MAC address=" + macAddress);
		} else {
			// For every non-Bluetooth transport the phone's Wi-Fi IPv4 address, as WifiManager's
			// packed int, is handed to the access manager; this needs the Context from setCaller.
			WifiManager wifi = (WifiManager) tepraPrint.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifi.getConnectionInfo();
			_accessManager.ipaddress = wifiinfo.getIpAddress();

			TepraPrintLogger.d(TAG, "setPrinterInformation: IP address=" + Formatter.formatIpAddress(wifiinfo.getIpAddress()));
		}

		// The "usbmdl" entry keys the product table. With no entry, command level, resume support
		// and model number keep their earlier values, which for a fresh instance are 1, false and
		// 4.
		String mdl = _printerInfo.get("usbmdl");
		TepraPrintProductInformation productInfo = new TepraPrintProductInformation();
		Map<String, String> info = productInfo.getInformation(mdl);
		if (info == null || info.size() == 0) {
			return;
		}

		// A non-numeric level is ignored and the previous level stays in force.
		String szCommandLevel = info.get("Command Level");
		if (szCommandLevel != null) {
			int numberFormat;
			try {
				numberFormat = Integer.parseInt(szCommandLevel);
				_commandLevel = numberFormat;
			} catch (NumberFormatException e) {
			}
		}

		// Only the exact string "YES" enables resume support; any other present value disables it,
		// and an absent key leaves it unchanged.
		String szResumeJob = info.get("Resume Job");
		if (szResumeJob != null) {
			if ("YES".equals(szResumeJob)) {
				_resumeJobSupport = true;
			} else {
				_resumeJobSupport = false;
			}
		}

		// Same rule as the command level: a non-numeric model number leaves _modelNumber
		// unchanged.
		String model = info.get("Model Number");
		TepraPrintLogger.d(TAG, "setPrinterInformation: productModelNumber=" + model);
		if (model != null) {
			int numberFormat;
			try {
				numberFormat = Integer.parseInt(model);
				_modelNumber = numberFormat;
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * Print実行<br/>
	 * tepraとデバイスの接続から終了までを管理する
	 * @param printParameter 印刷設定パラメータ
	 */
	@SuppressWarnings("unchecked")
	public void doPrint(Map<String, Object> printParameter) {
		// A request made while a print or feed is running is dropped with no notification. The
		// flags are set here, on the caller's thread, before the task starts, so a second call
		// made before the worker runs is refused too. Requires setPrinterInformation first, since
		// _accessManager is used at once.
		if (_printing || _feeding) {
			// 印刷中
			return;
		}

		_printing = true;
		_accessManager.processing = true;
		_cancelRequest = false;// キャンセルの有無
		_resumeRequest = false;// 復旧の有無
		_resumeJob = false;	// 復旧ジョブかどうか

		_printParam = printParameter;

		// ///////////////////
		// 必要に応じてパラメータのチェック・修正
		// ///////////////////
		Object value;
		// 複製枚数
		_copiesParam = -1;
		// Any boxed numeric type is truncated to int, so 2.9 becomes 2. A missing, non-numeric,
		// zero, negative or above-99 value is replaced by 1 and written back as an Integer.
		if (_printParam.containsKey("ParameterKeyCopies")) {
			value = _printParam.get("ParameterKeyCopies");
			if (value instanceof Integer) {
				_copiesParam = ((Integer) value).intValue();
			} else if (value instanceof Byte) {
				_copiesParam = ((Byte) value).intValue();
			} else if (value instanceof Long) {
				_copiesParam = ((Long) value).intValue();
			} else if (value instanceof Short) {
				_copiesParam = ((Short) value).intValue();
			} else if (value instanceof Float) {
				_copiesParam = ((Float) value).intValue();
			} else if (value instanceof Double) {
				_copiesParam = ((Double) value).intValue();
			}
		}
		if (_copiesParam <= 0 || _copiesParam > 99) {
			_copiesParam = 1;
			_printParam.put("ParameterKeyCopies", Integer.valueOf(_copiesParam));// 上書き
		}

		// 印字濃度
		int density = -100;
		// Valid range is -5..5; any other or absent value is replaced by Integer 0. A valid value
		// of another numeric type, such as Long 3, stays as given, and convertToIntegerMap later
		// keeps only Integer and Boolean entries.
		if (_printParam.containsKey("ParameterKeyDensity")) {
			value = _printParam.get("ParameterKeyDensity");
			if (value instanceof Integer) {
				density = ((Integer) value).intValue();
			} else if (value instanceof Byte) {
				density = ((Byte) value).intValue();
			} else if (value instanceof Long) {
				density = ((Long) value).intValue();
			} else if (value instanceof Short) {
				density = ((Short) value).intValue();
			} else if (value instanceof Float) {
				density = ((Float) value).intValue();
			} else if (value instanceof Double) {
				density = ((Double) value).intValue();
			}
		}
		if (density < -5 || density > 5) {
			_printParam.put("ParameterKeyDensity", Integer.valueOf(0));// 上書き
		}

		// テープカット
		int cut = -1;
		// Valid range is 0..2; anything else, including an absent key, is replaced by Integer 0.
		if (_printParam.containsKey("ParameterKeyTapeCut")) {
			value = _printParam.get("ParameterKeyTapeCut");
			if (value instanceof Integer) {
				cut = ((Integer) value).intValue();
			} else if (value instanceof Byte) {
				cut = ((Byte) value).intValue();
			} else if (value instanceof Long) {
				cut = ((Long) value).intValue();
			} else if (value instanceof Short) {
				cut = ((Short) value).intValue();
			} else if (value instanceof Float) {
				cut = ((Float) value).intValue();
			} else if (value instanceof Double) {
				cut = ((Double) value).intValue();
			}
		}
		if (cut < 0 || cut > 2) {
			_printParam.put("ParameterKeyTapeCut", Integer.valueOf(0));// 上書き
		}

		// ハーフカット
		int halfcut = -1;
		// Accepts Integer 0 or 1 or a Boolean; anything else, including absence, is replaced by
		// Boolean true rather than by 0.
		if (_printParam.containsKey("ParameterKeyHalfCut")) {
			value = _printParam.get("ParameterKeyHalfCut");
			if (value instanceof Integer) {
				halfcut = ((Integer) value).intValue();
			} else if (value instanceof Boolean) {
				halfcut = ((Boolean) value) ? 1 : 0;
			}
		}
		if (halfcut < 0 || halfcut > 1) {
			_printParam.put("ParameterKeyHalfCut", true);// 上書き
		}

		// 印刷速度
		int speed = -1;
		// Unlike the other keys, a valid value is always rewritten as an Integer, since
		// getImageData casts this entry straight to Integer. Boolean true becomes 1, false becomes
		// 0, and anything outside 0..2 becomes 0.
		if (_printParam.containsKey("ParameterKeyPrintSpeed")) {
			value = _printParam.get("ParameterKeyPrintSpeed");
			if (value instanceof Integer) {
				speed = ((Integer) value).intValue();
			} else if (value instanceof Boolean) {
				speed = ((Boolean) value) ? 1 : 0;
			}
		}
		if (speed >= 0 && speed <= 2) {
			_printParam.put("ParameterKeyPrintSpeed", Integer.valueOf(speed));// 整数値で上書き
		} else {
			_printParam.put("ParameterKeyPrintSpeed", Integer.valueOf(0));// 上書き
		}

		// TAPE WIDTH
		int tapeWidth = -1;
		// Only an Integer from 1 to 12 is kept; any other value becomes 5.
		if (_printParam.containsKey("ParameterKeyTapeWidth")) {
			value = _printParam.get("ParameterKeyTapeWidth");
			if (value instanceof Integer) {
				tapeWidth = ((Integer) value).intValue();
			}
		}
		if (tapeWidth < 1 || tapeWidth > 12) {
			_printParam.put("ParameterKeyTapeWidth", Integer.valueOf(5));// 上書き
		}

		// 印刷優先
		int allowRetry = -1;
		// Accepts Integer 0 or 1 or a Boolean; anything else, including absence, becomes Boolean
		// false.
		if (_printParam.containsKey("ParameterKeyPriorityPrintSetting")) {
			value = _printParam.get("ParameterKeyPriorityPrintSetting");
			if (value instanceof Integer) {
				allowRetry = ((Integer) value).intValue();
			}
			else if (value instanceof Boolean) {
				allowRetry = ((Boolean) value).booleanValue() ? 1 : 0;
			}
		}
		if (allowRetry < 0 || allowRetry > 1) {
			_printParam.put("ParameterKeyPriorityPrintSetting", false);// 上書き
		}
		
		// ハーフカット連続
		int halfcutContinuous = -1;
		// Same rule as the print priority setting: Integer 0 or 1 or a Boolean is kept, everything
		// else becomes false.
		if (_printParam.containsKey("ParameterKeyHalfCutContinuous")) {
			value = _printParam.get("ParameterKeyHalfCutContinuous");
			if (value instanceof Integer) {
				halfcutContinuous = ((Integer) value).intValue();
			} else if (value instanceof Boolean) {
				halfcutContinuous = ((Boolean) value) ? 1 : 0;
			}
		}
		if (halfcutContinuous < 0 || halfcutContinuous > 1) {
			_printParam.put("ParameterKeyHalfCutContinuous", false);// 上書き
		}

		// Bit mask of the barcode kinds set through setObjectType: 1D sets bit 0, 2D sets bit 1,
		// both give 3. Stored under an internal key so CommandFilter receives it through
		// convertToIntegerMap.
		int objectType = 0;
		if (_objectType.contains(TepraPrintObjectType.Barcode1D)) {
			objectType |= 0x01; // 1D
		}
		if (_objectType.contains(TepraPrintObjectType.Barcode2D)) {
			objectType |= 0x02; // 2D
		}
		_printParam.put(CommandFilterParameterKeyObjectType, objectType);

		// ///////////////////
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			// Runs executePrint and, while failures are recoverable and the user answers with
			// resumeOfPrint, runs it again from the saved resume position.
			@Override
			protected Object doInBackground(Object... object) {
				// このメソッド内、別スレッドで動作
				int commandStatus;
				int deviceStatus;
				// Counters are reset once per job here on the worker thread; later attempts keep
				// _resumePageNumber, _resumeCopiesNumber and _totalPrintingPage, which done()
				// updates between attempts.
				_printing = true;
				_cancelRequest = false;
				_resumeRequest = false;
				_resumeJob = false;
				_jobProgress = 0.0f;
				_pageNumber = 0;
				_resumePageNumber = 1;
				_resumeCopiesNumber = 0;
				_totalPrintingPage = 0;
				_printingPage = 0;
				_printStart = false;

				boolean resumeJob = false;
				do {
					// Only the first attempt sends abort notices; resumed attempts pass
					// notify=false, so a failure during a resume produces another suspend instead
					// of an abort.
					commandStatus = executePrint(resumeJob == false); // 再開時は中断通知しない
					TepraPrintLogger.d("PrintController.doPrint", "connectionStatus: " + commandStatus);

					// A null status means no status was ever read; the job ends without offering a
					// resume.
					if (_LWStatus == null) {
						TepraPrintLogger.d("PrintController.doPrint", "Printer status is null.");
						return null;
					}

					if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
						deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);
					} else {
						deviceStatus = 0;
					}

					TepraPrintLogger.d("PrintController.doPrint", "deviceStatus: " + deviceStatus);

					// Success needs both a zero result and no error in the last status; a cancel
					// also returns 0 from executePrint, and then ER decides whether the loop goes
					// on.
					if (commandStatus == 0 && deviceStatus == 0) {
						// 印刷が正常に終了し、エラーがない
						return null;
					}

					// Only the first failure is screened by isResumeJobStatus; once resuming,
					// every later failure suspends again and waits for the user.
					if (!resumeJob) {
						if (isResumeJobStatus(commandStatus) == false) {
							TepraPrintLogger.d("PrintController.doPrint", "isResumeJobStatus: false");
							return null;
						}
					}
					_resumeJob = true;
					TepraPrintLogger.d("PrintController.doPrint", "isResumeJobStatus: true");

					// Blocks the worker until cancelPrint or resumeOfPrint; a cancel ends the loop
					// and the task.
					if (waitForUserRequest(commandStatus) == false) {
						TepraPrintLogger.d("PrintController.doPrint", "waitForUserRequest: false");
						break; // キャンセルした
					}
					TepraPrintLogger.d("PrintController.doPrint", "waitForUserRequest: true, _totalPrintingPage: " + _totalPrintingPage + ", _resumeCopiesNumber: " + _resumeCopiesNumber
							+ ", _resumePageNumber: " + _resumePageNumber);
					// 印刷中ページをリセットして再開する
					_printingPage = 0;
					// Cleared so the next attempt's done() only adds pages if the printer is seen
					// printing again.
					_printStart = false;
					resumeJob = true;

				} while (true);

				return null;
			}

			@Override
			protected void onPostExecute(Object object) {
				// Runs on the UI thread after doInBackground returns, on every path, so the flags
				// and phase 4 are always restored.
				_drawCallback = null;
				_printing = false;
				_accessManager.processing = false;

				notifyChangePrintJobPhase(4);
			}
		};
		// The map argument is not read by doInBackground, which works from _printParam.
		task.execute(printParameter);
	}

	/**
	 * テープカットまたはテープフィード処理を行う。
	 * @param mode 0:テープフィード、それ以外:テープカット
	 */
	@SuppressWarnings("unchecked")
	public void doTapeFeed(int mode) {
		// Mode 0 feeds tape, any other value cuts. Ignored while a print or another feed runs.
		if (_printing || _feeding) {
			// 印刷中またはテープフィード中
			return;
		}

		_feeding = true;
		_accessManager.processing = true;
		_cancelRequest = false;// キャンセルの有無

		// ///////////////////
		AsyncTask<Integer, Object, Object> task = new AsyncTask<Integer, Object, Object>() {
			@Override
			protected Object doInBackground(Integer... object) {
				// このメソッド内、別スレッドで動作
				int commandStatus;
				int deviceStatus;

				_feeding = true;
				_cancelRequest = false;// キャンセルの有無

				int tapeCut = object[0].intValue();

				// Phase 1 is the only phase in which cancelPrint is honoured during a feed.
				notifyChangeTapeFeedJobPhase(1);// 未接続

				// Cleared again in closeDevice and on the open-failure path.
				_connection.printProcessing = true;

				// Zero means the printer may feed. Without an ST value the feed aborts as a
				// communication failure, reported with the other-user error when the result is -6
				// and as (-6, 0) otherwise; with a status, it aborts with -5 and the operation
				// code.
				deviceStatus = checkStatusForBeforePrint(DemandOperation.DemandOperationTapeFeed);
				TepraPrintLogger.d("PrintController.doTapeFeed", "device status: " + deviceStatus);
				if (deviceStatus != 0) {
					_feeding = false;
					_accessManager.processing = false;
					if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
						_connection.compulsionClose();

						if (deviceStatus == -6) {
							notifyAbortTapeFeedJob(PrintCoreErrorStatus.PrintCoreErrorStatusOtherUsing.getIntValue(), -6);
						} else {
							notifyAbortTapeFeedJob(-6, 0);
						}
					} else {
						// abort status
						_connection.compulsionClose();
						notifyAbortTapeFeedJob(-5, deviceStatus);
					}
					notifyChangeTapeFeedJobPhase(4);
					return null;
				}

				// Checked before exclusive access is taken, so a cancel in phase 1 ends the feed
				// without touching the printer.
				if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
					_connection.compulsionClose();
					notifyChangeTapeFeedJobPhase(4);// 初期状態

					_feeding = false;
					_accessManager.processing = false;

					return null;
				}

				// On refused access the current ST and ER are mapped through CommandFilter for the
				// occupation phase, and that code is reported as the abort's device status with
				// error 0.
				DeviceAccessStatus accessStatus = _accessManager.requestAccess();
				if (accessStatus != DeviceAccessStatus.DeviceAccessStatusConnectionSuccess) {
					TepraPrintLogger.d("PrintController.doTapeFeed", "DeviceAccessStatusConnectionFailure");
					// abort status
					if (_LWStatus.containsKey(LabelWriterStatusKeyStatus)) {
						commandStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
					} else {
						commandStatus = 0;
					}
					if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
						deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);
					} else {
						deviceStatus = 0;
					}

					PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
					if (modelNumber == null) {
						modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
					}
					OperationMode operationMode = _commandFilter.getOperationFromStatus(DemandOperation.DemandOperationTapeFeed, DevicePhase.DevicePhaseOccupation, PrintCoreStatus.valueOf(commandStatus),
							PrintCoreDeviceStatus.valueOf(deviceStatus), modelNumber);

					_LWStatus.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(operationMode.getValue()));

					notifyAbortTapeFeedJob(0, operationMode.getValue());

					_feeding = false;
					_accessManager.processing = false;
					_connection.compulsionClose();

					notifyChangeTapeFeedJobPhase(4);// 初期状態
					return null;
				}

				// An open failure releases the access taken above and aborts with error -1.
				if (_connection.open() == false) {
					TepraPrintLogger.d("PrintController.doTapeFeed", "Device Connection open error");
					_connection.printProcessing = false;
					_accessManager.releaseAccess();
					notifyAbortTapeFeedJob(-1, deviceStatus);

					notifyChangeTapeFeedJobPhase(4);// 初期状態

					_feeding = false;
					_accessManager.processing = false;

					return null;
				}

				// A cancel after opening still goes through closeDevice so access is released and
				// the printer is reset.
				if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
					closeDevice(deviceStatus);

					return null;
				}
				notifyChangeTapeFeedJobPhase(2);// コマンド接続中

				// The printer is reset and waited for before setRequestStatus, the same order
				// executePrint uses; closeDevice later calls resetRequestStatus to pair with it.
				resetPrinterWait();

				if (_accessManager.setRequestStatus() == false) {
					TepraPrintLogger.d("PrintController.doTapeFeed", "Request status command error");
					notifyAbortTapeFeedJob(-6, deviceStatus);
					closeDevice(deviceStatus);
					return null;
				}

				// Judged with the tape-feed demand. A status without ST closes the connection at
				// once and skips closeDevice; any other error is reported and closed through
				// closeDevice.
				deviceStatus = checkStatusForPrinting(DevicePhase.DevicePhaseTapeFeeding);
				TepraPrintLogger.d("PrintController.doTapeFeed", "device status: " + deviceStatus);
				if (deviceStatus != 0) {
					if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
						TepraPrintLogger.d("PrintController.doTapeFeed", "checkStatusForFeeding Communication error");
						notifyAbortTapeFeedJob(-6, 0);
						_feeding = false;
						_accessManager.processing = false;
						_connection.compulsionClose();
						notifyChangeTapeFeedJobPhase(4);
						return null;
					} else {
						TepraPrintLogger.d("PrintController.doTapeFeed", "checkStatusForFeeding error");
						notifyAbortTapeFeedJob(-5, deviceStatus);
					}
					closeDevice(deviceStatus);
					return null;
				}

				boolean result;
				// Mode 0 sends the feed operation, any other mode the cut operation.
				if (tapeCut == 0) {
					TepraPrintLogger.d("PrintController.doTapeFeed", "Execute tape feed");
					result = _connection.send(OPERATION_SEND, OPERATION_SEND.length);// テープフィード
				} else {
					TepraPrintLogger.d("PrintController.doTapeFeed", "Execute tape cut");
					result = _connection.send(OPERATION_SEND_AND_CUT, OPERATION_SEND_AND_CUT.length);// テープカット
				}
				if (result == false) {
					TepraPrintLogger.d("PrintController.doTapeFeed", "send communication error error");
					notifyAbortTapeFeedJob(-6, deviceStatus);
					notifyChangeTapeFeedJobPhase(4);
					_feeding = false;
					_accessManager.processing = false;
					_connection.compulsionClose();
					return null;
				}

				// Polls until the printer is idle or reports an error; an error is reported, but
				// closeDevice still runs afterwards.
				deviceStatus = checkStatusForAfterPrint(DevicePhase.DevicePhaseTapeFeeding);
				if (deviceStatus != 0) {
					if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
						notifyAbortTapeFeedJob(-6, 0);
						_feeding = false;
						_accessManager.processing = false;
						_connection.compulsionClose();
						notifyChangeTapeFeedJobPhase(4);
						return null;
					} else {
						TepraPrintLogger.d("PrintController.doTapeFeed", "checkStatusForAfterPrint error");
						notifyAbortTapeFeedJob(-5, deviceStatus);
					}
				}
				closeDevice(deviceStatus);
				return null;
			}

			// Common ending for feed paths that hold access and an open connection: reset, wait
			// for idle on errors other than 35, undo the status request, close, release access,
			// then phase 4 and the flags.
			protected void closeDevice(int deviceStatus) {
				resetPrinterWait();

				// on error, wait for IDLE.
				if (deviceStatus != 0 && deviceStatus != 35) {
					idleWait();
				}

				if (_accessManager.resetRequestStatus() == false) {
					TepraPrintLogger.d("PrintController.doTapeFeed", "Request status command error");
					notifyAbortTapeFeedJob(-6, deviceStatus);
				}

				_connection.printProcessing = false;
				_connection.close();
				_accessManager.releaseAccess();
				TepraPrintLogger.d("PrintController.doTapeFeed", "DeviceAccessStatusDisconnectionSuccess");

				notifyChangeTapeFeedJobPhase(4);// 初期状態

				_accessManager.processing = false;
				_feeding = false;
			}
		};
		task.execute(Integer.valueOf(mode));
	}

	/**
	 * 印刷中の進捗を取得する
	 * @return 0=0%, 1=100%
	 */
	public float getProgressOfPrint() {
		// Per-page progress only: it restarts from 0 on every page.
		return _jobProgress;
	}

	/**
	 * 現在印刷中のページ番号を取得する
	 * @return ページ番号
	 */
	public int getPageNumberOfPrinting() {
		// Requires _drawCallback while printing. Levels 3 and 4 return printer-counted pages plus
		// one, capped at pages × copies: with 2 pages, 3 copies, 3 counted and PP 1 the result is
		// 5. Other levels return _pageNumber + _copies × pages, so page 2 of copy index 1 with 3
		// pages gives 5. Zero pages give 0.
		if (!_printing) {
			return 0;
		}
		int page = 0;

		int pages = _drawCallback.getNumberOfPages();
		if (_commandLevel == 3 || _commandLevel == 4) {
			// Read under the same lock that checkPrintingPageForResume holds while moving
			// _printingPage into the total, so the pair is seen consistently.
			synchronized (lock) {
				page = _totalPrintingPage + _printingPage;
			}
			if (pages > 0) {
				// ページ数＊枚数を超えないように補正する
				if (page + 1 <= pages * _copiesParam) {
					page += 1;
				} else {
					page = pages * _copiesParam;// 最後のページ
				}
				TepraPrintLogger.d(TAG, "getPageNumberOfPrinting(ProductCommandLevel3,4): return " + page + ", _printingPage=" + _printingPage + ", _copiesParam=" + _copiesParam + ", _totalPrintingPage="+_totalPrintingPage);
				return page;
			}
		} else {
			if (pages > 0) {
				page = _pageNumber + _copies * pages;
				TepraPrintLogger.d(TAG, "getPageNumberOfPrinting(Other): return " + page);
				return page;
			}
		}
		return 0;
	}

	/**
	 * 印刷処理、テープフィード処理のキャンセルを試みる。
	 */
	public void cancelPrint() {
		// テープフィード処理中は開始フェーズ以外キャンセル不可
		if (_feeding && _feedJobPhase != 1) {
			// During a feed only phase 1 accepts a cancel. During printing the flag is picked up
			// between bands, in the wait loops and in the final status wait.
			return;
		}
		_cancelRequest = true;
	}

	/**
	 * 印刷処理を再開する。<br/>
	 * デバイスからのエラー通知により、印刷処理が一時停止している間、応答として本メソッドを呼ぶことで印刷処理を再開できる。
	 */
	public void resumeOfPrint() {
		// パラメータ補正
		int pages = _drawCallback.getNumberOfPages();
		// Requires _drawCallback. If the saved total has reached pages × copies, it is pulled back
		// to the last page so that page is printed again: with 2 pages and 3 copies a total of 6
		// becomes 5, giving copy index 2, page 2.
		if (pages > 0) {
			int total = _copiesParam * pages;
			if (_totalPrintingPage >= total) {
				_totalPrintingPage = total - 1; // 上書き
				TepraPrintLogger.d(TAG, "adjust _totalPrintingPage: " + _totalPrintingPage);
				_resumeCopiesNumber = _totalPrintingPage / pages; // 復旧時の複製枚数
				_resumePageNumber = _totalPrintingPage % pages + 1; // 復旧時のページ番号
			}
		}

		// Also releases the waits in executePrint for a printer held elsewhere, which poll the
		// same flag.
		_resumeRequest = true;
	}

	/**
	 * デバイスから現在のステータスを取得する
	 * @return プリンタステータス
	 */
	public Map<String, Integer> fetchPrinterStatus() {
		// While a job runs the printer is not queried: the method waits up to STATUS_WAIT_TIMEOUT
		// in 100 ms steps for the worker's status and returns that shared map itself, which can
		// still be null.
		_statusFetching = true;
		if (_printing || _feeding) {
			long start = System.currentTimeMillis();
			while (_LWStatus == null) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				long time = System.currentTimeMillis();
				if (time - start > STATUS_WAIT_TIMEOUT) {
					// ステータス獲得タイムアウトエラー
					break;
				}
			}

			_statusFetching = false;
			return _LWStatus;
		}

		// Idle path: a fresh status read. Product data is reloaded from "usbmdl" so the command
		// level, resume support and model number follow the printer the status came from.
		_LWStatus = printerStatusAccess();

		if (_LWStatus != null) {
			// Without both ST and ER the map is returned as read, for example the failure maps
			// from printerStatusAccess that hold only the Operation code.
			if (_LWStatus.containsKey(LabelWriterStatusKeyStatus) == true && _LWStatus.containsKey(LabelWriterStatusKeyError) == true) {
				int commandStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
				int deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);

				// 再度モデル情報取得
				String mdl = _connection.printerInfo.get("usbmdl");
				TepraPrintProductInformation productInfo = new TepraPrintProductInformation();
				Map<String, String> info = productInfo.getInformation(mdl);
				if (info != null && info.size() != 0) {
					String szCommandLevel = info.get("Command Level");
					if (szCommandLevel != null) {
						int numberFormat;
						try {
							numberFormat = Integer.parseInt(szCommandLevel);
							_commandLevel = numberFormat;
						} catch (NumberFormatException e) {
						}
					}

					String szResumeJob = info.get("Resume Job");
					if (szResumeJob != null) {
						if ("YES".equals(szResumeJob)) {
							_resumeJobSupport = true;
						} else {
							_resumeJobSupport = false;
						}
					}
					String modelNumber = info.get("Model Number");
					if (modelNumber != null) {
						int numberFormat;
						try {
							numberFormat = Integer.parseInt(modelNumber);
							_modelNumber = numberFormat;
						} catch (NumberFormatException e) {
						}
					}
				}

				PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
				if (modelNumber == null) {
					modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
				}
				// The status is judged for the tape-width demand in the idle phase, and the result
				// becomes the map's Operation entry.
				OperationMode operationMode = _commandFilter.getOperationFromStatus(DemandOperation.DemandOperationTapeWidth, DevicePhase.DevicePhaseIdle, PrintCoreStatus.valueOf(commandStatus),
						PrintCoreDeviceStatus.valueOf(deviceStatus), modelNumber);

				_LWStatus.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(operationMode.getValue()));
			}
		}

		// Cleared on both paths so executePrint's waitForStatusProcess stops waiting.
		_statusFetching = false;

		return _LWStatus;
	}

	/**
	 * 接続先デバイス情報を取得する
	 * @return デバイス情報
	 */
	public Map<String, String> getDeviceInformation() {
		return _accessManager.getDeviceInformation();
	}

	/**
	 * ステータスからデバイスエラーを取得する
	 * @param status プリンタステータス
	 * @return デバイスエラー
	 */
	public int getDeviceErrorFromStatus(Map<String, Integer> status) {
		// Returns the Operation code, but when that code is the reprint mode it returns the raw ER
		// value instead; a null map or missing entries give 0.
		int deviceError = 0;
		if (status != null) {
			if (status.containsKey(LabelWriterStatusKeyOperationStatus) && status.get(LabelWriterStatusKeyOperationStatus) != null) {
				deviceError = status.get(LabelWriterStatusKeyOperationStatus).intValue();
			}
			// 再印刷の場合はデバイスのエラーコードを返す
			if (deviceError == OperationMode.OperationModeReprint.getValue() && status.containsKey(LabelWriterStatusKeyError)
					&& status.get(LabelWriterStatusKeyError) != null) {
				deviceError = status.get(LabelWriterStatusKeyError).intValue();
			}
		}
		return deviceError;
	}

	/**
	 * 印刷プレビュー画像を取得する（1ページ目の画像）
	 * @return 画像
	 */
	public Bitmap getPreviewImage() {
		// -1 is mapped to page 1 by the overload below.
		return getPreviewImage(-1);
	}

	/**
	 * 印刷プレビュー画像を取得する
	 * @param page page
	 * @return 画像
	 */
	public Bitmap getPreviewImage(int page) {
		// Returns null when there are no pages. A page below 1 is raised to 1; a page above the
		// count is passed to the callback unchanged.
		int pages = _drawCallback.getNumberOfPages();
		if (pages < 1) {
			// no image.
			return null;
		}
		if (page < 1) {
			page = 1;
		}

		// 補正
		if (TepraPrintBitmapBinarizer.useDefaultTable) {
			// Binarizer settings are static and shared; previews always use the normal-speed
			// table, whereas getImageData picks it from the print speed parameter.
			TepraPrintBitmapBinarizer.setModelNumber(_modelNumber);
			TepraPrintBitmapBinarizer.isLowSpeed = false;
		}

		// beginJob and endJob bracket the page, and createPreviewImageForPageNumber brackets it
		// with beginPage and endPage.
		_drawCallback.beginJob();
		Bitmap image = createPreviewImageForPageNumber(page);
		_drawCallback.endJob();

		return image;
	}

	/**
	 * 印刷プレビュー画像を取得する
	 * @return 画像
	 */
	public List<Bitmap> getPreviewImages() {
		// Returns null when there are no pages; a page whose image cannot be built adds a null
		// entry, so the list always holds one entry per page.
		int pages = _drawCallback.getNumberOfPages();
		if (pages < 1) {
			// no image.
			return null;
		}
		List<Bitmap> imageList = new ArrayList<Bitmap>();

		// 補正
		if (TepraPrintBitmapBinarizer.useDefaultTable) {
			TepraPrintBitmapBinarizer.setModelNumber(_modelNumber);
			TepraPrintBitmapBinarizer.isLowSpeed = false;
		}

		_drawCallback.beginJob();
		for (int i = 1; i <= pages; i++) {
			Bitmap image = createPreviewImageForPageNumber(i);
			imageList.add(image);
		}
		_drawCallback.endJob();

		return imageList;
	}

	/**
	 * 対象プリンタに搭載されている電池種類を取得する
	 * @return 電池種類
	 */
	public int getBatteryType() {
		return _accessManager.getBatteryType();
	}

	/**
	 * 対象プリンタに搭載されている電池種類を設定する
	 * @param type 電池種類
	 */
	public void setBatteryType(int type) {
		_accessManager.setBatteryType(type);
	}

	/**
	 * Application設定バーコードタイプ設定
	 * @param type Application設定バーコードタイプ
	 */
	public void setObjectType(Set<TepraPrintObjectType> type) {
		// Stored as given and read by doPrint when it builds the barcode bit mask, so it must not
		// be null at that point.
		_objectType = type;
	}

	/**
	 * The preview is content width wide and preview height high, cleared to transparent before the
	 * callback draws on it unrotated; returns null when beginPage throws or either size is not
	 * positive.
	 */
	private Bitmap createPreviewImageForPageNumber(int pageNumber) {
		try {
			_drawCallback.beginPage(pageNumber);
		} catch (Exception e) {
			TepraPrintLogger.w("PrintController.executePrint", "Print SDK error! Illegal form data.", e);
			return null;
		}

		int ius = getImageWidthForPreview(pageNumber);
		int iww = getImageHeight(pageNumber);
		if (ius <= 0 || iww <= 0) {
			// no image.
			return null;
		}
		Bitmap image = Bitmap.createBitmap(iww, ius, Bitmap.Config.ARGB_8888);

		Canvas imageCanvas = new Canvas(image);
		imageCanvas.drawColor(Color.TRANSPARENT);

		_drawCallback.drawContentForPreview(imageCanvas, pageNumber);

		_drawCallback.endPage();

		return image;
	}

	/**
	 * Takes status access, reads the status and releases access. A successful access with no
	 * status yields a map whose Operation is -16; refused access yields -6 for ConnectionFailure
	 * and -16 for any other result. It returns a non-null map on every path.
	 */
	private Map<String, Integer> printerStatusAccess() {
		int connectionStatus = 0;
		Map<String, Integer> status = null;
		DeviceAccessStatus accessStatus = _accessManager.requestAccessForStatus();
		if (accessStatus == DeviceAccessStatus.DeviceAccessStatusConnectionSuccess) {
			status = _accessManager.getPrinterStatus();

			if (status == null) {
				status = new HashMap<String, Integer>();
				status.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(-16));
			}
			_accessManager.releaseAccessForStatus();
		} else {
			// connectionStatus is still 0 here, so a new map is created on every failure path.
			if (connectionStatus == 0) {
				status = new HashMap<String, Integer>();
			}
			if (accessStatus == DeviceAccessStatus.DeviceAccessStatusConnectionFailure) {
				status.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(-6));
			} else {
				status.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(-16));
			}
		}
		return status;
	}

	/**
	 * Resets the printer only when status access is granted, and releases that access afterwards.
	 */
	private void resetPrinter() {
		DeviceAccessStatus accessStatus = _accessManager.requestAccessForStatus();
		if (accessStatus == DeviceAccessStatus.DeviceAccessStatusConnectionSuccess) {
			_accessManager.resetPrinter();
			_accessManager.releaseAccessForStatus();
		}
	}

	/**
	 * Returns the callback's content height: the page is drawn rotated 90 degrees, so the content
	 * height becomes the dot width of each raster line, and the content width (getImageHeight)
	 * becomes the label length in lines.
	 */
	private int getImageWidth(int pageNumber) {
		return _drawCallback.getContentHeightForPage(pageNumber);
	}

	private int getImageWidthForPreview(int pageNumber) {
		return _drawCallback.getPreviewHeightForPage(pageNumber);
	}

	private int getImageHeight(int pageNumber) {
		return _drawCallback.getContentWidthForPage(pageNumber);
	}

	/**
	 * Passed into the page environment command together with the label length and line width.
	 */
	private int getContentMargin(int pageNumber) {
		return _drawCallback.getContentMarginForPage(pageNumber);
	}

	/**
	 * 印刷対象のビットマップデータを取得する（引数無し）
	 * @param pageNumber ページ番号
	 * @param line 開始行
	 * @param row 行数
	 * @return ビットマップデータ
	 */
	private byte[] getImageData(int pageNumber, int line, int row) {
		// With no source bitmap, the page content is drawn fresh for the band.
		return getImageData(pageNumber, line, row, null);
	}

	/**
	 * 印刷対象のビットマップデータを取得する
	 * @param pageNumber ページ番号
	 * @param line 開始行
	 * @param row 行数
	 * @param image 対象のImage
	 * @return ビットマップデータ
	 */
	private byte[] getImageData(int pageNumber, int line, int row, final Bitmap image) {
		// Renders lines line to line+row-1 of the rotated page into a width × row bitmap and
		// returns one grey byte per pixel, row after row, width bytes per row. Returns null for a
		// non-positive width or row count.
		int width = getImageWidth(pageNumber);
		if (width <= 0 || row <= 0) {
			// no image.
			return null;
		}

		Bitmap drawImage = null;
		// With a source bitmap, that bitmap is copied, its own width replaces the callback's, the
		// white fill is skipped and no content is drawn.
		if (image == null) {
			drawImage = Bitmap.createBitmap(width, row, Bitmap.Config.ARGB_8888);
		} else {
			// copy bitmap
			drawImage = image.copy(Bitmap.Config.ARGB_8888, true);
			width = drawImage.getWidth();
		}
		Canvas imageCanvas = new Canvas(drawImage);
		Matrix mtx = new Matrix();
		mtx.postRotate(90);// 90度回転する
		mtx.postTranslate(width, -line);
		imageCanvas.concat(mtx);

		// Clear whole canvas with white color
		if (image == null) {
			imageCanvas.drawColor(Color.WHITE);
		}

		// 補正
		if (TepraPrintBitmapBinarizer.useDefaultTable) {
			// The speed entry must be an Integer, which doPrint guarantees by rewriting it; speed
			// 1 selects the low-speed table.
			TepraPrintBitmapBinarizer.setModelNumber(_modelNumber);
			int speed = ((Integer) _printParam.get("ParameterKeyPrintSpeed")).intValue();
			TepraPrintBitmapBinarizer.isLowSpeed = speed == 1 ? true : false;
		}

		if (image == null) {
			_drawCallback.drawContent(imageCanvas, pageNumber);
		}

		byte[] imageBuf = null;
		// One byte and one int per pixel; for example a 128-dot line and a 1024-line band need
		// 131072 of each.
		imageBuf = new byte[width * row];
		int[] imageBuffer = null;
		imageBuffer = new int[width * row];
		drawImage.getPixels(imageBuffer, 0, width, 0, 0, width, row);

		// グレースケールに変換
		for (int i = 0; i < imageBuf.length; i++) {
			// Alpha is ignored. The weights sum to 1, so each result lies in 0..255 and is stored
			// in a signed byte, where values above 127 read as negative.
			int colorR = ((imageBuffer[i] >> 16) & 0xFF);
			int colorG = ((imageBuffer[i] >> 8) & 0xFF);
			int colorB = (imageBuffer[i] & 0xFF);

			imageBuf[i] = (byte) (0.299f * colorR + 0.587f * colorG + 0.114f * colorB);
		}

		return imageBuf;
	}

	/**
	 * 通知系にdelegateを通すラッパ 印刷フェーズ通知
	 * @param phase 通知フェーズ
	 */
	private void notifyChangePrintJobPhase(int phase) {
		// The phase is recorded even when no delegate is set; the callback itself runs later on
		// the executor thread.
		_printJobPhase = phase;
		if (delegate != null) {
			executorService.execute(new ChangePrintJobPhaseTask(phase));
		}
	}

	/**
	 * 通知系にdelegateを通すラッパ 印刷サスペンド通知
	 * @param errorStatus a errorStatus
	 * @param deviceStatus an deviceStatus
	 */
	private void notifySuspendPrintJob(int errorStatus, int deviceStatus) {
		// Suspend notices are sent whether or not notify is set in executePrint, since the user
		// must answer them.
		if (delegate != null) {
			executorService.execute(new SuspendPrintJobTask(errorStatus, deviceStatus));
		}
	}

	/**
	 * 通知系にdelegateを通すラッパ 印刷中断通知
	 * @param errorStatus an errorStatus
	 * @param deviceStatus an deviceStatus
	 */
	private void notifyAbortPrintJob(int errorStatus, int deviceStatus) {
		// Queued behind any earlier notice, so a phase change sent before an abort reaches the
		// delegate first.
		if (delegate != null) {
			executorService.execute(new AbortPrintJobTask(errorStatus, deviceStatus));
		}
	}

	/**
	 * 通知系にdelegateを通すラッパ テープフィードフェーズ通知
	 * @param phase phase
	 */
	private void notifyChangeTapeFeedJobPhase(int phase) {
		// Recorded before queuing so cancelPrint sees the new phase at once.
		_feedJobPhase = phase;
		if (delegate != null) {
			executorService.execute(new ChangeTapeFeedJobPhaseTask(phase));
		}
	}

	/**
	 * 通知系にdelegateを通すラッパ テープフィード中断通知
	 * @param errorStatus an errorStatus
	 * @param deviceStatus an deviceStatus
	 */
	private void notifyAbortTapeFeedJob(int errorStatus, int deviceStatus) {
		// Same queueing as the print notices; dropped when no delegate is set.
		if (delegate != null) {
			executorService.execute(new AbortTapeFeedJobPhaseTask(errorStatus, deviceStatus));
		}
	}

	/**
	 * 印刷処理
	 * @param notify boolean
	 * @return 印刷状態ステータス
	 */
	private int executePrint(boolean notify) {
		// Runs one attempt and returns 0 for success or cancel, -1 when the connection cannot
		// open, -5 when the printer status refuses the job, -6 for communication failures and -4
		// when raster conversion fails. notify=false suppresses abort notices only.
		DemandOperation demandOperation = DemandOperation.DemandOperationPrint;
		int connectionStatus = 0;
		int deviceStatus = 0;

		// ステータス取得処理の完了を待つ
		waitForStatusProcess();

		// Parameters are handed to CommandFilter at every attempt, holding only Integer and
		// Boolean entries.
		Map<String, Integer> parameter = convertToIntegerMap(_printParam);
		_commandFilter.setPrintParameters(parameter);

		// Phase 1 is announced before any printer access.
		notifyChangePrintJobPhase(1);// 未接続

		_connection.printProcessing = true;
		_resumeRequest = false;
		boolean waitingOhterUsing = false;
		// When present, the entry must be a Boolean, since it is cast directly.
		if (_printParam.containsKey("ParameterKeyOtherUsingWaitingRequired")) {
			waitingOhterUsing = ((Boolean) _printParam.get("ParameterKeyOtherUsingWaitingRequired")).booleanValue();
		}

		// While the printer is held by another user (-6) and waiting is allowed, the job suspends
		// with the other-user error and sleeps in 200 ms steps until cancel or resume; a resume
		// retries the check after another 200 ms.
		while (true) {
			deviceStatus = checkStatusForBeforePrint(demandOperation);
			// Reset at each check so a stale page counter is not carried into the attempt.
			_printingPage = 0;
			// 他のプロセスが利用中は待ちパターンへ
			if (deviceStatus != -6) {
				// Any result other than -6 leaves the loop, including success.
				break;
			}
			// 待ち指定されていない場合、印刷キャンセル
			if (waitingOhterUsing == false) {
				break;
			}

			notifySuspendPrintJob(PrintCoreErrorStatus.PrintCoreErrorStatusOtherUsing.getIntValue(), -6);

			// ユーザからのキャンセル要求または再開要求を待つ
			while (_cancelRequest == false && _resumeRequest == false) {
				try {
					Thread.sleep(200);
				} catch (Exception e) {
				}
			}
			if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
				_connection.compulsionClose();
				return 0;
			}
			_resumeRequest = false;

			// リトライのため約200ms待ち
			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}
		}

		TepraPrintLogger.d("PrintController.executePrint", "device status: " + deviceStatus);
		if (deviceStatus != 0) {
			// abort status
			if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
				// 通信失敗
				connectionStatus = -6;
			}
			// A recoverable failure closes quietly and returns 0 or -6, leaving doPrint to decide
			// from ER and the Operation entry whether to suspend.
			if (isResumeJobStatus(connectionStatus)) {
				_connection.compulsionClose();
				return connectionStatus;
			}
			if (connectionStatus == -6) {
				if (notify) {
					notifyAbortPrintJob(-6, 0);
				}
				_connection.compulsionClose();
				return -6;
			}

			// プリンタステータスで問題があった場合
			if (notify) {
				notifyAbortPrintJob(-5, deviceStatus);
			}
			_connection.compulsionClose();

			return -5;
		}

		// A cancel here ends the attempt before exclusive access is requested.
		if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
			_connection.compulsionClose();
			return 0;
		}

		// With waiting allowed, every refused access suspends and waits for the user. Without it,
		// only operation codes -6 and -4 suspend; any other code aborts with error 0 and that
		// code. _LWStatus is non-null here because the pre-check needed an ST value to pass.
		if (waitingOhterUsing) {
			_resumeRequest = false;
			while (true) {
				DeviceAccessStatus accessStatus = _accessManager.requestAccess();
				if (accessStatus == DeviceAccessStatus.DeviceAccessStatusConnectionSuccess) {
					break;
				}
				TepraPrintLogger.d("PrintController.executePrint", "DeviceAccessStatusConnectionFailure");

				int currentStatus;
				if (_LWStatus.containsKey(LabelWriterStatusKeyStatus)) {
					currentStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
				} else {
					currentStatus = 0;
				}
				int currentDevice;
				if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
					currentDevice = _LWStatus.get(LabelWriterStatusKeyError);
				} else {
					currentDevice = 0;
				}

				PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
				if (modelNumber == null) {
					modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
				}
				OperationMode operationMode = _commandFilter.getOperationFromStatus(demandOperation, DevicePhase.DevicePhaseOccupation, PrintCoreStatus.valueOf(currentStatus),
						PrintCoreDeviceStatus.valueOf(currentDevice), modelNumber);

				_LWStatus.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(operationMode.getValue()));

				notifySuspendPrintJob(PrintCoreErrorStatus.PrintCoreErrorStatusOtherUsing.getIntValue(), operationMode.getValue());

				// ユーザからのキャンセル要求または再開要求を待つ
				while (_cancelRequest == false && _resumeRequest == false) {
					try {
						Thread.sleep(200);
					} catch (Exception e) {
					}
				}
				if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
					_connection.compulsionClose();
					return 0;
				}
				_resumeRequest = false;

				// リトライのため約200ms待ち
				try {
					Thread.sleep(200);
				} catch (Exception e) {
				}
			}
		} else {
			_resumeRequest = false;
			while (true) {
				DeviceAccessStatus accessStatus = _accessManager.requestAccess();

				if (accessStatus == DeviceAccessStatus.DeviceAccessStatusConnectionSuccess) {
					break;
				}
				TepraPrintLogger.d("PrintController.executePrint", "DeviceAccessStatusConnectionFailure");

				int currentStatus;
				if (_LWStatus.containsKey(LabelWriterStatusKeyStatus)) {
					currentStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
				} else {
					currentStatus = 0;
				}
				int currentDevice;
				if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
					currentDevice = _LWStatus.get(LabelWriterStatusKeyError);
				} else {
					currentDevice = 0;
				}

				PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
				if (modelNumber == null) {
					modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
				}
				OperationMode operationMode = _commandFilter.getOperationFromStatus(demandOperation, DevicePhase.DevicePhaseOccupation, PrintCoreStatus.valueOf(currentStatus),
						PrintCoreDeviceStatus.valueOf(currentDevice), modelNumber);

				_LWStatus.put(LabelWriterStatusKeyOperationStatus, Integer.valueOf(operationMode.getValue()));

				int operation = operationMode.getValue();
				if (operation != -6 && operation != -4) {
					if (notify) {
						notifyAbortPrintJob(0, operation);
					}
					_connection.compulsionClose();
					return 0;
				}

				notifySuspendPrintJob(PrintCoreErrorStatus.PrintCoreErrorStatusOtherUsing.getIntValue(), operation);

				// ユーザからのキャンセル要求または再開要求を待つ
				while (_cancelRequest == false && _resumeRequest == false) {
					try {
						Thread.sleep(200);
					} catch (Exception e) {
					}
				}
				if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
					_connection.compulsionClose();
					return 0;
				}
				_resumeRequest = false;

				// リトライのため約200ms待ち
				try {
					Thread.sleep(200);
				} catch (Exception e) {
				}
			}
		}

		// An open failure releases the access just taken and reports error -1.
		if (_connection.open() == false) {
			TepraPrintLogger.d("PrintController.executePrint", "Device Connection open error");
			if (notify) {
				notifyAbortPrintJob(-1, deviceStatus);
			}
			_connection.compulsionClose();
			_accessManager.releaseAccess();
			return -1;
		}

		// コネクティングは内部コネクト(Open後)
		notifyChangePrintJobPhase(2);

		TepraPrintLogger.d("PrintController.executePrint", "DeviceAccessStatusConnectionSuccess");

		// Reset and wait before requesting status, the same order as in the feed task.
		resetPrinterWait();

		// From here on every exit goes through done(), which closes the connection and releases
		// access.
		boolean result = _accessManager.setRequestStatus();
		if (result == false) {
			connectionStatus = -6;
			TepraPrintLogger.d("PrintController.executePrint", "Request status command error");
			if (isResumeJobStatus(connectionStatus) == false && notify) {
				notifyAbortPrintJob(connectionStatus, deviceStatus);
			}
			done(connectionStatus, deviceStatus);
			return connectionStatus;
		}

		// A missing ST counts as a communication failure (-6); any other refused status counts as
		// -5.
		deviceStatus = checkStatusForPrinting(DevicePhase.DevicePhasePrinting);
		if (deviceStatus != 0) {
			// abort status
			if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
				// 通信不調
				connectionStatus = -6;
				if (isResumeJobStatus(connectionStatus) == false && notify) {
					notifyAbortPrintJob(connectionStatus, 0);
				}
			} else {
				// プリンタステータスで問題があった場合
				TepraPrintLogger.d("PrintController.executePrint", "checkStatusForPrinting error: " + deviceStatus);
				connectionStatus = -5;
				if (isResumeJobStatus(connectionStatus) == false && notify) {
					notifyAbortPrintJob(connectionStatus, deviceStatus);
				}
			}
			done(connectionStatus, deviceStatus);
			return connectionStatus;
		}

		_printingPage = 0;

		// beginJob is paired with the endJob call in done().
		_drawCallback.beginJob();

		int pages = _drawCallback.getNumberOfPages();
		// With zero pages nothing is sent and the attempt returns 0.
		if (pages == 0) {
			TepraPrintLogger.w("PrintController.executePrint", "pages=" + pages);
			done(connectionStatus, deviceStatus);
			return connectionStatus;
		}

		// ///////////////////
		result = sendJobEnvironmentCommand();
		if (result == false) {
			TepraPrintLogger.d("PrintController.executePrint", "send(Environment) communication error error");
			connectionStatus = -6;
			if (isResumeJobStatus(connectionStatus) == false && notify) {
				notifyAbortPrintJob(connectionStatus, deviceStatus);
			}
			done(connectionStatus, deviceStatus);
			return connectionStatus;
		}

		// Status reporting is requested again after the job environment command.
		result = _accessManager.setRequestStatus();
		if (result == false) {
			connectionStatus = -6;
			TepraPrintLogger.d("PrintController.executePrint", "Request status command error");
			if (isResumeJobStatus(connectionStatus) == false && notify) {
				notifyAbortPrintJob(connectionStatus, deviceStatus);
			}
			done(connectionStatus, deviceStatus);
			return connectionStatus;
		}

		// ///////////////////
		// Build Raster data
		_copies = _resumeCopiesNumber; // 再開時
		// Stays false when no band was sent, and then the end phase, print-end and final status
		// wait are all skipped.
		boolean sended = false;
		// Starts at the resume copy and page; after the first pass the page restarts at 1. With 3
		// pages, 2 copies and a resume at copy index 1, page 2, only pages 2 and 3 of the second
		// copy are sent.
		while (_copies < _copiesParam) {
			TepraPrintLogger.d("PrintController.executePrint", "Print loop copies: " + _copies);

			int pageEnd = pages;
			_pageNumber = _resumePageNumber; // 再開時
			while (_pageNumber <= pageEnd) {
				TepraPrintLogger.d("PrintController.executePrint", "Print loop page No. " + _pageNumber);

				// Progress restarts at 0 for every page.
				_jobProgress = 0.0f;

				try {
					_drawCallback.beginPage(_pageNumber);
				} catch (Exception e) {
					TepraPrintLogger.w("PrintController.executePrint", "Print SDK error! Illegal form data.", e);
					done(connectionStatus, deviceStatus);
					return connectionStatus;
				}

				// A band is at most PRINT_CONTROLLER_BANDING_SIZE lines, or the whole label if
				// shorter.
				int bandHeight = PRINT_CONTROLLER_BANDING_SIZE;
				int labelLength = getImageHeight(_pageNumber);
				int contentHeight = getImageWidth(_pageNumber);

				if (bandHeight > labelLength) {
					bandHeight = labelLength;
				}
				if (labelLength <= 0 || contentHeight <= 0) {
					// no image.
					TepraPrintLogger.d("PrintController.executePrint", "Print SDK error! Illegal form data.");
					done(connectionStatus, deviceStatus);
					return connectionStatus;
				}
				// The page environment command goes out before the first band of each page.
				int margin = getContentMargin(_pageNumber);
				result = sendPageEnvironmentCommand(labelLength, contentHeight, margin);
				if (result == false) {
					TepraPrintLogger.d("PrintController.executePrint", "send(Environment) communication error error");
					connectionStatus = -6;
					if (isResumeJobStatus(connectionStatus) == false && notify) {
						notifyAbortPrintJob(connectionStatus, deviceStatus);
					}
					done(connectionStatus, deviceStatus);
					return connectionStatus;
				}

				// Share of the page covered by one full band; a 2500-line label gives 0.4096, and
				// three bands add up to 1.2288, which the clamp below limits to 1.0.
				float progressStep = (float) bandHeight / (float) labelLength;

				// send band data
				int row = 0;
				// Sends the page in bands of lines; row counts the lines already sent.
				while (row < labelLength) {
					// バンディングの高さ調整
					if (row + bandHeight > labelLength) {
						// The last band is shortened to the remaining lines: for 2500 lines, the
						// third band has 452.
						bandHeight = labelLength - row;
					}
					TepraPrintLogger.d("PrintController.executePrint", "banding loop row: " + row + ", rowCount: " + bandHeight + ", width: " + labelLength + ", step: " + Float.toString(progressStep)
							+ ", _jobProgress: " + Float.toString(_jobProgress));
					// Holds contentHeight grey bytes for each of the bandHeight lines.
					byte[] bitmapData = getImageData(_pageNumber, row, bandHeight);// 行と行数に合わせビットマップの配列作成
					if (bitmapData == null) {
						done(connectionStatus, deviceStatus);
						return connectionStatus;
					}

					// convert to raster data.
					int colum = (contentHeight + 7) / 8;// ビットマップイメージをバイト単位に圧縮
					// Each line takes an 8-byte raster header plus the packed dots; a 100-dot line
					// packs into 13 bytes, so a 1024-line band needs 21504 bytes.
					ByteBuffer rasterData = ByteBuffer.allocate((colum + 8) * bandHeight);
					byte[] srcBuf = new byte[contentHeight];
					byte[] desBuf = new byte[colum];
					int rowLoop;
					int i;
					int answer;

					// Each line is converted on its own: its grey bytes are copied out and
					// CommandFilter packs them into desBuf; a non-zero result aborts with -4
					// without a resume check.
					for (rowLoop = 0; rowLoop < bandHeight; rowLoop++) {
						i = 0;

						System.arraycopy(bitmapData, contentHeight * rowLoop, srcBuf, i, contentHeight);
						answer = _commandFilter.convertBitmapToRaster(contentHeight, 1, srcBuf, desBuf);
						if (answer != 0) {
							connectionStatus = -4;
							TepraPrintLogger.d("PrintController.executePrint", "banding loop rasterData bitmapToRaster error.");
							if (notify) {
								notifyAbortPrintJob(connectionStatus, deviceStatus);
							}
							done(connectionStatus, deviceStatus);
							return connectionStatus;
						}
						// Each packed line is preceded by its own header carrying the line width.
						rasterData.put(makeRasterCommand(contentHeight));
						rasterData.put(desBuf);
					}

					// Only the bytes written so far are sent, the whole band in one call.
					result = _connection.send(rasterData.array(), rasterData.position(), true);
					if (result == false) {
						connectionStatus = -6;
						if (isResumeJobStatus(connectionStatus) == false) {
							TepraPrintLogger.d("PrintController.executePrint", "send(raster) communication error");
							if (notify) {
								notifyAbortPrintJob(connectionStatus, deviceStatus);
							}
						}
						done(connectionStatus, deviceStatus);
						return connectionStatus;
					}
					sended = true;

					// 一部のモデルは送信後に待ち時間を入れる
					switch (_modelNumber) {
					// For these model numbers the worker pauses 500 ms after each band before
					// polling status.
					case 5:
					case 7:
					case 18:
					case 19:
					case 20:
					case 21:
					case 1001:
					case 1101:
					case 1201:
					case 1400:
						try {
							Thread.sleep(500);
						} catch (Exception ex) {
						}
						break;
					default:
					}

					// コマンド送信後ステータスチェックを行う
					deviceStatus = checkStatusForPrinting(DevicePhase.DevicePhasePrintProcessing);
					// The status read after a band uses the processing read and, when the printer
					// is printing, updates _printingPage.
					if (deviceStatus != 0) {
						// abort status
						if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
							// 通信異常
							connectionStatus = -6;
							if (isResumeJobStatus(connectionStatus) == false && notify) {
								notifyAbortPrintJob(connectionStatus, 0);
							}
						} else {
							// プリンタステータスで問題があった場合
							TepraPrintLogger.d("PrintController.executePrint", "checkStatusForPrinting error: " + deviceStatus);
							connectionStatus = -5;
							if (isResumeJobStatus(connectionStatus) == false && notify) {
								notifyAbortPrintJob(connectionStatus, deviceStatus);
							}
						}

						done(connectionStatus, deviceStatus);
						return connectionStatus;
					}

					row += bandHeight;

					// Clamped at 1.0 because the last band is shorter than the step assumes.
					_jobProgress += progressStep;
					if (_jobProgress > 1.0f) {
						_jobProgress = 1.0f;
					}
					TepraPrintLogger.d("PrintController.executePrint", "_jobProgress=" + _jobProgress + ", step=" + progressStep);

					// A cancel is noticed between bands and leaves the band loop.
					if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
						break;
					}
				} // banding loop

				// finished
				if (deviceStatus != 0 || _accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
					// A cancel or error leaves the page loop before the form feed is sent.
					break;
				}
				// The page ends with endPage, then a form-feed byte is sent to the printer.
				_drawCallback.endPage();

				// send FF
				TepraPrintLogger.d("PrintController.executePrint", "Form Feed");
				byte ff[] = { 0x0c };
				result = _connection.send(ff, ff.length);
				if (result == false) {
					TepraPrintLogger.d("PrintController.executePrint", "send(FF) communication error error");
					connectionStatus = -6;
					if (isResumeJobStatus(connectionStatus) == false && notify) {
						notifyAbortPrintJob(-6, deviceStatus);
					}
					done(connectionStatus, deviceStatus);
					return connectionStatus;
				}

				_pageNumber++;
			} // page loop
			if (deviceStatus != 0) {
				TepraPrintLogger.d("PrintController.executePrint", "cover error hook. CS=" + connectionStatus + " / DS=" + deviceStatus);
				if (isBlueToothConnection()) {
					if (notify) {
						notifyAbortPrintJob(-5, deviceStatus);
					}
					done(connectionStatus, deviceStatus);
					return connectionStatus;
				}
				break;
			}
			// A cancel stops the copy loop after the current copy.
			if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
				break;
			}

			// 1周したら、ページ番号は1に戻す
			_resumePageNumber = 1;
			// Copies are counted only here, after every page of a copy was sent.
			_copies++;
		}
		
		// After the loops the counters point at the last copy and page, so getPageNumberOfPrinting
		// for levels other than 3 and 4 reports the final page, pages × copies, while the printer
		// finishes.
		_copies = _copiesParam-1;
		_pageNumber = pages;

		if (sended == false) {
			done(connectionStatus, deviceStatus);
			return connectionStatus;
		}

		// Phase 3 is announced once at least one band was sent, before print-end and the final
		// status wait.
		TepraPrintLogger.d("PrintController.executePrint", "Print End check");
		// 印刷の終了フェーズ
		notifyChangePrintJobPhase(3);

		// Print-end is sent only without a cancel; after a cancel the final status wait still runs
		// so the printer can be reset and watched until idle.
		if (connectionStatus == 0) {
			// キャンセルしていない場合にだけ印刷終了を送信する
			if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus) == false) {
				// Uses the same resume rule as the other send failures.
				result = _connection.send(OPERATION_SEND_PRINT_END, OPERATION_SEND_PRINT_END.length);
				if (result == false) {
					TepraPrintLogger.d("PrintController.executePrint", "send(Print End) communication error error");
					connectionStatus = -6;
					if (isResumeJobStatus(connectionStatus) == false && notify) {
						notifyAbortPrintJob(connectionStatus, deviceStatus);
					}
					done(connectionStatus, deviceStatus);
					return connectionStatus;
				}
			}

			// コマンド送信後ステータスチェックを行う
			deviceStatus = checkStatusForAfterPrint(DevicePhase.DevicePhasePrinting);
			// A failure found after the print is reported only when it is not recoverable; either
			// way done() runs next.
			if (deviceStatus != 0) {
				// abort status
				if (isResumeJobStatus(connectionStatus) == false) {
					if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
						connectionStatus = -6;
						if (isResumeJobStatus(connectionStatus) == false) {
							// Communication error
							if (notify) {
								notifyAbortPrintJob(-6, 0);
							}
						}
					} else {
						// checkStatusForAfterPrint error
						TepraPrintLogger.d("PrintController.executePrint", "checkStatusForAfterPrint error");
						if (notify) {
							notifyAbortPrintJob(-5, deviceStatus);
						}
					}
				}
			}
		}
		done(connectionStatus, deviceStatus);
		return connectionStatus;
	}

	/**
	 * Ends every attempt that got past opening the connection: endJob, resume bookkeeping, reset
	 * and idle wait after a device error, undo of the status request unless communication failed,
	 * close, release access, and progress back to 0.
	 */
	private void done(int connectionStatus, int deviceStatus) {
		// ///////////////////
		// Print done.
		_drawCallback.endJob();

		TepraPrintLogger.d("PrintController.executePrint", "Print Done. CS=" + connectionStatus + " / DS=" + deviceStatus);

		// Only the classic Bluetooth connection skips the bookkeeping, so there a resume restarts
		// from the unchanged saved position.
		if (isBlueToothConnection() == false) {
			// 再開時の印刷ページを判断する
			checkPrintingPageForResume();
		}

		// The reset and idle wait run only for a device error with a working connection; error 35
		// skips the idle wait.
		if (deviceStatus != 0 && connectionStatus == 0) {
			resetPrinterWait();

			if (deviceStatus != 35) {
				// on error, wait for IDLE.
				idleWait();
			}
		}

		// After a communication failure (-6) the status request is not undone.
		if (connectionStatus != -6) {
			if (_accessManager.resetRequestStatus() == false) {
				TepraPrintLogger.d("PrintController.executePrint", "Request status command error");
				notifyAbortPrintJob(-6, deviceStatus);
			}
		}

		// Cleared before close so the connection is no longer marked as printing when it closes.
		_connection.printProcessing = false;

		_connection.close();
		_accessManager.releaseAccess();
		TepraPrintLogger.d("PrintController.executePrint", "DeviceAccessStatusDisconnectionSuccess");

		_jobProgress = 0.0f;
	}

	/**
	 * Returns -6 when access was refused, -1 when the status has no ST, and otherwise the
	 * operation code for the requested operation in the idle phase.
	 */
	private int checkStatusForBeforePrint(DemandOperation operation) {
		int commandStatus;
		int deviceStatus;

		_LWStatus = printerStatusAccess();

		if (_LWStatus != null && _LWStatus.containsKey(LabelWriterStatusKeyOperationStatus)) {
			int opstatus = _LWStatus.get(LabelWriterStatusKeyOperationStatus);
			if (opstatus == -6) {
				// 他のデバイスに接続して動作ができなかった場合
				return -6;
			}
		}

		if (_LWStatus == null || _LWStatus.get(LabelWriterStatusKeyStatus) == null) {
			// 通信エラー
			return -1;
		}

		// 未設定のステータス項目は0で補う
		if (_LWStatus.containsKey(LabelWriterStatusKeyTapeWidth) == false) {
			// Missing tape entries are filled with 0 so CommandFilter always receives all four
			// tape keys.
			_LWStatus.put(LabelWriterStatusKeyTapeWidth, 0);
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyTapeKind) == false) {
			_LWStatus.put(LabelWriterStatusKeyTapeKind, 0);
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyInkRibbon) == false) {
			_LWStatus.put(LabelWriterStatusKeyInkRibbon, 0);
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyTapeOption) == false) {
			_LWStatus.put(LabelWriterStatusKeyTapeOption, 0);
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyOperationStatus) == false) {
			_LWStatus.put(LabelWriterStatusKeyOperationStatus, 0);
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyStatus)) {
			commandStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
		} else {
			commandStatus = 0;
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
			deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);
		} else {
			deviceStatus = 0;
		}

		// コマンドフィルタにはテープ関連のステータスのみ渡す
		Map<String, Integer> lwstatus = new HashMap<String, Integer>();
		// Only the four tape entries reach CommandFilter, not the whole status.
		lwstatus.put(LabelWriterStatusKeyTapeWidth, _LWStatus.get(LabelWriterStatusKeyTapeWidth));
		lwstatus.put(LabelWriterStatusKeyTapeKind, _LWStatus.get(LabelWriterStatusKeyTapeKind));
		lwstatus.put(LabelWriterStatusKeyInkRibbon, _LWStatus.get(LabelWriterStatusKeyInkRibbon));
		lwstatus.put(LabelWriterStatusKeyTapeOption, _LWStatus.get(LabelWriterStatusKeyTapeOption));
		_commandFilter.setLwStatus(lwstatus);
		OperationMode operationMode = OperationMode.valueOf(0);

		// In a resumed job, the same non-zero device error as at the suspend is treated as a
		// reprint; the non-zero test keeps a clean status from matching.
		if (_resumeJob && (_lastSuspendJobStatusError == deviceStatus) && (_lastSuspendJobStatusError != 0)
				&& (operation == DemandOperation.DemandOperationPrint)) {
			// 復旧ジョブで前回と同じエラーが発生した場合は再印刷扱いとする
			operationMode = OperationMode.OperationModeDeviceErrorReprint;
		} else {
			PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
			if (modelNumber == null) {
				modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
			}
			operationMode = _commandFilter.getOperationFromStatus(operation, DevicePhase.DevicePhaseIdle, PrintCoreStatus.valueOf(commandStatus), PrintCoreDeviceStatus.valueOf(deviceStatus), modelNumber);
		}

		// The code is also stored under Operation, where isResumeJobStatus and
		// getDeviceErrorFromStatus look for it.
		_LWStatus.put(LabelWriterStatusKeyOperationStatus, operationMode.getValue());

		return operationMode.getValue();
	}

	private int checkStatusForPrinting(DevicePhase phase) {
		int commandStatus;
		int deviceStatus;
		DevicePhase copyPhase = phase;
		// The processing read refreshes the previous map and is judged as the printing phase;
		// every other phase reads a fresh status.
		if (phase == DevicePhase.DevicePhasePrintProcessing) {
			// 印刷処理中は印刷フェーズとして判定する
			phase = DevicePhase.DevicePhasePrinting;
			_LWStatus = _accessManager.getPrinterStatusProcessing(_LWStatus);
		} else {
			_LWStatus = _accessManager.getPrinterStatus();
		}

		// No status or no ST counts as a communication failure and returns -1.
		if (_LWStatus == null || _LWStatus.containsKey(LabelWriterStatusKeyStatus) == false) {
			// 通信エラー
			return -1;
		}

		if (_LWStatus.containsKey(LabelWriterStatusKeyStatus)) {
			commandStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
		} else {
			commandStatus = 0;
		}
		if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
			deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);
		} else {
			deviceStatus = 0;
		}

		DemandOperation demand = DemandOperation.DemandOperationPrint;
		// The tape-feed phase is judged with the feed demand, every other phase with the print
		// demand.
		if (copyPhase == DevicePhase.DevicePhaseTapeFeeding) {
			demand = DemandOperation.DemandOperationTapeFeed;
		}

		// Runs for the processing and tape-feed phases only. When ST reports feeding or printing,
		// PP must be present, since it is unboxed directly.
		if (copyPhase != DevicePhase.DevicePhasePrinting) {
			if (commandStatus == PrintCoreStatus.PrintCoreStatusFeeding.getIntValue() || commandStatus == PrintCoreStatus.PrintCoreStatusPrinting.getIntValue()) {
				_printingPage = _LWStatus.get(LabelWriterStatusKeyPrintPage);// PrintPageを取得
				_printStart = true;
			}
		}
		TepraPrintLogger.d(TAG, "checkStatusForPrinting: ST:" + commandStatus + " ER:" + deviceStatus + " _printingPage:" + _printingPage);
		PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
		if (modelNumber == null) {
			modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
		}
		OperationMode operationMode = _commandFilter.getOperationFromStatus(demand, phase, PrintCoreStatus.valueOf(commandStatus), PrintCoreDeviceStatus.valueOf(deviceStatus), modelNumber);

		_LWStatus.put(LabelWriterStatusKeyOperationStatus, operationMode.getValue());

		return operationMode.getValue();
	}

	/**
	 * Waits 0.5 s, then polls every 50 ms with no time limit. Returns 0 when the printer is idle
	 * with no error after printing was seen, or idle after a cancel; returns the operation code
	 * for a device error when no cancel is pending; returns -1 on a communication failure.
	 */
	private int checkStatusForAfterPrint(DevicePhase phase) {
		int commandStatus = 0;
		int deviceStatus = 0;
		boolean resetTurn = false;
		boolean changeStatus = false;

		TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: " + phase.getIntValue());

		// ステータス確認前に0.5秒待つ
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}

		while (true) {
			_LWStatus = _accessManager.getPrinterStatusForAfterPrint();

			// On a cancel during a print the printer is reset once, status is requested again, and
			// errors are read from ER2 from then on.
			if (_printing) {
				if (_accessManager.isCancelRequest(_cancelRequest, _LWStatus)) {
					TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: [[[CANCEL]]]");
					if (resetTurn == false) {
						TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: ResetPrinter");

						resetPrinterWait();
						resetTurn = true;

						boolean result = _accessManager.setRequestStatus();
						if (result == false) {
							TepraPrintLogger.d(TAG, "Request status command error");
							return -1;
						}
						changeStatus = true;
					}
				}
			}

			if (_LWStatus == null || _LWStatus.containsKey(LabelWriterStatusKeyStatus) == false) {
				// 通信エラー
				return -1;
			}

			if (_LWStatus.containsKey(LabelWriterStatusKeyStatus)) {
				commandStatus = _LWStatus.get(LabelWriterStatusKeyStatus);
			} else {
				commandStatus = 0;
			}

			if (changeStatus == false) {
				if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
					deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);
				} else {
					deviceStatus = 0;
				}
			} else {
				if (_LWStatus.containsKey(LabelWriterStatusKeyErrorRemain)) {
					deviceStatus = _LWStatus.get(LabelWriterStatusKeyErrorRemain);
				} else {
					deviceStatus = 0;
				}
			}

			TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: ST:" + commandStatus + " ER:" + deviceStatus + " Printing:" + _printingPage);

			// 印刷（フィード）中を検出
			if (commandStatus == PrintCoreStatus.PrintCoreStatusFeeding.getIntValue() || commandStatus == PrintCoreStatus.PrintCoreStatusPrinting.getIntValue()) {
				// Once feeding or printing is seen, later polls keep the page counter updated and
				// may return on idle.
				changeStatus = true;
				_printStart = true;
			}

			TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: _printing=" + _printing + ", _cancelRequest=" + _cancelRequest + ", changeStatus=" + changeStatus);

			if (changeStatus) {
				// PP must be present once printing was seen, since it is unboxed directly.
				_printingPage = _LWStatus.get(LabelWriterStatusKeyPrintPage);// PrintPageを取得
				TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: _printingPage=" + _printingPage);

				if (commandStatus == PrintCoreStatus.PrintCoreStatusIdle.getIntValue() && deviceStatus == PrintCoreDeviceStatus.PrintCoreDeviceStatusNoError.getIntValue()) {
					TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: return TepraPrintStatusError.NoError");
					return 0;
				}

				// After a cancel, idle is enough, whatever error remains.
				if (_cancelRequest && commandStatus == PrintCoreStatus.PrintCoreStatusIdle.getIntValue()) {
					TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: return TepraPrintStatusError.NoError");
					return 0;
				}
			}

			// Device errors are ignored while a cancel is pending, so the loop waits for idle
			// instead.
			if (deviceStatus != PrintCoreDeviceStatus.PrintCoreDeviceStatusNoError.getIntValue() && !_cancelRequest) {
				DemandOperation op = DemandOperation.DemandOperationPrint;
				if (phase == DevicePhase.DevicePhaseTapeFeeding) {
					op = DemandOperation.DemandOperationTapeFeed;
				}
				PrintCoreModelNumber modelNumber = PrintCoreModelNumber.valueOf(_modelNumber);
				if (modelNumber == null) {
					modelNumber = PrintCoreModelNumber.PrintCoreModelNumberSR5900P;
				}
				OperationMode operationMode = _commandFilter.getOperationFromStatus(op, phase, PrintCoreStatus.valueOf(commandStatus), PrintCoreDeviceStatus.valueOf(deviceStatus), modelNumber);

				_LWStatus.put(LabelWriterStatusKeyOperationStatus, operationMode.getValue());

				TepraPrintLogger.d(TAG, "checkStatusForAfterPrint: return " + operationMode.getValue());

				// A tape eject error during a print marks every page as done: with 3 pages and 2
				// copies _printingPage becomes 5, so a resume adds it to the total.
				if (deviceStatus == PrintCoreDeviceStatus.PrintCoreDeviceStatusTapeEjectError.getIntValue() && _printing && _drawCallback != null) {
					// 印刷時は_printingPageを最終ページに更新
					int pages = _drawCallback.getNumberOfPages();
					if (pages > 0) {
						_printingPage = _copiesParam * pages - 1;
					}
				}

				return operationMode.getValue();
			}

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Runs only after printing was seen. Rereads PP, adds it to the total under the lock, clears
	 * it so it is not added twice, and derives the resume copy and page: with 3 pages and a total
	 * of 4, copy index 1 and page 2. No pages means copy 0, page 1.
	 */
	private void checkPrintingPageForResume() {

		Map<String, Integer> lwStatus = null;

		if (_printStart) {// 印刷開始を確認できた場合のみチェックする
			// 印刷途中にページ情報を取得する
			lwStatus = _accessManager.getPrinterStatus();

			if (lwStatus != null && lwStatus.containsKey(LabelWriterStatusKeyPrintPage)) {
				_printingPage = lwStatus.get(LabelWriterStatusKeyPrintPage);
				TepraPrintLogger.d(TAG, "checkPrintingPageForResume: _printingPage=" + _printingPage);
			}

			// 今までの印刷ページを足し込み
			synchronized (lock) {
				_totalPrintingPage += _printingPage;
				// 足し込んだ後のリセットは必須
				_printingPage = 0;
			}
			int pages = _drawCallback.getNumberOfPages();
			if (pages > 0) {
				_resumeCopiesNumber = _totalPrintingPage / pages; // 復旧時の複製枚数
				_resumePageNumber = _totalPrintingPage % pages + 1; // 復旧時のページ番号
			} else {
				_resumeCopiesNumber = 0; // 復旧時の複製枚数
				_resumePageNumber = 1; // 復旧時のページ番号
			}
		}
	}

	/**
	 * Polls getPortStatus continuously after the reset until it reports true or
	 * RESET_PRINTER_TIMEOUT passes; the method returns in either case.
	 */
	private void resetPrinterWait() {
		TepraPrintLogger.d(TAG, "resetPrinterWait...");

		_accessManager.resetPrinter();

		long start = System.currentTimeMillis();
		while (true) {
			if (_accessManager.getPortStatus() == true) {
				break;
			}
			long time = System.currentTimeMillis();
			if (time - start > RESET_PRINTER_TIMEOUT) {
				break;
			}
		}
		TepraPrintLogger.d(TAG, "resetPrinterWait done");
	}

	/**
	 * Requests status reporting, then polls every 200 ms until ST reports idle or
	 * STATUS_WAIT_TIMEOUT passes, and returns either way; a failed request returns at once.
	 */
	private void idleWait() {
		TepraPrintLogger.d(TAG, "idleWait...");

		boolean result = _accessManager.setRequestStatus();
		if (result == false) {
			TepraPrintLogger.d(TAG, "idleWait command error");
			return;
		}

		long start = System.currentTimeMillis();
		Map<String, Integer> lwStatus = null;
		while (true) {
			lwStatus = _accessManager.getPrinterStatus();

			if (lwStatus != null && lwStatus.containsKey(LabelWriterStatusKeyStatus)) {
				if (lwStatus.get(LabelWriterStatusKeyStatus) != null) {
					int status = lwStatus.get(LabelWriterStatusKeyStatus);
					if (status == PrintCoreStatus.PrintCoreStatusIdle.getIntValue()) {
						return;
					}
				}
			}

			try {
				Thread.sleep(200);
			} catch (Exception ex) {
			}

			long time = System.currentTimeMillis();
			if (time - start > STATUS_WAIT_TIMEOUT) {
				break;
			}
		}

		TepraPrintLogger.d(TAG, "idleWait done");
	}

	/**
	 * Saves the current ER for the next pre-check, sends a suspend notice with the given status,
	 * and blocks until cancel or resume. Returns true when resume is set, even if a cancel arrived
	 * as well, and clears the resume flag.
	 */
	private boolean waitForUserRequest(int connectionStatus) {
		int deviceStatus;
		boolean result = false;

		// ユーザ要求を待つ
		_resumeRequest = false;
		if (_LWStatus.containsKey(LabelWriterStatusKeyError)) {
			deviceStatus = _LWStatus.get(LabelWriterStatusKeyError);
		} else {
			deviceStatus = 0;
		}

		_lastSuspendJobStatusError = deviceStatus;

		TepraPrintLogger.d(TAG, "waitForUserRequest: StatusErrorTapeEnd error. Page : [" + _printingPage + "]");

		notifySuspendPrintJob(connectionStatus, deviceStatus);

		// ユーザからのキャンセル要求または再開要求を待つ
		while (_cancelRequest == false && _resumeRequest == false) {
			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}
		}
		if (_resumeRequest) {
			result = true;
		}
		_resumeRequest = false;

		return result;
	}

	/**
	 * False whenever a cancel is pending or the product does not support resuming; otherwise true
	 * when the Operation entry is the reprint mode or the status is -6.
	 */
	private boolean isResumeJobStatus(int connectionStatus) {
		boolean result = false;

		if (_cancelRequest) {
			return result;
		}
		if (_resumeJobSupport == false) {
			return result;
		}
		// 再印刷と判定された場合は復旧可能
		if (_LWStatus != null && _LWStatus.containsKey(LabelWriterStatusKeyOperationStatus) && _LWStatus.get(LabelWriterStatusKeyOperationStatus) != null && _LWStatus.get(LabelWriterStatusKeyOperationStatus)
				.intValue() == OperationMode.OperationModeReprint.getValue()) {
			result = true;
		}
		// 通信失敗時も復旧可能
		if (connectionStatus == -6) {
			result = true;
		}

		return result;
	}

	/**
	 * Waits up to WAIT_FOR_STATUS_PROCESS_TIMEOUT in 100 ms steps for fetchPrinterStatus to
	 * finish, then continues regardless.
	 */
	private void waitForStatusProcess() {
		long start = System.currentTimeMillis();
		while (true) {
			// ステータス取得が終わったらループを抜ける
			if (_statusFetching == false) {
				break;
			}
			long time = System.currentTimeMillis();
			if (time - start > WAIT_FOR_STATUS_PROCESS_TIMEOUT) {
				break;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * CommandFilter fills the 1024-byte buffer and returns how many bytes to send.
	 */
	private boolean sendJobEnvironmentCommand() {
		byte[] control = new byte[PRINT_CONTROLLER_BANDING_SIZE];
		int size = _commandFilter.createJobEnvironmentCommand(control);
		boolean result = _connection.send(control, size);
		return result;
	}

	/**
	 * Same buffer scheme as the job command, with label length, line width, margin and command
	 * level.
	 */
	private boolean sendPageEnvironmentCommand(int length, int width, int margin) {
		byte[] control = new byte[PRINT_CONTROLLER_BANDING_SIZE];
		int size = _commandFilter.createPageEnvironmentCommand(control, length, width, margin, _commandLevel);
		boolean result = _connection.send(control, size);
		return result;
	}

	/**
	 * Receives the raster line width in dots, which is stored little-endian in the last two bytes;
	 * 300 dots gives 0x2C then 0x01.
	 */
	private byte[] makeRasterCommand(int labelLength) {
		byte[] rasterData = new byte[8];
		int ofs = 0;
		rasterData[ofs++] = 0x1b;// ESC
		rasterData[ofs++] = 0x2e;
		rasterData[ofs++] = 0x00;
		rasterData[ofs++] = 0x00;
		rasterData[ofs++] = 0x00;
		rasterData[ofs++] = 0x01;

		rasterData[ofs++] = (byte) (labelLength & 0xff);// LSB
		rasterData[ofs++] = (byte) ((labelLength >> 8) & 0xff);// MSB

		return rasterData;
	}

	/**
	 * Keeps only Integer and Boolean entries, with Boolean mapped to 1 or 0; Long, Double, String
	 * and any other values are dropped.
	 */
	private Map<String, Integer> convertToIntegerMap(Map<String, Object> dict) {

		Map<String, Integer> integerMap = null;

		integerMap = new HashMap<String, Integer>();

		// set passed integer objects in the pointed structure
		// object may already be a integer object

		for (Map.Entry<String, Object> e : dict.entrySet()) {
			Object obj = e.getValue();
			if (obj instanceof Integer) {
				int value = ((Integer) obj).intValue();
				integerMap.put(e.getKey(), value);
			} else if (obj instanceof Boolean) {
				int value = ((Boolean) obj).booleanValue() ? 1 : 0;
				integerMap.put(e.getKey(), value);
			}
		}
		return integerMap;
	}

	/**
	 * True only for the classic Bluetooth connection; BLE and every other transport give false.
	 */
	private boolean isBlueToothConnection() {
		TepraPrintLogger.d("PrintController.isBlueToothConnection", "_connection = " + _connection.getClass().getSimpleName());
		TepraPrintLogger.d("PrintController.isBlueToothConnection", "_accessManager = " + _accessManager.getClass().getSimpleName());
		boolean isBlueTooth = _connection instanceof DeviceConnectionBluetooth;
		TepraPrintLogger.d("PrintController.isBlueToothConnection", "isBlueTooth = " + isBlueTooth);
		return isBlueTooth;
	}

	/**
	 * 印刷フェーズ変更通知タスク
	 */
	class ChangePrintJobPhaseTask implements Runnable 
	{

		private int phase;
		
		/**
		 * constructor
		 * @param phase int
		 */
		public ChangePrintJobPhaseTask(int phase)
		{
			this.phase = phase;
		}
		
		/**
		 * run
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() 
		{
			// The delegate field is read when the task runs, not when it is queued.
			delegate.onChangePrintOperationPhase(tepraPrint, phase);// JOBイベント
		}
	}
	
	/**
	 * 印刷サスペンド通知タスク
	 */
	class SuspendPrintJobTask implements Runnable 
	{

		private int errorStatus;
		private int deviceStatus;
		
		/**
		 * constructor
		 * @param errorStatus int
		 * @param deviceStatus int
		 */
		public SuspendPrintJobTask(int errorStatus,int deviceStatus)
		{
			this.errorStatus = errorStatus;
			this.deviceStatus = deviceStatus;
		}
		
		/**
		 * run
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() 
		{
			// Carries the error and device status captured when the suspend was queued.
			delegate.onSuspendPrintOperation(tepraPrint, errorStatus,deviceStatus);// JOBイベント
		}
	}
	
	/**
	 * 印刷中断通知タスク
	 */
	class AbortPrintJobTask implements Runnable 
	{

		private int errorStatus;
		private int deviceStatus;
		
		/**
		 * constructor
		 * @param errorStatus int
		 * @param deviceStatus int
		 */
		public AbortPrintJobTask(int errorStatus,int deviceStatus)
		{
			this.errorStatus = errorStatus;
			this.deviceStatus = deviceStatus;
		}
		
		/**
		 * run
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() 
		{
			// Runs on the executor thread, after every notice queued before it.
			delegate.onAbortPrintOperation(tepraPrint, errorStatus,deviceStatus);// JOBイベント
		}
	}
	
	/**
	 * テープフィードフェーズ変更通知タスク
	 */
	class ChangeTapeFeedJobPhaseTask implements Runnable 
	{

		private int phase;
		
		/**
		 * constructor
		 * @param phase int
		 */
		public ChangeTapeFeedJobPhaseTask(int phase)
		{
			this.phase = phase;
		}
		
		/**
		 * run
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() 
		{
			// Delivers the feed phase captured when the task was queued.
			delegate.onChangeTapeFeedOperationPhase(tepraPrint, phase);// JOBイベント
		}
	}
	
	/**
	 * テープフィード中断通知タスク
	 */
	class AbortTapeFeedJobPhaseTask implements Runnable 
	{

		private int errorStatus;
		private int deviceStatus;
		
		/**
		 * constructor
		 * @param errorStatus int
		 * @param deviceStatus int
		 */
		public AbortTapeFeedJobPhaseTask(int errorStatus,int deviceStatus)
		{
			this.errorStatus = errorStatus;
			this.deviceStatus = deviceStatus;
		}
		
		/**
		 * run
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() 
		{
			// Carries the error and device status captured when the feed abort was queued.
			delegate.onAbortTapeFeedOperation(tepraPrint, errorStatus,deviceStatus);// JOBイベント
		}
	}
	
}
