/*
 * Holds the state behind the label editor screen: a TapeDocument of pages of Drawer objects, the
 * list of currently selected drawers, and the LiveData and SingleLiveEvent signals the view
 * observes. Most edits follow one pattern. They call resetUpdate, copy the affected drawers,
 * change the copies, swap them into the current page with replace, and record the old and new
 * objects with actionManager so undo can restore them. They then rebuild selectDrawers and call
 * updateControls, which recomputes every enable flag from the selection and the printer state. The
 * printer side arrives through the PrintManager callbacks (updateStatus, updatePrintingStatus,
 * changePrinter) and the lambdas passed to performPrint. Pour mode flows rows of tapeDoc.tableData
 * into PourDrawer objects, one page per row.
 */
package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.SizeF
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.Calendar
import java.util.Date
import jp.co.lorletia.android.tepra2.common.BatteryType
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.TepraFileResult
import jp.co.lorletia.android.tepra2.common.TepraInfo
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.howtoURL
import jp.co.lorletia.android.tepra2.common.postalString
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.common.samaString
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.common.tepraHistory
import jp.co.lorletia.android.tepra2.contacts.ContactsInfo
import jp.co.lorletia.android.tepra2.contacts.ContactsOperation
import jp.co.lorletia.android.tepra2.contacts.ContactsSetting
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FillMode
import jp.co.lorletia.android.tepra2.drawer.FrameCorner
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.FrameImage
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.LineDrawer
import jp.co.lorletia.android.tepra2.drawer.LineStyle
import jp.co.lorletia.android.tepra2.drawer.LineThickness
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.ObjectRotate
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextInfo
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TableInfo
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import jp.co.lorletia.android.tepra2.font.boldFontName
import jp.co.lorletia.android.tepra2.font.isBoldFont
import jp.co.lorletia.android.tepra2.font.isItalicFont
import jp.co.lorletia.android.tepra2.font.italicFontName
import jp.co.lorletia.android.tepra2.font.regularName
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel
import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode
import kotlin.math.max

/**
 * Implements the listener interfaces of the settings and picker screens, so each screen calls
 * straight back into this object to add or change drawers on the current page.
 */
class DocumentViewModel : AbstractViewModel(),
    ImageSettingsViewModel.OnUpdateImageListener,
    TextSettingsViewModel.OnUpdateTextListener,
    PrintManager.PrintManagerCallback,
    Tepra2Application.OnUpdateApplicationStatusListener,
    AddObjectViewModel.OnAddObjectListener,
    BarcodeSettingsViewModel.OnSelectCode,
    ContactsSettingsFragment.OnSelectContacts,
    OuterFrameFragment.OnSelectOuterFrame,
    TranslateViewModel.OnTranslate,
    SerialTextViewModel.OnSelectSerialText,
    AddPourViewModel.OnSelectPourListener,
    SortSettingsViewModel.OnSelectSortParam,
    ModeSelectFragment.OnSelectModeListener {

    var inputText: CharSequence = ""
    /**
     * Copied into the margin of every new document by resetSettings, so a value set here before
     * newDocument runs becomes that document's margin.
     */
    var settingsMargins: Float = 2.8346457f
    /**
     * True from performPrint until the print is cancelled; while it is true, onClickPrint acts as
     * a cancel button instead of starting a print.
     */
    var startPrint: Boolean = false
    /**
     * Read by getObjectOrigin: the negated translationX divided by zoomScale, clamped at 0, is
     * where a new object starts when no usable lastSelectDrawer exists.
     */
    var translationX: Float = 0f
    var translationY: Float = 0f

    /**
     * Records the string resource last passed to sendNotify, so other code can read which printer
     * message was last shown as a notification.
     */
    var notifyMessageID = R.string.MEMORY_ERROR

    //フラグ系
    private var batteryUpdating = false
    private var printerListEditing = false
    /**
     * Tracks whether the global menu is open; onSelectBattery only acts while it is true, so
     * battery spinner events fired while the menu is closed are ignored.
     */
    private var showGlobalMenu = false
    /**
     * Set when the user cancels a running print; the performPrint error callback checks it first,
     * and updateControls and updatePrintingStatus keep the print button disabled while it is set.
     */
    var canceling = false
    /**
     * Set by other code before it moves the font size spinner itself; onSelectItem consumes it
     * once so that the programmatic selection is not applied as a user edit.
     */
    var fontSizeChanging = false
    /**
     * This class only ever sets it to true, after an object is added at the computed origin, so
     * observers can scroll to the new selection.
     */
    var needsMoveSelectDrawer = false
    private var tableDisplaying = false // 表計算情報画面表示中
    /**
     * When true, onselectContacts removes the page's first drawer before placing contact text.
     */
    var tapeIsEmpty = false
    var manualTapeWidthSetting = false
    private var printerListInitializing = true
    private var sendNotification = false

    /**
     * Spinner index for the tape width, derived from the document's width in millimetres by
     * tapeMmToPosition when a saved document is restored.
     */
    var tapeWidthPosition: Int? = 3 // ラベル幅スピナーの位置
    /**
     * Reset to null in setup; undo and redo move the tape width spinner only while this holds an
     * adapter.
     */
    private var tapeWidthAdapter: AdapterView<*>? = null
    /**
     * Spinner position that onSelectItem is waiting for; while set, other positions are reverted
     * to it and the size is not applied.
     */
    var fontSizePosition: Int? = null
    /**
     * Anchor for placing the next new object: getObjectOrigin puts it just past this drawer's
     * right or bottom edge while the drawer is still on the current page.
     */
    var lastSelectDrawer: Drawer? = null

    /**
     * Divisor in getObjectOrigin that turns the view's translation into document coordinates.
     */
    var zoomScale = 1f

    /**
     * The open document. It is replaced in init when a saved current document exists, and changed
     * in place everywhere else.
     */
    var tapeDoc = TapeDocument()

    //選択中のドローワー
    val selectDrawers = mutableListOf<Drawer>()

    private var currentTapeWidth = 12
    /**
     * Screen density from setup, passed into every TapeInfo built by setupTapeInfo; the initial
     * value is used only until setup runs.
     */
    private var density = 2.75f

    //LiveData
    val needsUpdate = SingleLiveEvent<Boolean>()
    val needsUpdateAndCenterFit = SingleLiveEvent<Boolean>()
    val needsUpdateArea = SingleLiveEvent<Boolean>()
    val needsUpdateAndCenter = SingleLiveEvent<Boolean>()
    val imageButton = SingleLiveEvent<Boolean>()
    val signButton = SingleLiveEvent<Boolean>()
    val barcodeButton = SingleLiveEvent<Boolean>()
    val isaacCatalogButton = SingleLiveEvent<Boolean>()
    val contactsButton = SingleLiveEvent<Boolean>()
    val frameButton = SingleLiveEvent<Boolean>()
    val serialTextButton = SingleLiveEvent<Boolean>()
    val textSettingsButton = SingleLiveEvent<Boolean>()
    val readButton = SingleLiveEvent<Boolean>()
    val historyButton = SingleLiveEvent<Boolean>()
    val realSizeButton = SingleLiveEvent<Boolean>()
    val copyrightButton = SingleLiveEvent<Boolean>()
    val tepraInfo = SingleLiveEvent<TepraInfo>()
    val tepraStatus = SingleLiveEvent<TepraStatus>()
    val printingStatus = SingleLiveEvent<PrintingStatus>()
    val clearPositions = SingleLiveEvent<Boolean>()
    val changeTapeWidthOld = SingleLiveEvent<Int>()
    val pageListButton = SingleLiveEvent<Boolean>()
    /**
     * Page counter text shown to the user; it starts as "0/0" in init.
     */
    val numberOfPages = MutableLiveData<String>()
    val printButton = SingleLiveEvent<Boolean>()

    val catalogDownloadButton = SingleLiveEvent<Boolean>()
    val catalogButton = SingleLiveEvent<Boolean>()
    val objectAlignButton = SingleLiveEvent<Boolean>()
    val exportButton = SingleLiveEvent<Boolean>()
    val fontButton = SingleLiveEvent<Boolean>()
    val globalMenuButton = SingleLiveEvent<Boolean>()
    val hideGlobalMenu = SingleLiveEvent<Boolean>()
    val showWeb = SingleLiveEvent<String>()
    val showSettings = SingleLiveEvent<Boolean>()

    /**
     * Spinner index for the battery row: 1 when the printer reports nickel hydrogen, 0 otherwise,
     * set in updateStatusForGlobalMenu.
     */
    var batteryType = MutableLiveData(0)
    val showAddObject = SingleLiveEvent<Boolean>()
    val impact = SingleLiveEvent<Boolean>()
    val enablePageBack = MutableLiveData<Boolean>()
    val enablePageNext = MutableLiveData<Boolean>()
    val fileName = MutableLiveData<String>()
    val tapeWidthName = MutableLiveData<String>()
    val translateButton = SingleLiveEvent<Boolean>()
    val selectModel = SingleLiveEvent<Boolean>()
    val enableDone = MutableLiveData(false)
    val doneButton = SingleLiveEvent<Boolean>()
    var enablePrintButton = MutableLiveData(true)
    var enableUndo = MutableLiveData(false)
    var enableRedo = MutableLiveData(false)
    var enableTextVertical = MutableLiveData(true)
    var enableTextFixed = MutableLiveData(true)
    var enableFont = MutableLiveData(true)
    var enableFontSize = MutableLiveData(true)
    var enableTextAlign = MutableLiveData(true)
    var enableTraslate = MutableLiveData(true)
    var enableBold = MutableLiveData(true)
    var enableItalic = MutableLiveData(true)
    var enableFront = MutableLiveData(true)
    var enableBack = MutableLiveData(true)
    var enableForward = MutableLiveData(true)
    var enableBackword = MutableLiveData(true)
    /**
     * Holds a drawable resource id, not a flag; updateControls swaps it between the vertical and
     * horizontal text icons.
     */
    var textVerticalButton = ObservableInt()
    /**
     * Drawable id for the group button, switched to the ungroup icon when exactly one composite
     * drawer is selected.
     */
    var groupButton = ObservableInt()
    var enableGroup = MutableLiveData(true)
    /**
     * Drives the printing UI; it is true during a print and also whenever no last printer model is
     * known or the status is invalid, which keeps printing actions off.
     */
    var printing = MutableLiveData(false)
    val scrollToTop = SingleLiveEvent<Boolean>()
    val transitionView = SingleLiveEvent<Boolean>()
    val editStart = MutableLiveData(false)
    val updateFontPanel = SingleLiveEvent<Boolean>()
    val enableAddLabel = MutableLiveData(true)
    val showProgress = MutableLiveData(false)
    val readDirName = SingleLiveEvent<String>()
    val showTableMenu = MutableLiveData(false)
    val tableBackground = MutableLiveData(0)
    var showTableSpinner = MutableLiveData(false)
    var enablePrinterList = MutableLiveData(false)
    val fontSize = MutableLiveData("10")
    val enableAddObject = MutableLiveData(true)
    val showTranslate = MutableLiveData(true)
    val showNotice = SingleLiveEvent<Boolean>()
    val checkNoticeInfo = SingleLiveEvent<Boolean>()
    val updateCSV = SingleLiveEvent<Boolean>()
    val updateAllCSV = SingleLiveEvent<Boolean>()
    val importTable = SingleLiveEvent<Boolean>()
    val exportTable = SingleLiveEvent<Boolean>()
    val showCSV = SingleLiveEvent<Boolean>()
    val showSelectMode = SingleLiveEvent<Boolean>()
    val enableTableClear = MutableLiveData(true)
    val tableScrollTop = SingleLiveEvent<Boolean>()
    val focusReset = SingleLiveEvent<Boolean>()
    val showInput = MutableLiveData<Boolean>(false)
    val textInputCancel = SingleLiveEvent<Boolean>()
    val textInputDone = SingleLiveEvent<Boolean>()
    val textInputNext = SingleLiveEvent<Boolean>()
    /**
     * True only when not printing, not feeding, the status is valid and a printer exists; computed
     * in updateStatusForGlobalMenu.
     */
    var statusIsValid = MutableLiveData(false)
    var hasBatteryStatus = MutableLiveData(false)
    var hidePrinterList = SingleLiveEvent<Boolean>()

    //通知ID・Channel
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: Notification.Builder? = null
    private var dark = 2
    /**
     * The same id names the builder's channel in setup and the NotificationChannel created in
     * sendNotify, so notifications land in that channel.
     */
    private val channelID = "tepra_link2_channel_id"

    /**
     * Fired when the printer spinner no longer matches printManager.printerList, asking the view
     * to rebuild the list.
     */
    val changeList = SingleLiveEvent<Boolean>()


    /**
     * Re-evaluated on every access, so after currentPage changes every later use refers to the new
     * page; code that changes pages in the middle of a method works on different pages before and
     * after.
     */
    private val tapePage: TapePage get() = tapeDoc.page(tapeDoc.currentPage)

    /**
     * Returns tepraFile.defDir only when it is set and that folder exists; otherwise the folder
     * name "Default", so saving always has a directory name.
     */
    private fun getDefDir() : String {
        var fileName = "Default"
        var defDir = tepraFile.defDir
        if (defDir != null) {
            if (tepraFile.existFolder(defDir)) {
                fileName = defDir
            }
        }
        return fileName
    }

    /**
     * Registers for printer callbacks first, then either restores the document saved by tepraFile
     * or builds a fresh one with its first drawer selected.
     */
    init {
        printManager.addCallBack(this)
        numberOfPages.value = "0/0"
        progress.value = true

        // A restored document keeps its own tape width, so the spinner position, file name and
        // width label are all derived from it.
        tepraFile.readCurrent()?.let {
            progress.value = false
            tapeDoc = it
            tapeWidthPosition = tapeMmToPosition(tapeDoc.settings.tapeWidth)
            fileName.value = it.fileBodyName
            tapeWidthName.value = "${it.settings.tapeWidth}mm"
        } ?: run {
            if (!isEnableNagashikomi()) {
                tapeDoc.settings.pourMode = false
            }
            newDocument()
            // Clears any previous selection before the first drawer is selected; newDocument's
            // delayed block later selects all drawers of the new page again.
            deselectDrawer()
            tapePage
                .drawers
                .firstOrNull()
                ?.let {
                    it.select = true
                    selectDrawers.add(it)
                }

            progress.value = false
        }

        // Initial icons; updateControls replaces them once a selection exists.
        textVerticalButton.set(R.drawable.button_text_vertical)
        groupButton.set(R.drawable.button_group)

        // Suppress saving while the document is being set up, then re-enable it.
        tepraFile.noNeedToSave = true
        // The reset runs on the main looper three seconds after construction. addImage also clears
        // the flag immediately when an image is added.
        Handler(Looper.getMainLooper()).postDelayed({ tepraFile.noNeedToSave = false }, 3000)
    }

    /**
     * Must run once the view exists: it hooks application foreground and background changes, reads
     * the real screen density and prepares the notification used for print errors.
     */
    fun setup(context: Context, activity: Activity?) {

        val application = activity?.application
        (application as? Tepra2Application)?.addListener(this)

        //テプラ幅用
        tapeWidthAdapter = null
        // スクリーン密度取得
        density = density(context)
        // 通知
        if (activity != null) {
            // The builder is configured once here; sendNotify only adds the message text before
            // each notification.
            notificationBuilder = Notification.Builder(
                    activity.applicationContext, channelID)
            notificationBuilder?.setSmallIcon(R.drawable.button_print)
            notificationBuilder?.setLargeIcon(BitmapFactory.decodeResource(
                    context.resources, R.mipmap.ic_launcher))
            notificationBuilder?.setContentTitle(context.getString(R.string.app_name))
            notificationBuilder?.setTicker(context.getString(R.string.TEPRA_ERROR_TITLE))
            notificationBuilder?.setContentTitle(context.getString(R.string.TEPRA_ERROR_TITLE))
            notificationBuilder?.setCategory("progress")
            notificationBuilder?.setChannelId(channelID)
            val nextIntent = Intent(activity, MainActivity::class.java)
            // Tapping the notification reopens MainActivity; FLAG_IMMUTABLE is needed because
            // recent Android versions require a mutability flag on every PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                    activity, 0, nextIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )
            notificationBuilder?.setContentIntent(pendingIntent)

            notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    fun onClickDone() {
        doneButton.value = true
    }

    /**
     * Toggles the tape orientation. The SettingsOperation takes the current settings before the
     * change so undo brings the old orientation back, and the view recentres afterwards.
     */
    fun onClickVertical() {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false
        val so = SettingsOperation(tapeDoc.settings)
        actionManager.addUndo(tapeDoc, so)
        // Settings are copied and changed on the copy, then handed to tapeDoc.change, so the
        // object recorded for undo is never modified.
        val s = tapeDoc.settings.copy()
        s.tapeVertical = !tapeDoc.settings.tapeVertical
        tapeDoc.change(s)
        updateControls()
        needsUpdateAndCenter.value = true
    }

    fun onclickSettings() {
        // Clears the selection with a UI update before the settings screen opens.
        deselectAllDrawersForOtherButton()
        hideGlobalMenu.value = true
        showSettings.value = true
        showGlobalMenu = false
    }

    /**
     * 新規作成
     */
    fun onClickNewDocument() {
        hideGlobalMenu.value = true
        showGlobalMenu = false
        // With unsaved edits the user must confirm; in both paths the new document keeps the
        // current pour mode.
        if (actionManager.isEdit) {
            alert.value = AlertModel(messageId = R.string.not_saved,
                    leftId = R.string.create_new, rightId = R.string.alert_cancel,
                    onRight = {},
                    onLeft = {
                        val pourMode = tapeDoc.settings.pourMode
                        newDocument(pourMode)
                    })
        } else {
            val pourMode = tapeDoc.settings.pourMode
            newDocument(pourMode)
        }
    }

    /**
     * CSV
     */
    fun onClickCSV() {
        showSelectMode.value = true
    }

    /**
     * Switches between pour mode (table rows poured into one template page) and free layout. All
     * undo records made here sit between grouping = true and grouping = false.
     */
    fun changePourMode(mode: Boolean) {
        actionManager.grouping = true
        deselectDrawer()
        if (mode) {
            // Pour mode keeps only the first page; for example, with 4 pages, pages 1 to 3 are
            // removed and recorded for undo, and page 0 stays.
            if (tapeDoc.numberOfPages > 1) {
                // 2ページ目以降を削除する
                var pages = mutableListOf<TapePage>()
                for (i in 1 until tapeDoc.numberOfPages) {
                    pages.add(tapeDoc.page(i))
                }
                tapeDoc.remove(pages)
                actionManager.removeUndo(tapeDoc, pages)
            }
            // The settings are recorded before the pour flags are set, so undo returns to free
            // layout.
            val op = SettingsOperation(tapeDoc.settings)
            actionManager.addUndo(tapeDoc, op)
            var s: Settings = tapeDoc.settings.copy()
            s.pourMode = true
            s.multiplePage = true
            tapeDoc.settings = s
            tapeDoc.currentPage = 0
        } else {
            // 一括貼り付け→フリーレイアウト。一括貼付けアイテムは無くす
            // まずアイテムを消す
            var pours = mutableListOf<Drawer>()
            var comps = mutableListOf<CompositeDrawer>()
            var newComps = mutableListOf<CompositeDrawer>()
            for (d in tapePage.drawers) {
                if (d is PourDrawer) {
                    pours.add(d)
                }
                // 一括貼付けアイテムを触る
                if (d is CompositeDrawer) {
                    // The copy is taken before clearPourDrawer changes d in place, so replaceUndo
                    // gets the untouched composite as the old object and the changed one as the
                    // new.
                    var old = d.copy()
                    comps.add(old)
                    // A composite whose clearPourDrawer returns true is also queued for removal
                    // with the pour drawers.
                    if (d.clearPourDrawer()) {
                        pours.add(d)
                    }
                    newComps.add(d)
                }
            }
            // Drawers are removed before the removal is recorded; the replace record comes first
            // so undo can rebuild the composites.
            tapePage.remove(pours)
            actionManager.replaceUndo(tapePage, comps, newComps)
            actionManager.removeUndo(tapePage, pours)
            val op = SettingsOperation(tapeDoc.settings)
            actionManager.addUndo(tapeDoc, op)
            // The table is recorded before it is replaced by an empty TableData, so undo brings
            // the rows back along with the settings.
            val tbl = TableDataOperation(tapeDoc.tableData)
            actionManager.addUndo(tapeDoc, tbl)
            tapeDoc.resetUpdate()
            tapeDoc.currentPage = 0
            tapeDoc.tableData = TableData()
            updateCSV.value = true
            var s: Settings = tapeDoc.settings.copy()
            s.pourMode = false
            s.multiplePage = false
            tapeDoc.settings = s
            // The table screen is closed because free layout has no table.
            tableDisplaying = false
        }
        actionManager.grouping = false
        updateAllCSV.value = true
        updateControls()
    }

    /*********************************
     * Interface Click Callback
     */
    fun onClickClearTable() {
        // Asks for confirmation, then records the table for undo and clears both the rows and the
        // header.
        alert.value = AlertModel(
            titleId = R.string.table_settings_clear_title,
            positiveTextId = R.string.table_settings_clear_ok,
            negativeButtonClickListener = {},
            positiveButtonClickListener = {
                actionManager.addUndo(tapeDoc, TableDataOperation(tapeDoc.tableData))
                tapeDoc.tableData.clearData()
                tapeDoc.tableData.resetHeader()
                updateAllCSV.value = true
                tableScrollTop.value = true
                if (tapeDoc.currentPage >= tapeDoc.tableData.numberOfRows) {
                    tapeDoc.currentPage = 0
                }
                focusReset.value = true
                updateControls()
            })
    }

    fun onClickImportTable() {
        importTable.value = true
    }

    fun onClickExportTable() {
        exportTable.value = true
    }

    fun onClickScrollTop() {
        tableScrollTop.value = true
    }

    /**
     * Resets the document completely: the edit flag and undo history are cleared, all pages are
     * removed and one new tape page is built from fresh settings.
     */
    private fun newDocument(pourMode: Boolean = false) {
        actionManager.isEdit = false
        actionManager.removeAllActions()
        tapeDoc.removeAll()
        tapeDoc.date = Date()
        tapeDoc.fileName = ""
        tapeDoc.category = "New Label"
        tapeDoc.settings = Settings()
        // 最低限の設定を入れる
        resetSettings()
        tapeDoc.settings.pourMode = pourMode
        if (pourMode) {
            tapeDoc.settings.multiplePage = true
        }
        // printableArea follows the tape width that resetSettings may have taken from the printer.
        tapeDoc.settings.printableArea = printableTapeWidthDisplay(tapeDoc.settings.tapeWidth)
        var page = tapeDoc.newTape()
        tapeDoc.add(page)
        tapeDoc.tableData = TableData()
        tableDisplaying = false
        deselectDrawer()
        // drawerは表示が少し立ってから
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper about 50 ms later. The new page's drawers start out
            // selected, once each even when init has already selected the first one.
            selectDrawers.clear()
            selectDrawers.addAll(page.drawers)
            needsUpdateAndCenterFit.value = true
            updateControls()
        }, 50)
        // Clears the read folder name and resets focus and the table views for the empty document.
        readDirName.value = ""
        focusReset.value = true
        updateAllCSV.value = true
    }

    /**
     * Takes the tape width from the printer only when its status is valid and reports a width
     * above 0, then applies fixed defaults for orientation, length, margin and colours.
     */
    private fun resetSettings() {
        // 値が入っているか、tapewidth もこの中で
        if (printManager.tepraStatus.isValid && printManager.tepraStatus.tapeWidthMM > 0) {
            var s: Settings = tapeDoc.settings.copy()
            s.tapeWidth = printManager.tepraStatus.tapeWidthMM
            tapeDoc.settings = s
        }
        var s: Settings = tapeDoc.settings.copy()
        s.tapeVertical = false
        s.autoLength = true
        s.margin = settingsMargins
        // Fixed length used when automatic length is later turned off; new documents start with
        // autoLength on.
        s.fixedLength = 283.46457f
        s.foregroundColor = Color.BLACK
        s.backgroundColor = Color.WHITE
        s.multiplePage = false
        s.pourMode = false
        s.foregroundColorName = "Black"
        s.backgroundColorName = "White"
        tapeDoc.settings = s
    }

    /**
     * The button is disabled immediately so a second tap before updateControls runs is ignored.
     * Pour mode and orientation are read before the undo so the code can tell afterwards what
     * changed.
     */
    fun onClickUndo() {
        if (enableUndo.value == false) return
        val mode = tapeDoc.settings.pourMode
        enableUndo.value = false
        val v = tapeDoc.settings.tapeVertical
        actionManager.undo()
        // After undo the page objects may be different instances, so the current page is refreshed
        // and the selection is rebuilt from select flags by updateSelect.
        tapeDoc.updateCurrent()
        tapeWidthAdapter?.let { it.setSelection(tapeMmToPosition(tapeDoc.settings.tapeWidth)) }
        updateSelect()
        // A changed orientation needs a full recentre and fit; otherwise a normal redraw is
        // enough.
        if (v != tapeDoc.settings.tapeVertical) {
            needsUpdateAndCenterFit.value = true
        }
        if (!tapeDoc.settings.pourMode) {
            tableDisplaying = false
        }
        // Pour drawers are refreshed and every drawer's cache on the page is cleared so restored
        // objects draw again.
        tapeDoc.updatePourDrawers()
        clearCache()

        updateControls()
        updateAllCSV.value = true
        // モード変更された場合、フォントパネル再表示
        if (mode != tapeDoc.settings.pourMode) updateFontPanel.value = true
    }

    /**
     * Mirrors onClickUndo step for step, running actionManager.redo instead.
     */
    fun onClickRedo() {
        if (enableRedo.value == false) return
        val mode = tapeDoc.settings.pourMode
        enableRedo.value = false
        val v = tapeDoc.settings.tapeVertical
        actionManager.redo()
        tapeDoc.updateCurrent()
        tapeWidthAdapter?.let { it.setSelection(tapeMmToPosition(tapeDoc.settings.tapeWidth)) }
        updateSelect()
        if (v != tapeDoc.settings.tapeVertical) {
            needsUpdateAndCenterFit.value = true
        }
        if (!tapeDoc.settings.pourMode) {
            tableDisplaying = false
        }
        tapeDoc.updatePourDrawers()
        clearCache()

        updateControls()
        updateAllCSV.value = true
        if (mode != tapeDoc.settings.pourMode) updateFontPanel.value = true
    }

    fun onSelectBattery(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // A null view means the spinner was set from code rather than by the user.
        view ?: return
        if (showGlobalMenu) {
            // Spinner id 0 maps to alkaline; any other id maps to nickel hydrogen.
            val newType = if (id == 0L) BatteryType.Alkaline else BatteryType.NickelHydrogen
            // The printer is only called when the user picks another type than the row shows (the
            // row's own selection arrives too) and the type changes. batteryUpdating and progress
            // stay set until the callback runs.
            if (pos != batteryType.value && printManager.batteryType != newType) {
                batteryUpdating = true
                progress.value = true
                printManager.setBatteryType(newType) {
                    progress.value = false
                    batteryUpdating = false
                    tepraStatus.value = printManager.tepraStatus
                }
            }
        }
    }

    /**
     * Rebuilds the selection list from the select flags of the current page's drawers, in page
     * order.
     */
    private fun updateSelect() {
        selectDrawers.clear()
        for (d in tapePage.drawers) {
            if (d.select) {
                selectDrawers.add(d)
            }
        }
    }

    /**
     * Fixes the image orientation on disk before decoding; a file that cannot be decoded shows an
     * error alert instead of adding anything.
     */
    fun addImage(imageFile: File, kind: ImageDrawer.ImageKind) {
        rotateImageIfNeeded(imageFile)
        val image: Bitmap? = BitmapFactory.decodeFile(imageFile.path)
        if (image != null) {
            addImage(image, kind)
        } else {
            alert.value = AlertModel(
                titleId = R.string.file_open_error,
                positiveTextId = R.string.alert_ok,
                positiveButtonClickListener = {})
        }
    }

    /**
     * Adds the image scaled so its size across the tape equals the tape width. Example, horizontal
     * tape of width 30 and a 200 x 100 image: the frame is 60 long (200 * 30 / 100) and 30 wide;
     * vertical tape with a 100 x 200 image: 30 wide and 60 long.
     */
    fun addImage(image: Bitmap, kind: ImageDrawer.ImageKind) {
        tapeDoc.resetUpdate()
        // Turns saving back on, after the picture picker turned it off in onSelectObjectListener.
        tepraFile.noNeedToSave = false
        val tapeWiddth = settingsTapeWidthDisplay(tapeDoc.settings)
        // The origin is computed while lastSelectDrawer still points at the previous object; only
        // afterwards does the new image become the anchor.
        val origin = getObjectOrigin()
        val frame = when (tapeDoc.settings.tapeVertical) {
            false ->
                RectF(
                    origin.x,
                    origin.y,
                    origin.x + image.width * tapeWiddth / image.height,
                    origin.y + tapeWiddth
                )
            true ->
                RectF(
                    origin.x,
                    origin.y,
                    origin.x + tapeWiddth,
                    origin.y + image.height * tapeWiddth / image.width
                )
        }
        // New images start with threshold binarization; the image settings callbacks below can
        // switch the mode later.
        val d = ImageDrawer(
            tapeInfo = setupTapeInfo(), frame = frame, image = image,
            kind = kind,
            binarization = ImageDrawer.ImageBinarization.Threshold
        )
        deselectDrawer(true)
        lastSelectDrawer = d
        d.select = true
        tapePage.add(d)
        needsMoveSelectDrawer = true
        actionManager.addUndo(tapePage, d)
        selectDrawers.add(d)
        updateControls()
    }

    fun onClickQRCode() {
        barcodeButton.value = true
    }

    // 以降TapePage関連
    fun onClickFrame() {
        tapeDoc.resetUpdate()
        deselectDrawer()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        val frame = when (tapeDoc.settings.tapeVertical) {
            true ->
                RectF(
                    origin.x,
                    0f,
                    origin.x + tapeWidth,
                    tapePage.printableFrame.height() + origin.y
                )
            false ->
                RectF(
                    0f,
                    origin.y,
                    tapePage.printableFrame.width() + origin.x,
                    origin.y + tapeWidth
                )
        }
        val bi = BorderInfo(
            BorderType.Square,
            LineThickness.Standard,
            LineStyle.Solid,
            1f,
            1f
        )
        val d = FrameDrawer(
            tapeInfo = setupTapeInfo(),
            frame = frame,
            borderInfo = bi
        )
        d.select = true
        tapePage.add(d)
        actionManager.addUndo(tapePage, d)
        selectDrawers.add(d)
        updateControls()
    }

    /**
     * Adds a straight line whose start and end points run along the object's length, one at each
     * end of the frame.
     */
    fun onClickLine() {
        tapeDoc.resetUpdate()
        deselectDrawer()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        // 縦と横向き用のデータ設定を行う。l=線の始点。l2=線の終点
        val frame = when (tapeDoc.settings.tapeVertical) {
            false -> RectF(origin.x, origin.y, getObjectWidth() + origin.x, tapeWidth)
            true -> RectF(origin.x, origin.y, tapeWidth, getObjectWidth() + origin.y)
        }
        // For vertical tape the line runs from the frame's top to its bottom at a fixed x; for
        // horizontal tape it runs from left to right at a fixed y.
        val l: PointF
        val l2 = PointF()
        when (tapeDoc.settings.tapeVertical) {
            true -> {
                l = PointF(frame.centerX() + origin.x / 2, frame.top)
                l2.set(l.x, frame.bottom)
            }
            false -> {
                l = PointF(frame.left, frame.centerY() + origin.y / 2)
                l2.set(frame.right, l.y)
            }
        }
        val bi = BorderInfo(
            BorderType.Square,
            LineThickness.Standard,
            LineStyle.Solid,
            1f,
            1f
        )
        val d = LineDrawer(
            tapeInfo = setupTapeInfo(), frame = frame,
            borderInfo = bi, start = l, end = l2
        )
        d.select = true
        tapePage.add(d)
        actionManager.addUndo(tapePage, d)
        selectDrawers.add(d)
        updateControls()
    }

    /**
     * Adds a 2-row, 3-column table with dotted rules and round corners, placed at the current
     * origin.
     */
    fun onClickTable() {
        deselectDrawer()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        // テープ幅(mm)から表の幅(pt)を求める
        val w = max(12f, tapeDoc.settings.tapeWidth.toFloat()) * 4.1666665f / 25.4f * 72f
        val frame = RectF(origin.x, origin.y, origin.x + w, origin.y + tapeWidth)
        // Outer frame, row rules and column rules each get their own dot pattern and line width.
        val tableInfo = TableInfo(
            frameLineStyle = LineStyle.DottedC,
            frameLineWidth = 2.1259842f,
            horizontalLineStyle = LineStyle.DottedB,
            horizontalLineWidth = 1.4173229f,
            verticalLineStyle = LineStyle.DottedA,
            verticalLineWidth = 0.70866144f,
            angle = FrameCorner.RoundRect
        )
        val d = TableDrawer(
            tapeInfo = setupTapeInfo(),
            frame = frame,
            row = 2, column = 3,
            tableInfo = tableInfo,
            isVertical = tapeDoc.settings.tapeVertical
        )
        d.select = true
        tapePage.add(d)
        needsMoveSelectDrawer = true
        actionManager.addUndo(tapePage, d)
        selectDrawers.add(d)
        updateControls()
    }

    /******************************************
     * Handler
     ******************************************/
    /*** テキスト追加 */
    fun onClickText() {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false

        deselectDrawer()

        val width = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        // 追加するフレーム算出
        val frame: RectF = if (tapeDoc.settings.tapeVertical) {
            RectF(origin.x, origin.y, origin.x + width, origin.y + getObjectWidth())
        } else {
            RectF(origin.x, origin.y, origin.x + getObjectWidth(), origin.y + width)
        }
        val t = TextDrawer(textInfo = TextInfo(), tapeInfo = setupTapeInfo(), frame = frame,
            isVertical = tapeDoc.settings.tapeVertical, hasPlaceholder = true, holdAspect = true)
        t.select = true
        tapePage.add(t)
        needsMoveSelectDrawer = true
        actionManager.addUndo(tapePage, t)

        selectDrawers.add(t)
        scrollToTop.value = true
        updateControls()
    }

    /*** テキスト追加 */
    fun addText(text: String) {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false

        deselectDrawer()

        val width = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        // 追加するフレーム算出
        val frame: RectF = if (tapeDoc.settings.tapeVertical) {
            RectF(origin.x, origin.y, origin.x + width, origin.y + getObjectWidth())
        } else {
            RectF(origin.x, origin.y, origin.x + getObjectWidth(), origin.y + width)
        }
        val t = TextDrawer(textInfo = TextInfo(text), tapeInfo = setupTapeInfo(), frame = frame,
            isVertical = tapeDoc.settings.tapeVertical, hasPlaceholder = false, holdAspect = true)
        t.select = true
        tapePage.add(t)
        needsMoveSelectDrawer = true
        actionManager.addUndo(tapePage, t)

        selectDrawers.add(t)
        scrollToTop.value = true
        updateControls()
    }

    /*** 流し込み設定 */
    private fun showPourSetting() {
        if (actionManager.isEdit && !tapeDoc.settings.pourMode) {
            alert.value = AlertModel(R.string.document_pouring_mode, R.string.document_change_pouring, cancelRunnable = {
            }, okRunnable = {
                newDocument(true)
                addPourDrawer(AddPourInfo())
            }, okRes = R.string.alert_ok)
        } else {
            if (!tapeDoc.settings.pourMode) {
                newDocument(true)
            }
            addPourDrawer(AddPourInfo())
        }
    }

    /*** テキスト入力Cancel */
    fun onClickInputCancel() {
        textInputCancel.value = true
        showInput.value = false
    }

    /*** テキスト入力Done */
    fun onClickInputDone() {
        textInputDone.value = true
        showInput.value = false
    }

    /*** テキスト入力next */
    fun onClickInputNext() {
        textInputNext.value = true
    }

    /*** 回転 */
    fun onClickRotate() {
        tapeDoc.resetUpdate()
        val drawers = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            val new = drawer.copy()
            new.rotate = rotateNext(drawer.rotate)
            new.select = true
            drawers.add(new)
        }
        tapePage.replace(drawers)
        // 回転アンドゥ追加
        actionManager.replaceUndo(tapePage, selectDrawers.toMutableList(), drawers)
        selectDrawers.clear()
        selectDrawers.addAll(drawers)
        updateControls()
    }

    /*** グループまたはグループ解除 */
    fun onClickGroup() {
        var needDeGroup = false
        for (drawer in selectDrawers) {
            if (drawer is CompositeDrawer) {
                needDeGroup = true
                break
            }
        }
        if (needDeGroup && selectDrawers.size == 1) {
            unGroup()
        } else {
            group()
        }
    }

    /*** グループ化 */
    fun group() {
        tapeDoc.resetUpdate()
        val drawers = mutableListOf<Drawer>()
        // 前後関係が関連する描画
        for (drawer in selectDrawers) {
            val index = tapePage.index(drawer)
            if (index != null) {
                drawer.index = index
            } else {
                // Drawers not found on the page sort after every drawer that is on it.
                drawer.index = Int.MAX_VALUE
            }
        }
        for (child in selectDrawers.sortedWith(compareBy<Drawer> { it.index }).toMutableList()) {
            drawers.add(child.copy())
        }

        // The composite starts with an empty frame; its own code decides its bounds from the
        // children.
        val d = CompositeDrawer(tapeInfo = setupTapeInfo(), frame = RectF(), drawers = drawers)
        d.select = true
        tapePage.add(d)
        // The originals are removed after the composite is added; the undo record gets a snapshot
        // of the selection before the list is cleared.
        tapePage.remove(selectDrawers)
        // グループ化アンドゥ追加
        actionManager.removeAndAddUndo(tapePage, selectDrawers.toMutableList(), d)
        selectDrawers.clear()
        selectDrawers.add(d)
        updateControls()
    }

    /*** グループ化解除 */
    fun unGroup() {
        val composite = selectDrawers.firstOrNull() as? CompositeDrawer ?: return
        tapeDoc.resetUpdate()
        val drawers = mutableListOf<Drawer>()
        for (drawer in composite.drawers) {
            val new = drawer.copy()
            new.select = true
            drawers.add(new)
        }
        tapePage.add(drawers)
        tapePage.remove(composite)
        selectDrawers.clear()
        // グループ解除アンドゥ追加
        actionManager.addAndRemoveUndo(tapePage, drawers, composite)
        selectDrawers.addAll(drawers)
        updateControls()
    }

    /*** 前面へ */
    fun onClickFront() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            val i = tapePage.index(drawer) ?: continue
            if (tapePage.drawers.size - 1 >= i) {
                val new = drawer.copy()
                new.select = true
                drawer.index = i
                tapePage.remove(drawer)
                new.index = tapePage.drawers.size
                tapePage.add(new)
                olds.add(drawer)
                news.add(new)
            }
        }
        if (news.isNotEmpty()) {
            selectDrawers.clear()
            selectDrawers.addAll(news)
            actionManager.moveOrderUndo(tapePage, olds, news)
        }
        needsUpdate.value = true
        updateControls()
    }

    /*** 背面へ */
    fun onClickBack() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            val i = tapePage.index(drawer) ?: continue
            if (i >= 0 && tapePage.drawers.size > 1) {
                val new = drawer.copy()
                new.select = true
                drawer.index = i
                tapePage.remove(drawer)
                new.index = 0
                tapePage.add(new)
                olds.add(drawer)
                news.add(new)
            }
        }
        if (news.isNotEmpty()) {
            selectDrawers.clear()
            selectDrawers.addAll(news)
            actionManager.moveOrderUndo(tapePage, olds, news)
        }
        needsUpdate.value = true
        updateControls()
    }

    /*** 前に出す */
    fun onClickForward() {
        val drawer = selectDrawers.firstOrNull() ?: return
        val i = tapePage.index(drawer) ?: return
        if (tapePage.drawers.size - 1 > i) {
            tapeDoc.resetUpdate()
            val new = drawer.copy()
            new.select = true
            drawer.index = i
            selectDrawers.removeAt(0)
            selectDrawers.add(0, new)
            tapePage.remove(drawer)
            new.index = i + 1
            tapePage.add(new)
            actionManager.moveOrderUndo(tapePage, drawer, new)
            updateControls()
        }
    }

    /*** 後ろに戻す */
    fun onClickBackword() {
        val drawer = selectDrawers.firstOrNull() ?: return
        val i = tapePage.index(drawer) ?: return
        if (i > 0 && tapePage.drawers.size > 1) {
            tapeDoc.resetUpdate()
            val new = drawer.copy()
            new.select = true
            drawer.index = i
            selectDrawers.removeAt(0)
            selectDrawers.add(0, new)
            tapePage.remove(drawer)
            new.index = i - 1
            tapePage.add(new)
            actionManager.moveOrderUndo(tapePage, drawer, new)
            updateControls()
        }
    }

    /*** 削除 */
    fun onClickDelete() {
        tapeDoc.resetUpdate()
        // アンドゥ用に順番維持のためindex設定
        for (drawer in selectDrawers) {
            val index = tapePage.index(drawer)
            if (index != null) {
                drawer.index = index
            } else {
                drawer.index = -1
            }
        }
        val drawers = selectDrawers.sortedWith(compareBy<Drawer> { it.index })
        tapePage.remove(selectDrawers)
        actionManager.removeUndo(tapePage, drawers.toMutableList())
        selectDrawers.clear()
        updateControls()
    }

    /*** 左寄せ */
    fun onClickAlignLeft() {
        // The alignment buttons forward to the same listener methods that the text settings screen
        // calls.
        onUpdateTextAlign(NSTextAlignment.Left)
    }

    /*** 中央寄せ */
    fun onClickAlignCenter() {
        onUpdateTextAlign(NSTextAlignment.Center)
    }

    /*** 右寄せ */
    fun onClickAlignRight() {
        onUpdateTextAlign(NSTextAlignment.Right)
    }

    /*** 上寄せ */
    fun onClickAlignTop() {
        onUpdateVerticalTextAlign(VerticalAlignment.Top)
    }

    /*** 上下中央寄せ */
    fun onClickAlignVerticalCenter() {
        onUpdateVerticalTextAlign(VerticalAlignment.Center)
    }

    /*** 下寄せ */
    fun onClickAlignBottom() {
        onUpdateVerticalTextAlign(VerticalAlignment.Bottom)
    }

    /*** 縦切り替え */
    fun onClickTextVertical() {
        onUpdateVertical()
    }

    /*** 幅固定切り替え */
    fun executeOnFixedStatusChanged(switch: CompoundButton, isFixedChecked: Boolean) {
        val drawer = selectDrawers.firstOrNull() ?: return
        if (drawer is TextDrawer && drawer.holdAspect == isFixedChecked) {
            onUpdateFixed()
        }
    }

    /*** 翻訳ボタン */
    fun onClickTranslate() {
        translateButton.value = true
    }

    /*** フォントボタン */
    fun onClickFont() {
        fontButton.value = true
    }

    /*** B */
    fun onClickBold() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        val selects = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            var isSelect = false
            if (drawer is TextDrawer && boldFontName(drawer.textInfo.fontName) != null) {
                val n = drawer.copy()
                n.isBold = !n.isBold
                // font is read after the flag flip, not before.
                n.font
                n.select = true
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is TableDrawer) {
                val n = drawer.copy()
                n.select = true
                n.changeBold()
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is CompositeDrawer) {
                val n = drawer.copy()
                n.select = true
                // A composite gets the opposite of its own localIsBold value, not of a value
                // merged from its children.
                n.isBold = !drawer.localIsBold
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (!isSelect) {
                selects.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(selects)
        // Only changed drawers are replaced, and all of them go into one undo record; an empty
        // change list still calls replace and replaceUndo.
        tapePage.replace(news)
        actionManager.replaceUndo(tapePage, olds, news)
        updateControls()
    }

    /*** I */
    fun onClickItalic() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        val selects = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            var isSelect = false
            if (drawer is TextDrawer && italicFontName(drawer.textInfo.fontName) != null) {
                val n = drawer.copy()
                n.isItalic = !n.isItalic
                n.font
                n.select = true
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is TableDrawer) {
                val n = drawer.copy()
                n.select = true
                n.changeItalic()
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is CompositeDrawer) {
                val n = drawer.copy()
                n.select = true
                n.isItalic = !drawer.localIsItalic
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (!isSelect) {
                selects.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(selects)
        tapePage.replace(news)
        // アンドゥスタック
        actionManager.replaceUndo(tapePage, olds, news)
        updateControls()
    }

    /**
     * Handles the font size spinner and tells user picks apart from programmatic moves. Example:
     * fontSizePosition is 3 and the user picks 5, so the selection reverts to 3 and returns. That
     * revert fires this method again with pos 3, which matches, so no size is applied and the
     * pending position is cleared.
     */
    fun onSelectItem(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // A programmatic move announced with fontSizeChanging is accepted once and is not applied
        // to any drawer.
        if (this.fontSizeChanging) {
            parent?.setSelection(pos)
            this.fontSizeChanging = false
            this.fontSizePosition = null
            return
        }
        this.fontSizePosition?.let {
            if (it != pos) {
                parent?.setSelection(it)
                return
            }
        }
        if (this.selectDrawers.isNotEmpty() && (this.fontSizePosition == null || this.fontSizePosition!! != pos)) {
            val font = parent?.selectedItem as? String
            font?.let {
                // The spinner item is the size text, for example "10", which becomes 10f.
                this.onUpdateFontSize(it.toFloat())
            }
        }
        this.fontSizePosition = null
    }

    /**
     * Opening the global menu also closes the table spinner and lets battery selections take
     * effect.
     */
    fun onClickGlobalMenu() {
        globalMenuButton.value = true
        this.showTableSpinner.value = false
        this.showGlobalMenu = true
    }

    fun onClickCloseGlobalMenu() {
        globalMenuButton.value = false
        this.showGlobalMenu = false
    }

    fun onClickHowto() {
        this.showWeb.value = howtoURL
    }

    fun onClickFaq() {
        this.showWeb.value = "https://maker.example/link_2qa/"
    }

    fun onClickByTape() {
        this.showWeb.value = "https://maker.example/link_2store/"
    }

    /**
     * Feed and cut use the same path; only the cut flag passed to the printer differs.
     */
    fun onClickTapeFeed() {
        performTapeFeed(false)
    }

    fun onClickTapeCut() {
        performTapeFeed(true)
    }

    fun onClickNotice() {
        showNotice.value = true
    }

    /**
     * Refetches the printer status. If the printer reports a nonzero width that differs from the
     * document's, the user is offered a change to that width; otherwise only the printable area is
     * redrawn.
     */
    fun onClickRefresh() {
        progress.value = true
        printManager.waitFetchStatus {
            progress.value = false
            if (it.tapeWidthMM != 0 && tapeDoc.settings.tapeWidth != it.tapeWidthMM) {
                alert.value = AlertModel(
                    R.string.global_tape_width_alert_message,
                    R.string.Tape_Confirm_Msg_,
                    R.string.Tape_Confirm_Msg_,
                    "${tapeDoc.settings.tapeWidth}mm",
                    "${it.tapeWidthMMDisplay()}",
                    R.string.global_tape_width_alert_cancel,
                    R.string.global_tape_width_alert_ok,
                    {},
                    { changeTapeWidth(it.tapeWidthMM) }
                )
            } else {
                this.needsUpdateArea.value = true
            }
        }
    }

    fun onClickAddObject() {
        this.showAddObject.value = true
    }

    /**
     * Shows progress, mirrors each status update from the printer into tepraStatus, and on
     * completion builds an alert from the reported status codes with a cancel button that calls
     * printManager.cancel.
     */
    private fun performTapeFeed(cut: Boolean) {
        progress.value = true
        tepraStatus.value = printManager.tepraStatus
        printManager.performTapeFeed(cut, { _ ->
            this.tepraStatus.value = printManager.tepraStatus
        }) { finished, statusKind, errorStatus, deviceStatus ->
            progress.value = false
            tepraStatus.value = printManager.tepraStatus
            printManager.getMessageId(statusKind, errorStatus, deviceStatus, false).let {
                alert.value = AlertModel(R.string.TEPRA_ERROR_TITLE, it.first,
                    posRes = R.string.alert_cancel,
                    posTask = { printManager.cancel() }
                )
            }
            return@performTapeFeed
        }
    }

    fun onClickSave() {
        // 名前を入力
        if (editStart.value == true) return

        // canSave checks the default folder's capacity first; when it is full the user is told to
        // delete files instead of naming one.
        if (tepraFile.canSave(getDefDir())) {
            deselectAllDrawersForOtherButton()
            showInputFileName()
        } else {
            alert.value = AlertModel(
                R.string.file_cant_save_any_more,
                R.string.file_please_delete_file,
                posRes = R.string.alert_ok,
                posTask = {  }
            )
        }
    }

    /**
     * The input filter limits typing to 30 characters, and posTask cuts any longer text to its
     * first 30 characters too; for example, a 35-character name is saved as its first 30.
     */
    private fun showInputFileName() {
        val filters = listOf(InputFilter.LengthFilter(30))
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            title = R.string.input_filename,
            hint = tapeDoc.fileBodyName,
            placeHolder = R.string.filename_hint,
            negRes = R.string.alert_cancel,
            posRes = R.string.alert_ok,
            negTask = {
                editStart.value = false
            },
            posTask = {
                editStart.value = false
                saveFile(if (it.length > 30) {
                    it.substring(0, 30)
                } else {
                    it
                })
            },
            inputFilters = filters)
    }

    fun onClickRead() {
        // The global menu items each hide the menu, clear showGlobalMenu and fire their own event;
        // reading also clears the selection first.
        deselectAllDrawersForOtherButton()
        this.hideGlobalMenu.value = true
        readButton.value = true
        showGlobalMenu = false
    }

    fun onClickHistory() {
        this.hideGlobalMenu.value = true
        historyButton.value = true
        showGlobalMenu = false
    }

    fun onClickCopyright() {
        this.hideGlobalMenu.value = true
        copyrightButton.value = true
        showGlobalMenu = false
    }

    fun onClickRealSize() {
        this.hideGlobalMenu.value = true
        realSizeButton.value = true
        showGlobalMenu = false
    }

    fun onClickOverlay() {
        this.hideGlobalMenu.value = true
        showGlobalMenu = false
    }

    /**
     * Changes the tape width as one undo step. Every drawer on the current page is swapped for a
     * copy so undo can put back the old drawers along with the old settings.
     */
    fun changeTapeWidth(width: Int) {
        // Picking the width already in use records nothing.
        if (width == tapeDoc.settings.tapeWidth) return

        val old = tapeDoc.settings.tapeWidth
        var newList = mutableListOf<Drawer>()
        var oldList = mutableListOf<Drawer>()
        tapePage.drawers.forEach {
            val newDrawer = it.copy()
            newList.add(newDrawer)
            oldList.add(it)
        }
        tapePage.replace(newList)
        val op = SettingsOperation(tapeDoc.settings)
        actionManager.addSettingsReplaceDrawer(tapeDoc, tapePage, op, oldList, newList)

        val newSettings = tapeDoc.settings.copy()
        newSettings.tapeWidth = width
        tapeDoc.change(newSettings)
        // Emits the previous width, for example 12 when switching from 12 to 24, so the view can
        // rescale the layout.
        changeTapeWidthOld.value = old
    }

    // ImageSettingsViewModel

    override fun onUpdateThresholdListener(value: Int) {
        if (selectDrawers.isNotEmpty()) {
            val org = selectDrawers.first() as? ImageDrawer
            if (org != null) {
                // The binarized image is cached, so the cache is cleared before each change or the
                // preview would keep showing the old result.
                org.clearBinarizeCache()
                if (org.imageBinarization == ImageDrawer.ImageBinarization.Threshold) {
                    org.threshold = value
                } else {
                    org.offset = value
                }
                // preview
                updateControls()
            }
        }
    }

    override fun onUpdateBlockListener(value: Int) {
        if (selectDrawers.isNotEmpty()) {
            val org = selectDrawers.first() as? ImageDrawer
            if (org != null) {
                org.clearBinarizeCache()
                org.block = value
                // preview
                updateControls()
            }
        }
    }

    /**
     * Changing the binarization mode is a real edit: the image is replaced by a copy with its own
     * undo record, and the selection is rebuilt around the copy.
     */
    override fun onUpdateBinarization(binarization: ImageDrawer.ImageBinarization) {
        if (selectDrawers.isNotEmpty()) {
            val org = selectDrawers.first() as? ImageDrawer
            if (org != null) {
                tapeDoc.resetUpdate()
                this.deselectDrawer(true)
                val new = org.copy()
                new.imageBinarization = binarization
                new.select = true
                new.clearCache()
                tapePage.replace(new)
                actionManager.replaceUndo(tapePage, org, new)
                selectDrawers.add(new)

                // preview
                updateControls()
            }
        }
    }

    /**
     * Swaps the selected image for a fresh copy with an undo record before slider edits begin; the
     * in-place changes from the threshold and block listeners then hit the copy, and the original
     * stays stored for undo.
     */
    override fun onStartUpdateImage() {
        if (selectDrawers.isNotEmpty()) {
            val org = selectDrawers.first() as? ImageDrawer
            if (org != null) {
                tapeDoc.resetUpdate()
                this.deselectDrawer()
                val new = org.copy()
                new.select = true
                new.clearCache()
                tapePage.replace(new)
                actionManager.replaceUndo(tapePage, org, new)
                selectDrawers.add(new)

                // preview
                updateControls()
            }
        }
    }

    override fun onUpdateDone() {

    }

    // TextSettingsViewModel

    override fun onUpdateFont(font: String) {
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                new.textInfo.fontName = font
                new.isBold = isBoldFont(font) != null
                new.isItalic = isItalicFont(font) != null

                new.select = true
                // The text drawer rebuilds its font after the name and style flags are set;
                // calling it earlier would use the old values.
                new.updateFont()
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            (drawer as? TableDrawer)?.let {
                val new = it.copy()
                new.select = true
                new.set(font)
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            (drawer as? CompositeDrawer)?.let {
                val new = it.copy()
                new.fontName = font
                new.isBold = isBoldFont(font) != null
                new.isItalic = isItalicFont(font) != null

                new.select = true
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            if (!hit) {
                select.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(select)
        tapePage.replace(news)
        actionManager.replaceUndo(tapePage, orgs, news)
        // preview
        updateControls()
    }

    /**
     * Applies a size to the selected text and table drawers. The size is checked against the
     * original drawer; when the check fails the copy still replaces the original with its old
     * size, so an undo entry is recorded either way.
     */
    override fun onUpdateFontSize(size: Float) {
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                if (it.validate(size)) {
                    new.textInfo.fontSize = size
                }
                // Point size and layout are recomputed after the size change so the frame matches
                // the new text.
                new.updatePointSize()
                new.measure()
                new.select = true
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            (drawer as? TableDrawer)?.let {
                val new = it.copy()
                new.select = true
                if (it.validate(size)) {
                    new.set(size)
                }
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            if (!hit) {
                select.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(select)
        tapePage.replace(news)
        actionManager.replaceUndo(tapePage, orgs, news)
        // Marks the page for redraw because the drawers' sizes can change.
        tapePage.needsUpdate = true
        // preview
        updateControls()
    }

    /**
     * Switches each selected text drawer between horizontal and vertical writing: the frame is
     * rotated left and the direction flags on both the drawer and its TapeInfo are flipped.
     */
    override fun onUpdateVertical() {
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                new.select = true
                new.rotatePosition(ObjectRotate.Left, new.frame)
                new.verticalDirection = !new.verticalDirection
                new.tapeInfo.verticalDirection = !new.tapeInfo.verticalDirection
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            if (!hit) {
                select.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(select)
        tapePage.replace(news)
        actionManager.replaceUndo(tapePage, orgs, news)
        // preview
        updateControls()
    }

    /**
     * Flips holdAspect on each selected text drawer, then updateString re-lays out its text.
     */
    override fun onUpdateFixed() {
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                new.holdAspect = !new.holdAspect
                new.updateString()
                new.select = true
                orgs.add(it)
                news.add(new)
                select.add(new)

                hit = true
            }
            if (!hit) {
                select.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(select)
        tapePage.replace(news)
        actionManager.replaceUndo(tapePage, orgs, news)
        // preview
        updateControls()
    }

    /**
     * Sets horizontal alignment on text drawers, on tables through set, and on composites through
     * horizontalAlign; drawers of any other type stay selected unchanged.
     */
    override fun onUpdateTextAlign(align: NSTextAlignment) {
        this.tapeDoc.resetUpdate()
        val oldDrawers = mutableListOf<Drawer>()
        val newDrawers = mutableListOf<Drawer>()
        val select = mutableListOf<Drawer>()
        selectDrawers.forEach {
            var hit = false
            if (it is TextDrawer) {
                val newDrawer = it.copy()
                newDrawer.textInfo.alignment = align
                newDrawer.select = true
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (it is TableDrawer) {
                val newDrawer: TableDrawer = it.copy()
                newDrawer.select = true
                newDrawer.set(align)
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (it is CompositeDrawer) {
                val newDrawer: CompositeDrawer = it.copy()
                newDrawer.horizontalAlign = align
                newDrawer.select = true
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (!hit) {
                select.add(it)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(select)
        tapePage.replace(newDrawers)
        actionManager.replaceUndo(tapePage, oldDrawers, newDrawers)
        this.updateControls()
    }

    /**
     * Vertical counterpart of onUpdateTextAlign, writing verticalAlignment.
     */
    override fun onUpdateVerticalTextAlign(align: VerticalAlignment) {
        this.tapeDoc.resetUpdate()
        val oldDrawers = mutableListOf<Drawer>()
        val newDrawers = mutableListOf<Drawer>()
        val select = mutableListOf<Drawer>()
        selectDrawers.forEach {
            var hit = false
            if (it is TextDrawer) {
                val newDrawer = it.copy()
                newDrawer.textInfo.verticalAlignment = align
                newDrawer.select = true
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (it is TableDrawer) {
                val newDrawer: TableDrawer = it.copy()
                newDrawer.select = true
                newDrawer.set(align)
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (it is CompositeDrawer) {
                val newDrawer: CompositeDrawer = it.copy()
                newDrawer.verticalAlignment = align
                newDrawer.select = true
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (!hit) {
                select.add(it)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(select)
        tapePage.replace(newDrawers)
        actionManager.replaceUndo(tapePage, oldDrawers, newDrawers)
        this.updateControls()
    }

    /// 選択しているオブジェクトを登録する
    fun addSelectDrawer(drawer: Drawer) {
        this.selectDrawers.add(drawer)
        this.updateControls()
    }

    /// 選択しているオブジェクトを登録から外す
    fun removeSelectDrawer(drawer: Drawer) {
        this.selectDrawers.remove(drawer)
        this.updateControls()
    }

    /// 選択しているオブジェクトを登録する
    fun addSelectDrawers(drawers: List<Drawer>) {
        this.selectDrawers.addAll(drawers)
        this.updateControls()
    }

    /// 選択を解除して当該のオブジェクトのみ選択に追加する
    fun clearAndAddSelectDrawer(drawer: Drawer) {
        selectDrawers.forEach {
            it.select = false
        }
        this.selectDrawers.clear()
        this.selectDrawers.add(drawer)
        this.updateControls()
    }

    /// 選択オブジェクトがある場合は選択を解除
    /// @param noUpdateRequired 真ならUIの更新を必要としない
    fun deselectDrawer(noUpdateRequired: Boolean = true){
        this.selectDrawers.forEach {
            it.select = false
        }
        this.selectDrawers.clear()
        if (!noUpdateRequired) {
            clearPositions.value = true
            this.updateControls()
        }
    }

    /// 他のボタンが押された場合は選択を解除して UI を更新する
    fun deselectAllDrawersForOtherButton() {
        if (selectDrawers.isEmpty()) {
            return
        }
        this.lastSelectDrawer = selectDrawers.firstOrNull()
        this.deselectDrawer(false)
    }

    /**
     * While a print runs the button cancels it and is disabled until the printer reports idle;
     * otherwise the selection is cleared and the print screen is requested.
     */
    fun onClickPrint() {
        if (startPrint) {
            canceling = true
            enablePrintButton.value = false
            printManager.cancel()
        } else {
            this.deselectAllDrawersForOtherButton()
            this.printButton.value = true
        }
    }

    fun onClickIsaacCatalog() {
        this.isaacCatalogButton.value = true
    }

    fun onClickBackPage() {
        this.beforePage()
    }

    fun onClickNextPage() {
        this.nextPage()
    }

    fun onClickPageList() {
        this.pageListButton.value = true
    }

    fun onClickAddPage() {
        this.appendTape()
    }

    fun onClickDuplicatePage() {
        this.duplicatePage()
    }

    fun onClickShowTable() {
        showCSV.value = true
    }

    fun onClickCloseTable() {
        showCSV.value = true
    }

    fun onClickDownload() {
        this.catalogDownloadButton.value = true
    }

    fun onClickCatalog() {
        catalogButton.value = true
    }

    /**
     * Reacts to a pick in the printer spinner. The adapter may start with a placeholder row,
     * marked by actives[0] being false; the adapter minus that row must match
     * printManager.printerList or the list is rebuilt. Example: actives [false, true, true] gives
     * 2 real rows, and spinner position 2 selects list[1].
     */
    fun onSelectPrinter(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        val list = printManager.printerList
        LogD("iware", "DocumentViewModel: onSelectPrinter start: pos: $pos, list: ${list.map { printManager.uniqueName(it) }}, parent: ${parent?.selectedItem}" +
                " view: ${view}")
        // A null view or an empty printer list means the spinner is out of sync, so a rebuild is
        // requested instead of a selection.
        if (view == null || list.isEmpty()) {
            this.changeList.value = true
            LogD("iware", "DocumentViewModel: onSelectPrinter view == null")
            return
        }

        var activeList = emptyList<Boolean>()
        var isMakerItem = false
        (parent?.adapter as? PrinterItemAdapter)?.let { adapter ->
            isMakerItem = adapter.actives.firstOrNull()?.not() ?: false
            activeList = adapter.actives.toList()
        }
        val actualListSize = activeList.size
                .minus(if (isMakerItem) { 1 }else{ 0 })
        if (list.size != actualListSize) {
            this.changeList.value = true
            return
        }

        if (printerListEditing) {
            printerListEditing = false
        }
        if (printerListInitializing) {
            printerListInitializing = false
        }
        // 先頭が未選択の項目なら位置を一つずらす
        val pos = if (isMakerItem) { pos.minus(1) } else { pos }
        if (pos < 0) { return }
        if (list.size > pos) {
            val info = list[pos]
            LogD("iware", "DocumentViewModel: onSelectPrinter pos: ${pos}, list: ${list.map { printManager.uniqueName(it) }}")
            val currentInfo = printManager.currentPrinter
            // Picking the printer already in use does nothing, compared by uniqueName.
            if (printManager.uniqueName(info) == printManager.uniqueName(currentInfo)) {
                return
            }
            LogD("iware", "onSelectPrinter select info:" + printManager.uniqueName(info))
            if (printManager.needsIndicatorModel(info) || printManager.needsIndicator) {
                this.progress.value = true
            }
            // After the printer switch completes, the model is announced and a status fetch is
            // awaited before progress is hidden.
            printManager.setPrinter(info) {
                this.selectModel.value = true
                this.updateControls()
                printManager.waitFetchStatus {
                    this.progress.value = false
                    this.tepraStatus.value = it
                    this.updateControls()
                    LogD("iware3", "onSelectPrinter: fetch complete 1:" + it)
                }
            }
        } else {
            // Reached when the shifted position equals the list size; the last printer in the list
            // is chosen and the list is rebuilt both after the switch and after the status fetch.
            if (list.size > pos - 1) {
                val info = list[pos - 1]
                if (printManager.needsIndicatorModel(info) || printManager.needsIndicator) {
                    this.progress.value = true
                }
                printManager.setPrinter(info) {
                    this.changeList.value = true
                    this.selectModel.value = true
                    printManager.waitFetchStatus {
                        LogD("iware3", "onSelectPrinter: fetch complete 2:" + it)
                        this.progress.value = false
                        this.changeList.value = true
                        this.updateControls()
                    }
                }
            }
        }
    }

    /**
     * Cancels the document's print job and restores the controls.
     */
    fun onClickPrintCancel() {
        this.tapeDoc.cancel()
        startPrint = false
        this.updateControls()
    }

    fun onClickTableMenu() {
        this.showTableSpinner.value = !(this.showTableSpinner.value ?: false)
    }

    /**
     * Acts only when exactly one table is selected; the spinner position maps to the cell fill
     * mode through FillMode.fromInt.
     */
    fun onSelectTableBackground(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        if (this.selectDrawers.size != 1) {
            return
        }
        (this.selectDrawers.firstOrNull() as? TableDrawer)?.let {
            this.tapeDoc.resetUpdate()
            val drawer = it.copy()
            drawer.cellFillMode = FillMode.fromInt(pos)
            drawer.select = true
            this.tapePage.replace(drawer)
            actionManager.replaceUndo(tapePage, it, drawer)
            val index = this.selectDrawers.indexOfFirst {  drawer ->
                drawer.identifier == it.identifier
            }
            if (index >= 0) {
                this.selectDrawers[index] = drawer
            }
            this.tapePage.needsUpdate = true
            this.needsUpdate.value = true
        }
    }

    /**
     * Starts printing the document and handles the printer's reports. The four lambdas show
     * progress, hide progress, refresh the controls and handle suspensions or errors. startTime
     * and isResumeJob are captured so the error handler can retry a busy printer for a limited
     * time.
     */
    fun performPrint() {
        sendNotification = false
        startPrint = true
        canceling = false
        var isResumeJob = false
        val startTime = System.currentTimeMillis()
        printing.value = true
        updateStatusForGlobalMenu()
        enablePrintButton.value = false
        // The document is written to history before printing starts.
        tepraHistory.saveHistory(tapeDoc)
        this.tapeDoc.performPrint(
                { this.showProgress.value = true },
                { this.showProgress.value = false },
                { updateControls() },
                { isSuspend, kind, errorStatus, deviceStatus ->
                    updateControls()
                    val application: Tepra2Application? = printManager.context() as? Tepra2Application
                    // When the application is in the foreground its navigation returns to the root
                    // so the alert is visible.
                    if (application != null && applicationIsFore) {
                        application.ac?.popToRoot()
                    }

                    // A cancel started from onClickPrint ends here: the print is cancelled and the
                    // print button comes back.
                    if (canceling) {
                        canceling = false
                        startPrint = false
                        printManager.cancel()
                        printing.value = false
                        updateStatusForGlobalMenu()
                        enablePrintButton.value = true
                    } else {
                        // A non-suspended report ends the job: the user gets a notification and an
                        // alert whose only button cancels.
                        if (!isSuspend) {
                            val (msgId, _) = printManager.getMessageId(kind, errorStatus, deviceStatus, false)
                            sendNotify(msgId)
                            this.alert.value = AlertModel(R.string.TEPRA_ERROR_TITLE, msgId,
                                    positiveButton = R.string.alert_cancel, positiveAction = {
                                canceling = false
                                startPrint = false
                                printManager.cancel()
                                printing.value = false
                                updateStatusForGlobalMenu()
                                enablePrintButton.value = true
                            })
                        } else {
                            // For this device status the job is retried: before the user has
                            // resumed once, resume is called again one second later until 30
                            // seconds after the start. Example: reports at 5 s and 31 s retry at
                            // about 6 s and then show the cancel alert.
                            if (deviceStatus == -6) {
                                if (isResumeJob) {
                                    this.alert.value = AlertModel(message = R.string.The_printer_is_busy_,
                                            negativeButton = R.string.RESUME_STOP, positiveButton = R.string.RESUME,
                                            negativeAction = {
                                        printManager.cancel()
                                        canceling = false
                                    }, positiveAction = {
                                        printManager.resume()
                                    })
                                } else {
                                    val now = System.currentTimeMillis()
                                    // 開始から30秒を過ぎるまでは1秒後に再開を試みる
                                    if (startTime + 30000 < now) {
                                        this.alert.value = AlertModel(message = R.string.The_printer_is_busy_,
                                                positiveButton = R.string.alert_cancel, positiveAction = {
                                            printManager.cancel()
                                            canceling = false
                                        })
                                    } else {
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            printManager.resume()
                                        }, 1000)
                                    }
                                }
                            } else {
                                // Any other suspension asks the user to resume or stop; resuming
                                // sets isResumeJob, so a later busy report asks the user instead
                                // of retrying on its own.
                                val (msgId, _) = printManager.getMessageId(kind, errorStatus, deviceStatus, true)
                                sendNotify(msgId)
                                this.alert.value = AlertModel(R.string.TEPRA_ERROR_TITLE, msgId,
                                        negativeButton = R.string.RESUME_STOP, positiveButton = R.string.RESUME,
                                        negativeAction = {
                                    printManager.cancel()
                                    canceling = false
                                }, positiveAction = {
                                    isResumeJob = true
                                    printManager.resume()
                                })
                            }
                        }
                    }
                }
        )
    }

    /**
     * Shows a printer message as a system notification. It needs a context from printManager and
     * the builder and manager from setup.
     */
    private fun sendNotify(resID: Int) {
        printManager.context()?.let { context ->
            notifyMessageID = resID
            notificationBuilder?.let { builder ->
                builder.setContentText(context.getString(resID))
                val name = context.getString(R.string.PRINT_NOTIFICATONS)
                val importance = NotificationManager.IMPORTANCE_HIGH
                // The channel is created again on each call; creating a channel with an existing
                // id does not make a second one.
                val mChannel = NotificationChannel(channelID, name, importance)
                notificationManager?.let {
                    it.createNotificationChannel(mChannel)

                    // The id comes from the current time truncated to Int, so separate messages
                    // appear as separate notifications instead of replacing each other.
                    it.notify(Calendar.getInstance().getTimeInMillis().toInt(), builder.build())
                }
            }
        }
    }

    /**
     * Object length along the tape for the current tape width, shared by text, line and pour
     * placement.
     */
    private fun getObjectWidth(): Float {
        return objectWidthForTape(tapeDoc.settings.tapeWidth)
    }

    /**
     * Finds where the next new object goes. If lastSelectDrawer is still on the current page, the
     * object goes right after it at the top margin (horizontal) or left margin (vertical).
     * Otherwise its position along the tape comes from the scroll: translationX -300 at zoom 2
     * gives 150, and any positive translation gives 0.
     */
    private fun getObjectOrigin(): PointF {
        lastSelectDrawer?.let { lastSelectDrawer ->
            if (tapePage.drawers.contains(lastSelectDrawer)) {
                return if (tapeDoc.settings.tapeVertical) {
                    // 縦カット
                    PointF(
                            leftMargin(tapeDoc.settings),
                            lastSelectDrawer.frame.bottom
                    )
                } else {
                    PointF(
                            lastSelectDrawer.frame.right,
                        topMargin(tapeDoc.settings)
                    )
                }
            }
        }
        return if (tapeDoc.settings.tapeVertical) {
            PointF(leftMargin(tapeDoc.settings), max(0F, (translationX / zoomScale * -1)))
        } else {
            PointF(max(0F, (translationX / zoomScale * -1)), topMargin(tapeDoc.settings))
        }
    }

    /**
     * Aligns every selected drawer to the first one, which stays in place; the others move as
     * copies that keep their size, and all are recorded in one undo record.
     */
    fun performAlign(align: ObjectAlign) {
        selectDrawers.firstOrNull()?.let { firstDrawer ->
            tapeDoc.resetUpdate()

            val newDrawers: ArrayList<Drawer> = arrayListOf()
            for (drawer in selectDrawers) {
                // change position by align
                val newDrawer = drawer.copy().also {
                    it.select = true
                    if (drawer != firstDrawer) {
                        when (align) {
                            ObjectAlign.Left -> {
                                // right is set before left because width() is computed from the
                                // frame being changed; setting left first would alter the width
                                // used. Example, Right: first left 10, width 100, other width 40
                                // gives left 70 and right 110.
                                it.frame.right = firstDrawer.frame.left + it.frame.width()
                                it.frame.left = firstDrawer.frame.left
                            }
                            ObjectAlign.Right -> {
                                val left = firstDrawer.frame.left + (firstDrawer.frame.width() - it.frame.width())
                                it.frame.right = it.frame.width() + left
                                it.frame.left = left
                            }
                            ObjectAlign.Top -> {
                                it.frame.bottom = firstDrawer.frame.top + it.frame.height()
                                it.frame.top = firstDrawer.frame.top
                            }
                            ObjectAlign.Bottom -> {
                                val top = firstDrawer.frame.top + (firstDrawer.frame.height() - it.frame.height())
                                it.frame.bottom = it.frame.height() + top
                                it.frame.top = top
                            }
                            ObjectAlign.HCenter -> {
                                val left = firstDrawer.frame.left + (firstDrawer.frame.width() - it.frame.width()) / 2f
                                it.frame.right = it.frame.width() + left
                                it.frame.left = left
                            }
                            ObjectAlign.VCenter -> {
                                val top = firstDrawer.frame.top + (firstDrawer.frame.height() - it.frame.height()) / 2f
                                it.frame.bottom = it.frame.height() + top
                                it.frame.top = top
                            }
                        }
                    }
                }
                newDrawers.add(newDrawer)
            }
            tapePage.replace(newDrawers)
            actionManager.replaceUndo(tapePage, selectDrawers.toMutableList(), newDrawers)
            tapePage.needsUpdate = true
            // から選択のオブジェクト、オブジェクトの位置を変更後に選択
            selectDrawers.clear()
            selectDrawers.addAll(newDrawers)
            updateControls()
        }
    }

    /**
     * An empty name is ignored. On a name clash the user can replace the existing file, which
     * saves again with delete = true; success clears the edit flag.
     */
    fun saveFile(name: String) {
        if (name.isNotEmpty()) {
            progress.value = true
            tepraFile.saveFile(tapeDoc, getDefDir(), name, onFinish = { result ->
                progress.value = false
                if (result == TepraFileResult.Success) {
                    fileName.value = tapeDoc.fileBodyName
                    actionManager.isEdit = false
                } else if (result == TepraFileResult.SameName) {
                    alert.value = AlertModel(null, R.string.document_save_same_name_error, R.string.document_save_same_name_error, name
                        , denialBtnStr = R.string.alert_cancel, acceptBtnStr = R.string.document_save_same_name_replace, denialAction = {}, acceptAction = {
                            progress.value = true
                            tepraFile.saveFile(tapeDoc, getDefDir(), name, delete = true, onFinish = { result ->
                                progress.value = false
                                if (result == TepraFileResult.Success) {
                                    actionManager.isEdit = false
                                } else {
                                    alert.value = AlertModel(message = R.string.file_save_error, acceptBtnStr = R.string.alert_ok, acceptAction = {})
                                }
                            })
                        })
                } else {
                    alert.value = AlertModel(message = R.string.file_save_error, acceptBtnStr = R.string.alert_ok, acceptAction = {})
                }

            })
        }
    }

    /**
     * Every new drawer gets the tape orientation, colours and density from the current settings,
     * with an empty RectF as the tape frame.
     */
    private fun setupTapeInfo(): TapeInfo {
        return TapeInfo(tapeDoc.settings.tapeVertical, RectF(), tapeDoc.settings.foregroundColor, tapeDoc.settings.backgroundColor, density)
    }

    /**
     * Called when the connected printer changes; the printer list is hidden and the new printer
     * info is published.
     */
    override fun changePrinter(tepraInfo: TepraInfo) {
        hidePrinterList.value = true
        this.tepraInfo.value = tepraInfo
        updateControls()
    }

    /**
     * Called for each status report. The printer list is enabled only with printers present and no
     * print or feed running; updateControls(true) then refreshes all controls.
     */
    override fun updateStatus(tepraStatus: TepraStatus) {
        enablePrinterList.value = !(printManager.printerList.isEmpty() || printManager.printing || printManager.feeding)
        if (!printManager.printing) {
            printing.value = !printManager.findLastModel() || !printManager.tepraStatus.isValid
            updateStatusForGlobalMenu()
        }
        updateStatusForGlobalMenu()
        LogD("iware", "updateStatus: ${statusIsValid.value}")
        this.tepraStatus.value = tepraStatus
        updateControls(true)
    }

    /**
     * Called as printing progresses. The print button comes back only when neither printing,
     * feeding nor cancelling; progress hides once feeding ends, and printing follows
     * printManager.printing.
     */
    override fun updatePrintingStatus(status: PrintingStatus) {
        LogI("iware", "updatePrintingStatus: $status")
        printingStatus.value = status
        if (!printManager.printing && !printManager.feeding && !canceling) {
            enablePrintButton.value = true
        }
        if (!printManager.feeding) {
            progress.value = false
            tepraStatus.value = printManager.tepraStatus
        }
        if (printing.value != printManager.printing) {
            printing.value = printManager.printing
            tepraStatus.value = printManager.tepraStatus
        }
        updateStatusForGlobalMenu()

        if (printManager.printing) {
            tepraStatus.value = printManager.tepraStatus
        }
        updateControls()
    }

    /**
     * Appends a page holding one placeholder text drawer, sized to the tape width across and
     * objectWidthForTape along the tape, at the margin. lastSelectDrawer is cleared so placement
     * does not refer to a drawer on another page.
     */
    private fun appendTape() {
        tapeDoc.resetUpdate()

        transitionView.value = true
        hideGlobalMenu.value = true
        showGlobalMenu = false

        lastSelectDrawer = null
        val heightWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        // The font size starts equal to the tape width measure used for the frame.
        val textInfo = TextInfo("", fontSize = heightWidth)

        val newFrame = if (tapeDoc.settings.tapeVertical) {
            RectF(leftMargin(tapeDoc.settings), 0f, leftMargin(tapeDoc.settings) + heightWidth, objectWidthForTape(tapeDoc.settings.tapeWidth))
        } else {
            RectF(0f, topMargin(tapeDoc.settings), objectWidthForTape(tapeDoc.settings.tapeWidth), topMargin(tapeDoc.settings) + heightWidth)
        }
        val tapeInfo = setupTapeInfo()
        val newDrawer = TextDrawer( null, tapeInfo, newFrame, textInfo = textInfo
                , isVertical = tapeDoc.settings.tapeVertical, hasPlaceholder = true)
        newDrawer.select = true

        deselectDrawer()
        // The new page takes the current settings and is recorded as one undo step before the page
        // buttons are refreshed.
        val newPage = TapePage("Test", mutableListOf(newDrawer), newFrame, tapeDoc.settings)
        tapeDoc.add(newPage)
        selectDrawers.add(newDrawer)
        actionManager.addUndo(tapeDoc, newPage)
        updatePages()
        updateControls()
        impact.value = true
    }

    /**
     * Duplicates the current page. Async.exec passes the clone from its first lambda to onReturn,
     * which appends it, turns multiplePage on and records the new page for undo; a null clone adds
     * nothing but still refreshes the view.
     */
    private fun duplicatePage() {
        tapeDoc.resetUpdate()

        hideGlobalMenu.value = true
        progress.value = true
        impact.value = true
        deselectDrawer()

        val self = this
        val onReturn = fun(newPage: TapePage?) {
            if (newPage != null) {
                tapeDoc.add(newPage)
                tapeDoc.settings = tapeDoc.settings.copy().apply { multiplePage = true }

                actionManager.addUndo(self.tapeDoc, newPage)
            }
            self.transitionView.value = true
            self.needsUpdateAndCenter.value = true
            self.scrollToTop.value = true
            self.updatePages()
            self.updateControls()
            self.progress.value = false
        }
        Async.exec({
            self.lastSelectDrawer = null
            self.showGlobalMenu = false
            self.tapePage.clone()
        }, onReturn)
    }

    /**
     * Marks every drawer on the current page to draw again, so cached output made for other pages
     * or states is not reused.
     */
    private fun clearCache() {
        // clear all object
        tapePage.drawers.forEach { drawer ->
            drawer.needsDraw()
        }
    }

    /**
     * Clears only the select flags on the page; selectDrawers itself is left as it is.
     */
    private fun deselectDrawers() {
        tapePage.drawers.forEach { drawer ->
            drawer.select = false
        }
    }

    /**
     * Steps one page forward only when another page follows; caches are cleared and the selection
     * is dropped before the switch so nothing stays selected on the old page.
     */
    private fun nextPage() {
        if (tapeDoc.numberOfPages - 1 > tapeDoc.currentPage){
            transitionView.value = true
            clearCache()
            tapeDoc.currentPage = tapeDoc.currentPage + 1
            deselectDrawer()
            needsUpdateAndCenter.value = true
            impact.value = true
        }
    }

    /**
     * Backward counterpart of nextPage; transitionView gets false so the view can animate in the
     * other direction.
     */
    private fun beforePage() {
        if (tapeDoc.currentPage > 0) {
            transitionView.value = false
            clearCache()
            tapeDoc.currentPage = tapeDoc.currentPage - 1
            deselectDrawer()
            needsUpdateAndCenter.value = true
            impact.value = true
        }
    }

    /**
     * Enables the page arrows from the current index, for example page 0 of 3 gives next on and
     * back off.
     */
    fun updatePages() {
        enablePageNext.value = tapeDoc.currentPage < tapeDoc.numberOfPages -1
        enablePageBack.value = tapeDoc.currentPage > 0
    }

    /**
     * Coming to the foreground restarts printer discovery and checks for notices; going to the
     * background refreshes the printer list and saves the current document.
     */
    override fun onUpdateApplicationStatus(status: Boolean) {
        if (status) {
            // to foreground
            LogI("iware", "onUpdateApplicationStatus: foreground")
            printManager.forceRestartDiscover()
            checkNoticeInfo.value = true
        } else {
            // to background
            LogI("iware", "onUpdateApplicationStatus: background")
            printManager.refreshPrinterList()

            progress2.value = true
            tepraFile.saveCurrent(tapeDoc)
            progress2.value = false
        }
    }

    /**
     * Routes the add-object menu choice. Picture turns saving off until addImage turns it back on,
     * and Pour may ask to discard a free layout document.
     */
    override fun onSelectObjectListener(obj: SelectObject) {
        when (obj) {
            SelectObject.Sign -> signButton.value = true
            SelectObject.Frame -> frameButton.value = true
            SelectObject.Picture -> {
                tepraFile.noNeedToSave = true
                imageButton.value = true
            }
            SelectObject.SerialText -> serialTextButton.value = true
            SelectObject.Barcode -> onClickQRCode()
            SelectObject.Contacts -> contactsButton.value = true
            SelectObject.Frame2 -> onClickFrame()
            SelectObject.Line -> onClickLine()
            SelectObject.Table -> onClickTable()
            SelectObject.Pour -> showPourSetting()
        }
    }

    /**
     * If the first selected drawer is a barcode or QR code it is updated in place of a new one;
     * only the code (and, for barcodes, the text and check digit flags) change, so the chosen type
     * is not applied to an existing drawer. Otherwise a new QR code or barcode is added.
     */
    override fun onSelectCode(type: SelectBarcodeType,
                              code: String,
                              checkDigit: Boolean,
                              hasText: Boolean,
                              isCode: Boolean) {
        when (val drawer = selectDrawers.firstOrNull()) {
            is BarcodeDrawer -> {
                // update
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.code = code
                newOne.hasText = hasText
                newOne.checkDisit = checkDigit
                newOne.select = true
                tapePage.replace(newOne)
                actionManager.replaceUndo(tapePage, drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                tapePage.needsUpdate = true
                needsUpdate.value = true
                updateControls()
            }
            is QRCodeDrawer -> {
                // update
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.code = code
                newOne.select = true
                tapePage.replace(newOne)
                actionManager.replaceUndo(tapePage, drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                tapePage.needsUpdate = true
                needsUpdate.value = true
                updateControls()
            }
            else -> {
                // new
                if (type == SelectBarcodeType.QrCode) {
                    addQrCode(code)
                } else {
                    addBarcode(code, type, checkDigit, hasText)
                }
                needsUpdate.value = true
                updateControls()
            }
        }
        updateFontPanel.value = true
    }

    /**
     * An empty code adds nothing. The QR code gets a square frame of tape width at the current
     * origin and becomes the anchor for the next object.
     */
    fun addQrCode(code: String) {
        if (code.isNotEmpty()) {
            tapeDoc.resetUpdate()
            deselectDrawer()
            val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
            val tl = getObjectOrigin()
            val paperFrame = RectF(tl.x, tl.y, tl.x + tapeWidth, tl.y + tapeWidth)
            val relativeTapeSize = setupTapeInfo()
            val qrCodeDrawer = QRCodeDrawer(
                    tapeInfo = relativeTapeSize,
                    frame = paperFrame,
                    code = code
            )
            qrCodeDrawer.select = true
            tapePage.add(qrCodeDrawer)
            needsMoveSelectDrawer = true
            actionManager.addUndo(tapePage, qrCodeDrawer)
            selectDrawers.add(qrCodeDrawer)
            lastSelectDrawer = qrCodeDrawer
            updateControls()
        }
    }

    /**
     * Renders the barcode with the SDK at 400 and a per-type bar height only to read its aspect
     * ratio; the frame is the tape width across and tape * width / height along. Example: a 800 x
     * 200 bitmap on a tape measure of 30 gives a length of 120.
     */
    private fun barcodeFrame(type: SelectBarcodeType, code: String, checkDigit: Boolean, hasText: Boolean): RectF {
        // 実際の印刷出力物と合わせるためにbitmapを生成する
        val codeBytes = code.toByteArray()
        val tape = settingsTapeWidthDisplay(tapeDoc.settings)
        val reso = 400
        val (tpType, tpBarHeight) = when (type) {
            SelectBarcodeType.Jan13 -> Pair(TepraPrintBarcode.Type.JAN13, 148)
            SelectBarcodeType.Code39 -> Pair(TepraPrintBarcode.Type.CODE39, 161)
            else -> Pair(TepraPrintBarcode.Type.CODE128, 87)
        }
        val bcBm = TepraPrintBarcode.makeCode(codeBytes, tpType, TepraPrintBarcode.Width.Small, TepraPrintBarcode.Ratio.Small, hasText, checkDigit, tpBarHeight, reso)
        val bitmap = bcBm
        val sz = if (bitmap != null) SizeF(bitmap.width.toFloat(), bitmap.height.toFloat()) else SizeF(0f, 0f)
        var imgRect = RectF(0f, 0f, sz.width * 3, tape)
        imgRect = RectF(0f, 0f, tape * (sz.width / sz.height), tape)
        val tl = getObjectOrigin()
        return if (tapeDoc.settings.tapeVertical) {
            RectF(tl.x, tl.y, tl.x + tape, imgRect.width() + tl.y)
        } else {
            RectF(tl.x, tl.y, imgRect.width() + tl.x, tl.y + tape)
        }
    }

    /**
     * An empty code or an empty computed frame adds nothing; otherwise the barcode is added
     * selected and becomes the placement anchor.
     */
    fun addBarcode(code: String, type: SelectBarcodeType, checkDigit: Boolean, hasText: Boolean) {
        if (code.isNotEmpty()) {
            tapeDoc.resetUpdate()
            deselectDrawer()
            val fr = barcodeFrame(type, code, checkDigit, hasText)
            if (!fr.isEmpty) {
                val relativeTapeSize = setupTapeInfo()
                val bType = when (type) {
                    SelectBarcodeType.Jan13 -> BarcodeType.Jan13
                    SelectBarcodeType.Code39 -> BarcodeType.Code39
                    else -> BarcodeType.Code128
                }
                val barcodeDrawer = BarcodeDrawer(
                        tapeInfo = relativeTapeSize,
                        frame = fr,
                        code = code,
                        barcodeWidth = BarcodeWidth.Large,
                        type = bType,
                        hasText = hasText,
                        checkDisit = checkDigit
                )
                barcodeDrawer.select = true
                tapePage.add(barcodeDrawer)
                needsMoveSelectDrawer = true
                actionManager.addUndo(tapePage, barcodeDrawer)
                selectDrawers.add(barcodeDrawer)
                lastSelectDrawer = barcodeDrawer
                updateControls()
            }
        }
    }

    /**
     * Turns the chosen contacts into text labels. The first text goes on the current page and
     * every later one goes on a new copy of that page, until the document has 50 pages. Example: 3
     * contacts on a 1-page document give pages 0, 1 and 2 with one contact each.
     */
    override fun onselectContacts(operation: ContactsOperation, contacts: List<ContactsInfo>, settings: ContactsSetting) {
        val codes = ContactsOperation.makeContactsString(settings, ArrayList(contacts), samaString, postalString)
        hideGlobalMenu.value = true
        showGlobalMenu = false
        deselectDrawer()
        tapeDoc.resetUpdate()
        val pages = arrayListOf<TapePage>()
        // When the tape counts as empty, its first drawer is removed before any text is placed.
        if (tapeIsEmpty) {
            if (tapePage.drawers.size != 0) {
                val d = tapePage.drawers[0]
                tapePage.remove(d)
                actionManager.removeUndo(tapePage, d)
                selectDrawers.clear()
            }
        }
        // The template is cloned after that removal and before any contact is added, so later
        // pages do not contain the first contact.
        val newTapePage = tapePage.clone()
        var firstDrawer: Drawer? = null
        val selectedPage = tapeDoc.currentPage
        // The origin is computed once, so every contact text starts at the same position on its
        // page.
        val tl = getObjectOrigin()
        actionManager.grouping = true
        for ((i, code) in codes!!.withIndex()) {
            if (tapeDoc.numberOfPages < 50) {
                val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
                val textInfo = TextInfo(code!!, fontSize = tapeWidth)
                val paperFrame = if (tapeDoc.settings.tapeVertical) {
                    RectF(tl.x, tl.y, tl.x + tapeWidth, tl.y + getObjectWidth())
                } else {
                    RectF(tl.x, tl.y, tl.x + getObjectWidth(), tl.y + tapeWidth)
                }
                val relativeTapeSize = setupTapeInfo()
                val drawer = TextDrawer(
                        tapeInfo = relativeTapeSize,
                        frame = paperFrame,
                        textInfo = textInfo,
                        isVertical = tapeDoc.settings.tapeVertical,
                        hasPlaceholder = false,
                        holdAspect = true
                )
                deselectDrawer()
                if (i != 0) {
                    val pg = newTapePage.clone()
                    pg.add(drawer)
                    pages.add(pg)
                    tapeDoc.add(pg)
                    val newSettings = tapeDoc.settings.copy()
                    newSettings.multiplePage = true
                    tapeDoc.settings = newSettings
                    // nextPage changes the current page while pages are added; selectedPage is put
                    // back after the loop.
                    nextPage()
                } else {
                    tapePage.add(drawer)
                    actionManager.addUndo(tapePage, drawer)
                    selectDrawers.add(drawer)
                    firstDrawer = drawer
                    // With several contacts the settings are recorded so undo also reverts
                    // multiplePage.
                    if (contacts.size > 1) {
                        // Several contacts are spread over pages: keep the current settings for undo
                        val settings = tapeDoc.settings.copy()
                        val settingOp = SettingsOperation(settings)
                        actionManager.addUndo(tapeDoc, settingOp)
                    }
                }
            }
        }
        if (pages.isNotEmpty()) {
            lastSelectDrawer = firstDrawer
            needsMoveSelectDrawer = true
            // All new pages are recorded as one undo entry, inside the same grouping as the first
            // drawer and the settings.
            actionManager.addUndo(tapeDoc, pages)
        } else {
            firstDrawer?.select = true
            lastSelectDrawer = firstDrawer
        }
        actionManager.grouping = false
        scrollToTop.value = true
        tapeDoc.currentPage = selectedPage
        updateControls()
    }

    /**
     * Adds a decorative outer frame that runs the printable length of the page and the tape width
     * across, using default border settings.
     */
    override fun onSelectOuterFrame(image: FrameImage) {
        deselectDrawer()
        tapeDoc.resetUpdate()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val tl = getObjectOrigin()
        val paperFrame = if (tapeDoc.settings.tapeVertical) {
            RectF(tl.x, 0f, tl.x + tapeWidth, tapePage.printableFrame.height())
        } else {
            RectF(0f, tl.y, tapePage.printableFrame.width(), tl.y + tapeWidth)
        }
        val border = BorderInfo()
        val relativeTapeSize = setupTapeInfo()
        val drawer = OuterFrameDrawer(
                tapeInfo = relativeTapeSize,
                frame = paperFrame,
                borderInfo = border,
                frameImage = image
        )
        drawer.select = true
        tapePage.add(drawer)
        actionManager.addUndo(tapePage, drawer)
        selectDrawers.add(drawer)
        updateControls()
    }

    /**
     * Applies translated text only when exactly one drawer is selected. A text drawer gets the
     * text, with the placeholder turned back on when the result is empty; a table gets it as its
     * string.
     */
    override fun onTranslate(translate: String) {
        if (selectDrawers.size != 1) {
            return
        }
        when (val drawer = selectDrawers.firstOrNull()) {
            is TextDrawer -> {
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.text = translate
                newOne.updateString()
                newOne.hasPlaceholder = translate.isEmpty()
                newOne.select = true
                tapePage.replace(newOne)
                actionManager.replaceUndo(tapePage, drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                tapePage.needsUpdate = true
            }
        }
        when (val drawer = selectDrawers.firstOrNull()) {
            is TableDrawer -> {
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.string = translate
                newOne.select = true
                newOne.updateString()
                tapePage.replace(newOne)
                actionManager.replaceUndo(tapePage, drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                tapePage.needsUpdate = true
            }
        }
        updateControls()
    }

    /**
     * Serial text shows the value for index 0. A selected serial drawer is updated as a copy;
     * otherwise a new one is added at the current origin with tape width across and object width
     * along.
     */
    override fun onSelectSerialText(serialInfo: SerialTextInfo) {
        tapeDoc.resetUpdate()
        val text = SerialTextDrawer.serialText(0, serialInfo)
        val drawer = selectDrawers.firstOrNull() as? SerialTextDrawer
        if (drawer != null) {
            // 選択済みを変更
            val replace = drawer.copy()
            replace.select = true
            replace.serialInfo = serialInfo
            replace.textInfo.text = text
            replace.updateString()
            tapePage.replace(replace)
            actionManager.replaceUndo(tapePage, drawer, replace)
            val index = selectDrawers.indexOfFirst { it.identifier == drawer.identifier }
            if (index >= 0) {
                selectDrawers[index] = replace
            }
            tapePage.needsUpdate = true
        } else {
            // 新規追加
            deselectDrawer()
            val length = settingsTapeWidthDisplay(tapeDoc.settings)
            val origin = getObjectOrigin()
            val frame = if (tapeDoc.settings.tapeVertical) {
                RectF(
                    origin.x, origin.y, origin.x + length,
                    origin.y + getObjectWidth()
                )
            } else {
                RectF(
                    origin.x, origin.y,
                    origin.x + getObjectWidth(),
                    origin.y + length
                )
            }
            val textInfo = TextInfo(text = text)
            val tapeInfo = setupTapeInfo()
            val drawer = SerialTextDrawer(
                tapeInfo = tapeInfo,
                frame = frame,
                textInfo = textInfo,
                vertical = tapeDoc.settings.tapeVertical,
                hasPlaceholder = false,
                serialInfo = serialInfo
            )
            drawer.select = true
            tapePage.add(drawer)
            needsMoveSelectDrawer = true
            actionManager.addUndo(tapePage, drawer)
            selectDrawers.add(drawer)
        }
        updateControls()
    }

    /**
     * Updates the selected pour drawer only when it is the single selection; any other case adds a
     * new pour drawer.
     */
    override fun onSelectPour(pourInfo: AddPourInfo) {
        var added = false
        val drawer = selectDrawers.firstOrNull() as? PourDrawer
        if (drawer != null && selectDrawers.size == 1) {
            added = true
            // 選択済みを変更
            val replace = drawer.copy()
            // changeAttribute is worked out before the attribute is overwritten, and is set on the
            // copy only after updatePourDrawers has run.
            val changeAttribute = replace.attribute != pourInfo.attribute
            replace.attribute = pourInfo.attribute
            replace.columnNumber = pourInfo.addColumn
            replace.select = true
            replace.hasText = pourInfo.hasText
            replace.checkDitgit = pourInfo.checkDigit
            tapePage.replace(replace)
            tapeDoc.updatePourDrawers()
            replace.changeAttribute = changeAttribute
            actionManager.replaceUndo(tapePage, drawer, replace)
            val index = selectDrawers.indexOfFirst { it.identifier == drawer.identifier }
            if (index >= 0) {
                selectDrawers[index] = replace
            }
            tapePage.needsUpdate = true
            updateControls()
        }
        if (!added) {
            // 新規追加
            addPourDrawer(pourInfo)
        }
    }

    /**
     * Adds a pour drawer showing the current page's table value for the chosen column, or an empty
     * string when the row is shorter; for example, row ["A", "B"] and column 2 gives "". QR codes
     * get a square frame, everything else the usual text frame.
     */
    private fun addPourDrawer(pourInfo: AddPourInfo) {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false
        deselectDrawer()
        val length = settingsTapeWidthDisplay(tapeDoc.settings)

        val text = if (tapePage.tableDataRow.count() > pourInfo.addColumn) {
            tapePage.tableDataRow[pourInfo.addColumn]
        } else {
            ""
        }
        val origin = getObjectOrigin()
        val frame = if (pourInfo.attribute == PourAttribute.Qrcode) {
            RectF(origin.x, origin.y, origin.x + length, origin.y + length)
        } else {
            if (tapeDoc.settings.tapeVertical) {
                RectF(
                    origin.x, origin.y, origin.x + length,
                    origin.y + getObjectWidth()
                )
            } else {
                RectF(
                    origin.x, origin.y,
                    origin.x + getObjectWidth(),
                    origin.y + length
                )
            }
        }
        val textInfo = TextInfo(
            text = text,
            fontSize = length
        )
        val tapeInfo = setupTapeInfo()
        // The drawer is built as a text drawer and its real attribute, text and check digit flags
        // are set afterwards, followed by measure.
        val drawer = PourDrawer(
            tapeInfo = tapeInfo,
            frame = frame,
            text = textInfo,
            isVertical = tapeDoc.settings.tapeVertical,
            column = pourInfo.addColumn,
            attribute = PourAttribute.Text
        )
        drawer.tapeWidth = tapeDoc.settings.tapeWidth
        if (pourInfo.attribute == PourAttribute.Qrcode) {
            drawer.frame = frame
        }
        drawer.attribute = pourInfo.attribute
        drawer.hasText = pourInfo.hasText
        drawer.checkDitgit = pourInfo.checkDigit
        drawer.measure()
        tapePage.add(drawer)
        needsMoveSelectDrawer = true
        actionManager.addUndo(tapePage, drawer)
        tapeDoc.updatePourDrawers()
        // The new pour drawer is not added to selectDrawers; it only becomes the anchor for the
        // next object.
        lastSelectDrawer = drawer
        scrollToTop.value = true
        updateControls()
    }

    /**
     * Recomputes every control from the document, selection and printer state; almost every edit
     * ends by calling it.
     */
    fun updateControls(fromTimer: Boolean = false) {
        if (tapeDoc.settings.pourMode) {
            // In pour mode each page maps to a table row, so a page index at or past the row count
            // is sent back to page 0.
            if (tapeDoc.currentPage >= tapeDoc.tableData.numberOfRows) {
                tapeDoc.currentPage = 0
            }
        }
        needsUpdate.value = true
        enableUndo.value = actionManager.canUndo
        enableRedo.value = actionManager.canRedo
        enableFront.value = tapePage.drawers.size > 1
        enableBack.value = tapePage.drawers.size > 1
        enableForward.value = selectDrawers.isNotEmpty()
        enableBackword.value = selectDrawers.isNotEmpty()
        if (selectDrawers.size == 1) {
            val drawer = selectDrawers[0]
            // With one drawer selected, forward is enabled unless it is the page's last drawer and
            // backward unless it is the first; any other selection size disables both.
            enableForward.value = (tapePage.drawers.last().identifier != drawer.identifier)
            enableBackword.value = (tapePage.drawers.first().identifier != drawer.identifier)
        } else {
            enableForward.value = false
            enableBackword.value = false
        }
        // The group button shows ungroup for a single composite; grouping needs two or more
        // drawers, and ungrouping needs exactly one composite.
        val group = (selectDrawers.filterIsInstance<CompositeDrawer>().isNotEmpty()
                && selectDrawers.size == 1)
        groupButton.set(if (group) R.drawable.button_ungroup else R.drawable.button_group)
        enableGroup.value = (selectDrawers.size >= 2
                || (selectDrawers.size == 1 && selectDrawers.firstOrNull() is CompositeDrawer))

        // All text controls start off and are turned on only for the single selected drawer's
        // type; the loop runs once because the selection size is 1.
        enableTextVertical.value = false
        enableFont.value = false
        enableFontSize.value = false
        enableTextFixed.value = false
        enableTraslate.value = false
        enableTextAlign.value = false
        enableBold.value = false
        enableItalic.value = false
        if (selectDrawers.size == 1) {
            for (drawer in selectDrawers) {
                val textDrawer = drawer as? TextDrawer
                if (textDrawer != null) {
                    // TextDrawerは縦横、太字、イタリック
                    enableTextVertical.value = true
                    enableTextFixed.value = true
                    enableFont.value = true
                    enableFontSize.value = true
                    enableTextAlign.value = true
                    // プレースホルダーがある場合は翻訳ボタンを表示しない
                    enableTraslate.value = !textDrawer.hasPlaceholder
                    textVerticalButton.set(if (textDrawer.isVertical)
                        R.drawable.button_text_horizontal
                    else
                        R.drawable.button_text_vertical)
                    // enableBold uses the second value of regularName with the bold argument
                    // forced true, and enableItalic uses the third with the italic argument forced
                    // true.
                    enableBold.value = regularName(
                        textDrawer.textInfo.fontName, true,
                        textDrawer.textInfo.isItalic
                    ).second
                    enableItalic.value = regularName(
                        textDrawer.textInfo.fontName,
                        textDrawer.textInfo.isBold, true
                    ).third
                    val pourDrawer = drawer as? PourDrawer
                    if (pourDrawer != null) {
                        // PourDrawerは翻訳ボタンを表示しない
                        enableTraslate.value = false
                        when (pourDrawer.attribute) {
                            PourAttribute.Text -> {
                            }
                            else -> {
                            }
                        }
                    }
                    // A pour drawer never offers translation, and any attribute other than Text
                    // turns off every text control.
                    val pourDrawer2 = drawer as? PourDrawer
                    if (pourDrawer2 != null) {
                        enableTraslate.value = false
                        if (pourDrawer2.attribute != PourAttribute.Text) {
                            enableFont.value = false
                            enableBold.value = false
                            enableItalic.value = false
                            enableTextFixed.value = false
                            enableFontSize.value = false
                            enableTextVertical.value = false
                            enableTextAlign.value = false
                        }
                    }
                    break
                }
                val tableDrawer = drawer as? TableDrawer
                if (tableDrawer != null) {
                    enableFont.value = true
                    enableFontSize.value = true
                    enableTextAlign.value = true
                    enableBold.value = regularName(
                        tableDrawer.textInfo.fontName, true,
                        tableDrawer.textInfo.isItalic
                    ).second
                    enableItalic.value = regularName(
                        tableDrawer.textInfo.fontName,
                        tableDrawer.textInfo.isBold, true
                    ).third
                    break
                }
                // For a composite, the font control and alignment control depend on which of its
                // shared properties are non-null.
                val confirmNst = drawer as? CompositeDrawer
                if (confirmNst != null) {
                    if (confirmNst.fontName != null) {
                        enableFont.value = true
                    }
                    if (confirmNst.horizontalAlign != null) {
                        enableFont.value = true
                        enableTextAlign.value = true
                    }
                    if (confirmNst.verticalAlignment != null) {
                        enableTextAlign.value = true
                    }
                    enableBold.value = regularName(
                        confirmNst.fontName ?: "", true,
                        confirmNst.isItalic ?: false
                    ).second
                    enableItalic.value = regularName(
                        confirmNst.fontName ?: "",
                        confirmNst.isBold ?: false, true
                    ).third
                    break
                }
            }
        }
        // The printer list is usable only when printers exist and no print or feed is running.
        enablePrinterList.value = !printManager.printerList.isEmpty()
                && !printManager.printing && !printManager.feeding
        if (!printManager.printing) {
            printing.value = !printManager.findLastModel() || !printManager.tepraStatus.isValid
            updateStatusForGlobalMenu()
        }

        // Adding pages stops at 50, the same cap onselectContacts applies.
        enableAddLabel.value = (tapeDoc.numberOfPages < 50)

        if (!printManager.printing && !printManager.feeding && !canceling) {
            enablePrintButton.value = true
        }
        // Adding objects stops at 100 drawers on the current page.
        enableAddObject.value = tapePage.drawers.size < 100
        showTranslate.value = !isChinese()
        // テーブルデータが無い場合は全クリア無効
        enableTableClear.value = tapeDoc.tableData.numberOfRows != 0
    }

    /**
     * Records the table for undo, sorts its rows by up to three priority columns, then redraws
     * every table view.
     */
    override fun onSelectSortParam(
        ascender: Boolean, priority1: Int?, priority2: Int?,
        priority3: Int?
    ) {
        val undo = TableDataOperation(tapeDoc.tableData)
        actionManager.addUndo(tapeDoc, undo)
        tapeDoc.tableData.sort(ascender, priority1, priority2, priority3)
        updateAllCSV.value = true
        updateControls()
    }

    /**
     * Entering pour mode also opens the table screen.
     */
    override fun onSelectMode(mode: Boolean) {
        changePourMode(mode)
        if (mode) {
            showCSV.value = true
        }
    }

    /**
     * statusIsValid needs a printer to exist, a valid status, no feed and printing not true, where
     * a null printing value counts as not printing.
     */
    private fun updateStatusForGlobalMenu() {
        val exist = printManager.existPrinter()
        statusIsValid.value = (printing.value?.not() ?: true) && !printManager.feeding
                && printManager.tepraStatus.isValid && exist
        // The battery row shows for the models that report a battery type; 0 is alkaline
        hasBatteryStatus.value = printManager.hasBatteryStatus(printManager.tepraInfo.model)
        // Maps the printer's battery type onto the spinner index: 1 for nickel hydrogen, 0 for
        // anything else.
        batteryType.value = if (printManager.batteryType == BatteryType.NickelHydrogen) 1 else 0
        LogD(
            "labelapp", "updateStatusForGlobalMenu: printing: ${printing.value}" +
                    ", feeding: ${printManager.feeding}" +
                    ", isValid: ${printManager.tepraStatus.isValid}" +
                    ", statusIsValid: ${statusIsValid.value}" + ", exist: $exist"
        )
    }
}
