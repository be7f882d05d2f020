/*
 * Holds a bitmap for a tape-label object, downscales and binarizes it when needed, and paints the
 * result into the object's frame on a Canvas. Both constructors store the image through
 * resizeIfNeeded(imageMax). draw builds smallImage and binarizeImage, and it reuses binarizeImage
 * across Display draws. scale, needsDraw, rotation changes and direction changes drop that cache.
 * encode writes the image as Base64, plus the kind and binarization settings, under the same keys
 * the JSON constructor reads back.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.Base64
import android.util.SizeF
import jp.co.lorletia.android.tepra2.adaptive
import jp.co.lorletia.android.tepra2.bitmapToBase64
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.createTransparentBitmapColor
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.makeRect
import jp.co.lorletia.android.tepra2.makeTransformCenter
import jp.co.lorletia.android.tepra2.printableTapeWidthDisplay
import jp.co.lorletia.android.tepra2.resize
import jp.co.lorletia.android.tepra2.resizeIfNeeded
import jp.co.lorletia.android.tepra2.setRotation
import jp.co.lorletia.tepraprint.sdk.TepraPrintBitmapBinarizer
import org.json.JSONObject
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Size bound passed to resizeIfNeeded whenever an image is stored; the getter returns 800.
 */
val imageMax: Int
    get() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        }
        return 800
    }

class ImageDrawer : Drawer {

    constructor(
        identifier: String? = null,
        tapeInfo: TapeInfo,
        frame: RectF,
        borderInfo: BorderInfo = BorderInfo(),
        clip: RectF? = null,
        image: Bitmap?,
        kind: ImageKind,
        binarization: ImageBinarization = ImageBinarization.Threshold,
        threshold: Int = 128,
        block: Int = 210,
        offset: Int = 18) : super(identifier, tapeInfo, frame, borderInfo, clip) {

        // The field initializers below have already run by this point, so these assignments
        // replace their defaults.
        this.image = image?.resizeIfNeeded(imageMax)
        this.kind = kind
        imageBinarization = binarization
        this.threshold = threshold
        this.block = block
        this.offset = offset
        this.opCode = OperationCode.Image
    }

    constructor(json: JSONObject) : super(json) {
        val imgStr = json.optString("image")
        val imgBytes = Base64.decode(imgStr, Base64.DEFAULT)
        // decodeByteArray returns null for bytes it cannot decode, which leaves image null so draw
        // paints nothing.
        val bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
        this.image = bitmap?.resizeIfNeeded(imageMax)
        // A missing key reads as 0 through optInt, which fromInt maps to ImageData here and to
        // None for the binarization mode.
        this.kind = ImageKind.fromInt(json.optInt("imageKind"))
        this.imageBinarization = ImageBinarization.fromInt(json.optInt("imageMode"))
        this.threshold = json.optInt("imageThreshold")
        this.block = json.optInt("imageBlock")
        this.offset = json.optInt("imageOffset")
    }

    override fun copy(): ImageDrawer {
        // The image goes through the constructor and so through resizeIfNeeded again; the new
        // drawer starts with empty caches.
        val newDrawer = ImageDrawer(isaacIdentifier, tapeInfo, frame,
                borderInfo, clip, image, kind, imageBinarization, threshold, block, offset)
        newDrawer.copy(this)
        return newDrawer
    }

    /**
     * Downscaled copy of image that feeds the binarizers; it is rebuilt whenever binarizeImage is.
     */
    private var smallImage: Bitmap? = null
    var imageBinarization: ImageBinarization = ImageBinarization.None
    var threshold: Int = 128
    var block: Int = 0
    var offset: Int = 0
    var kind: ImageKind = ImageKind.Sign
    private val paint = Paint().apply { isAntiAlias = true }
    private val backPaint = Paint().apply { style = Paint.Style.FILL }
    private val maxSize = 1.5e6
    var image: Bitmap? = null
    /**
     * Cached output of the last binarization; it is drawn directly and reused while it is
     * non-null.
     */
    var binarizeImage: Bitmap? = null

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        canvas.save()
        super.draw(canvas, mode, serialNumber, origin)
        if (image != null) {

            // Only Display draws reuse the cache; every other mode rebinarizes from the source
            // each time.
            if (mode != DrawMode.Display) {
                binarizeImage = null
                smallImage = null
            }
            var bitmap = image!!

            if (binarizeImage == null) {
                // Sign images skip downscaling and keep their stored size.
                if (kind != ImageKind.Sign) {
                    val printableTapeWidth = printManager.printableArea(tapeWidth)
                    val tapeArea = printableTapeWidthDisplay(tapeWidth)
                    val rect = makeRect(SizeF(bitmap.width.toFloat(), bitmap.height.toFloat()), drawingFrame)
                    // Scales the on-screen fitted rect by the ratio of printable area to displayed
                    // tape width, giving its size in print units.
                    val height = printableTapeWidth / tapeArea * rect.height()
                    val width = printableTapeWidth / tapeArea * rect.width()

                    val max = width / height // 描画時の縦幅に対する横幅の比率
                    // s is the height at which width times height equals maxSize for this ratio.
                    // For example, 300×100 gives ratio 3 and s ≈ 707, so the target is 100. A size
                    // of 1000×2000 gives ratio 0.5 and s ≈ 1732, so the target is 1732 and the
                    // area stays near 1.5e6.
                    val s = sqrt(maxSize / max)
                    val min = min(height.toDouble(), s)
                    // If resize returns null, the unscaled bitmap is kept.
                    bitmap = bitmap.resize(min.toInt()) ?: bitmap
                }
                smallImage = bitmap
                if (smallImage != null) {
                    var bin: Bitmap? = null
                    // Print output is binarized in black; other modes use the object's foreground
                    // color.
                    val color = when (mode) {
                        DrawMode.Print -> Color.BLACK
                        else -> foregroundColor
                    }
                    if (imageBinarization == ImageBinarization.Adaptive) {
                        // Adaptive is checked before kind, so Sign images are binarized too. Block
                        // 210 becomes 823, offset 18 becomes 4, and the result is tinted with
                        // foregroundColor.
                        val adaptive = adaptive(smallImage!!, (block / 255.0 * 1000).toInt(), offset / 4)
                        bin = adaptive?.let {
                            it.createTransparentBitmapColor(foregroundColor)
                        }
                    }
                    else if (kind == ImageKind.Sign) {
                        // Other Sign images are drawn as they are, without binarization.
                        bin = smallImage
                    }
                    else {
                        when (imageBinarization) {
                            ImageBinarization.Dither -> {
                                bin = TepraPrintBitmapBinarizer.convertByDither(smallImage, smallImage!!.width, smallImage!!.height, color)
                            }
                            ImageBinarization.Threshold -> {
                                bin = TepraPrintBitmapBinarizer.convertByThreshold(smallImage, smallImage!!.width, smallImage!!.height, color, threshold)
                            }
                            ImageBinarization.Halftone -> {
                                bin = TepraPrintBitmapBinarizer.convertByScreen(smallImage, smallImage!!.width, smallImage!!.height, color)
                            }
                            else -> {
                                bin = TepraPrintBitmapBinarizer.convertByThreshold(smallImage, smallImage!!.width, smallImage!!.height, color, threshold)
                            }
                        }
                    }

                    // A null result leaves binarizeImage null, so nothing is drawn and the next
                    // draw tries again.
                    if (bin != null) {
                        // TapeInfoの文字色を最優先する
                        if ((tapeInfo.foregroundColor == Color.BLACK && ((kind == ImageKind.ImageData) || (kind == ImageKind.IsaacImage))) ||
                                (tapeInfo.foregroundColor == Color.BLACK)
                                || mode != DrawMode.Print) {
                            binarizeImage = bin
                        }
                        else {
                            binarizeImage = bin
                        }
                    }
                }
            }
            if (binarizeImage != null) {
                canvas.save()
                val size = SizeF(binarizeImage!!.width.toFloat(), binarizeImage!!.height.toFloat())

                var minCircle = 0.0f
                if (kind == ImageKind.IsaacImage) {
                    // An IsaacImage is shrunk on all sides by 5% of the frame's shorter side; a
                    // 200×80 frame loses 4 per side.
                    minCircle = Math.min(frame.width(), frame.height()) * 0.05f
                }

                val rect = makeRect(size, drawingFrame)
                rect.inset(minCircle, minCircle)
                // Rotation is applied to the canvas around rect, and drawing then uses that rect
                // moved to the origin.
                setRotation(canvas, rect, rotate)
                backPaint.color = backgroundColor
                val drawingBounds = rect.toZeroPos
                // Every kind except Sign gets a backgroundColor fill behind the bitmap.
                if(kind == ImageKind.ImageData || kind == ImageKind.IsaacImage || kind == ImageKind.CatalogImage) {
                    canvas.drawRect(drawingBounds, backPaint)
                }
                // A null source rect draws the whole bitmap stretched into drawingBounds.
                canvas.drawBitmap(binarizeImage!!, null, drawingBounds, paint)
                canvas.restore()
            }
        }
        canvas.restore()
    }

    override fun scale(t: Matrix) {
        super.scale(t)
        // Scaling changes the frame and thus the target size, so both caches are dropped.
        binarizeImage = null
        smallImage = null
    }

    override fun updateColor(isFore: Boolean, color: Int) {
        super.updateColor(isFore, color)
        // Going through needsDraw also clears both caches, so the new color is applied at the next
        // binarization.
        needsDraw()
    }

    override fun needsDraw() {
        super.needsDraw()
        clearCache()
    }

    override var rotate: ObjectRotate
        get() {
            return baseRotate
        }
        set(value) {
            if (value != baseRotate) {
                // needsDraw runs before baseRotate changes, which clears both caches.
                needsDraw()
                baseRotate = value
                // Each of the three frames is mapped in place by the transform that
                // makeTransformCenter builds for ObjectRotate.Right and that frame, whatever the
                // new value is.
                makeTransformCenter(ObjectRotate.Right, frame).mapRect(frame)
                makeTransformCenter(ObjectRotate.Right, realFrame).mapRect(realFrame)
                makeTransformCenter(ObjectRotate.Right, originalFrame).mapRect(originalFrame)
            }
        }

    override var verticalDirection: Boolean
        get() {
            return tapeInfo.verticalDirection
        }
        set(value) {
            tapeInfo.verticalDirection = value
            // The direction is stored on tapeInfo, and the caches are cleared so the next draw
            // rebuilds them.
            clearCache()
        }

    override fun encode(): MutableMap<String, Any> {
        val obj: MutableMap<String, Any> = super.encode()
        obj["type"] = "image"
        if (image != null) {
            when (kind) {
                else -> {
                    // Only the stored, size-bounded image is written; the caches are not encoded.
                    obj["image"] = image!!.bitmapToBase64(false)
                }
            }

        }
        // rawValue codes are written so that fromInt can map them back on load.
        obj["imageKind"] = kind.rawValue
        obj["imageMode"] = imageBinarization.rawValue
        obj["imageThreshold"] = threshold
        obj["imageBlock"] = block
        obj["imageOffset"] = offset
        return obj
    }

    fun clearCache() {
        binarizeImage = null
        smallImage = null
    }

    /**
     * Keeps smallImage, though the next draw rebuilds it anyway while binarizeImage is null.
     */
    fun clearBinarizeCache() {
        binarizeImage = null
    }

    val isImage: Boolean
        get() {
            // Sign and CatalogImage do not count as images here.
            return kind == ImageKind.ImageData || kind == ImageKind.IsaacImage
        }

    enum class ImageKind(val rawValue: Int) {
        ImageData(0),
        Sign(1),
        IsaacImage(2),
        CatalogImage(3),
        ;

        companion object {
            /**
             * Throws NoSuchElementException when no constant has that rawValue.
             */
            fun fromInt(value: Int): ImageKind = values().first { it.rawValue == value }
        }
    }

    enum class ImageBinarization(val rawValue: Int) {
        None(0),
        Dither(1),
        Threshold(2),
        Halftone(3),
        Gray(4),
        Adaptive(5),
        ;

        companion object {
            /**
             * Same lookup as ImageKind.fromInt, so it also throws on an unknown code.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }
}
