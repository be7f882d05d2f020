/*
 * Tracks printer discovery, selection, status polling and print or tape-feed jobs for the app
 * through the TepraPrint SDK. setup must run first: it creates both SDK objects, starts discovery
 * and, three seconds later, calls listenStatus. listenStatus starts a five-second timer that
 * cycles discovery and periodically calls updateTimer, which selects the last chosen printer,
 * fetches its status and drops printers that stop answering. The statusRequesting flag serialises
 * status, battery and printer-change requests, and waiting paths poll it every 300 ms. Listener
 * notifications and discovery start and stop are posted to the main looper, and a non-null
 * complete callback marks a running job, during which discovery is left alone.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import jp.co.lorletia.android.tepra2.LogD
import jp.co.lorletia.android.tepra2.LogE
import jp.co.lorletia.android.tepra2.LogI
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.StatusKind
import jp.co.lorletia.android.tepra2.applicationIsFore
import jp.co.lorletia.android.tepra2.isJapanese
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.tepraprint.sdk.TepraPrint
import jp.co.lorletia.tepraprint.sdk.TepraPrintCallback
import jp.co.lorletia.tepraprint.sdk.TepraPrintDiscoverPrinter
import jp.co.lorletia.tepraprint.sdk.TepraPrintDiscoverPrinterCallback

class PrintManager {

    /**
     * Carries the connection-bound calls: status, battery, print, feed and cancel. Its
     * printerInformation must be set before setupPrinter runs, because setupPrinter reads model,
     * resolution and cut support back from it.
     */
    private lateinit var tepraPrint: TepraPrint
    /**
     * Used only for printable-size and resolution lookups. Its printerInformation is either the
     * minimal map built by setModel or the current printer's map copied in by setModel or
     * setLocalModel.
     */
    private lateinit var localTepra: TepraPrint
    /**
     * Stays null until setup has finished, so it also marks whether setup has run. Until then
     * getString returns an empty string and the timer skips discovery work.
     */
    private var context: Context? = null

    /**
     * Info map of the selected printer. Most code compares printers by uniqueName (usbmdl, name
     * and Serial Number joined) rather than by map equality.
     */
    var currentPrinter: Map<String, String>? = null

    /**
     * Returns a copy, so callers can iterate it while discovery callbacks rebuild printers.
     */
    val printerList: List<Map<String, String>>
        get() = printers.toList()

    /**
     * Reads the usbmdl entry of the selected printer, or null when none is selected.
     */
    val currentPrinterName: String?
        get() = currentPrinter?.let { printerNameFromInfo(it) }

    /**
     * Written by makeStatus after each successful fetch and by setBatteryType. fetchBatteryType
     * returns it during jobs instead of querying the printer.
     */
    private var batteryTypeCache:BatteryType? = null

    var tepraInfo: TepraInfo = TepraInfo()
    var tepraStatus: TepraStatus = TepraStatus()
    /**
     * Set before the pre-print status fetch, so a second performPrint is refused while the first
     * is still checking status. Cleared on print phase 4, on suspend, on abort, or when the
     * pre-print check finds a device error.
     */
    var printing: Boolean     = false
    /**
     * Set only once a feed has actually been started. Cleared by feed phase 4 or by a feed abort.
     */
    var feeding: Boolean      = false

    /**
     * Last phase reported by the SDK callbacks. The Print value is stored for phase 3 even though
     * listeners passed to completion receive Wait.
     */
    var printPhase: PrintingStatus = PrintingStatus.Idle

    /**
     * Selectable printers. onFindPrinter rebuilds this list sorted by priorityOrderOfModel, then
     * by serial or name. Timer failures, Wi-Fi changes, discovery removals and age-outs only ever
     * shrink it.
     */
    private val printers: MutableList<Map<String, String>>  = ArrayList()

    /**
     * Result callback of the running job. It is set just before doPrint or doTapeFeed and cleared
     * by phase 4. While it is non-null, stopAndDiscoverPrinter, restartDiscover and
     * refreshPrinterList do nothing.
     */
    private var complete: ((Boolean, StatusKind, Int, Int) -> Unit)? = null

    /**
     * Listeners notified through handler.post. addCallBack keeps each instance at most once.
     */
    private val callbacks: MutableList<PrintManagerCallback> = ArrayList()

    // TepraPrintDiscoverPrinterの追加
    private val discover = TepraPrintDiscoverPrinter(listOf("_pdl-datastream._tcp.local."))
    /**
     * The same adapter instance is registered again before each startDiscover in
     * stopAndDiscoverPrinter.
     */
    private val discoverCallback = DiscoverCallbackAdapter()

    /**
     * Phase listener of the running job. It is called from the main looper in PrintCallbackAdapter
     * and cleared on phase 4.
     */
    private var completion: ((PrintingStatus) -> Unit)? = null

    /**
     * Main-looper handler. Listener callbacks, SDK phase callbacks and discovery start and stop
     * all go through it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Empty until checkWifi first sees a connected network. That first reading only records the
     * SSID and clears nothing.
     */
    private var lastSSID = ""

    /**
     * Set by cancel and reset at the start of each performPrint or performPrint2. While it is set,
     * resume does nothing.
     */
    private var cancelRequest: Boolean  = false
    /**
     * True while one path owns the SDK for a status, battery or battery-setting request. Waiters
     * loop on it with 300 ms sleeps, updateTimer skips work while it is true, and needsIndicator
     * exposes it.
     */
    private var statusRequesting: Boolean = false
    /**
     * Read and cleared at the end of each private fetchStatus. When it is true, that fetch ends
     * with a changePrinter notification.
     */
    private var postChangePrinter: Boolean  = false

    /**
     * Set by prePrintFetch and consumed by the next fetchBatteryType, which then returns the
     * cached type instead of querying.
     */
    private var prePrint:Boolean = false

    /**
     * uniqueName of the printer whose post-discovery status fetch is pending. It stops repeated
     * onFindPrinter reports from queueing duplicate waitFetchStatus calls, and is reset to "" when
     * the fetch completes.
     */
    private var discoverStatusRequestingModel = ""
    /**
     * When true, printableArea and resolution ignore localTepra and use minimumList and 360
     * instead.
     */
    var minimumPrintableArea = false
    /**
     * Tick counter for listenStatus. It starts at 1 and is incremented before the modulo test.
     * With a skip interval of 2, the first tick reaches 2 and already runs updateTimer.
     */
    private var numberOfTimer = 1
    /**
     * Used only for the elapsed-seconds log in listenStatus.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Last time each printer was reported by discovery. checkAndRemovePrinter removes printers
     * whose entry is more than 120 s old and that were not found in the current cycle.
     */
    private var registerPrinterListTime:MutableList<RegisterPrinter> = ArrayList()
    /**
     * Printers found during the current discovery cycle. It is cleared whenever a cycle starts and
     * by forceRestartDiscover.
     */
    private var discoverPrinterList:MutableList<Map<String, String>> = ArrayList()

    /**
     * Start of the current discovery cycle. stopAndDiscoverPrinter checks the printer list 11 s
     * after this time.
     */
    private var startDiscoverTime: Long = System.currentTimeMillis()
    /**
     * Time of the last discovery stop. Setting it to 0 makes the next timer tick stop discovery at
     * once, and the tick after that restarts it.
     */
    private var lastDiscoverTime: Long = 0
    /**
     * True between stopDiscover and the next startDiscover in stopAndDiscoverPrinter.
     * refreshPrinterList returns early while it is set.
     */
    private var discoverStopped = false
    /**
     * True from a restart until its 11-second list check has run, or until discovery is stopped
     * again. This makes the check run at most once per cycle.
     */
    private var discoverStarted = false
    /**
     * First field of the uniqueName string given to setModel. While it is null, printableArea and
     * resolution use the fixed tables.
     */
    private var localModel: String? = null

    /**
     * Minimum printable width keyed by tape width in mm, read by minimumPrintableWidth. For
     * example, minimumList[12] is 144.
     */
    val minimumList = mapOf(0 to 0, 4 to 44, 6 to 72, 9 to 108, 12 to 144, 18 to 216, 24 to 256, 36 to 384, 50 to 594)
    val minimumListEN = mapOf(0 to 0, 4 to 44, 6 to 72, 9 to 108, 12 to 144, 18 to 216, 24 to 288, 36 to 384, 50 to 594)

    /**
     * Falls back to Unknown until a status fetch or setBatteryType has cached a type.
     */
    val batteryType: BatteryType
        get() = batteryTypeCache ?: BatteryType.Unknown

    /**
     * Only the first call does anything, because context is assigned last inside the guard.
     * Discovery starts straight away, and the print callback adapter is attached only when
     * listenStatus runs three seconds later.
     */
    fun setup(context: Context) {
        LogI("iware", "printManager setup ------------------------------------------------------------")
        if (this.context == null) {
            this.tepraPrint = TepraPrint(context)
            this.localTepra = TepraPrint(context)
            LogD("iware3", "setup: startdiscover -------------------------")
            startDiscoverTime = System.currentTimeMillis()

            discover.startDiscover(context)
            discover.setCallback(discoverCallback)
            this.context = context
            // listenStatus is what installs PrintCallbackAdapter, so SDK print and feed phases are
            // not routed here until this delayed call has run.
            Handler(Looper.getMainLooper()).postDelayed({ listenStatus() }, 3000)
        }
    }

    /**
     * Makes the next stopAndDiscoverPrinter tick stop discovery; the tick after that starts a
     * fresh cycle.
     */
    fun resetDiscoverPrinter() {
        lastDiscoverTime = 0
    }

    /**
     * A BLE current printer that is still in printers gets interval 3, so updateTimer runs every
     * 15 s. Everything else gets interval 2, so updateTimer runs every 10 s on the 5 s timer.
     */
    private fun getSkipInterval():Int {
        return if (isBLE(currentPrinter) && existPrinter()) {
            3
        }else{
            2
        }
    }

    /**
     * Each call attaches a new PrintCallbackAdapter and starts another Timer, firing at once and
     * then every 5000 ms on the timer's thread. Ticks while the app is in the background do
     * nothing, not even the counter increment.
     */
    fun listenStatus() {
        tepraPrint.setCallback(PrintCallbackAdapter())
        startTime = System.currentTimeMillis()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if( applicationIsFore){
                    numberOfTimer += 1
                    LogD("iware3", "listenStatus: numberOfTimer: $numberOfTimer")
                    // Runs every foreground tick, so a discovery cycle is stopped, restarted or
                    // checked about every 5 s.
                    stopAndDiscoverPrinter()
                    // Example: with interval 3, numberOfTimer values 2, 3, 4 and 5 give a skip,
                    // then updateTimer, then skip, skip.
                    if (numberOfTimer % getSkipInterval() == 0) {
                        LogD("iware", "listenStatus startTime: ------------------------ ${((System.currentTimeMillis() - startTime)/1000)}")
                        // A request already in flight means this tick's status poll is skipped
                        // rather than queued.
                        if (!statusRequesting){
                            LogD("iware", "listenStatus start Update Timer")
                            updateTimer()
                        }else{
                            LogD("iware", "listenStatus skip Update Timer")
                        }
                    }else{
                        LogD("iware3", "listenStatus skip")
                    }
                }
            }
        }, 0L, 5000L)
    }

    /**
     * Expects a uniqueName-format string "usbmdl,name,serial" and keeps only the first field. For
     * example, "A,B,C" gives localTepra the map usbmdl=A, name=A, host "", domain local. A null
     * model makes localTepra mirror the current printer instead, if one is selected.
     */
    fun setModel(model:String?){
        if (model != null){
            localModel = decodeUniqueName(model).first
            if (localModel != null){
                val map = mapOf("usbmdl" to localModel!! , "name" to localModel!! , "host" to "" , "domain" to "local")
                localTepra.printerInformation = map
            }else{
                if (currentPrinter != null){
                    localTepra.printerInformation = currentPrinter
                }
            }
        }else{
            if (currentPrinter != null){
                localTepra.printerInformation = currentPrinter
            }

        }
    }
    /**
     * Only applies while no model was given through setModel, so an explicit model is not
     * overwritten by a timer-driven printer change.
     */
    private fun setLocalModel(){
        if (localModel == null){
            localTepra.printerInformation = currentPrinter
        }
    }

    /**
     * 50 mm tapes use a fixed width per resolution; for example, 270 gives 509 and an unlisted
     * resolution gives 566. Other widths ask localTepra, after converting mm to its width code, or
     * fall back to minimumPrintableWidth when no model is set or minimumPrintableArea is on.
     */
    fun printableArea(tapeWidth:Int):Int {
        return if(tapeWidth == 50){
            when(resolution()){
                180 -> 339
                270 -> 509
                360 -> 679
                else -> 566
            }
        }else{
            if (localModel != null && !minimumPrintableArea){
                // mmToTapeWidth turns any width outside its table into code 6, so an unexpected
                // value such as 8 mm is queried as code 6.
                localTepra.getPrintableSizeFromTape(mmToTapeWidth(tapeWidth))
            }else{
                minimumPrintableWidth(tapeWidth)
            }

        }
    }

    /**
     * Uses localTepra's reported resolution when a model is set. A zero reading, an unset model or
     * minimumPrintableArea all give 360.
     */
    fun resolution():Int {
        return if (localModel != null && !minimumPrintableArea){
            val ppi = localTepra.resolution
            if (ppi != 0) ppi else 360
        }else{
            360
        }
    }

    /**
     * Refuses the job while a print or feed runs or no printer is set. Otherwise it fetches fresh
     * status, and either reports the device error through complete with StatusKind.BeforePrint or
     * stores the callbacks and hands the bitmaps to doPrint.
     */
    fun performPrint(param:Map<String, Any>, bitmaps:ArrayList<Bitmap>, margin:Int, completion: ((PrintingStatus) -> Unit), complete: ((Boolean, StatusKind, Int, Int) -> Unit)) {
        // On refusal, only listeners receive a Complete printing status; the completion and
        // complete arguments are not invoked.
        if (printing || feeding || tepraPrint.printerInformation == null) {
            callbackUpdatePrintingStatus(PrintingStatus.Complete)
            return
        }
        cancelRequest = false
        printPhase = PrintingStatus.Idle
        printing  =  true
        // Unlike waitFetchStatus, this issues a fetch even when another status request is in
        // flight.
        fetchStatus { status ->
            callbackUpdateStatus(tepraStatus)    // show status
            // A failed fetch changes only isValid, so statusData here still holds the last
            // successful reading.
            val deviceError = tepraPrint.getDeviceErrorFromStatus(tepraStatus.statusData)
            if (deviceError != 0) {
                printing = false
                complete(false, StatusKind.BeforePrint, 0, deviceError)
            }else{
                // Stored just before doPrint so PrintCallbackAdapter routes this job's phases and
                // result to them. complete becoming non-null also pauses discovery restarts.
                this.completion = completion
                this.complete = complete
                printing  =  true
                tepraPrint.doPrint(bitmaps, param, margin)
            }
        }
    }

    /**
     * Same flow as performPrint for byte-array label images sent through doPrintLabelImage. It
     * uses waitFetchStatus, so when a status request is already running it reuses that request's
     * result instead of starting another.
     */
    fun performPrint2(param:Map<String, Any>, bitmaps:ArrayList<ByteArray>, margin:Int, completion: ((PrintingStatus) -> Unit), complete: ((Boolean, StatusKind, Int, Int) -> Unit)) {
        if (printing || feeding || tepraPrint.printerInformation == null) {
            callbackUpdatePrintingStatus(PrintingStatus.Complete)
            return
        }
        cancelRequest = false
        printPhase = PrintingStatus.Idle
        printing = true
        // If a fetch was in flight, the status passed here is whatever that fetch produced; this
        // call does not fetch again.
        waitFetchStatus { status:TepraStatus ->
            callbackUpdateStatus(tepraStatus)    // show status
            val deviceError = tepraPrint.getDeviceErrorFromStatus(tepraStatus.statusData)
            if (deviceError != 0) {
                printing = false
                complete(false, StatusKind.BeforePrint, 0, deviceError)
            }else{
                this.completion        = completion
                this.complete          = complete
                printing = true
                tepraPrint.doPrintLabelImage(bitmaps, param, margin)
            }
        }
    }

    /**
     * Unlike printing, feeding is not set until the status check passes, so two feed requests
     * issued together can both pass the guard.
     */
    fun performTapeFeed(cut:Boolean, completion: ((PrintingStatus) -> Unit), complete: ((Boolean, StatusKind, Int, Int) -> Unit)) {
        if (feeding || printing || tepraPrint.printerInformation == null) {
            callbackUpdatePrintingStatus(PrintingStatus.Complete)
            return
        }
        waitFetchStatus { status ->
            callbackUpdateStatus(tepraStatus)    // show status
            var deviceError = tepraPrint.getDeviceErrorFromStatus(tepraStatus.statusData)
            // An invalid status suppresses the device error, so the feed is still attempted when
            // the status read failed.
            if (!tepraStatus.isValid) {
                deviceError = 0
            }
            if (deviceError != 0) {
                complete(false, StatusKind.BeforeTapeFeed, 0, deviceError)
            } else {
                feeding               = true
                this.completion       = completion
                this.complete         = complete
                // A cut request passes -1 to doTapeFeed and a plain feed passes 0.
                if(cut) {
                    tepraPrint.doTapeFeed(-1)
                }else {
                    tepraPrint.doTapeFeed(0)
                }
            }
        }
    }

    /**
     * Also marks the job as cancelled so a later resume call does not restart it.
     */
    fun cancel() {
        cancelRequest = true
        tepraPrint.cancelPrint()
    }

    /**
     * Ignored after cancel until the next performPrint resets cancelRequest.
     */
    fun resume() {
        if (!cancelRequest) {
            tepraPrint.resumeOfPrint()
        }
    }

    /**
     * Copies the map into both the SDK and currentPrinter. The SDK must receive it before
     * setupPrinter reads model, resolution and cut support from tepraPrint.
     */
    fun setPrinter(info:Map<String, String>) {
        LogD("iware", "change printer0: " + uniqueName(info))
        tepraPrint.printerInformation = HashMap(info)
        currentPrinter = HashMap(info)
        setupPrinter()
        LogD("iware3", "setPrinter:" + uniqueName(info))
    }

    /**
     * Completes at once when the printer is already selected, compared by uniqueName. Otherwise it
     * waits in Async.exec until no status request is running, switches, and then calls completion.
     */
    fun setPrinter(info:Map<String, String>, completion: () -> Unit) {
        if (uniqueName(info) == uniqueName(currentPrinter)) {
            completion()
            LogD("iware3", "setPrinter skip ========================================================")
        } else {
            Async.exec({
                if (statusRequesting) {
                    while (statusRequesting) {
                        LogD("iware3", "setPrinter loop :$statusRequesting ========================================================")
                        Thread.sleep(300)
                    }
                }
                setPrinter(info)
            }, {
                completion()
            })
        }
    }

    /**
     * Runs the blocking fetch inside Async.exec and passes the shared tepraStatus object to
     * completion afterwards. A fetch that returned early leaves the previous status in place.
     */
    fun fetchStatus(completion: (TepraStatus) -> Unit) {
        LogD("iware3", "fetch status printer: ${tepraInfo.name}  ----------------------------------------")
        Async.exec({
            LogD("iware3", "fetch status ----------------------------------------")
            fetchStatus()
        }, {
            LogD("iware3", "fetch status result:${tepraStatus.isValid}, ${tepraStatus}}")
            completion(tepraStatus)
        })
    }

    /**
     * When a request is already in flight, this waits for it and reuses its result without
     * fetching itself. Only an idle manager starts a new fetch.
     */
    fun waitFetchStatus(completion: (TepraStatus) -> Unit) {
        LogD("iware3", "wait fetch status printer: ${tepraInfo.name}  ----------------------------------------")
        Async.exec({
            if (statusRequesting) {
                while (statusRequesting) {
                    LogD("iware3", "wait request -----------------------")
                    Thread.sleep(300)
                }
            } else {
                LogD("iware3", "wait fetch status start ----------------------------------------")
                fetchStatus()
            }
        }, {
            LogD("iware3", "wait fetch status result:${tepraStatus.isValid}, ${tepraStatus}}")
            completion(tepraStatus)
        })
    }

    /**
     * Waits for any running status request to finish, without starting one, and then calls
     * completion.
     */
    fun waitStatusRequesting(completion: () -> Unit) {
        LogD("iware3", "waitStatusRequesting: wait ${tepraInfo.name}  ----------------------------------------")
        Async.exec({
            if (statusRequesting) {
                while (statusRequesting) {
                    LogD("iware3", "wait request -----------------------")
                    Thread.sleep(300)
                }
            } else {
                LogD("iware3", "waitStatusRequesting start  ----------------------------------------")
            }
        }, {
            LogD("iware3", "waitStatusRequesting result:")
            completion()
        })
    }

    /**
     * Makes the next fetchBatteryType reuse the cached battery type, so the fetch right before a
     * print does not query the battery.
     */
    fun prePrintFetch(){
        prePrint = true
    }

    /**
     * Blocking fetch that updates tepraStatus in place. It holds statusRequesting for its whole
     * duration, and other paths poll that flag before using the SDK.
     */
    private fun fetchStatus() {
        LogD("iware3", "fetchStatus: tepra printer info:" + tepraPrint.printerInformation)
        // Both early returns leave tepraStatus, statusRequesting and postChangePrinter untouched.
        if (tepraPrint.printerInformation == null) {
            LogD("iware3", "fetchStatus: fetch info == null")
            return
        }
        if (!tepraInfo.isValid) {
            LogD("iware3", "fetchStatus: fetch tepraInfo.isValid == false")
            return
        }
        if (statusRequesting){
            LogD("iware3", "fetchStatus: fetchStatus status requesting.... ==============")
        }
        LogI("iware3", "fetchStatus: start")
        statusRequesting = true
        // The range 0..0 runs the body exactly once, and retry >= 0 is always true inside it.
        for(retry in 0..0){
            LogD("iware3", "fetchStatus: call fetchPrinterStatus()")
            val status = tepraPrint.fetchPrinterStatus()
            if (status != null) {
                val deviceErrorFromStatus = tepraPrint.getDeviceErrorFromStatus(status)
                // An empty map or device error -16 only clears isValid; other fields keep their
                // previous values.
                if (status.isEmpty() || deviceErrorFromStatus == -16) {
                    LogE("iware3", "fetch error1 ($retry), deviceError: $deviceErrorFromStatus ==========================")
                    if (retry >= 0) {
                        tepraStatus.isValid = false
                    }
                } else {
                    LogI("iware3", "fetchStatus fetch success ==========================")
                    // Bluetooth-typed printers get a 50 ms pause between the status read and the
                    // battery query.
                    if (isBluetooth(currentPrinter)) {
                        Thread.sleep(50)
                    }
                    // The battery type is read before makeStatus so both land in the same status
                    // update.
                    val type = fetchBatteryType()
                    LogD("iware3", "fetchStatus fetchBatteryType end ==========================")
                    makeStatus(status, type)
                    LogD("iware3", "fetchStatus makeStatus end ==========================")
                    break
                }
            } else {
                LogE("iware3", "fetch error2 ($retry) status is null ==========================")
                if (retry >= 0) {
                    tepraStatus.isValid = false
                }
            }
        }
        statusRequesting = false
        // Sent after statusRequesting is cleared, so listeners that react by requesting status are
        // not blocked.
        if (postChangePrinter) {
            LogD("iware3", "fetch postChangePrinter callbackChangePrinter")
            callbackChangePrinter(tepraInfo)
        }
        postChangePrinter = false
    }

    /**
     * Answers from the cache when it can. Otherwise it waits out any running request, checks the
     * cache again, and queries the SDK only for models listed in hasBatteryStatus. The result is
     * not written back to batteryTypeCache.
     */
    fun waitBatteryType(completion: (BatteryType) -> Unit) {
        batteryTypeCache?.let { cache ->
            LogD("iware3", "battery cache ${cache} -----------------------")
            completion(cache)
        } ?: run {
            Async.exec({
                if (statusRequesting){
                    while (statusRequesting) {
                        LogD("iware3", "battery wait request -----------------------")
                        Thread.sleep(300)
                    }
                }
                batteryTypeCache?.let { cache ->
                    LogD("iware3", "battery cache ${cache} -----------------------")
                    cache
                } ?: run {
                    // Claims the SDK so that timer fetches and other waiters stay off it until the
                    // result block clears the flag.
                    statusRequesting = true
                    LogD("iware3", "battery Type start -------------------------------")
                    if (hasBatteryStatus(tepraInfo.model)) {
                        tepraPrint.batteryType
                    }else{
                        null
                    }
                }
            }, {
                LogD("iware3", "battery Type end type:${it}-------------------------------")
                // The block's result is either a cached BatteryType, the SDK's integer (0 is
                // Alkaline, 1 is NickelHydrogen), or null for models without battery status, which
                // becomes Unknown.
                val type = when (it) {
                    is BatteryType -> it
                    1 -> BatteryType.NickelHydrogen
                    0 -> BatteryType.Alkaline
                    else -> BatteryType.Unknown
                }
                statusRequesting = false
                completion(type)
            })
        }
    }

    /**
     * Called only from inside the private fetchStatus, while statusRequesting is already held.
     * Models outside hasBatteryStatus always give Unknown.
     */
    private fun fetchBatteryType():BatteryType {
        if (hasBatteryStatus(tepraInfo.model)) {
            // During a job, or once after prePrintFetch, it returns the cached value instead of
            // talking to the printer; prePrint is cleared here.
            if (printing || feeding || prePrint) {
                prePrint = false
                return batteryType
            }
            LogD("iware3", "battery Type start -------------------------------")
            val t = tepraPrint.batteryType
            val type = when (t) {
                0 -> BatteryType.Alkaline
                1 -> BatteryType.NickelHydrogen
                else -> BatteryType.Unknown
            }
            LogD("iware3", "battery Type end type:${type}-------------------------------")
            return type
        } else {
            return BatteryType.Unknown
        }
    }

    /**
     * Writes 0 for Alkaline and 1 for every other type, then caches the chosen type once the write
     * finishes. For models outside hasBatteryStatus nothing runs and completion is not called.
     */
    fun setBatteryType(type:BatteryType, completion: () -> Unit) {
        if (hasBatteryStatus(tepraInfo.model)) {
            Async.exec({
                if (statusRequesting){
                    while (statusRequesting) {
                        LogD("iware3", "set battery wait request -----------------------")
                        Thread.sleep(300)
                    }
                }
                LogD("iware3", "set battery wait complete  ----------------------------------------")
                LogD("iware", "setBatteryType:$type")
                statusRequesting = true
                val regType = type == BatteryType.Alkaline
                if (regType) {
                    tepraPrint.setBatteryType(0)
                } else {
                    tepraPrint.setBatteryType(1)
                }
            }, {
                statusRequesting = false
                batteryTypeCache = type
                completion()
            })
        }
    }

    /**
     * Reports a string resource and whether it describes big-roll tape. Every error, non-big-roll
     * or unreadable case reports PrinterError_01_00000_00088 with false.
     */
    fun remainingLength(completion: (Int, Boolean) -> Unit) {
        waitFetchStatus {
            val message = getMessage()
            if (message == null) {
                // A missing ER entry counts as 0.
                val er = tepraStatus.statusData["ER"] ?: 0
                if (er == 88) {
                    completion(R.string.PrinterError_01_00000_00088, false)
                } else if (er == 89) {
                    completion(R.string.PrinterError_01_00000_00088, false)
                } else if (tepraPrint.isBigroll(tepraStatus.statusData)) {
                    val len   = tepraPrint.getBigrollTapeLengthFromStatus(tepraStatus.statusData)
                    val usage = tepraPrint.getBigrollTapeUsageLengthFromStatus(tepraStatus.statusData)
                    // Example: length 1000 and usage 960 give 0.96, which reports Long_Tape_Few;
                    // usage 1060 gives 1.06, which reports Long_Tape_Not_Available.
                    val usageRate = usage.toDouble() / len.toDouble()

                    if (usageRate < 0.95) {
                        completion(R.string.Long_Tape_Sufficient, true)
                    } else if (usageRate < 1.0) {
                        completion(R.string.Long_Tape_Few, true)
                    } else if (usageRate < 1.05) {
                        completion(R.string.Long_Tape_Empty, true)
                    } else if (usageRate >= 1.05) {
                        completion(R.string.Long_Tape_Not_Available, true)
                    }
                } else {
                    completion(R.string.PrinterError_01_00000_00088, false)
                }
            } else {
                completion(R.string.PrinterError_01_00000_00088, false)
            }
        }
    }

    /**
     * Returns a message id only for an invalid status whose statusError is not 0, 88 or 89.
     * Callers treat any non-null value as an error.
     */
    private fun getMessage(): Int? {
        return if (!tepraStatus.isValid) {
            if (0 != tepraStatus.statusError && 88 != tepraStatus.statusError && 89 != tepraStatus.statusError) {
                getMessageId(StatusKind.Normal, 0, tepraStatus.statusError, false).first
            } else null
        } else null
    }

    /**
     * The cache and the listener update follow convertStatus so listeners see the new values.
     * Resolution is refreshed from the SDK after each fetch that succeeds.
     */
    private fun makeStatus(status: Map<String, Int>, type: BatteryType) {
        convertStatus(status)
        batteryTypeCache = type
        callbackUpdateStatus(tepraStatus)
        tepraInfo.resolution = tepraPrint.resolution
    }

    /**
     * Listeners are called on the main looper by the callback helpers below.
     */
    fun addCallBack(callback: PrintManagerCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: PrintManagerCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    /**
     * Used as the printer's display name; maps without a usbmdl entry give null.
     */
    fun printerNameFromInfo(info: Map<String, String>?): String? {
        if (info != null) {
            return info["usbmdl"]
        }
        return null
    }

    // Discover 開始,終了時
    private fun restartDiscover() {
        // Skipped while a job's complete callback is set. Otherwise it stops discovery on the main
        // looper and zeroes lastDiscoverTime, so the next timer tick starts a fresh cycle.
        if (complete != null) {
            return
        }
        handler.post {
            if (!discoverStopped) {
                discoverStopped = true
                LogI("iware9", "restartDiscover: stopDiscover----------------------------------")
                discover.stopDiscover()
                lastDiscoverTime = 0
            }
        }
    }

    /**
     * Does not touch discovery itself. Zeroing every timestamp makes every printer that is not
     * found again removable at the next 11-second check, because 0 + 120000 is below the current
     * time.
     */
    fun forceRestartDiscover() {
        if (!printing && !feeding) {
            discoverPrinterList.clear()
            for (i in registerPrinterListTime.indices) {
                registerPrinterListTime[i].time = 0
            }
            LogD("iware3", "forceRestartDiscover: tepraStatus.isValid = false ----------------------------------")
        }
    }

    /**
     * Does nothing during a job or while discovery is already stopped. Otherwise it stops
     * discovery on the main looper, and the next timer tick restarts it.
     */
    fun refreshPrinterList() {
        if (!printing && !feeding && complete == null) {
            if (discoverStopped) {
                LogD("iware", "refreshPrinterList discoverStopped = true -----------------------------------------------------------")
                return
            }
            handler.post {
                try {
                    LogI("iware", "refreshPrinterList start")
                    LogD("iware9", "refreshPrinterList stopDiscover -----------------------------------------------------------")
                    discoverStopped = true
                    discover.stopDiscover()
                    lastDiscoverTime = 0
                }catch (e: java.lang.Exception){
                    LogD("iware", "refreshPrinterList catch =====================================================")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns Unknown when no printer is selected, and otherwise compares uniqueName strings.
     */
    fun samePrinter(info: Map<String, String>): SamePrinter {
        return currentPrinter?.let { if (uniqueName(info) == uniqueName(it)) SamePrinter.Same else SamePrinter.Different } ?: SamePrinter.Unknown
    }

    fun sameInfo(infoA: Map<String, String>, infoB: Map<String, String>): Boolean {
        return uniqueName(infoA) == uniqueName(infoB)
    }

    /**
     * True only when the selected printer is still in printers, compared by uniqueName.
     * updateTimer and getSkipInterval depend on this.
     */
    fun existPrinter(): Boolean {
        return currentPrinter?.let { containsPrinterInfo(it) } ?: false
    }

    // 型名、シリアルナンバーが一致しているのか？
    fun samePrinter(info: TepraInfo): SamePrinter {
        // Compares against TepraInfo.uniqueName, which setupPrinter fills from the selected map.
        return currentPrinter?.let { if (info.uniqueName == uniqueName(it)) SamePrinter.Same else SamePrinter.Different } ?: SamePrinter.Unknown
    }

    /**
     * Compares against the given name instead of currentPrinter, so the result is never Unknown.
     */
    fun samePrinter(info: TepraInfo, uniqueName: String): SamePrinter {
        return if (info.uniqueName == uniqueName) SamePrinter.Same else SamePrinter.Different
    }

    /**
     * Gives an empty string before setup has provided a context.
     */
    fun getString(resID: Int): String {
        return context?.getString(resID) ?: ""
    }

    fun context(): Context? {
        return context
    }

    /**
     * Drops the selected printer from printers when the last status was invalid, and returns
     * whether anything was removed. No listener is notified here.
     */
    fun updatePrinterList(): Boolean {
        if (!tepraStatus.isValid) {
            val idx = printers.toList().indexOfFirst { uniqueName(it) == uniqueName(currentPrinter) }
            if (idx >= 0) {
                printers.removeAt(idx)
                return true
            }
        }
        return false
    }

    /**
     * Does nothing during a job. Each tick either restarts a stopped discovery or, when more than
     * 30 s have passed since lastDiscoverTime, stops it. About 11 s after a restart it runs
     * checkAndRemovePrinter once.
     */
    private fun stopAndDiscoverPrinter() {
        if (printing || feeding || complete != null) {
            return
        }
        context?.let { context ->
            handler.post{
                // A restart empties discoverPrinterList, so checkAndRemovePrinter only counts
                // printers reported in this cycle.
                if (discoverStopped) {
                    LogI("iware9", "stopAndDiscoverPrinter: startDiscover ==================")
                    discoverPrinterList.clear()
                    discoverStopped = false
                    startDiscoverTime = System.currentTimeMillis()
                    discoverStarted = true
                    discover.setCallback(discoverCallback)
                    discover.startDiscover(context)
                }else {
                    val now = System.currentTimeMillis()
                    // Example: with lastDiscoverTime at 0, the first tick stops discovery
                    // immediately and records the time, the next tick restarts it, and it is
                    // stopped again once a tick falls more than 30 s after that recorded time.
                    if (now > lastDiscoverTime + 30 * 1000 && !discoverStopped) {
                        lastDiscoverTime =  now
                        LogI("iware9", "stopAndDiscoverPrinter: stopDiscover -------------------")
                        discover.stopDiscover()
                        discoverStopped = true
                        discoverStarted = false
                    }
                    // discoverStarted limits the check to once per cycle, and a stop before 11 s
                    // cancels it for that cycle.
                    if (now > startDiscoverTime + 11 * 1000 && discoverStarted) {
                        discoverStarted = false
                        checkAndRemovePrinter()
                    }
                }
            }
        }
    }

    /**
     * Runs in Async.exec with no result block. It checks Wi-Fi, then, working from a snapshot of
     * printers, switches to the last selected printer, fetches its status, and removes it when
     * that fetch is invalid.
     */
    private fun updateTimer() {
        Async.exec({
            LogD("iware3", "updateTimer current:${uniqueName(currentPrinter)} -----------------------")
            if (!printing && !feeding) {
                checkWifi()
            }
            val ps: MutableList<Map<String, String>> = printers.toMutableList()
            LogD("iware3", "updateTimer printers:${ps.map{uniqueName(it)}}")
            // With no printers left, it resets both info and status objects, and notifies only if
            // a named printer had been selected.
            if (ps.isEmpty()) {
                val name = tepraInfo.name
                tepraInfo = TepraInfo()
                tepraStatus = TepraStatus()
                if (name.isNotEmpty()) {
                    callbackChangePrinter(tepraInfo)
                }
            } else {
                if (!feeding) {
                    var select : Int = -1
                    val lastModel = context?.let { context ->
                        lastSelectModel(context)
                    }
                    // lastSelectModel gives a uniqueName string, and this switches only when that
                    // printer is in the snapshot, no request is running, and it differs from the
                    // current one.
                    if (lastModel != null){
                        LogD("iware3", "update timer change printer... :${ps.map{uniqueName(it)}}")
                        select = ps.toList().indexOfFirst { uniqueName(it) == lastModel }
                        if (!statusRequesting) {
                            LogD("iware3", "idx:${select}, ${lastModel}")
                            if (select >= 0 && ps.size != 0) {
                                val info = ps[select]
                                if (uniqueName(currentPrinter) != uniqueName(info)) {
                                    LogD("iware3", "change printer1 ======================== ${uniqueName(info)}")
                                    tepraPrint.printerInformation = info
                                    currentPrinter = info
                                    setLocalModel()
                                    setupPrinter()
                                }
                            }
                        }
                    }
                    LogD("iware3", "updateTimer: currentPrinter: $currentPrinter, statusRequesting: $statusRequesting, existPrinter: ${existPrinter()}")
                    // The status is polled only for a selected printer that is still listed and
                    // not busy with another request.
                    if (currentPrinter != null && !statusRequesting && existPrinter()) {
                        LogD("iware3", "updateTimer: fetchStatus() /////////////////////")
                        fetchStatus()
                        LogD("iware3", "updateTimer: tepraStatus.printStatus: ${tepraStatus.printStatus}")
                        if (!tepraStatus.isValid) {
                            tepraInfo.fetchErrorCount += 1
                            // With a threshold of 1, the first failed fetch after a printer change
                            // already removes the printer.
                            if (tepraInfo.fetchErrorCount >= 1) {
                                var selectPrinterToRemove= -1
                                val modelsToRemove: MutableList<Map<String, String>>  = ps.toMutableList()
                                for (i in ps.indices) {
                                    if (uniqueName(modelsToRemove[i]) == uniqueName(currentPrinter)) {
                                        selectPrinterToRemove = i
                                        break
                                    }
                                }
                                // The printer is dropped from printers and from the timestamp
                                // list, listeners are told, and discovery is restarted so it can
                                // be found again.
                                if (selectPrinterToRemove >= 0 && tepraInfo.isValid){
                                    LogD("iware3", "updateTimer: removePrinter: ${tepraInfo.model}")
                                    modelsToRemove.removeAt(selectPrinterToRemove)
                                    printers.clear()
                                    printers.addAll(modelsToRemove)
                                    callbackChangePrinter(tepraInfo)
                                    currentPrinter?.let { removeRegisterList(it) }
                                    restartDiscover()
                                }
                                callbackUpdateStatus(tepraStatus)
                            }
                        }
                    }
                }
            }
        }, null)
    }

    /**
     * Like the failure branch of updateTimer, but without checking tepraInfo.isValid and without
     * touching the timestamp list. Listeners get the status even when nothing was removed.
     */
    fun checkDisconnect() {
        if (!tepraStatus.isValid) {
            var selectPrinterToRemove = -1
            val modelsToRemove = printers.toList()
            selectPrinterToRemove =
                modelsToRemove.indexOfFirst { uniqueName(it) == uniqueName(currentPrinter) }
            if (selectPrinterToRemove >= 0){
                LogD("iware3", "checkDisconnect: removePrinter: ${tepraInfo.model}")
                printers.removeAt(selectPrinterToRemove)
                callbackChangePrinter(tepraInfo)
                restartDiscover()
            }
            callbackUpdateStatus(tepraStatus)
        }
    }

    /**
     * Rebuilds tepraInfo from the selected map and from tepraPrint. It notifies changePrinter only
     * when the name entry changed, so reselecting a printer with the same name sends no
     * notification.
     */
    private fun setupPrinter() {
        currentPrinter?.let {  currentPrinter ->
            val name = currentPrinter["name"] ?: ""
            // A map without a name entry leaves tepraInfo invalid, which makes the private
            // fetchStatus return without contacting the printer.
            tepraInfo.isValid = name.isNotEmpty()
            tepraInfo.model = tepraPrint.modelName
            tepraInfo.resolution = tepraPrint.resolution
            tepraInfo.supportHalfCut = tepraPrint.isSupportHalfCut
            tepraInfo.supportPrintSpeed = tepraPrint.isPrintSpeedSupport
            tepraInfo.serial = currentPrinter["Serial Number"] ?: ""

            tepraInfo.uniqueName = uniqueName(currentPrinter)
            if (name != tepraInfo.name) {
                tepraInfo.name = name
                LogD("iware3", "setupPrinter callbackChangePrinter")
                callbackChangePrinter(tepraInfo)
            }
            LogD("iware3", "printManager setupPrinter:" + tepraInfo.uniqueName)
        }
    }

    /**
     * True when the last selected printer, matched by uniqueName, is in printers. It is false
     * before setup or when no selection is stored.
     */
    fun findLastModel():Boolean {
        val lastModel = context?.let { context ->
            lastSelectModel(context)
        }
        lastModel?.let { lastModel ->
            val idx = printers.toList().indexOfFirst { uniqueName(it) == lastModel }
            return idx >= 0
        } ?: run {
            return false
        }
    }

    /**
     * Joins usbmdl, name and Serial Number with commas, using "" for missing keys. For example,
     * usbmdl A with name B gives "A,B,", and a null map gives "".
     */
    fun uniqueName(dict:Map<String, String>?): String {
        if(dict == null) {
            return ""
        }
        var list: ArrayList<String> = ArrayList()
        var name = dict["name"] ?: ""
        var mdl = dict["usbmdl"] ?: ""
        var serialNumber = dict["Serial Number"] ?: ""

        list.add(mdl)
        list.add(name)
        list.add(serialNumber)

        return list.joinToString(",")
    }
    /**
     * Inverse of uniqueName for up to three fields. For example, "A,B," gives (A, B, ""), "A"
     * gives (A, "", ""), and any fields after the third are ignored.
     */
    fun decodeUniqueName(name:String?): Triple<String?, String?, String?>{
        if (name == null){
            return Triple(null,null,null)
        }else{
            val list: List<String> = name.split(",")
            return if(list.size >= 3){
                Triple(list[0],list[1],list[2])
            }else if (list.size >= 2){
                Triple(list[0],list[1],"")
            }else if (list.size >= 1){
                Triple(list[0],"","")
            }else {
                Triple("","","")
            }
        }
    }

    // type:  Bluetooth, ble
    private fun isBLE(info: Map<String, String>?): Boolean {
        // True only when the type entry equals the BLE service string exactly; a missing type
        // gives false.
        info?.let {
            it["type"]?.let {
                return it == "_pdl-datastream._ble."
            }
        }
        return false
    }

    // type:  Bluetooth, ble
    private fun isBluetooth(info: Map<String, String>?): Boolean {
        // True only when the type entry equals the Bluetooth service string exactly.
        info?.let {
            it["type"]?.let {
                return it == "_pdl-datastream._bluetooth."
            }
        }
        return false
    }

    /**
     * Matches by uniqueName on a copy of printers.
     */
    private fun containsPrinterInfo(info: Map<String, String>): Boolean {
        // thread safe
        val idx = printers.toList().indexOfFirst { uniqueName(it) == uniqueName(info) }
        return idx >= 0
    }

    private fun containsPrinterInfo(list: List<Map<String, String>>, info: Map<String, String>): Boolean {
        val idx = list.indexOfFirst { uniqueName(it) == uniqueName(info) }
        return idx >= 0
    }

    /**
     * Copies SDK-decoded fields from the raw status map into tepraStatus. Validity uses the same
     * rule as fetchStatus: a non-empty map whose device error is not -16.
     */
    private fun convertStatus(status: Map<String, Int>) {
        tepraStatus.tepraTapeWidth = tepraPrint.getTapeWidthFromStatus(status)
        // Example: width code 4 becomes 12 mm through tapeWidthToMm.
        tepraStatus.tapeWidthMM = tapeWidthToMm(tepraStatus.tepraTapeWidth)
        tepraStatus.statusError = tepraPrint.getDeviceErrorFromStatus(status)
        tepraStatus.tapeKind = tepraPrint.getTapeKindFromStatus(status)
        // The tape option keeps its previous value when the SDK returns null.
        tepraPrint.getTapeOptionFromStatus(status)?.let{
            tepraStatus.tapeOption = it
        }
        tepraStatus.printStatus = status["ST"]
        tepraStatus.operationStatus = status["Operation"]
        tepraStatus.battery = tepraPrint.getBatteryLevelFromStatus(status)
        tepraStatus.isTapeWinder = tepraPrint.isTapeWinder(status)

        tepraStatus.isBigroll     = tepraPrint.isBigroll(status)
        tepraStatus.bigrollLength = tepraPrint.getBigrollTapeLengthFromStatus(status)
        tepraStatus.bigrollUsage  = tepraPrint.getBigrollTapeUsageLengthFromStatus(status)

        val deviceError = tepraPrint.getDeviceErrorFromStatus(status)
        tepraStatus.isValid = !status.isEmpty() && deviceError != -16
        LogD("iware", "noEmpty:${!status.isEmpty()}, deviceError: $deviceError, isValid: ${tepraStatus.isValid}" )
        LogD("iware", "status: ${status}" )
        // Reset first so a status without a TapeSwitchKeyMagnet entry reads as false.
        tepraStatus.isMagnet = false
        tepraPrint.getTapeSwitchFromStatus(status)?.let{
            it["TapeSwitchKeyMagnet"]?.let {
                tepraStatus.isMagnet = (it == 1)
            }
        }

        // Stored last; getMessageId, remainingLength, isCutLabel and the print paths read this
        // map.
        tepraStatus.statusData = status
    }

    /**
     * Width code to mm. Codes 10 and 12 both give 50, code 11 gives 100, and -1, 0 or unlisted
     * codes give 0.
     */
    private fun tapeWidthToMm(width:Int):Int {
        return when(width) {
            -1 -> 0
            0 -> 0    // none
            1 -> 4
            2 -> 6
            3 -> 9
            4 -> 12
            5 -> 18
            6 -> 24
            7 -> 36
            10 -> 50
            11 -> 100
            12 -> 50
            else -> 0
        }
    }

    /**
     * mm to width code. For example, 18 mm gives 5, and 24 mm or any unlisted width gives 6.
     */
    private fun mmToTapeWidth(width:Int):Int {
        return when(width) {
            4 -> 1
            6 -> 2
            9 -> 3
            12 -> 4
            18 -> 5
            36 -> 7
            50 -> 12
            else -> 6 // 24(0006)
        }
    }

    /**
     * Maps only statusError to a message as a normal status; the error-status argument is always
     * 0.
     */
    fun statusToMessage(status: TepraStatus): Pair<Int, IndicatorStatus> {
        return statusFromString(status)
    }

    private fun statusFromString(status: TepraStatus): Pair<Int, IndicatorStatus>  {
        return getMessageId(StatusKind.Normal, 0, status.statusError, false)
    }

    /**
     * Posted to the main looper. Listeners receive the live tepraInfo object rather than a
     * snapshot.
     */
    private fun callbackChangePrinter(tepraInfo: TepraInfo) {
        handler.post {
            for(cb in callbacks) {
                cb.changePrinter(tepraInfo)
            }
        }
    }

    /**
     * Listeners receive the shared tepraStatus instance, which later fetches update in place,
     * while updateTimer replaces it with a new object.
     */
    private fun callbackUpdateStatus(tepraStatus: TepraStatus) {
        LogD("iware", "callbackUpdateStatus: callbacks:$callbacks")
        handler.post {
            for(cb in callbacks) {
                cb.updateStatus(tepraStatus)
            }
        }
    }

    private fun callbackUpdatePrintingStatus(status: PrintingStatus) {
        handler.post {
            for(cb in callbacks) {
                cb.updatePrintingStatus(status)
            }
        }
    }

    /**
     * The first matching case wins: -6 or -16 errors; busy while printing with no device error;
     * busy when idle and ST is 2; special codes -1000, -6, -5 and -4; and otherwise a string
     * resource found by name.
     */
    fun getMessageId(kind: StatusKind, errorStatus: Int, deviceStatus: Int, isSuspend: Boolean): Pair<Int, IndicatorStatus> {
        var indicator = IndicatorStatus.Idle
        val errorType: String = if (isSuspend) "Resume" else "PrinterError"
        val st: Int = errorStatus
        val er: Int = Math.abs(deviceStatus)
        var rid: Int? = null

        // A suspended job gets the resume network message; otherwise the internal-error message is
        // used.
        if (errorStatus == -6 || deviceStatus == -16) {
            if (isSuspend) {
                rid = R.string.Resume_NetworkError
                indicator = IndicatorStatus.Error
            } else {
                rid = R.string.PrinterError_INTERNAL_00003
                indicator = IndicatorStatus.Error
            }
        } else if (printing && deviceStatus == 0) {
            // 通信中
            rid = R.string.The_printer_is_busy_
            // Checked before the ST test, so during a print with no device error the raw status is
            // not consulted.
            indicator = IndicatorStatus.Using
        } else if (!printing && tepraStatus.printStatus == 2) {
            // 使用中
            rid = R.string.The_printer_is_busy_
            indicator = IndicatorStatus.Using
        } else if (errorStatus == -1000 || deviceStatus == -6 || deviceStatus == -5 || deviceStatus == -4) {
            // Only a normal status gets the generic error text, and every other kind reports busy.
            // Both show the Using indicator.
            if (kind == StatusKind.Normal) {
                rid = R.string.PrinterError_00_XXXXX_00000
            } else {
                rid = R.string.The_printer_is_busy_
            }
            indicator = IndicatorStatus.Using
        } else {
            // ERROR
            var errorMessage = String.format(Locale.US, "%s_%02d_%05d_%05d", errorType, kind.ordinal, st, er)
            // The lookup widens step by step. For example, kind 1, ST 0 and device error -88 try
            // PrinterError_01_00000_00088, then PrinterError_01_00000_XXXXX, then
            // PrinterError_01_XXXXX_00088, then PrinterError_01_XXXXX_XXXXX, and finally fall back
            // to PrinterError_ERROR_10000.
            rid = getMessageId(errorMessage)
            if (rid == null) {
                errorMessage = String.format(Locale.US, "%s_%02d_%05d_XXXXX", errorType, kind.ordinal, st)
                rid = getMessageId(errorMessage)
            }
            if (rid == null) {
                errorMessage = String.format(Locale.US, "%s_%02d_XXXXX_%05d", errorType, kind.ordinal, er)
                rid = getMessageId(errorMessage)
            }
            if (rid == null) {
                errorMessage = String.format(Locale.US, "%s_%02d_XXXXX_XXXXX", errorType, kind.ordinal)
                rid = getMessageId(errorMessage)
            }
            if (rid == null) {
                rid = R.string.PrinterError_ERROR_10000
                indicator = IndicatorStatus.Error
            }
            // Any non-zero device error forces the red indicator even when a specific message was
            // found. er is the absolute value, so -88 and 88 both count.
            if (er != 0) {
                indicator = IndicatorStatus.Error
            }
        }

        return Pair(rid, indicator)
    }

    /**
     * Looks up a resource id by its field name on R.string through reflection, returning null when
     * no such field exists.
     */
    private fun getMessageId(fieldName: String): Int? {
        val startActivityActivity = R.string::class.java

        val field: Field
        try
        {
            field = startActivityActivity.getField(fieldName)
            // R.string fields are static, so the object passed to getInt is ignored.
            return field.getInt(startActivityActivity)
        }
        catch (e: NoSuchFieldException)
        {
            return null
        }
        catch (e: IllegalAccessException)
        {
            e.printStackTrace()
            return null
        }
    }

    //=====================================================================================

    fun indicator(st: IndicatorStatus): Int {
        // Every indicator maps to 0 while the status is invalid.
        return if (tepraStatus.isValid) {
            when (st) {
                IndicatorStatus.Idle -> R.drawable.icon_indicator_green
                IndicatorStatus.Using -> R.drawable.icon_indicator_yellow
                IndicatorStatus.Error -> R.drawable.icon_indicator_red
            }
        } else {
            0
        }
    }

    /**
     * An invalid status shows the plain print button whatever the indicator.
     */
    fun printerIcon(st:IndicatorStatus):Int {
        return if (tepraStatus.isValid) {
            when (st) {
                IndicatorStatus.Idle -> R.drawable.button_print_ready
                IndicatorStatus.Using -> R.drawable.button_print_warning
                IndicatorStatus.Error -> R.drawable.button_print
            }
        } else {
            R.drawable.button_print
        }
    }

    /**
     * Returns 0 for unlisted models and whenever the status is invalid.
     */
    fun printerImage(model: String): Int {
        return if (tepraStatus.isValid) {
            when (model) {
                "SR-MK1" -> R.drawable.printer_sr_mk1
                "SR-MK2" -> R.drawable.printer_sr_mk2
                "TEPRA PRO SR-R7900P" -> R.drawable.printer_sr_r7900p
                "TEPRA PRO SR5900GS" -> R.drawable.printer_sr_5900p
                "SR5500P" -> R.drawable.printer_sr_5500p
                "SR-R2500P" -> R.drawable.printer_sr_r2500p
                "SR-R5600C" -> R.drawable.printer_sr_r5600c
                "SR-R5600P" -> R.drawable.printer_sr_r5600p
                "SR-R5600GS" -> R.drawable.printer_sr_r5600gs
                "TEPRA PRO SR5900C" -> R.drawable.printer_sr_5900p
                "TEPRA PRO SR5900P" -> R.drawable.printer_sr_5900p
                else -> 0
            }
        } else {
            0
        }
    }

    /**
     * Widths not in minimumList, such as 8, give 0.
     */
    fun minimumPrintableWidth(tapeWidth: Int): Int {
        return if (isJapanese()) {
            minimumList[tapeWidth] ?: 0
        } else {
            minimumList[tapeWidth] ?: 0
        }
    }

    /**
     * Passes the SDK's page count straight through.
     */
    fun getNumberOfPrinting(): Int{
        return tepraPrint.pageNumberOfPrinting
    }

    /**
     * Removes printers that were missed by the current discovery cycle and were last reported more
     * than 120 s ago. They are dropped from printers, from the timestamp list and from the
     * discovery list. For example, an entry stamped 130 s ago and not rediscovered is removed.
     */
    private fun checkAndRemovePrinter() {
        LogD("iware9", "checkAndRemovePrinter:")
        var removeList = java.util.ArrayList<Map<String, String>>()
        val time = System.currentTimeMillis()
        LogD("iware9", "checkAndRemovePrinter: registerPrinterListTIme: ${registerPrinterListTime.size}, discoverPrinterList: ${discoverPrinterList.size}")
        for (p in discoverPrinterList){
            LogD("iware9", "discover: ${uniqueName(p)}")
        }
        LogD("iware9", "current: ${uniqueName(currentPrinter)}")
        for (i in registerPrinterListTime.indices) {
            // 存在していなければリストから削除
            val info = registerPrinterListTime[i].info
            var hit = false
            for (d in discoverPrinterList) {
                if (sameInfo(d, info)) {
                    hit = true
                    break
                }
            }
            // Printers seen in this cycle are kept whatever their timestamp.
            if (!hit) {
                // 120 seconds removePrinter
                if (registerPrinterListTime[i].time + 1000 *120 < time) {
                    LogD("iware9", "removerPrinter ------------------ time: ${registerPrinterListTime[i].time / 1000} time: ${time}")
                    removeList.add(info)
                }
            }
        }
        LogD("iware9", "checkAndRemovePrinter: removeList: ${removeList.size}:   ${removeList}")

        // Matches by uniqueName, so copies of the same printer are removed together.
        printers.removeAll { containsPrinterInfo(removeList, it) }
        removeList.forEach {
            removeRegisterList(it)
            removeDiscoverList(it)
        }
        // callback
        if (removeList.isNotEmpty()) {
            // Listeners are notified only when something was actually removed.
            LogD("iware9", "removePrinter: changePrinter: list: ${removeList.size}")
            callbackChangePrinter(tepraInfo)
            callbackUpdateStatus(tepraStatus)
        }
    }

    /**
     * Removes every timestamp entry for the printer, matched by uniqueName.
     */
    private fun removeRegisterList(info: Map<String, String>) {
        registerPrinterListTime.removeAll { sameInfo(it.info, info) }
    }

    /**
     * Removes the printer from the current cycle's found list, matched by uniqueName.
     */
    private fun removeDiscoverList(info: Map<String, String>) {
        discoverPrinterList.removeAll { sameInfo(it, info) }
    }

    //========================================================================================

    private fun priorityOrderOfModel(model: String?): Int {
        // Sort key for printers, where a lower value sorts first. Unlisted models get 10000 and
        // sort after all listed ones.
        return when (model) {
            "SR5500P" -> 1001
            "SR-R5600P" -> 1002
            "SR-R5600C" -> 1003
            "SR-R5600GS" -> 1004
            "SR-MK1" -> 1005
            "SR-R2500P" -> 1006
            "SR-MK2" -> 1007
            "TEPRA PRO SR5900P" -> 2000
            "TEPRA PRO SR5900GS" -> 2001
            "TEPRA PRO SR5900C" -> 2002
            "TEPRA PRO SR-R7900P" -> 2003
            // サポートしないモデル
            else -> 10000
        }
    }

    /**
     * Gates battery queries and battery writes; models not listed here never query or write the
     * battery type.
     */
    fun hasBatteryStatus(model: String?): Boolean {
        return when (model) {
            "SR-R5600P" -> true
            "SR-R2500P" -> true
            "SR-MK1" -> true
            "SR-MK2" -> true
            else -> false
        }
    }

    /**
     * Classic Bluetooth models, checked by isBtModel and isClassicBtModel.
     */
    fun getBtModels(): List<String> {
        return listOf("SR5500P", "SR-MK1", "SR-R2500P", "SR-MK2")
    }

    /**
     * BLE models. One entry also appears in getBtModels, so isBtModel returns true for it through
     * either list.
     */
    fun getBleModels(): List<String> {
        return listOf("SR-R5600P", "SR-R5600C", "SR-R5600GS", "SR-MK2")
    }

    /**
     * Returns the model string, dropping a leading prefix for some entries, or "" for unlisted
     * models.
     */
    fun displayPrinterName(model: String?): String {
        return when (model) {
            "SR5500P" -> "SR5500P"
            "SR-R5600P" -> "SR-R5600P"
            "SR-R5600C" -> "SR-R5600C"
            "SR-R5600GS" -> "SR-R5600GS"
            "SR-MK1" -> "SR-MK1"
            "SR-R2500P" -> "SR-R2500P"
            "SR-MK2" -> "SR-MK2"
            "TEPRA PRO SR5900C" -> "SR5900C"
            "TEPRA PRO SR5900P" -> "SR5900P"
            "TEPRA PRO SR5900GS" -> "SR5900GS"
            "TEPRA PRO SR-R7900P" -> "SR-R7900P"
            else -> ""
        }
    }

    /**
     * Exact string match only; null gives false.
     */
    fun is7900P(model: String?): Boolean {
        return model == "TEPRA PRO SR-R7900P"
    }

    /**
     * True only for the exact model strings listed; null gives false.
     */
    fun supportHalfCutContinuous(model: String?): Boolean {
        return model == "TEPRA PRO SR-R7900P" || model == "SR-R980" || model == "TEPRA PRO SR5900P" || model == "TEPRA PRO SR5900C" || model == "TEPRA PRO SR5900GS" || model == "SR-R680"
    }

    /**
     * True only for the exact model strings listed; null gives false.
     */
    fun supportPriorityPrint(model: String?): Boolean {
        return model == "TEPRA PRO SR-R7900P" || model == "SR-R980" || model == "SR-R680" ||
                model == "SR-MK1" || model == "SR-R2500P" ||
                model == "SR-R5600P" || model == "SR-R5600C" || model == "SR-R5600GS" ||
                model == "SR-MK2"
    }

    /**
     * Null gives false; otherwise true when the model is in either Bluetooth list.
     */
    fun isBtModel(model: String?): Boolean {
        return if (model != null) {
            getBtModels().contains(model) || getBleModels().contains(model)
        } else {
            false
        }
    }

    /**
     * Checks only the classic Bluetooth list, so BLE-only models give false.
     */
    fun isClassicBtModel(model: String?): Boolean {
        return if (model != null) {
            getBtModels().contains(model)
        } else {
            false
        }
    }

    // インジケータ表示モジュール
    fun needsIndicatorModel(info: Map<String, String>): Boolean {
        // Decided by the map's usbmdl entry; a missing entry gives false.
        return when (info["usbmdl"]) {
            "SR5500P" -> true
            "SR-R5600P" -> true
            "SR-R5600C" -> true
            "SR-R5600GS" -> true
            "SR-MK1" -> true
            "SR-R2500P" -> true
            "SR-MK2" -> true
            else -> false
        }
    }

    /**
     * True while a status, battery or battery-setting request owns the SDK.
     */
    val needsIndicator: Boolean get() {
        return statusRequesting
    }

    /**
     * True when bit 0x80 of the TO status entry is set. For example, TO 0x81 gives true, and a
     * missing entry gives false.
     */
    fun isCutLabel(): Boolean {
        tepraStatus.statusData["TO"]?.let { to ->
            return to and 0x80 != 0
        }
        return false
    }

    // SSID 変更があったら printers と registerPrinterListTime をクリアする
    fun checkWifi() {
        // Before setup, or when not associated with an access point, it returns without recording
        // anything. An SSID change after the first reading clears printers and timestamps and
        // forces a discovery restart.
        val wifiManager:WifiManager = context?.let { it.getSystemService(Context.WIFI_SERVICE) as WifiManager } ?: return
        if (wifiManager.connectionInfo.networkId == -1) {
            return   // not connected to an access point
        }
        val ssid = wifiManager.connectionInfo.ssid
        // The first observed SSID is only recorded, so startup never clears the lists.
        if (ssid != lastSSID && lastSSID.isNotEmpty()) {
            LogD("iware8", "reset printers [$ssid], [$lastSSID] ===================================")
            printers.clear()
            registerPrinterListTime.clear()
            lastDiscoverTime = 0
        }
        lastSSID = ssid
    }

    /**
     * Implemented by screens that show the printer. Every method is called on the main looper.
     */
    interface PrintManagerCallback {
        fun changePrinter(tepraInfo: TepraInfo)
        fun updatePrintingStatus(status: PrintingStatus)
        fun updateStatus(tepraStatus: TepraStatus)
    }

    /**
     * Feeds discovery results into the timestamp list, the current-cycle list and the sorted
     * printers list, and selects a newly found printer when it matches the last selection or when
     * no selection exists.
     */
    private inner class DiscoverCallbackAdapter : TepraPrintDiscoverPrinterCallback {
        private fun unsupportedPrinter(info:Map<String, String>):Boolean {
            return if (debugMode) {
                false
            } else {
                false
            }
        }

        //--------------------------------------------------------------------------------------
        override fun onFindPrinter( discoverPrinter: TepraPrintDiscoverPrinter?, info: Map<String, String>?) { // @Nullable
            // Reports that arrive while the app is in the background are dropped entirely,
            // including their timestamps.
            if( !applicationIsFore ) {
                return
            }
            info?.let { info ->
                removeRegisterList(info)
                // Removing then adding keeps one timestamp entry per printer and refreshes its
                // time.
                registerPrinterListTime.add(RegisterPrinter(info, System.currentTimeMillis()))
                LogD("iware9", "onFindPrinter: ${uniqueName(info)}")
                if (!containsPrinterInfo(discoverPrinterList, info)) {
                    discoverPrinterList.add(info)
                }

                // A printer already in printers gets only its timestamp refreshed; the selection
                // logic below does not run for it.
                val idx = printers.toList().indexOfFirst {uniqueName(it) == uniqueName(info)}
                if (idx >= 0) {
                    return
                }
                // 対応していないプリンタを排除
                if (unsupportedPrinter(info)) {
                    return
                }
                // すでに存在しているのでなければ追加
                var select  = -1
                var newList = printers.toMutableList()

                run loop@{
                    newList.forEachIndexed { index, map ->
                        if (uniqueName(map) == uniqueName(info)) {
                            select = index
                            return@loop
                        }
                    }
                }

                if (select < 0) {
                    LogI("iware3", "onFindPrinter add model:" + uniqueName(info))
                    // Bluetooth-typed entries without a Serial Number are not added, but the
                    // selection logic below still runs for them.
                    if ((info["type"] ?: "").contains("bluetooth")) {
                        if (( info["Serial Number"] ?: "").isNotEmpty()) {
                            newList.add(info)
                        }
                    } else {
                        newList.add(info)
                    }
                    // ModelName 毎に EN順
                    val comparator = Comparator<Map<String, String>> { a, b ->
                        if (a["usbmdl"] == b["usbmdl"]) {
                            var type = a["type"] ?: ""
                            LogD("iware", "onFindPrinter: type: $type")
                            if (type.contains("bluetooth")) {
                                (a["Serial Number"] ?: "").compareTo(b["Serial Number"] ?: "")
                            } else if (type.contains("ble")) {
                                (a["Serial Number"] ?: "").compareTo(b["Serial Number"] ?: "")
                            } else {
                                (a["name"] ?: "").compareTo(b["name"] ?: "")
                            }
                        } else {
                            priorityOrderOfModel(a["usbmdl"]).compareTo(
                                priorityOrderOfModel(
                                    b["usbmdl"]
                                )
                            )
                        }
                    }
                    // Same-model entries are ordered by Serial Number when the first entry's type
                    // contains bluetooth or ble, and by name otherwise. For example, priority 1005
                    // sorts before 2000.
                    newList = newList.sortedWith(comparator).toMutableList()
                    LogD("iware3", "reset printer list1:${printers.map{uniqueName(it)}}")
                    // The list is replaced in place so the same list object is kept for every
                    // reader.
                    printers.clear()
                    printers.addAll(newList)

                    LogD("iware3", "reset printer list2:${printers.map{uniqueName(it)}}")
                }
                // 既に選択しようとしている機器が Discover されたら選択
                context?.let {
                    LogD("iware", "onFindPrinter: lastSelectModel: ${lastSelectModel(it)}")
                    // When the found printer is the stored selection, it is selected at once and
                    // its status is fetched; discoverStatusRequestingModel limits this to one
                    // pending fetch per printer.
                    if (lastSelectModel(it) == uniqueName(info)) {
                        LogD("iware3", "discover last model == found model:" + uniqueName(info))
                        // Printer change
                        setPrinter(info)
                        LogD("iware3", "discoverStatusRequestingModel: $discoverStatusRequestingModel, unique: ${uniqueName(info)}")
                        if (discoverStatusRequestingModel != uniqueName(info)) {
                            discoverStatusRequestingModel = uniqueName(info)
                            LogD("iware3", "onFindPrinter: statusRequesting: $statusRequesting")
                            waitFetchStatus {
                                discoverStatusRequestingModel = ""
                                LogD("iware3", "onFindPrinter: changePrinter: ${tepraInfo.model}")
                                callbackChangePrinter(tepraInfo)
                                callbackUpdateStatus(tepraStatus)
                            }
                        }
                        return
                    }
                    // With no stored selection, whichever printer is reported first gets selected,
                    // and later ones take over as they are reported.
                    if (lastSelectModel(it) == null) {
                        // Printer change
                        setPrinter(info)
                        LogD("iware3", "lastSelectModel=null, discoverStatusRequestingModel: $discoverStatusRequestingModel, unique: ${uniqueName(info)}")
                        if (discoverStatusRequestingModel != uniqueName(info)) {
                            discoverStatusRequestingModel = uniqueName(info)
                            LogD("iware3", "onFindPrinter: statusRequesting: $statusRequesting")
                            waitFetchStatus {
                                discoverStatusRequestingModel = ""
                                LogD("iware3", "onFindPrinter: changePrinter: ${tepraInfo.model}")
                                callbackChangePrinter(tepraInfo)
                                callbackUpdateStatus(tepraStatus)
                            }
                        }
                        return
                    }

                    // Reached only when another printer is stored as the selection; listeners
                    // refresh their list without any switch.
                    callbackChangePrinter(tepraInfo)
                }
            }
        }

        /**
         * Removes the entry only when an equal map is in printers, rather than matching by
         * uniqueName. The timestamp and current-cycle lists are left as they are.
         */
        override fun onRemovePrinter(discoverPrinter: TepraPrintDiscoverPrinter?, info: Map<String, String>?) {  // @Nullable
            if (!applicationIsFore) {
                return
            }
            info?.let { info ->
                LogD("iware3", "Discover remove Printer ====== ${uniqueName(info)} ===============")
                if (printers.contains(info)) {
                    printers.remove(info)
                    LogD("iware3", "onRemovePrinter: changePrinter: " + tepraInfo.model)
                    callbackChangePrinter(tepraInfo)
                }
            }
        }
    }

    /**
     * Translates SDK job callbacks into printPhase, the stored completion and complete, and
     * listener updates, all on the main looper.
     */
    private inner class PrintCallbackAdapter : TepraPrintCallback {
        override fun onChangePrintOperationPhase(tepraPrint: TepraPrint?, phase: Int) {
            // ... called in non ui thread  // @Nullable
            handler.post{
                // Phases 1 to 4 map to Prepare, Processing, Print and Complete; any other value
                // changes nothing but still re-sends the current phase to listeners.
                when(phase) {
                    1 -> {
                        printPhase = PrintingStatus.Prepare
                        completion?.let { it(PrintingStatus.Prepare) }
                    }
                    2 -> {
                        printPhase = PrintingStatus.Processing
                        completion?.let { it(PrintingStatus.Processing) }
                    }
                    3 -> {
                        printPhase = PrintingStatus.Print
                        // Listeners passed to completion see Wait for phase 3, while printPhase
                        // and the listener update use Print.
                        completion?.let { it(PrintingStatus.Wait) }
                    }
                    4 -> {
                        // Clearing both callbacks ends the job, which lets discovery restarts
                        // resume.
                        printPhase = PrintingStatus.Complete
                        completion?.let { it(PrintingStatus.Complete) }
                        printing = false
                        completion = null
                        complete = null
                    }
                }
                callbackUpdatePrintingStatus(printPhase)
            }
        }

        /**
         * Reports the suspension with true as the first argument and clears printing, but keeps
         * completion and complete set.
         */
        override fun onSuspendPrintOperation(tepraPrint: TepraPrint?, errorStatus: Int, deviceStatus: Int) {
            handler.post{
                complete?.let {
                    it(true, StatusKind.Print, errorStatus, deviceStatus)
                }
                printing = false
            }
        }

        /**
         * Reports failure with false and clears printing; completion and complete stay set.
         */
        override fun onAbortPrintOperation(tepraPrint: TepraPrint?, errorStatus: Int, deviceStatus: Int) {
            handler.post{
                complete?.let {
                    it(false, StatusKind.Print, errorStatus, deviceStatus)
                }
                printing = false
            }
        }

        /**
         * Same phase mapping as printing, but phase 4 clears feeding instead of printing.
         */
        override fun onChangeTapeFeedOperationPhase(tepraPrint: TepraPrint?, phase: Int) {    // @Nullable
            // ... called in non ui thread
            handler.post{
                when(phase) {
                    1 -> {
                        printPhase = PrintingStatus.Prepare
                        completion?.let { it(PrintingStatus.Prepare) }
                    }
                    2 -> {
                        printPhase = PrintingStatus.Processing
                        completion?.let { it(PrintingStatus.Processing) }
                    }
                    3 -> {
                        printPhase = PrintingStatus.Print
                        completion?.let { it(PrintingStatus.Wait) }
                    }
                    4 -> {
                        printPhase = PrintingStatus.Complete
                        completion?.let { it(PrintingStatus.Complete) }
                        feeding = false
                        completion = null
                        complete = null
                    }
                }
                callbackUpdatePrintingStatus(printPhase)
            }
        }

        /**
         * Reports the failure and clears both job flags; completion and complete stay set.
         */
        override fun onAbortTapeFeedOperation(tepraPrint: TepraPrint?, errorStatus: Int, deviceStatus: Int) {
            handler.post{
                complete?.let {
                    it(false, StatusKind.TapeFeed, errorStatus, deviceStatus)
                }
                printing = false
                feeding = false
            }
        }
    }
}
