package jp.co.lorletia.android.tepra2

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.howtoURL
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.ObjectRotate
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.font.isBoldFont
import jp.co.lorletia.android.tepra2.font.isItalicFont
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

// This file holds one part of the DocumentViewModel class. It covers spinner selection,
// global menu and button handlers, tape width changes, and the update callbacks that
// rebuild the selected drawers. Members used here but declared in other parts:
//   private val tapePage: TapePage
//   private val defDir: String
//   fun deselectDrawer(noUpdateRequired: Boolean = false)
//   fun deselectAllDrawersForOtherButton()
//   fun saveFile(name: String)
//   fun updateControls (one Boolean parameter, default false)
// showAddObject, editStart, showTableSpinner and showNotice are initialized there as well.
@Suppress("unused")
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

    private var fontSizeChanging: Boolean = false
    private var fontSizePosition: Int? = null
    private var showGlobalMenu: Boolean = false

    var tapeDoc = TapeDocument()
    val selectDrawers: MutableList<Drawer> = mutableListOf()

    private val needsUpdateArea = SingleLiveEvent<Boolean>()
    private val readButton = SingleLiveEvent<Boolean>()
    private val historyButton = SingleLiveEvent<Boolean>()
    private val realSizeButton = SingleLiveEvent<Boolean>()

    private val copyrightButton = SingleLiveEvent<Boolean>()
    val tepraStatus = SingleLiveEvent<TepraStatus>()
    private val changeTapeWidthOld = SingleLiveEvent<Int>()
    private val globalMenuButton = SingleLiveEvent<Boolean>()
    private val hideGlobalMenu = SingleLiveEvent<Boolean>()
    private val showWeb = SingleLiveEvent<String>()
    val showAddObject: SingleLiveEvent<Boolean>
    val editStart: MutableLiveData<Boolean>
    var showTableSpinner: MutableLiveData<Boolean>

    val showNotice: SingleLiveEvent<Boolean>

    fun onSelectItem(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // When this flag is set, the incoming position is re-applied to the spinner and consumed
        // without changing any drawer. Both flags are cleared so the next selection is handled
        // normally.
        if (this.fontSizeChanging) {
            parent?.setSelection(pos)
            this.fontSizeChanging = false
            this.fontSizePosition = null
            return
        }
        // A pending position that differs from the reported one puts the spinner back on the
        // pending one and drops this event.
        this.fontSizePosition?.let {
            if (it != pos) {
                parent?.setSelection(it)
                return
            }
        }
        // Past the check above, a non-null pending position always equals pos, so this runs only
        // when no position was pending. The spinner items must parse as Float, or toFloat throws.
        if (this.selectDrawers.isNotEmpty() && (this.fontSizePosition == null || this.fontSizePosition!! != pos)) {
            val font = parent?.selectedItem as? String
            font?.let {
                this.onUpdateFontSize(it.toFloat())
            }
        }
        // Every path that reaches here clears the pending position, so it guards exactly one
        // selection event.
        this.fontSizePosition = null
    }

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

    fun onClickTapeFeed() {
        performTapeFeed(false)
    }

    fun onClickTapeCut() {
        performTapeFeed(true)
    }

    fun onClickNotice() {
        showNotice.value = true
    }

    fun onClickRefresh() {
        progress.value = true
        printManager.waitFetchStatus {
            progress.value = false
            // A reported width of 0 is never offered as a replacement. Only a nonzero width that
            // differs from the document asks the user. Confirming calls changeTapeWidth; every
            // other outcome just refreshes the area.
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
     * The status is published before the feed starts and again on every progress report. The
     * completion block always ends in an alert whose positive button calls printManager.cancel().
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

        if (tepraFile.canSave(defDir)) {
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

    private fun showInputFileName() {
        // The same 30-character cap is enforced again in posTask, so both limits must change
        // together. For example, a 35-character name is saved as its first 30 characters.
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
     * Setting the current width again returns early and records nothing for undo.
     */
    fun changeTapeWidth(width: Int) {
        if (width == tapeDoc.settings.tapeWidth) return

        // Every drawer is swapped for a copy, and the SettingsOperation is built from the old
        // settings. Both happen before tapeDoc.change, so the undo entry pairs the originals with
        // the settings that were current. The settings are replaced with a copy rather than edited
        // in place.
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
        changeTapeWidthOld.value = old
    }

    // ImageSettingsViewModel

    override fun onUpdateThresholdListener(value: Int) {
        // This edits the first selected drawer in place, with no undo entry of its own.
        // onStartUpdateImage makes the copy that undo compares against.
        if (selectDrawers.isNotEmpty()) {
            val org = selectDrawers.first() as? ImageDrawer
            if (org != null) {
                // The cache is cleared before the value changes, so the preview re-binarizes.
                org.clearBinarizeCache()
                // In Threshold mode the slider value is the threshold. In every other mode it is
                // the offset.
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

    override fun onUpdateBinarization(binarization: ImageDrawer.ImageBinarization) {
        if (selectDrawers.isNotEmpty()) {
            val org = selectDrawers.first() as? ImageDrawer
            if (org != null) {
                tapeDoc.resetUpdate()
                // org is taken before deselecting because deselecting changes selectDrawers.
                // Passing true asks deselectDrawer to skip its update, since updateControls runs
                // below.
                this.deselectDrawer(true)
                // The mode change goes on a selected copy, and replaceUndo keeps org for undo. The
                // copy becomes the new selection.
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
     * This swaps in a fresh selected copy at the start of an image edit. The threshold and block
     * handlers then mutate that copy, not the drawer held by undo.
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
        // Text, table and composite drawers are replaced by selected copies and recorded for undo
        // in one call. Other selected drawers stay selected and keep their place in the list. With
        // an empty selection, replaceUndo is still called with empty lists.
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                new.textInfo.fontName = font
                // Bold and italic follow the font name: they are on when the lookup returns
                // non-null.
                new.bold = font.isBoldFont() != null
                new.italic = font.isItalicFont() != null

                new.select = true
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
                new.bold = font.isBoldFont() != null
                new.italic = font.isItalicFont() != null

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

    override fun onUpdateFontSize(size: Float) {
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                // validate is checked on the original drawer. If the size fails, the drawer is
                // still copied and recorded for undo, keeping its old size, and is then
                // re-measured.
                if (it.validate(size)) {
                    new.textInfo.fontSize = size
                }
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
        // Only the font-size path marks the page for a full update.
        tapePage.needsUpdate = true
        // preview
        updateControls()
    }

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
                // The frame is rotated before the direction flags flip. Both flags toggle
                // together, so they stay in agreement, and a second call restores the original
                // direction.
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

    override fun onUpdateFixed() {
        tapeDoc.resetUpdate()
        val orgs = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        var select = mutableListOf<Drawer>()
        selectDrawers.forEach { drawer ->
            var hit = false
            (drawer as? TextDrawer)?.let {
                val new = it.copy()
                // This toggles, so repeated calls alternate. updateString re-lays out the text for
                // the new aspect setting.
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

}
