/*
 * Builds a barcode item from a frame map. It reads the code string from the page contents, maps
 * frame strings to a barcode type and width, and reads the text and check-digit flags. When the
 * type is known and the height is non-zero, it renders the code through TepraPrintBarcode to get
 * its width and rewrites realSize.width from that result. convert then appends an optional
 * FrameDrawer border and a BarcodeDrawer to the incoming list.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.RectF
import android.util.SizeF

import jp.co.lorletia.android.tepra2.makeRect
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode

class BarcodeContent(frame: Map<String, Any>, env: IsaacHeader, attr: IsaacAttribute, parent: FrameContent?):
        BaseContent(frame, env, attr, parent) {

    /**
     * Empty when the contents hold no String for contentID.
     */
    var code: String = ""
    var type: BarcodeType = BarcodeType.Unknown
    var barcodeWidth: BarcodeWidth = BarcodeWidth.Standard
    var ratio: TepraPrintBarcode.Ratio = TepraPrintBarcode.Ratio.Medium
    var hasText: Boolean = true
    var checkDisit: Boolean = false

    init {
        kind = Kind.Barcode
        // コンテンツからコード取り出し
        code = readContent(contentID, env.pages) as? String ?: ""
        // frameからバーコードのタイプなどの分析
        (frame["TepraBarcodeType"] as? String)?.let {
            // Unrecognised or missing type strings leave Unknown, which skips the width
            // measurement below.
            type = when(it) {
                "TepraBarcodeTypeEAN13" -> BarcodeType.Jan13
                "TepraBarcodeTypeCODE128" -> BarcodeType.Code128
                "TepraBarcodeTypeCODE39" -> BarcodeType.Code39
                else -> BarcodeType.Unknown
            }
        }
        (frame["TepraBarcodeWidth"] as? String)?.let {
            barcodeWidth = when(it) {
                "TepraBarcodeWidthSmall" -> BarcodeWidth.Small
                "TepraBarcodeWidthLarge" -> BarcodeWidth.Large
                else -> BarcodeWidth.Standard
            }
        }
        // A missing or non-Boolean key gives false, replacing the true initial value.
        hasText = frame["TepraBarcodeShowText"] as? Boolean ?: false
        checkDisit = frame["TepraBarcodeCheckDigit"] as? Boolean ?: false

        // The else branch effectively serves Code128, because Unknown never reaches makeCode.
        val bcType = when(type) {
            BarcodeType.Jan13 -> TepraPrintBarcode.Type.JAN13
            BarcodeType.Code39 -> TepraPrintBarcode.Type.CODE39
            else -> TepraPrintBarcode.Type.CODE128
        }
        val bcWidth = when(barcodeWidth) {
            BarcodeWidth.Small -> TepraPrintBarcode.Width.Small
            BarcodeWidth.Large -> TepraPrintBarcode.Width.Large
            else -> TepraPrintBarcode.Width.Standard
        }
        if (type != BarcodeType.Unknown && realSize.height != 0f) {
            val data = code.toByteArray()
            val reso = 360f
            // Scales the height to the reso scale, e.g. a height of 36 gives 36 / 72 * 360 = 180.
            val maxLen = realSize.height / 72f * reso
            val res = TepraPrintBarcode.makeCode(data, bcType, bcWidth, ratio
                    , hasText, false, maxLen.toInt(), reso.toInt())
            if (res != null) {
                val inSize = SizeF(res.width.toFloat(), res.height.toFloat())
                val inRect = RectF(0f, 0f, FloatMAX, maxLen)

                val maxMargin = printableWidth * 0.1f
                var rect = makeRect(inSize, inRect)
                // inset shrinks the fitted rectangle on every side, so its width loses 2 *
                // maxMargin. What remains is scaled back, e.g. a width of 540 gives 540 / 360 * 72
                // = 108, and the height is kept.
                rect.inset(maxMargin, maxMargin)
                realSize = SizeF((rect.width() / reso) * 72f, realSize.height)
            }
        }
    }

    override fun convert(parent: FrameContent?, list: List<Drawer>): MutableList<Drawer> {
        // Works on a copy, so the caller's list is left unchanged; the result gains one or two
        // drawers.
        var drawers = list.toMutableList()
        val rect = RectF(position.x, position.y, position.x + realSize.width
                , position.y + realSize.height)

        // The border drawer is added before the barcode drawer, so it comes earlier in the list.
        if (borderInfo.borderType != BorderType.None) {
            val borderDrawer = FrameDrawer(identifier, tapeInfo, rect, borderInfo)
            drawers.add(borderDrawer)
        }

        val contentDrawer = BarcodeDrawer(identifier, tapeInfo, rect, code = code, barcodeWidth = barcodeWidth,
                type = type, hasText = hasText, checkDisit = checkDisit)
        drawers.add(contentDrawer)

        return drawers
    }

    override fun measure(parent: FrameContent?) {
        super.measure(parent)
    }
}
