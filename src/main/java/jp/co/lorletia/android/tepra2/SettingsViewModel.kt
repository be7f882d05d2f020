/*
 * Backs the settings screen for a tape document by editing a copy of its settings and writing it
 * back on confirm. Assigning tapeDoc copies the document's settings into settingsLocal, and the
 * radio groups, tape-width position and numeric dialogs change only that copy. onClickDone folds
 * the radio choices into the copy, registers an operation with actionManager when a compared field
 * differs, and then installs the copy as the document's settings. Lengths are stored in points and
 * shown in millimetres. It also registers with printManager so enableDarkmode turns false while
 * printing or feeding, and listen and stopListen are meant to be called as a pair.
 */
package jp.co.lorletia.android.tepra2

import android.text.InputType
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.TepraInfo
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

class SettingsViewModel : AbstractViewModel(), PrintManager.PrintManagerCallback {

    /**
     * Set to true only in onClickDone when the tape width changes, and never reset in this class.
     */
    var needsReloadSelectDrawers = false

    /**
     * Assigning null keeps the previous settingsLocal and controls as they were, and a non-null
     * document refreshes every control from its settings.
     */
    var tapeDoc: TapeDocument? = null
        set(doc) {
            field = doc
            doc?.let { doc ->
                settingsLocal = doc.settings.copy()
                enablefixedLength.value = !settingsLocal.autoLength
                // The copy was just taken, so this reads the same pourMode value as settingsLocal.
                multiPageEnable.value = !doc.settings.pourMode
                tapeWidth.value = tapeMmToPosition(settingsLocal.tapeWidth)

                updateControls()
            }
        }

    /**
     * The radio LiveData hold the id of the checked button, and updateControls writes 0 in pour
     * mode so no button is checked.
     */
    var radioMultiPage: MutableLiveData<Int> = MutableLiveData(R.id.radio_multi_page)
    var radioLengthAuto: MutableLiveData<Int> = MutableLiveData(R.id.radio_lenght_auto)
    var darkMode: MutableLiveData<Int> = MutableLiveData(0)

    var tapeWidth: MutableLiveData<Int> = MutableLiveData(0)
    var done: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var cancel: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var editStart: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var tapeLength: MutableLiveData<String> = MutableLiveData()
    var margin: MutableLiveData<String> = MutableLiveData()
    var enablefixedLength: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var isLegacySigns: MutableLiveData<Boolean> = MutableLiveData(false)
    val changeMargin: SingleLiveEvent<Float> = SingleLiveEvent()
    val enableDarkmode: MutableLiveData<Boolean> = MutableLiveData(true)
    val multiPageEnable: MutableLiveData<Boolean> = MutableLiveData(true)


    // Lengths are kept in points (1/72 inch) and shown to the user in millimetres.
    var settingsLocal: Settings = Settings()

    /**
     * Rebuilds the displayed values from settingsLocal by converting points to millimetres as pt /
     * 72 * 25.4, so 283.46 pt shows as "100.0mm".
     */
    private fun updateControls() {
        tapeDoc?.let { doc ->
            if (doc.settings.pourMode) {
                radioMultiPage.value = 0
            } else {
                radioMultiPage.value = if (settingsLocal.multiplePage) R.id.radio_multi_page else R.id.radio_single_page
            }
        }
        radioLengthAuto.value = if (settingsLocal.autoLength) R.id.radio_lenght_auto else R.id.radio_length_fixed

        tapeLength.value = "%.1fmm".format(settingsLocal.fixedLength / 72.0f * 25.4f)
        margin.value = "%.1fmm".format(settingsLocal.margin / 72.0f * 25.4f)
        enablefixedLength.value = !settingsLocal.autoLength
    }

    fun onClickDone() {
        // In pour mode the multi-page radio is cleared to 0, so multiplePage keeps its copied
        // value instead of becoming false.
        if (!settingsLocal.pourMode)
            settingsLocal.multiplePage = radioMultiPage.value == R.id.radio_multi_page

        settingsLocal.autoLength = radioLengthAuto.value == R.id.radio_lenght_auto
        tapeWidth.value?.let {
            settingsLocal.tapeWidth = positionToTapeWidth(it)
        }

        // The comparison uses exact float equality and ignores pourMode and tapeVertical, so
        // changes to only those fields install no settings here.
        tapeDoc?.let { doc ->
            var needsAction = settingsLocal.multiplePage != doc.settings.multiplePage ||
                    settingsLocal.tapeWidth != doc.settings.tapeWidth ||
                    settingsLocal.autoLength != doc.settings.autoLength ||
                    settingsLocal.fixedLength != doc.settings.fixedLength ||
                    settingsLocal.margin != doc.settings.margin
            // Fires before the settings object is replaced, so observers still see the old
            // doc.settings.
            if (settingsLocal.margin != doc.settings.margin) {
                changeMargin.value = settingsLocal.margin
            }
            if (needsAction) {
                // When the width changes, each drawer on the current page is copied with its
                // selection flag kept, the original list and the copies are passed to
                // actionManager, and the page is then switched to the copies.
                if(settingsLocal.tapeWidth != doc.settings.tapeWidth) {
                    needsReloadSelectDrawers = true

                    val beforeDrawers = mutableListOf<Drawer>()
                    val page = doc.page(doc.currentPage)
                    page.drawers.forEach {
                        val copy = it.copy()
                        copy.select = it.select
                        beforeDrawers.add(copy)
                    }
                    // Built from doc.settings before reassignment, so the operation holds the
                    // settings object in use before this edit.
                    val settingsOperation = SettingsOperation(doc.settings)
                    actionManager.addSettingsReplaceDrawer(doc, page, settingsOperation, page.drawers.toMutableList(), beforeDrawers)
                    page.replace(beforeDrawers)
                    // The printable area is reset to 0 for the new width.
                    settingsLocal.printableArea = 0f

                    tapeDoc?.let { doc ->
                        doc.settings = settingsLocal
                    }
                } else {
                    val settingsOperation = SettingsOperation(doc.settings)
                    actionManager.addUndo(doc, settingsOperation)
                    tapeDoc?.let { doc ->
                        doc.settings = settingsLocal
                    }
                }
            }
        }
        // Fires even when tapeDoc is null or nothing changed.
        done.value = true
    }

    fun onClickRestore() {
        restore()
    }

    /**
     * Resets everything to Settings() defaults except orientation, multi-page and pour mode.
     */
    private fun restore() {
        val vertical = settingsLocal.tapeVertical
        val multi = settingsLocal.multiplePage
        val pour = settingsLocal.pourMode
        settingsLocal = Settings()
        settingsLocal.tapeVertical = vertical
        settingsLocal.multiplePage = multi
        settingsLocal.pourMode = pour

        // With a document set, updateControls overwrites this from the kept multiplePage flag.
        radioMultiPage.value =
                R.id.radio_single_page
        radioLengthAuto.value = R.id.radio_lenght_auto

        // Only the displayed width position becomes 12 mm, and onClickDone copies the position
        // back into settingsLocal.tapeWidth.
        tapeWidth.value = tapeMmToPosition(12)

        updateControls()
    }

    /**
     * In fixed mode the length must exceed twice the margin and is raised to margin*2 + 1 mm. For
     * a 2 mm margin (5.67 pt), a length up to 11.34 pt becomes 14.17 pt, which is 5.0 mm.
     */
    fun onClickAutoLength() {
        settingsLocal.autoLength = radioLengthAuto.value == R.id.radio_lenght_auto
        if (!settingsLocal.autoLength && settingsLocal.margin * 2.0f >= settingsLocal.fixedLength)
            settingsLocal.fixedLength = settingsLocal.margin * 2.0f + 1.0f / 25.4f * 72.0f
        updateControls()
    }


    fun onClickCancel() {
        cancel.value = true
    }

    fun onClickTapeLength() {
        // editStart blocks a second dialog while one is open, and both dialog actions clear it.
        if (editStart.value == true)
            return
        editStart.value = true

        // The prefilled text is the length rounded to whole millimetres by Math.rint, which rounds
        // halves to even, so 100.4 mm shows "100.0".
        textAlert.value = TextInputAlertModel(
            null,
            R.string.settings_tape_length_title,
            "%.1f".format(Math.rint(settingsLocal.fixedLength / 72.0f * 25.4)),
            R.string.settings_tape_length_hint,
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            null,
            null,
            null,
            true,
            R.string.alert_cancel,
            R.string.alert_ok,
            positiveAction = { str ->
                editStart.value = false
                str.toDoubleOrNull()?.let {
                    // Input is clamped to 10–3000 mm and converted to points. Text that does not
                    // parse as a number leaves the length unchanged.
                    val v = it.toFloat()
                    if (10.0 <= v && v <= 3000.0) {
                        settingsLocal.fixedLength = v / 25.4f * 72.0f
                    } else if (v < 10) {
                        settingsLocal.fixedLength = 10.0f / 25.4f * 72.0f
                    } else if (v > 3000) {
                        settingsLocal.fixedLength = 3000.0f / 25.4f * 72.0f
                    }
                    // The margin rule is applied after clamping, so the result can exceed the
                    // clamp range. For example, a 500 mm margin forces 1001 mm.
                    if (!settingsLocal.autoLength && settingsLocal.margin * 2.0f >= settingsLocal.fixedLength)
                        settingsLocal.fixedLength = settingsLocal.margin * 2.0f + 1.0f / 25.4f * 72.0f
                    updateControls()
                }
            },
            negativeAction = {
                editStart.value = false
            }
        )
    }

    fun onClickMargin() {
        if (editStart.value == true)
            return
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            null,
            R.string.settings_tape_margin_title,
            "%.1f".format(Math.rint(settingsLocal.margin / 72.0f * 25.4)),
            R.string.settings_tape_margin_hint,
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            null,
            null,
            null,
            true,
            R.string.alert_cancel,
            R.string.alert_ok,
            positiveAction = { str ->
                editStart.value = false
                str.toDoubleOrNull()?.let {
                    // The margin is clamped to 1–500 mm, and a conflicting fixed length is raised
                    // rather than the margin being lowered.
                    val v = it.toFloat()
                    if (1.0 <= v && v <= 500.0) {
                        settingsLocal.margin = v / 25.4f * 72.0f
                    } else if (v < 1) {
                        settingsLocal.margin = 1.0f / 25.4f * 72.0f
                    } else if (v > 500) {
                        settingsLocal.margin = 500.0f / 25.4f * 72.0f
                    }
                    if (!settingsLocal.autoLength && settingsLocal.margin * 2.0f >= settingsLocal.fixedLength)
                        settingsLocal.fixedLength = settingsLocal.margin * 2.0f + 1.0f / 25.4f * 72.0f
                    updateControls()
                }
            },
            negativeAction = {
                editStart.value = false
            }
        )
    }

    /**
     * Runs after the radio selection has already changed. Choosing single page on a document with
     * more than one page asks first: the first action puts the multi-page radio back, and the
     * second commits single page. A null document counts as one page.
     */
    fun onClickMultiPage() {
        if (radioMultiPage.value != R.id.radio_single_page) {
            settingsLocal.multiplePage = true
            updateControls()
        } else {
            if ((tapeDoc?.numberOfPages ?: 1) > 1) {
                alert.value = AlertModel(
                    null,
                    R.string.settings_multiple_page_alert,
                    null,
                    null,
                    null,
                    R.string.alert_cancel,
                    R.string.alert_ok,
                    {
                        radioMultiPage.value = R.id.radio_multi_page
                    },
                    {
                        settingsLocal.multiplePage = false
                        updateControls()
                    }
                )
            } else {
                settingsLocal.multiplePage = false
                updateControls()
            }
        }
    }

    /**
     * Registers this object for printer callbacks until stopListen removes it.
     */
    fun listen() {
        printManager.addCallBack(this)
    }

    fun stopListen() {
        printManager.removeCallback(this)
    }

    fun updateSpinner() {
        // The dark-mode control is enabled only when printManager is neither printing nor feeding.
        enableDarkmode.value = !printManager.printing && !printManager.feeding
    }

    /**
     * Printer changes do not affect this screen.
     */
    override fun changePrinter(tepraInfo: TepraInfo) {
    }

    /**
     * Any status or printing-status update recomputes the dark-mode control state.
     */
    override fun updateStatus(tepraStatus: TepraStatus) {
        updateSpinner()
    }

    override fun updatePrintingStatus(status: PrintingStatus) {
        updateSpinner()
    }
}
