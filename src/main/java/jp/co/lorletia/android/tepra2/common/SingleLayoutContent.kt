/*
 * Builds the drawer list for a layout frame whose contents sit in one row along the tape. The init
 * block picks string, image, QR code and barcode children out of the frame's "TepraFrames" list.
 * convert then places those children left to right. A shared cursor, pos, advances in x as each
 * element is placed, so addImage and addBarcode rely on convert having reset pos first. convert
 * also sets drawableRect and realSize. When a frame image is given, convert puts an outer frame
 * drawer at the head of the list.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import jp.co.lorletia.android.tepra2.makeRect
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameImage
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode

/**
 * One frame of a layout as read from its plist: keys such as "TepraContentType" or "TepraFrames"
 * mapped to their values.
 */
typealias Frame = Map<String, Any>

/**
 * frameImage, when present, supplies left and right end images whose scaled widths are reserved at
 * both ends of the tape.
 */
class SingleLayoutContent(frame : Frame, env: IsaacHeader, attr: IsaacAttribute, parent: FrameContent?, private val frameImage: FrameImage?) : FrameContent(frame, env, attr, parent) {
    var drawableRect: RectF = RectF()
    // Layout cursor shared by convert, addImage and addBarcode: x is the next free position along
    // the tape, and y stays 0.
    private var pos: PointF = PointF(0f, 0f)
    private val paint: Paint = Paint()

    var env: IsaacHeader = env
    var stringContent: StringContent? = null
    var qrcodeContent: QRCodeContent? = null
    var imageContent: ImageContent? = null
    var barcodeContent: BarcodeContent? = null

    init {
        // When several subframes have the same content type, the last one wins, because each
        // assignment overwrites the field. Unknown types are ignored, and a missing or non-list
        // "TepraFrames" leaves all four contents null.
        @Suppress("UNCHECKED_CAST")
        // 内部のコンテンツ収集
        (frame["TepraFrames"] as? List<Frame>)?.forEach { subframe ->
            when ((subframe["TepraContentType"] as? String)) {
                "TepraContentTypeString" -> {
                    stringContent = StringContent(subframe, env, attr, this)
                }
                "TepraContentTypeImage" -> {
                    imageContent = ImageContent(subframe, env, attr, this)
                }
                "TepraContentTypeQRCode" -> {
                    qrcodeContent = QRCodeContent(subframe, env, attr, this)
                }
                "TepraContentTypeBarcode" -> {
                    barcodeContent = BarcodeContent(subframe, env, attr, this)
                }
            }
        }
    }

    // Copies the incoming drawers and appends this frame's drawers in placement order.
    fun convert(list: List<Drawer>): MutableList<Drawer> {
        var dr : MutableList<Drawer> = list.toMutableList()
        // 描画レイアウト位置
        pos = PointF(0f, 0f)
        // 縦印刷の場合、テプラの幅が縦方向の長さになってしまう
        val tepraWidth = printableWidth + frameArea * 2

        // 左右枠画像の長さもそのまま足す
        var frameImageWidthLeft = 0f
        var frameImageWidthRight = 0f

        frameImage?.let { image ->
            // 縦印刷の場合は幅をそのまま長さとすればおｋ
            frameImageWidthLeft = (tepraWidth * image.left.width) / image.left.height
            // Each end image is scaled so its height equals the tape width; for example,
            // tepraWidth 40 and an image 20 wide by 80 high reserve 10 along the tape.
            frameImageWidthRight = (tepraWidth * image.right.width) / image.right.height
        }

        // 枠画像の描画範囲
        pos.x += frameImageWidthLeft
        // 基準となるRect(補助枠線を含む領域を除いた残りのスペース)
        drawableRect = if (autoLength)
        // 自動長の場合無限大を仮置きする
            RectF(0f, 0f, FloatMAX, FloatMAX)
        else
            RectF(pos.x, 0f, length - frameImageWidthLeft - frameImageWidthRight + pos.x, tepraWidth)

        // コンテンツ配置
        // バーコードまたは画像が先
        if (env.barcodePosition == 1) {
            // A position value of 1 places the barcode or image before the text and 2 places it
            // after; any other value leaves it out.
            dr = addBarcode(dr)
        }
        if (env.imagePosition == 1) {
            dr = addImage(dr)
        }

        // 文字は必ずあるはず
        stringContent?.let { strContent ->
            // 自動サイズの場合は、外部から受け取ったサイズ(tapewidthからのパーセント)を基準とする
            val fontSize = if(strContent.fontSize == -1) {
                // 要求窓幅との比率でのフォントサイズを取得
                var size = strContent.pointValue
                // 基準の上限クリップ幅
                val isaacWidth = env.tapeWidth
                val standardWidth = env.requestTapeWidth
                if(isaacWidth != null &&  standardWidth != null && isaacWidth != standardWidth)
                    // Rescales by the ratio of requested to actual tape width, plus 20%; for
                    // example, pointValue 10, tapeWidth 12 and requestTapeWidth 24 give 10 / 12 *
                    // 24 * 1.2 = 24.
                    size = (size / isaacWidth * standardWidth) * 1.2f
                size
            }else
                strContent.calcFontSize()

            // 1行の太さ
            var unit = strContent.heightForLine(fontSize)
            var textBoundRect = RectF()
            // Raised by one so that the first loop pass's decrement restores the measured line
            // height.
            unit += 1
            paint.textSize = unit
            paint.typeface = strContent.getFont()?.typeface

            var textBoundRectWidth = 0f
            // はみだすサイズか比のループ(1行の太さを1ずつ減らす)
            do {
                unit -= 1

                val realTextWidth = strContent.measureTextLine(unit)

                // 縦印刷は回転させて高さを参照(あくまで表示領域としての幅高さ)
                textBoundRect = if (verticalTape)
                    RectF(position.x, position.y, fontSize, position.y + realTextWidth)
                else
                    RectF(position.x, position.y, position.x + realTextWidth, fontSize)

                // Each pass lowers unit by one and remeasures the line. The loop stops once the
                // extent across the tape is no more than fontSize.
                textBoundRectWidth = if(verticalTape) textBoundRect.width() else textBoundRect.height()

            } while (textBoundRectWidth > fontSize)

            // テープのY位置（端から開始)
            val rect = if (verticalTape) {
                // Centres the text across the tape; for example, tepraWidth 40 and a cross extent
                // of 20 give posY 10. For vertical text, width and height swap so that the rotated
                // block fits.
                val posY = (tepraWidth - textBoundRect.width()) / 2f
                RectF(pos.x, posY, pos.x + textBoundRect.height(), posY + textBoundRect.width())
            } else {
                val posY = (tepraWidth - textBoundRect.height()) / 2f
                RectF(pos.x, posY, pos.x + textBoundRect.width(), posY + textBoundRect.height())
            }
            val border = BorderInfo()
            val textInfo = TextInfo(strContent.text, strContent.fontName, fontSize, strContent.alignment)
            // テキストの枠外保持情報
            val originalRect = SizeF(0f, 0f)
            val drawer = TextDrawer(identifier, tapeInfo, rect, border, null, textInfo, false, originalRect)
            drawer.isVertical = strContent.verticalTape
            drawer.updateString()
            drawer.autoScale = true
            dr.add(drawer)
            // テキストはみだす場合を考慮
            pos.x += rect.width()
        }

        // バーコードは縦印刷未対応、縦印刷時縦の場合　考慮の必要あり
        if (env.imagePosition == 2) {
            dr = addImage(dr)
        }
        if (env.barcodePosition == 2) {
            dr = addBarcode(dr)
        }

        // 左右合わせたサイズで最終的に扱う
        pos.x += frameImageWidthRight

        // auto:有限長 manual：length(テープ長)
        val boxWidth = if (autoLength) pos.x else length
        // In auto length, the box ends at the cursor after all content and the right end image;
        // otherwise it ends at length. Either way, it starts at margins.
        val rect = RectF(margins, 0f, boxWidth, tepraWidth)

        if (frameImage != null) {
            // テプラ外側の枠(テープ長と同じ)
            OuterFrameDrawer(identifier, tapeInfo, rect, BorderInfo(), null, frameImage).let {
                // Inserted at index 0, ahead of every content drawer.
                dr.add(0, it)
            }
        }

        // 右上と左下のポイントから実サイズを反映(縦横入れ替えも面倒なので素直に)
        pos.x += margins

        // Auto length reports the cursor plus margins; fixed length reports the box size, which is
        // length minus margins.
        realSize = if (autoLength) SizeF(pos.x, tepraWidth) else SizeF(rect.width(), rect.height())

        return dr
    }

    // 画像
    private fun addImage(drawers : List<Drawer>) : MutableList<Drawer>{
        var dr : MutableList<Drawer> = drawers.toMutableList()

        // Adds nothing unless both the image content and its image exist; otherwise the copied
        // list comes back unchanged.
        imageContent?.let { imageContent ->

            if(imageContent.image != null) {

                val imageSize = imageContent.imageSize
                val tepraWidth = printableWidth + frameArea * 2

                // The bounding box is limited to the tape width across the tape and left unbounded
                // along it.
                val fix = if(verticalTape) RectF(0f, 0f, tepraWidth, FloatMAX) else RectF(0f, 0f, FloatMAX, tepraWidth)
                // 基準枠線としてテープ幅の5%程度取る
                val margin = tepraWidth * 0.05f
                val rect = makeRect(imageSize, fix)
                // Shrinks each side by 5% of the tape width; for example, a tape width of 40
                // removes 2 from every edge.
                rect.inset(margin, margin)
                // Vertical layout centres the image across the tape, while horizontal layout keeps
                // the fitted top and bottom.
                val realRect = if(verticalTape) RectF(pos.x, (tepraWidth - rect.width()) / 2f, pos.x + rect.height(), (tepraWidth - rect.width()) / 2f + rect.width())
                else RectF(pos.x, rect.top, pos.x + rect.width(), rect.bottom)
                val drawer = ImageDrawer(identifier, tapeInfo, realRect, BorderInfo(), null, imageContent.image, ImageDrawer.ImageKind.IsaacImage, imageContent.binalizationMode, imageContent.threshold)
                dr.add(drawer)

                pos.x += realRect.width()
            }
        }

        return dr
    }

    // バーコード関連
    private fun addBarcode(drawers: List<Drawer>) :MutableList<Drawer>{

        var dr : MutableList<Drawer> = drawers.toMutableList()
        val tepraWidth = printableWidth + frameArea * 2

        // A QR code takes precedence, so the barcode is considered only when qrcodeContent is
        // null.
        qrcodeContent?.let { qrContent ->
            // 基準枠線としてテープ幅の5%程度取る
            val margin = tepraWidth * 0.05f

            // The QR code gets a square of the full tape width, inset 5%; with a width of 40 it
            // becomes 36 square, and the cursor advances by 36.
            val rect = RectF(pos.x, pos.y, pos.x + tepraWidth, pos.y + tepraWidth)
            rect.inset(margin, margin)

            val drawer = QRCodeDrawer(identifier, tapeInfo, rect, BorderInfo(), null, qrContent.code)
            dr.add(drawer)

            pos.x += rect.width()

        } ?: kotlin.run {

            barcodeContent?.let { barContent ->

                val bytes = barContent.code.toByteArray()
                val type = when(barContent.type) {
                    BarcodeType.Code39 -> TepraPrintBarcode.Type.CODE39
                    BarcodeType.Jan13 -> TepraPrintBarcode.Type.JAN13
                    else -> TepraPrintBarcode.Type.CODE128
                }
                val width = when(barContent.barcodeWidth) {
                    BarcodeWidth.Small -> TepraPrintBarcode.Width.Small
                    BarcodeWidth.Large -> TepraPrintBarcode.Width.Large
                    else -> TepraPrintBarcode.Width.Standard
                }
                // 300dpiで
                val bitmap = TepraPrintBarcode.makeCode(bytes, type, width, barContent.ratio, barContent.hasText, barContent.checkDisit, (tepraWidth / 72f * 300f).toInt(), 300)
                // If no bitmap is returned, the barcode is skipped and the cursor stays put.
                if(bitmap != null) {
                    val area = SizeF(bitmap.width.toFloat(), bitmap.height.toFloat())
                    // テプラの基準枠をRECT扱いに
                    val inser = RectF(0f, 0f, FloatMAX, tepraWidth)
                    // The barcode uses a wider 10% margin than the image and the QR code.
                    val margin = tepraWidth * 0.1f
                    val rect = makeRect(area, inser)

                    rect.inset(margin, margin)

                    // テプラ幅 は描写範囲 posはテキストと画像を考慮した座標
                    val realRect = RectF(pos.x, rect.top, pos.x + rect.width(), rect.top + rect.height())

                    val drawer = BarcodeDrawer(identifier, tapeInfo, realRect, BorderInfo(), null, barContent.code, barContent.barcodeWidth, barContent.type, barContent.hasText, barContent.checkDisit)
                    dr.add(drawer)

                    pos.x += realRect.width()
                }
            }
        }

        return dr
    }
}
