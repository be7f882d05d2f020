/*
 * Holds a label object's rectangle, rotation, tape colours and border style, and draws its border
 * and selection handles on an Android Canvas. Both constructors fill frame first and then seed
 * realFrame and originalFrame from it; convert later uses originalFrame as its aspect-ratio
 * reference. rotate and the rotate property turn all three rectangles by the Right transform
 * together. encode writes the same keys the JSON constructor reads, but an identifier is never
 * read back: the constructor always makes a fresh UUID. draw and drawSelection share one Path
 * field and reset it before each use.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PointF
import android.graphics.RectF

import java.util.UUID

import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.colorToList
import jp.co.lorletia.android.tepra2.distance
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.getScale
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.jsonToColor
import jp.co.lorletia.android.tepra2.jsonToRect
import jp.co.lorletia.android.tepra2.makeTransform
import jp.co.lorletia.android.tepra2.makeTransformCenter
import jp.co.lorletia.android.tepra2.rectToList
import jp.co.lorletia.android.tepra2.setRotation

import kotlin.math.abs
import kotlin.math.sqrt

import org.json.JSONObject

/**
 * Open base for the drawer kinds named in DrawerTypeKey; subclasses override the open members, and
 * the defaults here accept everything or return None.
 */
open class Drawer: Operation {
    /**
     * Values stored under the DrawerType key; the base encode always writes Drawer.
     */
    object DrawerTypeKey {
        const val Text = "text"
        const val Composite = "composite"
        const val Barcode = "barcode"
        const val QRCode = "qrCode"
        const val Drawer = "drawer"
        const val SerialText = "serialText"
        const val Image = "image"
        const val Line = "line"
        const val Frame = "frame"
        const val Table = "table"
        const val Pour = "pour"
        const val OuterFrame = "outerFrame"
    }

    /**
     * JSON and map keys shared by the JSON constructor and encode, so a key renamed here changes
     * both reading and writing.
     */
    companion object DrawerKey {
        const val DrawerType = "type"
        const val Identifier = "identifier"
        const val IsaacIdentifier = "isaacIdentifier"
        const val Barcode = "barcode"
        const val BarcodeTypeKey = "barcodeType"
        const val BarcodeWidthKey = "barcodeWidth"
        const val QRCode = "qrCode"
        const val BarcodeCheckDisit = "barcodeCheckDisit"
        const val BarcodeHasText = "barcodeHasText"
        const val Frame = "frame"
        const val Clip = "clip"
        const val Vertical = "textVertical"
        const val Image = "image"
        const val Margin = "textMargin"
        const val ImageKind_2 = "imageKind"
        const val ImageBlock = "imageBlock"
        const val TableVertical = "TableVertical"
        const val TableRow = "TableRow"
        const val TableColumn = "TableColumn"
        const val TableCells = "TableCells"
        const val ImageMode = "imageMode"
        const val ImageThreshold = "imageThreshold"
        const val LineStart = "lineStart"
        const val LineEnd = "lineEnd"
        const val FrameTop = "frameTop"
        const val HoldAspect = "holdAspect"
        const val CompositeDrawers = "CompositeDrawers"
        const val Rotate = "Rotate"
        const val HasPlaceholder = "hasPlaceholder"
        const val ImageOffset = "imageOffset"
        const val SizePriority = "sizePriority"

        /**
         * Keys for the TapeInfo fields that the JSON constructor reads and encode writes.
         */
        object TapeInfoKey {
            const val ForegroundColor = "tapeForegroundColor"
            const val BackgroundColor = "tapeBackgroundColor"
            const val TapeFrame = "tapeTapeFrame"
            const val VerticalDirection = "tapeVertical"
        }
        object TextInfoKey{
            const val FontFace = "TIFontFace"
            const val Text = "TIText"
            const val FontName = "TIFontName"
            const val FontSize = "TIFontSize"
            const val Color = "TIColor"
            const val Italic = "TIItalic"
            const val Bold = "TIBold"
            const val Alignment = "TIAlignment"
            const val VerticalAlignment = "TIVerticalAlignment"
            const val LineBreakMode = "TILineBreak"
            const val FillMode = "TIFillMode"
        }
        /**
         * Keys for BorderInfo; LineThickness is read as an int and clamped to Standard when above
         * 2.
         */
        object BorderInfoKey {
            const val BorderType = "BIType"
            const val LineThickness = "BILineThickness"
            const val LineStyle = "BILineStyle"
            const val LineWidth = "BILineWidth"
            const val LineWidthValue = "BILineWidhValue"
        }
        object SerialInfoKey {
            const val Incremental = "SIIncremental"
            const val ZeroPadding = "SIIZeroPadding"
            const val NumberOfDigits = "SINumberOfDigits"
            const val InitialValue = "SIInitialValue"
            const val TextKanji = "SITextKanji"
            const val NumberOfRepeat = "SINumberOfRepeat"
        }
        object FrameImageKey {
            const val Identifier = "FIIdentifier"
            const val Left = "FILeft"
            const val Right = "FIRight"
            const val Center = "FICenter"
        }
        object TableInfoKey {
            const val Angle = "TIAngle"
            const val IsVertical = "TIIsVertical"
            const val HorizontalLineWidth = "TIHorizontalLineWidth"
            const val HorizontalLineStyle = "TIHorizontalLineStyle"
            const val VerticalLineWidth = "TIVerticalLineWidth"
            const val VerticalLineStyle = "TIVerticalLineStyle"
            const val FrameLineWidth = "TIFrameLineWidth"
            const val FrameLineStyle = "TIFrameLineStyle"
        }
        object PourInfo {
            const val TextDrawer = "TextDrawer"
            const val BarcodeDrawer = "BarcodeDrawer"
            const val QRCodeDrawer = "QRCodeDrawer"
            const val Attribute = "Attribute"
            const val ColumnNumber = "ColumnNumber"
        }
    }

    /**
     * Each constant grows in step with the digits in its name: value050 is twice value025, and
     * value100 is four times it.
     */
    object LineWidthValue {
        const val value025: Float = 0.70866144f
        const val value050: Float = 1.4173229f
        const val value075: Float = 2.1259842f
        const val value100: Float = 2.8346457f
        const val value125: Float = 3.5433070f
        const val value150: Float = 4.2519684f
        const val value175: Float = 4.96063f
        const val value200: Float = 5.6692915f
        const val value300: Float = 8.503937f
        const val value400: Float = 11.338583f
        const val value500: Float = 14.173228f
    }

    /**
     * Replaced in the first constructor by tapeInfo.copy(), so later colour changes go to that
     * object rather than the caller's.
     */
    var tapeInfo = TapeInfo()
    var borderInfo = BorderInfo()
    var isaacIdentifier: String = ""
    val density = 3f
    /**
     * The getter returns baseRotate; only the setter turns the frames, so code that assigns
     * baseRotate directly leaves the rectangles as they are.
     */
    open var rotate: ObjectRotate
        get() { return baseRotate }
        set(value) {
            // Any change of value, whatever the new value is, maps frame, realFrame and
            // originalFrame once through the Right transform centred on each rectangle itself.
            if (value != baseRotate) {
                baseRotate = value
                makeTransformCenter(ObjectRotate.Right, frame).mapRect(frame)
                makeTransformCenter(ObjectRotate.Right, realFrame).mapRect(realFrame)
                makeTransformCenter(ObjectRotate.Right, originalFrame).mapRect(originalFrame)
            }
        }
    open var frame = RectF()
    /**
     * The getter ignores the backing field and always builds a new rectangle from frame.
     */
    open var drawingFrame: RectF = RectF()
        get() {
            // For Left or Right the frame is rotated 90° about the origin, not its centre: (x,y)
            // becomes (-y,x), so frame (10,20,50,30) gives (-30,10,-20,50), with width and height
            // swapped.
            if (isRotate()) {
                val f = frame.clone
                val mat = Matrix()
                mat.postRotate(90f)
                mat.mapRect(f)
                return f
            }
            return frame.clone
        }
    /**
     * Written by the JSON constructor and encode, and passed to canvas.clipRect at the end of
     * draw.
     */
    var clip: RectF? = null
    open val canMove: Boolean
        get() { return true }

    open var verticalDirection: Boolean
        get() { return tapeInfo.verticalDirection }
        set(value) { tapeInfo.verticalDirection = value }

    /**
     * Reference rectangle for the aspect ratio in convert; it is scaled by scale and turned by
     * rotate, but is not moved by rotatePosition.
     */
    var originalFrame = RectF()
    var realFrame = RectF()
    var lastFrame = RectF()
    /**
     * drawSelection draws handles only while this is true.
     */
    var select = false
    open val selectFrame: RectF
        get() { return frame.clone }

    var textEditable = false
    var fontEditable = false
    var requestFrame: RectF? = null

    var topFrame = false

    var tapeTappedPoint = PointF()
    /**
     * Backing value for rotate; the JSON constructor, copy(drawer) and rotate() assign it
     * directly, which skips the frame transforms in the setter.
     */
    var baseRotate = ObjectRotate.Up
    private val cornerRadius = 10f
    private val baseFrame = RectF()

    /**
     * Shared by draw and drawSelection; each call rewinds or resets it before adding geometry.
     */
    private val path = Path()
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.SQUARE
    }
    /**
     * drawSelection overwrites the colour and style on every call, so the values set here are only
     * a starting point.
     */
    private val selectionPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.argb(204, 0, 0, 255)
    }

    open var tapeWidth: Int = 24
    var foregroundColor: Int = Color.BLACK
    var backgroundColor: Int = Color.WHITE

    /**
     * Stores tapeInfo.copy(), borderInfo.copy() and frame.clone rather than the passed objects; a
     * null identifier becomes an empty isaacIdentifier.
     */
    constructor(identifier: String? = null, tapeInfo: TapeInfo,
                frame: RectF, borderInfo: BorderInfo = BorderInfo(),
                clip: RectF? = null){
        this.isaacIdentifier = identifier ?: ""
        this.tapeInfo = tapeInfo.copy()
        this.frame = frame.clone
        this.borderInfo = borderInfo.copy()
        this.clip = clip
        realFrame = this.frame.clone
        originalFrame = this.frame.clone
    }
    /**
     * Missing keys fall back to org.json defaults: optInt gives 0, optBoolean gives false, and
     * optDouble gives NaN, so a missing line width leaves lineMaxWidth and lineWidthValue as NaN.
     */
    constructor(json: JSONObject): super() {
        val vertical = json.optBoolean(DrawerKey.TapeInfoKey.VerticalDirection)
        tapeInfo.verticalDirection = vertical
        json.optJSONArray(DrawerKey.TapeInfoKey.ForegroundColor)?.let {
            val color = jsonToColor(it)
            // A colour array that jsonToColor cannot parse leaves the default colour in place.
            color?.let { tapeInfo.foregroundColor = it }
        }

        json.optJSONArray(DrawerKey.TapeInfoKey.BackgroundColor)?.let {
            val color = jsonToColor(it)
            color?.let { tapeInfo.backgroundColor = it }
        }

        json.optJSONArray(DrawerKey.TapeInfoKey.TapeFrame)?.let {
            val frame = jsonToRect(it)
            frame?.let { tapeInfo.tapeFrame = it }
        }

        val borderType = json.optInt(DrawerKey.BorderInfoKey.BorderType)
        borderInfo.borderType = BorderType.fromInt(borderType)

        // Values above 2 fall back to the standard thickness
        val thickness = json.optInt(DrawerKey.BorderInfoKey.LineThickness)
        if (thickness > 2) {
            borderInfo.lineThickness = LineThickness.Standard
        } else {
            borderInfo.lineThickness = LineThickness.fromInt(thickness)
        }

        val style = json.optInt(DrawerKey.BorderInfoKey.LineStyle)
        borderInfo.lineStyle = LineStyle.fromInt(style)

        val width = json.optDouble(DrawerKey.BorderInfoKey.LineWidth)
        borderInfo.lineMaxWidth = width.toFloat()

        val widthVal = json.optDouble(DrawerKey.BorderInfoKey.LineWidthValue)
        borderInfo.lineWidthValue = widthVal.toFloat()

        json.optJSONArray(Clip)?.let {
            val frame = jsonToRect(it)
            frame?.let { clip = it }
        }

        topFrame = json.optBoolean(FrameTop, false)
        // A new UUID is made on every load, so the Identifier value written by encode is not read
        // back here.
        identifier = UUID.randomUUID().toString()
        isaacIdentifier = json.optString(IsaacIdentifier)
        json.optJSONArray(Frame)?.let {
            val frame = jsonToRect(it)
            // With no Frame key, frame stays an empty RectF.
            frame?.let { this.frame = it }
        }

        val rotate = json.optInt(Rotate)
        baseRotate = ObjectRotate.fromInt(rotate)

        // Must run after frame is read so that the reference rectangles match the loaded frame,
        // not the empty default.
        realFrame = this.frame.clone
        originalFrame = this.frame.clone
    }

    /**
     * Builds a new Drawer from the current fields, then copy(this) brings over identifier,
     * rotation, tap point and tape width; realFrame and originalFrame are then reset to the
     * current frame, not the source's own.
     */
    override fun copy(): Drawer {
        val op = Drawer(isaacIdentifier, tapeInfo, frame, borderInfo, clip)
        op.copy(this)
        op.realFrame = frame.clone
        op.originalFrame = frame.clone
        return op
    }

    /**
     * Assigns baseRotate from drawer.rotate without going through the setter, so this drawer's
     * frames are not rotated by the copy.
     */
    fun copy(drawer: Drawer) {
        identifier = drawer.identifier
        baseRotate = drawer.rotate
        tapeTappedPoint = drawer.tapeTappedPoint
        tapeWidth = drawer.tapeWidth
    }

    /**
     * Order matters: the canvas is saved, rotated by setRotation for drawingFrame and rotate, the
     * border path is stroked, and the canvas is restored.
     */
    open fun draw(
        canvas: Canvas, mode: DrawMode = DrawMode.Display,
        serialNumber: Int = 0, origin: PointF = PointF()
    ) {
        canvas.save()
        setRotation(canvas, drawingFrame, rotate)
        // With an isaacIdentifier the width is derived by lineWidth from lineMaxWidth and
        // thickness; otherwise lineWidthValue is used as it is.
        framePaint.strokeWidth = if (isaacIdentifier.isNotEmpty()) lineWidth(borderInfo) else borderInfo.lineWidthValue
        // Print output is always black, whatever the tape foreground colour.
        framePaint.color = if (mode == DrawMode.Print) {
            Color.BLACK
        } else {
            tapeInfo.foregroundColor
        }
        setLineStyle(framePaint, borderInfo.lineStyle, tapeInfo)
        path.rewind()
        val f = drawingFrame.toZeroPos
        // Only drawers without an isaacIdentifier pull the outline in by half the stroke width, so
        // the whole stroke stays inside the rectangle; e.g. stroke 4 insets each side by 2.
        val inset = if (isaacIdentifier.isEmpty()) framePaint.strokeWidth / 2 else 0f
        f.inset(inset, inset)
        when (borderInfo.borderType) {
            BorderType.Square -> {
                path.moveTo(f.left, f.top)
                path.lineTo(f.right, f.top)
                path.lineTo(f.right, f.bottom)
                path.lineTo(f.left, f.bottom)
                path.lineTo(f.left, f.top)
            }
            // The corner radius scales with the display density: density 2 gives a radius of 3.
            BorderType.Round -> {
                path.addRoundRect(
                    f, tapeInfo.displayDensity * 1.5f,
                    tapeInfo.displayDensity * 1.5f, Path.Direction.CCW
                )
            }
            // In vertical direction the bottom border lies on the left edge, and it is inset a
            // second time on top of the outline inset.
            BorderType.Bottom -> {
                if (verticalDirection) {
                    path.moveTo(f.left + inset, f.top)
                    path.lineTo(f.left + inset, f.bottom)
                } else {
                    path.moveTo(f.left, f.bottom - inset)
                    path.lineTo(f.right, f.bottom - inset)
                }
            }
            // In vertical direction the top border lies on the right edge.
            BorderType.Top -> {
                if (verticalDirection) {
                    path.moveTo(f.right - inset, f.top)
                    path.lineTo(f.right - inset, f.bottom)
                } else {
                    path.moveTo(f.left, f.top + inset)
                    path.lineTo(f.right, f.top + inset)
                }
            }
            BorderType.TopBottom -> {
                if (verticalDirection) {
                    path.moveTo(f.left + inset, f.top)
                    path.lineTo(f.left + inset, f.bottom)
                    path.moveTo(f.right - inset, f.top)
                    path.lineTo(f.right - inset, f.bottom)
                } else {
                    path.moveTo(f.left, f.top + inset)
                    path.lineTo(f.right, f.top + inset)
                    path.moveTo(f.left, f.bottom - inset)
                    path.lineTo(f.right, f.bottom - inset)
                }
            }
            else -> {}
        }
        canvas.drawPath(path, framePaint)
        canvas.restore()
        canvas.save()
        clip?.let {
            canvas.clipRect(it)
        }
        canvas.restore()
    }

    /**
     * Moves only frame through makeTransform for the given rotation and reference frame; realFrame
     * and originalFrame stay as they are.
     */
    open fun rotatePosition(rotate: ObjectRotate, frame: RectF) {
        val t = makeTransform(rotate, frame)
        t.mapRect(this.frame)
    }

    /**
     * Scales frame and originalFrame in place but not realFrame.
     */
    open fun scale(t: Matrix) {
        t.mapRect(frame)
        t.mapRect(originalFrame)
    }

    open fun measure() {

    }

    /**
     * A negative inset grows the hit area: 5 units normally, or 10×zoom when the zoomed frame is
     * under 30 on both sides, e.g. a 10×10 frame at zoom 2 grows by 20 on every side.
     */
    open fun frameContains(point: PointF, zoom: Float): Boolean {
        var inset = -5f
        if (frame.width() * zoom < 30f && frame.height() * zoom < 30f) {
            inset = - 10 * zoom
        }
        val f = frame.clone.apply { inset(inset, inset) }
        return f.contains(point.x, point.y)
    }

    /**
     * Plain hit test on frame with no tolerance; zoom is not used.
     */
    open fun contains(point: PointF, zoom: Float): Boolean {
        return frame.contains(point.x, point.y)
    }

    /**
     * Measures the distance from the point to the four corners (0–3), the four edge midpoints
     * (4–7) and the centre (8), and returns the nearest one within distance×displayDensity/zoom.
     */
    open fun contains(anchor: PointF, zoom: Float, distance: Float = 20f): AnchorPoint {
        val distances = MutableList(9){ Float.MAX_VALUE }
        distances[0] = PointF(frame.left, frame.top).distance(anchor)
        distances[1] = PointF(frame.right, frame.top).distance(anchor)
        distances[2] = PointF(frame.right, frame.bottom).distance(anchor)
        distances[3] = PointF(frame.left, frame.bottom).distance(anchor)
        distances[4] = PointF(frame.left, frame.centerY()).distance(anchor)
        distances[5] = PointF(frame.centerX(), frame.top).distance(anchor)
        distances[6] = PointF(frame.right, frame.centerY()).distance(anchor)
        distances[7] = PointF(frame.centerX(), frame.bottom).distance(anchor)
        // The centre distance is halved so that it wins over nearby handles on small frames;
        // because index 8 is never returned, a nearest centre gives None.
        distances[8] = PointF(frame.centerX(), frame.centerY()).distance(anchor) * 0.5f

        var min = Float.MAX_VALUE
        var anchorIndex = -1

        for ((i,x) in distances.withIndex()) {
            if (x < min) {
                min = x
                anchorIndex = i
            }
        }

        // Threshold in frame units: distance 20, density 2 and zoom 2 give 20.
        val d = distance * tapeInfo.displayDensity / zoom

        // anchorIndex stays -1 only when every distance is MAX_VALUE or NaN, which this check
        // turns into None.
        return if (min < d && anchorIndex >= 0 && anchorIndex <= 7) {
            AnchorPoint.fromInt(anchorIndex)
        } else {
            AnchorPoint.None
        }
    }

    open fun containsLine(anchor: PointF, zoom: Float): AnchorPoint {
        return AnchorPoint.None
    }

    open fun containsPersonal(anchor: PointF, zoom: Float): Pair<Int, Int> {
        return Pair(-1, -1)
    }

    open fun pointsDistance(pointA: PointF, pointB: PointF): Float {
        return sqrt((pointA.x - pointB.x) * (pointA.x - pointB.x)
                + (pointA.y - pointB.y) * (pointA.y - pointB.y))
    }

    /**
     * Draws eight square handles (four corners and four mid-edges) around selectFrame or frame,
     * but only while selected and not printing.
     */
    open fun drawSelection(
        canvas: Canvas,
        isPrint: Boolean = false,
        selectFrame: RectF? = null,
        hasMid: Boolean = true,
        removeTop: Boolean = false,
        removeLeft: Boolean = false
    ) {
        if (select && !isPrint) {
            val frame = selectFrame?.clone?: frame.clone

            canvas.save()

            // Dividing by the canvas scale keeps the handles the same size on screen: density 2
            // and scale 2 give an offset of 3.5, so each handle is 7 units wide.
            val contextRatio = getScale(canvas.matrix)

            val offset = tapeInfo.displayDensity * 7 / contextRatio / 2

            path.reset()
            path.moveTo(0f, 0f)
            path.lineTo(0f, 0f)
            //left top
            path.addRect(
                frame.left - offset,
                frame.top - offset,
                frame.left + offset,
                frame.top + offset,
                Path.Direction.CCW
            )
            //rightTop
            path.addRect(
                frame.right - offset,
                frame.top - offset,
                frame.right + offset,
                frame.top + offset,
                Path.Direction.CCW
            )
            //rightBottom
            path.addRect(
                frame.right - offset, frame.bottom - offset,
                frame.right + offset,
                frame.bottom + offset,
                Path.Direction.CCW
            )
            //leftBottom
            path.addRect(
                frame.left - offset,
                frame.bottom - offset,
                frame.left + offset,
                frame.bottom + offset,
                Path.Direction.CCW
            )

            if (hasMid) {
                // removeLeft drops both the left and the right mid handles, and removeTop drops
                // both the top and the bottom ones.
                if (!removeLeft) {
                    //leftMid
                    path.addRect(
                        frame.left - offset,
                        frame.centerY() - offset,
                        frame.left + offset,
                        frame.centerY() + offset,
                        Path.Direction.CCW
                    )
                    //rightMid
                    path.addRect(
                        frame.right - offset,
                        frame.centerY() - offset,
                        frame.right + offset,
                        frame.centerY() + offset,
                        Path.Direction.CCW
                    )
                }
                if (!removeTop) {
                    //midTop
                    path.addRect(
                        frame.centerX() - offset,
                        frame.top - offset,
                        frame.centerX() + offset,
                        frame.top + offset,
                        Path.Direction.CCW
                    )
                    //midBottom
                    path.addRect(
                        frame.centerX() - offset,
                        frame.bottom - offset,
                        frame.centerX() + offset,
                        frame.bottom + offset,
                        Path.Direction.CCW
                    )
                }
            }
            // The same path is filled white, then stroked grey, giving outlined handles; the
            // stroke width also follows the canvas scale.
            selectionPaint.strokeWidth = 1.5f * tapeInfo.displayDensity / contextRatio
            selectionPaint.color = Color.WHITE
            selectionPaint.style = Paint.Style.FILL

            canvas.drawPath(path, selectionPaint)

            selectionPaint.color = Color.argb(255, 82, 87, 103)
            selectionPaint.style = Paint.Style.STROKE
            canvas.drawPath(path, selectionPaint)

            canvas.restore()
        }
    }

    /**
     * Does nothing when the rotation is unchanged. Otherwise frame, realFrame and originalFrame
     * are all mapped by the Right transform centred on parentFrame, or on this frame when none is
     * given, and baseRotate is set directly so the setter's transform does not also run.
     */
    open fun rotate(rotate: ObjectRotate, parentFrame: RectF? = null) {
        if (baseRotate != rotate) {
            val parent = parentFrame?: frame
            baseRotate = rotate
            val f = frame.clone
            makeTransformCenter(ObjectRotate.Right, parent)
                .mapRect(f)
            // frame is replaced by a new rectangle, while realFrame and originalFrame are mapped
            // in place.
            frame = f.clone
            makeTransformCenter(ObjectRotate.Right, parent)
                .mapRect(realFrame)
            makeTransformCenter(ObjectRotate.Right, parent)
                .mapRect(originalFrame)
        }
    }

    /**
     * Turns a dragged rectangle into one that keeps originalFrame's aspect ratio, using the anchor
     * to decide which edges stay fixed; it returns the rectangle, the anchor and the base flag it
     * used, so later calls in the same drag can pass the flag back.
     */
    open fun convert(left: Float, top: Float, right: Float, bottom: Float, anchor: AnchorPoint, base: Boolean? = null): Triple<RectF, AnchorPoint, Boolean?> {
        val rect = RectF(left, top, right, bottom)
        // Rectangles that are too small or too large are rejected by returning the current frame
        // unchanged.
        if (checkMinimum(rect.width(), rect.height())) {
            return Triple(frame, anchor, base)
        }

        val ratio = originalFrame.width() / originalFrame.height()
        val newRatio = rect.width() / rect.height()

        val changeWidth = rect.height() * ratio
        val changeHeight = rect.width() / ratio

        val changeWidthNew = rect.height() * newRatio
        val changeHeightNew = rect.width() / newRatio

        // When no base flag is given, it is chosen by comparing how far each side is off from the
        // ratio, relative to originalFrame's width and height.
        val b = if (base != null) {
            base
        } else {
            abs(changeWidthNew - changeWidth) / originalFrame.width() * 1.0f < abs(changeHeightNew - changeHeight) / originalFrame.height()
        }

        when (anchor) {

            // Example with b false: originalFrame 100×50 (ratio 2) and rect (0,0,80,60) give width
            // 60×2=120, so the result is (-40,0,80,60), anchored at the bottom-right.
            AnchorPoint.topLeft -> {
                if (b) {
                    return Triple(RectF(rect.right - rect.width(), rect.bottom - changeHeight, rect.right, rect.bottom), anchor, b)
                } else {
                    return Triple(RectF(rect.right - changeWidth, rect.bottom - rect.height(), rect.right, rect.bottom), anchor, b)
                }
            }

            AnchorPoint.topRight -> {
                if (b) {
                    return Triple(RectF(rect.left, rect.bottom - changeHeight, rect.right, rect.bottom), anchor, b)
                } else {
                    return Triple(RectF(rect.left, rect.top, rect.left + changeWidth, rect.bottom), anchor, b)
                }
            }

            AnchorPoint.bottomRight -> {
                if (b) {
                    return Triple(RectF(rect.left, rect.top, rect.right, rect.top + changeHeight), anchor, b )
                } else {
                    return Triple(RectF(rect.left, rect.top,  rect.left + changeWidth, rect.bottom), anchor, b)
                }
            }

            AnchorPoint.bottomLeft -> {
                if (b) {
                    return Triple(RectF(rect.right - rect.width(), rect.top, rect.right, rect.top + changeHeight), anchor, b)
                } else {
                    return Triple(RectF(rect.right - changeWidth, rect.top, rect.right, rect.bottom), anchor, b)
                }
            }
            // Side handles keep the horizontal extent and set the height to width/ratio, centred:
            // rect (0,0,80,60) with ratio 2 gives (0,10,80,50).
            AnchorPoint.midLeft -> {
                return Triple(RectF(rect.left, rect.centerY() - changeHeight / 2, rect.right, rect.centerY() + changeHeight / 2), anchor, b)
            }

            // Top and bottom handles keep the vertical extent and set the width to height×ratio,
            // centred on the rectangle's centre.
            AnchorPoint.midTop -> {
                return Triple(RectF(rect.centerX() - changeWidth / 2, rect.top, rect.centerX() + changeWidth / 2, rect.bottom), anchor, b)
            }

            AnchorPoint.midRight -> {
                return Triple(RectF(rect.left, rect.centerY() - changeHeight / 2, rect.right, rect.centerY() + changeHeight / 2), anchor, b)
            }

            AnchorPoint.midBottom -> {
                return Triple(RectF(rect.centerX() - changeWidth / 2, rect.top, rect.centerX() + changeWidth / 2, rect.bottom), anchor, b)
            }

            // Without an anchor the rectangle is returned as given, with no aspect correction.
            AnchorPoint.None -> {
                return Triple(rect, anchor, b)
            }
        }
    }

    open fun needImpact(anchor: AnchorPoint): Boolean {
        return true
    }

    open fun judgePoints(anchor: AnchorPoint): List<Boolean> {
        return listOf(true, true,true,true,true,true,true, true,true,true)
    }

    open fun adsorptionHorizontal(point: PointF, anchor: AnchorPoint, disable: Boolean): Pair<PointF, AnchorPoint> {
        return Pair(point, AnchorPoint.None)
    }

    /**
     * Returns the edge or centre coordinate of frame that alignment code compares against.
     */
    open fun judgePoint(point: JudgePoint): Float {
        return when (point) {
            JudgePoint.Minx -> frame.left
            JudgePoint.Miny -> frame.top
            JudgePoint.Maxx -> frame.right
            JudgePoint.Maxy -> frame.bottom
            JudgePoint.Midx -> frame.left + frame.width() / 2
            JudgePoint.Midy -> frame.top + frame.height() / 2
        }
    }

    open fun valid(rect: RectF): Boolean {
        return true
    }

    /**
     * Changes only tapeInfo; draw reads the foreground colour from there.
     */
    open fun updateColor(isFore: Boolean, color: Int) {
        if (isFore) {
            tapeInfo.foregroundColor = color
        } else {
            tapeInfo.backgroundColor = color
        }
    }

    open fun needsDraw() {}

    open fun drawBackground() {

    }

    /**
     * Writes the keys the JSON constructor reads, plus DrawerType and Identifier; Clip is left out
     * when clip is null, so loading it back leaves clip null.
     */
    open fun encode(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map[DrawerType] = DrawerTypeKey.Drawer
        map[Identifier] = identifier
        map[IsaacIdentifier] = isaacIdentifier
        map[Rotate] = baseRotate.rawValue

        map[DrawerKey.TapeInfoKey.VerticalDirection] = tapeInfo.verticalDirection
        map[DrawerKey.TapeInfoKey.TapeFrame] = rectToList(tapeInfo.tapeFrame)
        map[DrawerKey.TapeInfoKey.ForegroundColor] = colorToList(tapeInfo.foregroundColor)
        map[DrawerKey.TapeInfoKey.BackgroundColor] = colorToList(tapeInfo.backgroundColor)

        map[Frame] = rectToList(frame)

        map[DrawerKey.BorderInfoKey.BorderType] = borderInfo.borderType.rawValue
        map[DrawerKey.BorderInfoKey.LineThickness] = borderInfo.lineThickness.rawValue
        map[DrawerKey.BorderInfoKey.LineStyle] = borderInfo.lineStyle.rawValue
        map[DrawerKey.BorderInfoKey.LineWidth] = borderInfo.lineMaxWidth
        map[DrawerKey.BorderInfoKey.LineWidthValue] = borderInfo.lineWidthValue

        clip?.let {
            map[Clip] = rectToList(it)
        }

        map[FrameTop] = topFrame
        return map
    }

    /**
     * Thin uses a third of lineMaxWidth, Bbold the whole of it, and any other thickness half; the
     * result is at least 0.5. E.g. max 6 gives 2 for Thin, 6 for Bbold and 3 otherwise.
     */
    fun lineWidth(info: BorderInfo): Float {
        val lineWidth = if (borderInfo.lineThickness == LineThickness.Thin) {
            borderInfo.lineMaxWidth / 3
        } else if (borderInfo.lineThickness == LineThickness.Bbold) {
            borderInfo.lineMaxWidth
        } else {
            borderInfo.lineMaxWidth / 2
        }
        return if (lineWidth < 0.5f) 0.5f else lineWidth
    }

    /**
     * Dash lengths are divided by the display density: DottedB at density 2 gives 1.5 on and 0.5
     * off.
     */
    fun setLineStyle(paint: Paint, style: LineStyle, tapeInfo: TapeInfo) {
        when (style) {
            LineStyle.DottedA -> {
                val strokeIntervals = floatArrayOf(
                    1f / tapeInfo.displayDensity,
                    1f / tapeInfo.displayDensity
                )
                paint.pathEffect = DashPathEffect(strokeIntervals, 0f)
            }
            LineStyle.DottedB -> {
                val strokeIntervals = floatArrayOf(
                    3f / tapeInfo.displayDensity,
                    1f / tapeInfo.displayDensity
                )
                paint.pathEffect = DashPathEffect(strokeIntervals, 0f)
            }
            LineStyle.DottedC -> {
                val strokeIntervals = floatArrayOf(
                    6f / tapeInfo.displayDensity,
                    2f / tapeInfo.displayDensity
                )
                paint.pathEffect = DashPathEffect(strokeIntervals, 0f)
            }
            else -> {
                // Styles without dashes get a fresh PathEffect, replacing any dash effect left on
                // the shared paint by an earlier call.
                paint.pathEffect = PathEffect()
            }
        }
    }

    /**
     * Returns true, meaning reject, when either side is below 7 or above 11338.583; convert then
     * keeps the current frame.
     */
    fun checkMinimum(width: Float, height: Float): Boolean {
        if (width < 7f || height < 7f) {
            return true
        } else if (width > 11338.583f || height > 11338.583f) {
            return true
        } else {
            return false
        }
    }

    /**
     * True for Left or Right, the rotations that make drawingFrame swap width and height.
     */
    fun isRotate(): Boolean {
        return rotate == ObjectRotate.Left || rotate == ObjectRotate.Right
    }
}
