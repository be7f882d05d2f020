/*
 * Holds one label page: an ordered list of Drawer objects, the page frame, a printable frame and a
 * private Settings copy. Assigning settings_ compares each field with the stored copy and
 * rescales, re-margins, rotates or recolors the drawers before keeping a copy of the new value.
 * maxLength measures the drawers to get the print length, and updatePrintableFrame stretches frame
 * to it and rebuilds printableFrame. encode calls updatePrintableFrame and writes the keys the
 * JSON constructor reads back, and clone chains the two. Assigning tableDataRow pushes row cells
 * into pour and composite drawers, while add, remove and replace set the updated flag.
 */
package jp.co.lorletia.android.tepra2

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF

import java.util.UUID

import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.LineDrawer
import jp.co.lorletia.android.tepra2.drawer.ObjectRotate
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextDrawer
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer

import kotlin.math.max

import org.json.JSONObject

class TapePage {
    /**
     * The primary constructor and clone give each page a random UUID, while the JSON constructor
     * keeps the stored value, or "" when the key is absent.
     */
    var identifier = ""
    /**
     * Order matters: selectObject hit-tests from the end, so later entries are on top, and add
     * inserts by each drawer's index.
     */
    var drawers = mutableListOf<Drawer>()
    var name = ""
    /**
     * maxLength adds half of this to the measured content length. This class only reads it.
     */
    var isaacMargin = 0.0f
    /**
     * Set to true by the settings_ and tableDataRow setters. Nothing in this class sets it back to
     * false.
     */
    var needsUpdate = true
    /** プレビューの場合どのページにあるか */
    var index = -1

    /**
     * 左、下マージンを考慮
     * メイン側の座標系でその位置
     */
    var frame = RectF()

    /**
     * Rebuilt by updatePrintableFrame. It is scaled with width and margin changes and rotated with
     * direction changes.
     */
    var printableFrame = RectF()

    /** page部分変更フラグ */
    var updated = false

    /**
     * For each PourDrawer whose columnNumber lies inside the row and whose text differs, the
     * setter copies the cell in, rebuilds the string and re-measures. For example, with row
     * ["A","B"], column 1 with text "X" becomes "B", and column 2 is skipped because 2 is not
     * greater than 2. CompositeDrawer always receives the whole row.
     */
    var tableDataRow:List<String> = ArrayList()
        set (value) {
            field = value
            var update = false
            for (d in drawers) {
                (d as? PourDrawer)?.let {
                    if (tableDataRow.size > it.columnNumber && it.textInfo.text !=
                            tableDataRow[it.columnNumber]) {
                        it.textInfo = it.textInfo.copy(text = tableDataRow[it.columnNumber])
                        it.attribute = it.attribute
                        it.updateString()
                        it.measure()
                        update = true
                    }
                }
                (d as? CompositeDrawer)?.let {
                    it.setRowData(field)
                }
            }
            // Only PourDrawer changes raise the flag and re-layout the page. Composite updates do
            // not.
            if (update) {
                needsUpdate = true
                updatePrintableFrame()
            }
        }

    /**
     * Counts only top-level ImageDrawers whose kind is not Sign. Drawers inside a CompositeDrawer
     * are not inspected.
     */
    val numberOfImages: Int
    get() {
        var result = 0
        for (drawer in drawers) {
            if (drawer is ImageDrawer && drawer.kind != ImageDrawer.ImageKind.Sign) {
                result++
            }
        }
        return result
    }

    private var lastTapeWIdth = -1

    /**
     * Must be set before settings_ is read. Both constructors assign it, the JSON one inside its
     * try block.
     */
    private lateinit var localSettings:Settings

    fun removeDrawers() {
        drawers.clear()
    }

    /**
     * Runs from the settings_ setter before the new settings are stored, so settings_ still holds
     * the old width, margin and direction. The ratio is new display width over old, so doubling
     * the display width gives 2. frame is scaled, then its length side is reset to maxLength plus
     * two margins and its cross side to the new width. printableFrame is only scaled, and the
     * drawers themselves are not touched here.
     */
    private fun updateTapeWidth(newWidth: Int) {
        val oldp = tapeWidthDisplay(settings_.tapeWidth)
        val newp = tapeWidthDisplay(newWidth)
        val ratio = newp / oldp
        val mat = Matrix()
        mat.postScale(ratio, ratio)
        if (!frame.isEmpty) {
            val width = tapeWidthDisplay(newWidth)
            mat.mapRect(frame)
            if (settings_.tapeVertical) {
                frame.bottom = maxLength + settings_.margin * 2
                frame.right = width
            } else {
                frame.right = maxLength + settings_.margin * 2
                frame.bottom = width
            }
            mat.mapRect(printableFrame)
        }
    }

    /**
     * Returns early when the new area is zero, when the stored area is zero, or when the ratio is
     * 1.
     */
    private fun updateMargin(newTape: Int, newArea: Float) {
        if (newArea == 0f) {
            return
        }
        val old = localSettings.printableArea
        if (old == 0f) {
            return
        }
        val ratio = newArea / old
        if (ratio == 1f) {
            return
        }

        // The matrix applies the preTranslate first, then the scale, then the postTranslate. So
        // the old centering offset across the tape is removed, the content is scaled, and the new
        // offset is added. For a horizontal tape with old 100/80 and new 100/60, the ratio is
        // 0.75: y=10 maps to 0, then 0, then 20, and y=90 maps to 80, then 60, then 80.
        val tape = tapeWidthDisplay(newTape)
        val oldTape = tapeWidthDisplay(settings_.tapeWidth)

        val mat = Matrix()
        if (settings_.tapeVertical) {
            mat.setScale(ratio, ratio)
            mat.postTranslate((tape - newArea) / 2.0f, 0.0f)
            mat.preTranslate(-(oldTape - old) / 2.0f, 0.0f)
        }
        else {
            mat.setScale(ratio, ratio)
            mat.postTranslate(0.0f, (tape - newArea) / 2.0f)
            mat.preTranslate(0.0f, -(oldTape - old) / 2.0f)
        }

        // Drawers get the new tape width and are scaled and re-measured only when frame is
        // non-empty. printableFrame is mapped here, but frame is not.
        if (!frame.isEmpty) {
            for (drawer in drawers) {
                drawer.tapeWidth = newTape
                drawer.scale(mat)
                drawer.measure()
            }
            mat.mapRect(printableFrame)
        }
    }

    /**
     * The copy is made by a round trip through encode and the JSON constructor, so it holds
     * freshly built drawers and a new identifier. encode also refreshes this page's own
     * printableFrame.
     */
    fun clone(): TapePage {
        val map = encode()
        val page = TapePage(JSONObject(map))
        page.identifier = UUID.randomUUID().toString()
        return page
    }

    /**
     * Each comparison reads the old values through the getter, and the helpers rely on that. The
     * copy is stored last, so later changes to the caller's object do not reach this page.
     */
    var settings_:Settings
        get () = localSettings
        set(value) {
            if (value.tapeWidth != settings_.tapeWidth) {
                updateTapeWidth(value.tapeWidth)
                needsUpdate = true
            }
            if (value.printableArea != settings_.printableArea) {
                // The new tape width is passed in because settings_ still reports the old one,
                // which updateMargin needs for removing the old offset.
                updateMargin(value.tapeWidth, value.printableArea)
            }
            if (value.tapeVertical != settings_.tapeVertical) {
                updateDirection()
            }
            if (value.autoLength != settings_.autoLength) {
                needsUpdate = true
            }
            if (value.fixedLength != settings_.fixedLength) {
                needsUpdate = true
            }
            if (value.foregroundColor != settings_.foregroundColor) {
                updateForegroundColor(value.foregroundColor)
            }
            if (value.backgroundColor != settings_.backgroundColor) {
                updateBackgroundColor(value.backgroundColor)
            }
            if (value.margin != settings_.margin) {
                needsUpdate = true
            }
            localSettings = value.copy()
        }

    /**
     * マージンを除いた印刷長さ
     */
    val maxLength: Float
    get() {
        // Every drawer is measured. Any drawer whose frame meets a band starting at frame.top and
        // reaching 50000 along the tape contributes its far edge. The result is raised to at least
        // 28.346457 and capped so that, with two margins, it stays within 8503.937. For example,
        // len 100 with isaacMargin 10 gives 105. With len 8500 and margin 20, the cap gives
        // 8463.937.
        if (settings_.autoLength) {
            val calcFrame = when (settings_.tapeVertical) {
                true -> RectF(0.0f, frame.top, frame.right, 50000.0f)
                false -> RectF(0.0f, frame.top, 50000.0f, frame.bottom)
            }
            var len = 0.0f
            for (d in drawers) {
                d.measure()
                // Intersecting a copy keeps calcFrame intact for the next drawer.
                val f = calcFrame.clone
                if (f.intersect(d.frame)) {
                    len =
                            if (settings_.tapeVertical) max(len, d.frame.bottom) else max(len, d.frame.right)
                }
            }
            var printable = max(isaacMargin / 2.0f + len, 28.346457f)
            val max = 8503.937f
            if (printable + settings_.margin * 2 > max) {
                printable = max - settings_.margin * 2.0f
            }
            return printable

        } else {
            // In fixed mode only PourDrawers are re-measured, and the length is fixedLength minus
            // both margins.
            for (d in drawers.filterIsInstance<PourDrawer>()) {
                d.measure()
            }
            return settings_.fixedLength - settings_.margin * 2
        }
    }

    /**
     * Keeps the frame's origin and moves only the far edge along the tape direction.
     */
    fun updateLength(length: Float) {
        if (settings_.tapeVertical) {
            frame.bottom = frame.top + length
        } else {
            frame.right = frame.left + length
        }
    }

    /**
     * First stretches frame to maxLength, then builds printableFrame with frame's size, shifted by
     * the current settings' left and top margins, and finally passes it through toZeroPos.
     */
    fun updatePrintableFrame() {
        updateLength(maxLength)
        printableFrame = if (settings_.tapeVertical) {
            RectF(leftRight, topBottom,
                    frame.width() + leftRight, frame.height() + topBottom)
        } else {
            RectF(leftRight, topBottom,
                    frame.width() + leftRight, frame.height() + topBottom)
        }
        printableFrame = printableFrame.toZeroPos
    }

    private val leftRight: Float
    get() = leftMargin(settings_)

    private val topBottom: Float
    get() = topMargin(settings_)

    /**
     * Runs before the new settings are stored. An empty frame skips everything, drawers included.
     */
    private fun updateDirection() {
        if (frame.isEmpty) {
            return
        }

        // 0,0座標に戻して変更する。0,0からの座標で回転させるため
        val rect = frame.toZeroPos
        for (d in drawers) {
            // 縦書きから横書きへ
            if (d.tapeInfo.verticalDirection) {
                d.rotatePosition(ObjectRotate.Left, rect)
            } else {/*横書きから縦書きへ */
                d.rotatePosition(ObjectRotate.Right, rect)
            }
            d.verticalDirection = !d.verticalDirection

            d.measure()
        }

        // frame and printableFrame are always mapped with a right rotation about frame, whichever
        // way the drawers turned.
        val t = makeTransform(ObjectRotate.Right, frame)
        t.mapRect(frame)
        t.mapRect(printableFrame)
    }

    /**
     * Calls updatePrintableFrame first, so encoding changes frame and printableFrame. frame is
     * written as [left, top, width, height], and the setting keys match those the JSON constructor
     * reads.
     */
    fun encode(): Map<String, Any> {
        updatePrintableFrame()
        val map = mutableMapOf<String, Any>()
        val list = mutableListOf<Any>()
        for (d in drawers) {
            list.add(d.encode())
        }
        map["drawers"] = list
        map["name"] = name

        // ページ枠
        val mapRect = mutableListOf<Any>()
        mapRect.add(frame.left.toDouble())
        mapRect.add(frame.top.toDouble())
        mapRect.add(frame.width().toDouble())
        mapRect.add(frame.height().toDouble())

        map["frame"] = mapRect
        map["printableFrame"] = rectToList(printableFrame)
        map["identifier"] = identifier

        // settings
        map["SettingsTapeWidth"] = localSettings.tapeWidth
        map["SettingsTapeVertical"] = localSettings.tapeVertical
        map["SettingsAutoLength"] = localSettings.autoLength
        map["SettingsFixedLength"] = localSettings.fixedLength
        map["SettingsMargin"] = localSettings.margin
        map["SettingsForegroundColor"] = colorToList(localSettings.foregroundColor)
        map["SettingsBackgroundColor"] = colorToList(localSettings.backgroundColor)
        map["MultiplePage"] = localSettings.multiplePage

        map["SettingsForegroundColorName"] = localSettings.foregroundColorName
        map["SettingsBackgroundColorName"] = localSettings.backgroundColorName

        // A zero printable area is replaced by the width-derived value, the same fallback the JSON
        // constructor applies.
        map["SettingsPrintableArea"] = if (localSettings.printableArea != 0.0f) localSettings.printableArea else printableTapeWidthDisplay(localSettings.tapeWidth)
        map["PourMode"] = localSettings.pourMode

        return map
    }

    /**
     * true selects the foreground color in updateColor, and the background version passes false.
     */
    fun updateForegroundColor(color: Int) {
        drawers.forEach {
            it.updateColor(true, color)
        }
    }

    fun updateBackgroundColor(color: Int) {
        drawers.forEach {
            it.updateColor(false, color)
        }
    }

    /**
     * The drawers list is kept as passed in, while frame is cloned and settings copied, so later
     * edits to those arguments do not reach the page.
     */
    constructor(name: String = "",
                drawers: MutableList<Drawer> = arrayListOf(),
                frame: RectF = RectF(),
                settings: Settings = Settings()) {
        this.name = name
        this.drawers = drawers
        // frameをcloneする
        this.frame = frame.clone
        localSettings = settings.copy()
        identifier = UUID.randomUUID().toString()
    }

    /**
     * Missing keys fall back to the opt defaults of 0, false, NaN and "". The colors stay black
     * and white unless their arrays are present and jsonToColor returns a value.
     */
    constructor(json: JSONObject) {
        var tColor = Color.BLACK
        var bColor = Color.WHITE
        try {
            val tw = json.optInt("SettingsTapeWidth")
            val v = json.optBoolean("SettingsTapeVertical")
            val auto = json.optBoolean("SettingsAutoLength")
            val fix = json.optDouble("SettingsFixedLength")
            val margin = json.optDouble("SettingsMargin")
            val mp = json.optBoolean("MultiplePage")
            val fn: String? = json.optString("SettingsForegroundColorName")
            val bn: String? = json.optString("SettingsBackgroundColorName")
            val po = json.optBoolean("PourMode")

            // 印刷可能エリア
            var pa = json.optDouble("SettingsPrintableArea")
            // optDouble yields NaN when the key is missing, so both zero and NaN trigger the
            // fallback.
            if (pa == 0.0 || pa.isNaN()) {
                pa = printableTapeWidthDisplay(tw).toDouble()
            }

            var array = json.optJSONArray("SettingsForegroundColor")
            if (array != null) {
                val integer = jsonToColor(array)
                if (integer != null) {
                    tColor = integer
                }

            }
            array = json.optJSONArray("SettingsBackgroundColor")
            if (array != null) {
                val integer = jsonToColor(array)
                if (integer != null) {
                    bColor = integer
                }
            }

            localSettings = Settings(tw, v, auto, fix.toFloat(), margin.toFloat(),
                    tColor, bColor, mp, fn!!, bn!!, pa.toFloat(), po)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Drawers are built in stored order by their "type" field. Entries that are not objects,
        // or have unknown types, are skipped.
        var array = json.optJSONArray("drawers")
        if (array != null) {
            val len = array.length()
            for (i in 0 until len) {
                val dropObject = array.get(i)
                if (dropObject is JSONObject) {
                    when (dropObject.optString("type")) {
                        "drawer" -> drawers.add(Drawer(dropObject))
                        "text" -> drawers.add(TextDrawer(dropObject))
                        "image" -> drawers.add(ImageDrawer(dropObject))
                        "line" -> drawers.add(LineDrawer(dropObject))
                        "frame" -> drawers.add(FrameDrawer(dropObject))
                        "outerFrame" -> drawers.add(OuterFrameDrawer(dropObject))
                        "barcode" -> drawers.add(BarcodeDrawer(dropObject))
                        "table" -> drawers.add(TableDrawer(dropObject))
                        "qrCode" -> drawers.add(QRCodeDrawer(dropObject))
                        "pour" -> drawers.add(PourDrawer(dropObject))
                        "serialText" -> drawers.add(SerialTextDrawer(dropObject))
                        "composite" -> drawers.add(CompositeDrawer(dropObject))
                    }

                }
            }
        }

        name = json.optString("name")

        array = json.optJSONArray("frame")
        if (array != null) {
            val f = jsonToRect(array)
            if (f != null) {
                frame = f
            }
        }

        array = json.optJSONArray("printableFrame")
        if (array != null) {
            val f = jsonToRect(array)
            if (f != null) {
                printableFrame = f
            }
        }

        identifier = json.optString("identifier")

        // Every drawer's frame and originalFrame are shifted by the printable frame's cross-axis
        // offset before that frame is normalized. Each rect is written back, so the shift holds
        // whether the getter returns the live rect or a copy.
        if (localSettings.tapeVertical) {
            // Pageの印刷可能枠を0座標に戻すため、Drawerを左マージンの分だけオフセットする
            if (printableFrame.left != 0.0f) {
                for (drawer in drawers) {
                    val f = drawer.frame
                    f.offset(printableFrame.left, 0.0f)
                    drawer.frame = f
                    val f2 = drawer.originalFrame
                    f2.offset(printableFrame.left, 0.0f)
                    drawer.originalFrame = f2
                }
            }
        } else {
            // 同様に上マージンの分だけオフセットする
            if (printableFrame.top != 0.0f) {
                for (drawer in drawers) {
                    val f = drawer.frame
                    f.offset(0.0f, printableFrame.top)
                    drawer.frame = f
                    val f2 = drawer.originalFrame
                    f2.offset(0.0f, printableFrame.top)
                    drawer.originalFrame = f2
                }
            }
        }

        // 0座標スタートに変更
        printableFrame = printableFrame.toZeroPos
    }

    /**
     * Walks from the end so the most recently placed drawer under the point wins, and returns null
     * when none contains it.
     */
    fun selectObject(position: PointF, zoom: Float): Drawer? {
        for (drawer in drawers.reversed()) {
            if (drawer.contains(position, zoom)) {
                return drawer
            }
        }

        return null
    }

    fun deselectAll() {
        for (drawer in drawers.reversed()) {
            drawer.select = false
        }
    }

    /**
     * Inserts at operation.index only when it is between 0 and size-1. Otherwise it appends: with
     * 3 drawers, index 1 inserts at position 1, while index 3 or -1 appends.
     */
    fun add(operation: Drawer) {

        if ((operation.index >= 0) && (drawers.size > operation.index)) {
            drawers.add(operation.index, operation)
        } else {
            drawers.add(operation)
        }

        updated = true
    }

    fun add(drawers: List<Drawer>) {
        for (drawer in drawers) {
            add(drawer)
        }
        updated = true
    }

    /**
     * Matches by identifier rather than by reference, and returns null instead of -1.
     */
    fun index(operation: Drawer): Int? {
        val i = drawers.indexOfFirst {
            it.identifier == operation.identifier
        }
        return if (i == -1) null else i
    }

    /**
     * The removed position is saved in operation.index, so a later add(operation) puts the drawer
     * back where it was. Only the first identifier match is removed.
     */
    fun remove(operation: Drawer) {
        drawers.indexOfFirst {
            it.identifier == operation.identifier
        }.let {
            if (it != -1) {
                operation.index = it
                drawers.removeAt(it)
                updated = true
            }
        }
    }

    /**
     * Removing back to front keeps each saved index equal to the drawer's page position, provided
     * the list follows page order. For example, removing [a,c] from [a,b,c] saves c=2 and a=0, and
     * adding [a,c] back restores [a,b,c].
     */
    fun remove(drawers: List<Drawer>) {
        for (drawer in drawers.reversed()) {
            remove(drawer)
        }
        updated = true
    }

    /**
     * updated is set even when no drawer matches.
     */
    fun replace(operation: Drawer) {
        val index = drawers.indexOfFirst {
            it.identifier == operation.identifier
        }
        if (index != -1) {
            drawers[index] = operation
        }
        updated = true
    }

    fun replace(drawers: List<Drawer>) {
        for (drawer in drawers) {
            replace(drawer)
        }
        updated = true
    }

    /**
     * Joins the text of top-level TextDrawers and the keywords of TableDrawers with commas. Other
     * drawer types are skipped.
     */
    fun getKeywords(): String {
        val list = ArrayList<String>()

        for (drawer in drawers) {
            if (drawer is TextDrawer) {
                list.add(drawer.textInfo.text)
            } else if (drawer is TableDrawer) {
                list.add(drawer.getKeywords())
            }
        }

        return list.joinToString(",")
    }

    /**
     * Only TextDrawers with placeholders rebuild their string and re-measure. Composites handle
     * their own members.
     */
    fun updateTextDrawers() {
        for (drawer in drawers) {
            if (drawer is TextDrawer) {
                if (drawer.hasPlaceholder) {
                    drawer.updateString()
                    drawer.measure()
                }
            }
            if (drawer is CompositeDrawer) {
                drawer.updateTextDrawers()
            }
        }
    }
}
