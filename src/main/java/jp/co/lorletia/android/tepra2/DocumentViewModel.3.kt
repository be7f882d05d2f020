package jp.co.lorletia.android.tepra2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.Date
import jp.co.lorletia.android.tepra2.common.BatteryType
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.TepraStatus
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameCorner
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.LineDrawer
import jp.co.lorletia.android.tepra2.drawer.LineStyle
import jp.co.lorletia.android.tepra2.drawer.LineThickness
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TableInfo
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import kotlin.math.max

@Suppress("unused")
class DocumentViewModel : AbstractViewModel(),
    ImageSettingsViewModel.OnUpdateImageListener, TextSettingsViewModel.OnUpdateTextListener,
    PrintManager.PrintManagerCallback, Tepra2Application.OnUpdateApplicationStatusListener,
    AddObjectViewModel.OnAddObjectListener, BarcodeSettingsViewModel.OnSelectCode,
    ContactsSettingsFragment.OnSelectContacts, OuterFrameFragment.OnSelectOuterFrame,
    TranslateViewModel.OnTranslate,
    SerialTextViewModel.OnSelectSerialText, AddPourViewModel.OnSelectPourListener,
    SortSettingsViewModel.OnSelectSortParam, ModeSelectFragment.OnSelectModeListener {
    private var showGlobalMenu = false
    private var needsMoveSelectDrawer = false

    private var tableDisplaying = false
    private var settingsMargins = 2.8346457f

    /*********************************
     * MutableLiveData where parameters used for requests
     */
    private val needsUpdateAndCenterFit = SingleLiveEvent<Boolean>()
    val barcodeButton = SingleLiveEvent<Boolean>()
    val tepraStatus = SingleLiveEvent<TepraStatus>()
    val numberOfPages = MutableLiveData<String>()
    lateinit var enableUndo: MutableLiveData<Boolean>
    lateinit var enableRedo: MutableLiveData<Boolean>
    lateinit var updateFontPanel: SingleLiveEvent<Boolean>
    lateinit var readDirName: SingleLiveEvent<String>
    lateinit var updateCSV: SingleLiveEvent<Boolean>
    lateinit var updateAllCSV: SingleLiveEvent<Boolean>
    lateinit var importTable: SingleLiveEvent<Boolean>
    lateinit var exportTable: SingleLiveEvent<Boolean>
    private lateinit var tableScrollTop: SingleLiveEvent<Boolean>
    lateinit var focusReset: SingleLiveEvent<Boolean>

    private var tapeDoc = TapeDocument()

    fun changePourMode(mode: Boolean) {
        // Everything recorded between setGrouping(true) and setGrouping(false) is one group, so
        // one undo reverses the whole mode switch, including the page removal and the settings
        // change.
        actionManager.setGrouping(true)
        deselectDrawer()
        if (mode) {
            if (tapeDoc.numberOfPages > 1) {
                // 2ページ目以降を削除する
                var pages = mutableListOf<TapePage>()
                for (i in 1 until tapeDoc.numberOfPages) {
                    pages.add(tapeDoc.page(i))
                }
                tapeDoc.remove(pages)
                actionManager.removeUndo(tapeDoc, pages)
            }
            val op = SettingsOperation(tapeDoc.settings)
            actionManager.addUndo(tapeDoc, op)
            // A copy is edited and reassigned, so these lines never change the settings object
            // handed to SettingsOperation above.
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
                    // Copy the composite before clearPourDrawer changes it, so replaceUndo can
                    // restore the old state.
                    var old = d.copy()
                    comps.add(old)
                    // When clearPourDrawer returns true, the composite itself is removed along
                    // with the pour drawers.
                    if (d.clearPourDrawer()) {
                        pours.add(d)
                    }
                    newComps.add(d)
                }
            }
            // Removal happens after the loop, so tapePage.drawers is not changed while it is being
            // iterated.
            tapePage.remove(pours)
            actionManager.replaceUndo(tapePage, comps, newComps)
            actionManager.removeUndo(tapePage, pours)
            val op = SettingsOperation(tapeDoc.settings)
            actionManager.addUndo(tapeDoc, op)
            // Record the table data before it is replaced with an empty TableData, so undo brings
            // the rows back.
            val tbl = TableDataOperation(tapeDoc.tableData)
            actionManager.addUndo(tapeDoc, tbl)
            // resetUpdate runs before currentPage is reset to 0 and the table data is replaced.
            tapeDoc.resetUpdate()
            tapeDoc.currentPage = 0
            tapeDoc.tableData = TableData()
            updateCSV.value = true
            var s: Settings = tapeDoc.settings.copy()
            s.pourMode = false
            s.multiplePage = false
            tapeDoc.settings = s
            tableDisplaying = false
        }
        actionManager.setGrouping(false)
        updateAllCSV.value = true
        updateControls()
    }

    /*********************************
     * Interface Click Callback
     */
    fun onClickClearTable() {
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

    private fun newDocument(pourMode: Boolean = false) {
        actionManager.setEdit(false)
        // Clear every action so undo cannot reach back into the previous document.
        actionManager.removeAllActions()
        tapeDoc.removeAll()
        tapeDoc.date = Date()
        tapeDoc.fileName = ""
        tapeDoc.category = "New Label"
        tapeDoc.settings = Settings()
        // 最低限の設定を入れる
        resetSettings()
        // Set after resetSettings, because resetSettings always forces pourMode and multiplePage
        // to false.
        tapeDoc.settings.pourMode = pourMode
        if (pourMode) {
            tapeDoc.settings.multiplePage = true
        }
        // Computed after resetSettings, which may have taken the tape width from the printer.
        tapeDoc.settings.printableArea = printableTapeWidthDisplay(tapeDoc.settings.tapeWidth)
        var page = tapeDoc.newTape()
        tapeDoc.add(page)
        tapeDoc.tableData = TableData()
        tableDisplaying = false
        deselectDrawer()
        // drawerは表示が少し立ってから
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper about 50 ms later. The new page's drawers start out
            // selected.
            selectDrawers.addAll(page.drawers)
            needsUpdateAndCenterFit.value = true
            updateControls()
        }, 50)
        readDirName.value = ""
        focusReset.value = true
        updateAllCSV.value = true
    }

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
        s.fixedLength = 283.46457f
        s.foregroundColor = Color.BLACK
        s.backgroundColor = Color.WHITE
        s.multiplePage = false
        s.pourMode = false
        s.foregroundColorName = "Black"
        s.backgroundColorName = "White"
        tapeDoc.settings = s
    }

    fun onClickUndo() {
        // Only an explicit false blocks the undo. A null value lets it run.
        if (enableUndo.value == false) return
        val mode = tapeDoc.settings.pourMode
        // Disabled before the undo runs. updateControls at the end refreshes the controls from the
        // new state.
        enableUndo.value = false
        // Orientation is saved before undo, so a flip can trigger a re-fit and re-center.
        val v = tapeDoc.settings.tapeVertical
        actionManager.undo()
        tapeDoc.updateCurrent()
        // Keep the tape width selector in line with the restored settings.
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
        // モード変更された場合、フォントパネル再表示
        if (mode != tapeDoc.settings.pourMode) updateFontPanel.value = true
    }

    fun onClickRedo() {
        // Only an explicit false blocks the redo. A null value lets it run.
        if (enableRedo.value == false) return
        val mode = tapeDoc.settings.pourMode
        enableRedo.value = false
        // Orientation is saved before redo, so a flip can trigger a re-fit and re-center.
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

    private var batteryUpdating = false
    fun onSelectBattery(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Nothing happens without a selected view.
        view ?: return
        if (showGlobalMenu) {
            // Item id 0 means Alkaline. Every other id means NickelHydrogen.
            val newType = if (id == 0L) BatteryType.Alkaline else BatteryType.NickelHydrogen
            // The printer is only called when the type actually changes. batteryUpdating and
            // progress stay set until the callback runs.
            if (printManager.batteryType != newType) {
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

    private var lastSelectDrawer: Drawer? = null
    private val selectDrawers = mutableListOf<Drawer>()
    private var tapeWidthAdapter: AdapterView<*>? = null

    /**
     * Rebuilds the selection list from each drawer's select flag, for example after undo or redo
     * changed it.
     */
    private fun updateSelect() {
        selectDrawers.clear()
        for (d in tapePage.drawers) {
            if (d.select) {
                selectDrawers.add(d)
            }
        }
    }

    fun addImage(imageFile: File, kind: ImageDrawer.ImageKind) {
        // The image is rotated before decoding so the bitmap has the corrected orientation.
        rotateImageIfNeeded(imageFile)
        val image: Bitmap? = BitmapFactory.decodeFile(imageFile.path)
        // decodeFile gives null when the file cannot be decoded. An alert is shown and nothing is
        // added.
        if (image != null) {
            addImage(image, kind)
        } else {
            alert.value = AlertModel(
                titleId = R.string.file_open_error,
                positiveTextId = R.string.alert_ok,
                positiveButtonClickListener = {})
        }
    }

    fun addImage(image: Bitmap, kind: ImageDrawer.ImageKind) {
        tapeDoc.resetUpdate()
        tepraFile.noNeedToSave = false
        val tapeWiddth = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = objectOrigin
        // The frame keeps the image's aspect ratio, with its side across the tape equal to the
        // tape width. For example, a 400×200 image on a 50-wide horizontal tape becomes 100×50.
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
        val d = ImageDrawer(
            tapeInfo = setupTapeInfo(), frame = frame, bitmap = image,
            kind = kind,
            binarization = ImageDrawer.ImageBinarization.Threshold
        )
        // Clear the old selection before the new image becomes the only selected drawer.
        deselectDrawer(true)
        lastSelectDrawer = d
        d.select = true
        tapePage.add(d)
        // Only images and tables set this flag. Frames and lines are added without it.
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
        val origin = objectOrigin
        val frame = when (tapeDoc.settings.tapeVertical) {
            // A frame spans the printable length of the page. It starts at 0 along the tape and
            // covers the tape width across it.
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

    fun onClickLine() {
        tapeDoc.resetUpdate()
        deselectDrawer()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = objectOrigin
        // 縦と横向き用のデータ設定を行う。l=線の始点。l2=線の終点
        val frame = when (tapeDoc.settings.tapeVertical) {
            false -> RectF(origin.x, origin.y, objectWidth + origin.x, tapeWidth)
            true -> RectF(origin.x, origin.y, tapeWidth, objectWidth + origin.y)
        }
        val l: PointF
        val l2 = PointF()
        // The line runs along the tape through the frame centre, shifted by half the origin
        // offset. Its endpoints are l and l2.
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
            borderInfo = bi, l = l, l2 = l2
        )
        d.select = true
        tapePage.add(d)
        actionManager.addUndo(tapePage, d)
        selectDrawers.add(d)
        updateControls()
    }

    fun onClickTable() {
        deselectDrawer()
        val tapeWidth = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = objectOrigin
        // テープ幅(mm)から表の幅(pt)を求める
        val w = max(12f, tapeDoc.settings.tapeWidth) * 4.1666665f / 25.4f * 72f
        val frame = RectF(origin.x, origin.y, origin.x + w, origin.y + tapeWidth)
        val tableInfo = TableInfo(
            externalLineStyle = LineStyle.DottedC,
            externalLineLength = 2.1259842f,
            internalLineHorizontalStyle = LineStyle.DottedB,
            internalLineHorizontalLength = 1.4173229f,
            internalLineVerticalStyle = LineStyle.DottedA,
            internalLineVerticalLength = 0.70866144f,
            frameCorner = FrameCorner.RoundRect
        )
        // A new table has 2 horizontal and 3 vertical cells, using the tape orientation at the
        // time it is created.
        val d = TableDrawer(
            tapeInfo = setupTapeInfo(),
            frame = frame,
            horizontalCells = 2, verticalCells = 3,
            setting = tableInfo,
            tapeVertical = tapeDoc.settings.tapeVertical
        )
        d.select = true
        tapePage.add(d)
        needsMoveSelectDrawer = true
        actionManager.addUndo(tapePage, d)
        selectDrawers.add(d)
        updateControls()
    }

}
