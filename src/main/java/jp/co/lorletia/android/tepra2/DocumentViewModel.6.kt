package jp.co.lorletia.android.tepra2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.common.tepraHistory
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FillMode
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

class DocumentViewModel: AbstractViewModel(), ImageSettingsViewModel.OnUpdateImageListener,
        TextSettingsViewModel.OnUpdateTextListener, PrintManager.PrintManagerCallback, Tepra2Application.OnUpdateApplicationStatusListener,
        AddObjectViewModel.OnAddObjectListener, BarcodeSettingsViewModel.OnSelectCode, ContactsSettingsFragment.OnSelectContacts,
        OuterFrameFragment.OnSelectOuterFrame, TranslateViewModel.OnTranslate, SerialTextViewModel.OnSelectSerialText,
        AddPourViewModel.OnSelectPourListener, SortSettingsViewModel.OnSelectSortParam, ModeSelectFragment.OnSelectModeListener {

    private var canceling = false
    private var startPrint = false
    private var tapeDoc = TapeDocument()
    private val selectDrawers: MutableList<Drawer> = mutableListOf()
    private var printerListEditing = false
    private var printerListInitializing = false
    private var sendNotification = false
    var lastSelectDrawer: Drawer? = null
    val needsUpdate: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val isaacCatalogButton: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val tepraStatus: SingleLiveEvent<TepraStatus> = SingleLiveEvent()
    val clearPositions: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val pageListButton: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val printButton: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val catalogDownloadButton: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val catalogButton: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val changeList: SingleLiveEvent<Boolean>
    val selectModel: SingleLiveEvent<Boolean>
    var enablePrintButton: MutableLiveData<Boolean>
    var printing: MutableLiveData<Boolean>
    val showProgress: MutableLiveData<Boolean>
    var showTableSpinner: MutableLiveData<Boolean>
    val showCSV: SingleLiveEvent<Boolean>

    /**
     * Selected drawers are replaced by edited copies, not changed in place, so the undo entry can
     * restore the old objects. Drawers of other kinds stay selected unchanged.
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
                val newDrawer: TableDrawer = it.copy() as TableDrawer
                newDrawer.select = true
                newDrawer.set(align)
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (it is CompositeDrawer) {
                val newDrawer: CompositeDrawer = it.copy() as CompositeDrawer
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
        // The selection is rebuilt so it refers to the new copies on the page rather than the
        // replaced ones.
        selectDrawers.clear()
        selectDrawers.addAll(select)
        getTapePage().replace(newDrawers)
        actionManager.replaceUndo(getTapePage(), oldDrawers, newDrawers)
        this.updateControls()
    }

    /**
     * Same copy-and-replace scheme as onUpdateTextAlign, applied to vertical alignment.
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
                val newDrawer: TableDrawer = it.copy() as TableDrawer
                newDrawer.select = true
                newDrawer.set(align)
                oldDrawers.add(it)
                newDrawers.add(newDrawer)
                select.add(newDrawer)
                hit = true
            }
            if (it is CompositeDrawer) {
                val newDrawer: CompositeDrawer = it.copy() as CompositeDrawer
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
        getTapePage().replace(newDrawers)
        actionManager.replaceUndo(getTapePage(), oldDrawers, newDrawers)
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
        // With nothing selected, lastSelectDrawer keeps its previous value.
        if (selectDrawers.isEmpty()) {
            return
        }
        // The first selected drawer is remembered before the selection is cleared.
        this.lastSelectDrawer = selectDrawers.firstOrNull()
        this.deselectDrawer(false)
    }

    /**
     * While a job runs, the print button acts as cancel. It is disabled at once so repeated taps
     * do nothing until the status callback re-enables it.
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

    fun onSelectPrinter(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        val list = printManager.getPrinterList()
        LogD("iware", "DocumentViewModel: onSelectPrinter start: pos: $pos, list: ${list.map { printManager.uniqueName(it) }}, parent: ${parent?.selectedItem}" +
                " view: ${view}")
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
        // If the adapter rows and the printer list disagree, the list is rebuilt instead of
        // guessing which printer was meant.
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
        // A tap on the leading row (position 0 before the shift) selects nothing.
        if (pos < 0) { return }
        if (list.size > pos) {
            val info = list[pos]
            LogD("iware", "DocumentViewModel: onSelectPrinter pos: ${pos}, list: ${list.map { printManager.uniqueName(it) }}")
            val currentInfo = printManager.currentPrinter
            // Choosing the printer that is already current does nothing, so no reconnect or status
            // fetch starts.
            if (printManager.uniqueName(info) == printManager.uniqueName(currentInfo)) {
                return
            }
            LogD("iware", "onSelectPrinter select info:" + printManager.uniqueName(info))
            // The progress indicator is shown only for models or states that need it. The fetch
            // callback always clears it.
            if (printManager.needsIndicatorModel(info) || printManager.needsIndicator) {
                this.progress.value = true
            }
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
            // Here pos is at least list.size, so this holds only when pos equals list.size, and
            // then the last printer is used.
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

    fun onClickPrintCancel() {
        this.tapeDoc.cancel()
        startPrint = false
        this.updateControls()
    }

    fun onClickTableMenu() {
        // A missing value counts as hidden, so the first tap shows the spinner.
        this.showTableSpinner.value = !(this.showTableSpinner.value ?: false)
    }

    fun onSelectTableBackground(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Background fill applies only when exactly one drawer is selected and it is a table.
        if (this.selectDrawers.size != 1) {
            return
        }
        (this.selectDrawers.firstOrNull() as? TableDrawer)?.let {
            this.tapeDoc.resetUpdate()
            val drawer = it.copy() as TableDrawer
            // The spinner position is passed directly to FillMode.fromInt, so the item order must
            // follow that mapping.
            drawer.cellFillMode = FillMode.fromInt(pos)
            drawer.select = true
            this.getTapePage().replace(drawer)
            actionManager.replaceUndo(getTapePage(), it, drawer)
            // The lambda's drawer is each selected entry; it is matched against the replaced
            // table's identifier so the selection holds the copy.
            val index = this.selectDrawers.indexOfFirst {  drawer ->
                drawer.identifier == it.identifier
            }
            if (index >= 0) {
                this.selectDrawers[index] = drawer
            }
            this.getTapePage().needsUpdate = true
            this.needsUpdate.value = true
        }
    }

    fun performPrint() {
        sendNotification = false
        startPrint = true
        canceling = false
        // Captured by the status callback and its alert actions, so it lives for this one print
        // job. It only becomes true when RESUME is pressed on a resumable error alert.
        var isResumeJob = false
        // Fixed when the job starts, not on each retry. The 30 second window therefore counts from
        // the start of printing.
        val startTime = System.currentTimeMillis()
        printing.value = true
        updateStatusForGlobalMenu()
        enablePrintButton.value = false
        tepraHistory.saveHistory(tapeDoc)
        this.tapeDoc.performPrint(
                { this.showProgress.value = true },
                { this.showProgress.value = false },
                { updateControls() },
                { isSuspend, kind, errorStatus, deviceStatus ->
                    updateControls()
                    val application: Tepra2Application? = printManager.context() as? Tepra2Application
                    // The screen is returned to the root only while the app is in the foreground.
                    if (application != null && applicationIsFore) {
                        application.ac?.popToRoot()
                    }

                    // Set by onClickPrint while a job is running. This path clears every print
                    // flag and re-enables the print button that onClickPrint disabled.
                    if (canceling) {
                        canceling = false
                        startPrint = false
                        printManager.cancel()
                        printing.value = false
                        updateStatusForGlobalMenu()
                        enablePrintButton.value = true
                    } else {
                        // A non-suspended error cannot be resumed, so the alert offers only
                        // cancel. Its action resets the same state as a user cancel.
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
                            // Status -6 is retried automatically until 30 seconds after the print
                            // started. Once the user has chosen RESUME on an error alert, it
                            // instead asks whether to resume or stop.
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
                                        // Each retry is a single delayed resume on the main
                                        // thread. If the status comes back again, this callback
                                        // runs again, so retries repeat once per second until the
                                        // window ends.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            printManager.resume()
                                        }, 1000)
                                    }
                                }
                            } else {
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

}
