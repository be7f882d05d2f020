package jp.co.lorletia.android.tepra2

import android.graphics.RectF
import android.util.SizeF
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.postalString
import jp.co.lorletia.android.tepra2.common.samaString
import jp.co.lorletia.android.tepra2.contacts.ContactsInfo
import jp.co.lorletia.android.tepra2.contacts.ContactsOperation
import jp.co.lorletia.android.tepra2.contacts.ContactsSetting
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameImage
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode

// This file is one section of a larger class that manages a tape document's
// editing. This section handles selection-based edits: replacing the selected
// drawer with a new code, adding QR codes, barcodes and outer frames, laying
// out contacts as text, and applying translations. The members below are
// declared in the other sections:
//   private fun getTapePage(): TapePage
//   fun deselectDrawer(z: Boolean = false)
//   private fun setupTapeInfo(): TapeInfo
//   private fun getObjectWidth(): Float
//   private fun getObjectOrigin(): PointF
//   private fun nextPage()
//   fun updateControls(z: Boolean = false)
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
    private var showGlobalMenu: Boolean = false
    private var lastSelectDrawer: Drawer? = null
    private var needsMoveSelectDrawer = false
    private var tapeIsEmpty = false
    private var tapeDoc = TapeDocument()
    private val selectDrawers: MutableList<Drawer> = ArrayList()
    private val needsUpdate = SingleLiveEvent<Boolean>()
    private val hideGlobalMenu = SingleLiveEvent<Boolean>()
    private val scrollToTop = SingleLiveEvent<Boolean>()
    private val updateFontPanel = SingleLiveEvent<Boolean>()

    override fun onSelectCode(type: SelectBarcodeType,
                              code: String,
                              checkDigit: Boolean,
                              hasText: Boolean,
                              isCode: Boolean) {
        // The first selected drawer decides the action: a selected barcode or QR code is edited in
        // place, and anything else (including no selection) makes a new code from the arguments.
        when (val drawer = selectDrawers.firstOrNull()) {
            is BarcodeDrawer -> {
                // update
                tapeDoc.resetUpdate()
                // The drawer is copied rather than mutated so that replaceUndo can keep both the
                // old and the new instance for undo and redo.
                val newOne = drawer.copy()
                newOne.code = code
                newOne.hasText = hasText
                newOne.checkDisit = checkDigit
                newOne.select = true
                getTapePage().replace(newOne)
                actionManager.replaceUndo(getTapePage(), drawer, newOne)
                // The selection list is repointed to the copy by identifier so later edits act on
                // the drawer now on the page. If the identifier is not found (index -1), the list
                // is left unchanged.
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                getTapePage().needsUpdate = true
                needsUpdate.value = true
                updateControls()
            }
            is QRCodeDrawer -> {
                // update
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.code = code
                newOne.select = true
                getTapePage().replace(newOne)
                actionManager.replaceUndo(getTapePage(), drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                getTapePage().needsUpdate = true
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
        // This runs on every branch, including when the new code was empty and nothing was added.
        updateFontPanel.value = true
    }

    fun addQrCode(code: String) {
        // An empty code adds nothing and leaves the current selection untouched.
        if (code.isNotEmpty()) {
            tapeDoc.resetUpdate()
            deselectDrawer()
            val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
            val tl = getObjectOrigin()
            // A QR code starts as a square whose side equals the displayed tape width, placed at
            // the object origin.
            val paperFrame = RectF(tl.x, tl.y, tl.x + tapeWidth, tl.y + tapeWidth)
            val relativeTapeSize = setupTapeInfo()
            val qrCodeDrawer = QRCodeDrawer(
                    relativeSize = relativeTapeSize,
                    frame = paperFrame,
                    code = code
            )
            qrCodeDrawer.select = true
            getTapePage().add(qrCodeDrawer)
            // This flag is set only for newly added drawers, not for in-place replacements.
            needsMoveSelectDrawer = true
            actionManager.addUndo(getTapePage(), qrCodeDrawer)
            selectDrawers.add(qrCodeDrawer)
            lastSelectDrawer = qrCodeDrawer
            updateControls()
        }
    }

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
        // The width keeps the rendered bitmap's aspect ratio at full tape height. For example, a
        // 300×100 bitmap on a 50-wide tape gives a 150-wide frame.
        imgRect = RectF(0f, 0f, tape * (sz.width / sz.height), tape)
        val tl = getObjectOrigin()
        // On vertical tape the axes swap: the short side stays at the tape width, and the code's
        // length runs along y.
        return if (tapeDoc.settings.tapeVertical) {
            RectF(tl.x, tl.y, tl.x + tape, imgRect.width() + tl.y)
        } else {
            RectF(tl.x, tl.y, imgRect.width() + tl.x, tl.y + tape)
        }
    }

    fun addBarcode(code: String, type: SelectBarcodeType, checkDigit: Boolean, hasText: Boolean) {
        if (code.isNotEmpty()) {
            tapeDoc.resetUpdate()
            deselectDrawer()
            val fr = barcodeFrame(type, code, checkDigit, hasText)
            // An empty frame skips the add, but the document has already been reset and deselected
            // by this point.
            if (!fr.isEmpty) {
                val relativeTapeSize = setupTapeInfo()
                val bType = when (type) {
                    SelectBarcodeType.Jan13 -> BarcodeType.Jan13
                    SelectBarcodeType.Code39 -> BarcodeType.Code39
                    else -> BarcodeType.Code128
                }
                val barcodeDrawer = BarcodeDrawer(
                        relativeSize = relativeTapeSize,
                        frame = fr,
                        code = code,
                        width = BarcodeWidth.Large,
                        barcodeType = bType,
                        text = hasText,
                        digit = checkDigit
                )
                barcodeDrawer.select = true
                getTapePage().add(barcodeDrawer)
                needsMoveSelectDrawer = true
                actionManager.addUndo(getTapePage(), barcodeDrawer)
                selectDrawers.add(barcodeDrawer)
                lastSelectDrawer = barcodeDrawer
                updateControls()
            }
        }
    }

    override fun onselectContacts(operation: ContactsOperation, contacts: List<ContactsInfo>, settings: ContactsSetting) {
        val codes = ContactsOperation.makeContactsString(settings, ArrayList(contacts), samaString, postalString)
        hideGlobalMenu.value = true
        showGlobalMenu = false
        deselectDrawer()
        tapeDoc.resetUpdate()
        val pages = arrayListOf<TapePage>()
        // When the tape is flagged empty, its first drawer is removed, with undo, before the
        // contacts are laid out.
        if (tapeIsEmpty) {
            if (getTapePage().drawers.size != 0) {
                val d = getTapePage().drawers[0]
                getTapePage().remove(d)
                actionManager.removeUndo(getTapePage(), d)
                selectDrawers.clear()
            }
        }
        // The clone is taken before the first contact is added, so later pages copy the existing
        // content without the first contact's text.
        val newTapePage = getTapePage().clone()
        var firstDrawer: Drawer? = null
        val selectedPage = tapeDoc.currentPage
        val tl = getObjectOrigin()
        // Grouping is on from here until the end of the loop, so all added pages, texts and the
        // settings snapshot undo as one step.
        actionManager.setGrouping(true)
        // makeContactsString must not return null and must not return null entries, or the !!
        // operators throw.
        for ((i, code) in codes!!.withIndex()) {
            // The page count is checked on every pass because tapeDoc.add grows it. Strings beyond
            // 50 pages are silently dropped.
            if (tapeDoc.getNumberOfPages() < 50) {
                val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
                val textInfo = TextInfo(code!!, width = tapeWidth)
                val paperFrame = if (tapeDoc.settings.tapeVertical) {
                    RectF(tl.x, tl.y, tl.x + tapeWidth, tl.y + getObjectWidth())
                } else {
                    RectF(tl.x, tl.y, tl.x + getObjectWidth(), tl.y + tapeWidth)
                }
                val relativeTapeSize = setupTapeInfo()
                val drawer = TextDrawer(
                        relativeSize = relativeTapeSize,
                        frame = paperFrame,
                        textInfo = textInfo,
                        vertical = tapeDoc.settings.tapeVertical,
                        hasPlaceholder = false,
                        autoSize = true
                )
                deselectDrawer()
                if (i != 0) {
                    val pg = newTapePage.clone()
                    pg.add(drawer)
                    pages.add(pg)
                    tapeDoc.add(pg)
                    // The settings are replaced with a modified copy instead of being mutated, so
                    // the snapshot taken for undo keeps the earlier values.
                    val newSettings = tapeDoc.settings.copy()
                    newSettings.multiplePage = true
                    tapeDoc.settings = newSettings
                    // Each extra page moves the current page forward. The original page is
                    // restored after the loop.
                    nextPage()
                } else {
                    // Only the first string goes on the current page and is selected. Later
                    // strings each get their own cloned page.
                    getTapePage().add(drawer)
                    actionManager.addUndo(getTapePage(), drawer)
                    selectDrawers.add(drawer)
                    firstDrawer = drawer
                    // This branch runs on the first pass, before any page sets multiplePage, so
                    // the snapshot holds the settings from before the change.
                    if (contacts.size > 1) {
                        // Several contacts are spread over pages: keep the current settings for undo
                        val settings = tapeDoc.settings.copy()
                        val settingOp = SettingsOperation(settings)
                        actionManager.addUndo(tapeDoc, settingOp)
                    }
                }
            }
        }
        // When extra pages were created, the first drawer is not flagged as selected here. It is
        // only recorded and marked to be moved to.
        if (pages.isNotEmpty()) {
            lastSelectDrawer = firstDrawer
            needsMoveSelectDrawer = true
            // All created pages are recorded as a single undo entry.
            actionManager.addUndo(tapeDoc, pages)
        } else {
            firstDrawer?.select = true
            lastSelectDrawer = firstDrawer
        }
        actionManager.setGrouping(false)
        scrollToTop.value = true
        // This undoes the page advances made by nextPage inside the loop.
        tapeDoc.currentPage = selectedPage
        updateControls()
    }

    override fun onSelectOuterFrame(image: FrameImage) {
        deselectDrawer()
        tapeDoc.resetUpdate()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val tl = getObjectOrigin()
        // An outer frame spans the full printable length of the page, starting at 0 on that axis,
        // and is one tape width thick at the origin's cross position.
        val paperFrame = if (tapeDoc.settings.tapeVertical) {
            RectF(tl.x, 0f, tl.x + tapeWidth, getTapePage().printableFrame.height())
        } else {
            RectF(0f, tl.y, getTapePage().printableFrame.width(), tl.y + tapeWidth)
        }
        val border = BorderInfo()
        val relativeTapeSize = setupTapeInfo()
        val drawer = OuterFrameDrawer(
                relativeSize = relativeTapeSize,
                frame = paperFrame,
                borderInfo = border,
                image = image
        )
        drawer.select = true
        getTapePage().add(drawer)
        actionManager.addUndo(getTapePage(), drawer)
        // Unlike the code drawers, this drawer is not set as lastSelectDrawer and does not set
        // needsMoveSelectDrawer.
        selectDrawers.add(drawer)
        updateControls()
    }

    override fun onTranslate(translate: String) {
        // A translation is applied only when exactly one drawer is selected.
        if (selectDrawers.size != 1) {
            return
        }
        when (val drawer = selectDrawers.firstOrNull()) {
            is TextDrawer -> {
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.text = translate
                // The derived string is rebuilt after the text changes and before the placeholder
                // flag is set from the new text.
                newOne.updateString()
                // An empty translation turns the placeholder back on.
                newOne.hasPlaceholder = translate.isEmpty()
                newOne.select = true
                getTapePage().replace(newOne)
                actionManager.replaceUndo(getTapePage(), drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                getTapePage().needsUpdate = true
            }
        }
        // This second check reads the selection again, so it only acts when the single selected
        // drawer is a TableDrawer.
        when (val drawer = selectDrawers.firstOrNull()) {
            is TableDrawer -> {
                tapeDoc.resetUpdate()
                val newOne = drawer.copy()
                newOne.string = translate
                newOne.select = true
                newOne.updateString()
                getTapePage().replace(newOne)
                actionManager.replaceUndo(getTapePage(), drawer, newOne)
                selectDrawers.indexOfFirst {
                    it.identifier == drawer.identifier
                }.let { idx ->
                    if (idx >= 0) {
                        selectDrawers[idx] = newOne
                    }
                }
                getTapePage().needsUpdate = true
            }
        }
        updateControls()
    }

}
