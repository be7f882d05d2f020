/*
 * Builds one layout element from a string-keyed frame map and header settings, working out its
 * size, tape geometry and border style when it is constructed. An element with no parent reads
 * tape length, width and direction from the map. A child element copies that tape state from its
 * FrameContent parent and scales percent sizes against the parent's realSize. measure recomputes
 * realSize once the parent's size is known. convertFrame adds a FrameDrawer only when the border
 * was moved into extractBorderInfo, and convert returns the drawers unchanged unless a subclass
 * overrides it.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import jp.co.lorletia.android.tepra2.calcFrameArea
import jp.co.lorletia.android.tepra2.printableTapeWidthDisplay
import jp.co.lorletia.android.tepra2.tapeWidthDisplay
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.LineStyle
import jp.co.lorletia.android.tepra2.drawer.LineThickness
import jp.co.lorletia.android.tepra2.drawer.TapeInfo

open class BaseContent(frame: Map<String, Any>, env: IsaacHeader, attr: IsaacAttribute, parent: FrameContent?) {
    var margins = 0f
    var identifier = ""
    var position = PointF()
    /**
     * Raw width and height from the map, defaulting to 0; under Percent sizing they are
     * percentages of the parent's realSize.
     */
    var size = SizeF(0F, 0F)
    /**
     * Resolved size; convertFrame uses it as the extent of the border rectangle.
     */
    var realSize = SizeF(0F, 0F)
    var sizeMode = SizeMode.Percent
    var kind = Kind.Base
    var borderInfo = BorderInfo()
    var tapeInfo = TapeInfo()

    var contentID : String? = null

    // Tape
    var autoLength = false
    var printableWidth = 0f
    var frameArea = 0f
    var verticalTape = false
    var length = 0f
    var minimumTapeWidth: Int? = null
    var tapeWidth: Int? = null
    /**
     * When the header asks for extraction, the constructor moves the parsed border into
     * extractBorderInfo and resets borderInfo to defaults, so the border is drawn only through
     * convertFrame.
     */
    var needExtract = false
    var extractBorderInfo : BorderInfo? = null

    init {
        identifier = isaacIdentifier
        val width = number(frame, "TepraContentWidth") ?: 0
        val height = number(frame, "TepraContentHeight") ?: 0
        size = SizeF(width.toFloat(), height.toFloat())
        contentID = frame["TepraContentID"] as? String

        when (parent) {
            null -> {
                val lengthMM = number(frame, "TepraLengthMM")
                when {
                    lengthMM != null -> {
                        // Millimetres are converted at 72 per inch, so 10 mm gives 10 / 25.4 * 72,
                        // about 28.35.
                        length = lengthMM / 25.4F * 72F
                    }
                    else -> {
                        // The inch key is read only when no millimetre value is present.
                        val lengthInch = number(frame, "TepraLengthInch")
                        if (lengthInch != null) {
                            length = lengthInch * 72F
                        }
                    }
                }
                // Both the millimetre and inch paths are clamped to this upper bound.
                if (length > 25400F) length = 25400F

                val tapeAutoLength = frame["TepraTapeLengthAuto"] as? Boolean
                autoLength = tapeAutoLength ?: false
                // Auto length discards any parsed length, so realSize starts with a width of 0.
                if (autoLength) {
                    length = 0F
                }

                val requestTapeWidth: Int?
                minimumTapeWidth = number(frame, "TepraTapeMinimumWidth")
                requestTapeWidth = env.requestTapeWidth
                // A requested width is raised to the minimum when it is below it, so a request of
                // 12 with a minimum of 18 selects 18. Otherwise a single layout tries the header
                // width, then the minimum, then 24, and any other layout tries the minimum, then
                // 24.
                val selectedTapeWidth = when {
                    requestTapeWidth != null -> {
                        if (minimumTapeWidth != null && requestTapeWidth < minimumTapeWidth!!) minimumTapeWidth!! else requestTapeWidth
                    }
                    env.isSingleLayout -> {
                        env.tapeWidth ?: minimumTapeWidth ?: 24
                    }
                    else -> {
                        minimumTapeWidth ?: 24
                    }
                }
                tapeWidth = selectedTapeWidth
                val tapeW = printableTapeWidthDisplay(selectedTapeWidth)
                frameArea = calcFrameArea(tapeWidthDisplay(selectedTapeWidth))
                // realSize height subtracts frameArea once, while printableWidth subtracts it for
                // both edges.
                realSize = SizeF(length, tapeW - frameArea)
                printableWidth = tapeW - frameArea - frameArea

                // An absent key keeps the Percent default, and an unrecognised string falls back
                // to Mm.
                val sizeMode = frame["TepraFrameSizeMode"] as? String
                if (sizeMode != null) {
                    this.sizeMode = when (sizeMode) {
                        "TepraFrameSizeModeInch" -> SizeMode.Inch
                        "TepraFrameSizeModeMm" -> SizeMode.Mm
                        "TepraFrameSizeModePercent" -> SizeMode.Percent
                        else -> SizeMode.Mm
                    }
                }

                val dir = frame["TepraTapeDirection"] as? String
                if (dir == "TepraTapeDirectionVertical") {
                    verticalTape = true
                }
                tapeInfo.verticalDirection = verticalTape

            }
            else -> {
                // realSize is set here only for Percent parents and follows the parent's
                // direction. For example, a horizontal parent of 200×50 with size.width 25 gives
                // 50×50.
                sizeMode = parent.sizeMode
                if (parent.sizeMode == SizeMode.Percent) {
                    if (parent.direction == IsaacLayoutDirection.Horizontal) {
                        realSize = SizeF(size.width / 100 * parent.realSize.width, parent.realSize.height)
                    } else {
                        realSize = SizeF(parent.realSize.width, size.height / 100 * parent.realSize.height)
                    }
                }
                autoLength = parent.autoLength
                printableWidth = parent.printableWidth
                frameArea = parent.frameArea
                verticalTape = parent.verticalTape
                tapeInfo = parent.tapeInfo
            }
        }

        // An absent key keeps the default border type, and an unrecognised string gives None.
        var borderType = frame["TepraBorderType"] as? String
        if (borderType != null) {
            borderInfo.borderType = when (borderType) {
                "TepraBorderTypeBottom" -> BorderType.Bottom
                "TepraBorderTypeRound" -> BorderType.Round
                "TepraBorderTypeSquare" -> BorderType.Square
                "TepraBorderTypeTop" -> BorderType.Top
                "TepraBorderTypeTopBottom" -> BorderType.TopBottom
                else -> BorderType.None
            }
        }
        // With this header flag, a Square border is dropped to None.
        if (env.roundFrameSpecialSupport && borderInfo.borderType == BorderType.Square) {
            borderInfo.borderType = BorderType.None
        }

        var lineStyle = frame["TepraLineStyle"] as? String
        if (lineStyle != null) {
            borderInfo.lineStyle = when (lineStyle) {
                "TepraLineStyleSolid" -> LineStyle.Solid
                "TepraLineStyleDotted" -> LineStyle.DottedA
                else -> LineStyle.None
            }
        }
        val lineThickness = frame["TepraLineThickness"] as? String
        if (lineThickness != null) {
            borderInfo.lineThickness = when (lineThickness) {
                "TepraLineThicknessBold" -> LineThickness.Bbold
                "TepraLineThicknessThin" -> LineThickness.Thin
                "TepraLineThicknessStandard" -> LineThickness.Standard
                else -> LineThickness.Standard
            }
        }
        // A child takes frameArea from its parent, so its line limit matches the root tape's frame
        // area.
        borderInfo.lineMaxWidth = frameArea

        needExtract = env.needExtract
        if (needExtract) {
            extractBorderInfo = borderInfo
            borderInfo = BorderInfo()
        }
    }

    /**
     * Unlike the constructor, a computed dimension of 0 keeps the previous realSize value instead
     * of overwriting it. For example, size.width 0 under a horizontal parent leaves the earlier
     * width in place.
     */
    open fun measure(parent: FrameContent?) {
        if (parent != null) {
            if (parent.sizeMode == SizeMode.Percent) {
                val w = size.width / 100 * parent.realSize.width
                val h = size.height / 100 * parent.realSize.height
                if (parent.direction == IsaacLayoutDirection.Horizontal) {
                    realSize = SizeF(if (w == 0F) realSize.width else w, if (parent.realSize.height == 0F) realSize.height else parent.realSize.height)
                } else {
                    realSize = SizeF(if (parent.realSize.width == 0F) realSize.width else parent.realSize.width, if (h == 0F) realSize.height else h)
                }
            }
            // autoLength is re-synced from the parent on every measure, even when the parent is
            // not in Percent mode.
            autoLength = parent.autoLength
        }
    }

    open fun convert(parent: FrameContent?, list: List<Drawer>): MutableList<Drawer> {
        return list.toMutableList()
    }

    /**
     * Returns a copy of the list, with a FrameDrawer added only when an extracted border exists
     * and is not None. For example, position (10, 5) with realSize 100×20 gives RectF(10, 5, 110,
     * 25).
     */
    fun convertFrame(parent: FrameContent?, list: List<Drawer>): MutableList<Drawer> {
        val included = list.toMutableList()
        if (extractBorderInfo?.borderType != null && extractBorderInfo?.borderType != BorderType.None) {
            val rectF = RectF(position.x, position.y, position.x + realSize.width, position.y + realSize.height)
            val drawer = FrameDrawer(identifier, tapeInfo, rectF, extractBorderInfo!!)
            // topFrame is set only when this element is itself a FrameContent.
            if (this is FrameContent) {
                drawer.topFrame = this.isTop
            }
            included.add(drawer)
        }
        return included
    }
}
