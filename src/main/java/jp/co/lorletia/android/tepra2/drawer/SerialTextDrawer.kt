/*
 * Computes the serial number text for a given label and draws it as an ordinary text with a
 * sequence mark on top. serialText is a pure function of the label index and the settings. draw
 * swaps the result into textInfo before the inherited drawing runs, so the text shown always
 * matches the number passed in. The settings travel with the drawer: copy gives the copy its own
 * SerialTextInfo, encode writes the six fields, and the JSON constructor reads them back.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import java.math.BigDecimal
import jp.co.lorletia.android.tepra2.common.sequenceMark
import org.json.JSONObject

/**
 * 連番テキスト
 * A text whose string is the serial number for the label being drawn: label i (the copy number
 * when printing, 0 on screen) shows serialText(i, serialInfo).
 */
class SerialTextDrawer : TextDrawer {
    companion object {
        /**
         * Each value is shared by numberOfRepeat labels, so with start 8, step 1 and repeat 2,
         * labels 0, 1, 2 give 8, 8, 9. Values are exact decimals without a trailing ".0". The
         * integer part is padded to numberOfDigits with "0" when zeroPadding is set, else with
         * spaces, and textKanji turns the whole string into full-width characters.
         */
        fun serialText(i: Int, info: SerialTextInfo): String {
            // Integer division groups labels: with numberOfRepeat 3, labels 0 to 2 use step 0 and
            // labels 3 to 5 use step 1.
            val step = BigDecimal(i / info.numberOfRepeat)
            // Going through toString keeps the decimal as written: start 0.1 and step 0.2 give
            // exactly 0.3 at step 1, where Double arithmetic would give 0.30000000000000004.
            val value = BigDecimal(info.initialValue.toString()) + BigDecimal(info.incremental.toString()) * step
            // stripTrailingZeros turns 10.0 into 1E+1, and toPlainString prints it back as 10, so
            // whole values lose their fraction but keep their zeros.
            val plain = value.stripTrailingZeros().toPlainString()
            val integer = plain.substringBefore('.')
            // Only the integer part is padded: 8.5 with three digits and zero padding becomes
            // 008.5. A value already wider than numberOfDigits is left as is.
            val text = integer.padStart(info.numberOfDigits, if (info.zeroPadding) '0' else ' ') +
                    plain.substring(integer.length)
            // Past this point each space becomes U+3000 and every other character moves up by
            // 0xFEE0, so '1' becomes '１'.
            if (!info.textKanji) return text
            // 全角に変換
            return text.map { if (it == ' ') '\u3000' else it + 0xFEE0 }.joinToString("")
        }
    }

    var serialInfo = SerialTextInfo()

    constructor(
            identifier: String? = null,
            tapeInfo: TapeInfo,
            frame: RectF,
            borderInfo: BorderInfo = BorderInfo(),
            clip: RectF? = null,
            textInfo: TextInfo,
            vertical: Boolean,
            margin: SizeF = SizeF(0.1f, 0f),
            hasPlaceholder: Boolean = false,
            holdAspect: Boolean = true,
            isCopy: Boolean = false,
            serialInfo: SerialTextInfo
    ) : super(identifier, tapeInfo, frame, borderInfo, clip, textInfo, vertical, margin, hasPlaceholder, holdAspect, isCopy) {
        this.serialInfo = serialInfo
    }

    constructor(json: JSONObject) : super(json) {
        // Missing keys fall back to the same values SerialTextInfo defaults to, so a record
        // without serial keys reads as start 1, step 1, repeat 1, one digit.
        serialInfo = SerialTextInfo(
                json.optDouble(DrawerKey.SerialInfoKey.InitialValue, 1.0),
                json.optInt(DrawerKey.SerialInfoKey.NumberOfRepeat, 1),
                json.optInt(DrawerKey.SerialInfoKey.NumberOfDigits, 1),
                json.optDouble(DrawerKey.SerialInfoKey.Incremental, 1.0),
                json.optBoolean(DrawerKey.SerialInfoKey.ZeroPadding),
                json.optBoolean(DrawerKey.SerialInfoKey.TextKanji)
        )
    }

    override fun copy(): SerialTextDrawer {
        // serialInfo.copy() gives the new drawer its own settings object, so editing one drawer's
        // serial values leaves the other alone.
        return SerialTextDrawer(isaacIdentifier, tapeInfo, frame, borderInfo, clip, textInfo, isVertical,
                margin, hasPlaceholder, true, true, serialInfo.copy()).also {
            copyMembers(it)
        }
    }

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        // この番号の文字列に差し替えてから描画する
        val text = serialText(serialNumber, serialInfo)
        // updateString runs only when the text differs from the last one set, so repeated draws of
        // the same number skip it.
        if (textInfo.text != text) {
            textInfo.text = text
            updateString()
        }
        super.draw(canvas, mode, serialNumber, origin)
        // A hidden drawer still gets its text updated and super.draw called, but no sequence mark.
        if (hidden) return
        // save and restore keep any canvas change made while drawing the mark out of later
        // drawing.
        canvas.save()
        drawAttributeMark(canvas, mode, sequenceMark, true)
        canvas.restore()
    }

    override fun encode(): MutableMap<String, Any> {
        // Writes under the same keys the JSON constructor reads, so encode and that constructor
        // round-trip the serial settings.
        return super.encode().apply {
            put(DrawerKey.DrawerType, DrawerTypeKey.SerialText)
            put(DrawerKey.SerialInfoKey.InitialValue, serialInfo.initialValue)
            put(DrawerKey.SerialInfoKey.NumberOfRepeat, serialInfo.numberOfRepeat)
            put(DrawerKey.SerialInfoKey.NumberOfDigits, serialInfo.numberOfDigits)
            put(DrawerKey.SerialInfoKey.Incremental, serialInfo.incremental)
            put(DrawerKey.SerialInfoKey.ZeroPadding, serialInfo.zeroPadding)
            put(DrawerKey.SerialInfoKey.TextKanji, serialInfo.textKanji)
        }
    }
}
