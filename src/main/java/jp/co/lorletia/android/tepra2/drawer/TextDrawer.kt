/*
 * Lays out and paints one text object on the tape canvas, in horizontal or vertical writing.
 * Content and style live in textInfo; measureLocal reconciles font size with the frame, choosing a
 * branch from isHoldAspect, sizePriorityMode and the one-shot flags updateText, updatePointSize
 * and changeDirection, which it clears when done. The edit calls (updateString, updatePointSize,
 * scale, convert, the verticalDirection setter) set those flags or the frame, and draw runs
 * measureLocal again before painting. In Print mode emoji are rendered into an offscreen bitmap
 * that is dithered to black and drawn back, and the other glyphs are then drawn straight onto the
 * canvas. encode and the JSON constructor write and read the same keys.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF

import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.PourAttribute
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.fillPattern
import jp.co.lorletia.android.tepra2.fillPattern_180
import jp.co.lorletia.android.tepra2.fontManager
import jp.co.lorletia.android.tepra2.getScale
import jp.co.lorletia.android.tepra2.getScaleY
import jp.co.lorletia.android.tepra2.setRotation
import jp.co.lorletia.android.tepra2.jsonToColor
import jp.co.lorletia.android.tepra2.jsonToSize
import jp.co.lorletia.android.tepra2.tapeWidthDisplay
import jp.co.lorletia.android.tepra2.colorToList
import jp.co.lorletia.android.tepra2.sizeToList
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.common.fixedMark
import jp.co.lorletia.android.tepra2.common.StringNotEnterd
import jp.co.lorletia.android.tepra2.common.StringNotEnterdSelect
import jp.co.lorletia.android.tepra2.font.CharacterMap
import jp.co.lorletia.android.tepra2.font.Font
import jp.co.lorletia.android.tepra2.font.isEmojiCodePoint
import jp.co.lorletia.android.tepra2.font.numberOfCode
import jp.co.lorletia.android.tepra2.font.regularName
import jp.co.lorletia.tepraprint.sdk.TepraPrintBitmapBinarizer

import org.json.JSONObject

const val MinimumFontSize = 0.1f
/**
 * Upper bound for textInfo.fontSize; scale, convert and validateFontSize clamp to it.
 */
const val MaximumFontSize = 240f

/** Top Margin Ratio to Height */
const val topMarginRatio = 0f
/** Left Margin Ratio to Height */
const val leftMarginRatio = 0.1f
/** Minimum Left Margin PX */
const val minLeftMargin = 4f
/** Minimum Top Margin PX */
const val minTopMargin = 0f
/** Text Height : Font Size */
const val fontHeightRatio = 1f
/** Text Height Adjust Ratio */
const val heightAdjust = 1.2f

const val TextCharWrappingMode = false

open class TextDrawer : Drawer {

    /**
     * Set by the verticalDirection setter and cleared at the end of measureLocal. While set, the
     * hold-aspect path of measureLocal skips the edit refit and, unless sizePriorityMode holds,
     * adjusts the frame to the longest line in the new direction before refitting the font.
     */
    private var changeDirection = false
    var hidden = false
    /**
     * Font size from before a scale() call that had to cap at MaximumFontSize; only then is it
     * left non-null, and the next scale() call restores this size and re-measures instead of
     * applying its matrix.
     */
    private var originalPointSize: Float? = null
    private var updateFontSize = false
    /**
     * One-shot request to keep textInfo.fontSize and size the frame around it; set by
     * updatePointSize(), scale() and validateFontSize(), cleared at the end of measureLocal.
     */
    private var updatePointSize = false
    open var textInfo = TextInfo()
    /**
     * The width part is the inset fraction of the frame's extent across the text, capped at 4 in
     * inset(); the height part feeds an inset clamped to zero or below. The JSON constructor keeps
     * only the width.
     */
    var margin = SizeF(0f, 0f)
    var autoScale = true
    /**
     * When false and there is no placeholder, textInfo.fontSize is kept and measureLocal only
     * adjusts the frame for it; when true, font and frame are refitted to each other.
     */
    var holdAspect = true

    constructor(
            identifier: String? = null,
            tapeInfo: TapeInfo,
            frame: RectF,
            borderInfo: BorderInfo = BorderInfo(),
            clip: RectF? = null,
            textInfo: TextInfo,
            isVertical: Boolean,
            margin: SizeF = SizeF(0.1f, 0f),
            hasPlaceholder: Boolean = false,
            holdAspect: Boolean = true,
            isCopy: Boolean = false
    ) : super(identifier, tapeInfo, frame, borderInfo, clip) {
        // Copies the TextInfo so edits here don't change the caller's instance.
        this.textInfo = textInfo.copy()
        this.isVertical = isVertical
        this.margin = margin.clone
        this.opCode = OperationCode.String
        this.hasPlaceholder = hasPlaceholder
        textEditable = true
        fontEditable = true
        this.holdAspect = holdAspect
        // copy() passes isCopy so prepare() doesn't refit the font; copyMembers then brings over
        // the measured state.
        if (!isCopy) {
            prepare()
        }
    }

    constructor(json: JSONObject, row: Int = 0) : super(json) {
        tableRow = row
        textInfo.text = json.optString("TIText")
        var fontName = json.optString("TIFontName")
        if (fontName == "apricotJapanesefont") {
            fontName = "APJapanesefont"
        }
        textInfo.fontName = fontName
        // A stored 0 leaves the default font size of 10.
        json.optDouble("TIFontSize").let {
            if (it != 0.0) textInfo.fontSize = it.toFloat()
        }
        textInfo.alignment = NSTextAlignment.fromInt(json.optInt("TIAlignment"))
        // getInt throws when the key is absent or not an int; the empty catch keeps the default
        // Center.
        try {
            textInfo.verticalAlignment =
                    VerticalAlignment.fromInt(json.getInt("TIVerticalAlignment")) // 上下位置
        } catch (e: Exception) {
        }
        // Any exception from the lookup keeps lineBreakMode at its default.
        try {
            textInfo.lineBreakMode =
                    NSLineBreakMode.fromInt(json.optInt("TILineBreak"))    // 折り返し
        } catch (e: Exception) {
        }

        // The colour changes only when the array is present and jsonToColor yields a value.
        json.optJSONArray("TIColor")?.let { jsonToColor(it) }?.let {
            textInfo.color = it
        }
        textInfo.fillMode = FillMode.fromInt(json.optInt("TIFillMode"))
        textInfo.fontFace = FontFace.fromInt(json.optInt("TIFontFace"))
        textInfo.isBold = json.optBoolean("TIBold")
        textInfo.isItalic = json.optBoolean("TIItalic")
        isVertical = json.optBoolean("textVertical")
        // Only the stored width is used; the height part of margin is forced to 0.
        json.optJSONArray("textMargin")?.let { jsonToSize(it) }?.let { margin = SizeF(it.width, 0f) }
        hasPlaceholder = json.optBoolean("hasPlaceholder")
        holdAspect = json.optBoolean("holdAspect")
        sizePriorityMode = json.optBoolean("sizePriority")
        textEditable = true
        fontEditable = true

        // paint is primed with the stored size before measureLocal; a placeholder also requests a
        // refit of the font to the stored frame.
        paint.textSize = textInfo.fontSize
        if (hasPlaceholder) {
            updateText = true
        }
        measureLocal()
    }

    var isVertical = false

    /**
     * A placeholder forces the hold-aspect sizing path even when holdAspect is false.
     */
    val isHoldAspect: Boolean
        get() = holdAspect || hasPlaceholder

    var text: String
        get() = textInfo.text
        set(t) {
            // lines reflects the text currently drawn, placeholder or wrapText included; if the
            // new text splits into a different list of lines, sizePriorityMode is dropped so the
            // next measure refits.
            if (t.lines() != lines) {
                sizePriorityMode = false
            }
            textInfo.text = t
        }

    /**
     * Looks up textInfo.fontName first; if that fails it falls back to the preferred serif or sans
     * font chosen by this drawer's fontFace and writes that font's name back into
     * textInfo.fontName, so later lookups hit by name. Null when no repository is present.
     */
    val font: Font?
        get() {
            val fontRepository = fontManager.fontRepository

            return fontRepository?.query(textInfo.fontName)
                    ?: (when (fontFace) {
                        FontFace.Serif -> fontRepository?.preferredSerifFont
                        FontFace.SansSerif -> fontRepository?.preferredSansFont
                    })?.apply { textInfo.fontName = name }
        }

    var isBold: Boolean
        get() {
            return textInfo.isBold
        }
        set(b) {
            // regularName's three results replace name, bold and italic together, keeping the font
            // name and flags in step; the isItalic setter does the same.
            val (n, isb, isi) = regularName(textInfo.fontName, b, textInfo.isItalic)
            textInfo.fontName = n
            textInfo.isBold = isb
            textInfo.isItalic = isi
        }
    var isItalic: Boolean
        get() {
            return textInfo.isItalic
        }
        set(i) {
            val (n, isb, isi) = regularName(textInfo.fontName, textInfo.isBold, i)
            textInfo.fontName = n
            textInfo.isBold = isb
            textInfo.isItalic = isi
        }

    var path = Path()
    /**
     * drawingFrame minus the insets from inset(): the area the font is fitted into, rebuilt at the
     * start of each measureLocal.
     */
    private var frameRect = RectF()
    private var lastText = ""
    private var printMode = DrawMode.Display
    /**
     * Colour for placeholder text, used in place of the tape foreground.
     */
    private val placeColor = Color.parseColor("#FFA0A0A0")
    /**
     * When non-empty it is drawn instead of textInfo.text; both font-fitting helpers reset it to
     * empty.
     */
    private var wrapText = ""
    private val fontMetrics: Paint.FontMetrics
        get() = paint.fontMetrics

    /**
     * Working Paint for drawing and measuring. measureTextLine and the fitting loops overwrite its
     * textSize as they go, so after any measurement it holds the last size tried until
     * measureLocal sets it back.
     */
    private var paint = Paint().apply { isAntiAlias = true }
    private var patternPaint = Paint().apply { isAntiAlias = true }
    var textPaint = Paint().apply { isAntiAlias = true }
    private var testPaint = Paint().apply { color = Color.RED; style = Paint.Style.STROKE }
    /**
     * Takes paint's size, alignment, colour and typeface before each line and draws the emoji
     * glyphs in the split passes.
     */
    private var emojiPaint = Paint().apply { isAntiAlias = true }
    /**
     * Line pitch as a multiple of font size. Two lines at size 10 stack to 10 + 10 × 1.25 = 22.5.
     */
    private val fixedTextRatio = 1.25f
    /**
     * Also picks the fallback font in the font getter when textInfo.fontName is not found.
     */
    var fontFace: FontFace = FontFace.SansSerif  // プロパティのある文字演算のベースフォント情報

    /**
     * When true, textData shows a placeholder string instead of the text, draw skips Print mode,
     * the minimum fitted size becomes 2 and isHoldAspect is forced.
     */
    var hasPlaceholder = false
    /**
     * Non-zero when the text sits in a table row: inset() then derives one margin from the tape
     * width divided by this value, and free-size measuring no longer enlarges the frame for text
     * changes.
     */
    var tableRow = 0
    /**
     * While true and no point-size update is pending, the hold-aspect path of measureLocal leaves
     * frame and font alone. It is set after a point-size-only edit and cleared when the line
     * structure changes, when the frame is too small after a direction change, and in the
     * hold-aspect part of convert.
     */
    var sizePriorityMode = false

    /**
     * holdAspect is passed as true only for the constructor; copyMembers overwrites it with this
     * drawer's value.
     */
    override fun copy(): TextDrawer {
        return TextDrawer(
                isaacIdentifier,
                tapeInfo,
                frame,
                borderInfo,
                clip,
                textInfo,
                isVertical,
                margin,
                hasPlaceholder,
                true,
                true
        ).also {
            copyMembers(it)
        }
    }

    /**
     * Base-class state moves through op.copy(this); the assignments after it carry TextDrawer's
     * own state. paint is handed over as the same object, so the copy and this drawer share one
     * Paint.
     */
    open fun copyMembers(op: TextDrawer) {
        op.copy(this)
        op.autoScale = autoScale
        op.originalFrame = originalFrame.clone
        op.lastText = lastText
        op.frameRect = frameRect.clone
        op.holdAspect = holdAspect
        op.textEditable = textEditable
        op.paint = paint
        op.wrapText = wrapText
        op.originalPointSize = originalPointSize
        op.sizePriorityMode = sizePriorityMode
        op.tableRow = tableRow
    }

    // 描画
    override fun draw(
            canvas: Canvas,
            mode: DrawMode,
            serialNumber: Int,
            origin: PointF
    ) {
        // Hidden drawers paint nothing, and placeholders never reach the printed output.
        if (hidden) return
        if (mode == DrawMode.Print && hasPlaceholder) return
        canvas.save()
        printMode = mode
        // The base drawing runs before this method's rotation is applied.
        super.draw(canvas, mode, serialNumber, origin)
        // Applies any pending edit flags so paint.textSize matches textInfo before painting.
        measureLocal()
        // setRotation turns the canvas about drawingFrame; the text is then laid out in
        // stringRect, drawingFrame as returned by toZeroPos.
        val rotateRect =
            drawingFrame
        val stringRect = drawingFrame.toZeroPos

        setRotation(canvas, rotateRect, rotate)

        if (isVertical) {
            // In Print mode emoji go through a bitmap at device resolution: its size is the frame
            // times the canvas scale s, e.g. a 100 × 20 frame at s = 3 gives 300 × 60 pixels. The
            // bitmap is dithered to black, stretched back over drawingFrame, and the remaining
            // glyphs are then drawn directly in the Text pass. A frame that rounds to zero pixels
            // on either side skips both passes.
            if (mode == DrawMode.Print) {
                val s = if (mode != DrawMode.Display) {
                    if (isRotate()) {
                        getScale(canvas.matrix)
                    } else {
                        getScaleY(canvas.matrix)
                    }
                } else {
                    tapeInfo.displayDensity
                }

                val bw = (drawingFrame.width() * s).toInt()
                val bh = (drawingFrame.height() * s).toInt()
                if (bw > 0 && bh > 0) {
                    val image = Bitmap.createBitmap(
                            bw,
                            bh,
                            Bitmap.Config.ARGB_8888
                    )
                    val textCanvas = Canvas(image)
                    textCanvas.scale(s, s)
                    drawVertical(textCanvas, stringRect, TextDrawMode.Emoji)
                    val textImg = TepraPrintBitmapBinarizer.convertByDither(
                            image,
                            image.width,
                            image.height,
                            Color.BLACK
                    )
                    canvas.drawBitmap(textImg, null, drawingFrame.toZeroPos, paint)
                    drawVertical(canvas, stringRect, TextDrawMode.Text)
                }
            } else {
                // On screen a single pass draws text and emoji together.
                drawVertical(canvas, stringRect)
            }
        } else {
            // Same two-pass print path as the vertical case; here getScaleY is used when rotated
            // and getScale otherwise, the reverse of the vertical choice.
            if (mode == DrawMode.Print) {
                val s = if (mode != DrawMode.Display) {
                    if (isRotate()) {
                        getScaleY(canvas.matrix)
                    } else {
                        getScale(canvas.matrix)
                    }
                } else {
                    tapeInfo.displayDensity
                }
                val bw = (drawingFrame.width() * s).toInt()
                val bh = (drawingFrame.height() * s).toInt()
                if (bw > 0 && bh > 0) {
                    val image = Bitmap.createBitmap(
                            bw,
                            bh,
                            Bitmap.Config.ARGB_8888
                    )
                    val textCanvas = Canvas(image)
                    textCanvas.scale(s, s)
                    drawHorizontal(textCanvas, stringRect, TextDrawMode.Emoji)
                    val textImg = TepraPrintBitmapBinarizer.convertByDither(
                            image,
                            image.width,
                            image.height,
                            Color.BLACK
                    )
                    canvas.drawBitmap(textImg, null, drawingFrame.toZeroPos, paint)
                    drawHorizontal(canvas, stringRect, TextDrawMode.Text)
                }
            } else {
                drawHorizontal(canvas, stringRect)
            }
        }

        // The mark is drawn after restoring, so it is not rotated with the text; only free-size
        // drawers get it, and drawAttributeMark draws only in Display mode.
        canvas.restore()
        canvas.save()
        if (!holdAspect) drawAttributeMark(canvas, mode, fixedMark)
        canvas.restore()
    }

    // サイズ算出
    override fun measure() {
        measureLocal()
    }

    /**
     * Per-line shrink factor for fitted font sizes: 1 line gives 1, 3 lines give 0.9. measureLocal
     * multiplies fitted sizes by it and divides it back out when stacking lines.
     */
    private val lineRatio: Float
        get() {
            return -0.05f * (lines.size - 1) + 1
        }

    /**
     * Reconciles textInfo.fontSize and frame according to orientation, isHoldAspect,
     * sizePriorityMode and the pending flags, then clears changeDirection, updateText and
     * updatePointSize. Hold-aspect edits resize frame and record originalFrame and realFrame;
     * free-size edits either reject a point size that no longer fits or enlarge frame for new
     * text.
     */
    private fun measureLocal() {
        // inset() returns (top, left), while RectF.inset takes the horizontal amount first, hence
        // the swapped order.
        val (topInset, leftInset) = inset()
        frameRect = drawingFrame.clone.apply {
            inset(
                    leftInset,
                    topInset
            )
        }

        // The typeface follows the current font on each run, so the font getter's fallback can
        // also rename textInfo.fontName here.
        paint.typeface = font?.typeface
        val lRatio = lineRatio
        if (isVertical) {
            // Vertical, hold-aspect: refit unless sizePriorityMode is on and no point-size update
            // is pending.
            if (isHoldAspect && (!sizePriorityMode || updatePointSize)) {
                if ((updatePointSize || updateText) && !changeDirection) {
                    // The loop body runs twice because inset() reads drawingFrame: the second pass
                    // uses insets recomputed from the frame the first pass produced. updateRatio
                    // pads the column length by 20% after a point-size edit.
                    var updateRatio = if (updatePointSize) 1.2f else 1f
                    for (index in 0..1) {
                        val (topInset, leftInset) = inset()
                        // For text edits the size comes from the frame width shared between
                        // columns: width 60 with 2 lines gives 30 × 0.95 = 28.5, never below
                        // textMinimumFontSize.
                        if (updateText && !updatePointSize) {
                            textInfo.fontSize = Math.max(
                                    heightForLine(frameRect.width()) * lRatio,
                                    textMinimumFontSize
                            )
                        }
                        paint.textSize = textInfo.fontSize
                        // cw is the longest column, measured at textInfo.fontSize.
                        val cw = lines.foldIndexed(0f) { i, w, _ ->
                            val measured = measureVerticalStringLength(i)
                            if (w < measured) measured else w
                        }
                        // Rotated, the column length lies along x and the stack of columns along
                        // y; dividing by lRatio undoes the per-line shrink, so each column takes
                        // textSize / lRatio.
                        if (isRotate()) {
                            frame.apply {
                                right = left + (cw * updateRatio) + (2 * topInset)
                                bottom = top + (paint.textSize / lRatio * lines.size) + (2 * leftInset)
                            }
                        } else {
                            frame.apply {
                                bottom = top + (cw * updateRatio) + (2 * topInset)
                                right = left + (paint.textSize / lRatio * lines.size) + (2 * topInset)
                            }
                        }
                        // Snapshots of the new frame; convert takes its aspect ratio from
                        // originalFrame.
                        originalFrame = frame.clone
                        realFrame = frame.clone
                    }
                    // A text edit then refits the font to the inset frame, divided by 1.2, and
                    // resets only the column-length side to the longest column. A point-size edit
                    // alone switches sizePriorityMode on so later measures keep this layout.
                    if (updateText) {
                        frameRect = drawingFrame.clone.apply { inset(leftInset, topInset) }
                        paint.textSize = fontPointDirectionVertical(frameRect, frameRect.width() * 1f, 1.2f)
                        textInfo.fontSize = paint.textSize
                        val cw = lines.foldIndexed(0f) { i, w, _ ->
                            val measured = measureVerticalStringLength(i)
                            if (w < measured) measured else w
                        }
                        if (isRotate()) {
                            frame.right = frame.left + cw + (2 * topInset)
                        } else {
                            frame.bottom = frame.top + cw + (2 * leftInset)
                        }
                        originalFrame = frame.clone
                        realFrame = frame.clone
                    } else {
                        sizePriorityMode = true
                    }
                } else if (!sizePriorityMode || updateFontSize) {
                    if (changeDirection && isRotate()) {
                        // 回転時
                        val cw = lines.foldIndexed(0f) { i, w, _ ->
                            val measured = measureVerticalStringLength(i)
                            if (w < measured) measured else w
                        }
                        if (drawingFrame.width() < cw) frame.right =
                                frame.left + cw + (2 * topInset)
                    } else if (changeDirection) {
                        val cw = lines.foldIndexed(0f) { i, w, _ ->
                            val measured = measureVerticalStringLength(i)
                            if (w < measured) measured else w
                        }
                        if (drawingFrame.height() < cw) frame.bottom =
                                frame.top + cw + (2 * topInset)
                    }
                    paint.textSize = fontPointDirectionVertical(
                            drawingFrame,
                            drawingFrame.width() * 1f
                    )
                    textInfo.fontSize = paint.textSize
                    frameRect = drawingFrame.clone
                }
            } else {
                // Free-size vertical: a requested point size is tried; if the longest column
                // exceeds the frame height, or the stacked columns (size + size × 1.25 per extra
                // column) exceed the width minus side insets, the previous paint size is restored.
                if (updatePointSize) {
                    val size = paint.textSize
                    paint.textSize = textInfo.fontSize
                    val cw = measureTextLine(textInfo.fontSize)
                    val h = frame.width() - (2 * leftInset)
                    val textWidth =
                            paint.textSize + paint.textSize * fixedTextRatio * (lines.size - 1)
                    if ((frame.height() < cw) || (h < textWidth)) {
                        paint.textSize = size
                        textInfo.fontSize = Math.max(size, textMinimumFontSize)
                    }
                } else {
                    // New text in a top-level free-size drawer enlarges the frame: when either
                    // side falls short, both sides are set to the measured need, the longest
                    // column plus twice the left inset and the column stack.
                    if (!holdAspect && tableRow == 0 && updateText) {
                        val rect = drawingFrame
                        var cw = measureTextLine(textInfo.fontSize)
                        val h = paint.textSize + paint.textSize * fixedTextRatio * (lines.size - 1)
                        cw += (2 * leftInset)

                        if ((rect.height() < cw) || (rect.width() < h)) {
                            if (isRotate()) {
                                frame.right = frame.left + cw
                                frame.bottom = frame.top + h
                            } else {
                                frame.bottom = frame.top + cw
                                frame.right = frame.left + h
                            }
                        }
                    }
                    // Measuring above changed paint.textSize, so it is set back to the stored
                    // size.
                    paint.textSize = textInfo.fontSize
                }
            }
        } else {
            // Horizontal, hold-aspect: the same cases as the vertical branch with the axes
            // exchanged.
            if (isHoldAspect && (!sizePriorityMode || updatePointSize)) {
                if ((updatePointSize || updateText) && !changeDirection) {
                    val updateRatio = if (updatePointSize) 1.2f else 1f
                    for (index in 0..1) {
                        val (topInset, leftInset) = inset()
                        // Text edits size each line from the frame height: height 40 with 2 lines
                        // gives 20 × 0.95 = 19.
                        if (updateText && !updatePointSize) {
                            textInfo.fontSize = Math.max(
                                    heightForLine(frameRect.height()) * lRatio,
                                    textMinimumFontSize
                            )
                        }
                        paint.textSize = textInfo.fontSize
                        val cw = measureTextLine(textInfo.fontSize)
                        // Rotated frames put the line length on y and the line stack on x;
                        // unrotated frames the reverse, with the stack padded by 20% after a
                        // point-size edit.
                        if (isRotate()) {
                            frame.apply {
                                bottom = top + cw + (2 * leftInset)
                                right = left + ((paint.textSize * updateRatio) / lRatio * lines.size) + (2 * topInset)
                            }
                        } else {
                            frame.apply {
                                right = left + cw + (2 * leftInset)
                                bottom = top + ((paint.textSize * updateRatio) / lRatio * lines.size) + (2 * topInset)
                            }
                        }
                        originalFrame = frame.clone
                        realFrame = frame.clone
                    }
                    // A text edit refits the font to the inset frame, divided by 1.2, and sets the
                    // length side to the longest line; a point-size edit alone turns on
                    // sizePriorityMode.
                    if (updateText) {
                        frameRect = drawingFrame.clone.apply { inset(leftInset, topInset) }
                        paint.textSize = fontPointDirectionHorizontal(frameRect, frameRect.height() * 1f, 1.2f)
                        textInfo.fontSize = paint.textSize
                        val cw = measureTextLine(textInfo.fontSize)
                        if (isRotate()) {
                            frame.bottom = frame.top + cw + (2 * topInset)
                        } else {
                            frame.right = frame.left + cw + (2 * leftInset)
                        }
                        originalFrame = frame.clone
                        realFrame = frame.clone
                    } else {
                        sizePriorityMode = true
                    }
                } else if (!sizePriorityMode || updateFontSize) {
                    // After a direction change a frame wider than the longest line is shrunk to
                    // it; then the font is fitted to the whole drawingFrame height.
                    val cw = measureTextLine(paint.textSize)
                    if (frame.width() > cw && changeDirection) {
                        frame.right = frame.left + cw + (2 * leftInset)
                    }
                    paint.textSize = fontPointDirectionHorizontal(
                            drawingFrame,
                            drawingFrame.height() * 1f
                    )
                    textInfo.fontSize = paint.textSize
                    frameRect = drawingFrame.clone
                }
            } else {
                // Free-size horizontal: a requested point size is rejected, restoring the previous
                // paint size, when the longest line is wider than the frame or the line stack is
                // taller than the frame minus top and bottom insets. Size 10 with 3 lines needs 10
                // + 10 × 1.25 × 2 = 35.
                if (updatePointSize) {
                    val size = paint.textSize
                    paint.textSize = textInfo.fontSize
                    val cw = measureTextLine(textInfo.fontSize)
                    val h = frame.height() - (2 * topInset)
                    val textHeight =
                            paint.textSize + paint.textSize * fixedTextRatio * (lines.size - 1)
                    if ((frame.width() < cw) || (h < textHeight)) {
                        paint.textSize = size
                        textInfo.fontSize = Math.max(size, textMinimumFontSize)
                    }
                } else {
                    // As in the vertical case, new text enlarges a top-level free-size frame to
                    // the longest line plus side insets and the line stack, setting both sides
                    // when either is short.
                    if (!holdAspect && tableRow == 0 && updateText) {
                        val rect = drawingFrame
                        var cw = measureTextLine(textInfo.fontSize)
                        val h = paint.textSize + paint.textSize * fixedTextRatio * (lines.size - 1)
                        cw += (2 * leftInset)

                        if ((rect.width() < cw) || (rect.height() < h)) {
                            if (isRotate()) {
                                frame.bottom = frame.top + cw
                                frame.right = frame.left + h
                            } else {
                                frame.right = frame.left + cw
                                frame.bottom = frame.top + h
                            }
                        }
                    }
                    paint.textSize = textInfo.fontSize
                }
            }
        }
        // The one-shot flags are consumed here, so each edit request affects a single measure.
        changeDirection = false
        updateText = false
        updatePointSize = false
    }

    /**
     * Keys match those read by the JSON constructor; textMargin is written in full although
     * reading keeps only its width.
     */
    override fun encode(): MutableMap<String, Any> {
        return super.encode().apply {
            put("type", "text")
            put("TIText", textInfo.text)
            put("TIFontName", textInfo.fontName)
            put("TIFontSize", textInfo.fontSize)
            put("TIAlignment", textInfo.alignment.rawValue)
            put("TIVerticalAlignment", textInfo.verticalAlignment.rawValue)        // 上下位置
            put("TILineBreak", textInfo.lineBreakMode.rawValue)        // 折り返し
            put("TIColor", colorToList(textInfo.color))
            put("TIFillMode", textInfo.fillMode.rawValue)
            put("TIFontFace", textInfo.fontFace.rawValue)
            put("TIBold", textInfo.isBold)
            put("TIItalic", textInfo.isItalic)

            put("textVertical", isVertical)
            put("textMargin", sizeToList(margin))
            put("hasPlaceholder", hasPlaceholder)
            put("holdAspect", holdAspect)
            put("sizePriority", sizePriorityMode)
        }
    }

    // スケール時計算
    override fun scale(t: Matrix) {
        // Applies a resize matrix. Normally frame and originalFrame are mapped, the old size is
        // kept in originalPointSize and the font is scaled by the matrix radius (10 at 2× becomes
        // 20), then measured as a text edit. A size above 2 × topInset + 240 shrinks the frame by
        // the overflow ratio and caps the font: with topInset 0, size 300 gives ratio 0.8. In that
        // case originalPointSize stays set and the next call restores it instead of scaling.
        originalPointSize?.let {
            updatePointSize = true
            textInfo.fontSize = it
            measure()
            originalPointSize = null
        } ?: run {
            frame = frame.clone.also { t.mapRect(it) }
            t.mapRect(originalFrame)
            originalPointSize = textInfo.fontSize
            updateText = true
            textInfo.fontSize = Math.max(t.mapRadius(textInfo.fontSize), 0.1f)
            if (textInfo.fontSize <= 0.1f) {
                validateFontSize(true, true)
            }
            measure()
            if (textInfo.fontSize > inset().first * 2f + MaximumFontSize) {
                val ratio = (inset().first * 2f + MaximumFontSize) / textInfo.fontSize
                val m = Matrix()
                m.postScale(ratio, ratio)
                m.mapRect(frame)
                m.mapRect(originalFrame)
                textInfo.fontSize = MaximumFontSize
                measure()
            } else {
                originalPointSize = null
            }
        }
    }

    // テキスト角度変換時計算
    override var verticalDirection: Boolean
        get() = tapeInfo.verticalDirection
        set(value) {
            // Toggles isVertical whatever value is passed, swaps originalFrame's sides and marks a
            // direction change plus text edit for the next measureLocal. If the frame side checked
            // below (width for vertical, height for horizontal) is shorter than the longest line
            // measured in the new direction, sizePriorityMode is dropped so the font gets
            // refitted.
            isVertical = !isVertical
            tapeInfo.verticalDirection = value
            frameRect = RectF()
            swapOriginalSize()
            changeDirection = true
            updateString()
            val sz = measureTextLine(paint.textSize)

            if (isVertical) {
                if (frame.width() < sz) {
                    sizePriorityMode = false
                }
            } else {
                if (frame.height() < sz) {
                    sizePriorityMode = false
                }
            }
        }

    /**
     * Adjusts a proposed resize rectangle for the given anchor and returns it with the anchor and
     * the axis choice. Free-size drawers only get the rect widened to hold the text; hold-aspect
     * drawers keep originalFrame's aspect ratio and may also rework the font size.
     */
    override fun convert(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            anchor: AnchorPoint,
            base: Boolean?
    ): Triple<RectF, AnchorPoint, Boolean?> {
        val rect = RectF(left, top, right, bottom)
        val (topInset, leftInset) = inset()
        // Free-size minimum: longest line plus side insets by 0.95 × 1.25 × size for the first
        // line plus 1.25 × size per extra line plus top and bottom insets; size 10 with one line
        // gives 11.875 + 2 × top inset. Vertical text swaps the pair.
        if (!isHoldAspect) {
            var sz = drawingFrame.let {
                measureTextLine(textInfo.fontSize).let {
                    it + 2 * leftInset
                } to (paint.textSize * fixedTextRatio * 0.95f +
                        (paint.textSize * fixedTextRatio * (lines.size - 1))).let {
                    it + 2 * topInset
                }
            }
            if (isVertical) {
                sz = sz.second to sz.first
            }
            paint.textSize.let {
                if ((rect.width() > sz.first) && (rect.height() > sz.second)) {
                    // そのまま
                } else {
                    // For left-side anchors the right edge stays and the left edge moves out;
                    // otherwise the left edge stays. Top anchors likewise keep the bottom edge.
                    if (rect.width() < sz.first) {
                        if (anchor == AnchorPoint.topLeft || anchor == AnchorPoint.midLeft || anchor == AnchorPoint.bottomLeft) {
                            rect.left = rect.right - sz.first
                        } else {
                            rect.right = rect.left + sz.first
                        }
                    }
                    if (rect.height() < sz.second) {
                        if (anchor == AnchorPoint.topLeft || anchor == AnchorPoint.midTop || anchor == AnchorPoint.topRight) {
                            rect.top = rect.bottom - sz.second
                        } else {
                            rect.bottom = rect.top + sz.second
                        }
                    }

                }
            }
            return Triple(rect, anchor, base)
        }
        sizePriorityMode = false
        // Rects under 1 unit on either side are refused by returning the current frame.
        return if (rect.width() < 1f || rect.height() < 1f) {
            Triple(frame, anchor, base)
        } else {
            // proportional means width follows the rect and height is derived from it; base, when
            // given, fixes that choice. With originalFrame 100 × 20 (aspect 5) and rect 120 × 30,
            // proportional gives height 24, otherwise width 30 × 5 = 150.
            val aspect = (originalFrame.let { it.width() / it.height() })
            val newAspect = rect.width() / rect.height()

            var width = rect.height() * aspect
            var height = rect.width() / aspect
            var newWidth = rect.height() * newAspect
            var newHeight = rect.width() / newAspect
            val proportional = base ?: ((Math.abs(newWidth - width) / this.originalFrame.width() * 1f) <
                    (Math.abs(newHeight - height) / this.originalFrame.height()))
            // Corner anchors take one side from the rect and derive the other, pinning the edges
            // away from the anchor; mid anchors take one axis from the rect and centre the derived
            // size on the other. None returns the rect unchanged.
            val newRect = when (anchor) {
                AnchorPoint.topLeft -> if (proportional) {
                    RectF(rect.right - rect.width(), rect.bottom - height, rect.right, rect.bottom)
                } else {
                    RectF(rect.right - width, rect.bottom - rect.height(), rect.right, rect.bottom)
                }
                AnchorPoint.topRight -> if (proportional) {
                    RectF(rect.left, rect.bottom - height, rect.right, rect.bottom)
                } else {
                    RectF(rect.left, rect.top, rect.left + width, rect.bottom)
                }
                AnchorPoint.bottomRight -> if (proportional) {
                    RectF(rect.left, rect.top, rect.right, rect.top + height)
                } else {
                    RectF(rect.left, rect.top, rect.left + width, rect.bottom)
                }
                AnchorPoint.bottomLeft -> if (proportional) {
                    RectF(rect.right - rect.width(), rect.top, rect.right, rect.top + height)
                } else {
                    RectF(rect.right - width, rect.top, rect.right, rect.bottom)
                }
                AnchorPoint.midLeft -> RectF(
                        rect.left,
                        rect.centerY() - (height / 2f),
                        rect.right,
                        rect.centerY() + (height / 2f)
                )
                AnchorPoint.midTop -> RectF(
                        rect.centerX() - (width / 2f),
                        rect.top,
                        rect.centerX() + (width / 2f),
                        rect.bottom
                )
                AnchorPoint.midRight -> RectF(
                        rect.left,
                        rect.centerY() - (height / 2f),
                        rect.right,
                        rect.centerY() + (height / 2f)
                )
                AnchorPoint.midBottom -> RectF(
                        rect.centerX() - (width / 2f),
                        rect.top,
                        rect.centerX() + (width / 2f),
                        rect.bottom
                )
                AnchorPoint.None -> rect
            }
            // For sizes under 10 the aspect-fitted rect is returned; the loop only moves
            // paint.textSize up from textMinimumFontSize in 0.1 steps until the longest line
            // reaches the inset rect's length or the current font size is reached.
            if (this.textInfo.fontSize < 10f) {
                // 小さい変換時 メインサイズ見る
                var rect = newRect
                val (topInset, leftInset) = inset()
                val frameRect = rect.clone.apply { inset(leftInset, topInset) }
                var minimumSize = textMinimumFontSize
                do {
                    minimumSize = minimumSize + 0.1f
                    paint.textSize = minimumSize

                    val sz = measureTextLine(minimumSize)
                    if (if (isVertical) sz >= frameRect.height() else sz >= frameRect.width()) break
                } while (minimumSize < this.textInfo.fontSize)
                Triple(rect, anchor, proportional)
            } else if (this.textInfo.fontSize > 192f) {
                // 大きい変換時 そのままの位置
                val origin = frame.clone
                frame = rect.clone
                measureLocal()
                frame = origin
                if (this.textInfo.fontSize > MaximumFontSize) {
                    this.textInfo.fontSize = MaximumFontSize
                    updateText = true
                    measureLocal()
                    Triple(frame, anchor, base)
                } else {
                    Triple(newRect, anchor, proportional)
                }
            } else {
                Triple(newRect, anchor, proportional)
            }
        }
    }

    /**
     * Only a PourDrawer whose attribute is Text re-measures here, treating its current text as a
     * text edit.
     */
    override fun needsDraw() {
        (this as? PourDrawer)?.let { if (it.attribute == PourAttribute.Text) {
            updateString()
            measureLocal()
        } }
    }

    /**
     * Checks whether rect can hold the text at the current size. Hold-aspect drawers accept any
     * rect. Otherwise the inner area must be at least 0.1 on both sides and fit the longest line
     * by the line stack, both plus insets; size 10 with 2 lines needs a stack of 12.5 + 10 = 22.5.
     * The pair is swapped when exactly one of rotation and vertical writing applies.
     */
    override fun valid(rect: RectF): Boolean {
        if (isHoldAspect) return true
        val (topInset, leftInset) = inset()
        if ((rect.width() - 2 * leftInset) < 0.1f || (rect.height() - 2 * topInset) < 0.1f) return false
        // 空文字の場合は最小の高さで判定
        var sz = measureTextLine(textInfo.fontSize) to
                (paint.textSize * fixedTextRatio * (lines.size - 1) +
                        if (textInfo.text.length == 0) 0.1f else paint.textSize)
        if (isRotate() != isVertical) {
            sz = sz.second to sz.first
        }
        sz = (sz.first + 2 * leftInset) to (sz.second + 2 * topInset)
        return rect.width() >= sz.first && rect.height() >= sz.second
    }

    /**
     * Re-checks the font size against limits. Hold-aspect drawers above 240 are capped and
     * re-measured as a point-size edit; the first measureLocal consumes the request and the second
     * runs with the flags cleared. Free-size drawers with resetFontSize get the font refitted
     * through a temporary hold-aspect text edit, rounded down to a whole number, with the whole
     * previous frame restored when keepWidth is set.
     */
    fun validateFontSize(resetFontSize: Boolean, keepWidth: Boolean = false) {
        measureLocal()
        if (holdAspect) {
            if (textInfo.fontSize > MaximumFontSize) {
                textInfo.fontSize = MaximumFontSize
                updatePointSize = true
                measureLocal()
                measureLocal()
            }
        } else {
            if (resetFontSize) {
                val rect = frame.clone
                holdAspect = true
                updateText = true
                measureLocal()
                holdAspect = false
                textInfo.fontSize = Math.floor(textInfo.fontSize.toDouble()).toFloat()
                if (keepWidth) frame = rect
                measureLocal()
            }
        }
    }

    /**
     * Marks the text as changed; measureLocal refits on its next run.
     */
    fun updateString() {
        updateText = true
    }

    /**
     * Font changes are handled as text edits, and lastFrame is reset to an empty rect.
     */
    fun updateFont() {
        updateText = true
        this.lastFrame = RectF()
    }

    /**
     * Requests that measureLocal keep textInfo.fontSize and resize around it; lastFrame is reset
     * as well.
     */
    fun updatePointSize() {
        updatePointSize = true
        this.lastFrame = RectF()
    }

    private var updateText = false
    /**
     * Tells whether fontSize fits the current drawingFrame. Hold-aspect drawers always pass.
     * Vertical text needs height for the longest column and width for fontSize plus both insets
     * doubled; horizontal text is checked on height only, fontSize plus twice the top inset.
     */
    fun validate(fontSize: Float): Boolean {
        if (isHoldAspect) return true
        val sz = if (isVertical) {
            inset().let { (t, l) ->
                measureTextLine(paint.textSize) to ((fontSize + (2 * t)) + (2 * l))
            }.let {
                drawingFrame.height() >= it.first && drawingFrame.width() >= it.second
            }
        } else {
            inset().let { (t, l) ->
                measureTextLine(paint.textSize) + (2 * l) to (fontSize + (2 * t))
            }.let {
                if (isVertical) {
                    drawingFrame.width() >= it.first
                } else {
                    drawingFrame.height() >= it.second
                }
            }
        }
        return sz
    }

    /**
     * Draws a small dark square with a white title at the frame's top-right corner, on screen
     * only.
     */
    fun drawAttributeMark(
            canvas: Canvas,
            mode: DrawMode,
            markTitle: String,
            isSerial: Boolean = false
    ) {
        if (mode != DrawMode.Display) return
        // contextRatio is the canvas scale, so the square is 60 device pixels whatever the zoom:
        // at scale 3 it is 20 units.
        val contextRatio = canvas.matrix.mapRadius(1f)
        canvas.save()
        val baseLineHeight = 60f / contextRatio
        val backGroundColor = Color.argb((255f * 1).toInt(), 76, 76, 76)
        val textColor = Color.argb((255f * 1).toInt(), 255, 255, 255)
        var rf = RectF(
                frame.right - baseLineHeight,
                frame.top,
                frame.right,
                frame.top + baseLineHeight
        )
        // A serial mark on a free-size drawer sits one square further left.
        if (isSerial) {
            if (!isHoldAspect)rf.offset(-baseLineHeight, 0f)
        }

        path.rewind()
        path.addRect(rf, Path.Direction.CCW)
        paint.color = backGroundColor
        canvas.drawRect(rf, paint)
        textPaint.textSize = 0.56f * baseLineHeight
        textPaint.color = textColor

        rf.offset(0.2f * baseLineHeight, 0.7f * baseLineHeight)
        canvas.drawText(markTitle, rf.left, rf.top, textPaint)
        canvas.restore()
    }

    /**
     * Lower bound for fitted sizes: 2 with a placeholder, 0.1 otherwise.
     */
    private val textMinimumFontSize: Float
        get() = if (hasPlaceholder) 2f else 0.1f

    /**
     * An empty isaacIdentifier marks a new object: the font is fitted to the frame, whose insets
     * are zero unless tableRow is set, and then measured as a text edit. Existing objects are only
     * measured.
     */
    open fun prepare() {
        if (isaacIdentifier.length == 0) {
            // 新規の場合
            frame.let {
                val (topInset, leftInset) = inset()
                it.clone.apply { inset(leftInset, topInset) }.let { rect ->
                    val p = fontPoint(rect)
                    paint.textSize = p
                    textInfo.fontSize = p
                    updateText = true
                    measureLocal()
                }
            }
        } else {
            measureLocal()
        }
    }

    /**
     * Draws each line at a baseline offset from the top of drawingArea, stepping down by the line
     * pitch lh.
     */
    private fun drawHorizontal(
            canvas: Canvas,
            drawingArea: RectF,
            drawMode: TextDrawMode = TextDrawMode.All
    ) {
        // The paint size is rounded down to a whole number before drawing, so 11.7 draws at 11.
        paint.textSize = Math.floor(paint.textSize.toDouble()).toFloat()
        val (top, left) = inset()
        val lh: Float
        // Hold-aspect baseline: sh is the stacked height, gap half the spare height per line, and
        // the first baseline sits at sh × 0.884 / lines plus 0, 1 or 2 gaps for Top, Center,
        // Bottom. One line of size 16 in height 20 gives 14.144, 16.144 and 18.144.
        var base = if (isHoldAspect) {
            val ratio = 0.884f / lines.size
            lh = heightForLine(drawingArea.height() - 2 * top / lines.size)
            val sh = paint.textSize + (paint.textSize * fixedTextRatio * (lines.size - 1))
            val gap = (drawingArea.height() - sh) / 2f / lines.size
            when (textInfo.verticalAlignment) {
                VerticalAlignment.Top -> sh * ratio + gap - ((drawingArea.height() - sh) / 2f / lines.size)
                VerticalAlignment.Center -> gap + sh * ratio
                VerticalAlignment.Bottom -> sh * ratio + gap + (drawingArea.height() - sh) / 2f / lines.size
            }
        } else {
            // Free-size baseline uses a fixed formula of the area height, shifted by half the
            // spare height for Top and Bottom. One line of size 20 in height 30 gives 22.65 for
            // Center, 17.65 for Top and 27.65 for Bottom.
            lh = textInfo.fontSize * fixedTextRatio
            val sh = paint.textSize + (paint.textSize * fixedTextRatio * (lines.size - 1))
            val topOffset = drawingArea.height() * 0.82f -
                    (
                            (drawingArea.height() / 1.2f) * 0.39f - sh * 0.39f +
                                    sh / lines.size * (lines.size - 1)
                            )
            when (textInfo.verticalAlignment) {
                VerticalAlignment.Top -> topOffset - (drawingArea.height() - sh) / 2f
                VerticalAlignment.Center -> topOffset
                VerticalAlignment.Bottom -> topOffset + (drawingArea.height() - sh) / 2f
            }
        }

        var y = 0f
        paint.textAlign = textAlign
        // Reverse fill paints the area black and draws white text. Pattern fill picks a shader by
        // printer resolution, scaled to 0.05. Both are painted once, before the first line, and
        // not in the text-only pass.
        lines.forEachIndexed { i, s ->
            val drawFill = i == 0 && drawMode != TextDrawMode.Text
            if (textInfo.fillMode == FillMode.Reverse) {
                paint.color = Color.BLACK
                if (drawFill) canvas.drawRect(drawingArea, paint)
                paint.color = Color.WHITE
            } else if (textInfo.fillMode == FillMode.Pattern) {
                val reso = printManager.resolution()
                if (reso == 360) {
                    val patternMat = Matrix()
                    patternMat.postScale(0.05f, 0.05f)
                    val shader = fillPattern.bitmapShader
                    if (shader != null) {
                        patternPaint.shader = shader
                        patternPaint.color = Color.BLACK
                        patternPaint.style = Paint.Style.FILL
                        shader.setLocalMatrix(patternMat)
                        if (drawFill) canvas.drawRect(drawingArea, patternPaint)
                        paint.color = Color.BLACK
                    }
                } else {
                    val patternMat = Matrix()
                    patternMat.postScale(0.05f, 0.05f)
                    val shader = fillPattern_180.bitmapShader
                    if (shader != null) {
                        patternPaint.shader = shader
                        patternPaint.color = Color.BLACK
                        patternPaint.style = Paint.Style.FILL
                        shader.setLocalMatrix(patternMat)
                        if (drawFill) canvas.drawRect(drawingArea, patternPaint)
                        paint.color = Color.BLACK
                    }
                }
            } else {
                // Plain fill uses the tape's foreground colour, not textInfo.color; placeholders
                // are drawn in placeColor.
                paint.color = if (hasPlaceholder) placeColor else tapeInfo.foregroundColor
            }
            paint.textAlign = textAlign
            emojiPaint.textSize = paint.textSize
            emojiPaint.textAlign = paint.textAlign
            emojiPaint.color = paint.color
            emojiPaint.typeface = paint.typeface
            // The combined pass draws each line in one call, aligned through fontOriginX.
            if (drawMode == TextDrawMode.All) {
                canvas.drawText(s, fontOriginX(drawingArea, left), y + base, paint)
                y += lh
            } else {
                // Split passes draw cluster by cluster, left-aligned from a computed start,
                // advancing by each cluster's measured width whether or not it is drawn, so the
                // text and emoji passes put glyphs at the same x.
                paint.textAlign = Paint.Align.LEFT
                emojiPaint.textAlign = Paint.Align.LEFT
                var index = 0
                val codePoints = IntArray(s.codePointCount(0, s.length)) { i ->
                    val cp = s.codePointAt(index)
                    index = s.offsetByCodePoints(index, 1)
                    cp
                }
                // Centre and right start points come from the measured line width; centre ignores
                // the inset and right subtracts the left inset.
                var originX = 0f + when (textInfo.alignment) {
                    NSTextAlignment.Left ->
                        left
                    NSTextAlignment.Center -> (drawingArea.width() - paint.measureText(s)) / 2f
                    NSTextAlignment.Right -> (drawingArea.width() - paint.measureText(s)) - left
                }

                var srcIndex = 0
                while (srcIndex < codePoints.size) {
                    val codePoint = codePoints[srcIndex]
                    val count = numberOfCode(codePoints, srcIndex)
                    val str = String(codePoints, srcIndex, count)
                    val w = paint.measureText(str)
                    srcIndex += count
                    index++
                    if (drawMode == TextDrawMode.Text) {
                        if (!isEmojiCodePoint(codePoint)) canvas.drawText(
                                str,
                                originX,
                                y + base,
                                paint
                        )
                    } else {
                        if (isEmojiCodePoint(codePoint)) canvas.drawText(
                                str,
                                originX,
                                y + base,
                                emojiPaint
                        )
                    }
                    originX += w
                }
                y += lh
            }
        }
    }

    /**
     * Draws each line as a column, the first at startX and each next one lh further left; glyphs
     * advance downward from the alignment start.
     */
    private fun drawVertical(
            canvas: Canvas,
            drawingArea: RectF,
            drawMode: TextDrawMode = TextDrawMode.All
    ) {
        paint.textSize = Math.floor(paint.textSize.toDouble()).toFloat()
        val top = inset().first
        val lh = if (isHoldAspect)
            textInfo.fontSize * fixedTextRatio
        else
            textInfo.fontSize * fixedTextRatio
        // ch is the cell height for upright glyphs, 0.99 × size.
        val ch = paint.textSize * 0.99f

        paint.textAlign = Paint.Align.CENTER

        // The fill is painted once for the whole area, except in the text-only pass.
        val drawFill = drawMode != TextDrawMode.Text
        if (textInfo.fillMode == FillMode.Reverse) {
            paint.color = Color.BLACK
            if (drawFill) canvas.drawRect(drawingArea, paint)
            paint.color = Color.WHITE
        } else if (textInfo.fillMode == FillMode.Pattern) {
            val reso = printManager.resolution()
            if (reso == 360) {
                val patternMat = Matrix()
                patternMat.postScale(0.05f, 0.05f)
                val shader = fillPattern.bitmapShader
                if (shader != null) {
                    patternPaint.shader = shader
                    patternPaint.color = Color.BLACK
                    patternPaint.style = Paint.Style.FILL
                    shader.setLocalMatrix(patternMat)
                    if (drawFill) canvas.drawRect(drawingArea, patternPaint)
                    paint.color = Color.BLACK
                }
            } else {
                val patternMat = Matrix()
                patternMat.postScale(0.05f, 0.05f)
                val shader = fillPattern_180.bitmapShader
                if (shader != null) {
                    patternPaint.shader = shader
                    patternPaint.color = Color.BLACK
                    patternPaint.style = Paint.Style.FILL
                    shader.setLocalMatrix(patternMat)
                    if (drawFill) canvas.drawRect(drawingArea, patternPaint)
                    paint.color = Color.BLACK
                }
            }
        } else {
            paint.color = if (hasPlaceholder) placeColor else tapeInfo.foregroundColor
        }

        // startX is the first column's centre. With lh 12.5, 2 lines and width 40, Top gives
        // 18.75, Center 26.25 and Bottom 33.75; the last column is one lh left of it.
        var startX = if (isHoldAspect) {
            when (textInfo.verticalAlignment) {
                VerticalAlignment.Top -> (lh / 2) + (lh * (lines.size - 1))
                VerticalAlignment.Center -> (drawingArea.width() / 2f) + (lh * (lines.size - 1)) / 2f
                VerticalAlignment.Bottom -> drawingArea.width() - (lh / 2)
            }
        } else {
            when (textInfo.verticalAlignment) {
                VerticalAlignment.Top -> (lh / 2) + (lh * (lines.size - 1))
                VerticalAlignment.Center -> (drawingArea.width() / 2f) + (lh * (lines.size - 1)) / 2f
                VerticalAlignment.Bottom -> drawingArea.width() - (lh / 2)
            }
        }

        val originY = drawingArea.top
        var x = startX
        lines.forEachIndexed { lineNumber, s ->
            var srcIndex = 0
            var dstIndex = 0
            // Code points are swapped through verticalConversionMap before drawing;
            // measureVerticalStringLength applies the same map, so measured and drawn lengths use
            // the same glyphs.
            val codePoints = IntArray(s.codePointCount(0, s.length)) { i ->
                var cp = s.codePointAt(dstIndex)
                cp =
                    CharacterMap.verticalConversionMap[cp]?.let { rep ->
                        rep
                    } ?: run {
                        cp
                    }
                dstIndex = s.offsetByCodePoints(dstIndex, 1)

                cp
            }
            // Left starts at the top inset, Center centres the measured column, Right ends it one
            // inset above the bottom.
            var y = originY + when (textInfo.alignment) {
                NSTextAlignment.Left ->
                    top
                NSTextAlignment.Center -> (drawingArea.height() - measureVerticalStringLength(
                        lineNumber
                )) / 2f
                NSTextAlignment.Right -> (drawingArea.height() - measureVerticalStringLength(
                        lineNumber
                )) - top
            }

            emojiPaint.textSize = paint.textSize
            emojiPaint.textAlign = paint.textAlign
            emojiPaint.color = paint.color
            emojiPaint.typeface = paint.typeface
            // asc is a shift of 5% of the size applied to both upright and sideways glyph
            // positions.
            val asc = paint.textSize * 0.05f
            while (srcIndex < codePoints.size) {
                val codePoint = codePoints[srcIndex]
                val count = numberOfCode(codePoints, srcIndex)
                val str = String(codePoints, srcIndex, count)
                val height = paint.measureText(str)
                srcIndex += count
                // Glyphs outside verticalCodes, verticalCodeRanges and the emoji set are drawn
                // sideways in every pass whatever drawMode is, and advance y by their measured
                // width.
                if (codePoint.toLong() !in CharacterMap.verticalCodes &&
                        CharacterMap.verticalCodeRanges.none { it.contains(codePoint) } &&
                        !isEmojiCodePoint(codePoint)) {
                    // 縦書き対象外の文字は90度回転して描画
                    canvas.save()
                    // Under this rotation and translation a point (a, b) lands at (textSize − b,
                    // a), so the sideways glyph's baseline runs down at x − 0.3 × textSize,
                    // starting at y + asc.
                    val matrix = Matrix()
                    matrix.postRotate(90f)
                    matrix.postTranslate(paint.textSize, 0f)
                    canvas.concat(matrix)
                    y += height / 2f
                    canvas.drawText(str, y+asc, paint.textSize * 1.3f - x, this.paint)
                    y += height / 2f
                    canvas.restore()
                } else {
                    // Upright glyphs advance half a cell before and half after drawing; emoji
                    // advance 0.6 ch on each side instead of 0.5.
                    y +=
                            if (isEmojiCodePoint(codePoint)) {
                                ch / 2f + ((ch * 0.25f) / 2f * 0.8f)
                            } else {
                                ch / 2f
                            }
                    canvas.save()
                    // Small letters in smallLetterCodes are drawn ch / 6 higher in every pass, and
                    // the following advance is cut by 0.2 ch.
                    if (codePoint !in CharacterMap.smallLetterCodes) {
                        if (drawMode == TextDrawMode.Text) {
                            if (!isEmojiCodePoint(codePoint)) {
                                canvas.drawText(str, x, y + ch / 2f-asc, this.paint)
                            }
                        } else if (drawMode == TextDrawMode.Emoji) {
                            if (isEmojiCodePoint(codePoint))
                                canvas.drawText(str, x, y + ch / 2f-asc, emojiPaint)
                        } else {
                            canvas.drawText(str, x, y + ch / 2f-asc, this.paint)

                        }
                    } else {
                        canvas.drawText(str, x, y + ch / 2f-asc - ch/6f, this.paint)
                        y -= ch*0.2f
                    }

                    canvas.restore()
                    y +=
                            if (isEmojiCodePoint(codePoint)) {
                                ch / 2f + ((ch * 0.25f) / 2f) * 0.8f
                            } else {
                                ch / 2f
                            }
                }
            }
            x -= lh
        }
    }

    /**
     * Column length of one line at size h: glyphs in the vertical sets count ch = 0.99 × h, emoji
     * 1.25 × ch, and others their measured width at paint's current size. Three vertical-set
     * glyphs at h = 10 give 29.7.
     */
    private fun measureVerticalStringLength(line: Int, h: Float = textInfo.fontSize): Float {
        return lines[line].run {
            val ch = h * 0.99f
            var srcIndex = 0
            var dstIndex = 0
            val codePoints: IntArray = IntArray(this.codePointCount(0, this.length)) { i ->
                var cp = this.codePointAt(dstIndex)
                cp =
                    CharacterMap.verticalConversionMap[cp]?.let { rep ->
                        rep
                    } ?: run {
                        cp
                    }
                dstIndex = this.offsetByCodePoints(dstIndex, 1)
                cp
            }
            var y = 0f
            while (srcIndex < codePoints.size) {
                val codePoint = codePoints[srcIndex]
                val count = numberOfCode(codePoints, srcIndex)
                val str = String(codePoints, srcIndex, count)
                srcIndex += count
                val height = paint.measureText(str)
                y +=
                        when {
                            codePoint.toLong() in CharacterMap.verticalCodes -> ch
                            CharacterMap.verticalCodeRanges.any { it.contains(codePoint) } -> ch
                            isEmojiCodePoint(codePoint) -> ch * 1.25f
                            else -> height
                        }
            }
            y
        }
    }

    /**
     * Per-line share of an extent, e.g. 60 over 2 lines gives 30, floored at textMinimumFontSize.
     */
    private fun heightForLine(drawingArea: Float): Float =
            Math.max(drawingArea / lines.size / (1.0f), textMinimumFontSize)

    /**
     * Finds the largest size, starting at ceil(point) and stepping down by 0.5, whose longest line
     * fits the rounded-up area width, stopping at textMinimumFontSize. The result is divided by
     * adjust and stored in textInfo.fontSize: point 20.3 starts at 21 and, if that fits, gives 21
     * / 1.2 = 17.5 with adjust 1.2. paint.textSize is left at the undivided size.
     */
    private fun fontPointDirectionHorizontal(
            drawingArea: RectF,
            point: Float,
            adjust: Float = 1f
    ): Float {
        val drawingArea = drawingArea.clone
        var pt = Math.ceil(point.toDouble()).toFloat()
        paint.textSize = pt
        val area = Math.ceil(drawingArea.width().toDouble()).toFloat()
        while (area < measureTextLine(pt)) {
            pt -= 0.5f
            paint.textSize = pt
            if (pt <= textMinimumFontSize) {
                break
            }
        }
        pt /= adjust
        textInfo.fontSize = pt
        // When the size falls below the minimum in free-size mode, characters are removed from the
        // end until the text fits the area width at size 0.1, or it is empty; wrapText is cleared
        // either way.
        if (pt < textMinimumFontSize && !holdAspect) {
            var tes = textInfo.text
            while (drawingArea.width() < measureTextLine(tes, 0.1f)) {
                tes = tes.dropLast(1)
                if (tes.length == 0) break
            }
            textInfo.text = tes
            wrapText = ""
        } else {
            wrapText = ""
        }
        return pt
    }

    /**
     * Vertical counterpart: the longest column is fitted to the rounded-up area height, with the
     * same stepping, division by adjust and minimum-size handling.
     */
    private fun fontPointDirectionVertical(
            drawingArea: RectF,
            point: Float,
            adjust: Float = 1f
    ): Float {
        var pt = Math.ceil(point.toDouble()).toFloat()
        paint.textSize = pt
        val area = Math.ceil(drawingArea.height().toDouble()).toFloat()
        while (area < measureTextLine(pt)) {
            pt -= 0.5f
            paint.textSize = pt
            if (pt <= textMinimumFontSize) {
                break
            }
        }

        pt /= adjust
        textInfo.fontSize = pt
        if (pt < textMinimumFontSize && !holdAspect) {
            var tes = textInfo.text
            while (drawingArea.width() < measureTextLine(tes, 0.1f)) {
                tes = tes.dropLast(1)
                if (tes.length == 0) break
            }
            textInfo.text = tes
            wrapText = ""
        } else {
            wrapText = ""
        }
        return pt
    }

    /**
     * Widest line of text at size. The result is at least 0.33 × the paint size in effect before
     * the call, so an empty text still measures, e.g. 3.96 after size 12. Leaves paint.textSize at
     * size.
     */
    private fun measureTextLine(text: String, size: Float): Float {
        var width = paint.textSize * 0.33f
        paint.textSize = size
        for (s in text.lines()) {
            width = Math.max(width, paint.measureText(s))
        }
        return width
    }

    /**
     * Same minimum and side effect, for the current lines; vertical text measures column lengths
     * instead of widths.
     */
    private fun measureTextLine(size: Float): Float {
        var width = paint.textSize * 0.33f
        paint.textSize = size
        if (isVertical) {
            for (i in 0 until lines.size) {
                width = Math.max(width, measureVerticalStringLength(i, paint.textSize))
            }
        } else {
            for (s in lines) {
                width = Math.max(width, paint.measureText(s))
            }
        }
        return width
    }

    /**
     * Placeholder strings depend on the base class's select flag; otherwise wrapText replaces the
     * text when non-empty. lines splits this value and has at least one entry, since an empty
     * string splits to one empty line.
     */
    private val textData: String
        get() = if (hasPlaceholder) if (select) {
            StringNotEnterdSelect
        } else {
            StringNotEnterd
        } else {
            if (wrapText.length == 0) {
                textInfo.text
            } else {
                wrapText
            }
        }

    // テキスト配列
    private val lines: List<String>
        get() = textData.lines()

    private val textAlign: Paint.Align
        get() = when (textInfo.alignment) {
            NSTextAlignment.Left -> Paint.Align.LEFT
            NSTextAlignment.Center -> Paint.Align.CENTER
            NSTextAlignment.Right -> Paint.Align.RIGHT
        }

    /**
     * Left and right alignment add the inset from the matching edge; centre uses the midpoint.
     */
    private fun fontOriginX(drawingArea: RectF, offset: Float): Float {
        return when (paint.textAlign) {
            Paint.Align.LEFT -> drawingArea.left + offset
            Paint.Align.CENTER -> drawingArea.left + drawingArea.width() / 2f
            Paint.Align.RIGHT -> drawingArea.right - offset
            else -> drawingArea.left
        }
    }

    /**
     * New objects get their size from the extent across the text: height for horizontal, width for
     * vertical text.
     */
    private fun fontPoint(drawingArea: RectF): Float {
        return if (!isVertical) {
            fontPointDirectionHorizontal(drawingArea, drawingArea.height() * 1f)
        } else {
            fontPointDirectionVertical(drawingArea, drawingArea.width() * 1f)
        }
    }
    /**
     * Keeps originalFrame's top-left and swaps its width and height, so aspect-ratio resizing
     * follows the new direction.
     */
    private fun swapOriginalSize(){
        val w = originalFrame.width()
        val h = originalFrame.height()
        originalFrame.right= originalFrame.left+h
        originalFrame.bottom= originalFrame.top+w
    }
    /**
     * Returns (top, left) insets. In a table row, the tape-width-based value divided by tableRow
     * goes to top for vertical text and to left for horizontal. A new object (empty
     * isaacIdentifier) gets none. Otherwise the side inset is the frame's cross extent ×
     * margin.width capped at 4, e.g. height 20 × 0.1 gives 2 and height 60 gives 4; the other
     * inset is clamped to 0 or below.
     */
    fun inset(): Pair<Float, Float> {
        val frame = drawingFrame

        return (
                tapeWidthDisplay(tapeWidth).let {
                    if (tableRow != 0) {
                        if (isVertical) {
                            it * 0.1f / tableRow to it * 0f / 1f
                        } else {
                            it * 0f / 1f to it * 0.1f / tableRow
                        }
                    } else {
                        if (isaacIdentifier.length != 0) {
                            if (isVertical) {
                                Math.min(4f, frame.width() * (margin.width)) to Math.min(
                                        0f,
                                        frame.width() * (margin.height)
                                ) / 1f
                            } else {
                                Math.min(
                                        0f,
                                        frame.height() * (margin.height)
                                ) / 1f to Math.min(
                                        4f,
                                        frame.height() * (margin.width)
                                )
                            }
                        } else {
                            0f to 0f
                        }
                    }
                }
                )
    }
}
