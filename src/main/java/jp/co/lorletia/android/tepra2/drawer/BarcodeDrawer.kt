/*
 * Draws a barcode element on the label canvas and stores its settings as JSON. draw first renders
 * the barcode through the print SDK at the frame's height, only to learn its pixel width, and
 * caches that width with the attributes it came from. It then renders again at a height equal to
 * that width times the frame's aspect ratio. The result is rotated for vertical tapes, fitted into
 * drawingFrame with a small margin and recoloured for screen display. encode writes the same keys
 * that the JSON constructor reads back, and makeCode converts the app's enums into the SDK's
 * types.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.LogI
import jp.co.lorletia.android.tepra2.changeColor
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.makeRect
import jp.co.lorletia.android.tepra2.rotate
import jp.co.lorletia.android.tepra2.setRotation
import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode
import org.json.JSONObject

class BarcodeDrawer
    : Drawer {
    var code: String = ""
    var type: BarcodeType = BarcodeType.Code128
    var barcodeWidth = BarcodeWidth.Standard
    // These attribute values produced lastWidth; draw compares them with the current ones to
    // decide whether to measure again.
    private var lastCode = ""
    private var lastWidth = 0.0f
    private var lastHeight = 0.0f
    private var lastType: BarcodeType? = null
    private var lastBarcodeWidth: BarcodeWidth? = null
    private var lastHasText = false
    private var lastCheckDisit = false
    // One anti-aliased Paint is shared by every drawBitmap call in draw.
    private var paint: Paint? = null
    var hasText = false
    var checkDisit = false

    constructor(identifier: String? = null,
                tapeInfo: TapeInfo,
                frame: RectF,
                borderInfo: BorderInfo = BorderInfo(),
                clip: RectF? = null,
                code: String,
                barcodeWidth: BarcodeWidth,
                type: BarcodeType,
                hasText: Boolean,
                checkDisit: Boolean
    ):super(identifier, tapeInfo, frame, borderInfo, clip){
        // 各ドローアに、「オペレーション番号」が割り当てられる
        opCode = OperationCode.Barcode
        // よく使う属性は、専用のペイント を用意しておく
        // ペイントは単なる書き込みクラスなので、属性を変更したペイントでも、それを .draw する前に color を変更すれば問題ない
        paint = Paint()
        paint?.isAntiAlias = true
        // その他、バーコード固有の属性を記録しておく
        this.code = code
        this.type = type
        this.hasText = hasText
        this.barcodeWidth = barcodeWidth
        this.checkDisit =  checkDisit
    }

    constructor(json: JSONObject):super(json){
        // よく使う属性は、専用のペイント を用意しておく
        // ペイントは単なる書き込みクラスなので、属性を変更したペイントでも、それを .draw する前に color を変更すれば問題ない
        paint = Paint()
        paint?.isAntiAlias = true
        // その他、バーコード固有の属性を記録しておく
        code = json.optString("barcode")
        // Missing keys read as 0, an empty string or false, so a missing barcodeType becomes
        // Code39; a number with no matching entry makes fromInt throw.
        type = BarcodeType.fromInt(json.optInt("barcodeType"))
        barcodeWidth = BarcodeWidth.fromInt(json.optInt("barcodeWidth"))
        hasText = json.optBoolean("barcodeHasText")
        checkDisit = json.optBoolean("barcodeCheckDisit")
    }

    override fun copy(): BarcodeDrawer {
        // Builds through the main constructor, then copy(this) brings over the base Drawer state.
        val op = BarcodeDrawer(isaacIdentifier, tapeInfo, frame, borderInfo, clip, code, barcodeWidth, type, hasText, checkDisit)
        op.copy(this)
        op.hasText = hasText
        return op
    }

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        super.draw(canvas, mode, serialNumber, origin)
        val re = 400f
        canvas.save()
        // True when exactly one of tape direction and element rotation is vertical; the barcode
        // height then runs along frame.width().
        val vertical = tapeInfo.verticalDirection != isRotate()
        // The cached width is refreshed on the first draw or when code, type, width, text or check
        // digit changes. A null result falls back to 1000.
        if (lastWidth==0f || lastCode != code || lastType != type || lastBarcodeWidth != barcodeWidth || lastHasText != hasText || lastCheckDisit != checkDisit){
            lastCode = code
            lastType = type
            lastBarcodeWidth = barcodeWidth
            lastHasText = hasText
            lastCheckDisit = checkDisit
            // The measured width is in pixels at resolution re, and isaacIdentifier decides
            // between RatioLarge and RatioSmall.
            lastWidth = makeCode(type, barcodeWidth, code, hasText, checkDisit, frame, vertical, if(isaacIdentifier!="") BarcodeRatio.RatioLarge else BarcodeRatio.RatioSmall, re)?.width?.toFloat() ?: 1000f
            lastHeight = if (vertical) frame.width() else frame.height()
        }
        val ratio = if(vertical) frame.width()/frame.height() else frame.height()/frame.width()
        // h is in the frame's units, and makeCode turns it back into lastWidth × ratio pixels of
        // height. Example: lastWidth 800 with a horizontal 200×50 frame gives ratio 0.25, h = 36
        // and a 200-pixel-high barcode.
        val h = lastWidth / re * 72 * ratio
        // The !! throws if makeCode returns null, which includes a height that truncates to 0
        // pixels.
        val bc = makeCode(type, barcodeWidth, code, hasText, checkDisit, RectF(0f, 0f, h, h), vertical, if(isaacIdentifier!="") BarcodeRatio.RatioLarge else BarcodeRatio.RatioSmall, re)!!
        LogI("iware7", "reso:${re}, h: $h, realH: ${h/360*re}, bc: ${bc.width} x ${bc.height}, lastHeight: $lastHeight, ratio: $ratio, lastW: $lastWidth")
        // Tape direction alone decides the 90° turn; element rotation is applied to the canvas by
        // setRotation below.
        val outBitmap = if(tapeInfo.verticalDirection) bc.rotate(90) else bc
        outBitmap?.let {
            canvas.save()
            val imageSize = SizeF(it.width.toFloat(), it.height.toFloat())
            val rectMaxLength = if(tapeInfo.verticalDirection != isRotate()) frame.width() else frame.height()
            val maxMargin = 0.05f*rectMaxLength
            // The margin is 5% of the frame side across the tape, capped at 5: a 60-unit side
            // gives 3, and a 200-unit side gives 5.
            val margin = minOf(5f, maxMargin)
            val drawRect = makeRect(imageSize, drawingFrame)
            drawRect.inset(margin, margin)
            setRotation(canvas, drawRect, rotate)
            // Print output always uses the bitmap as generated. Only screen modes with a non-black
            // foreground recolour it, and a null recolour draws nothing.
            if (tapeInfo.foregroundColor != Color.BLACK && mode != DrawMode.Print) {
                it.changeColor(tapeInfo.foregroundColor, tapeInfo.backgroundColor)?.let { img ->
                    canvas.drawBitmap(img, null, drawRect.toZeroPos, paint)
                }
            } else {
                canvas.drawBitmap(it, null, drawRect.toZeroPos, paint)
            }
            canvas.restore()
        }
        canvas.restore()
    }

    override fun convert(left: Float, top: Float, right: Float, bottom: Float, anchor: AnchorPoint, base: Boolean?): Triple<RectF, AnchorPoint, Boolean?> {
        val r = RectF(left, top, right, bottom)
        // When checkMinimum returns true for the new size, the current frame is kept; anchor and
        // base pass through unchanged.
        return if (checkMinimum(r.width(), r.height())) Triple(frame, anchor, base) else Triple(r, anchor, base)
    }

    override fun encode(): MutableMap<String, Any> {
        return super.encode().apply {
            // These keys match the ones read by the JSON constructor, and type tags the record as
            // a barcode.
            put("type", "barcode")
            put("barcode", code)
            put("barcodeType", type.rawValue)
            put("barcodeWidth", barcodeWidth.rawValue)
            put("barcodeHasText", hasText)
            put("barcodeCheckDisit", checkDisit)
        }
    }

    companion object {
        fun makeCode(type: BarcodeType, barcodeWidth: BarcodeWidth, code: String, hasText:Boolean, checkDisit: Boolean, frame: RectF, vertical: Boolean, ratio: BarcodeRatio = BarcodeRatio.RatioLarge, resolution: Float = 400f): Bitmap?{
            // Unknown maps to CODE128, and any width other than Small or Large maps to Standard.
            val t = when(type){
                BarcodeType.Code39 -> TepraPrintBarcode.Type.CODE39
                BarcodeType.Code128 -> TepraPrintBarcode.Type.CODE128
                BarcodeType.Jan13 -> TepraPrintBarcode.Type.JAN13
                else -> TepraPrintBarcode.Type.CODE128
            }
            val w = when(barcodeWidth){
                BarcodeWidth.Small -> TepraPrintBarcode.Width.Small
                BarcodeWidth.Large -> TepraPrintBarcode.Width.Large
                else -> TepraPrintBarcode.Width.Standard
            }
            val barcodeData = code.toByteArray(charset("UTF-8"))
            val reso = resolution
            val h = if (vertical) frame.width() else frame.height()
            val br = when(ratio){
                BarcodeRatio.RatioSmall -> TepraPrintBarcode.Ratio.Small
                BarcodeRatio.RatioMedium -> TepraPrintBarcode.Ratio.Medium
                BarcodeRatio.RatioLarge -> TepraPrintBarcode.Ratio.Large
            }
            // Example: a 36-unit side at resolution 400 gives 36 / 72 × 400 = 200 pixels; a side
            // under 0.18 gives 0, and null is returned.
            val barcodeHeight = (h / 72f * reso).toInt()
            if (barcodeHeight == 0) return null
            return TepraPrintBarcode.makeCode(barcodeData, t, w, br, hasText, checkDisit, barcodeHeight, reso.toInt())
        }
    }
}
