package jp.co.lorletia.android.tepra2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.PointF
import android.graphics.RectF
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.TepraFileResult
import jp.co.lorletia.android.tepra2.common.TepraInfo
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.getActionManager
import jp.co.lorletia.android.tepra2.common.getPrintManager
import jp.co.lorletia.android.tepra2.common.getTepraFile
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import kotlin.math.max

class DocumentViewModel : AbstractViewModel(), ImageSettingsViewModel.OnUpdateImageListener
, TextSettingsViewModel.OnUpdateTextListener, PrintManager.PrintManagerCallback
, Tepra2Application.OnUpdateApplicationStatusListener, AddObjectViewModel.OnAddObjectListener
, BarcodeSettingsViewModel.OnSelectCode, ContactsSettingsFragment.OnSelectContacts
, OuterFrameFragment.OnSelectOuterFrame, TranslateViewModel.OnTranslate
, SerialTextViewModel.OnSelectSerialText, AddPourViewModel.OnSelectPourListener
, SortSettingsViewModel.OnSelectSortParam, ModeSelectFragment.OnSelectModeListener {

    private lateinit var fileName : MutableLiveData<String>
    private var lastSelectDrawer: Drawer? = null
    private var tapeDoc: TapeDocument = TapeDocument()
    private val selectDrawers: MutableList<Drawer> = mutableListOf()
    private var translationX: Float = 0f
    private var zoomScale = 1f

    val needsUpdateAndCenter = SingleLiveEvent<Boolean>()
    val imageButton = SingleLiveEvent<Boolean>()
    val signButton = SingleLiveEvent<Boolean>()
    val contactsButton = SingleLiveEvent<Boolean>()
    val frameButton = SingleLiveEvent<Boolean>()
    val serialTextButton = SingleLiveEvent<Boolean>()
    val tepraInfo = SingleLiveEvent<TepraInfo>()
    val tepraStatus = SingleLiveEvent<TepraStatus>()
    val printingStatus = SingleLiveEvent<PrintingStatus>()
    lateinit var impact: SingleLiveEvent<Boolean>
    lateinit var enablePageBack: MutableLiveData<Boolean>
    lateinit var enablePageNext: MutableLiveData<Boolean>
    private var showGlobalMenu = false
    val hideGlobalMenu = SingleLiveEvent<Boolean>()
    lateinit var enablePrintButton: MutableLiveData<Boolean>
    lateinit var printing: MutableLiveData<Boolean>
    lateinit var scrollToTop: SingleLiveEvent<Boolean>
    lateinit var transitionView: SingleLiveEvent<Boolean>
    lateinit var enablePrinterList: MutableLiveData<Boolean>
    lateinit var checkNoticeInfo: SingleLiveEvent<Boolean>
    lateinit var statusIsValid: MutableLiveData<Boolean>
    lateinit var hidePrinterList: SingleLiveEvent<Boolean>
    private var notificationBuilder: Notification.Builder? = null
    private var notificationManager: NotificationManager? = null
    private var notifyMessageID: Int = 0;
    private var density: Float = 0f
    private var canceling = false
    private lateinit var channelID: String

    // Does nothing unless the print manager has a context and both the builder and the manager are
    // set. notifyMessageID records the last message even when nothing is posted.
    private fun sendNotify(resID: Int) {
        getPrintManager().context()?.let { context ->
            notifyMessageID = resID
            notificationBuilder?.let { builder ->
                builder.setContentText(context.getString(resID))
                val name = context.getString(R.string.PRINT_NOTIFICATONS)
                val importance = NotificationManager.IMPORTANCE_HIGH
                // Building and registering the channel on every call is harmless, because creating
                // a channel whose id already exists does not add a second one. channelID must be
                // set before the first call.
                val mChannel = NotificationChannel(channelID, name, importance)
                notificationManager?.let {
                    it.createNotificationChannel(mChannel)

                    // The notification id is the current time in milliseconds truncated to Int, so
                    // each message gets its own id and stacks rather than replacing the previous
                    // one.
                    it.notify(Calendar.getInstance().getTimeInMillis().toInt(), builder.build())
                }
            }
        }
    }

    private fun getObjectWidth(): Float {
        return objectWidthForTape(tapeDoc.settings.tapeWidth)
    }

    private fun getObjectOrigin(): PointF {
        // A new object goes right after the last selected drawer, but only if that drawer is still
        // on the current page. On vertical tape it goes below the drawer, otherwise to its right.
        lastSelectDrawer?.let { lastSelectDrawer ->
            if (getTapePage().drawers.contains(lastSelectDrawer)) {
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
            // Falls back to the visible scroll position. translationX -300 at zoomScale 2 gives
            // 150, and a positive translationX is clamped to 0.
            PointF(leftMargin(tapeDoc.settings), max(0F, (translationX / zoomScale * -1)))
        } else {
            PointF(max(0F, (translationX / zoomScale * -1)), topMargin(tapeDoc.settings))
        }
    }

    fun performAlign(align: ObjectAlign) {
        // The first selected drawer is the anchor and is never moved. Every other drawer is copied
        // and aligned to it. An empty selection does nothing.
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
                                // Set right before left, because width() is right minus left.
                                // Moving left first would change the width that right is computed
                                // from.
                                it.frame.right = firstDrawer.frame.left + it.frame.width()
                                it.frame.left = firstDrawer.frame.left
                            }
                            ObjectAlign.Right -> {
                                // Right edges line up. With an anchor from 10 to 110 and a width
                                // of 30, left = 10 + (100 - 30) = 80 and right = 110.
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
                                // Centres line up. With the same anchor, left = 10 + 70 / 2 = 45,
                                // so the frame runs from 45 to 75.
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
            getTapePage().replace(newDrawers)
            // toMutableList snapshots the old selection for undo before the new drawers are added
            // to selectDrawers below.
            getActionManager().replaceUndo(getTapePage(), selectDrawers.toMutableList(), newDrawers)
            getTapePage().needsUpdate = true
            // から選択のオブジェクト、オブジェクトの位置を変更後に選択
            selectDrawers.addAll(newDrawers)
            updateControls()
        }
    }

    fun saveFile(name: String) {
        // An empty name is ignored, and no progress or alert is shown.
        if (name.isNotEmpty()) {
            progress.value = true
            getTepraFile().saveFile(tapeDoc, getDefDir(), name, onFinish = { result ->
                progress.value = false
                if (result == TepraFileResult.Success) {
                    fileName.value = tapeDoc.getFileBodyName()
                    getActionManager().edit = false
                } else if (result == TepraFileResult.SameName) {
                    alert.value = AlertModel(null, R.string.document_save_same_name_error, R.string.document_save_same_name_error, name
                        , denialBtnStr = R.string.alert_cancel, acceptBtnStr = R.string.document_save_same_name_replace, denialAction = {}, acceptAction = {
                            progress.value = true
                            getTepraFile().saveFile(tapeDoc, getDefDir(), name, delete = true, onFinish = { result ->
                                progress.value = false
                                if (result == TepraFileResult.Success) {
                                    getActionManager().edit = false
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

    private fun setupTapeInfo(): TapeInfo {
        return TapeInfo(tapeDoc.settings.tapeVertical, RectF(), tapeDoc.settings.foregroundColor, tapeDoc.settings.backgroundColor, density)
    }

    override fun changePrinter(tepraInfo: TepraInfo) {
        hidePrinterList.value = true
        this.tepraInfo.value = tepraInfo
        updateControls()
    }

    override fun updateStatus(tepraStatus: TepraStatus) {
        // The printer list is enabled only when at least one printer is known and the printer is
        // neither printing nor feeding.
        enablePrinterList.value = !(getPrintManager().printerList.isEmpty() || getPrintManager().printing || getPrintManager().feeding)
        if (!getPrintManager().printing) {
            printing.value = !getPrintManager().findLastModel() || !getPrintManager().tepraStatus.isValid()
            updateStatusForGlobalMenu()
        }
        updateStatusForGlobalMenu()
        LogD("iware", "updateStatus: ${statusIsValid.value}")
        this.tepraStatus.value = tepraStatus
        updateControls(true)
    }

    override fun updatePrintingStatus(status: PrintingStatus) {
        LogI("iware", "updatePrintingStatus: $status")
        printingStatus.value = status
        // The print button comes back only once printing, feeding and cancelling have all stopped.
        if (!getPrintManager().printing && !getPrintManager().feeding && !canceling) {
            enablePrintButton.value = true
        }
        if (!getPrintManager().feeding) {
            progress.value = false
            tepraStatus.value = getPrintManager().tepraStatus
        }
        // Written only on a change, so observers of printing are not triggered again by repeated
        // status updates.
        if (printing.value != getPrintManager().printing) {
            printing.value = getPrintManager().printing
            tepraStatus.value = getPrintManager().tepraStatus
        }
        updateStatusForGlobalMenu()

        if (getPrintManager().printing) {
            tepraStatus.value = getPrintManager().tepraStatus
        }
        updateControls()
    }

    private fun appendTape() {
        tapeDoc.resetUpdate()

        transitionView.value = true
        hideGlobalMenu.value = true
        showGlobalMenu = false

        // Without a last drawer, the next object is placed from the scroll position.
        lastSelectDrawer = null
        val heightWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val textInfo = TextInfo("", null, heightWidth, null, null, null, 0, null, null, false, false)

        val lastPoint = PointF(0f, 0f)
        // The sample text fills the whole object width along the tape, with the tape-width display
        // size across it. Vertical tape swaps the two axes.
        val newFrame = if (tapeDoc.settings.tapeVertical) {
            RectF(leftMargin(tapeDoc.settings), 0f, leftMargin(tapeDoc.settings) + heightWidth, objectWidthForTape(tapeDoc.settings.tapeWidth))
        } else {
            RectF(0f, topMargin(tapeDoc.settings), objectWidthForTape(tapeDoc.settings.tapeWidth), topMargin(tapeDoc.settings) + heightWidth)
        }
        val tapeInfo = setupTapeInfo()
        val newDrawer = TextDrawer( null, tapeInfo, newFrame, null, null, textInfo
                , tapeDoc.settings.tapeVertical, null, sampleText = true)
        newDrawer.select = true

        // Clear the old selection before adding the new drawer, so the new drawer stays selected.
        deselectDrawer()
        val newPage = TapePage("Test", mutableListOf(newDrawer), newFrame, tapeDoc.settings)
        tapeDoc.add(newPage)
        selectDrawers.add(newDrawer)
        getActionManager().addUndo(tapeDoc, newPage)
        updatePages()
        updateControls()
        impact.value = true
    }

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
                // The settings are replaced with a copy that has multiplePage set, rather than
                // changed in place.
                tapeDoc.settings = tapeDoc.settings.copy().apply { multiplePage = true }

                getActionManager().addUndo(self.tapeDoc, newPage)
            }
            self.transitionView.value = true
            self.needsUpdateAndCenter.value = true
            self.scrollToTop.value = true
            self.updatePages()
            self.updateControls()
            self.progress.value = false
        }
        // The page is cloned in the background. If it yields null, no page or undo entry is added,
        // but the views are still refreshed and progress is cleared.
        Async.exec({
            self.lastSelectDrawer = null
            self.showGlobalMenu = false
            self.getTapePage().clone()
        }, onReturn)
    }

    private fun clearCache() {
        // clear all object
        getTapePage().drawers.forEach { drawer ->
            drawer.needsDraw()
        }
    }

    private fun deselectDrawers() {
        getTapePage().drawers.forEach { drawer ->
            drawer.select = false
        }
    }

    private fun nextPage() {
        // Pages are zero-based. With 3 pages, page 2 is the last one, so this does nothing.
        if (tapeDoc.getNumberOfPages() - 1 > tapeDoc.getCurrentPage()){
            // true here and false in beforePage tell the view which way to animate.
            transitionView.value = true
            // Marks the outgoing page's drawers for redraw before the current page changes.
            clearCache()
            tapeDoc.setCurrentPage(tapeDoc.getCurrentPage() + 1)
            deselectDrawer()
            needsUpdateAndCenter.value = true
            impact.value = true
        }
    }

    private fun beforePage() {
        if (tapeDoc.getCurrentPage() > 0) {
            transitionView.value = false
            clearCache()
            tapeDoc.setCurrentPage(tapeDoc.getCurrentPage() - 1)
            deselectDrawer()
            needsUpdateAndCenter.value = true
            impact.value = true
        }
    }

    fun updatePages() {
        enablePageNext.value = tapeDoc.getCurrentPage() < tapeDoc.getNumberOfPages() -1
        enablePageBack.value = tapeDoc.getCurrentPage() > 0
    }

    override fun onUpdateApplicationStatus(status: Boolean) {
        if (status) {
            // to foreground
            LogI("iware", "onUpdateApplicationStatus: foreground")
            getPrintManager().forceRestartDiscover()
            checkNoticeInfo.value = true
        } else {
            // to background
            LogI("iware", "onUpdateApplicationStatus: background")
            getPrintManager().refreshPrinterList()

            progress2.value = true
            // The document is saved synchronously while going to the background, between the
            // progress2 flags.
            getTepraFile().saveCurrent(tapeDoc)
            progress2.value = false
        }
    }

    override fun onSelectObjectListener(obj: SelectObject) {
        when (obj) {
            SelectObject.Text -> signButton.value = true
            SelectObject.OuterFrame -> frameButton.value = true
            SelectObject.Image -> {
                // Only an image selection sets noNeedToSave before its settings screen opens.
                getTepraFile().noNeedToSave = true
                imageButton.value = true
            }
            SelectObject.Serial -> serialTextButton.value = true
            SelectObject.QRCode -> onClickQRCode()
            SelectObject.Contacts -> contactsButton.value = true
            SelectObject.Frame -> onClickFrame()
            SelectObject.Line -> onClickLine()
            SelectObject.Table -> onClickTable()
            SelectObject.Pour -> showPourSetting()
        }
    }
}
