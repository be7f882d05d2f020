/*
 * Runs a Bluetooth LE GATT link to one device whose service has TX, RX and FC characteristics, and
 * offers blocking write and read calls on top of it. connect opens the link with retries. The
 * callback then discovers the service, queues an MTU request and enables notifications on TX and
 * FC. When both descriptor writes finish, it writes 0x01 to FC, and that completion sets _canWrite
 * and wakes write. Every GATT request goes through one queue with at most one operation pending.
 * The queue is advanced by completion callbacks or by a delayed handler task that FC notifications
 * can cancel. TX notifications are buffered for readAll, and disconnect resets all shared state.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import jp.co.lorletia.tepraprint.sdk.TepraPrint;
import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;

public class DeviceManagerBLE {
    private final String TAG = this.getClass().getSimpleName();
    private Context _context;
    private BluetoothAdapter _bluetoothAdapter;
    DeviceConnection _deviceConnection;
    private BluetoothDevice _connectDevice;
    /**
     * Current GATT handle, replaced on every connect and reconnect and closed and nulled by
     * cleanup. While it is null, enqueue drops operations.
     */
    private BluetoothGatt _bluetoothGatt;
    private BluetoothGattService _dspsService;
    private BluetoothGattCharacteristic _txCharacteristic;
    private BluetoothGattCharacteristic _rxCharacteristic;
    private BluetoothGattCharacteristic _fcCharacteristic;
    /**
     * Characteristics whose notification descriptor write is still outstanding. onDescriptorWrite
     * removes each as it completes, and the write that empties the list triggers onDeviceReady.
     * Null when there is nothing left to wait for.
     */
    private ArrayList<BluetoothGattCharacteristic> _pendingEnableNotifications;
    /**
     * Written by connection callbacks, connect and disconnect on different threads. Only CONNECTED
     * counts as connected in isConnected.
     */
    private ConnectionState _connectionState = ConnectionState.DISCONNECTED;
    /**
     * Monitor that doConnect, reconnect and disconnect wait on. onConnectionStateChange notifies
     * it after every state callback.
     */
    private final Object _connectLock = new Object();
    private final Object _readLock = new Object(); // 受信データ待ち用
    private final Object _writeLock = new Object(); // 書き込み完了待ち用
    /**
     * Operations waiting behind _gattOperationPending. Nothing is issued to the stack while
     * another operation is pending, so GATT requests run strictly one at a time.
     */
    private LinkedList<GattOperation> _gattQueue = new LinkedList<>();
    private Handler handler;
    /**
     * Inbound TX notification payloads in arrival order. Guarded by _readLock and drained one
     * entry per readAll call.
     */
    private LinkedList<byte[]> _readValues = new LinkedList<>();
    /**
     * Set only when the initial 0x01 write to FC completes. write blocks until then, and cleanup
     * clears it.
     */
    private boolean _canWrite = false;
    /**
     * Limits automatic reconnection to one attempt until cleanup runs again.
     */
    private boolean _isReconnected = false;
    /**
     * Holds the last FC notification. When false, completed RX writes do not schedule the next
     * queued operation.
     */
    private boolean _flowControlOn = true;
    private int _mtu = 23; // デフォルトのMTUサイズ
    private int _chunkSize = _mtu - 3; // 分割サイズ。MTUから3byteを引いた値
    /**
     * Operation issued to the stack and awaiting its callback. Null means the next enqueue
     * executes at once.
     */
    private GattOperation _gattOperationPending;
    private int _resolution;
    /**
     * Bytes actually handed to writeCharacteristic since the last cleanup, reported in the Writing
     * log line.
     */
    private int _totalWriteLength = 0;
    private int _totalPendingLength = 0; // 送信待ちデータの合計長（ログ出力用）
    private volatile long _lastConnectedTime = 0; // 再接続の待ち時間を計算するための時刻
    private volatile int _writeIntervalMS = 0; // GATT write間隔[ms]

    /**
     * MTU requested after service discovery. At 247, each write chunk carries 244 bytes.
     */
    private static final int REQUEST_MTU_SIZE = 247;
    /**
     * Milliseconds that doConnect and reconnect wait on _connectLock for a state callback.
     */
    private static final int CONNECT_TIMEOUT = 10_000;
    private static final int DISCONNECT_TIMEOUT = 5_000;
    /**
     * Attempts per phase in connect, giving up to four connection attempts in all.
     */
    private static final int RETRY_COUNT = 2;
    /**
     * Delay in ms between a completed RX write and dequeuing the next operation while flow control
     * is on.
     */
    private static final int WRITE_INTERVAL_MS = 35;

    public static class Uuid {
        public static final UUID DSPS_SERVICE = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
        public static final UUID TX_CHARACTERISTIC = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
        public static final UUID RX_CHARACTERISTIC = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
        public static final UUID FLOW_CONTROL_CHARACTERISTIC = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb9");
        /**
         * Standard Bluetooth Client Characteristic Configuration descriptor, written to switch
         * notifications or indications on.
         */
        public static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 接続状態
     */
    public enum ConnectionState {
        DISCONNECTED,   // 未接続
        CONNECTING,     // 接続中
        CONNECTED,      // 接続済み
        DISCONNECTING   // 切断中
    }

    /**
     * テープ幅
     */
    private enum TapeWidth {
        UnKnown(-1),
        Normal_4mm(11),
        Normal_6mm(1),
        Normal_9mm(2),
        Normal_12mm(3),
        Normal_18mm(4),
        Normal_24mm(5);

        private final byte value;
        /**
         * Built from the constants' byte values, so fromByte maps 3 to Normal_12mm and any byte
         * not listed, such as 0, to UnKnown.
         */
        private static final Map<Byte, TapeWidth> lookup = Arrays.stream(values())
                .collect(Collectors.toMap(TapeWidth::getValue, Function.identity()));

        TapeWidth(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }

        public static TapeWidth fromByte(byte value) {
            return lookup.getOrDefault(value, UnKnown);
        }
    }

    /**
     * Starts a dedicated HandlerThread whose Looper runs the delayed dequeues posted by
     * resumeWriteOperation, so pacing delays never block the caller or the GATT callback.
     */
    public DeviceManagerBLE(DeviceConnection deviceConnection, int resolution) {
        _deviceConnection = deviceConnection;
        TepraPrint tepraPrint = new TepraPrint(_context);
        _context = tepraPrint.getContext();
        _bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        HandlerThread handlerThread = new HandlerThread(this.getClass().getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        _resolution = resolution;
    }

    private final BluetoothGattCallback _bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int state) {
            synchronized (_connectLock) {
                try {
                    // 接続先のデバイスを確認
                    final BluetoothDevice device = _bluetoothGatt.getDevice();
                    if (!device.equals(_connectDevice)) {
                        TepraPrintLogger.e(TAG, "Unknown device: " + _bluetoothGatt.getDevice().getAddress());
                        return;
                    }

                    switch (state) {
                        case BluetoothProfile.STATE_CONNECTED:
                            TepraPrintLogger.d(TAG, "onConnectionStateChange: STATE_CONNECTED");
                            // Marking CONNECTED here lets doConnect report success as soon as the
                            // link is up. Service discovery and notification setup continue
                            // afterwards, and write waits for them through _canWrite.
                            setConnectionState(ConnectionState.CONNECTED);
                            // サービス取得前にウェイトをかける
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                TepraPrintLogger.e(TAG, "Thread was interrupted: " + e);
                            }
                            // サービスの取得に成功した場合、onServicesDiscoveredが呼び出される
                            if (_bluetoothGatt != null) {
                                _bluetoothGatt.discoverServices();
                            }
                            break;
                        case BluetoothProfile.STATE_CONNECTING:
                            TepraPrintLogger.d(TAG, "onConnectionStateChange: STATE_CONNECTING status = " + status);
                            setConnectionState(ConnectionState.CONNECTING);
                            break;
                        case BluetoothProfile.STATE_DISCONNECTING:
                            TepraPrintLogger.d(TAG, "onConnectionStateChange: STATE_DISCONNECTING status = " + status);
                            setConnectionState(ConnectionState.DISCONNECTING);
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            TepraPrintLogger.d(TAG, "onConnectionStateChange: STATE_DISCONNECTED status = " + status);
                            // Reconnects only on an abnormal drop while still CONNECTED, before
                            // the FC handshake set _canWrite, and only if no reconnect has
                            // happened yet. A drop started by disconnect has already set
                            // DISCONNECTING, so it falls through to DISCONNECTED.
                            if (status != BluetoothGatt.GATT_SUCCESS) { // 切断以外の通信トラブルで呼ばれた場合
                                if (isConnected() && !_canWrite && !_isReconnected) {
                                    // reconnect re-enters _connectLock on this thread and waits on
                                    // it. The break skips setting DISCONNECTED, so the state stays
                                    // as it was until callbacks for the new link change it.
                                    reconnect(_bluetoothGatt.getDevice());
                                    break;
                                }
                            }
                            setConnectionState(ConnectionState.DISCONNECTED);
                            break;
                        default:
                            TepraPrintLogger.d(TAG, "onConnectionStateChange: Unknown state = " + state + " status = " + status);
                            break;
                    }
                } finally {
                    _connectLock.notify();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On a failed discovery or a missing service this only logs. The state stays CONNECTED
            // from the link callback, and _canWrite stays false.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                TepraPrintLogger.d(TAG, "onServicesDiscovered: Services successfully discovered");
                // A fresh list per discovery. It collects the characteristics whose descriptor
                // writes must finish before onDeviceReady runs.
                _pendingEnableNotifications = new ArrayList<>();

                _dspsService = _bluetoothGatt.getService(Uuid.DSPS_SERVICE);
                if (_dspsService != null) {
                    TepraPrintLogger.d(TAG, "DSPS Service successfully discovered: [" + _dspsService.getUuid() + "]");
                    _txCharacteristic = _dspsService.getCharacteristic(Uuid.TX_CHARACTERISTIC);
                    if (_txCharacteristic != null) {
                        TepraPrintLogger.d(TAG, "TX Characteristic successfully discovered: [" + _txCharacteristic.getUuid() + "]");
                    } else {
                        TepraPrintLogger.e(TAG, "Missing DSPS TX characteristic");
                    }

                    _rxCharacteristic = _dspsService.getCharacteristic(Uuid.RX_CHARACTERISTIC);
                    if (_rxCharacteristic != null) {
                        TepraPrintLogger.d(TAG, "RX Characteristic successfully discovered: [" + _rxCharacteristic.getUuid() + "]");
                    } else {
                        TepraPrintLogger.e(TAG, "Missing DSPS RX characteristic");
                    }

                    _fcCharacteristic = _dspsService.getCharacteristic(Uuid.FLOW_CONTROL_CHARACTERISTIC);
                    if (_fcCharacteristic != null) {
                        TepraPrintLogger.d(TAG, "FC Characteristic successfully discovered: [" + _fcCharacteristic.getUuid() + "]");
                    } else {
                        TepraPrintLogger.e(TAG, "Missing DSPS FC characteristic");
                    }

                    // Notifications are enabled only when all three characteristics exist, and
                    // only on TX and FC; RX is only written. If any is missing, the list stays
                    // empty, onDeviceReady never runs and write waits out its timeout.
                    if (_txCharacteristic != null && _rxCharacteristic != null && _fcCharacteristic != null) {
                        _pendingEnableNotifications.add(_txCharacteristic);
                        _pendingEnableNotifications.add(_fcCharacteristic);
                    }

                    // MTUサイズをリクエスト
                    if (_mtu != REQUEST_MTU_SIZE) {
                        requestMtu(REQUEST_MTU_SIZE);
                    }

                    if (!_pendingEnableNotifications.isEmpty()) {
                        for (BluetoothGattCharacteristic characteristic : _pendingEnableNotifications) {
                            // Each call queues one descriptor write, and the queue runs them one
                            // after another.
                            enableNotifications(characteristic);
                        }
                    } else {
                        _pendingEnableNotifications = null;
                    }

                    setConnectionState(ConnectionState.CONNECTED);
                } else {
                    TepraPrintLogger.e(TAG, "DSPS service not found");
                }
            } else {
                TepraPrintLogger.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // TX completions are only logged, because TX carries inbound notifications.
                if (characteristic.equals(_txCharacteristic)) {
                    TepraPrintLogger.d(TAG, "onCharacteristicWrite: TX [" + characteristic.getUuid() + "] " + characteristic.getValue().length + " byte: " + TepraPrintUtil.toHexString(characteristic.getValue()));
                } else if (characteristic.equals(_rxCharacteristic)) {
                    TepraPrintLogger.d(TAG, "onCharacteristicWrite: RX [" + characteristic.getUuid() + "] " + characteristic.getValue().length + " byte: " + TepraPrintUtil.toHexString(characteristic.getValue()));
                    // RX chunks are written without response. Their completion schedules the next
                    // queued operation WRITE_INTERVAL_MS later. With flow control off nothing is
                    // scheduled, and the queue waits for an FC 0x01 notification.
                    if (_flowControlOn) {
                        // ウェイトを入れて次のコマンド送信
                        resumeWriteOperation();
                    }
                } else if (characteristic.equals(_fcCharacteristic)) {
                    // This is the completion of the 0x01 written by onDeviceReady. It sets
                    // _canWrite under _writeLock, wakes a thread blocked in write, and then runs
                    // the next operation without the pacing delay.
                    synchronized (_writeLock) {
                        try {
                            TepraPrintLogger.d(TAG, "onCharacteristicWrite: FC [" + characteristic.getUuid() + "] " + characteristic.getValue().length + " byte: " + TepraPrintUtil.toHexString(characteristic.getValue()));
                            _canWrite = true;
                        } finally {
                            _writeLock.notify();
                        }
                    }
                    dequeueGattOperation();
                }
            } else {
                TepraPrintLogger.e(TAG, "onCharacteristicWrite: Failed with status: " + status);
                // A failed completion still schedules the next operation when flow control is on,
                // so the queue keeps moving after a rejected write.
                if (_flowControlOn) {
                    resumeWriteOperation();
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // getValue is read once, so the same array is logged, buffered and passed to
            // onDspsFlowControl.
            byte[] receivedData = characteristic.getValue();
            if (characteristic.equals(_txCharacteristic)) {
                synchronized (_readLock) {
                    TepraPrintLogger.d(TAG, "onCharacteristicChanged: TX [" + characteristic.getUuid() + "] " + receivedData.length + " byte: " + TepraPrintUtil.toHexString(receivedData));
                    try {
                        // The != compares array references. An entry is skipped only when getValue
                        // returns the very array queued last; equal contents in a new array are
                        // still added.
                        if (_readValues.isEmpty() || _readValues.getLast() != receivedData) // 直前と同一のデータは追加しない
                        {
                            _readValues.add(receivedData); // 受信データ追加
                        }
                    } finally {
                        // Wakes one readAll caller waiting on _readLock.
                        _readLock.notify(); // 待ち受けているスレッドに通知
                    }
                }
            } else if (characteristic.equals(_rxCharacteristic)) { // RX
                TepraPrintLogger.d(TAG, "onCharacteristicChanged: RX [" + characteristic.getUuid() + "] " + receivedData.length + " byte: " + TepraPrintUtil.toHexString(receivedData));
                // ログ出力のみ
            } else if (characteristic.equals(_fcCharacteristic)) {
                TepraPrintLogger.d(TAG, "onCharacteristicChanged: FC [" + characteristic.getUuid() + "] " + receivedData.length + " byte: " + TepraPrintUtil.toHexString(receivedData));
                // 受信データのフローコントロール(0x01:ON 0x02:OFF)から送信のON/OFFを切り替える
                onDspsFlowControl(characteristic.getValue());
            } else {
                TepraPrintLogger.e(TAG, "onCharacteristicChanged: No Notification");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (descriptor.getCharacteristic().equals(_txCharacteristic)) {
                    TepraPrintLogger.d(TAG, "onDescriptorWrite: TX [" + descriptor.getUuid() + "] value: " + TepraPrintUtil.toHexString(descriptor.getValue()));
                } else if (descriptor.getCharacteristic().equals(_rxCharacteristic)) {
                    TepraPrintLogger.d(TAG, "onDescriptorWrite: RX [" + descriptor.getUuid() + "] value: " + TepraPrintUtil.toHexString(descriptor.getValue()));
                } else if (descriptor.getCharacteristic().equals(_fcCharacteristic)) {
                    TepraPrintLogger.d(TAG, "onDescriptorWrite: FC [" + descriptor.getUuid() + "] value: " + TepraPrintUtil.toHexString(descriptor.getValue()));
                }

                // Any completed descriptor write is removed from the list. The write that empties
                // the list sets it to null, so onDeviceReady runs once per discovery.
                if (_pendingEnableNotifications != null) {
                    _pendingEnableNotifications.remove(descriptor.getCharacteristic());

                    if (_pendingEnableNotifications.isEmpty()) {
                        _pendingEnableNotifications = null;
                        onDeviceReady();
                    }
                }
                // Both success and failure advance the queue. On failure the characteristic stays
                // in the list, so onDeviceReady is not reached through that descriptor.
                dequeueGattOperation();
            } else {
                TepraPrintLogger.e(TAG, "onDescriptorWrite: Failed with status: " + status);
                dequeueGattOperation();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                TepraPrintLogger.d(TAG, "onMtuChanged: MTU size changed to " + mtu);
                _mtu = mtu;
                // A write carries 3 bytes of ATT overhead, so MTU 247 gives 244-byte chunks for
                // later write calls. A failed change keeps the previous sizes.
                _chunkSize = mtu - 3;
            } else {
                TepraPrintLogger.e(TAG, "onMtuChanged: Failed to change MTU size, current MTU: " + _mtu);
            }
            // Only a queued MTU request is completed here. An MTU change this queue did not issue
            // does not pop another operation.
            if (_gattOperationPending != null && _gattOperationPending.getType() == GattOperation.Type.MtuRequest) {
                dequeueGattOperation();
            }
        }
    };

    /**
     * Reached once every pending descriptor write has completed. The single byte 0x01 goes to FC
     * through the normal queue, and its onCharacteristicWrite sets _canWrite.
     */
    private void onDeviceReady() {
        if (_fcCharacteristic != null) {
            byte[] buf = {(byte) 0x01};
            int length = buf.length;
            writeCharacteristic(_fcCharacteristic, buf);
            // Counts toward the same pending total that write uses in its log lines.
            _totalPendingLength += length;
            TepraPrintLogger.d(TAG, String.format(Locale.US, "Pending: %s Total: %d bytes: %s", length, _totalPendingLength, TepraPrintUtil.toHexString(buf)));
        } else {
            TepraPrintLogger.e(TAG, "FC characteristic is null");
        }
    }

    /**
     * Synchronized on this, the same monitor as the queue methods. An empty payload becomes
     * Integer.MIN_VALUE. Any value other than 0x01 or 0x02 is logged and ignored, leaving the
     * setting and the queue unchanged.
     */
    private synchronized void onDspsFlowControl(byte[] buf) {
        int flag = buf.length > 0 ? buf[0] : Integer.MIN_VALUE;
        switch (flag) {
            case 0x01:
                _flowControlOn = true;
                break;
            case 0x02:
                _flowControlOn = false;
                break;
            default:
                TepraPrintLogger.d(TAG, "Invalid flow control value: " + flag);
                return;
        }
        if (_flowControlOn) {
            // ON schedules a dequeue after WRITE_INTERVAL_MS, restarting a queue stalled on an RX
            // write. OFF cancels any scheduled dequeue, so the pending write keeps the queue
            // blocked.
            resumeWriteOperation();
        } else {
            pauseWriteOperation();
        }
        TepraPrintLogger.d(TAG, "onDspsFlowControl: Flow control = " + (_flowControlOn ? "ON" : "OFF"));
    }

    /**
     * Synchronized, so one connect runs at a time per instance. It makes up to RETRY_COUNT plain
     * attempts, then up to RETRY_COUNT attempts that first call refresh on the old handle,
     * sleeping 500 ms after each failure. Each attempt can block CONNECT_TIMEOUT, so total failure
     * takes about 42 s before disconnect tears everything down.
     */
    public synchronized boolean connect(BluetoothDevice device) {
        TepraPrintLogger.d(TAG, "connect to: " + device);
        boolean isConnected = false;
        // リトライを試みる
        for (int i = 0; i < RETRY_COUNT; i++) {
            final int attempt = i + 1;
            TepraPrintLogger.d(TAG, "BluetoothGatt: connect[" + attempt + "]...");
            if (connectWithReflection(device, false)) {
                isConnected = true;
                break;
            }
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                TepraPrintLogger.e(TAG, "Thread was interrupted: " + e);
            }
        }

        // 接続に失敗した場合、リフレクションを使用して接続を試みる
        if (!isConnected) {
            for (int i = 0; i < RETRY_COUNT; i++) {
                final int attempt = i + 1;
                TepraPrintLogger.d(TAG, "BluetoothGatt(reflection): connect[" + attempt + "]...");
                if (connectWithReflection(device, true)) {
                    isConnected = true;
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    TepraPrintLogger.e(TAG, "Thread was interrupted: " + e);
                }
            }
        }

        if (!isConnected) {
            disconnect();
            return false;
        }
        // Starts the window in which reconnect is allowed after an abnormal drop.
        _lastConnectedTime = System.currentTimeMillis();

        return true;
    }

    /**
     * Sets CONNECTING before the attempt, so an earlier CONNECTED cannot make doConnect report
     * success. With useReflection, it calls a method named refresh, found by reflection, on the
     * previous handle, which doConnect then closes. Lookup or invoke errors are only logged.
     */
    public boolean connectWithReflection(BluetoothDevice device, boolean useReflection) {
        setConnectionState(ConnectionState.CONNECTING);
        if (useReflection) {
            if (_bluetoothGatt != null) {
                try {
                    Method refreshMethod = _bluetoothGatt.getClass().getMethod("refresh");
                    refreshMethod.invoke(_bluetoothGatt);
                    TepraPrintLogger.d(TAG, "Successfully invoked refresh method using reflection");
                } catch (Exception e) {
                    TepraPrintLogger.e(TAG, "Reflection error" + e);
                }
            } else {
                TepraPrintLogger.e(TAG, "Skipping reflection: BluetoothGatt is null");
            }
        } else {
            TepraPrintLogger.d(TAG, "Skipping reflection: useReflection = false");
        }
        return doConnect(device);
    }

    @SuppressLint("MissingPermission")
    private boolean doConnect(BluetoothDevice device) {
        try {
            // Returns false without touching the handle when the adapter is missing or switched
            // off.
            if (isBluetoothDisabled()) {
                TepraPrintLogger.e(TAG, "Bluetooth is not available");
                return false;
            }
        } catch (Exception e) {
            TepraPrintLogger.e(TAG, "doConnect exception" + e);
            return false;
        }

        // connectGatt is called while _connectLock is held, so the state callback cannot notify
        // before wait releases the lock. The result is read from _connectionState after a notify
        // or after CONNECT_TIMEOUT.
        synchronized (_connectLock) {
            _connectDevice = device;
            if (_bluetoothGatt != null) {
                _bluetoothGatt.close();
                _bluetoothGatt = null;
            }
            // autoConnect false asks for a direct connection, and TRANSPORT_LE selects LE on
            // dual-mode devices.
            _bluetoothGatt = device.connectGatt(_context, false, _bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
            try {
                _connectLock.wait(CONNECT_TIMEOUT); // 接続タイムアウトまで待機
            } catch (InterruptedException e) {
                TepraPrintLogger.e(TAG, "Thread interrupted while waiting for connection", e);
                return false;
            }

            if (isConnected()) {
                TepraPrintLogger.d(TAG, "Connected successfully");
                return true;
            } else {
                TepraPrintLogger.e(TAG, "Failed to connect");
                return false;
            }
        }
    }

    private void reconnect(BluetoothDevice device) {
        TepraPrintLogger.d(TAG, "reconnect to: " + device);
        final long now = System.currentTimeMillis();
        final long timeoutToReconnect = 20_000L;
        // Reconnects only within CONNECT_TIMEOUT of the last successful connect. At 4 s after it,
        // 4000 + 10000 = 14000 < 20000, so it proceeds. At 12 s, 22000 >= 20000, so it skips, as
        // it also does for the zero left by cleanup.
        if (_lastConnectedTime == 0 || (now - _lastConnectedTime + CONNECT_TIMEOUT >= timeoutToReconnect)) {
            TepraPrintLogger.d(TAG, "Skipping reconnection");
            return;
        }
        synchronized (_connectLock) {
            // cleanup closes the old handle and resets queues, MTU and flags before the new
            // connectGatt. _isReconnected is then set, so a second drop is not retried.
            cleanup();
            _isReconnected = true;
            _connectDevice = device;
            _bluetoothGatt = device.connectGatt(_context, false, _bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
            try {
                _connectLock.wait(CONNECT_TIMEOUT);
            } catch (InterruptedException e) {
                TepraPrintLogger.e(TAG, "Thread interrupted while waiting for reconnection", e);
            }
            if (isConnected()) {
                TepraPrintLogger.d(TAG, "Reconnected successfully");
            } else {
                TepraPrintLogger.e(TAG, "Failed to reconnect");
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void enableNotifications(BluetoothGattCharacteristic characteristic) {
        final BluetoothGattDescriptor cccd = characteristic.getDescriptor(Uuid.CLIENT_CHARACTERISTIC_CONFIGURATION_DESCRIPTOR);
        if (cccd == null) {
            TepraPrintLogger.e(TAG, "Missing client configuration descriptor: " + characteristic.getUuid());
            return;
        }

        // Uses the notification value when the characteristic supports notify, and the indication
        // value otherwise.
        final boolean hasNotificationProperty = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        final byte[] enableNotificationBytes = hasNotificationProperty
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        TepraPrintLogger.d(TAG, "Enable " + (hasNotificationProperty ? "notifications" : "indications") + ": " + characteristic.getUuid());

        // Enables local delivery at once. The remote side is switched on only when the queued CCCD
        // write executes.
        _bluetoothGatt.setCharacteristicNotification(characteristic, true);
        writeDescriptor(cccd, enableNotificationBytes);
    }

    /**
     * If the FC handshake has not set _canWrite, waits once for up to timeout ms; a timeout,
     * interrupt, lost link or missing RX returns false. The data is then queued for RX in chunks,
     * and the call polls every 100 ms until the queue empties, the link drops or Bluetooth is
     * switched off.
     */
    public boolean write(byte[] buf, int timeout) {
        if (!_canWrite) {
            synchronized (_writeLock) {
                try {
                    _writeLock.wait(timeout);
                } catch (InterruptedException e) {
                    TepraPrintLogger.e(TAG, "Thread interrupted while waiting for write completion", e);
                    return false;
                }
                if (!_canWrite) {
                    TepraPrintLogger.e(TAG, "Failed to complete writing within timeout");
                    return false;
                }
                TepraPrintLogger.d(TAG, "FC Writing completed successfully");
                TepraPrintLogger.d(TAG, "FC Writing completed successfully");
            }
        }

        if (!isConnected() || _rxCharacteristic == null) {
            TepraPrintLogger.e(TAG, "Device is not connected or RX characteristic is null");
            return false;
        }

        // MTUサイズに基づきデータを分割
        for (int i = 0; i < buf.length; i += _chunkSize) {
            int copySize = Math.min(_chunkSize, buf.length - i);
            byte[] chunk = new byte[copySize];
            System.arraycopy(buf, i, chunk, 0, copySize);
            _totalPendingLength += chunk.length;
            TepraPrintLogger.d(TAG, String.format(Locale.US, "Pending: %s Total: %d bytes: %s", chunk.length, _totalPendingLength, TepraPrintUtil.toHexString(chunk)));

            // If nothing is pending, the first chunk executes at once on this thread. The rest
            // wait in the queue and are released one per paced RX completion.
            writeCharacteristic(_rxCharacteristic, chunk);
        }
        while (true) {
            if (isBluetoothDisabled()) {
                TepraPrintLogger.e(TAG, "Bluetooth is not available");
                return false;
            }

            // Returns true once the queue is empty, meaning every chunk has been handed to
            // executeGattOperation; the last one may still await its completion. There is no
            // overall deadline, only the adapter and link checks.
            if (!isConnected()) {
                return false;
            } else if (_gattQueue.isEmpty()) {
                // 書き込みしたデータがGATTに送信されるまで繰り返し待機
                return true;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    TepraPrintLogger.e(TAG, "Thread was interrupted: " + e);
                }
            }
        }
    }

    /**
     * Returns the oldest single notification payload, not a concatenation. It waits up to timeout
     * ms only when the buffer is empty, and returns null on timeout, interrupt, no link or missing
     * TX.
     */
    public byte[] readAll(int timeout) {
        if (!isConnected() || _txCharacteristic == null) {
            TepraPrintLogger.e(TAG, "Device is not connected or TX characteristic is null");
            return null;
        }

        synchronized (_readLock) {
            try {
                // 受信データがない場合,タイムアウトまで（通知があるまで）待機
                if (_readValues.isEmpty()) {
                    _readLock.wait(timeout);
                }
            } catch (InterruptedException e) {
                TepraPrintLogger.e(TAG, "Thread interrupted while waiting for received data", e);
                return null;
            }

            // タイムアウトに達しても受信データがない場合はnullを返す
            if (_readValues.isEmpty()) {
                TepraPrintLogger.e(TAG, "No received data within timeout");
                return null;
            } else {
                // 受信データを返す
                TepraPrintLogger.d(TAG, "Receive data from TX Characteristic");
                // poll removes the entry, so each notification is returned once.
                return _readValues.poll(); // 受信データを取り出し
            }
        }
    }

    /**
     * Sets DISCONNECTING first, so the STATE_DISCONNECTED callback does not start reconnect. Waits
     * up to DISCONNECT_TIMEOUT for that callback, then runs cleanup whether or not it arrived.
     */
    @SuppressLint("MissingPermission")
    public void disconnect() {
        synchronized (_connectLock) {
            setConnectionState(ConnectionState.DISCONNECTING);
            if (_bluetoothGatt != null) {
                _bluetoothGatt.disconnect();
            }
            try {
                _connectLock.wait(DISCONNECT_TIMEOUT);
            } catch (InterruptedException e) {
                TepraPrintLogger.e(TAG, "Disconnection interrupted", e);
            }
            if (_connectionState == ConnectionState.DISCONNECTED) {
                TepraPrintLogger.d(TAG, "Disconnected successfully");
            } else {
                TepraPrintLogger.e(TAG, "Failed to disconnect");
            }
            cleanup();
        }
    }

    /**
     * Returns every session field to its starting value and closes the handle; _connectionState is
     * left as is. Its callers in this class hold _connectLock.
     */
    @SuppressLint("MissingPermission")
    private void cleanup() {
        _connectDevice = null;
        _dspsService = null;
        _txCharacteristic = null;
        _rxCharacteristic = null;
        _fcCharacteristic = null;
        if (_readValues != null) _readValues.clear();
        _canWrite = false;
        _isReconnected = false;
        _flowControlOn = true;
        // These match the pre-negotiation values: MTU 23 and its chunk size until the first MTU
        // change, and flow control ON.
        _mtu = 23;
        _chunkSize = _mtu - 3;
        _totalWriteLength = 0;
        _totalPendingLength = 0;
        _lastConnectedTime = 0;
        _writeIntervalMS = 0;
        _gattOperationPending = null;
        if (_gattQueue != null) _gattQueue.clear();
        if (_pendingEnableNotifications != null) _pendingEnableNotifications.clear();

        // Releases the GATT client. Nulling the field afterwards makes enqueue drop any later
        // operation.
        if (_bluetoothGatt != null) {
            _bluetoothGatt.close();
        }
        _bluetoothGatt = null;
    }

    private void setWriteInterval(byte[] bytes) {
        switch (_resolution) {
            case 180:
                _writeIntervalMS = 50;
                break;
            case 360:
                if (bytes.length == 36) {
                    final byte tapeWidthByte = bytes[19];
                    final TapeWidth tapeWidth = TapeWidth.fromByte(tapeWidthByte);
                    switch (tapeWidth) {
                        case UnKnown:
                        default:
                            break;
                        case Normal_4mm:
                        case Normal_6mm:
                            _writeIntervalMS = 50;
                            break;
                        case Normal_9mm:
                        case Normal_12mm:
                        case Normal_18mm:
                        case Normal_24mm:
                            _writeIntervalMS = 30;
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plain assignment with no notify; only onConnectionStateChange wakes waiters on _connectLock.
     */
    public void setConnectionState(ConnectionState status) {
        _connectionState = status;
    }

    public boolean isConnected() {
        return (_connectionState == ConnectionState.CONNECTED);
    }

    @SuppressLint("MissingPermission")
    private boolean isBluetoothDisabled() {
        return _bluetoothAdapter == null || !_bluetoothAdapter.isEnabled();
    }

    /**
     * Drops the operation when there is no handle. Otherwise it runs at once on the calling thread
     * if nothing is pending, or is appended behind the pending one.
     */
    private synchronized void enqueueGattOperation(GattOperation operation) {
        if (_bluetoothGatt == null) {
            return; // Gattオペレーションを実行するにはGattが不可欠なので処理を抜ける
        }
        if (_gattOperationPending != null) {
            _gattQueue.add(operation);
        } else {
            executeGattOperation(operation);
        }
    }

    /**
     * Puts the operation at the head without executing it, so it runs on the next dequeue. Used to
     * resend a write the stack refused.
     */
    private synchronized void enqueueGattOperationWithPriority(GattOperation operation) {
        if (_bluetoothGatt == null) {
            return; // Gattオペレーションを実行するにはGattが不可欠なので処理を抜ける
        }
        _gattQueue.addFirst(operation);
    }

    /**
     * Clears the pending slot before running the next entry, and executeGattOperation fills it
     * again. With an empty queue the slot stays empty, so the next enqueue runs immediately.
     */
    private synchronized void dequeueGattOperation() {
        _gattOperationPending = null;
        if (!_gattQueue.isEmpty()) {
            executeGattOperation(Objects.requireNonNull(_gattQueue.poll()));
        }
    }

    /**
     * Cancels a scheduled dequeue, so the current pending operation blocks the queue until
     * resumeWriteOperation runs.
     */
    private void pauseWriteOperation() {
        TepraPrintLogger.d(TAG, "pauseWriteOperation");
        handler.removeCallbacks(resumeWriteOperation);
    }

    /**
     * Replaces any scheduled dequeue with one WRITE_INTERVAL_MS later. Repeated calls leave a
     * single dequeue that fires 35 ms after the last call.
     */
    private void resumeWriteOperation() {
        TepraPrintLogger.d(TAG, "resumeWriteOperation");
        handler.removeCallbacks(resumeWriteOperation);
        handler.postDelayed(resumeWriteOperation, WRITE_INTERVAL_MS);
    }

    /**
     * One shared Runnable instance, so removeCallbacks in pause and resume matches the task posted
     * earlier.
     */
    private final Runnable resumeWriteOperation = this::dequeueGattOperation;

    /**
     * Records the operation as pending before issuing it, so callbacks and dequeue see it. Each
     * Type maps to one execute method.
     */
    private void executeGattOperation(GattOperation operation) {
        TepraPrintLogger.d(TAG, "executeGattOperation: " + operation.type);
        _gattOperationPending = operation;
        switch (operation.getType()) {
            case WriteCharacteristic:
                executeWriteCharacteristic(operation.getCharacteristic());
                break;
            case WriteDescriptor:
                executeWriteDescriptor(operation.getDescriptor());
                break;
            case MtuRequest:
                // Decodes the two little-endian bytes stored by the MTU constructor: 247 is stored
                // as F7 00 and comes back as 247. The & 0xffff keeps sizes from 32768 to 65535
                // positive.
                executeMtuRequest(ByteBuffer.wrap(operation.getValue()).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void executeWriteCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] packet = _gattOperationPending.getValue();
        if (packet == null) {
            TepraPrintLogger.e(TAG, "Packet is null");
            return;
        }
        _totalWriteLength += packet.length;
        TepraPrintLogger.d(TAG, String.format(Locale.US, "Writing: %d Total: %d bytes: %s", packet.length, _totalWriteLength, TepraPrintUtil.toHexString(packet)));

        characteristic.setValue(packet);
        // Every packet sent through here, including the FC byte, is written without response.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // When the stack refuses the write, the same packet goes to the head of the queue. With
        // flow control on, a dequeue 35 ms later clears the pending slot and issues it again.
        if (!_bluetoothGatt.writeCharacteristic(characteristic)) {
            TepraPrintLogger.e(TAG, "Error writing characteristic: " + characteristic.getUuid());
            retryWriteCharacteristic(characteristic, packet);
            if (_flowControlOn) {
                resumeWriteOperation();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void executeWriteDescriptor(BluetoothGattDescriptor descriptor) {
        byte[] value = _gattOperationPending.getValue();
        if (value == null) {
            TepraPrintLogger.e(TAG, "Descriptor value is null");
            return;
        }
        descriptor.setValue(value);
        // A refused descriptor write advances the queue only for a characteristic still waiting
        // for notification setup; otherwise the slot stays pending.
        if (!_bluetoothGatt.writeDescriptor(descriptor)) {
            TepraPrintLogger.e(TAG, "Error writing descriptor: " + descriptor.getCharacteristic().getUuid() + " " + descriptor.getUuid());
            if (_pendingEnableNotifications.contains(descriptor.getCharacteristic())) {
                dequeueGattOperation();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void executeMtuRequest(int mtuSize) {
        // A refused MTU request advances the queue at once, because the request was not started
        // and onMtuChanged will not dequeue for it.
        if (!_bluetoothGatt.requestMtu(mtuSize)) {
            TepraPrintLogger.e(TAG, "MTU request error");
            dequeueGattOperation();
        }
    }

    /**
     * Public entry for any characteristic write. The bytes are copied into the queued operation.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        enqueueGattOperation(new GattOperation(characteristic, bytes));
    }

    public void retryWriteCharacteristic(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        TepraPrintLogger.d(TAG, "Retry writing characteristic");
        enqueueGattOperationWithPriority(new GattOperation(characteristic, bytes));
    }

    private void writeDescriptor(BluetoothGattDescriptor descriptor, byte[] bytes) {
        enqueueGattOperation(new GattOperation(descriptor, bytes));
    }

    /**
     * Queued like any other operation; its completion is handled in onMtuChanged.
     */
    public void requestMtu(int mtuSize) {
        enqueueGattOperation(new GattOperation(mtuSize));
    }

    /**
     * One queued GATT request: a characteristic write, a descriptor write, or an MTU request
     * carrying its size in two bytes.
     */
    private static class GattOperation {
        public enum Type {WriteCharacteristic, WriteDescriptor, MtuRequest}

        private Type type;
        private Object gattObject;
        private byte[] value;

        public GattOperation(Object gattObject, byte[] value) {
            this.gattObject = gattObject;
            // Any target that is not a characteristic is treated as a descriptor.
            type = gattObject instanceof BluetoothGattCharacteristic ? Type.WriteCharacteristic : Type.WriteDescriptor;
            // Copies the caller's array, so later changes to it do not alter the queued bytes. A
            // null value throws here.
            this.value = value.clone();
        }

        public GattOperation(int mtuSize) {
            type = Type.MtuRequest;
            // Stores the size as a little-endian short; gattObject stays null for this type.
            value = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) mtuSize).array();
        }

        public Type getType() {
            return type;
        }

        public BluetoothGattCharacteristic getCharacteristic() {
            return (BluetoothGattCharacteristic) gattObject;
        }

        public BluetoothGattDescriptor getDescriptor() {
            return (BluetoothGattDescriptor) gattObject;
        }

        public byte[] getValue() {
            return value;
        }
    }
}
