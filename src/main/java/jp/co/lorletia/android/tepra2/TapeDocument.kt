/*
 * Holds one label document as an ordered list of TapePage objects that share a single Settings
 * object, together with text metadata, print options and a TableData for pour mode. In pour mode
 * the first page serves as a template: page(index) and clonePage(index) load row index of the
 * table into it, so numberOfPages counts table rows rather than stored pages. Assigning settings
 * or calling change pushes the same Settings object into every page, so edits to it are seen by
 * all pages. encode and decode turn the document into a key/value map and read it back from JSON;
 * performPrint renders the selected pages to PNG bitmaps on a background task and passes them to
 * printManager; thumbnail renders a scaled preview bitmap.
 */
package jp.co.lorletia.android.tepra2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import jp.co.lorletia.android.tepra2.common.PrintLogManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.drawer.DrawMode
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FillMode
import jp.co.lorletia.android.tepra2.drawer.NSLineBreakMode
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import jp.co.lorletia.android.tepra2.queue.Async
import org.json.JSONArray
import org.json.JSONObject

class TapeDocument {
    companion object {
        /**
         * JSON key strings for the document-level fields written by encode and read by decode;
         * they are stored in saved files, so renaming one stops older files from loading that
         * field.
         */
        object DocumentKey {
            const val Documents = "documents"
            const val Date = "date"
            const val Summary = "textWords"
            const val Category = "category"
            const val FileName = "fileName"
            const val Version = "version"
            const val Keywords = "keywords"
            const val KeywordsEn = "keywordsEN"
            const val CatalogTitle = "CatalogTitle"
            const val CatalogTitleEn = "CatalogTitleEN"
            const val CurrentPage = "currentPage"
            const val TableData = "tableData"
            const val TableHeader = "tableHeader"
            const val SavedLength = "savedLength"
            const val OS = "os"
        }

        /**
         * Key strings for page-level fields and the nested Settings entries; like the document
         * keys they are persisted, so their text must stay stable.
         */
        object TapeKey {
            const val Name = "name"
            const val Frame = "frame"
            const val PrintableFrame = "printableFrame"
            const val Drawers = "drawers"
            const val Identifier = "identifier"

            object Settings {
                const val PrintableArea: String = "SettingsPrintableArea"
                const val BackgroundColorName: String = "SettingsBackgroundColorName"
                const val ForegroundColorName: String = "SettingsForegroundColorName"
                const val Margin: String = "SettingsMargin"
                const val BackgroundColor: String = "SettingsBackgroundColor"
                const val ForegroundColor: String = "SettingsForegroundColor"
                const val TapeWidth: String = "SettingsTapeWidth"
                const val TapeVertical: String = "SettingsTapeVertical"
                const val FixedLength: String = "SettingsFixedLength"
                const val AutoLength: String = "SettingsAutoLength"
                const val MultiplePage: String = "MultiplePage"
                const val PourMode: String = "PourMode"
            }
        }
    }

    /**
     * File("", fileName).nameWithoutExtension drops everything from the last dot, so "label.txt"
     * gives "label", and a name with no dot comes back whole.
     */
    val fileBodyName: String
        get() {
            val base = File("", fileName)
            return base.nameWithoutExtension
        }

    var date = Date()
    var summary = ""
    var category = ""
    var fileName = ""
    var keywords = ""
    var version = "2.0.0"
    var os = "Android"
    var keywordEn = ""
    var catalogTitle = ""
    var catalogTitleEn = ""

    val tapeWidth: Int
        get() {
            return settings.tapeWidth
        }

    /**
     * Converts the first page's frame length from points to millimetres (72 points per inch, 25.4
     * mm per inch), using height for vertical tapes and width otherwise; a 283.46 pt frame gives
     * round(100.0) = 100. pages[0] must exist or this throws.
     */
    val tapeLength: Int
        get() {
            return  if (settings.tapeVertical) {
                kotlin.math.round(pages[0].frame.height() / 72 * 25.4).toInt()
            } else {
                kotlin.math.round(pages[0].frame.width() / 72 * 25.4).toInt()
            }
        }

    /**
     * In pour mode each table row prints as one label, with an empty table still counted as 1;
     * otherwise it is the stored page count.
     */
    val numberOfPages: Int
        get() {
            return  if (settings.pourMode) {
                if (tableData.numberOfRows == 0) {
                    1
                } else {
                    tableData.numberOfRows
                }
            } else {
                pages.size
            }
        }


    //固定長表示部分に表示する数値
    private var savedLentgh: Double = 0.0
    /**
     * A nonzero savedLentgh (set by decode) wins; otherwise page 0's maxLength plus a margin at
     * each end is converted to mm, e.g. maxLength 100 pt with margin 2.8346457 gives 105.67 / 72 *
     * 25.4 ≈ 37.28.
     */
    val tapeLengthDisplay: Double
        get() {
            return if (savedLentgh == 0.0) {
                (page(0).maxLength + settings.margin * 2) / 72.0 * 25.4
            } else {
                savedLentgh
            }
        }

    /**
     * Unlike the settings setter, this recomputes printableArea only when the tape width actually
     * changed, so a caller-provided printableArea survives otherwise; every page then receives the
     * same Settings instance.
     */
    fun change(settings: Settings) {
        val diff = localSettings.tapeWidth != settings.tapeWidth
        localSettings = settings
        if (diff) localSettings.printableArea = printableTapeWidthDisplay(localSettings.tapeWidth)
        pages.forEach { tape ->
            tape.settings_ = localSettings
        }
    }

    /**
     * In pour mode only the first element is used, as the template that page(index) fills with a
     * table row.
     */
    private var pages: MutableList<TapePage> = mutableListOf()

    /**
     * The setter fills printableArea only while it is still 0, so a nonzero value is kept even if
     * tapeWidth differs; the value object itself, not a copy, is handed to every page.
     */
    var settings: Settings
        get() = localSettings
        set(value) {
            localSettings = value
            if (localSettings.printableArea == 0f) localSettings.printableArea = printableTapeWidthDisplay(localSettings.tapeWidth)
            pages.forEach { tape ->
                tape.settings_ = value
            }
        }
    private var localSettings = Settings()


    /**
     * The setter calls page(value) before storing, which in pour mode loads row value into the
     * template; an index outside a non-empty page list or outside the table rows throws before
     * field changes.
     */
    var currentPage = 0
        set(value) {
            page(value)
            field = value
        }

    //Print設定
    var copies = 1
    /**
     * Margin in points; 2.8346457 pt is 1 mm, by the same ratio as the 10 mm constant used in
     * newTape.
     */
    var margin = 2.8346457f
    var mirrorPrint = false
    var inverse = false
    var selectPages = mutableListOf<Int>()
    var currentResolution = 0
    private var isCancel = false
    /**
     * A pending selection that updateCurrent applies only when no page is flagged as updated, then
     * resets to -1.
     */
    private var moveIndex = -1

    var density = 3.0f
    var printTapeCut = true
    var printHalfCut = false
    var printHalfcutContinuous = true
    var printHalfcutPriority = false
    var printSpeed = 0
    var printDensity = 0
    var numberOfLabels = 1

    /**
     * Reassigning the table reloads the current row into the pour template via updatePourDrawers.
     */
    var tableData = TableData()
        set(value) {
            field = value
            updatePourDrawers()
        }
    /**
     * Row last loaded into the pour template by page(index); -1 means none yet.
     */
    var lastIndex : Int = -1

    /**
     * With no pages this returns a new empty TapePage each time, which is not added to the list.
     */
    val firstPage: TapePage
        get() = pages.firstOrNull() ?: TapePage()

    /**
     * Returns copies of the first page's drawers, so a caller can change them without touching the
     * document.
     */
    fun allDrawers(): List<Drawer> {
        val allDrawers: MutableList<Drawer> = mutableListOf()
        firstPage.drawers.forEach {
            allDrawers.add(it.copy())
        }
        return allDrawers
    }

    /**
     * The returned copy holds a reference to the document's live Settings object, not a snapshot.
     */
    fun currentSettings(current: SettingsOperation): SettingsOperation {
        val operation = current.copy()
        operation.settings = settings
        return operation
    }

    fun currentTableData(current: TableDataOperation): TableDataOperation {
        val operation = current.copy()
        operation.tableData = tableData
        return operation
    }

    /**
     * Pour mode returns the same template object for every index and replaces its row only when
     * the index changed or the row contents differ; toMutableList gives the template its own list,
     * so later edits to it leave tableData untouched. Callers holding an earlier result therefore
     * see the new row. Outside pour mode it indexes pages directly, or returns a detached empty
     * page when the list is empty.
     */
    fun page(index: Int): TapePage {
        return if (settings.pourMode) {
            val page = pages.firstOrNull() ?: TapePage()
            if (lastIndex != index ||
                page.tableDataRow != tableData.data[index]) {
                page.tableDataRow = tableData.data[index].toMutableList()
            }
            lastIndex = index
            page
        } else {
            if (pages.size != 0) {
                pages[index]
            } else {
                TapePage()
            }
        }
    }

    /**
     * Loads row currentPage into the template, falling back to row 0 when currentPage is past the
     * last row; tableData.data must hold at least one row for that fallback.
     */
    private fun updatePour() {
        if (settings.pourMode) {
            val page = pages.firstOrNull() ?: TapePage()
            if (tableData.data.count() > currentPage) {
                page.tableDataRow = tableData.data[currentPage].toMutableList()
            } else {
                page.tableDataRow = tableData.data[0].toMutableList()
            }
        }
    }
    /**
     * 2つの文字列リストの要素を順に比較する。
     */
    fun isEqual(first: List<String>, second: List<String>) : Boolean {
        if (first.size != second.size) {
            return false
        }
        return first.zip(second).all { (x, y) -> x == y }
    }


    /**
     * Cloning lets printing modify the page without changing the stored one; in pour mode the row
     * list is assigned as is, not copied.
     */
    fun clonePage(index: Int): TapePage {
        return if (settings.pourMode) {
            val page = pages.firstOrNull() ?: TapePage()
            val c = page.clone()
            c.tableDataRow = tableData.data[index]
            c
        } else {
            if (pages.size != 0) {
                pages[index].clone()
            } else {
                TapePage()
            }
        }
    }

    /**
     * Matches by identifier and returns null when no page has it.
     */
    fun page(identifier: String): TapePage? {
        return pages.firstOrNull { it.identifier == identifier }
    }

    /**
     * Converts indexOfFirst's -1 for "not found" into null.
     */
    fun index(page: TapePage): Int? {
        val index = pages.indexOfFirst {
            it.identifier == page.identifier
        }
        return if (index == -1) null else index
    }

    /**
     * A page whose index lies inside the list is inserted there and selected; otherwise it is
     * appended and the last page is selected. With 3 pages, index 1 inserts at 1 and sets
     * currentPage 1; index 5 or -1 appends and sets currentPage 3.
     */
    fun add(page: TapePage) {
        val selectIndex: Int = if (page.index >= 0) {
            if (pages.count() <= page.index) {
                pages.add(page)
                -1
            } else {
                pages.add(page.index, page)
                page.index
            }
        } else {
            pages.add(page)
            -1
        }

        currentPage =
            if (selectIndex == -1) {
            pages.count() - 1
        } else {
                selectIndex
        }
    }

    /**
     * Replaces in place and leaves currentPage unchanged; pageIndex must already exist.
     */
    fun set(pageIndex: Int, tape: TapePage) {
        pages[pageIndex] = tape
    }

    fun removeAll() {
        pages.clear()
    }

    /**
     * Removes the first page with the same identifier; if currentPage now points past the end it
     * moves to the last page, e.g. 3 pages with currentPage 2, after a removal it becomes 1.
     */
    fun remove(page: TapePage) {
        val index = pages.indexOfFirst { it.identifier == page.identifier }
        if (index != -1) {
            pages.removeAt(index)
            if (currentPage >= pages.count()) {
                currentPage = pages.count() - 1
            }
        }
    }

    /**
     * After the removals the selection always returns to the first page, whatever it was before.
     */
    fun remove(pages: List<TapePage>) {
        for (page in pages) {
            remove(page)
        }
        currentPage = 0
    }

    /**
     * The destination is an index in the list after removal, so [A, B, C] with move(0, 2) gives
     * [B, C, A].
     */
    fun move(page: Int, destination: Int) {
        val object2 = pages[page]
        pages.removeAt(page)
        pages.add(destination, object2)
    }

    /**
     * Selects the first page flagged as updated and clears the flag on that page only; pour mode
     * keeps its current row instead. If no page is flagged, a pending moveIndex is applied once.
     * Finally, in pour mode a row index at or beyond the row count is reset to 0.
     */
    fun updateCurrent() {
        var index = -1
        var update = false
        for (page in pages) {
            index++
            if (page.updated) {
                update = true
                page.updated = false
                break
            }
        }
        if (index != -1 && update) {
            if (!settings.pourMode) {
                currentPage = index
            }
        } else {
            if (moveIndex != -1) {
                currentPage = moveIndex
                moveIndex = -1
            }
        }
        if (settings.pourMode && currentPage >= tableData.numberOfRows) {
            currentPage = 0
        }
    }

    /**
     * Clears the updated flag on every page so updateCurrent finds no pending change.
     */
    fun resetUpdate() {
        for (page in pages) {
            page.updated = false
        }
    }

    /**
     * Resets the text metadata and returns a new page that shares the document's Settings object;
     * the page is not added to the list, so the caller must add it. The pour branch makes an empty
     * 10 mm page, while the normal branch places one selected text drawer inside the printable
     * band.
     */
    fun newTape(pourMode : Boolean = false): TapePage {
        //初期値
        summary = ""
        category = ""
        fileName = ""
        keywords = ""
        keywordEn = ""
        catalogTitle = ""
        catalogTitleEn = ""
        val documentSetting = settings
        //基準用文字列
        val name = "Test"
        if (pourMode) {
            //詰め込みモードではインスタンス時のサイズは小さくする
            val tapeFrame = if (settings.tapeVertical) {
                RectF(
                    0F,
                    0F,
                    tapeWidthDisplay(settings.tapeWidth),
                    28.346457f
                ) // 10 mm
            } else {
                RectF(
                    0F,
                    0F,
                    28.346457f,  // 10 mm
                    tapeWidthDisplay(settings.tapeWidth)
                )
            }
            val drawers = mutableListOf<Drawer>()
            return TapePage(
                name,
                drawers,
                tapeFrame,
                documentSetting
            )
        } else {
            // Cross-tape size of the printable band, which the drawer rect fills between the
            // margins.
            val tapeFrame = printableTapeWidthDisplay(settings.tapeWidth)
            val rect = if (settings.tapeVertical) {
                RectF(
                    leftMargin(documentSetting),
                    0F,
                    leftMargin(documentSetting) + tapeFrame,
                    objectWidthForTape(settings.tapeWidth)
                )
            } else {
                RectF(
                    0F,
                    topMargin(documentSetting),
                    objectWidthForTape(settings.tapeWidth),
                    topMargin(documentSetting) + tapeFrame
                )
            }
            val drawers = mutableListOf<Drawer>()
            val tapeInfo = TapeInfo(displayDensity = density)
            val textInfo = TextInfo("", "", 40F, NSTextAlignment.Left, VerticalAlignment.Center, NSLineBreakMode.ByClipping, Color.BLACK, FillMode.None)
            val textEdit = TextDrawer(tapeInfo = tapeInfo, frame = rect, textInfo = textInfo, isVertical = documentSetting.tapeVertical, holdAspect = true)
            textEdit.holdAspect = true
            textEdit.select = true
            drawers.add(textEdit)
            // The page frame spans the full tape width across and extends the drawer's far edge by
            // the margin along the tape.
            val tapeFrame2 = if (settings.tapeVertical) {
                RectF(
                    0F,
                    0F,
                    tapeWidthDisplay(settings.tapeWidth),
                    rect.bottom + topMargin(documentSetting)
                )
            } else {
                RectF(
                    0F,
                    0F,
                    rect.right + leftMargin(documentSetting),
                    tapeWidthDisplay(settings.tapeWidth)
                )
            }
            return TapePage(
                name,
                drawers,
                tapeFrame2,
                documentSetting
            )
        }

    }

    /**
     * Only sets a flag; performPrint checks it before each page render and resets it when a print
     * starts.
     */
    fun cancel() {
        isCancel = true
    }


    /**
     * Runs on Async: picks the pages to print, renders every copy of every selected page into its
     * own PNG, then hands the list to printManager.performPrint2. With multiplePage and an empty
     * selection every page index is selected; otherwise only currentPage is. Because copies are
     * rendered as separate images, the printer parameter for copies stays 1 and the image count
     * equals copies × selected pages. A cancel stops rendering and reports Complete without
     * sending anything.
     */
    fun performPrint(needsProgress : ()->Unit, makeData : ()->Unit, completion: (PrintingStatus) -> Unit, complete: (err: Boolean, kind: StatusKind, status: Int, systemStatus: Int) -> Unit) {
        Async.exec({

            isCancel = false

            val pageBytes = arrayListOf<ByteArray>()

            val tapeWidth = printManager.tepraStatus.tepraTapeWidth
            val printableArea = printManager.printableArea(settings.tapeWidth)

            var tapeMargin = 1
            val offset = printerPrintableMargin(settings)
            if (settings.multiplePage) {
                if (selectPages.count() == 0) {
                    for (index in 0 until numberOfPages) {
                        selectPages.add(index)
                    }
                }
            } else {
                selectPages.clear()
                selectPages.add(currentPage)
            }
            val cp = copies
            var accumulation = 0f // 一回の印刷ジョブの印刷長さを累積計算する
            var status = -6
            val comm = if (printManager.isBtModel(printManager.tepraInfo.model)) 1 else 0


            // Large jobs (more than 10 labels counted from copies and all pages) ask the UI on the
            // main thread to show progress.
            if (copies * numberOfPages > 10) {
                Handler(Looper.getMainLooper()).post {
                    needsProgress()
                }
            }

            // A reported resolution of 0 falls back to 360 dpi so scale never becomes 0.
            var dpi = printManager.tepraInfo.resolution.toFloat()
            if (dpi == 0f) {
                dpi = 360f
            }

            outer@ for (c in 0 until copies) {
                for (index in 0 until numberOfPages) {
                    if (!selectPages.contains(index)) continue
                    if (isCancel) break@outer
                    val pageTape = clonePage(index)
                    pageTape.updatePrintableFrame()

                    val margin = settings.margin
                    // Margin converted to whole millimetres by truncation, so any fraction of a
                    // millimetre is dropped.
                    tapeMargin = (margin / 72 * 25.4).toInt()
                    // Points to printer dots; at 360 dpi scale is 5, so a 100 pt page with a
                    // 2.8346457 pt margin becomes 2 * 14.17 + 500 ≈ 528 dots long.
                    val scale = dpi / 72
                    val width: Float
                    val height: Float
                    val dMargin = margin * scale
                    if (settings.tapeVertical) {
                        width = 2 * dMargin + pageTape.printableFrame.height() * scale
                        height = printableArea.toFloat()
                    } else {
                        width = 2 * dMargin + pageTape.printableFrame.width() * scale
                        height = printableArea.toFloat()
                    }
                    // Sums the rendered lengths in dots for the print log.
                    accumulation = accumulation + width

                    // Pour mode without inverse uses RGB_565 bitmaps; every other case uses
                    // ARGB_8888.
                    val bitmap = if (settings.pourMode && inverse == false) {
                        Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.RGB_565)
                    } else {
                        Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
                    }
                    val canvas = Canvas(bitmap)
                    canvas.save()
                    canvas.drawColor(Color.WHITE)

                    // Translations and flips are built in points and the final postScale
                    // multiplies them all into dots. Vertical tapes are rotated -90° so the tape
                    // length runs along the bitmap's x axis, and mirrorPrint flips across the tape
                    // for vertical and along it for horizontal, after shifting the page so the
                    // flip keeps it in view.
                    val matrix = Matrix()
                    if (settings.tapeVertical) {
                        matrix.postRotate(-90f)
                        if (mirrorPrint) {
                            matrix.postTranslate(
                                0f,
                                pageTape.printableFrame.width()
                            )
                            matrix.postScale(1f, -1f)
                        }
                        matrix.postTranslate(
                            margin - offset.y,
                            pageTape.printableFrame.width() - offset.x
                        )
                    } else {
                        if (mirrorPrint) {
                            matrix.postTranslate(-pageTape.printableFrame.width(), 0f)
                            matrix.postScale(-1f, 1f)
                        }
                        matrix.postTranslate(
                            margin - offset.x,
                            -offset.y
                        )
                    }
                    matrix.postScale(scale, scale)
                    canvas.setMatrix(matrix)
                    // Clips drawing to the page's printable frame shifted by the printer offset.
                    canvas.clipRect(
                        RectF(
                            offset.x,
                            offset.y,
                            pageTape.printableFrame.width() + offset.x,
                            pageTape.printableFrame.height() + offset.y
                        )
                    )
                    // Each drawer receives the copy index c, then needsDraw is called once it is
                    // drawn.
                    pageTape.drawers.forEach {
                        it.draw(canvas, DrawMode.Print, c)
                        it.needsDraw()
                    }

                    // When changeColor returns null, the un-inverted bitmap is printed.
                    val printBitmap = if (inverse) {
                        bitmap.changeColor(Color.WHITE, Color.BLACK) ?: bitmap
                    } else {
                        bitmap
                    }

                    val image = ByteArrayOutputStream()
                    printBitmap.compress(Bitmap.CompressFormat.PNG, 100, image)
                    val bytes = image.toByteArray()
                    pageBytes.add(bytes)
                    canvas.restore()
                }
            }

            // makeData is posted after rendering whether or not the job was cancelled.
            Handler(Looper.getMainLooper()).post {
                makeData()
            }

            if (!isCancel) {
                val info = analyze()
                val numberofPages = numberOfPages
                val numberOfPrint = selectPages.count()
                // ParameterKeyTapeCut is 0 when cutting and 2 otherwise, and
                // ParameterKeyHalfCutContinuous is sent as the negation of printHalfcutContinuous.
                val printParameter = mapOf(
                        "ParameterKeyCopies" to 1,
                        "ParameterKeyTapeCut" to if (printTapeCut) { 0 } else { 2 },
                        "ParameterKeyHalfCut" to printHalfCut,
                        "ParameterKeyPrintSpeed" to printSpeed,
                        "ParameterKeyDensity" to printDensity,
                        "ParameterKeyTapeWidth" to tapeWidth,
                        "ParameterKeyHalfCutContinuous" to ! printHalfcutContinuous,
                        "ParameterKeyPriorityPrintSetting" to printHalfcutPriority
                )
                LogD("labelapp", "printParameter: ${printParameter}")
                // Records how many label images are about to be sent, i.e. copies × selected
                // pages.
                numberOfLabels = pageBytes.count()
                printManager.performPrint2(printParameter, pageBytes, tapeMargin, { printingStatus ->
                    completion(printingStatus)
                    // 印刷ログ保存
                    if (printingStatus == PrintingStatus.Complete) {
                        // Converts the accumulated dots back to millimetres, e.g. 528 dots at 360
                        // dpi gives round(37.25) = 37.
                        val len = kotlin.math.round(accumulation / dpi * 25.4f)
                        PrintLogManager().send(
                            category,
                            fileName,
                            printManager.tepraInfo.model,
                            this@TapeDocument.tapeWidth,
                            len.toInt(),
                            cp,
                            info,
                            numberofPages,
                            numberOfPrint,
                            comm,
                            if (status == 0) 0 else 1
                        )
                    }
                }, { isSuspend, kind, errorStatus, deviceStatus ->
                    complete(isSuspend, kind, errorStatus, deviceStatus)
                    // Holds the last error status from the second callback; the log entry records
                    // 0 only when this is 0.
                    status = errorStatus
                })
            } else {
                Handler(Looper.getMainLooper()).post {
                    completion(PrintingStatus.Complete)
                }
            }

        }, {

        })
    }

    /**
     * Feeds the drawers of each stored page whose index is in selectPages into objectAnalyze,
     * collecting the results in one PageInfo.
     */
    private fun analyze(): PageInfo {
        val info = PageInfo()
        pages.forEachIndexed { index, page ->
            if (selectPages.contains(index)) {
                objectAnalyze(info, page.drawers)
            }
        }
        return info
    }

    /**
     * One entry per page from getKeywords, joined with commas.
     */
    private fun makeKeywords(): String{
        var keywordsArray:  MutableList<String> = mutableListOf()
        for (page in pages) {
            keywordsArray.add(page.getKeywords())
        }
        return keywordsArray.joinToString(separator = ",")
    }

    /**
     * Builds the save map: each page encodes itself into documents, and summary is overwritten
     * from the page keywords as a side effect. SavedLength is recomputed from page 0 on every save
     * rather than copied from savedLentgh.
     */
    fun encode(): Map<String, Any?> {
        val valueDictionary = mutableMapOf<String, Any?>()
        val documents = mutableListOf<Any>()
        pages.forEach { tape ->
            documents.add(tape.encode())
        }
        //テキスト情報を保存
        summary = makeKeywords()
        valueDictionary[DocumentKey.Documents] = documents
        valueDictionary[DocumentKey.Date] = date.dateToString("yyyy/MM/dd HH:mm")
        valueDictionary[DocumentKey.Summary] = summary
        valueDictionary[DocumentKey.Category] = category
        valueDictionary[DocumentKey.FileName] = fileName
        //バージョンは常に 2.0.0 で保存する
        valueDictionary[DocumentKey.Version] = "2.0.0"
        valueDictionary[DocumentKey.Keywords] = keywords
        valueDictionary[DocumentKey.CatalogTitle] = catalogTitle
        valueDictionary[DocumentKey.CatalogTitleEn] = catalogTitleEn

        valueDictionary[DocumentKey.KeywordsEn] = keywordEn
        valueDictionary[DocumentKey.CurrentPage] = currentPage
        //流し込みテーブル
        valueDictionary[DocumentKey.TableData] = tableData.realData
        valueDictionary[DocumentKey.TableHeader] = tableData.header
        valueDictionary[DocumentKey.SavedLength] = ((page(0).maxLength + settings.margin * 2) / 72.0 * 25.4)
        return valueDictionary
    }

    /**
     * Replaces the document from JSON, reading at most 50 pages and taking settings from the first
     * page. It returns false when no page could be read, when the major version is above 2 with
     * pour support enabled, or when a pour-mode document is loaded with pour support disabled; in
     * the later two cases pages, metadata and table are already replaced.
     */
    fun decode(json: JSONObject): Boolean {
        pages.clear()
        // Decode documents
        val documents = json.optJSONArray(DocumentKey.Documents)
        if (documents != null) {
            val length = documents.length()
            for (docNum in 0 until length) {
                val tape = documents.optJSONObject(docNum)
                if (tape != null) {
                    pages.add(TapePage(tape))
                }
                if (pages.size >= 50) {
                    break
                }
            }
        }
        pages.firstOrNull()?.also { firstPage ->
            localSettings = firstPage.settings_
        } ?: run {
            return false
        }


        // An unparsable or missing date falls back to the current time.
        date = json.optString(DocumentKey.Date).toDate("yyyy/MM/dd HH:mm") ?: Date()
        summary = json.optString(DocumentKey.Summary)
        category = json.optString(DocumentKey.Category)
        fileName = json.optString(DocumentKey.FileName)
        keywords = json.optString(DocumentKey.Keywords)
        // Missing keywords in either language are rebuilt from the loaded pages.
        if (keywords.isEmpty()) keywords = makeKeywords()
        keywordEn = json.optString(DocumentKey.KeywordsEn)

        if (keywordEn.isEmpty()) keywordEn = makeKeywords()

        version = "1.0.0"
        version = json.optString(DocumentKey.Version)
        os = json.optString(DocumentKey.OS)

        catalogTitle = json.optString(DocumentKey.CatalogTitle)
        catalogTitleEn = json.optString(DocumentKey.CatalogTitleEn)

        //流し込みテーブル
        val jsonArray = json.optJSONArray(DocumentKey.TableData)
        if (jsonArray != null) {
            val outer : MutableList<List<String>> = mutableListOf()
            for (a in 0 until jsonArray.length()) {
                val inner : MutableList<String> = mutableListOf()
                val outterJsonarray = jsonArray.optJSONArray(a)
                for (b in 0 until outterJsonarray.length()) {
                    val innerString = outterJsonarray.getString(b)
                    inner.add(innerString)
                }
                outer += listOf(inner)
            }
            tableData = TableData(outer)
        } else {
            tableData = TableData()
        }
        //流し込み文字列
        val tableHeaderArray = json.optJSONArray(DocumentKey.TableHeader)
        if (tableHeaderArray != null) {
            val list: MutableList<String> = mutableListOf()
            for (c in 0 until tableHeaderArray.length()) {
                val innerString = tableHeaderArray.optString(c, "")
                list.add(innerString)
            }
            // A header equal to defaultLabelsBug is replaced by the default header rather than
            // kept.
            if (list == defaultLabelsBug) {
                tableData.resetHeader()
            } else {
                tableData.header = list
            }
        } else {
            tableData.resetHeader()
        }

        // The saved page index is capped at 29; assigning it runs the currentPage setter, which
        // loads that page or row.
        val num = json.optInt(DocumentKey.CurrentPage)
        currentPage = kotlin.math.min(29, num)

        // The major version is taken only from a three-part string; "2.0.0" gives "2" and loads,
        // "3.0.0" gives "3" and is rejected. Fewer parts keep "1".
        var mainVersion = "1"
        val vers = version.split(".")
        if (vers.count() >= 3) {
            mainVersion = vers[0]
        }

        if (isEnableNagashikomi()) {
            //ver 3以上の場合は読み込みエラーにする
            if (mainVersion.compareTo("2") > 0) {
                return false
            }
        } else {
            if (localSettings.pourMode == true) {
                //流し込みモードのドキュメントは読み込みエラーにする
                return false
            }
        }

        // Files without SavedLength fall back to the length computed from page 0, as in
        // tapeLengthDisplay.
        savedLentgh = json.optDouble(DocumentKey.SavedLength, ((page(0).maxLength + settings.margin * 2) / 72.0 * 25.4))
        return true
    }

    /**
     * Runs the synchronous thumbnail through Async and passes the resulting bitmap to completion.
     */
    fun thumbnail(
        page: TapePage? = null,
        index: Int = 0,
        needHorizontal: Boolean = false,
        thumbnailHeight: Int = 44,
        identifier: String? = null,
        completion: (Bitmap) -> Unit
    ) {
        Async.exec({
            thumbnail(page, index, needHorizontal, thumbnailHeight, identifier)
        }, {
            completion(it)
        })
    }

    /**
     * Picks the page in order: an explicit page as given, otherwise a clone of the page matching
     * identifier, otherwise a clone of page(index). An explicit page is not cloned, so
     * updatePrintableFrame and the drawers' tapeWidth change that object. The bitmap height is
     * thumbnailHeight × density (44 × 3 = 132 px by default), the scale fits the tape width into
     * it, and the length is capped at 3000 px. For example, a horizontal page 66 pt wide across
     * and 200 pt long with a 2.83 pt margin scales by 2 to about 411 × 132.
     */
    fun thumbnail(
        page: TapePage? = null,
        index: Int = 0,
        needHorizontal: Boolean = false,
        thumbnailHeight: Int = 44,
        identifier: String? = null,
        ): Bitmap {
        val page = page
            ?: identifier?.let { identifier ->
                val exsitIndex = pages.indexOfFirst { it.identifier == identifier }
                if (exsitIndex != -1) {
                    page(exsitIndex).clone()
                } else {
                    null
                }
            }
            ?: page(index).clone()

        page.updatePrintableFrame()
        val margin = settings.margin
        val height = thumbnailHeight * density
        // 画像の長さの上限
        val maxWidth = 3000

        val offset = printableMargin(settings)
        val scale: Float
        val width: Int
        val bitmap: Bitmap
        if (settings.tapeVertical) { // Vertical tapes
            scale = height / page.frame.width()
            width = ((page.frame.height() + 2 * margin) * scale).toInt()
            bitmap = if (needHorizontal) {
                Bitmap.createBitmap(kotlin.math.min(maxWidth, width), height.toInt(), Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(height.toInt(), kotlin.math.min(maxWidth, width), Bitmap.Config.ARGB_8888)
            }
        } else { // Horizontal tapes
            scale = height / page.frame.height()
            width = ((page.frame.width() + 2 * margin) * scale).toInt()
            bitmap = Bitmap.createBitmap(kotlin.math.min(maxWidth, width), height.toInt(), Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        canvas.drawColor(settings.backgroundColor)
        if (settings.tapeVertical && needHorizontal) {
            matrix.preTranslate(topMargin(settings), page.frame.width())
            matrix.preRotate(-90f)
        } else if (settings.tapeVertical) {
            matrix.preTranslate(0f, topMargin(settings))
        } else {
            matrix.preTranslate(leftMargin(settings), 0f)
        }
        canvas.setMatrix(matrix)
        canvas.clipRect(
            RectF(
                offset.x, offset.y,
                page.printableFrame.width() + offset.x, page.printableFrame.height() + offset.y
            )
        )
        page.drawers.forEach {
            it.tapeWidth = settings.tapeWidth
            it.draw(canvas, DrawMode.Thumbnail, 0)
            it.needsDraw()
        }
        return bitmap
    }

    /**
     * Sets summary to the text of the first TextDrawer with non-empty text, scanning pages and
     * drawers in order; it stays empty if none has text.
     */
    private fun makeSummary (){
        summary = ""
        pages.forEach {
            it.drawers.forEach {
                if (it is TextDrawer) {
                    summary = it.textInfo.text
                }
                if (summary.isNotEmpty()) return
            }
            if (summary.isEmpty())
            {
                summary = ""
            } else
            {
                return
            }
        }
    }

    /**
     * Only pour mode has a template row to refresh.
     */
    fun updatePourDrawers() {
        if (settings.pourMode) {
            updatePour()
        }
    }

    /**
     * Asks each stored page to update its text drawers, in list order.
     */
    fun updateTextDrawers() {
        pages.forEach {
            it.updateTextDrawers()
        }
    }
}
