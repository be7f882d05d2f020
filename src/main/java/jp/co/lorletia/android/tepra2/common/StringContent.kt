/*
 * Turns a frame map into a text content element. Init reads the text through contentID, maps the
 * alignment, size class, clip mode, font name and point value keys, then measures the longest line
 * with a Paint and sets realSize to that width plus left and right margins, keeping the height.
 * calcFontSize derives the font size from realSize.height or the point value, and getFont resolves
 * a Font through fontManager, possibly rewriting fontName, so both rely on init having set those
 * fields first. convert then appends an optional FrameDrawer and a TextDrawer over the measured
 * rectangle.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.Paint
import android.graphics.RectF
import android.util.SizeF

import jp.co.lorletia.android.tepra2.fontManager
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FontFace
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.font.Font

class StringContent(frame: Map<String, Any>, env: IsaacHeader, attr: IsaacAttribute, parent: FrameContent?)
    : BaseContent(frame, env, attr, parent) {
    var isBold = false
    var isItalic = false
    /**
     * Not read or written by the code below.
     */
    var point = 0

    var text: String = ""
    var alignment = NSTextAlignment.Left
    var fontName: String = ""
    var singleLayout = true
    private val paint = Paint()

    private val fontFace = FontFace.SansSerif
    var fontSize = 0
    var linebreakMode = 0
    var pointValue: Float = 0f

    init {
        kind = Kind.String
        singleLayout = env.isSingleLayout
        text = readContent(contentID, env.pages) as? String ?: ""
        alignment = when (frame["TepraTextAlignment"] as? String) {
            "TepraTextAlignmentLeft" -> NSTextAlignment.Left
            "TepraTextAlignmentCenter" -> NSTextAlignment.Center
            "TepraTextAlignmentRight" -> NSTextAlignment.Right
            else -> NSTextAlignment.Left
        }

        (frame["TepraFontSize"] as? String)?.let {
            // 0, 1 and 2 are the number of times calcFontSize divides by the square root of 2; -1
            // means use pointValue instead.
            fontSize = when (it) {
                "TepraFontSizeLarge" -> 0
                "TepraFontSizeMedium" -> 1
                "TepraFontSizeSmall" -> 2
                "TepraFontSizePoint" -> -1
                else -> 0
            }
        }

        if ((frame["TepraLineBreakMode"] as? String) == "TepraLineBreakModeClip") {
            linebreakMode = 1
        }

        (frame["TepraFont"] as? String)?.let { fontName = it }
        number(frame, "TepraFontPointValue")?.let { pointValue = it.toFloat() }

        // Point mode without a point value falls back to the large size, since calcFontSize would
        // otherwise return 0.
        if (fontSize == -1 && pointValue == 0f) {
            fontSize = 0
        }

        // Replaces the height with printableWidth before measuring, so the font size follows the
        // printable width.
        if (singleLayout) {
            realSize = SizeF(realSize.width, printableWidth)
        }

        if (verticalTape) {
            val frameRect = RectF(position.x,
                    position.y,
                    position.x + (realSize.height - realSize.height * isaacTopMarginRatio * 2),
                    FloatMAX)

            // This local shadows the fontSize property, which keeps the size class.
            var fontSize = calcFontSize()
            // Caps the size at the height minus top and bottom margins: height 100 with ratio 0.1
            // caps at 80, so a large size of 85 becomes 80.
            if (fontSize > frameRect.width())
                fontSize = frameRect.width()

            paint.textSize = fontSize
            // getFont may overwrite fontName with the fallback font's name.
            paint.typeface = getFont()?.typeface
            val sz = measureTextLine(fontSize)

            // Width is a left margin of ratio times height on each side plus the longest line:
            // height 100, ratio 0.05 and a 200-wide line give 210.
            realSize = SizeF(
                    isaacLeftMarginRatio * 2 * realSize.height + sz,
                    realSize.height)

        } else {

            val frameRect = RectF(position.x,
                    position.y,
                    FloatMAX,
                    position.y + (realSize.height - realSize.height * isaacTopMarginRatio * 2))

            var fontSize = calcFontSize()

            if (fontSize > frameRect.height())
                fontSize = frameRect.height()

            paint.textSize = fontSize
            paint.typeface = getFont()?.typeface
            val sz = measureTextLine(fontSize)

            realSize = SizeF( isaacLeftMarginRatio * 2 * realSize.height + sz, realSize.height)
        }
    }

    override fun convert(parent: FrameContent?, list: List<Drawer>): MutableList<Drawer> {
        var list_ = list.toMutableList()
        val frame = RectF(position.x, position.y, position.x + realSize.width, position.y + realSize.height)

        if (borderInfo.borderType != BorderType.None) {
            list_.add(FrameDrawer(identifier, tapeInfo, frame, borderInfo))
        }

        val fontSize = calcFontSize()
        // Sizes below 8 get no top margin, only the left one.
        val margin = if (fontSize < 8) SizeF(isaacLeftMarginRatio, 0f) else SizeF(isaacLeftMarginRatio, isaacTopMarginRatio)
        val textInfo = TextInfo(text, fontName, calcFontSize(), alignment)
        list_.add(TextDrawer(identifier, tapeInfo, frame, borderInfo, null, textInfo, verticalTape, margin, false, false, false))

        return list_
    }

    override fun measure(parent: FrameContent?) {
        super.measure(parent)
    }

    /**
     * Large is 85% of the height: height 40 gives 34, medium 34/√2 ≈ 24.04, small 17; point mode
     * returns pointValue whatever the height.
     */
    fun calcFontSize(): Float {
        var size = realSize.height * 0.85f
        if (fontSize == -1) {
            size = pointValue
        } else {
            for (i in 0 until fontSize) {
                size /= Math.sqrt(2.0).toFloat()
            }
        }
        return size
    }

    /**
     * Returns the repository's match for fontName, else the preferred sans font (fontFace is
     * always SansSerif) and stores its name; null when no repository is set.
     */
    fun getFont(): Font? {
        var ret: Font? = null
        fontManager.fontRepository?.let {
            it.query(fontName)?.let {
                ret = it
            } ?: run {
                val font = when (fontFace) {
                    FontFace.SansSerif -> it.preferredSansFont
                    FontFace.Serif -> it.preferredSerifFont
                }
                fontName = font.name
                ret = font
            }
        }
        return ret
    }

    /**
     * 最も長い行の幅を求める
     */
    fun measureTextLine(fontSize: Float): Float {
        paint.textSize = fontSize
        var result = 0f
        // Leaves the textSize in paint changed for later calls.
        lines.forEach {
            result = Math.max(result, paint.measureText(it))
        }
        return result
    }

    val lines: List<String>
        get() {
            // Splits on \n, \r\n and \r; empty text still yields one empty line, giving width 0.
            return text.lines()
        }

    /**
     * 改行された場合、一行の高さを求める
     */
    fun heightForLine(drawingArea: Float): Float {
        // Example: an area of 60 with three lines gives 20 per line; it never divides by zero
        // because lines is never empty.
        return drawingArea / lines.size.toFloat()
    }


}
