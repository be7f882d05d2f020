package jp.co.lorletia.android.tepra2

import android.app.Notification
import android.app.NotificationManager
import android.os.Handler
import android.os.Looper
import android.widget.AdapterView
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.TepraInfo
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.getPrintManager
import jp.co.lorletia.android.tepra2.common.getTepraFile
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

/**
 * Implements each picker and settings listener so those screens report choices back here. It
 * registers with PrintManager when constructed.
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
    var settingsMargins: Float = 2.8346457f
    var startPrint: Boolean = false
    var translationX: Float = 0f
    var translationY: Float = 0f

    var notifyMessageID = R.string.MEMORY_ERROR

    //フラグ系
    private var batteryUpdating = false
    private var printerListEditing = false
    private var showGlobalMenu = false
    var canceling = false
    var fontSizeChanging = false
    var needsMoveSelectDrawer = false
    private var tableDisplaying = false // 表計算情報画面表示中
    var tapeIsEmpty = false
    var manualTapeWidthSetting = false
    private var printerListInitializing = true
    private var sendNotification = false

    /**
     * Default spinner index until init replaces it from the restored document's tape width via
     * tapeMmToPosition().
     */
    var tapeWidthPosition: Int? = 3 // ラベル幅スピナーの位置
    private var tapeWidthAdapter: AdapterView<*>? = null
    var fontSizePosition: Int? = null
    var lastSelectDrawer: Drawer? = null

    var zoomScale = 1f

    var tapeDoc = TapeDocument()

    //選択中のドローワー
    val selectDrawers = mutableListOf<Drawer>()

    private var currentTapeWidth = 12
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
    var textVerticalButton = ObservableInt()
    var groupButton = ObservableInt()
    var enableGroup = MutableLiveData(true)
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
    var statusIsValid = MutableLiveData(false)
    var hasBatteryStatus = MutableLiveData(false)
    var hidePrinterList = SingleLiveEvent<Boolean>()

    //通知ID・Channel
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: Notification.Builder? = null
    private var dark = 2
    /**
     * Android ties a user's notification settings to the channel ID, so changing this string
     * starts a new channel with default settings.
     */
    private val channelID = "tepra_link2_channel_id"

    val changeList = SingleLiveEvent<Boolean>()

    init {
        getPrintManager().addCallBack(this)
        // Page counter in current/total form, held at "0/0" until a document fills it.
        numberOfPages.value = "0/0"
        // The progress indicator stays on while the current file is read, and both branches below
        // clear it.
        progress.value = true

        // readCurrent() yields null when there is nothing to restore, and a new document is built
        // instead.
        getTepraFile().readCurrent()?.let {
            progress.value = false
            tapeDoc = it
            // Keeps the spinner index in step with the restored document's tape width rather than
            // the default of 3.
            tapeWidthPosition = tapeMmToPosition(tapeDoc.settings.tapeWidth)
            fileName.value = it.fileBodyName
            // Label built from the width in millimetres, for example 12 becomes "12mm".
            tapeWidthName.value = "${it.settings.tapeWidth}mm"
        } ?: run {
            // Only the new-document path turns pour mode off when isEnableNagashikomi() is false.
            // A restored document keeps its own setting.
            if (!isEnableNagashikomi()) {
                tapeDoc.settings.pourMode = false
            }
            newDocument()
            // Clears any earlier selection so the first drawer ends up as the only selected one.
            // If the page has no drawers, nothing is selected.
            deselectDrawer()
            getTapePage()
                .drawers
                .firstOrNull()
                ?.let {
                    // The drawer's select flag and selectDrawers are set together, so the two
                    // agree on what is selected.
                    it.select = true
                    selectDrawers.add(it)
                }

            progress.value = false
        }

        textVerticalButton.set(R.drawable.button_text_vertical)
        groupButton.set(R.drawable.button_group)

        // Suppress saving while the document is being set up, then re-enable it.
        getTepraFile().noNeedToSave = true
        // The flag is reset on the main looper a fixed 3000 ms later, however long setup takes.
        // Setup that runs longer than that finishes with saving already enabled.
        Handler(Looper.getMainLooper()).postDelayed({ getTepraFile().noNeedToSave = false }, 3000)
    }


}
