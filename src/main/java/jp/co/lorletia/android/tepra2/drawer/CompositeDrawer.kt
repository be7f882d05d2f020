/*
 * Groups several child drawers so they act as one drawable object. Children are copied from a
 * list, or built from a JSON array by their "type" key. Drawing, rotation, colour, text style,
 * alignment, font and row data are passed down to the children, recursing into nested groups. The
 * group's own frame is the union of the children's frames, computed by measureFrame. Setters that
 * can change child sizes call measureFrame(RectF()) afterwards. localFrame records the top-left
 * origin that the frame setter uses to place children when the group is moved or resized.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF

import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.PageInfo
import jp.co.lorletia.android.tepra2.LogD
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.makeTransform
import jp.co.lorletia.android.tepra2.makeTransformCenter
import jp.co.lorletia.android.tepra2.objectAnalyze
import jp.co.lorletia.android.tepra2.rotateNext

import kotlin.math.abs

import org.json.JSONObject

/**
 * 合成クラス
 */
class CompositeDrawer : Drawer {

    /**
     * Reference rectangle for rescaling: the frame setter measures each child's offset from
     * localFrame's left/top. The constructors, copy(), measureFrame and a successful frame
     * assignment all keep it in step with frame.
     */
    private var localFrame = RectF()
    /**
     * Last bold value read or written through isBold; copy() carries it over to the new group.
     */
    var localIsBold: Boolean = false
    /**
     * Last italic value read or written through isItalic; copy() carries it over to the new group.
     */
    var localIsItalic: Boolean = false

    /**
     * The setter works in two passes. The first checks that every child's scaled frame is valid.
     * The second applies them. If any child rejects its frame, nothing changes. Example: frame 100
     * wide set to 200 wide gives widthRatio 2. A child at left 30 and 20 wide, with
     * localFrame.left 10, ends at f.left+40 to f.left+80.
     */
    override var frame: RectF
        get() = if (super.frame.isEmpty) {
            super.frame
        } else {
            super.frame
        }
        set(f) {
            // スーパークラスの初期化中はdrawersが未初期化
            val d = drawers ?: run {
                // Kotlin runs property initializers after the super constructor, so drawers can be
                // null here. Only the stored frame is set; there are no children to move yet.
                super.frame = f
                return
            }
            // Ratios compare the new size with the current one. A current width or height of zero
            // makes them infinite or NaN, and each child's valid() then decides the outcome.
            val widthRatio = f.width() / frame.width()
            val heightRatio = f.height() / frame.height()
            var valid = true
            for (drawer in d) {
                val drawerFrame = drawer.frame.clone
                drawerFrame.offset(-localFrame.left, -localFrame.top)
                val resultFrame = RectF(
                    f.left + drawerFrame.left * widthRatio,
                    f.top + drawerFrame.top * heightRatio,
                    f.left + drawerFrame.left * widthRatio
                            + drawer.frame.width()*widthRatio,
                    f.top + drawerFrame.top * heightRatio
                            + drawer.frame.height()*heightRatio)
                if (drawer.valid(resultFrame) == false) {
                    valid = false
                    break
                }
            }
            // Early exit keeps children, localFrame and super.frame exactly as they were.
            if (!valid) { return }
            d.forEach {
                val drawerFrame = it.frame.clone
                drawerFrame.offset(-localFrame.left, -localFrame.top)
                val resultFrame = RectF(
                    f.left + drawerFrame.left * widthRatio,
                    f.top + drawerFrame.top * heightRatio,
                    it.frame.width()*widthRatio
                            + drawerFrame.left * widthRatio + f.left,
                    it.frame.height()*heightRatio
                            + drawerFrame.top * heightRatio + f.top)
                it.frame = resultFrame
                // Border thickness follows only the horizontal scale, even when the height scales
                // differently.
                it.borderInfo.lineMaxWidth *= widthRatio
            }
            // Must come after the loop, because both passes offset children by the old localFrame.
            localFrame = f.clone
            super.frame = f.clone
        }

    /**
     * The setter only forwards the value to the children. The group's own value still comes from
     * super.tapeWidth.
     */
    override var tapeWidth: Int
        get() = super.tapeWidth
        set(value) {
            drawers.forEach { it.tapeWidth = value }
        }

    override var verticalDirection: Boolean
        get() = tapeInfo.verticalDirection
        set(f) {
            drawers.forEach { it.verticalDirection = f }
            tapeInfo.verticalDirection = f

            // 回転する場合 縦が伸びる
            val localDirection = f != isRotate()
            var dFrame = RectF()
            var maxLen = 0f
            drawers.forEach { drawer ->
                if (drawer is TextDrawer) {
                    drawer.measure()
                    if (localDirection) {
                        if (maxLen < drawer.frame.bottom) {
                            maxLen = drawer.frame.bottom
                            dFrame = drawer.frame.clone
                        }
                    } else {
                        if (maxLen < drawer.frame.right) {
                            maxLen = drawer.frame.right
                            dFrame = drawer.frame
                        }
                    }
                }
                val originMaxLen = if (f == false) originalFrame.bottom
                else originalFrame.right
                if (maxLen > originMaxLen) {
                    drawers.forEach { innerDrawer ->
                        if (innerDrawer is TextDrawer) {
                            if (localDirection) {
                                // Edges count as aligned when within 0.001, to absorb float
                                // rounding.
                                if (abs(dFrame.top - innerDrawer.frame.top) < 0.001) {
                                    innerDrawer.frame.bottom = dFrame.bottom
                                }
                            } else {
                                if (abs(dFrame.left - innerDrawer.frame.left) < 0.001) {
                                    innerDrawer.frame.right = dFrame.right
                                }
                            }
                        }
                    }
                }
            }
            // An empty RectF gives a zero inset, so the frame becomes the plain union of the
            // children.
            measureFrame(RectF())
        }
    /**
     * Children in drawing order. Constructors fill it and clearPourDrawer removes from it.
     */
    var drawers: MutableList<Drawer> = mutableListOf()

    /**
     * forEach is inline, so return leaves the getter at the first text, serial text or table
     * child, or at a nested group with a non-null value. Other child types are passed over, and
     * null means none matched. The setter maps null to Left and pushes it to every matching child.
     */
    var horizontalAlign: NSTextAlignment?
        get() {
            drawers.forEach {
                if (it is TextDrawer) {
                    return it.textInfo.alignment
                } else if (it is SerialTextDrawer) {
                    return it.textInfo.alignment
                } else if (it is TableDrawer) {
                    return it.textInfo.alignment
                } else if (it is CompositeDrawer) {
                    val align = it.horizontalAlign
                    if (align != null) {
                        return align
                    }
                }
            }
            return null
        }
        set(value) {
            val align = value ?: NSTextAlignment.Left
            drawers.forEach {
                if (it is TextDrawer) {
                    it.textInfo.alignment = align
                }
                if (it is SerialTextDrawer) {
                    it.textInfo.alignment = align
                }
                if (it is TableDrawer) {
                    // Tables take the alignment through their own set(), not through textInfo.
                    it.set( align )
                }
                if (it is CompositeDrawer) {
                    it.horizontalAlign = align
                }
            }
        }
    /**
     * Same first-match read and push-to-all write as horizontalAlign; a null value is stored as
     * Center.
     */
    var verticalAlignment: VerticalAlignment?
        get() {
            drawers.forEach {
                if (it is TextDrawer) {
                    return it.textInfo.verticalAlignment
                } else if (it is SerialTextDrawer) {
                    return it.textInfo.verticalAlignment
                } else if (it is TableDrawer) {
                    return it.textInfo.verticalAlignment
                } else if (it is CompositeDrawer) {
                    val align = it.verticalAlignment
                    if (align != null) {
                        return align
                    }
                }
            }
            return null
        }
        set(value) {
            val align = value ?: VerticalAlignment.Center
            drawers.forEach {
                if (it is TextDrawer) {
                    it.textInfo.verticalAlignment = align
                }
                if (it is SerialTextDrawer) {
                    it.textInfo.verticalAlignment = align
                }
                if (it is TableDrawer) {
                    it.set( align )
                }
                if (it is CompositeDrawer) {
                    it.verticalAlignment = align
                }
            }
        }
    /**
     * Reading also refreshes localIsBold from the first text-bearing child found. Writing null
     * counts as false.
     */
    var isBold: Boolean?
        get() {
            drawers.forEach {
                if (it is TextDrawer) {
                    localIsBold = it.textInfo.isBold
                    return localIsBold
                } else if (it is SerialTextDrawer) {
                    localIsBold = it.textInfo.isBold
                    return localIsBold
                } else if (it is TableDrawer) {
                    localIsBold= it.textInfo.isBold
                    return localIsBold
                } else if (it is CompositeDrawer) {
                    val bold = it.isBold
                    if (bold != null) {
                        localIsBold = bold
                        return localIsBold
                    }
                }
            }
            return null
        }
        set(value) {
            val bold = value ?: false
            localIsBold = bold
            drawers.forEach {
                if (it is TextDrawer) {
                    it.isBold = bold
                }
                if (it is SerialTextDrawer) {
                    it.isBold = bold
                }
                if (it is TableDrawer) {
                    // The table is only switched when its current value differs, so calling
                    // changeBold brings it to the target value.
                    if (it.textInfo.isBold != bold) { it.changeBold() }
                }
                if (it is CompositeDrawer) {
                    it.isBold = bold
                }
            }
        }
    /**
     * Same pattern as isBold, caching into localIsItalic; writing null counts as false.
     */
    var isItalic: Boolean?
        get() {
            drawers.forEach {
                if (it is TextDrawer) {
                    localIsItalic = it.textInfo.isItalic
                    return localIsItalic
                } else if (it is SerialTextDrawer) {
                    localIsItalic = it.textInfo.isItalic
                    return localIsItalic
                } else if (it is TableDrawer) {
                    localIsItalic = it.textInfo.isItalic
                    return localIsItalic
                } else if (it is CompositeDrawer) {
                    val italic = it.isItalic
                    if (italic != null) {
                        localIsItalic = italic
                        return localIsItalic
                    }
                }
            }
            return null
        }
        set(value) {
            val italic = value ?: false
            localIsItalic = italic
            drawers.forEach {
                if (it is TextDrawer) {
                    it.isItalic = italic
                }
                if (it is SerialTextDrawer) {
                    it.isItalic = italic
                }
                if (it is TableDrawer) {
                    // changeItalic is only called when the table's value differs from the target.
                    if (it.textInfo.isItalic != italic) { it.changeItalic() }
                }
                if (it is CompositeDrawer) {
                    it.isItalic = italic
                }
            }
        }
    /**
     * Read returns the first font found, searching nested groups recursively. A null write returns
     * before touching any child.
     */
    var fontName: String?
        get() {
            drawers.forEach {
                if (it is TextDrawer) {
                    return it.textInfo.fontName
                } else if (it is SerialTextDrawer) {
                    return it.textInfo.fontName
                } else if (it is TableDrawer) {
                    return it.textInfo.fontName
                } else if (it is CompositeDrawer) {
                    val fontName = it.fontName
                    if (fontName != null) {
                        return fontName
                    }
                }
            }
            return null
        }
        set(value) {
            val fontName = value ?: return
            drawers.forEach {
                if (it is TextDrawer) {
                    it.textInfo.fontName = fontName
                    // Text drawers reload the font and re-measure, because the new font can change
                    // their size. Serial text only reloads the font.
                    it.updateFont()
                    it.measure()
                }

                if (it is SerialTextDrawer) {
                    it.textInfo.fontName = fontName
                    it.updateFont()
                }

                if (it is TableDrawer) {
                    it.set( fontName )
                }

                if (it is CompositeDrawer) {
                    it.fontName = fontName
                }
            }
            // Recomputes the group's bounds after child sizes may have changed.
            measureFrame(RectF())
        }

    /**
     * Reads as false whatever was set. Writes reach only text drawers and nested groups.
     */
    var sizePriorityMode: Boolean
        get() = false
        set(mode) {
            drawers.forEach {
                if (it is TextDrawer) {
                    it.sizePriorityMode = mode
                }
                if (it is CompositeDrawer) {
                    it.sizePriorityMode = mode
                }
            }
        }

    // コンストラクタ
    constructor(
        identifier: String? = null,
        tapeInfo: TapeInfo,
        frame: RectF,
        borderInfo: BorderInfo = BorderInfo(),
        clip: RectF? = null,
        drawers: List<Drawer>?,
        isCopy: Boolean = false
    ) : super(identifier, tapeInfo, frame, borderInfo, clip) {
        // Each child is copied and given this group's tapeInfo, so the source list's drawers are
        // not shared or altered.
        drawers?.forEach {
            val drawer = it.copy()
            drawer.tapeInfo = tapeInfo
            this.drawers.add(drawer)
            LogD("iware5", "composite: ${drawer.frame}")
        }
        opCode = OperationCode.Composite
        // When copying, copy() sets the frame and state itself, so measuring here is skipped and
        // originalFrame is left alone.
        if (!isCopy) {
            measureFrame(frame)
            originalFrame = this.frame.clone
        }
        // Here frame is the constructor parameter, so localFrame takes the passed rectangle rather
        // than the measured one.
        localFrame = frame.clone
    }

    /**
     * Children are built directly from the "CompositeDrawers" entries, without copying and without
     * reassigning tapeInfo. Entries that are not objects, or whose type is not listed, are
     * skipped.
     */
    constructor(json: JSONObject) : super(json) {
        val composite = json.optJSONArray("CompositeDrawers")
        composite?.let {
            (0 until it.length()).forEach {
                (composite[it] as? JSONObject)?.let {
                    when (it.optString("type")) {
                        "text" -> {
                            drawers.add(TextDrawer(it))
                        }
                        "serialText" -> {
                            drawers.add(SerialTextDrawer(it))
                        }
                        "pour" -> {
                            val pr = PourDrawer(it)
                            drawers.add(pr)
                        }
                        "image" -> {
                            drawers.add(ImageDrawer(it))
                        }
                        "frame" -> {
                            drawers.add(FrameDrawer(it))
                        }
                        "line" -> {
                            drawers.add(LineDrawer(it))
                        }
                        "barcode" -> {
                            drawers.add(BarcodeDrawer(it))
                        }
                        "qrCode" -> {
                            drawers.add(QRCodeDrawer(it))
                        }
                        "table" -> {
                            drawers.add(TableDrawer(it))
                        }
                        "outerFrame" -> {
                            drawers.add(OuterFrameDrawer(it))
                        }
                        "composite" -> {
                            drawers.add(CompositeDrawer(it))
                        }
                        "drawer" -> {
                            drawers.add(Drawer(it))
                        }
                    }
                }
            }
            // Set only when the array exists. Here frame is the property already read by the super
            // constructor.
            localFrame = frame.clone
        }
    }

    /**
     * The isCopy constructor copies the children without re-measuring. Assigning frame then goes
     * through the setter with unchanged size, so children keep their place. localFrame and the
     * cached style flags are then synced before new.copy(this) runs.
     */
    override fun copy(): CompositeDrawer {
        val new = CompositeDrawer(
            identifier = isaacIdentifier,
            tapeInfo = tapeInfo,
            frame = frame,
            borderInfo = borderInfo,
            clip = clip,
            drawers = drawers,
            isCopy = true
        )
        new.frame = frame
        new.localFrame = frame.clone
        new.localIsBold = localIsBold
        new.localIsItalic = localIsItalic
        new.copy(this)
        return new
    }

    override fun draw(
        canvas: Canvas,
        mode: DrawMode,
        serialNumber: Int,
        origin: PointF
    ) {

        // The group's own drawing comes first, then the children in list order. save/restore keeps
        // canvas changes made by children from outliving this call.
        super.draw(canvas, mode, serialNumber, origin)
        canvas.save()
        drawers.forEach {
            it.draw(canvas, mode, serialNumber, origin)
        }
        canvas.restore()

    }

    /**
     * Children move first, each using the same frame argument. The group's own frame is then
     * mapped in place with the same transform.
     */
    override fun rotatePosition(rotate: ObjectRotate, frame: RectF) {
        drawers.forEach {
            it.rotatePosition(rotate, frame)
        }
        val trans = makeTransform(rotate, frame)
        trans.mapRect(this.frame)
    }

    override fun convert(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        anchor: AnchorPoint,
        base: Boolean?
    ): Triple<RectF, AnchorPoint, Boolean?> {
        // Size-priority mode is switched off on text children and nested groups before the base
        // conversion runs.
        drawers.forEach {
            if (it is TextDrawer) {
                it.sizePriorityMode = false
            } else if (it is CompositeDrawer) {
                it.sizePriorityMode = false
            }
        }
        return super.convert(left, top, right, bottom, anchor, base)
    }

    override fun needsDraw() {
        super.needsDraw()
        drawers.forEach { it.needsDraw() }
    }

    /**
     * Writes type "composite" and nests each child's encoding under "CompositeDrawers". These are
     * the keys the JSON constructor reads back.
     */
    override fun encode(): MutableMap<String, Any> {
        var obj = super.encode()
        obj["type"] = "composite"
        val array = mutableListOf<Any>()
        drawers.forEach { array.add(it.encode()) }
        obj["CompositeDrawers"] = array
        return obj
    }

    /**
     * The mapped frame is assigned through the setter, so children are rescaled and the change may
     * be rejected. originalFrame is mapped in place either way.
     */
    override fun scale(t: Matrix) {
        val f = frame.clone
        t.mapRect(f)
        frame = f
        t.mapRect(originalFrame)
    }

    /**
     * Keeps the top-left corner and sets the size directly on super.frame, without moving children
     * or updating localFrame.
     */
    fun set(size: SizeF) {
        super.frame = RectF(this.frame.left, this.frame.top,
            this.frame.left + size.width, this.frame.top + size.height)
    }

    /**
     * Each PourDrawer takes rowData[columnNumber]. An index beyond the list throws
     * IndexOutOfBoundsException. Unchanged text is left alone. Nested groups update and re-measure
     * themselves before this group unions their frames.
     */
    fun setRowData(rowData: List<String>) {
        drawers.forEach {
            if (it is PourDrawer) {
                if (it.textInfo.text != rowData[it.columnNumber]) {
                    it.textInfo.text = rowData[it.columnNumber]
                    it.attribute = it.attribute
                    it.updateString()
                    it.measure()
                }
            }
            if (it is CompositeDrawer) {
                it.setRowData(rowData)
            }
        }
        measureFrame(RectF())
    }

    /**
     * PourDrawerを取り除き、空になったらtrueを返す
     */
    fun clearPourDrawer(): Boolean {
        // Removal targets are PourDrawers plus nested groups that became empty. The && runs
        // clearPourDrawer on every nested group, so each one is cleaned even when it remains. Each
        // target is removed at the first index whose identifier matches, going backwards through
        // the list. That index is recorded in the target's index field before removal.
        val list = mutableListOf<Drawer>()
        drawers.forEach {
            if (it is PourDrawer) { list.add(it) }
            if (it is CompositeDrawer && it.clearPourDrawer()) {
                list.add(it)
            }
        }
        list.reversed().forEach {
            val index = drawers.indexOfFirst { value ->
                value.identifier == it.identifier
            }
            if (index != -1) {
                it.index = index
                drawers.removeAt(index)
            }
        }
        // With no children left, the union stays the empty RectF at 0,0, and the method then
        // returns true.
        measureFrame(RectF())
        return drawers.size == 0
    }

    fun updateTextDrawers() {
        drawers.forEach {
            // Only text drawers with placeholders re-resolve their string and size. The group then
            // calls measure(), not measureFrame.
            if (it is TextDrawer && it.hasPlaceholder) {
                it.updateString()
                it.measure()
            }
        }
        measure()
    }

    /**
     * Nested groups recurse. Every other child is analysed alone as a one-item list.
     */
    fun compositeAnalyze(info: PageInfo) {
        drawers.forEach {
            if (it is CompositeDrawer) {
                it.compositeAnalyze(info)
            } else {
                objectAnalyze(info, listOf(it))
            }
        }
    }

    /**
     * frameを更新
     */
    private fun measureFrame(original: RectF) {
        val originalRect = original.clone
        var newFrame = RectF()
        if (drawers.isNotEmpty()) {
            // Seeding with the first child's frame keeps the empty starting RectF from being part
            // of the union.
            newFrame = drawers[0].frame.clone
        }
        drawers.forEach {
            if (it is FrameDrawer) {
                // Extends by half the border width on each side, so a stroke centred on the frame
                // edge falls inside the group.
                val inset = -it.borderInfo.lineMaxWidth / 2
                val localFrame = it.frame.clone
                localFrame.inset(inset, inset)
                newFrame.union(localFrame)
            } else if (it is LineDrawer) {
                // 線の太さ分だけ枠を広げる
                val localFrame = it.frame.clone
                // Equal x means a vertical line, so it widens sideways. Otherwise it widens
                // vertically. This gives a zero-thickness line area, which RectF.union would
                // otherwise ignore. Example: lineWidthValue 2 adds 1 on each side.
                if (it.start.x == it.end.x) {
                    val inset = -it.borderInfo.lineWidthValue / 2
                    localFrame.inset(inset, 0f)
                    newFrame.union(localFrame)
                } else {
                    val inset = -it.borderInfo.lineWidthValue / 2
                    localFrame.inset(0f, inset)
                    newFrame.union(localFrame)
                }
            } else {
                newFrame.union(it.frame)
            }
        }
        // The union is stored first. The setter call on the next lines then sees equal old and new
        // sizes (ratio 1) and a localFrame matching the frame, so children stay where they are.
        super.frame = newFrame.clone
        localFrame = frame.clone
        frame = newFrame.clone
        // The inset uses original's left and top. Example: left 2, top 3 shrinks the frame by 2 on
        // each side and by 3 at top and bottom. An empty RectF leaves it unchanged.
        frame.inset(originalRect.left, originalRect.top)
        localFrame.inset(originalRect.left, originalRect.top)
        return
    }

    override var rotate: ObjectRotate
        get() = super.rotate
        set(r) {
            // A repeated value is ignored. Otherwise each child steps to the next rotation from
            // its own baseRotate, around this group's frame.
            if (r == rotate) { return }
            drawers.forEach {
                it.rotate(rotateNext(it.baseRotate), frame)
            }
            // Whatever r is, frame, realFrame and originalFrame each turn one Right step about
            // their own centres.
            var t = makeTransformCenter(ObjectRotate.Right, frame)
            t.mapRect(frame)

            t = makeTransformCenter(ObjectRotate.Right, realFrame)
            t.mapRect(realFrame)

            t = makeTransformCenter(ObjectRotate.Right, originalFrame)
            t.mapRect(originalFrame)

            super.baseRotate = r
        }

    /**
     * Each child rotates to the same target around the shared pivot. The group's frame, realFrame
     * and originalFrame then turn one Right step about the pivot's centre, and the target is
     * stored as baseRotate.
     */
    override fun rotate(rotate: ObjectRotate, parentFrame: RectF?) {
        if (baseRotate == rotate) { return }
        // Without a parent frame, the group's own frame is used as the pivot. Children
        // receive the same pivot.
        val parentFrameOfChild =  parentFrame ?: frame

        // 子供も傾けなきゃ
        drawers.forEach {
            it.rotate(rotate, parentFrameOfChild)
        }
        makeTransformCenter(ObjectRotate.Right, parentFrameOfChild).mapRect(super.frame)
        makeTransformCenter(ObjectRotate.Right, parentFrameOfChild).mapRect(realFrame)
        makeTransformCenter(ObjectRotate.Right, parentFrameOfChild).mapRect(originalFrame)

        super.baseRotate = rotate
    }

    /**
     * After the group's own update, each child receives the colour and is marked for redraw.
     */
    override fun updateColor(isFore: Boolean, color: Int) {
        super.updateColor(isFore, color)
        drawers.forEach {
            it.updateColor(isFore, color)
            it.needsDraw()
        }
    }
}
