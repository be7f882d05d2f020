/*
 * Draws a QR code for the code string as a square inside the frame, generating the bitmap anew
 * through makeCode on every draw. It saves the string under the qrCode key and reads it back from
 * there.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF

import java.nio.charset.Charset

import jp.co.lorletia.android.tepra2.changeColor
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.hasIncludeEmoji
import jp.co.lorletia.android.tepra2.isJapanese
import jp.co.lorletia.android.tepra2.makeRect
import jp.co.lorletia.android.tepra2.setRotation
import jp.co.lorletia.tepraprint.sdk.TepraPrintQRCode

import kotlin.math.min

import org.json.JSONObject

class QRCodeDrawer : Drawer {
    var code: String = ""
    private val paint = Paint().also {
        it.isAntiAlias = true
    }

    private val backPaint = Paint().also {
        it.isAntiAlias = true
        it.color = Color.WHITE
    }

    constructor(
        identifier: String? = null, tapeInfo: TapeInfo, frame: RectF, borderInfo: BorderInfo = BorderInfo(),
        clip: RectF? = null, code: String
    ) : super(identifier, tapeInfo, frame, borderInfo, clip) {
        opCode = OperationCode.QRCode
        this.code = code
    }

    constructor(json: JSONObject) : super(json) {
        code = json.optString("qrCode")
    }

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        super.draw(canvas, mode, serialNumber, origin)
        canvas.save()
        canvas.save()
        // The square's side is the shorter frame side, placed by makeRect within drawingFrame and
        // then inset by 5% of that side, capped at 5 units. Example: a 200x60 frame gives a 60
        // square inset by 3 on each side.
        val min = min(frame.width(), frame.height())
        val qrSize = SizeF(min, min)
        var padding = min(5f, 0.05f * min)
        val qrRect = makeRect(qrSize, drawingFrame)
        qrRect.inset(padding, padding)
        // The code is built anew on each draw with no cache; a null result draws nothing beyond
        // the base drawing.
        val qr = makeCode(code)

        setRotation(canvas, qrRect, rotate)

        val zeroRect = qrRect.toZeroPos
        qr?.let { q ->
            if (tapeInfo.foregroundColor != Color.BLACK && mode != DrawMode.Print) {
                q
                    .changeColor(tapeInfo.foregroundColor, tapeInfo.backgroundColor)
                    ?.let {
                        canvas.drawBitmap(it, null, zeroRect, paint)
                    }
            } else {
                canvas.drawRect(zeroRect, backPaint)
                canvas.drawBitmap(q, null, zeroRect, paint)
            }
        }
        canvas.restore()

        canvas.restore()
    }

    override fun copy(): QRCodeDrawer {
        val op = QRCodeDrawer(isaacIdentifier, tapeInfo, frame, borderInfo, clip, code)
        op.copy(this)
        return op
    }

    override fun encode(): MutableMap<String, Any> {
        // The qrCode key matches what the JSON constructor reads; optString gives an empty string
        // when the key is missing.
        return super.encode().also {
            it["type"] = "qrCode"
            it["qrCode"] = code
        }
    }

    companion object {
        /**
         * In a Japanese setting, text that is not a vCard is encoded as Shift_JIS, or as UTF-8
         * when it contains emoji, which Shift_JIS cannot represent. Every other case uses UTF-8.
         * Both calls use the Low error-correction level.
         */
        fun makeCode(code: String): Bitmap? {
            return if (isJapanese() && !code.startsWith("BEGIN:VCARD")) {
                val codeData = if (hasIncludeEmoji(code)) {
                    code.toByteArray(Charset.forName("UTF8"))
                } else {
                    code.toByteArray(Charset.forName("SJIS"))
                }
                TepraPrintQRCode.makeCodePrivate(
                    codeData, 500, TepraPrintQRCode.DataCorrectQuality.Low, true
                )
            } else {
                TepraPrintQRCode.makeCodePrivate(
                    code.toByteArray(Charset.forName("UTF8")), 500, TepraPrintQRCode.DataCorrectQuality.Low, true
                )
            }
        }
    }
}
