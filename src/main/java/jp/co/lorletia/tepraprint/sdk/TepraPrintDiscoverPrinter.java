/*
 * Finds label printers over Wi-Fi network service discovery, Wi-Fi Direct, classic Bluetooth and
 * BLE, and reports each match to a registered callback as a map of strings keyed by the
 * PRINTER_INFO_* constants. startDiscover takes a Wi-Fi multicast lock, starts DNS-SD listeners
 * for the configured service types and then Wi-Fi Direct, and starts one Bluetooth task chosen
 * from the connection-type set. While no network printer has been reported, a timer tears down and
 * restarts the DNS-SD listeners every period. Each source filters candidates against the model
 * names in _models, and every callback call is made while holding lockObject. stopDiscover raises
 * a flag that the background work checks, waits for a restart in progress, drops the callback and
 * then stops each source.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.lorletia.tepraprint.sdk.android.androidcore.DeviceManagerBLE;
import jp.co.lorletia.tepraprint.sdk.nsd.NsdManager;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

/**
 * Each instance carries the state of one discovery session, from startDiscover through
 * stopDiscover, and its background tasks run on several threads at once.
 */
public class TepraPrintDiscoverPrinter {
    /**
     * These keys name the entries of the maps passed to onFindPrinter and onRemovePrinter. Every
     * source fills all ten keys, with an empty string where it has no value; for example,
     * Bluetooth results have no host or port.
     */
    public static final String PRINTER_INFO_NAME = "name";
    public static final String PRINTER_INFO_TYPE = "type";
    public static final String PRINTER_INFO_DOMAIN = "domain";
    public static final String PRINTER_INFO_PRODUCT = "product";
    public static final String PRINTER_INFO_USBMDL = "usbmdl";
    public static final String PRINTER_INFO_HOST = "host";
    public static final String PRINTER_INFO_PORT = "port";
    public static final String PRINTER_INFO_SERIAL_NUMBER = "Serial Number";
    public static final String PRINTER_INFO_DEVICE_CLASS = "Device Class";
    public static final String PRINTER_INFO_DEVICE_STATUS = "Device Status";

    /**
     * Compared with getMajorDeviceClass and getDeviceClass in isSearchModelForBluetooth. A classic
     * device is accepted only when both values match, and getBTDeviceClass maps the second value
     * to "PRINTER".
     */
    public static final int BLUETOOTHCLASS_DEVICE_MAJOR_IMAGING = 1536;
    public static final int BLUETOOTHCLASS_DEVICE_PRINTER = 1664;
    /**
     * Number of attempts startDiscoverWifi makes to obtain the multicast lock before it gives up
     * on network discovery.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * The watchdog timer first fires this many milliseconds after the start and then repeats every
     * TIMER_PERIOD, so the checks fall at 8 s, 16 s, 24 s and so on.
     */
    private static final int TIMER_DELAY = 8000;
    private static final int TIMER_PERIOD = 8000;
    /**
     * Upper bound, in milliseconds, on how long stopDiscover polls for an in-flight restart to
     * finish.
     */
    private static final int RESTART_TIMEOUT = 10000;
    /**
     * A system property naming the address of the interface Bonjour discovery runs on, e.g. a
     * printer on this machine's loopback; unset, discovery runs on the Wi-Fi address.
     */
    public static final String DISCOVER_ADDRESS = "tepraprint.discover.address";

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Set by setCallback and cleared by stopDiscover. Every source checks it for null before it
     * builds a result, so nothing is reported once stopDiscover has cleared it.
     */
    private TepraPrintDiscoverPrinterCallback listener = null;


    /**
     * Assigned only in enableMulticastOnWifi. DiscoverBonjourTask reads the current Wi-Fi address
     * from it.
     */
    private WifiManager wifi;
    /**
     * Static, so one lock is shared by all instances. enableMulticastOnWifi returns early while it
     * is non-null, and disableMulticastOnWifi on any instance releases it and sets it back to
     * null.
     */
    private static WifiManager.MulticastLock lock;
    /**
     * DNS-SD service types passed to addServiceListener and removeServiceListener. When it stays
     * null, no service listener is added and the network path never reports a printer.
     */
    private String[] types;
    /**
     * Model names used to filter results, matched differently per source: exact equality with the
     * TXT "product" value for DNS-SD, a substring of the device name for Bluetooth and BLE, and
     * the reverse direction (the reported model as a substring of an entry) for Wi-Fi Direct.
     */
    private String[] _models;
    /**
     * Read by startDiscover to choose the sources to run and again by stopDiscover to choose the
     * Bluetooth task to stop, so it must not change between the two calls.
     */
    private EnumSet<TepraPrintDiscoverConnectionType> _connectionType;
    /**
     * Created lazily by DiscoverBonjourTask and reused while it is non-null. closeNsdManager
     * closes it and sets it to null, so the next run creates a fresh one.
     */
    private NsdManager dns;
    private BluetoothAdapter btAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private Context _context;
    /**
     * Created once by DiscoverWifiDirectTask. stopDiscover stops it and sets it to null.
     */
    private TepraPrintDiscoverPrinterWifiDirect mWifiDirectManager;
    /**
     * Created on the first Wi-Fi Direct run and kept across stop and start. getDeviceInformation
     * queries peers through it.
     */
    private TepraPrint tepraPrint;
    /**
     * MAC addresses of the Wi-Fi Direct printers already reported as found. It stops
     * addPeersDevice from reporting a printer twice and makes removePeersDevice ignore peers that
     * were never reported. DiscoverWifiDirectTask replaces it on each run.
     */
    private List<String> mListCache;
    private Timer timer;
    /**
     * Count of printers reported by serviceResolved since the last network start.
     * startDiscoverWifi resets it to zero, and the watchdog restarts discovery only while it is
     * zero.
     */
    private int mNotifyCount;
    /**
     * Volatile because the timer thread, the executors and the AsyncTask threads read it while the
     * caller's thread writes it.
     */
    private volatile boolean mStopDiscover;
    /**
     * True from the moment the watchdog decides to restart until DiscoverBonjourTask finishes, or
     * until a stop is noticed on the restart path. stopDiscover polls it before it tears anything
     * down.
     */
    private volatile boolean mRestarting;

    /**
     * Limits the BLE scan to advertisers of the DSPS service UUID, so scan results reach the
     * callback already narrowed by service.
     */
    private final ScanFilter scanFilter = new ScanFilter.Builder()
            .setServiceUuid(new ParcelUuid(DeviceManagerBLE.Uuid.DSPS_SERVICE))
            .build();
    private final List<ScanFilter> scanFilters = Collections.singletonList(scanFilter);
    private final ScanSettings scanSettings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .build();
    /**
     * Result of createAdapter. It is written only when a Bluetooth mode is selected, and each
     * Bluetooth task only logs when it is false.
     */
    private boolean isBluetoothSupported;
    /**
     * Of these three task fields, startDiscover creates only the one that matches the connection
     * types, and stopDiscover stops that same one using the same condition.
     */
    private DiscoverBluetoothTask discoverBluetoothTask;
    private DiscoverBluetoothAndBLETask discoverBluetoothAndBLETask;
    private DiscoverBLETask discoverBLETask;

    /**
     * Monitor held around every callback call. Results arrive from the broadcast receiver, the
     * executors, the BLE scan callback, the DNS-SD listener and Wi-Fi Direct, and this lock keeps
     * their calls to the callback from overlapping.
     */
    private Object lockObject = new Object();

    /**
     * Selects every connection type and the DNS-SD-supported model list, but sets no service
     * types, so the DNS-SD listeners are never added.
     */
    public TepraPrintDiscoverPrinter() {
        TepraPrintProductInformation productInformation = new TepraPrintProductInformation();
        _models = productInformation.getBonjourSupportModels();
        _connectionType = EnumSet.of(TepraPrintDiscoverConnectionType.ConnectionTypeAll);
    }

    /**
     * A null or empty types list leaves this.types null. A null or empty models list falls back to
     * the supported-model list. connectionType is stored as given and must not be null, because
     * startDiscover calls contains on it.
     */
    public TepraPrintDiscoverPrinter(List<String> types, List<String> models, EnumSet<TepraPrintDiscoverConnectionType> connectionType) {
        if (types != null && types.size() > 0) {
            this.types = types.toArray(new String[types.size()]);
        }
        if (models != null && models.size() > 0) {
            _models = models.toArray(new String[models.size()]);
        } else {
            TepraPrintProductInformation productInformation = new TepraPrintProductInformation();
            _models = productInformation.getBonjourSupportModels();

        }
        _connectionType = connectionType;
    }

    /**
     * Chains to the default constructor, so the model list and the all-connection-types setting
     * come from there.
     */
    public TepraPrintDiscoverPrinter(List<String> types) {
        this();
        if (types != null && types.size() > 0) {
            this.types = types.toArray(new String[types.size()]);
        }
    }

    public void setCallback(TepraPrintDiscoverPrinterCallback callback) {
        listener = callback;
    }



    /**
     * Stores the WifiManager in wifi, then creates one reference-counted lock and acquires it. A
     * NullPointerException is only printed, so callers learn of success by checking wifi and lock
     * afterwards.
     */
    public void enableMulticastOnWifi(Context context) {
        // nothing to do if there is no context or the lock already exists
        if (context == null || lock != null) return;

        wifi = (WifiManager)context.getSystemService(android.content.Context.WIFI_SERVICE);
        if (wifi == null) return;
        try {
            lock = wifi.createMulticastLock("Print SDK");
            lock.setReferenceCounted(true);
            lock.acquire();
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the lock only while it is held, and the finally block always sets the static lock
     * to null, so the next enable call creates a new lock. closeNsdManager calls this on every
     * restart.
     */
    public void disableMulticastOnWifi() {
        try {
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            lock = null;
        }
    }

    public void startDiscover(Context context) {

        // The flags are reset first so that a stop from an earlier session does not cancel the new
        // one. Network discovery starts before Bluetooth, and createAdapter runs before any
        // Bluetooth task because the tasks read isBluetoothSupported and btAdapter.
        TepraPrintLogger.d(TAG, "startDiscover: starting...");

        _context = context;
        mRestarting = false;
        mStopDiscover = false;
        // Runs synchronously on the caller's thread only up to lock acquisition. The DNS-SD and
        // Wi-Fi Direct work runs in AsyncTasks. The lock is taken even when the network type is
        // not selected.
        startDiscoverWifi(true);
        // Also kept for stopDiscover, which stops a Bluetooth task only when this was true.
        modeBluetooth = _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeAll)
                || _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBluetooth)
                || _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBLE);
        if (modeBluetooth) {
            isBluetoothSupported = createAdapter();
        }

        // Picks exactly one Bluetooth task. With All, or with both Bluetooth and BLE, the combined
        // task runs; otherwise only the matching task runs. For example, {Network, BLE} runs
        // DiscoverBLETask only, and {Network} runs none.
        if (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeAll)
            || (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBluetooth)
                && _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBLE)))
        {
            discoverBluetoothAndBLETask = new DiscoverBluetoothAndBLETask();
            discoverBluetoothAndBLETask.startTask();
        } else if (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBluetooth)) {
            discoverBluetoothTask = new DiscoverBluetoothTask();
            discoverBluetoothTask.startTask();
        } else if (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBLE)) {
            discoverBLETask = new DiscoverBLETask();
            discoverBLETask.startTask();
        }


        TepraPrintLogger.d(TAG, "startDiscover: started by " + _connectionType);
    }

    /**
     * When monitoring is true (called from startDiscover), runs DiscoverWifiTask, which chains to
     * Wi-Fi Direct, and installs the watchdog. When it is false (called from restartDiscoverWifi),
     * only DiscoverBonjourTask runs again. If the lock cannot be obtained, the method returns
     * before any listener or timer starts.
     */
    private void startDiscoverWifi(boolean monitoring) {

        // acquire MulticastLock
        boolean isAcquireMulticastLock = false;
        // Each attempt calls enableMulticastOnWifi again. Success requires both the WifiManager
        // and the static lock to be non-null after the call.
        for (int i = 0; i < RETRY_COUNT; i++) {
            enableMulticastOnWifi(_context);
            if ((wifi != null) && (lock != null)) {
                isAcquireMulticastLock = true;
                TepraPrintLogger.d(TAG, "startDiscoverWifi: MulticastLock acquire success");
                break;
            }
        }
        if (!isAcquireMulticastLock) {
            TepraPrintLogger.d(TAG, "startDiscoverWifi: MulticastLock acquire failure");
            return;
        }

        boolean modeNetwork =
                _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeAll)
                        || _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeNetwork);
        if (modeNetwork) {

            // Reset on both paths, so after every restart the watchdog again waits for a fresh
            // find.
            mNotifyCount = 0;

            if (monitoring) {
                TepraPrintLogger.d(TAG, "startDiscoverWifi: start discover Wi-Fi and Wi-Fi Direct");
                new DiscoverWifiTask().execute();
                // start TIMER
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. Example: if nothing is found, restarts happen
                        // at 8 s, 16 s and so on. Once serviceResolved raises mNotifyCount, this
                        // check fails on every later tick, because restarts are the only thing
                        // that resets the count.
                        if (mStopDiscover == false) {
                            if (mNotifyCount == 0) {
                                mRestarting = true;
                                restartDiscoverWifi();
                            }
                        }
                    }
                };
                timer.schedule(task, TIMER_DELAY, TIMER_PERIOD);
            } else {
                // Checked again because a stop may have arrived while the lock was being taken.
                // Clearing mRestarting ends stopDiscover's wait early.
                if (mStopDiscover == true) {
                    mRestarting = false;
                    return;
                }
                TepraPrintLogger.d(TAG, "startDiscoverWifi: start discover Bonjour");
                new DiscoverBonjourTask().execute();
            }
        }
    }

    /**
     * Runs on the watchdog's Timer thread. closeNsdManager releases the multicast lock and closes
     * dns before the restart, so startDiscoverWifi takes the lock again and DiscoverBonjourTask
     * builds a new dns.
     */
    private void restartDiscoverWifi() {
        TepraPrintLogger.d(TAG, "restartDiscoverWifi: restarting...");

        closeNsdManager();
        if (mStopDiscover == true) {
            mRestarting = false;
            return;
        }
        startDiscoverWifi(false);

        TepraPrintLogger.d(TAG, "restartDiscoverWifi: restarted");
    }

    /**
     * Runs the task on AsyncTask.THREAD_POOL_EXECUTOR, so it can run alongside other tasks instead
     * of queuing on the serial executor that execute() uses.
     */
    private <T> void executeAsyncTask(AsyncTask<T, ?, ?> asyncTask) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private <T> void executeAsyncTask(AsyncTask<T, ?, ?> asyncTask, T... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }




    /**
     * Returns false both when getDefaultAdapter throws and when the device has no Bluetooth
     * adapter (a null result).
     */
    private boolean createAdapter(){
        try {
            btAdapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception e) {
            TepraPrintLogger.w(TAG, "Can not get default bluetooth adapter", e);
            return false;
        }
        return (btAdapter != null);
    }

    /**
     * Reports bonded devices straight from the adapter without a radio scan. Devices without a
     * BluetoothClass are logged but skipped. Any exception, such as a missing permission, is
     * logged and ends the loop for all remaining devices.
     */
    private void getPairedDevices() {
        try {
            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    final BluetoothClass btc = device.getBluetoothClass();
                    final String status =  btc != null ? getBTDeviceClass(btc.getDeviceClass()) : "Unknown";

                    TepraPrintLogger.d(TAG, "Bluetooth Bonded Devices: Device name=" + device.getName() + ", MAC address=" + device.getAddress() + ", Device Class=" + status);

                    if ((btc != null) && (listener != null)) {
                        if (isSearchModelForBluetooth(device)) {
                            Map<String, String> printerInfo = makePrinterInfoFromBluetoothDevice(device);
                            synchronized (lockObject) {
                                listener.onFindPrinter(this, printerInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            TepraPrintLogger.w(TAG, "Can not get bonded devices", e);
        }
    }
    /**
     * A device matches only if its major class is 1536, its device class is 1664, and its name is
     * non-empty and contains any _models entry. Example: with the entry "AB12", the name "Label
     * AB12-3" matches and "Label AB1" does not.
     */
    private boolean isSearchModelForBluetooth(BluetoothDevice device) {
        boolean ret = false;

        BluetoothClass btc = device.getBluetoothClass();
        if (btc == null) {
            return ret;
        }
        int MajorDeviceClass = btc.getMajorDeviceClass();
        int DeviceClass = btc.getDeviceClass();
        String name = device.getName();
        if (MajorDeviceClass == BLUETOOTHCLASS_DEVICE_MAJOR_IMAGING && DeviceClass == BLUETOOTHCLASS_DEVICE_PRINTER) {
            if (TextUtils.isEmpty(name)) {
                return ret;
            }
            // name check
            for (int i = 0; i < _models.length; i++){
                if (name.indexOf(_models[i]) != -1 ) {
                    return  true;
                }
            }
        }
        return ret;
    }
    /**
     * The name is the advertised local name from the scan record. Apart from requiring a non-null
     * BluetoothClass, the decision rests on the name alone: any _models entry it contains gives
     * true.
     */
    private boolean isSearchModelForBLE(BluetoothDevice device, String name) {
        boolean ret = false;

        BluetoothClass btc = device.getBluetoothClass();
        if (btc == null) {
            return ret;
        }
        if (TextUtils.isEmpty(name)) {
            return ret;
        }
        // 事前にUUIDベースでの絞り込みを実施しているため、デバイス名のみによる判定
        for (String model: _models) {
            if (name.contains(model)) {
                return true;
            }
        }
        return ret;
    }

    /**
     * The model is the value of the first key in getSupportModels' iteration order that appears in
     * the device name. When the name is null or no key matches, the model falls back to the fixed
     * default. The MAC address goes under the serial-number key, and host and port stay empty.
     */
    private Map<String, String> makePrinterInfoFromBluetoothDevice(BluetoothDevice device) {
        final BluetoothClass btc = device.getBluetoothClass();
        final String status =  btc != null ? getBTDeviceClass(btc.getDeviceClass()) : "Unknown";

        final Map<String, String> res = new HashMap<>();
        res.put(PRINTER_INFO_NAME, (device.getName()!=null) ? device.getName() : "Unknown");
        res.put(PRINTER_INFO_DOMAIN, "local.");
        res.put(PRINTER_INFO_TYPE, "_pdl-datastream._bluetooth.");
        String modelName = "SR5500P";

        if (device.getName() != null) {
            TepraPrintProductInformation productInformation = new TepraPrintProductInformation();
            Map<String, String> checkUsbModels = productInformation.getSupportModels();
            Set<String> keys = checkUsbModels.keySet();
            for (String key : keys) {
                if (device.getName().indexOf(key) != -1 ) {
                    modelName = checkUsbModels.get(key);
                    break;
                }
            }
        }

        res.put(PRINTER_INFO_USBMDL, modelName);
        res.put(PRINTER_INFO_PRODUCT, modelName);
        res.put(PRINTER_INFO_HOST, "");
        res.put(PRINTER_INFO_PORT, "");
        res.put(PRINTER_INFO_SERIAL_NUMBER, device.getAddress());
        res.put(PRINTER_INFO_DEVICE_CLASS, status);
        // Bluetooth ステータスの取得は未実装のため以下は固定で空とする
        res.put(PRINTER_INFO_DEVICE_STATUS, "");
        TepraPrintLogger.d("TepraPrintDiscoverPrinter", "makePrinterInfoFromBluetoothDevice: " + res.toString());
        return res;
    }
    /**
     * Like the classic builder, except that the name comes from the scan record, the model
     * defaults to an empty string, and the device class comes from getBLEDeviceClass, so a name
     * that matches a model is reported as "PRINTER" whatever the class bits say.
     */
    private Map<String, String> makePrinterInfoFromBLEDevice(BluetoothDevice device, String name) {
        final BluetoothClass btc = device.getBluetoothClass();
        final String status =  btc != null ? getBLEDeviceClass(device, name) : "Unknown";

        final Map<String, String> res = new HashMap<>();
        res.put(PRINTER_INFO_NAME, (name!=null) ? name : "Unknown");
        res.put(PRINTER_INFO_DOMAIN, "local.");
        res.put(PRINTER_INFO_TYPE, "_pdl-datastream._ble.");
        String modelName = "";

        if (name != null) {
            TepraPrintProductInformation productInformation = new TepraPrintProductInformation();
            Map<String, String> checkUsbModels = productInformation.getSupportModels();
            Set<String> keys = checkUsbModels.keySet();
            for (String key : keys) {
                if (name.indexOf(key) != -1 ) {
                    modelName = checkUsbModels.get(key);
                    break;
                }
            }
        }

        res.put(PRINTER_INFO_USBMDL, modelName);
        res.put(PRINTER_INFO_PRODUCT, modelName);
        res.put(PRINTER_INFO_HOST, "");
        res.put(PRINTER_INFO_PORT, "");
        res.put(PRINTER_INFO_SERIAL_NUMBER, device.getAddress());
        res.put(PRINTER_INFO_DEVICE_CLASS, status);
        // Bluetooth ステータスの取得は未実装のため以下は固定で空とする
        res.put(PRINTER_INFO_DEVICE_STATUS, "");
        TepraPrintLogger.d("TepraPrintDiscoverPrinter", "makePrinterInfoFromBLEDevice: " + res.toString());
        return res;
    }

    /**
     * Maps a getDeviceClass value to the name of its constant for logging and for the device-class
     * entry. The project value 1664 maps to "PRINTER", and any value not listed maps to "UNKNOWN".
     */
    private String getBTDeviceClass(int status) {
        String s;
        switch (status) {
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER: s = "AUDIO_VIDEO_CAMCORDER"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO: s = "AUDIO_VIDEO_CAR_AUDIO"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE: s = "AUDIO_VIDEO_HANDSFREE"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES: s = "AUDIO_VIDEO_HEADPHONES"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO: s = "AUDIO_VIDEO_HIFI_AUDIO"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER: s = "AUDIO_VIDEO_LOUDSPEAKER"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE: s = "AUDIO_VIDEO_MICROPHONE"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO: s = "AUDIO_VIDEO_PORTABLE_AUDIO"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX: s = "AUDIO_VIDEO_SET_TOP_BOX"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED: s = "AUDIO_VIDEO_UNCATEGORIZED"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_VCR: s = "AUDIO_VIDEO_VCR"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA: s = "AUDIO_VIDEO_VIDEO_CAMERA"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING: s = "AUDIO_VIDEO_VIDEO_CONFERENCING"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER: s = "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY: s = "AUDIO_VIDEO_VIDEO_GAMING_TOY"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR: s = "AUDIO_VIDEO_VIDEO_MONITOR"; break;
            case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET: s = "AUDIO_VIDEO_WEARABLE_HEADSET"; break;
            case BluetoothClass.Device.COMPUTER_DESKTOP: s = "COMPUTER_DESKTOP"; break;
            case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA: s = "COMPUTER_HANDHELD_PC_PDA"; break;
            case BluetoothClass.Device.COMPUTER_LAPTOP: s = "COMPUTER_LAPTOP"; break;
            case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA: s = "COMPUTER_PALM_SIZE_PC_PDA"; break;
            case BluetoothClass.Device.COMPUTER_SERVER: s = "COMPUTER_SERVER"; break;
            case BluetoothClass.Device.COMPUTER_UNCATEGORIZED: s = "COMPUTER_UNCATEGORIZED"; break;
            case BluetoothClass.Device.COMPUTER_WEARABLE: s = "COMPUTER_WEARABLE"; break;
            case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE: s = "HEALTH_BLOOD_PRESSURE"; break;
            case BluetoothClass.Device.HEALTH_DATA_DISPLAY: s = "HEALTH_DATA_DISPLAY"; break;
            case BluetoothClass.Device.HEALTH_GLUCOSE: s = "HEALTH_GLUCOSE"; break;
            case BluetoothClass.Device.HEALTH_PULSE_OXIMETER: s = "HEALTH_PULSE_OXIMETER"; break;
            case BluetoothClass.Device.HEALTH_PULSE_RATE: s = "HEALTH_PULSE_RATE"; break;
            case BluetoothClass.Device.HEALTH_THERMOMETER: s = "HEALTH_THERMOMETER"; break;
            case BluetoothClass.Device.HEALTH_UNCATEGORIZED: s = "HEALTH_UNCATEGORIZED"; break;
            case BluetoothClass.Device.HEALTH_WEIGHING: s = "HEALTH_WEIGHING"; break;
            case BluetoothClass.Device.PHONE_CELLULAR: s = "PHONE_CELLULAR"; break;
            case BluetoothClass.Device.PHONE_CORDLESS: s = "PHONE_CORDLESS"; break;
            case BluetoothClass.Device.PHONE_ISDN: s = "PHONE_ISDN"; break;
            case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY: s = "PHONE_MODEM_OR_GATEWAY"; break;
            case BluetoothClass.Device.PHONE_SMART: s = "PHONE_SMART"; break;
            case BluetoothClass.Device.PHONE_UNCATEGORIZED: s = "PHONE_UNCATEGORIZED"; break;
            case BluetoothClass.Device.TOY_CONTROLLER: s = "TOY_CONTROLLER"; break;
            case BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE: s = "TOY_DOLL_ACTION_FIGURE"; break;
            case BluetoothClass.Device.TOY_GAME: s = "TOY_GAME"; break;
            case BluetoothClass.Device.TOY_ROBOT: s = "TOY_ROBOT"; break;
            case BluetoothClass.Device.TOY_UNCATEGORIZED: s = "TOY_UNCATEGORIZED"; break;
            case BluetoothClass.Device.TOY_VEHICLE: s = "TOY_VEHICLE"; break;
            case BluetoothClass.Device.WEARABLE_GLASSES: s = "WEARABLE_GLASSES"; break;
            case BluetoothClass.Device.WEARABLE_HELMET: s = "WEARABLE_HELMET"; break;
            case BluetoothClass.Device.WEARABLE_JACKET: s = "WEARABLE_JACKET"; break;
            case BluetoothClass.Device.WEARABLE_PAGER: s = "WEARABLE_PAGER"; break;
            case BluetoothClass.Device.WEARABLE_UNCATEGORIZED: s = "WEARABLE_UNCATEGORIZED"; break;
            case BluetoothClass.Device.WEARABLE_WRIST_WATCH: s = "WEARABLE_WRIST_WATCH"; break;
            case BLUETOOTHCLASS_DEVICE_PRINTER: s = "PRINTER"; break;
            default: s = "UNKNOWN"; break;
        }
        return s;
    }
    /**
     * The else branch calls getBluetoothClass again without a null check, so this method relies on
     * its caller, which invokes it only after seeing a non-null class.
     */
    private String getBLEDeviceClass(BluetoothDevice device, String name) {
        String s;
        if (isSearchModelForBLE(device, name)) {
            s = "PRINTER";
        } else {
            int status = device.getBluetoothClass().getDeviceClass();
            s = getBTDeviceClass(status);
        }
        return s;
    }


    /**
     * Cancels a running inquiry so that startDiscovery begins a fresh one. Devices found arrive as
     * ACTION_FOUND broadcasts, so both callers register the receiver before they call this.
     */
    private void doDiscovery() {
        try {
            if (btAdapter.isDiscovering()) {
                btAdapter.cancelDiscovery();
            }

            btAdapter.startDiscovery();
        } catch (Exception e) {
            TepraPrintLogger.w(TAG, "Can not start discovery", e);
        }
    }

    /**
     * Works in the opposite direction to the Bluetooth check: the reported model must be a
     * substring of some entry. Example: with the entry "AB12 Pro", the model "AB12" matches and
     * "AB12X" does not. An empty or null model gives false.
     */
    private boolean isSearchModelForWifiDirect(String modelName) {
        boolean ret = false;

        if (TextUtils.isEmpty(modelName)) {
            return ret;
        }
        // name check
        for (int i = 0; i < _models.length; i++){
            if (_models[i].indexOf(modelName) != -1 ) {
                return  true;
            }
        }
        return ret;
    }

    // Wi-Fi Direct のデバイス情報取得
    private synchronized Map<String, String> getDeviceInformation(Map<String, String> printerInfo) {
        // Synchronized on the instance because setPrinterInformation followed by
        // getDeviceInformation is a two-step use of the shared tepraPrint, and concurrent add and
        // remove calls must not interleave between the steps. Returns null when no Wi-Fi Direct
        // run has created tepraPrint.
        Map<String, String> deviceInfo = null;

        if (tepraPrint != null) {
            tepraPrint.setPrinterInformation(printerInfo);
            deviceInfo = tepraPrint.getDeviceInformation();
        }
        return deviceInfo;
    }
    /**
     * Notifies only for a MAC not yet cached whose queried model passes
     * isSearchModelForWifiDirect, and caches the MAC inside the same lock as the callback. When
     * the device-information query returns null, nothing is cached, so a later report of the same
     * peer queries it again. mListCache must already exist, which DiscoverWifiDirectTask ensures
     * before it starts Wi-Fi Direct.
     */
    protected void addPeersDevice(String device, String ip, String mac, String type, int status) {

        TepraPrintLogger.d(TAG, "Wi-Fi Direct: add peers device - Device name=" + device + ", IP address=" + ip + ", MAC address=" + mac + ", Device Type=" + type + ", Device Status=" + status);

        if (!mListCache.contains(mac)) {
            Map<String, String> printerInfo = makePrinterInfoFromWifiP2pDevice(device, ip, mac, type, status);
            Map<String, String> deviceInfo = getDeviceInformation(printerInfo);
            if (deviceInfo != null) {
                String modelName = deviceInfo.get(PRINTER_INFO_USBMDL);
                String friendlyName = deviceInfo.get(PRINTER_INFO_NAME);
                if ((listener != null) && (isSearchModelForWifiDirect(modelName))) {
                    if (!TextUtils.isEmpty(modelName)) {
                        printerInfo.put(PRINTER_INFO_USBMDL, modelName);
                    }
                    synchronized (lockObject) {
                        TepraPrintLogger.d(TAG, "Wi-Fi Direct: notify found printer - " + device + "/" + mac);
                        listener.onFindPrinter(this, printerInfo);
                        mListCache.add(mac);
                    }
                }
            }
        }
    }
    /**
     * Mirror of addPeersDevice. Only a cached MAC can produce a removal, and it queries the device
     * again; if that query returns null or the model fails the filter, the MAC stays cached.
     */
    protected void removePeersDevice(String device, String ip, String mac, String type, int status) {

        TepraPrintLogger.d(TAG, "Wi-Fi Direct: remove peers device - Device name=" + device + ", IP address=" + ip + ", MAC address=" + mac + ", Device Type=" + type + ", Device Status=" + status);

        if (mListCache.contains(mac)) {
            Map<String, String> printerInfo = makePrinterInfoFromWifiP2pDevice(device, ip, mac, type, status);
            Map<String, String> deviceInfo = getDeviceInformation(printerInfo);
            if (deviceInfo != null) {
                String modelName = deviceInfo.get(PRINTER_INFO_USBMDL);
                String friendlyName = deviceInfo.get(PRINTER_INFO_NAME);
                if ((listener != null) && (isSearchModelForWifiDirect(modelName))) {
                    if (!TextUtils.isEmpty(modelName)) {
                        printerInfo.put(PRINTER_INFO_USBMDL, modelName);
                    }
                    synchronized (lockObject) {
                        TepraPrintLogger.d(TAG, "Wi-Fi Direct: notify remove printer - " + device + "/" + mac);
                        listener.onRemovePrinter(this, printerInfo);
                        mListCache.remove(mac);
                    }
                }
            }
        }
    }

    /**
     * Unlike the Bluetooth builders, the product entry holds the device name rather than the
     * model, the host holds the peer IP, the device class holds the type string, and the status
     * holds the integer as decimal text.
     */
    private Map<String, String> makePrinterInfoFromWifiP2pDevice(String device, String ip, String mac, String type, int status) {

        final Map<String, String> res = new HashMap<String, String>();
        res.put(PRINTER_INFO_NAME, (device!=null) ? device : "Unknown");
        res.put(PRINTER_INFO_DOMAIN, "local.");
        res.put(PRINTER_INFO_TYPE, "_pdl-datastream._wifidirect.");
        String modelName = "TEPRA PRO SR5900P";
        if (device != null) {
            TepraPrintProductInformation productInformation = new TepraPrintProductInformation();
            Map<String, String> checkUsbModels = productInformation.getSupportModels();

            Set<String> keys = checkUsbModels.keySet();
            for (String key : keys) {
                if (device.indexOf(key) != -1) {
                    modelName = checkUsbModels.get(key);
                    break;
                }
            }
        }
        res.put(PRINTER_INFO_USBMDL, modelName);
        res.put(PRINTER_INFO_PRODUCT, device);
        res.put(PRINTER_INFO_HOST, ip);
        res.put(PRINTER_INFO_PORT, "");
        res.put(PRINTER_INFO_SERIAL_NUMBER, mac);
        res.put(PRINTER_INFO_DEVICE_CLASS, type);
        res.put(PRINTER_INFO_DEVICE_STATUS, String.valueOf(status));
        TepraPrintLogger.d("TepraPrintDiscoverPrinter", "makePrinterInfoFromWifiP2pDevice: " + res.toString());
        return res;
    }

//    ######################## STOP DISCOVER PROCESS ########################
    public void stopDiscover() {
        // The order matters: the flag is set first so that the timer and the tasks see it, then
        // any in-flight restart is awaited, then the callback is dropped, and then each source is
        // stopped. The wait polls every 100 ms for up to 10 s and blocks the calling thread
        // meanwhile.
        TepraPrintLogger.d(TAG, "stopDiscover is called - restarting=" + mRestarting);

        mStopDiscover = true;
        // retartなどが終わってから、stopを実行する
        if (timer != null) {
            // Cancelling the timer prevents a new restart, but a restart already running on the
            // timer thread is handled by the wait below.
            timer.cancel();
            timer = null;
        }
        long startTime = System.currentTimeMillis();
        while(true) {
            if (mRestarting == false) {
                break;
            }
            if ((System.currentTimeMillis() - startTime) > RESTART_TIMEOUT) {
                break;
            }

            try{Thread.sleep(100);}catch(Exception e){}
        }
        TepraPrintLogger.d(TAG, "stopDiscover: stopping...");

        // Cleared before the sources are torn down, so events that arrive during teardown are not
        // reported.
        listener = null;

        if (mWifiDirectManager != null) {
            mWifiDirectManager.stopDiscover();
            mWifiDirectManager = null;
        }

        // Uses the same condition as startDiscover to reach the one task it created.
        if (modeBluetooth) {
            if (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeAll)
                    || (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBluetooth)
                    && _connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBLE))) {
                discoverBluetoothAndBLETask.stopTask();
            } else if (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBluetooth)) {
                discoverBluetoothTask.stopTask();
            } else if (_connectionType.contains(TepraPrintDiscoverConnectionType.ConnectionTypeBLE)) {
                discoverBLETask.stopTask();
            }
            // Each stopTask copies btAdapter into a local before this assignment, and its queued
            // cleanup uses that copy.
            btAdapter = null;
        }

        // closeNsdManager runs on an AsyncTask thread, so stopDiscover returns without waiting for
        // the DNS-SD shutdown. The "stopped" log below can appear before the "closed" one.
        new AsyncTask<Object, Object, Object>(){
            @Override
            protected Object doInBackground(Object... params) {
                closeNsdManager();
                return null;
            }
            @Override
            protected void onPostExecute(Object result){
                TepraPrintLogger.d("TepraPrintDiscoverPrinter", "stopDiscover: NsdManager closed");
            }
        }.execute();

        TepraPrintLogger.d(TAG, "stopDiscover: stopped");
    }

    /**
     * The multicast lock is released first, even when dns is null. The listener is then removed
     * for each configured type, registrations are dropped, and dns is closed and set to null so
     * the next DiscoverBonjourTask creates a new one.
     */
    private void closeNsdManager() {
        disableMulticastOnWifi();
        if (dns != null) {
            if (types != null){
                for (int i=0; i < types.length; i++) {
                    dns.removeServiceListener(types[i], serviceListener);
                }
            }
            dns.unregisterAllServices();
            dns.close();
            dns = null;
        }
    }

    /**
     * Requires an exact, case-sensitive match between the TXT "product" value and an entry of
     * _models. A null _models accepts every product. Example: an empty product left by a failed
     * parse is rejected unless "" is itself an entry.
     */
    private boolean isSearchModel(String name) {
        boolean ret = false;
        if (_models != null) {
            if (Arrays.asList(_models).contains(name)) {
                ret = true;
            }
        } else {
            ret = true;
        }
        return ret;
    }


    /**
     * One receiver shared by both classic tasks. It handles ACTION_FOUND for unbonded devices and
     * only logs when discovery finishes.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // getBondedDevices() にて取得しているため、ペアリング済みデバイスを除去
                    return;
                }
                BluetoothClass btc = device.getBluetoothClass();
                final String status =  btc != null ? getBTDeviceClass(btc.getDeviceClass()) : "Unknown";
                TepraPrintLogger.d(TAG, "BluetoothDevice.ACTION_FOUND: Device name=" + device.getName() + ", MAC address=" + device.getAddress() + ", Device Class=" + status);

                // Devices that report no BluetoothClass are logged above but never reported.
                if ((btc != null) && (listener != null)) {
                    if (isSearchModelForBluetooth(device)) {
                            Map<String, String> printerInfo = makePrinterInfoFromBluetoothDevice(device);
                            synchronized (lockObject) {
                                listener.onFindPrinter(TepraPrintDiscoverPrinter.this, printerInfo);
                            }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                TepraPrintLogger.d(TAG, "BluetoothDevice.ACTION_DISCOVERY_FINISHED");
            }
        }
    };

    /**
     * A single instance serves every type, and it must be the same instance passed to
     * removeServiceListener in closeNsdManager.
     */
    private ServiceListener serviceListener = new ServiceListener() {

        @Override
        public void serviceAdded(ServiceEvent ev) {
            TepraPrintLogger.d("TepraPrintDiscoverPrinter", "Service Added: name:" + ev.getName() +
                    " type:" + ev.getType());

            if (dns != null) {
                // Added events carry no address or TXT data, so resolution is requested here; only
                // serviceResolved builds a found-printer map.
                dns.requestServiceInfo(ev.getType(), ev.getName(), 1L);
            }

        }

        @Override
        public void serviceRemoved(ServiceEvent ev) {
            String host = null;
            InetAddress[] inetAddrs = ev.getInfo().getInetAddresses();
            if ((inetAddrs != null) && (inetAddrs.length > 0)) {
                host = inetAddrs[0].getHostAddress();
            }

            String product ="";
            String usb_MDL = "";
            try {
                product = parseServiceInfo(ev.getInfo().getTextBytes(), "product");
                usb_MDL = parseServiceInfo(ev.getInfo().getTextBytes(), "usb_MDL");
            } catch (Exception e) {
            }
            TepraPrintLogger.d("TepraPrintDiscoverPrinter", "Service Removed: name:" + ev.getInfo().getName() +
                    " host:" + host +
                    " port:" + ev.getInfo().getPort() +
                    " type:" + ev.getInfo().getType() +
                    " domain:" + ev.getInfo().getDomain() +
                    " product:" + product +
                    " usb_MDL:" + usb_MDL);
            if (listener != null) {
                final Map<String, String> printerInfo = new HashMap<String, String>();
                printerInfo.put(PRINTER_INFO_NAME, ev.getInfo().getName());
                printerInfo.put(PRINTER_INFO_PRODUCT, product);
                printerInfo.put(PRINTER_INFO_USBMDL, usb_MDL);
                printerInfo.put(PRINTER_INFO_HOST, host);
                printerInfo.put(PRINTER_INFO_PORT, String.valueOf(ev.getInfo().getPort()));
                printerInfo.put(PRINTER_INFO_TYPE, ev.getInfo().getType());
                printerInfo.put(PRINTER_INFO_DOMAIN, ev.getInfo().getDomain());
                printerInfo.put(PRINTER_INFO_SERIAL_NUMBER, "");
                printerInfo.put(PRINTER_INFO_DEVICE_CLASS, "");
                printerInfo.put(PRINTER_INFO_DEVICE_STATUS, "");

                // the event's service name is also put as a key, with a null value
                printerInfo.put(ev.getName(), null);

                synchronized (lockObject) {
                    listener.onRemovePrinter(TepraPrintDiscoverPrinter.this, printerInfo);
                }
            }
        }

        @Override
        public void serviceResolved(ServiceEvent ev) {
            String host = null;
            InetAddress[] inetAddrs = ev.getInfo().getInetAddresses();
            if ((inetAddrs != null) && (inetAddrs.length > 0)) {
                host = inetAddrs[0].getHostAddress();
            }

            String product ="";
            String usb_MDL = "";
            try {
                product = parseServiceInfo(ev.getInfo().getTextBytes(), "product");
                usb_MDL = parseServiceInfo(ev.getInfo().getTextBytes(), "usb_MDL");
            } catch (Exception e) {
            }
            TepraPrintLogger.d("TepraPrintDiscoverPrinter", "Service Resolved: name:" + ev.getInfo().getName() +
                    " host:" + host +
                    " port:" + ev.getInfo().getPort() +
                    " type:" + ev.getInfo().getType() +
                    " domain:" + ev.getInfo().getDomain() +
                    " product:" + product +
                    " usb_MDL:" + usb_MDL );
            if ((listener != null) && (isSearchModel(product))) {
                Map<String, String> printerInfo = new HashMap<String, String>();
                printerInfo.put(PRINTER_INFO_NAME, ev.getInfo().getName());
                printerInfo.put(PRINTER_INFO_PRODUCT, product);
                printerInfo.put(PRINTER_INFO_USBMDL, usb_MDL);
                printerInfo.put(PRINTER_INFO_HOST, host);
                printerInfo.put(PRINTER_INFO_PORT, String.valueOf(ev.getInfo().getPort()));
                printerInfo.put(PRINTER_INFO_TYPE, ev.getInfo().getType());
                printerInfo.put(PRINTER_INFO_DOMAIN, ev.getInfo().getDomain());
                printerInfo.put(PRINTER_INFO_SERIAL_NUMBER, "");
                printerInfo.put(PRINTER_INFO_DEVICE_CLASS, "");
                printerInfo.put(PRINTER_INFO_DEVICE_STATUS, "");

                synchronized (lockObject) {
                    listener.onFindPrinter(TepraPrintDiscoverPrinter.this, printerInfo);
                }
                // A found printer stops the watchdog from restarting Bonjour.
                mNotifyCount++;
            }

        }

        /**
         * Parses TXT record bytes made of length-prefixed "key=value" entries.
         *
         * @param serviceInfo service information as bytes.
         * @param key requested attribute name.
         * @return the attribute value, or an empty string if not found
         */
        private String parseServiceInfo(byte[] serviceInfo, String key) {
            // Each entry is one length byte (read as 0–255 through & 0xFF) followed by that many
            // UTF-8 bytes. Example: a length byte of 5 followed by "ab=cd" gives the key "ab" and
            // the value "cd", and index advances by 6. Entries without '=' are skipped, a later
            // duplicate key overwrites an earlier one, and a length running past the end throws,
            // which both callers catch.
            String value = "";
            int len;
            int index = 0;
            Map findMap = new HashMap();

            while ( index < serviceInfo.length ) {
                len = serviceInfo[index] & 0xFF;
                String val = new String(serviceInfo, index+1, len, StandardCharsets.UTF_8);
                int separateIndex  = val.indexOf("=");
                if (separateIndex != -1) {
                    String name = val.substring(0,separateIndex);
                    String setVal = val.substring(separateIndex+1);
                    findMap.put(name,setVal);
                }
                index += len+1;
            }
            if ( findMap.containsKey(key)) {
                value = (String)findMap.get(key);
            }
            return value;
        }
    };


//#################################### CLASS ####################################

    public class DiscoverBonjourTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... vals) {
            try {
                // Builds the IPv4 address from WifiInfo's int in low-byte-first order. Example:
                // 0x0101A8C0 becomes the bytes C0, A8, 01, 01, that is 192.168.1.1. When the
                // DISCOVER_ADDRESS property is set, it replaces this address, but the log below
                // still shows the Wi-Fi one.
                WifiInfo wifiinfo = wifi.getConnectionInfo();
                int intaddr = wifiinfo.getIpAddress();
                byte[] byteaddr = new byte[] { (byte)(intaddr & 0xff), (byte)(intaddr >> 8 & 0xff),
                        (byte)(intaddr >> 16 & 0xff), (byte)(intaddr >> 24 & 0xff) };
                // The system property DISCOVER_ADDRESS, when set, names the interface address
                // Bonjour runs on instead of the Wi-Fi one.
                String address = System.getProperty(DISCOVER_ADDRESS);
                InetAddress addr = (address != null) ? InetAddress.getByName(address) : InetAddress.getByAddress(byteaddr);
                // Checked after the address lookup so that a stop arriving during it creates no
                // listener. Clearing mRestarting here also ends stopDiscover's wait.
                if (mStopDiscover == true) {
                    mRestarting = false;
                    return null;
                }
                TepraPrintLogger.d("TepraPrintDiscoverPrinter", "start discover Wi-Fi: IP address=" + Formatter.formatIpAddress(intaddr));

                // Reuses an existing dns. Any failure above is logged, and the loop below still
                // runs against whatever dns holds.
                if (dns == null) {
                    dns = new NsdManager(addr);
                }
                TepraPrintLogger.d("TepraPrintDiscoverPrinter", "start discover Wi-Fi: Bonjour started");
            } catch (Exception e1) {
                TepraPrintLogger.w("TepraPrintDiscoverPrinter", "", e1);
            }

            // With no types or no dns, no listener is added. mRestarting is cleared on every path
            // that reaches the end.
            if (types != null) {
                for (int i = 0; i < types.length; i++) {
                    if (dns != null) {
                        dns.addServiceListener(types[i], serviceListener);
                    }
                }
            }
            mRestarting = false;
            return null;
        }

    }


    /**
     * The background work is identical to DiscoverBonjourTask. onPostExecute runs on the main
     * thread after it, so Wi-Fi Direct starts only after the DNS-SD setup returns, and only on the
     * first start, never on a watchdog restart.
     */
    public class DiscoverWifiTask extends DiscoverBonjourTask {
        @Override
        protected void onPostExecute(Object result) {
            // execute() queues on AsyncTask's process-wide serial executor, so this task,
            // DiscoverBonjourTask and the close task in stopDiscover run one after another, and
            // the one-second sleep below delays tasks queued behind it.
            new DiscoverWifiDirectTask().execute();
        }
    }
    // Wi-Fi Direct のプリンタ探索開始処理
    public class DiscoverWifiDirectTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... vals) {
            // The stop check comes after the delay, so a stop during the sleep prevents Wi-Fi
            // Direct from starting. The cache is replaced on each run, so peers reported earlier
            // can be reported again.
            try{Thread.sleep(1000);}catch(Exception e){}
            if (mStopDiscover) {
                return null;
            }
            if (tepraPrint == null) {
                tepraPrint = new TepraPrint(_context);
            }
            if (mListCache != null) {
                mListCache.clear();
                mListCache = null;
            }
            mListCache = new ArrayList<>();

            // The manager is created once and reused. A constructor failure is logged and skips
            // startDiscover, leaving mWifiDirectManager null.
            if (mWifiDirectManager == null) {
                try {
                    mWifiDirectManager = new TepraPrintDiscoverPrinterWifiDirect(_context, TepraPrintDiscoverPrinter.this);
                } catch (Exception e) {
                    TepraPrintLogger.w("TepraPrintDiscoverPrinter", "", e);
                    return null;
                }
            }
            mWifiDirectManager.startDiscover();
            TepraPrintLogger.d("TepraPrintDiscoverPrinter", "start discover Wi-Fi Direct");

            return null;
        }
    }

    /**
     * A single-thread executor runs the start job and the later stop job in submission order.
     * After stopTask shuts it down, isShutdown is true and startTask does nothing, so each
     * instance serves only one session.
     */
    public class DiscoverBluetoothTask {

        private ExecutorService executorService;

        public DiscoverBluetoothTask(){
            executorService = Executors.newSingleThreadExecutor();
        }

        public void startTask() {
            try {
                if (!executorService.isShutdown()) {
                    TepraPrintLogger.d(TAG, "DiscoverBluetoothTask: started");
                    executorService.submit(() -> {
                        // The one-second delay runs on the executor thread, not on the caller's
                        // thread.
                        try{Thread.sleep(1000);}catch(Exception e){}
                        try {
                            if (!isBluetoothSupported) {
                                TepraPrintLogger.d("TepraPrintDiscoverPrinter", "Bluetooth is not available");
                            } else if ((btAdapter != null) && (btAdapter.isEnabled())) {
                                // The same receiver is registered under two filters, and the one
                                // unregisterReceiver call in stopTask removes both. Registration
                                // comes before getPairedDevices and doDiscovery so that no
                                // ACTION_FOUND broadcast is missed.
                                IntentFilter filterAction_Found = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    _context.registerReceiver(receiver, filterAction_Found, Context.RECEIVER_EXPORTED);
                                } else {
                                    _context.registerReceiver(receiver, filterAction_Found);
                                }
                                IntentFilter filterAction_Discovery = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    _context.registerReceiver(receiver, filterAction_Discovery, Context.RECEIVER_EXPORTED);
                                } else {
                                    _context.registerReceiver(receiver, filterAction_Discovery);
                                }

                                getPairedDevices();

                                doDiscovery();
                                TepraPrintLogger.d("TepraPrintDiscoverPrinter", "start discover Bluetooth");
                            } else {
                                TepraPrintLogger.e("TepraPrintDiscoverPrinter", "Bluetooth is not enabled");
                            }
                        } catch (Exception e1) {
                            TepraPrintLogger.w("TepraPrintDiscoverPrinter", "", e1);
                        }
                    });
                }
            } catch (Exception e) {
                return;
            }
        }

        /**
         * The adapter is copied now because stopDiscover sets btAdapter to null right after this
         * returns. The cleanup is queued behind the start job, and shutdown still lets it run.
         * Unregistering a receiver that was never registered, as when Bluetooth was off, throws
         * and is only logged.
         */
        public void stopTask() {
            final BluetoothAdapter adapter = btAdapter;
            try {
                if (!executorService.isShutdown()) {
                    executorService.submit(() -> {
                        try {
                            if ((adapter != null) && adapter.isDiscovering()) {
                                adapter.cancelDiscovery();
                            }
                        } catch (Exception e) {
                            TepraPrintLogger.e(TAG, "BluetoothStopError: " + e.getMessage());
                        } finally {
                            try {
                                _context.unregisterReceiver(receiver);
                            } catch (Exception e) {
                                TepraPrintLogger.w(TAG, "ReceiverUnregisterError: " + e.getMessage());
                            }
                        }
                        TepraPrintLogger.d(TAG, "DiscoverBluetoothTask: stopped");
                    });
                }
                executorService.shutdown();
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Set by startDiscover and read by stopDiscover to decide whether any Bluetooth task has to be
     * stopped.
     */
    private boolean modeBluetooth = false;

    // Bluetooth と BLE のプリンタ探索クラス
    public class DiscoverBluetoothAndBLETask {

        /**
         * Length of the BLE-only phase in milliseconds. After it, the BLE scan stops and classic
         * discovery starts on handlerThread.
         */
        private static final int BLE_SCAN_PERIOD = 10000;
        private ExecutorService executorService;
        /**
         * Runs the delayed switch from BLE to classic discovery on a thread of its own, so the
         * executor is free to take the stop job.
         */
        private Handler handler;
        private HandlerThread handlerThread;
        private DiscoverBLETask mDiscoverBLETask;
        /**
         * Becomes true only once the delayed switch has registered the receiver. A stop inside the
         * first 10 s therefore skips unregisterReceiver, which would otherwise throw.
         */
        private volatile boolean isReceiverRegistered = false;

        public DiscoverBluetoothAndBLETask(){
            executorService = Executors.newSingleThreadExecutor();
            // The thread starts as soon as the task is constructed and ends only through
            // quitSafely in stopTask.
            handlerThread = new HandlerThread(this.getClass().getSimpleName());
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        public void startTask() {
            try {
                if (!executorService.isShutdown()) {
                    TepraPrintLogger.d(TAG, "DiscoverBluetoothAndBLETask: started");

                    executorService.submit(() -> {
                        try {
                            if (!isBluetoothSupported) {
                                TepraPrintLogger.d(TAG, "Bluetooth is not available");
                            } else if ((btAdapter != null) && (btAdapter.isEnabled())) {
                                // Bonded devices are reported first. The BLE scan then runs
                                // through a nested DiscoverBLETask that has its own executor and
                                // shares the outer bluetoothLeScanner field.
                                getPairedDevices();

                                mDiscoverBLETask = new DiscoverBLETask();
                                mDiscoverBLETask.startTask();

                                // after the BLE scan period, switch to classic Bluetooth discovery
                                handler.postDelayed(() -> {
                                    // Runs on handlerThread once BLE_SCAN_PERIOD has elapsed.
                                    // Stopping the nested task also shuts down its executor, and
                                    // the receiver is registered before doDiscovery so that
                                    // classic results are caught.
                                    mDiscoverBLETask.stopTask();
                                    mDiscoverBLETask = null;

                                    IntentFilter filterAction_Found = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        _context.registerReceiver(receiver, filterAction_Found, Context.RECEIVER_EXPORTED);
                                    } else {
                                        _context.registerReceiver(receiver, filterAction_Found);
                                    }
                                    IntentFilter filterAction_Discovery = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        _context.registerReceiver(receiver, filterAction_Discovery, Context.RECEIVER_EXPORTED);
                                    } else {
                                        _context.registerReceiver(receiver, filterAction_Discovery);
                                    }
                                    isReceiverRegistered = true;

                                    doDiscovery();
                                }, BLE_SCAN_PERIOD);
                            } else {
                                TepraPrintLogger.e(TAG, "Bluetooth is not enabled");
                            }
                        } catch (Exception e) {
                            TepraPrintLogger.e(TAG, "Can not start discovery Bluetooth and BLE" + e);
                        }
                    });

                }
            } catch (Exception e) {
                return;
            }
        }
        /**
         * The nested BLE task is stopped if the switch has not run yet. removeCallbacksAndMessages
         * then drops a pending switch, so classic discovery never starts after a stop, and
         * quitSafely ends handlerThread. The adapter is copied for the same reason as in
         * DiscoverBluetoothTask.
         */
        public void stopTask() {
            final BluetoothAdapter adapter = btAdapter;
            try {
                if (!executorService.isShutdown()) {
                    executorService.submit(() -> {
                        try {
                            if (mDiscoverBLETask != null) {
                                mDiscoverBLETask.stopTask();
                                mDiscoverBLETask = null;
                            }
                        } catch (Exception e) {
                            TepraPrintLogger.e(TAG, "BLEStopError: " + e.getMessage());
                        }
                        try {
                            if ((adapter != null) && adapter.isDiscovering()) {
                                adapter.cancelDiscovery();
                            }
                        } catch (Exception e) {
                            TepraPrintLogger.e(TAG, "BluetoothStopError: " + e.getMessage());
                        } finally {
                            try {
                                if (isReceiverRegistered) {
                                    _context.unregisterReceiver(receiver);
                                    isReceiverRegistered = false;
                                }
                            } catch (Exception e) {
                                TepraPrintLogger.w(TAG, "ReceiverUnregisterError: " + e.getMessage());
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        handlerThread.quitSafely();

                        TepraPrintLogger.d(TAG, "DiscoverBluetoothAndBLETask: stopped");
                    });
                }
                executorService.shutdown();
            } catch (Exception e) {
                return;
            }
        }
    }

    // Bluetooth BLE のプリンタ探索クラス
    public class DiscoverBLETask {

        private ExecutorService executorService;
        /**
         * Addresses seen during the current scan. onScanResult fires repeatedly for the same
         * advertiser, and this set means each one is evaluated only once. stopTask clears it.
         */
        private final Set<String> scannedDevices;

        public DiscoverBLETask(){
            executorService = Executors.newSingleThreadExecutor();
            scannedDevices = new HashSet<>();
        }

        public void startTask() {
            try {
                if (!executorService.isShutdown()) {
                    TepraPrintLogger.d(TAG, "DiscoverBLETask: started");

                    executorService.submit(() -> {
                        try {
                            if (!isBluetoothSupported) {
                                TepraPrintLogger.d("TepraPrintDiscoverPrinter", "Bluetooth is not available");
                            } else if ((btAdapter != null) && (btAdapter.isEnabled())) {
                                // Stored in the outer field, which stopTask reads, so only one BLE
                                // scan should run at a time.
                                bluetoothLeScanner = btAdapter.getBluetoothLeScanner();
                                if (bluetoothLeScanner != null) {
                                    bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
                                    TepraPrintLogger.d(TAG, "start discover BLE");
                                } else {
                                    TepraPrintLogger.e(TAG, "BluetoothLeScanner is not available");
                                }

                            } else {
                                TepraPrintLogger.e(TAG, "Bluetooth is not enabled");
                            }
                        } catch (Exception e) {
                            TepraPrintLogger.e(TAG, "Can not start discovery BLE" + e);
                        }
                    });
                }
            } catch (Exception e) {
                return;
            }
        }
        /**
         * Stops the scan through the shared scanner field with the same callback instance that
         * started it, then clears the field and the seen set. Like the other tasks, the executor
         * is shut down, so the instance cannot be started again.
         */
        public void stopTask() {
            try {
                if (!executorService.isShutdown()) {
                    executorService.submit(() -> {
                        try {
                            if (bluetoothLeScanner != null) {
                                bluetoothLeScanner.stopScan(scanCallback);
                            }
                        } catch (Exception e) {
                            TepraPrintLogger.e(TAG, "", e);
                        } finally {
                            bluetoothLeScanner = null;
                            scannedDevices.clear();
                        }

                        TepraPrintLogger.d(TAG, "DiscoverBLETask: stopped");
                    });
                }
                executorService.shutdown();
            } catch (Exception e) {
                return;
            }
        }

        /**
         * One callback per task, because stopScan identifies the scan by this exact instance.
         */
        private final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                final BluetoothClass btc = device.getBluetoothClass();
                final String status = btc != null ? getBTDeviceClass(btc.getDeviceClass()) : "Unknown";
                // The name comes from the advertisement's scan record rather than from
                // device.getName().
                final String localName = Objects.requireNonNull(result.getScanRecord()).getDeviceName();
                final String address = device.getAddress();

                // The address is recorded before the model check, so a device that fails the check
                // once is not checked again during this scan.
                if(!scannedDevices.contains(address)) {

                    scannedDevices.add(address);

                    TepraPrintLogger.d(TAG, "BLEDevice.ACTION_FOUND: Device name=" + localName + ", MAC address=" + address + ", Device Class=" + status);

                    if ((btc != null) && (listener != null)) {
                        if (isSearchModelForBLE(device, localName)) {
                            Map<String, String> printerInfo = makePrinterInfoFromBLEDevice(device, localName);
                            synchronized (lockObject) {
                                listener.onFindPrinter(TepraPrintDiscoverPrinter.this, printerInfo);
                            }
                        }
                    }
                }
                super.onScanResult(callbackType, result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                TepraPrintLogger.e(TAG, "BLE Scan failed... Error code: " + errorCode);
                super.onScanFailed(errorCode);
            }
        };
    }

}
