package jp.co.lorletia.android.tepra2

import android.graphics.RectF
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextInfo
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.font.regularName
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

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
    private var canceling = false
    var lastSelectDrawer: Drawer? = null
    var needsMoveSelectDrawer = false
    var showGlobalMenu = false
    private var tapeDoc = TapeDocument()
    private val selectDrawers: MutableList<Drawer> = ArrayList()
    val needsUpdate = SingleLiveEvent<Boolean>()
    val hideGlobalMenu = SingleLiveEvent<Boolean>()
    lateinit var enablePrintButton: MutableLiveData<Boolean>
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
    lateinit var scrollToTop: SingleLiveEvent<Boolean>
    lateinit var enableAddLabel: MutableLiveData<Boolean>
    lateinit var enablePrinterList: MutableLiveData<Boolean>
    lateinit var enableAddObject: MutableLiveData<Boolean>
    lateinit var showTranslate: MutableLiveData<Boolean>
    private lateinit var updateAllCSV: SingleLiveEvent<Boolean>
    private lateinit var showCSV: SingleLiveEvent<Boolean>
    private lateinit var enableTableClear: MutableLiveData<Boolean>
    private lateinit var statusIsValid: MutableLiveData<Boolean>

    override fun onSelectSerialText(serialInfo: SerialTextInfo) {
        tapeDoc.resetUpdate()
        // The preview text is built for serial index 0.
        val text = SerialTextDrawer.serialText(0, serialInfo)
        // Only the first selected drawer is considered. Any other type falls through to adding a
        // new one.
        val drawer = selectDrawers.firstOrNull() as? SerialTextDrawer
        if (drawer != null) {
            // 選択済みを変更
            val replace = drawer.copy()
            replace.select = true
            replace.serialInfo = serialInfo
            replace.textInfo.text = text
            replace.updateString()
            getTapePage().replace(replace)
            actionManager.replaceUndo(getTapePage(), drawer, replace)
            // The selection list is pointed at the new instance so later edits act on the drawer
            // now on the page.
            val index = selectDrawers.indexOfFirst { it.identifier == drawer.identifier }
            if (index >= 0) {
                selectDrawers[index] = replace
            }
            getTapePage().needsUpdate = true
        } else {
            // 新規追加
            deselectDrawer()
            val length = settingsTapeWidthDisplay(tapeDoc.settings)
            val origin = getObjectOrigin()
            // The tape width sets the size across the tape and the object width sets it along the
            // tape. A vertical tape swaps the axes.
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
                batch = false,
                serialInfo = serialInfo
            )
            drawer.select = true
            getTapePage().add(drawer)
            needsMoveSelectDrawer = true
            actionManager.addUndo(getTapePage(), drawer)
            selectDrawers.add(drawer)
        }
        updateControls()
    }

    override fun onSelectPour(pourInfo: AddPourInfo) {
        var added = false
        val drawer = selectDrawers.firstOrNull() as? PourDrawer
        // An existing pour drawer is edited only when it is the sole selection. Otherwise a new
        // one is added.
        if (drawer != null && selectDrawers.size == 1) {
            added = true
            // 選択済みを変更
            val replace = drawer.copy()
            // This records whether the attribute differs from the drawer's previous one.
            val changeAttribute = replace.attribute != pourInfo.attribute
            replace.attribute = pourInfo.attribute
            replace.columnNumber = pourInfo.addColumn
            replace.select = true
            replace.hasText = pourInfo.hasText
            replace.checkDitgit = pourInfo.checkDigit
            getTapePage().replace(replace)
            tapeDoc.updatePourDrawers()
            replace.changeAttribute = changeAttribute
            actionManager.replaceUndo(getTapePage(), drawer, replace)
            val index = selectDrawers.indexOfFirst { it.identifier == drawer.identifier }
            if (index >= 0) {
                selectDrawers[index] = replace
            }
            getTapePage().needsUpdate = true
            updateControls()
        }
        if (!added) {
            // 新規追加
            addPourDrawer(pourInfo)
        }
    }

    private fun addPourDrawer(pourInfo: AddPourInfo) {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false
        deselectDrawer()
        val length = settingsTapeWidthDisplay(tapeDoc.settings)

        // The text comes from the current table row at the chosen column, or is empty when the row
        // has fewer columns.
        val text = if (getTapePage().tableDataRow.count() > pourInfo.addColumn) {
            getTapePage().tableDataRow[pourInfo.addColumn]
        } else {
            ""
        }
        val origin = getObjectOrigin()
        // A QR code gets a square frame of tape width on each side, e.g. 12 × 12 for a width of
        // 12.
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
        // The drawer is built with the Text attribute. The requested attribute and the QR frame
        // are applied afterwards, before measure().
        val drawer = PourDrawer(
            tapeInfo = tapeInfo,
            frame = frame,
            textInfo = textInfo,
            vertical = tapeDoc.settings.tapeVertical,
            tableTextRow = pourInfo.addColumn,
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
        getTapePage().add(drawer)
        needsMoveSelectDrawer = true
        actionManager.addUndo(getTapePage(), drawer)
        tapeDoc.updatePourDrawers()
        lastSelectDrawer = drawer
        scrollToTop.value = true
        updateControls()
    }

    fun updateControls(fromTimer: Boolean = false) {
        if (tapeDoc.settings.pourMode) {
            // In pour mode the current page indexes a table row, so it is reset to the first page
            // once it runs past the last row. With an empty table this always resets it to 0.
            if (tapeDoc.currentPage >= tapeDoc.tableData.numberOfRows) {
                tapeDoc.currentPage = 0
            }
        }
        needsUpdate.value = true
        enableUndo.value = actionManager.canUndo
        enableRedo.value = actionManager.canRedo
        enableFront.value = getTapePage().drawers.size > 1
        enableBack.value = getTapePage().drawers.size > 1
        enableForward.value = selectDrawers.isNotEmpty()
        enableBackword.value = selectDrawers.isNotEmpty()
        if (selectDrawers.size == 1) {
            val drawer = selectDrawers[0]
            // With exactly one selection, moving forward is offered only if the drawer is not
            // already last in the page's draw order, and moving back only if it is not first. This
            // overrides the values set just above. With several selections both are false.
            enableForward.value = (getTapePage().drawers.last().identifier != drawer.identifier)
            enableBackword.value = (getTapePage().drawers.first().identifier != drawer.identifier)
        } else {
            enableForward.value = false
            enableBackword.value = false
        }
        // The group button shows "ungroup" only when the sole selection is a CompositeDrawer.
        // Grouping itself is enabled for two or more selections, or for one composite.
        val group = (selectDrawers.filterIsInstance<CompositeDrawer>().isNotEmpty()
                && selectDrawers.size == 1)
        groupButton.set(if (group) R.drawable.button_ungroup else R.drawable.button_group)
        enableGroup.value = (selectDrawers.size >= 2
                || (selectDrawers.size == 1 && selectDrawers.firstOrNull() is CompositeDrawer))

        // Every text control starts disabled so that an empty, multiple or non-text selection
        // leaves them all off. The branches below switch on only what the single selected drawer
        // supports.
        enableTextVertical.value = false
        enableFont.value = false
        enableFontSize.value = false
        enableTextFixed.value = false
        enableTraslate.value = false
        enableTextAlign.value = false
        enableBold.value = false
        enableItalic.value = false
        // The loop runs over exactly one drawer and each matching branch breaks. TextDrawer is
        // tested first, so a PourDrawer gets the text settings before being narrowed below.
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
                    // Bold availability is the second component that regularName returns when bold
                    // is requested with the drawer's current italic setting. Italic availability
                    // below is the third component, requested with the current bold setting.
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
                    val pourDrawer2 = drawer as? PourDrawer
                    if (pourDrawer2 != null) {
                        enableTraslate.value = false
                        // A pour drawer whose attribute is not Text disables every text control,
                        // including those enabled just above.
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
                    // A composite without a common font name or italic/bold value is queried with
                    // an empty name and false.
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
        // The printer list is usable only when printers are known and nothing is printing or
        // feeding.
        enablePrinterList.value = !printManager.printerList.isEmpty()
                && !printManager.printing && !printManager.feeding
        if (!printManager.printing) {
            // These values are refreshed only while not printing. The flag is true when no last
            // model is found or the printer status is invalid.
            printing.value = !printManager.findLastModel() || !printManager.tepraStatus.isValid()
            updateStatusForGlobalMenu()
        }

        // A document holds at most 50 pages.
        enableAddLabel.value = (tapeDoc.numberOfPages < 50)

        // This only ever enables the print button. It is not disabled here while printing, feeding
        // or canceling.
        if (!printManager.printing && !printManager.feeding && !canceling) {
            enablePrintButton.value = true
        }
        // A page holds fewer than 100 drawers before adding is disabled.
        enableAddObject.value = getTapePage().drawers.size < 100
        showTranslate.value = !isChinese()
        // テーブルデータが無い場合は全クリア無効
        enableTableClear.value = tapeDoc.tableData.numberOfRows != 0
    }

    override fun onSelectSortParam(
        ascender: Boolean, priority1: Int?, priority2: Int?,
        priority3: Int?
    ) {
        // The table data is captured for undo before sorting changes it.
        val undo = TableDataOperation(tapeDoc.tableData)
        actionManager.addUndo(tapeDoc, undo)
        tapeDoc.tableData.sort(ascender, priority1, priority2, priority3)
        updateAllCSV.value = true
        updateControls()
    }

    override fun onSelectMode(mode: Boolean) {
        changePourMode(mode)
        // The CSV view is shown only when pour mode is switched on.
        if (mode) {
            showCSV.value = true
        }
    }

    private fun updateStatusForGlobalMenu() {
        val exist = printManager.existPrinter()
        // A printing value that is still null counts as not printing.
        statusIsValid.value = (printing.value?.not() ?: true) && !printManager.feeding
                && printManager.tepraStatus.isValid() && exist
        LogD(
            "labelapp", "updateStatusForGlobalMenu: printing: ${printing.value}" +
                    ", feeding: ${printManager.feeding}" +
                    ", isValid: ${printManager.tepraStatus.isValid()}" +
                    ", statusIsValid: ${statusIsValid.value}" + ", exist: $exist"
        )
    }

}
