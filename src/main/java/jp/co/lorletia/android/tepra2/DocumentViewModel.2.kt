package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.AdapterView
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.getActionManager
import jp.co.lorletia.android.tepra2.common.getTepraFile
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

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

    //region members

    private var tapeDoc = TapeDocument()
    private lateinit var notificationManager: NotificationManager
    var sendNotification: Boolean = false
    private lateinit var notificationBuilder: Notification.Builder
    var notifyMessageID: Int = 0
    private var density = 0f
    lateinit var channelID: String private set

    lateinit var readDirName : SingleLiveEvent<String> private set
    /**
     * Falls back to "Default" when no default directory is stored or the stored folder no longer
     * exists.
     */
    private fun getDefDir() : String {
        var fileName = "Default"
        var defDir = getTepraFile().getDefDir()
        if (defDir != null) {
            if (getTepraFile().existFolder(defDir)) {
                fileName = defDir
            }
        }
        return fileName
    }

    private var tapeWidthAdapter: AdapterView<*>? = null
    private val needsUpdateAndCenter = SingleLiveEvent<Boolean>()
    private val hideGlobalMenu = SingleLiveEvent<Boolean>()
    private val showSettings = SingleLiveEvent<Boolean>()
    private lateinit var doneButton: SingleLiveEvent<Boolean>
    lateinit var enableUndo: MutableLiveData<Boolean>
    lateinit var enableRedo: MutableLiveData<Boolean>
    lateinit var enableTextVertical: MutableLiveData<Boolean>
    lateinit var enableTextFixed: MutableLiveData<Boolean>
    lateinit var enableFont: MutableLiveData<Boolean>
    lateinit var enableFontSize: MutableLiveData<Boolean>
    lateinit var enableTextAlign: MutableLiveData<Boolean>
    lateinit var enableTraslate: MutableLiveData<Boolean>
    lateinit var enableBold: MutableLiveData<Boolean>
    lateinit var enableItalic: MutableLiveData<Boolean>
    lateinit var enableFront: MutableLiveData<Boolean>
    lateinit var enableBack: MutableLiveData<Boolean>
    lateinit var enableForward: MutableLiveData<Boolean>
    lateinit var enableBackword: MutableLiveData<Boolean>

    lateinit var textVerticalButton: ObservableInt
    lateinit var groupButton: ObservableInt
    lateinit var enableGroup: MutableLiveData<Boolean>

    lateinit var printing: MutableLiveData<Boolean>

    private var showGlobalMenu = false
    lateinit var scrollToTop: SingleLiveEvent<Boolean> private set
    lateinit var transitionView: SingleLiveEvent<Boolean> private set
    lateinit var editStart: MutableLiveData<Boolean> private set
    lateinit var updateFontPanel: SingleLiveEvent<Boolean> private set
    lateinit var enableAddLabel: MutableLiveData<Boolean> private set
    lateinit var showProgress: MutableLiveData<Boolean> private set
    lateinit var showTableMenu: MutableLiveData<Boolean> private set
    lateinit var tableBackground: MutableLiveData<Int> private set
    lateinit var showTableSpinner: MutableLiveData<Boolean>
    lateinit var enablePrinterList: MutableLiveData<Boolean>
    lateinit var fontSize: MutableLiveData<String> private set
    lateinit var enableAddObject: MutableLiveData<Boolean> private set
    lateinit var showTranslate: MutableLiveData<Boolean> private set
    lateinit var showNotice: SingleLiveEvent<Boolean> private set
    lateinit var checkNoticeInfo: SingleLiveEvent<Boolean> private set
    lateinit var updateCSV: SingleLiveEvent<Boolean> private set
    lateinit var updateAllCSV: SingleLiveEvent<Boolean> private set
    lateinit var importTable: SingleLiveEvent<Boolean> private set
    lateinit var exportTable: SingleLiveEvent<Boolean> private set
    lateinit var showCSV: SingleLiveEvent<Boolean> private set
    lateinit var showSelectMode: SingleLiveEvent<Boolean> private set
    lateinit var enableTableClear: MutableLiveData<Boolean> private set
    lateinit var tableScrollTop: SingleLiveEvent<Boolean> private set
    lateinit var focusReset: SingleLiveEvent<Boolean> private set
    lateinit var showInput: MutableLiveData<Boolean> private set
    lateinit var textInputCancel: SingleLiveEvent<Boolean> private set
    lateinit var textInputDone: SingleLiveEvent<Boolean> private set
    lateinit var textInputNext: SingleLiveEvent<Boolean> private set
    var statusIsValid: MutableLiveData<Boolean> = MutableLiveData()
    lateinit var hasBatteryStatus: MutableLiveData<Boolean>
    lateinit var hidePrinterList: SingleLiveEvent<Boolean>
    var batteryUpdating: Boolean = false

    // プリンタリスト用

    var printerListEditing = false          // 複数編集
    var printerListInitializing = false

    //	endregion

    //region Life Cycle

    var tableDisplaying = false
    lateinit var changeList: SingleLiveEvent<Boolean> private set

    /**
     * Resolved on every access, so it always follows the document's current page index.
     */
    private val tapePage: TapePage get() = tapeDoc.page(tapeDoc.getCurrentPage())

    fun setup(context: Context, activity: Activity?) {

        // The listener is registered only when the activity exists and its application is a
        // Tepra2Application. Otherwise status updates are not received.
        val application = activity?.application
        (application as? Tepra2Application)?.addListener(this)

        //テプラ幅用
        tapeWidthAdapter = null
        // スクリーン密度取得
        density = density(context)
        // 通知
        if (activity != null) {
            // channelID is lateinit and read here, so it must be assigned before setup is called
            // with a non-null activity, or this throws UninitializedPropertyAccessException.
            notificationBuilder = Notification.Builder(
                    activity.applicationContext, channelID)
            notificationBuilder.setSmallIcon(R.drawable.button_print)
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(
                    context.resources, R.mipmap.ic_launcher))
            notificationBuilder.setContentTitle(context.getString(R.string.app_name))
            notificationBuilder.setTicker(context.getString(R.string.TEPRA_ERROR_TITLE))
            // This second title call replaces the app-name title set above, so the notification
            // shows the error title.
            notificationBuilder.setContentTitle(context.getString(R.string.TEPRA_ERROR_TITLE))
            notificationBuilder.setCategory("progress")
            notificationBuilder.setChannelId(channelID)
            val nextIntent = Intent(activity, MainActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity
            // and refreshes its extras. FLAG_IMMUTABLE keeps it usable on Android versions that
            // require a mutability flag.
            val pendingIntent = PendingIntent.getActivity(
                    activity, 0, nextIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )
            notificationBuilder.setContentIntent(pendingIntent)

            // The builder and manager are only initialized when an activity is given. After
            // setup(context, null) they stay unset and any access throws.
            notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    fun onClickDone() {
        // doneButton is lateinit and must be assigned before this runs.
        doneButton.value = true
    }

    fun onClickVertical() {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        // The flag is cleared together with the hide event so a later toggle starts from the
        // closed state.
        showGlobalMenu = false
        // The undo entry is built from the settings before the change, so undo restores the
        // previous orientation.
        val so = SettingsOperation(tapeDoc.settings)
        getActionManager().addUndo(tapeDoc, so)
        val s = tapeDoc.settings.copy()
        s.tapeVertical = !tapeDoc.settings.tapeVertical
        // The flipped settings are applied only through change(s), after the undo snapshot has
        // been recorded.
        tapeDoc.change(s)
        updateControls()
        // Signalled after updateControls so the view re-lays out and recenters using the new
        // orientation.
        needsUpdateAndCenter.value = true
    }

    fun onclickSettings() {
        // Drawers are deselected first so no drawer stays active behind the settings screen.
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
        // Unsaved edits require confirmation. Cancel leaves the document untouched, and "create
        // new" discards the edits.
        if (getActionManager().isEdit) {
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

}
