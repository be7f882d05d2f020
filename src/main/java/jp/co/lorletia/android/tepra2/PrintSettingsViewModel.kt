/*
 * Backs the print settings screen. It mirrors the printer state held by printManager into LiveData
 * and ObservableInt fields for data binding, and it turns user actions into one-shot
 * SingleLiveEvent flags that the view observes. After listen() registers it as a
 * PrintManagerCallback, printer changes and status updates arrive through changePrinter and
 * updateStatus, and both call updateControls to recompute the derived fields. Printing runs as a
 * chain: onClickPrint fetches a fresh status and works through a series of checks and alerts, and
 * only then does performPrint copy the UI values into tapeDoc and fire printButton. Both tapeDoc
 * and the printer selection must be in place before print or refresh can do anything.
 */
package jp.co.lorletia.android.tepra2

import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.TepraInfo
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.cutLabelAlertMessage
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

/**
 * Implements the manager callback, so once listen() has run, printManager pushes printer changes
 * and status changes into this object.
 */
class PrintSettingsViewModel : AbstractViewModel(), PrintManager.PrintManagerCallback {

    /**
     * One-shot event the view observes to close the screen. The "fit margin" choices also fire it
     * after marking the current page as needing an update.
     */
    val cancelButton = SingleLiveEvent<Boolean>()
    /**
     * Document being printed. While it is null, onClickPrint returns at once and onClickRefresh
     * skips all its checks.
     */
    var tapeDoc: TapeDocument? = null
    val update = SingleLiveEvent<Boolean>()
    val changePrinter = SingleLiveEvent<Boolean>()
    /**
     * Validity of the last status seen by updateStatus. It starts false, so the first valid status
     * fires updateList.
     */
    var lastValid: Boolean = false
    val updateList = SingleLiveEvent<Boolean>()

    val printRange = SingleLiveEvent<Boolean>()
    val printButton = SingleLiveEvent<Boolean>()
    val expand = SingleLiveEvent<Boolean>()
    val is7900 = MutableLiveData<Boolean>()
    val isHalfCutContinuous = MutableLiveData<Boolean>()
    val isPriorityPrint = MutableLiveData<Boolean>()
    val halfCutInfo = MutableLiveData<Boolean>()
    /**
     * Cleared at the start of onClickPrint. updateControls and updateStatus then set it from the
     * status validity.
     */
    val printReady = MutableLiveData<Boolean>(false)

    // tape settings
    val copies = MutableLiveData<Int>()
    /**
     * Display text for copies, rebuilt by updateControls.
     */
    val copiesString = MutableLiveData<String>()
    val isTapeCut = MutableLiveData<Boolean>()
    val isHalfCut = MutableLiveData<Boolean>()
    /**
     * Holds a radio button view id, not a flag. performPrint counts only
     * R.id.radio_half_cut_continuous as continuous half cut.
     */
    var radioHalfCut = MutableLiveData<Int>()
    var isReverse = MutableLiveData<Boolean>()
    var isMirror = MutableLiveData<Boolean>()
    /**
     * Signed offset changed in steps of one by the Up/Down handlers. updateDensity formats it into
     * densityString.
     */
    var density = MutableLiveData<Int>()
    var densityString = MutableLiveData<String>()
    var isPriority = MutableLiveData<Boolean>()
    /**
     * UI speed choice. performPrint maps 0 to 0, and maps 1 to 2 on 7900P models or to 1 on other
     * models.
     */
    var printSpeed = MutableLiveData<Int?>()
    var halfCutEnable = MutableLiveData<Boolean>()
    // range
    var rangeString = MutableLiveData<String>()
    // set while the copies input alert is displayed
    val editStart = SingleLiveEvent<Boolean>()

    /**
     * Page selection set by setRangeList. performPrint uses it once and then clears it, and
     * onClickRestore also drops it.
     */
    var list: List<Int>? = null

    var selectModel = SingleLiveEvent<Boolean>()
    var tapeWidthString = MutableLiveData<String>()
    /**
     * Follows tepraInfo.supportPrintSpeed in updateControls.
     */
    var printSpeedEnabled = MutableLiveData<Boolean?>(false)

    // status indicator
    val statusString = ObservableInt()
    /**
     * These observables hold resource ids: drawables for the images and a string id for
     * statusString.
     */
    val indicatorImage = ObservableInt()
    val printerImage = ObservableInt()

    val infoTitle = ObservableInt()
    val infoBody = ObservableInt()
    val infoImage = ObservableInt()
    val infoLarge = MutableLiveData<Boolean>()
    /**
     * Firing true shows the info panel and firing false hides it. infoTitle, infoBody, infoImage
     * and infoLarge must be set before it fires.
     */
    val showInfo = SingleLiveEvent<Boolean>()
    /**
     * Carries the tape width in mm detected by the printer when the user agrees to switch tape.
     */
    val changeTape = SingleLiveEvent<Int>()

    var hidePrinterList = SingleLiveEvent<Boolean>()

    /**
     * Choices for the copies picker; copiesPositionToValue turns an index into its number.
     */
    val copiesList = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "20", "30")
    var displayDensity = 3.0f
    var printerListInitializing = true

    /**
     * Callbacks arrive only between this call and stopListen.
     */
    fun listen() {
        printManager.addCallBack(this)
    }

    fun stopListen() {
        printManager.removeCallback(this)
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    /**
     * Shows progress while it waits for a fresh status, then runs two checks. A nonzero printer
     * width that differs from the document width takes priority; a width of 0 means none was
     * reported, so only the margin check runs. Example: a 12mm document on an 18mm cartridge shows
     * "12mm" against the printer's display value, and OK posts changeTape with 18.
     */
    fun onClickRefresh() {
        progress.value = true
        printManager.waitFetchStatus { status ->
            progress.value = false
            tapeDoc?.let {
                if (status.tapeWidthMM != 0 && it.settings.tapeWidth != status.tapeWidthMM) {
                    alert.value = AlertModel(
                        R.string.print_settings_tape_width_alert_message,
                        R.string.Tape_Confirm_Msg_,
                        R.string.Tape_Confirm_Msg_,
                        it.settings.tapeWidth.toString() + "mm",
                        status.tapeWidthMMDisplay(),
                        R.string.print_settings_tape_width_alert_cancel,
                        R.string.print_settings_tape_width_alert_ok,
                        {},
                        {
                            // Only the confirm button passes the detected width on; cancel does
                            // nothing.
                            changeTape.value = status.tapeWidthMM
                        })
                } else {
                    // Compares the printable area stored in the settings with the one computed for
                    // the tape width. On a mismatch, "fit" marks the page, closes the screen and
                    // broadcasts updateMargin.
                    val printableAreaStr = printableTapeWidthDisplay(it.settings.tapeWidth)
                    if (!(it.settings.printableArea == printableAreaStr)) {
                        alert.value = AlertModel(
                            null,
                            R.string.print_settings_fit_margin_alert,
                            null,
                            null,
                            null,
                            R.string.print_settings_fit_margin_cancel,
                            R.string.print_settings_fit_margin_fit,{

                            }, {
                                it.page(it.currentPage).needsUpdate = true
                                cancelButton.value = true
                                DocumentNotificationManager.updateNotificationMessage(mapOf("action" to "updateMargin"))
                            })
                    }
                }
            }
        }
    }


    /**
     * Spinner selection handler. A null view or an empty printer list fires changePrinter so the
     * view can rebuild the spinner.
     */
    fun onSelectPrinter(parent: AdapterView<*>?, view: View?, pos1: Int, id: Long) {
        var pos = pos1
        LogD("iware3", "onSelectPrinter pos:${pos}, value:${parent?.selectedItem}, view: ${view} id:${id}")
        var list = printManager.printerList
        if (view == null || list.isEmpty()) {
            changePrinter.value = true
            LogD("iware3", "onSelectPrinter return")
            return
        }
        var actives: List<Boolean> = listOf()
        // true when the adapter's first entry is an inactive placeholder
        var first = false
        // When the adapter is a PrinterItemAdapter, its actives flags decide whether row 0 is an
        // inactive placeholder.
        val adapter = parent?.adapter as? PrinterItemAdapter
        if (adapter != null) {
            first = adapter.actives.firstOrNull()?.not() ?: false
            actives = adapter.actives.toList()
        }

        LogD("iware3", "onSelectPrinter list:${list}, actives: ${actives}")
        // Once the placeholder is removed, the adapter rows must match the printer list one to
        // one; otherwise the view is asked to rebuild. Example: actives [false,true,true] with 2
        // printers gives first=true and adapterSize=2, so position 1 maps to printer index 0.
        val adapterSize = actives.size - (if (first) 1 else 0)
        if (list.size != adapterSize) {
            changePrinter.value = true
            return
        }
        if (first) {
            pos--
        }
        // Picking the placeholder row itself gives -1, and nothing is selected.
        if (pos < 0) {
            return
        }
        val info = list[pos]
        LogD("iware","PrintSettingsViewModel: onSelectPrinter pos: " + pos + ", list: " + list)
        if (list.size > pos) {
            // Compares unique names, so re-selecting the current printer does not reconnect.
            if (printManager.uniqueName(info) != printManager.uniqueName(printManager.currentPrinter)) {
                LogD("iware","PrintSettingsViewModel: onSelectPrinter select info:" + info)
                // Progress is shown only when the manager reports that an indicator is needed. The
                // inner status callback clears it.
                if (printManager.needsIndicatorModel(info) || printManager.needsIndicator) {
                    progress.value = true
                }
                LogD("iware","PrintSettingsViewModel: onSelectPrinter setPrinter info:" + info)
                // The order matters. updateControls first runs with the new model's capabilities,
                // then runs again with the fetched status, so that printReady and the tape fields
                // match the new printer.
                printManager.setPrinter(info) {
                    LogD("iware","PrintSettingsViewModel: onSelectPrinter after setPrinter info:" + printManager.currentPrinter)
                    selectModel.value = true
                    updateControls()
                    LogD("iware","PrintSettingsViewModel: onSelectPrinter waitFetchStatus")
                    printManager.waitFetchStatus {
                        LogD("iware","PrintSettingsViewModel: onSelectPrinter after waitFetchStatus")
                        progress.value = false
                        update.value = true
                        updateStatus(it)
                        updateControls()
                    }
                }
            }
        } else if (list.size > pos - 1) {
            val i = list[pos - 1]
            LogD("iware","PrintSettingsViewModel: onSelectPrinter list.size > pos - 1 select info:" + i)

            if (printManager.needsIndicatorModel(i) || printManager.needsIndicator) {
                progress.value = true
            }
            printManager.setPrinter(i) {
                changePrinter.value = true
                selectModel.value = true
                printManager.waitFetchStatus {
                    progress.value = false
                    update.value = true
                    changePrinter.value = true
                    updateStatus(it)
                    updateControls()
                }
            }
        }
    }

    fun onClickExpand() {
        expand.value = true
    }

    /**
     * Writes straight to the document. performPrint later overwrites the value from isReverse, so
     * the LiveData is what decides the printed result.
     */
    fun executeReverseChanged(button: CompoundButton, isReverseChecked: Boolean) {
        tapeDoc?.let {
            it.inverse = isReverseChecked
        }
    }

    /**
     * Same as reverse: performPrint rewrites mirrorPrint from isMirror.
     */
    fun executeMirrorChanged(button: CompoundButton, isMIrrorChecked: Boolean) {
        tapeDoc?.let {
            it.mirrorPrint = isMIrrorChecked
        }
    }

    fun onClickRange() {
        printRange.value = true
    }

    /**
     * Checks the freshly fetched status in a fixed order, and only the first matching case shows
     * its alert. The two cut label checks run before the tape width comparison, so a 7900P with a
     * 36mm cut label is refused before any width prompt.
     */
    fun onClickPrint() {
        val tapeDoc = tapeDoc ?: return
        printReady.value = false
        progress.value = true
        // Asks the manager for a fetch before waiting, so the checks below use the current status.
        printManager.prePrintFetch()

        printManager.waitFetchStatus { status ->
            progress.value = false
            // For an invalid status, the error alert's done handler refreshes the controls and
            // status and lets the manager check for a disconnect.
            if (!status.isValid) {
                // エラーの表示
                alert.value = AlertModel(
                    R.string.TEPRA_ERROR_TITLE,
                    R.string.PrinterError_INTERNAL_00003,
                    textButton = R.string.alert_ok,
                    done = {
                        updateControls()
                        updateStatus(status)
                        printManager.checkDisconnect()
                    })
            } else if (printManager.is7900P(printManager.tepraInfo.model) && status.tapeWidthMM == 36 && printManager.isCutLabel()) {
                // カットラベルは印字できない
                alert.value = AlertModel(
                    R.string.TEPRA_ERROR_TITLE,
                    R.string.Unusable_cartridge,
                    textButton = R.string.alert_ok,
                    done = {
                    })
            } else if (printManager.is7900P(printManager.tepraInfo.model) && status.tapeKind == 144) {
                // クリーニングテープが装着されている
                alert.value = AlertModel(
                    R.string.TEPRA_ERROR_TITLE,
                    R.string.Print_stop_cleaning_tape,
                    textButton = R.string.alert_ok,
                    done = {
                    })
            } else if (printManager.isCutLabel()) {
                // カットラベルである
                alert.value = AlertModel(
                    R.string.Tape_Confirm,
                    R.string.Tape_Confirm_Msg_,
                    R.string.Tape_Confirm_Msg_,
                    tapeDoc.settings.tapeWidth.toString() + "mm",
                    cutLabelAlertMessage,
                    R.string.RESUME_STOP,
                    R.string.alert_ok,
                    {},
                    { performPrint() })
            } else if (tapeDoc.settings.tapeWidth != status.tapeWidthMM && status.tapeWidthMM != 0) {
                // テープ幅が異なる
                alert.value = AlertModel(
                    R.string.Tape_Confirm,
                    R.string.Tape_Confirm_Msg_,
                    R.string.Tape_Confirm_Msg_,
                    tapeDoc.settings.tapeWidth.toString() + "mm",
                    status.tapeWidthMMDisplay(),
                    R.string.RESUME_STOP,
                    R.string.alert_ok,
                    {},
                    { performPrint() })
            } else if ((isTapeCut.value == true || isHalfCut.value == true) && status.isMagnet && status.statusError != 6) {
                // カートリッジにマグネットが付着している
                alert.value = AlertModel(
                    null,
                    R.string.print_settings_magnet_msg,
                    null,
                    null,
                    null,
                    R.string.alert_cancel,
                    R.string.print_settings_print_continue,
                    {},
                    { performPrint() })
            } else {
                // Last gate before printing. On a margin mismatch, "continue" prints as is, while
                // "fit" adjusts the document and does not print.
                val printableAreaStr = printableTapeWidthDisplay(tapeDoc.settings.tapeWidth)
                if (!(tapeDoc.settings.printableArea == printableAreaStr)) {
                    alert.value = AlertModel(
                        null,
                        R.string.print_settings_fit_margin_alert,
                        null,
                        null,
                        null,
                        R.string.print_settings_print_continue,
                        R.string.print_settings_fit_margin_fit,
                        { performPrint() },
                        {
                            // The fit path closes the screen after flagging the page, so the user
                            // must start the print again once the margins are updated.
                            DocumentNotificationManager.updateNotificationMessage(mapOf("action" to "updateMargin"))
                            tapeDoc.page(tapeDoc.currentPage).needsUpdate = true
                            cancelButton.value = true
                        })
                } else {
                    // 全て問題なし
                    performPrint()
                }
            }
        }
    }

    /**
     * Copies the UI state into tapeDoc, using a default when a LiveData has no value: 1 copy,
     * density 0, tape cut and half cut on, priority off. printSpeed is reset to 0 first, so an
     * unset choice prints at speed 0.
     */
    fun performPrint() {
        tapeDoc?.let { it.copies = copies.value ?: 1 }
        tapeDoc?.let { it.mirrorPrint = (isMirror.value ?: false) }
        tapeDoc?.let { it.inverse = (isReverse.value ?: false) }
        tapeDoc?.let { it.printDensity = (density.value ?: 0) }
        tapeDoc?.let { it.printTapeCut = (isTapeCut.value ?: true) }
        tapeDoc?.let { it.printHalfCut = (isHalfCut.value ?: true) }
        tapeDoc?.let { it.printHalfcutPriority = (isPriority.value ?: false) }
        tapeDoc?.let { it.printSpeed = 0 }
        printSpeed.value?.let {
            tapeDoc?.let {
                it.printSpeed = when(printSpeed.value) {
                    0 -> 0
                    1 -> if (printManager.is7900P(printManager.tepraInfo.model)) 2 else 1
                    else -> 1
                }
            }
        }
        // Continuous half cut is written only when a radio choice exists; otherwise the document
        // keeps its previous value.
        radioHalfCut.value?.let {
            tapeDoc?.let {
                it.printHalfcutContinuous = (radioHalfCut.value == R.id.radio_half_cut_continuous)
            }
        }


        // A pending range is copied into selectPages and then dropped, so the next print covers
        // every page unless a range is set again. When no range is pending, any earlier selection
        // is cleared.
        list?.let {
            tapeDoc?.let {
                it.selectPages = list!!.toMutableList()
            }
            list = null
        } ?: run {

            tapeDoc?.let {
                it.selectPages?.clear()
            }
        }

        // Fired last, so the observer sees a tapeDoc that already holds every setting.
        printButton.value = true
    }

    /**
     * The editStart guard stops a second dialog from opening while one is shown, and both buttons
     * reset it. Input is clamped: "250" becomes 100 and "0" becomes 1. Text that is not a number
     * leaves copies and the controls unchanged.
     */
    fun onClickCopies() {
        if (editStart.value == true) {
            return
        }
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            null,
            R.string.print_settings_copies_title,
            copies.value.toString(),
            R.string.print_settings_copies_hint,
            InputType.TYPE_CLASS_NUMBER,
            null,
            null,
            null,
            true,
            R.string.alert_cancel,
            R.string.alert_ok,
            {
                editStart.value = false
            },
            { text ->
                editStart.value = false
                text.toIntOrNull()?.let {
                    if (it >= 100) {
                        copies.value = 100
                    } else if (it <= 0) {
                        copies.value = 1
                    } else {
                        copies.value = it
                    }
                    updateControls()
                }
            })
    }

    /**
     * updateControls then forces half cut off when tape cut is off.
     */
    fun executeCutChanged(button: CompoundButton, isChecked: Boolean) {
        isTapeCut.value = isChecked
        updateControls()
    }

    /**
     * Treats an unset density as 0, so the first press gives -1.
     */
    fun onClickDensityDown() {
        density.value = (density.value ?: 0) -1
        updateDensity()
    }

    fun onClickDensityUp() {
        density.value = (density.value ?: 0)+1
        updateDensity()
    }

    /**
     * Restores the defaults that performPrint would also assume, drops any pending page range and
     * selects continuous half cut.
     */
    fun onClickRestore() {
        copies.value = 1
        list = null
        isTapeCut.value = true
        isHalfCut.value = true
        isReverse.value = false
        isMirror.value = false
        isPriority.value = false
        density.value = 0
        printSpeed.value = 0
        radioHalfCut.value = R.id.radio_half_cut_continuous

        updateControls()
        update.value = true
    }

    /**
     * Each info handler sets title, body and image ids before showing the panel. infoLarge is true
     * for the illustrated panels.
     */
    fun onClickHalfCutInfo() {
        infoTitle.set(R.string.print_settings_info_halfcut_title)
        infoBody.set(R.string.print_settings_info_halfcut_message)
        infoImage.set(R.drawable.icon_print_info_halfcut)
        infoLarge.value = true
        showInfo()
    }

    fun onClickHalfCutContinuousInfo() {
        infoTitle.set(R.string.print_settings_info_halfcut_continue_connect_title)
        infoBody.set(R.string.print_settings_info_halfcut_continue_connect_message)
        infoImage.set(R.drawable.icon_print_info_halfcut_con_connect)
        infoLarge.value = true
        showInfo()
    }

    fun onClickHalfCutCutInfo() {
        infoTitle.set(R.string.print_settings_info_halfcut_continue_title)
        infoBody.set(R.string.print_settings_info_halfcut_continue_message)
        infoImage.set(R.drawable.icon_print_info_halfcut_con)
        infoLarge.value = true
        showInfo()
    }

    fun onClickExLongTapeInfo() {
        infoTitle.set(R.string.print_settings_info_ex_title)
        infoBody.set(R.string.print_settings_info_ex_message)
        // Image id 0 marks the text-only variant of the panel.
        infoImage.set(0)
        infoLarge.value = false
        showInfo()
    }

    /**
     * Runs asynchronously and shows the returned message whether or not success is true.
     */
    fun onClickEXRemain() {
        printManager.remainingLength { message, success ->
            infoTitle.set(R.string.print_settings_info_ex_title)
            infoBody.set(message)
            infoImage.set(0)
            infoLarge.value = false
            showInfo()
        }
    }
    fun onClickInfoCancel() {
        showInfo.value = false
    }

    private fun showInfo() {
        showInfo.value = true
    }

    /**
     * Stored until the next performPrint or onClickRestore.
     */
    fun setRangeList(rangeList: List<Int>) {
        list = rangeList
    }

    /**
     * Shows the current indicator and printer image at once. Status text stays blank until
     * updateStatus delivers a message.
     */
    init {
        val (_, statusType) = printManager.statusToMessage(printManager.tepraStatus)
        statusString.set(R.string.blank_label)
        indicatorImage.set(printManager.indicator(statusType))
        printerImage.set(printManager.printerImage(printManager.tepraInfo.model))
        infoImage.set(0)
        infoTitle.set(R.string.blank_label)
        infoBody.set(R.string.blank_label)
    }

    /**
     * Recomputes every field that depends on the model or on other settings. printReady is set
     * last from tepraStatus.isValid, so that is the value it keeps.
     */
    fun updateControls() {
        copiesString.value = copies.value.toString()
        updateDensity()
        is7900.value = printManager.is7900P(printManager.tepraInfo.model)
        isPriorityPrint.value = printManager.supportPriorityPrint(printManager.tepraInfo.model)
        isHalfCutContinuous.value = printManager.supportHalfCutContinuous(printManager.tepraInfo.model)
        halfCutInfo.value = false
        printReady.value = printManager.findLastModel()
        // Half cut is allowed only when tape cut is on and the model supports it. In every other
        // case it is switched off.
        if (isTapeCut.value == true) {
            halfCutEnable.value = printManager.tepraInfo.supportHalfCut
            if (!printManager.tepraInfo.supportHalfCut) {
                isHalfCut.value = false
            }
        } else {
            isHalfCut.value = false
            halfCutEnable.value = false
        }
        printSpeedEnabled.value = printManager.tepraInfo.supportPrintSpeed
        printReady.value = printManager.tepraStatus.isValid
    }

    /**
     * Formats with an explicit sign: -2 gives "-2", 0 gives "±0" and 3 gives "+3". A null density
     * leaves the text unchanged.
     */
    private fun updateDensity() {
        density.value?.let {
            if (it < 0) {
                densityString.value = String.format("%d", it)
            } else if (it == 0) {
                densityString.value = String.format("±%d", it)
            } else {
                densityString.value = String.format("+%d", it)
            }
        }
    }

    /**
     * Example: index 10 gives 20.
     */
    private fun copiesPositionToValue(pos: Int): Int {
        return copiesList[pos].toInt()
    }

    /**
     * While selectPrinterFromSpinner is set, one notification is ignored and the flag is reset.
     * Otherwise the printer list is hidden and the controls and status are refreshed for the new
     * printer.
     */
    override fun changePrinter(tepraInfo: TepraInfo) {
        if (selectPrinterFromSpinner) {
            selectPrinterFromSpinner = false
            return
        }
        // TEPRA Addの表示は消す
        hidePrinterList.value = true

        updateControls()
        updateStatus(printManager.tepraStatus)
        changePrinter.value = true
    }

    /**
     * An invalid status shows "--mm" and a blank message, but the indicator and printer image are
     * still refreshed. updateList fires only when validity changes, for example from valid to
     * invalid.
     */
    override fun updateStatus(tepraStatus: TepraStatus) {
        update.value = true
        if (tepraStatus.isValid) {
            tapeWidthString.value = tepraStatus.tapeWidthMMDisplay()
        } else {
            tapeWidthString.value = "--mm"
        }
        val (message, statusType) = printManager.statusToMessage(tepraStatus)

        if (tepraStatus.isValid) {
            statusString.set(message)
        } else {
            statusString.set(R.string.blank_label)
        }

        indicatorImage.set(printManager.indicator(statusType))
        printerImage.set(printManager.printerImage(printManager.tepraInfo.model))

        printReady.value = tepraStatus.isValid

        if (lastValid != tepraStatus.isValid) {
            updateList.value = true
        }

        lastValid = tepraStatus.isValid

    }

    /**
     * Only asks the view to refresh; no printing progress is stored here.
     */
    override fun updatePrintingStatus(status: PrintingStatus) {
        update.value = true
    }

    /**
     * One-shot flag read by changePrinter to ignore the next notification.
     */
    var selectPrinterFromSpinner = false

    private var lastSelectPos = -1
    private var lastSelectItem = ""
    private var lastModel = ""

}
