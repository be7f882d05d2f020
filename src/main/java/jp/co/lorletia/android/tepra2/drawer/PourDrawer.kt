/*
 * Draws one label object whose text shows as plain text, a QR code or a one-dimensional barcode
 * (JAN13, Code39 or Code128), depending on `attribute`. Text mode uses the inherited TextDrawer
 * behaviour. The code modes hand frame reads and writes, coordinate conversion, drawing and
 * measuring to the child `qrDrawer` or `barcodeDrawer`, which the attribute setter creates on
 * first use. Each attribute change sets `changeAttribute`, and the next `measure()` reshapes the
 * frame for the new mode and then clears the flag. `encode()` and the JSON constructor save and
 * restore the mode, the column number and the child drawers' state.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.PourAttribute
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.numToLabel
import jp.co.lorletia.android.tepra2.objectWidthForTape
import jp.co.lorletia.android.tepra2.rotateNext
import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode
import org.json.JSONObject

class PourDrawer : TextDrawer {
    /**
     * The setter forwards the value to the barcode child, so it only reaches a child that already
     * exists; `copy` and the JSON constructor assign it after the child is in place.
     */
    var hasText = false
        set(value) {
            field = value
            barcodeDrawer?.hasText= value
        }

    /**
     * Forwarded to the barcode child's `checkDisit` in the same way as `hasText`.
     */
    var checkDitgit: Boolean = false
        set(value) {
            field = value
            barcodeDrawer?.checkDisit = value
        }
    /**
     * When false, any attribute assignment marks `changeAttribute`, and any frame write goes to
     * this object and to both children, whatever the mode.
     */
    var canBarcode = true
    var barcodeWidth = BarcodeWidth.Standard
    /**
     * Text and Qrcode have no barcode form, so both map to Unknown.
     */
    val barcodeType: BarcodeType
        get() = when (attribute) {
            PourAttribute.Jan13 -> BarcodeType.Jan13
            PourAttribute.Code39 -> BarcodeType.Code39
            PourAttribute.Code128 -> BarcodeType.Code128
            else -> BarcodeType.Unknown
        }

    private var paint: Paint = Paint()
    /**
     * The child drawer is built or updated before `field` is written. While this block runs,
     * `attribute` still holds the old mode, which the `changeAttribute` comparison below depends
     * on.
     */
    var attribute: PourAttribute = PourAttribute.Text
        set(value) {
            when (value) {
                PourAttribute.Text -> {

                }

                // The QR child is created only once and is then reused. Its code is taken from the
                // text at creation, and the `textInfo` setter keeps it current afterwards.
                PourAttribute.Qrcode -> {
                    if (qrDrawer == null) {
                        qrDrawer = QRCodeDrawer(tapeInfo = tapeInfo, frame = frame, code = textInfo.text)
                        qrDrawer?.rotate = rotate
                    }
                }

                else -> {

                    val code: String
                    val type: BarcodeType
                    // The text is cut to fit each barcode type before it reaches the child.
                    var tmp = textInfo.text
                    type = when (value) {
                        PourAttribute.Jan13 -> {
                            // Text longer than 12 characters loses its first three characters, so
                            // a 15-character string becomes 12 characters.
                            if (tmp.length > 12) {
                                tmp = tmp.substring(3)
                            }
                            BarcodeType.Jan13
                        }

                        PourAttribute.Code39 -> {
                            // Only the first 128 characters are kept, so a 200-character string
                            // becomes 128.
                            if (tmp.length > 128) {
                                tmp = tmp.substring(0, 128)
                            }
                            BarcodeType.Code39
                        }

                        else -> {
                            // Every remaining non-text, non-QR attribute ends up here and becomes
                            // Code128, with the same 128-character cap.
                            if (tmp.length > 128) {
                                tmp = tmp.substring(0, 128)
                            }

                            BarcodeType.Code128
                        }
                    }
                    code = tmp
                    // A new child always starts at BarcodeWidth.Large with the current `hasText`
                    // and `checkDitgit`. An existing child only receives the new type and code,
                    // and keeps its frame and flags.
                    if (barcodeDrawer == null) {
                        barcodeDrawer = BarcodeDrawer(
                            tapeInfo = tapeInfo,
                            frame = frame, code = code,
                            barcodeWidth = BarcodeWidth.Large, type = type,
                            hasText = hasText,
                            checkDisit = checkDitgit)
                        barcodeDrawer?.rotate = rotate
                    } else {
                        barcodeDrawer?.type = type
                        barcodeDrawer?.code = code
                    }

                }

            }
            // With `canBarcode` set, only a real change counts. Switching Text to Code39 sets the
            // flag to true, and assigning Code39 again sets it to false.
            if (canBarcode) {
                changeAttribute = attribute != value
            } else {
                changeAttribute = true
            }
            field = value

        }

    /**
     * Passes `value.text` unchanged to both children. Only Text mode rebuilds its string. Both
     * children then measure again so their frames follow the new content.
     */
    override var textInfo: TextInfo
        get() = super.textInfo
        set(value) {
            super.textInfo = value
            qrDrawer?.code = value.text
            barcodeDrawer?.code = value.text
            if (attribute == PourAttribute.Text) {
                updateString()
            }
            qrDrawer?.measure()
            barcodeDrawer?.measure()
        }

    /**
     * In the code modes, the frame reported is the child's frame whenever a child exists. The 1D
     * branch first checks with a small encoding trial whether the text encodes, and falls back to
     * this object's own frame when it does not.
     */
    override var frame: RectF
        get() {
            if (attribute == PourAttribute.Text) {
                return super.frame
            } else if (is1DBarcode()) {
                val dammy = RectF(0f, 0f, 50f, 10f)
                val bitmap = BarcodeDrawer.makeCode(
                    barcodeType,
                    BarcodeWidth.Large,
                    textInfo.text,
                    false,
                    false,
                    dammy,
                    false,
                    BarcodeRatio.RatioSmall
                )
                bitmap?.let {
                    val barcode = barcodeDrawer ?: return super.frame
                    return barcode.frame ?: return super.frame
                }
                return super.frame
            } else if (attribute == PourAttribute.Qrcode) {
                val qr = qrDrawer ?: return super.frame
                return qr.frame ?: return super.frame
            } else {
                return super.frame
            }
        }
        set(value) {
            // With `canBarcode` set, a 1D barcode frame goes to both the child and this object,
            // whether or not the encoding trial succeeds. A QR frame goes only to the QR child, so
            // this object's own frame stays as it was.
            if (canBarcode) {
                if (attribute == PourAttribute.Text) {
                    super.frame = value
                } else if (is1DBarcode()) {
                    val dammy = RectF(0f, 0f, 50f, 10f)
                    val bitmap = BarcodeDrawer.makeCode(
                        barcodeType,
                        BarcodeWidth.Large,
                        textInfo.text,
                        false,
                        false,
                        dammy,
                        false,
                        BarcodeRatio.RatioSmall
                    )
                    bitmap?.let {
                        barcodeDrawer?.frame = value
                        super.frame = value
                    }
                    bitmap ?: let {
                        barcodeDrawer?.frame = value
                        super.frame = value
                    }
                } else if (attribute == PourAttribute.Qrcode) {
                    qrDrawer?.frame = value
                } else {
                    super.frame = value
                }
            } else {
                // Without `canBarcode`, all three frames are kept equal.
                super.frame = value
                barcodeDrawer?.frame = value
                qrDrawer?.frame = value
            }
        }

    /**
     * The QR child always receives the rotation as `baseRotate`. The barcode child receives it
     * only while a 1D mode is active: as `baseRotate` if the text encodes, otherwise as `rotate`.
     */
    override var rotate: ObjectRotate
        get() = super.rotate
        set(value) {
            super.rotate = value
            qrDrawer?.baseRotate = value
            barcodeDrawer?.let {
                if (is1DBarcode()) {
                    val dammy = RectF(0f, 0f, 50f, 10f)
                    val bitmap = BarcodeDrawer.makeCode(
                        barcodeType,
                        BarcodeWidth.Large,
                        textInfo.text,
                        false,
                        false,
                        dammy,
                        false
                    )
                    if (bitmap != null) {
                        it.baseRotate = value
                    } else {
                        it.rotate = value
                    }
                }
            }

        }

    /**
     * After the inherited rotation, each existing child advances its `baseRotate` one step through
     * `rotateNext`. This happens even for a child whose mode is not active, so both children stay
     * in step.
     */
    override fun rotate(rotate: ObjectRotate, parentFrame: RectF?) {

        super.rotate(rotate, parentFrame)

        qrDrawer?.apply {
            baseRotate = rotateNext(baseRotate)
        }
        barcodeDrawer?.apply {
            baseRotate = rotateNext(baseRotate)
        }
    }

    /**
     * In display mode this is shown as a label through `numToLabel`, and it is saved under
     * "ColumnNumber".
     */
    var columnNumber: Int = 0
    var qrDrawer: QRCodeDrawer? = null
    var barcodeDrawer: BarcodeDrawer? = null

    /**
     * Set by the attribute setter and used up by `measure()`. `copy` and the JSON constructor
     * clear it, so a copied or loaded object keeps its saved size.
     */
    var changeAttribute = false;


    /**
     * 1D barcode
     */
    fun is1DBarcode(): Boolean {
        // True for exactly JAN13, Code39 and Code128, and false for Text and Qrcode.
        return ((attribute == PourAttribute.Code128)
                || attribute == PourAttribute.Code39
                || attribute == PourAttribute.Jan13)
    }


    /**
     * Left empty. The main constructor calls `super.prepare()` directly, and only for new objects
     * in Text mode.
     */
    override fun prepare() {

    }

    /**
     * The frame comes from the getter, so in a code mode the copy starts from the child's frame.
     * The constructor's attribute setter may build a fresh child, which is then replaced by copies
     * of this object's children. The flags are assigned after that, so their setters reach the
     * copied barcode child.
     */
    override fun copy(): PourDrawer {
        val copyFrame = frame.clone

        val op = PourDrawer(
            isaacIdentifier,
            tapeInfo,
            copyFrame,
            text = textInfo,
            isVertical = isVertical,
            margin = margin, hasPlaceholder = hasPlaceholder,
            isCopy = true,
            column = columnNumber,
            attribute = attribute
        )
        copyMembers(op)
        op.qrDrawer = qrDrawer?.copy()
        op.barcodeDrawer = barcodeDrawer?.copy()
        op.hasText = hasText
        op.checkDitgit = checkDitgit
        op.canBarcode = canBarcode
        op.changeAttribute = false
        return op
    }

    /**
     * Each code mode hands conversion to its child, or to TextDrawer if that child is missing.
     * Text mode falls through to the final inherited call.
     */
    override fun convert(
        left: Float, top: Float, right: Float, bottom: Float,
        anchor: AnchorPoint, base: Boolean?
    ): Triple<RectF, AnchorPoint, Boolean?> {


        when (attribute) {
            PourAttribute.Text -> {
                // nothing

            }

            PourAttribute.Jan13 -> {
                return barcodeDrawer?.convert(left, top, right, bottom, anchor, base)
                    ?: super.convert(left, top, right, bottom, anchor, base)

            }

            PourAttribute.Code39 -> {
                return barcodeDrawer?.convert(left, top, right, bottom, anchor, base)
                    ?: super.convert(left, top, right, bottom, anchor, base)
            }

            PourAttribute.Code128 -> {
                return barcodeDrawer?.convert(left, top, right, bottom, anchor, base)
                    ?: super.convert(left, top, right, bottom, anchor, base)
            }

            PourAttribute.Qrcode -> {
                return qrDrawer?.convert(left, top, right, bottom, anchor, base)
                    ?: super.convert(left, top, right, bottom, anchor, base)
            }
        }

        return super.convert(left, top, right, bottom, anchor, base)
    }

    /**
     * When `text` is empty, only the display overlay is drawn. Each code mode first tries to
     * encode the text and draws its child only when that succeeds.
     */
    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        // 範囲設定

        canvas.save()

        if (text.count() > 0) {
            when (attribute) {
                PourAttribute.Text -> {
                    super.draw(canvas, mode, serialNumber, origin)
                }

                PourAttribute.Qrcode -> {
                    val qr = QRCodeDrawer.makeCode(textInfo.text)

                    if (qr != null) {
                        qrDrawer?.draw(canvas, mode, serialNumber, origin)
                    }

                }

                else -> {
                    when (attribute) {
                        PourAttribute.Code39 -> {

                            val qr = BarcodeDrawer.makeCode(
                                BarcodeType.Code39,
                                BarcodeWidth.Large,
                                textInfo.text,
                                false,
                                false,
                                RectF(0f, 0f, 1000f, 50f),
                                false
                            )

                            if (qr != null) {
                                barcodeDrawer?.draw(canvas, mode, serialNumber, origin)
                            }
                        }
                        PourAttribute.Code128 -> {
                            val qr = BarcodeDrawer.makeCode(
                                BarcodeType.Code128,
                                BarcodeWidth.Large,
                                textInfo.text,
                                false,
                                false,
                                RectF(0f, 0f, 1000f, 50f),
                                false
                            )

                            if (qr != null) {
                                barcodeDrawer?.draw(canvas, mode, serialNumber, origin)
                            }
                        }
                        else -> {
                            // そうじゃなかったらJan
                            if (textInfo.text.toLongOrNull() != null && textInfo.text.length == 12) {
                                barcodeDrawer?.draw(canvas, mode, serialNumber, origin)

                            }
                        }
                    }

                }
            }

        }

        // The marker is a square of 60 screen pixels at any zoom. With a canvas scale of 3,
        // `mapRadius` gives 3, so `pairSize` is 20 canvas units. The square sits at the frame's
        // top-right corner.
        if (mode == DrawMode.Display) {
            canvas.save()
            val realScale = canvas.matrix.mapRadius(1f)
            canvas.save()
            val pairSize = 60f / realScale
            val alpha = 1f
            var rect: RectF
            rect = RectF(
                frame.right - pairSize,
                frame.top,
                frame.right,
                frame.top + pairSize
            )

            if (!isHoldAspect) {
                // 縦横サイズ変更なしの場合は描画開始位置を遠目に移動。
                rect.offset(-pairSize, 0f)

            }
            path.rewind()
            path.addRect(rect, Path.Direction.CCW)
            paint.color = Color.argb((255.0f * alpha).toInt(), 76, 76, 76)
            canvas.drawRect(rect, paint)


            // The label height is 56% of the square, so a 20-unit square gets 11.2-unit text.
            textPaint.textSize = pairSize * 0.56f

            textPaint.color = Color.argb((255.0f * alpha).toInt(), 255, 255, 255)

            textPaint.textAlign = Paint.Align.CENTER

            val converted = rect.let {
                // Moves the rect's left and top to the square's horizontal centre and to 70% of
                // its height. With CENTER alignment, this point becomes the text's centre and
                // baseline: for a 20-unit square, that is 10 units right and 14 down.
                rect.offset(pairSize * 0.5f, pairSize * 0.7f)
                rect
            }



            val markString = numToLabel(columnNumber)
            canvas.drawText(markString, converted.left, converted.top, textPaint)


            canvas.restore()
        }

        canvas.restore()
    }

    /**
     * Calls the same `measure()` as outside callers, so it also uses up `changeAttribute`.
     */
    fun measureLocal() {
        measure()
    }

    /**
     * Which branch runs depends on the current mode. Every path clears `changeAttribute` at the
     * end, so each attribute switch reshapes the frame only once.
     */
    override fun measure() {

        when (attribute) {
            PourAttribute.Text -> {
                if (changeAttribute == true) {

                    // テキストから設定する場合は10mm固定
                    val ha = holdAspect
                    // The first measure always runs with the aspect held. If it was not held
                    // before, a second pass is made with it released.
                    holdAspect = true

                    val oldFrame = frame.clone

                    // The old frame keeps its extent along one axis and gets 10 across the other.
                    // For example, 0,0,80,30 becomes 0,0,80,10 in the first branch.
                    if (isVertical != isRotate()) {
                        frame =
                            RectF(oldFrame.left, oldFrame.top, oldFrame.width() + oldFrame.left, oldFrame.top + 10f)
                    } else {
                        frame =
                            RectF(oldFrame.left, oldFrame.top, oldFrame.left + 10f, oldFrame.height() + oldFrame.top)
                    }

                    super.updateString()
                    super.measure()
                    if (ha == false) {
                        holdAspect = false
                        super.updateString()
                        super.measure()
                    }

                } else {
                    super.measure()
                }

                // A zero extent falls back to 30% of the other side. For example, width 50 with
                // height 0 gives a height of 15.
                if (tapeInfo.verticalDirection != isRotate()) {
                    if (frame.height() == 0f) {
                        frame.bottom = frame.top + frame.width() * 0.3f
                    }
                } else {
                    if (frame.width() == 0f) {
                        frame.right = frame.left + frame.height() * 0.3f
                    }
                }
            }

            PourAttribute.Qrcode -> {
                // The reshaped QR frame is a square whose side is the old frame's width or height,
                // depending on direction. A 40×12 frame becomes 40×40 or 12×12. In QR mode the
                // frame setter writes only to the child.
                val oldFrame = super.frame.clone
                if (changeAttribute == true) {

                    qrDrawer?.let {
                        // The child's direction is set from `isVertical` before it is compared
                        // below.
                        it.tapeInfo?.verticalDirection = isVertical

                        if (qrDrawer?.tapeInfo?.verticalDirection != isRotate()) {
                            // 通常方向の回転なし、回転あり
                            // framwの幅をテープに合わせる
                            frame = RectF(
                                oldFrame.left,
                                oldFrame.top,
                                oldFrame.width() + oldFrame.left,
                                oldFrame.width() + oldFrame.top
                            )
                        } else {
                            // 90°回転なし、回転あり
                            // frameの高さをテープに合わせる
                            frame = RectF(
                                oldFrame.left, oldFrame.top, oldFrame.height() + oldFrame.left,
                                oldFrame.height() + oldFrame.top
                            )
                        }
                    } ?: run {
                        qrDrawer?.measure()
                    }
                } else {
                    qrDrawer?.measure()
                }
            }

            else -> {

                // バーコード
                var code: String? = null
                // Becomes true only when the text encodes: Code39 and Code128 are tried with a
                // Small width, and JAN uses the same 12-character numeric check as `draw`.
                var needsSuper = false

                when (attribute) {
                    PourAttribute.Code39 -> {
                        val qr = BarcodeDrawer.makeCode(
                            BarcodeType.Code39,
                            BarcodeWidth.Small,
                            textInfo.text,
                            false,
                            false,
                            RectF(0f, 0f, 1000f, 50f),
                            false
                        )

                        if (qr != null) {
                            needsSuper = true
                        }
                    }

                    PourAttribute.Code128 -> {
                        val qr = BarcodeDrawer.makeCode(
                            BarcodeType.Code128,
                            BarcodeWidth.Small,
                            textInfo.text,
                            false,
                            false,
                            RectF(0f, 0f, 1000f, 50f),
                            false
                        )

                        if (qr != null) {
                            needsSuper = true
                        }
                    }


                    else -> {
                        if (textInfo.text.toLongOrNull() != null && textInfo.text.length == 12) {
                            needsSuper = true

                        }
                    }
                }

                // On a mode change with text that encodes, a bitmap is rendered only to learn its
                // aspect ratio. The frame keeps `length` on one axis and gets the barcode's scaled
                // length on the other.
                if (needsSuper == true && changeAttribute == true) {
                    barcodeDrawer?.let {
                        it.tapeInfo.verticalDirection = isVertical

                        // スタイル変更
                        // 文字列をすべて押し込み、バーコードを生成する。

                        code = textInfo.text

                        val bytes = code!!.toByteArray(charset("UTF-8"))

                        // framwの幅をテープに合わせる
                        val length: Float
                        // 描画領域が縦長になるようにスケール
                        var targetWidth = 100f
                        var digit = 0

                        if (it.tapeInfo.verticalDirection != isRotate()) {
                            // 通常方向の回転なし、回転あり
                            // framwの幅をテープに合わせる
                            length = super.frame.width()

                        } else {
                            // 90°回転なし、回転あり
                            // frameの高さをテープに合わせる
                            length = super.frame.height()
                        }

                        var type: TepraPrintBarcode.Type
                        when (attribute) {
                            PourAttribute.Code39 -> {
                                type = TepraPrintBarcode.Type.CODE39
                                digit = 161
                                // Each type multiplies by 4, so the target width passed on is
                                // always 400. The `digit` values are passed on as they stand.
                                targetWidth *= 4



                            }

                            PourAttribute.Jan13 -> {
                                type = TepraPrintBarcode.Type.JAN13
                                digit = 148
                                targetWidth *= 4


                            }


                            else -> {

                                type = TepraPrintBarcode.Type.CODE128
                                digit = 87
                                targetWidth *= 4

                            }
                        }


                        // バーコードを生成する。
                        val barcodeBitmap = TepraPrintBarcode.makeCode(
                            bytes, type,
                            TepraPrintBarcode.Width.Small,
                            TepraPrintBarcode.Ratio.Small,
                            hasText,
                            it.checkDisit,
                            digit,
                            targetWidth.toInt()
                        )


                        // 生成できないとバーコードの生成サイズが0になる

                        val size =
                            barcodeBitmap?.let { bitmap -> return@let SizeF(bitmap.width.toFloat(), bitmap.height.toFloat()) } ?: run {
                                SizeF(0f, 0f)
                            }


                        // A bitmap that could not be made gives zero height. The frame is then
                        // left unchanged, although the flag is still cleared below.
                        if (size.height == 0f) return@let

                        // A 400×100 bitmap with `length` 12 gives `dw` 48. The first branch below
                        // then builds a 12-wide, 48-tall frame.
                        val dw = size.width / size.height * length
                        val converted = RectF(0f, 0f, dw, length)


                        val oldPoint = PointF(super.frame.left, super.frame.top)

                        var newFrame: RectF


                        if (it.tapeInfo.verticalDirection != isRotate()) {
                            newFrame = RectF(
                                oldPoint.x,
                                oldPoint.y,
                                oldPoint.x + length,
                                converted.width() + oldPoint.y
                            )
                        } else {
                            newFrame = RectF(
                                oldPoint.x,
                                oldPoint.y,
                                converted.width() + oldPoint.x,
                                oldPoint.y + length
                            )

                        }
                        // In a 1D mode with `canBarcode` set, this writes both the child's frame
                        // and this object's own frame.
                        frame = newFrame
                    }

                } else {
                    if (needsSuper == true) {
                        // When the text encodes and the mode has not changed, the child measures
                        // itself.
                        barcodeDrawer?.let {
                            it.measure()
                        }
                    } else if (changeAttribute == true) {

                        val drawer = barcodeDrawer
                        drawer?.let {
                            // This local value shadows the `tapeWidth` property inside this block.
                            // The child's cross extent is set to it, and this object then takes
                            // the child's frame.
                            val tapeWidth = objectWidthForTape(tapeWidth)
                            if (isVertical != isRotate()) {
                                drawer.frame = RectF(
                                    super.frame.left,
                                    super.frame.top,
                                    super.frame.width() + super.frame.left,
                                    super.frame.top + tapeWidth
                                )

                            } else {
                                drawer.frame = RectF(
                                    super.frame.left,
                                    super.frame.top,
                                    super.frame.left + tapeWidth,
                                    super.frame.height() + super.frame.top
                                )
                            }
                            super.frame = drawer.frame

                        }


                    } else {
                        // When the text does not encode and the mode is unchanged, the child
                        // simply follows this object's frame.
                        barcodeDrawer?.also {
                            it.frame = super.frame
                        }
                    }

                }


            }

        }

        changeAttribute = false

    }

    /**
     * Outside Text mode, `isVertical` is toggled rather than set from `value`, so each call flips
     * it. The direction goes to this object's tape info and to both children's tape info, and the
     * barcode child then takes `frame`, which in a 1D mode may already be its own.
     */
    override var verticalDirection: Boolean
        get() {
            return super.verticalDirection
        }
        set(value) {
            when (attribute) {
                PourAttribute.Text -> {
                    super.verticalDirection = value

                }

                else -> {
                    isVertical = !isVertical
                    // 反転したものにする
                    tapeInfo.verticalDirection = value

                    qrDrawer?.let {
                        it.tapeInfo?.verticalDirection = value
                    }
                    barcodeDrawer?.let {
                        it.tapeInfo?.verticalDirection = value
                    }

                    barcodeDrawer?.let {
                        // フレームを前と同じにする
                        it.frame = frame
                    }
                }
            }
        }


    /**
     * `putAll` runs after the inherited encoding, so these keys replace any same-named ones from
     * it. A child's map is nested only if that child exists.
     */
    override fun encode(): MutableMap<String, Any> {
        val map = super.encode()
        val additional: MutableMap<String, Any> = mutableMapOf(
            "type" to "pour",
            "ColumnNumber" to columnNumber,
            "textVertical" to isVertical,
            "Attribute" to attribute.rawValue
        )

        qrDrawer?.let {
            val qrMap = it.encode()
            additional.put("QRCodeDrawer", qrMap)
        }
        barcodeDrawer?.let {
            val barcodeMap = it.encode()
            additional.put("BarcodeDrawer", barcodeMap)
        }
        map.putAll(additional)
        return map
    }

    /**
     * Assigning `attribute` runs its setter, which may build a child from the loaded text before
     * the saved children replace it. An attribute number that `fromInt` does not recognise falls
     * back to Text. The flags are then read back from the saved barcode child, and the flag the
     * setter may have raised is cleared.
     */
    constructor(json: JSONObject) : super(json) {

        paint = Paint()
        paint.isAntiAlias = true

        columnNumber = json.optInt("ColumnNumber")
        isVertical = json.optBoolean("textVertical")
        attribute = PourAttribute.fromInt(json.optInt("Attribute")) ?: PourAttribute.Text
        json.optJSONObject("QRCodeDrawer")?.let {
            qrDrawer = QRCodeDrawer(it)
        }
        json.optJSONObject("BarcodeDrawer")?.let {
            barcodeDrawer = BarcodeDrawer(it)
            hasText = barcodeDrawer?.hasText ?: hasText
            checkDitgit = barcodeDrawer?.checkDisit ?: checkDitgit
        }

        changeAttribute = false
    }

    /**
     * `columnNumber` is set before `attribute`, and the attribute setter may create a child using
     * the frame and text that `super` already stored.
     */
    constructor(
        identifier: String? = null,
        tapeInfo: TapeInfo,
        frame: RectF,
        borderInfo: BorderInfo  = BorderInfo(),
        clip: RectF? = null,
        text: TextInfo,
        isVertical: Boolean,
        margin: SizeF = SizeF(0.1f,0f),
        hasPlaceholder: Boolean  = false,
        isCopy: Boolean  = false,
        column: Int,
        attribute: PourAttribute,
        barcodeDrawer: BarcodeDrawer? = null,
        qrCodeDrawer: QRCodeDrawer? = null) : super(
        identifier, tapeInfo, frame, borderInfo, clip, text, isVertical, margin, hasPlaceholder,
        isCopy = isCopy) {

        paint = Paint()
        paint.isAntiAlias = true

        // Copies skip `prepare`, so the text state copied by `copyMembers` is kept.
        if (!isCopy && attribute == PourAttribute.Text) {
            super.prepare()
        }

        columnNumber = column
        this.attribute = attribute


        this.opCode = OperationCode.TableData
    }


}
