/*
 * Draws a frame built from three bitmaps: a left end, a stretched centre and a right end, laid
 * along the frame's length, either left to right or top to bottom. The frame setter and
 * validateFrame keep the frame long enough for both ends to fit once they are scaled to the
 * frame's thickness. draw renders the pieces once through makeImage into cacheImage. It reuses
 * that image in display mode while the size is unchanged, and needsDraw and updateColor clear it.
 * The three bitmaps are stored in JSON as Base64 strings under the FI keys written by encode.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.Base64

import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.LogD
import jp.co.lorletia.android.tepra2.bitmapToBase64
import jp.co.lorletia.android.tepra2.createTransparentBitmapColor
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.makeTransform
import jp.co.lorletia.android.tepra2.makeTransformCenter
import jp.co.lorletia.android.tepra2.rotate
import jp.co.lorletia.android.tepra2.setRotation

import kotlin.math.min

import org.json.JSONObject

class OuterFrameDrawer : Drawer {
    /**
     * Holds the composite built by makeImage, which draw may recolour; null means it is rebuilt on
     * the next draw or image() call.
     */
    var cacheImage: Bitmap? = null
    private val paint = Paint().also {
        it.isAntiAlias = true
        it.isFilterBitmap = true
    }
    /**
     * Holds the left, centre and right pieces; when null, makeImage returns null, nothing is drawn
     * and no fit checks apply.
     */
    var frameImage: FrameImage? = null

    constructor(identifier: String? = null, tapeInfo: TapeInfo, frame: RectF, borderInfo: BorderInfo = BorderInfo(),
                clip: RectF? = null, frameImage: FrameImage?, isCopy: Boolean = false
    ) : super(identifier, tapeInfo, frame, borderInfo, clip) {
        opCode = OperationCode.OuterFrame
        this.frameImage = frameImage
        // A copy skips this length check here because copy assigns and validates its frame itself
        // after copying the base state.
        if (isaacIdentifier == "" && isCopy == false) {
            super.frame = validateFrame(frame)
        }
    }

    /**
     * Restores the three pieces from the Base64 keys written by encode; frameImage stays null
     * unless all three decode to bitmaps, so a partial entry gives a frame that draws nothing.
     */
    constructor(json: JSONObject) : super(json) {
        val id = json.optString("FIIdentifier")
        val left = Base64.decode(json.optString("FILeft"), Base64.DEFAULT).let {
            BitmapFactory.decodeByteArray(it, 0, it.size)
        }
        val center = Base64.decode(json.optString("FICenter"), Base64.DEFAULT).let {
            BitmapFactory.decodeByteArray(it, 0, it.size)
        }
        val right = Base64.decode(json.optString("FIRight"), Base64.DEFAULT).let {
            BitmapFactory.decodeByteArray(it, 0, it.size)
        }
        if (id == null) {
            return
        }
        if (left != null && right != null && center != null) {
            frameImage = FrameImage(id, left, center, right)
        }
    }

    override fun copy(): OuterFrameDrawer {
        // isCopy = true skips the constructor's validation; the frame is then set through the
        // overriding setter, which rejects it if the end pieces would not fit.
        val op = OuterFrameDrawer(isaacIdentifier, tapeInfo, frame, borderInfo, clip, frameImage, true)
        op.frame = frame
        // copy(this) brings over the base state, which can replace the frame, so the frame is
        // validated and assigned again afterwards; validateFrame lengthens the rectangle it is
        // given and returns that same rectangle.
        op.copy(this)
        op.frame = validateFrame(frame)
        return op
    }

    /**
     * The FI keys are written only when frameImage is set, matching what the JSON constructor
     * reads back.
     */
    override fun encode(): MutableMap<String, Any> {
        return super.encode().also {
            it["type"] = "outerFrame"
            val image = frameImage
            if (image != null) {
                it["FIIdentifier"] = image.id
                it["FILeft"] = image.left.bitmapToBase64(false)
                it["FICenter"] = image.center.bitmapToBase64(false)
                it["FIRight"] = image.right.bitmapToBase64(false)
            }
        }
    }

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        // The outer save/restore pair wraps the base drawing and the inner pair wraps the
        // rotation, so the canvas state is left as it was found.
        canvas.save()
        super.draw(canvas, mode, serialNumber, origin)

        canvas.save()
        setRotation(canvas, drawingFrame, rotate)

        // Rebuild the cached image unless it is still valid for the current size in display mode
        if (cacheImage == null || frame.width() != lastFrame.width() || frame.height() != lastFrame.height()
                || mode != DrawMode.Display
        ) {
            // The size is recorded before rebuilding, so the next display-mode draw can reuse the
            // cache while width and height still match; any other mode always rebuilds.
            lastFrame = frame.clone

            cacheImage = makeImage()
            // Recolouring is skipped for a black foreground and for printing, so print output
            // keeps the pieces' own colours; if recolouring returns null, the uncoloured image is
            // kept.
            if (tapeInfo.foregroundColor != Color.BLACK && mode != DrawMode.Print) {
                cacheImage?.createTransparentBitmapColor(tapeInfo.foregroundColor)?.let {
                    cacheImage = it
                }
            }
        }

        cacheImage?.let {
            val zeroRect = drawingFrame.toZeroPos

            // A null source rect stretches the whole bitmap into drawingFrame moved to the zero
            // position, so the pixel scale chosen in makeImage does not change the drawn size.
            canvas.drawBitmap(it, null, zeroRect, paint)
        }

        canvas.restore()

        canvas.restore()
    }

    /**
     * Any change of value turns the frame, realFrame and originalFrame by ObjectRotate.Right about
     * each one's own centre, whatever the new value is; mapRect is applied to the rectangles
     * rather than assigned through the frame setter, so its fit check does not run.
     */
    override var rotate: ObjectRotate
        get() = super.rotate
        set(r) {
            if (r != rotate) {
                var f = super.frame
                makeTransformCenter(ObjectRotate.Right, frame).mapRect(f)
                makeTransformCenter(ObjectRotate.Right, realFrame).mapRect(realFrame)
                makeTransformCenter(ObjectRotate.Right, originalFrame).mapRect(originalFrame)
                super.baseRotate = r
            }
        }
    /**
     * Unlike the setter, all three rectangles turn about one pivot's centre: parentFrame when it
     * is given, otherwise the current frame. Returns at once when the rotation is already set.
     */
    override fun rotate(rotate: ObjectRotate, parentFrame: RectF?) {
        if (baseRotate == rotate) {
            return
        }
        val parent = parentFrame ?: frame
        baseRotate = rotate

        var f = super.frame
        makeTransformCenter(ObjectRotate.Right, parent).mapRect(f)
        makeTransformCenter(ObjectRotate.Right, parent).mapRect(realFrame)
        makeTransformCenter(ObjectRotate.Right, parent).mapRect(originalFrame)
        super.baseRotate = rotate
    }

    /**
     * A new frame is ignored without notice when the end pieces, scaled to the frame's thickness,
     * would leave a negative length for the centre; without frameImage, or when a rotated piece is
     * null, any frame is accepted.
     */
    override var frame: RectF
        get() = super.frame
        set(frame) {
            val frameImage = frameImage
            if (frameImage != null) {
                var left: Bitmap?
                var right: Bitmap?
                if (tapeInfo.verticalDirection) {
                    left = frameImage.left.rotate(90)
                    right = frameImage.right.rotate(90)
                } else {
                    left = frameImage.left
                    right = frameImage.right
                }

                left?.let { leftImage ->
                    right?.let { rightImage ->
                        val clone = frame.clone
                        // Reject frames too small to fit the left and right end images
                        if (tapeInfo.verticalDirection != isRotate()) {
                            // Example: a width of 20 and a 40x80 left piece give an end height of
                            // 80*20/40 = 40; with a right end also 40, a frame 60 tall leaves the
                            // centre at -20, so the assignment is dropped.
                            val leftFrame = RectF(
                                clone.left, clone.top, clone.right,
                                leftImage.height * clone.width() / leftImage.width + clone.top
                            )
                            val rightHeight = rightImage.height * clone.width() / rightImage.width
                            val rightFrame = RectF(
                                clone.left, clone.bottom - rightHeight, clone.right, clone.bottom

                            )
                            val centerFrame = RectF(
                                clone.left, leftFrame.bottom, clone.right,
                                clone.height() - leftFrame.height() - rightFrame.height() + leftFrame.bottom
                            )
                            if (centerFrame.height() < 0 || centerFrame.width() < 0) {
                                return
                            }
                        } else {
                            // This is the same check sideways: each end's width is its aspect
                            // ratio times the frame height, and the centre gets what remains of
                            // the width.
                            val leftFrame = RectF(
                                clone.left, clone.top,
                                clone.left + leftImage.width * clone.height() / leftImage.height,
                                clone.bottom

                            )
                            val rightWidth = rightImage.width * clone.height() / rightImage.height
                            val rightFrame = RectF(
                                clone.right - rightWidth,
                                clone.top,
                                clone.right, clone.bottom
                            )
                            val centerFrame = RectF(
                                leftFrame.right,
                                clone.top,
                                clone.width() - leftFrame.width() - rightFrame.width() + leftFrame.right,
                                clone.bottom
                            )
                            if (centerFrame.width() < 0 || centerFrame.height() < 0) {
                                return
                            }
                        }
                    }
                }
            }

            super.frame = frame
        }

    /**
     * The transform is built from the given frame, not from this drawer's frame, and is applied
     * with mapRect to the rectangle from super.frame, bypassing the setter's fit check.
     */
    override fun rotatePosition(rotate: ObjectRotate, frame: RectF) {
        val t = makeTransform(rotate, frame)
        super.frame = this.frame
        t.mapRect(super.frame)
    }

    override fun convert(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        anchor: AnchorPoint,
        base: Boolean?
    ): Triple<RectF, AnchorPoint, Boolean?> {
        val newRect = RectF(left, top, right, bottom)
        // When checkMinimum reports true for the requested width and height, the current frame is
        // returned, so the resize is refused while anchor and base pass through unchanged.
        if (checkMinimum(newRect.width(), newRect.height())) {
            return Triple(frame, anchor, base)
        }
        return Triple(newRect, anchor, base)
    }

    override fun updateColor(isFore: Boolean, color: Int) {
        // Clearing the cache makes the next draw rebuild and recolour with the new colours.
        super.updateColor(isFore, color)
        needsDraw()
    }

    override fun needsDraw() {
        // Besides the size and mode checks in draw, this is the only thing that invalidates the
        // cache.
        cacheImage = null
    }

    /**
     * Returns the cache as it is, which may already be recoloured by draw; when the cache is
     * empty, it builds an uncoloured image and caches it, and draw reuses that only if the frame
     * still matches lastFrame.
     */
    fun image(): Bitmap? = cacheImage ?: makeImage().also { cacheImage = it }

    /**
     * Renders the three pieces into one ARGB_8888 bitmap sized to drawingFrame times a scale, so
     * the pieces keep roughly their own pixel density. Returns null without frameImage, when a
     * rotated piece is null, or when drawingFrame is empty.
     */
    private fun makeImage(): Bitmap? {
        val frameImage = frameImage ?: return null
        var leftImage: Bitmap?
        var centerImage: Bitmap?
        var rightImage: Bitmap?
        if (tapeInfo.verticalDirection) {
            leftImage = frameImage.left.rotate(90)
            centerImage = frameImage.center.rotate(90)
            rightImage = frameImage.right.rotate(90)
        } else {
            leftImage = frameImage.left
            centerImage = frameImage.center
            rightImage = frameImage.right
        }

        leftImage?.let { it ->
            centerImage?.let { ce ->
                rightImage?.let { ri ->
                    val minMagnify = if (drawingFrame.width() > drawingFrame.height()) {
                        it.height / drawingFrame.height()
                    } else {
                        it.width / drawingFrame.width()
                    }
                    var magnify = minMagnify
                    LogD("iware", "outerFrame: ${it.width}, ${it.height}, ${drawingFrame.width()}, ${drawingFrame.height()}")

                    // Shrink the scale until the bitmap stays within the pixel limit
                    if ((drawingFrame.width() * magnify).toInt() * (drawingFrame.height() * magnify).toInt() > 25000000) {
                        LogD(
                            "iware",
                            " outerFrame1: ratio:$magnify, size: ${(drawingFrame.width() * magnify).toInt() * (drawingFrame.height() * magnify).toInt()}"
                        )
                        magnify--
                        while ((drawingFrame.width() * magnify).toInt() * (drawingFrame.height() * magnify).toInt() > 25000000) {
                            magnify--
                        }
                        LogD(
                            "iware",
                            " outerFrame2: ratio:$magnify, size: ${(drawingFrame.width() * magnify).toInt() * (drawingFrame.height() * magnify).toInt()}"
                        )
                    }
                    // An empty frame would give a zero-sized bitmap, which Bitmap.createBitmap
                    // rejects.
                    if (drawingFrame.isEmpty) {
                        return null
                    }
                    val outBitmap = Bitmap.createBitmap(
                        (drawingFrame.width() * magnify).toInt(),
                        (drawingFrame.height() * magnify).toInt(), Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(outBitmap).also {
                        // Scaling the canvas lets the pieces be laid out in frame units on
                        // zeroRect, which is drawingFrame moved to the origin.
                        it.scale(magnify, magnify)
                    }
                    val zeroRect = drawingFrame.toZeroPos
                    // Layout here follows verticalDirection alone. On vertical tapes the ends go
                    // at top and bottom with heights scaled to the width; otherwise they go at
                    // left and right with widths scaled to the height. The centre fills the gap.
                    if (tapeInfo.verticalDirection) {
                        val newLeftRect = RectF(
                            zeroRect.left, zeroRect.top, zeroRect.right,
                            it.height * zeroRect.width() / it.width + zeroRect.top
                        )
                        canvas.drawBitmap(it, null, newLeftRect, paint)

                        val rightHeight = ri.height * zeroRect.width() / ri.width
                        val newRightRect = RectF(
                            zeroRect.left, zeroRect.bottom - rightHeight,
                            zeroRect.right, zeroRect.bottom
                        )
                        canvas.drawBitmap(ri, null, newRightRect, paint)

                        val newCenterRect = RectF(
                            zeroRect.left, newLeftRect.bottom,
                            zeroRect.right,
                            zeroRect.height() - newLeftRect.height() - newRightRect.height() + newLeftRect.bottom
                        )
                        // The negative inset grows the centre by 5 units up and down, and since it
                        // is drawn after the ends, it overlaps them.
                        newCenterRect.inset(0f, -5f)
                        canvas.drawBitmap(ce, null, newCenterRect, paint)
                    } else {
                        val newLeftRect = RectF(
                            zeroRect.left, zeroRect.top,
                            it.width * zeroRect.height() / it.height + zeroRect.top,
                            zeroRect.bottom
                        )
                        canvas.drawBitmap(it, null, newLeftRect, paint)

                        val rightWidth = ri.width * zeroRect.height() / ri.height
                        val newRightRect = RectF(
                            zeroRect.right - rightWidth, zeroRect.top,
                            zeroRect.right, zeroRect.bottom
                        )
                        canvas.drawBitmap(ri, null, newRightRect, paint)

                        // The sideways centre gets no overlap inset, so it meets the ends exactly.
                        val newCenterRect = RectF(
                            newLeftRect.right, zeroRect.top,
                            zeroRect.width() - newLeftRect.width() - newRightRect.width() + newLeftRect.right,
                            zeroRect.bottom
                        )
                        canvas.drawBitmap(ce, null, newCenterRect, paint)
                    }
                    return outBitmap
                }
            }
        }
        return null
    }

    /**
     * Only the border band counts as a hit. The point must lie within the frame grown by 20% of
     * its shorter side, but not within the frame shrunk by the same amount. Example: a 100x50
     * frame gives a 10-unit margin.
     */
    override fun contains(point: PointF, zoom: Float): Boolean {
        val mLong = min(frame.width(), frame.height()) * 0.2f
        val out = frame.clone.also { it.inset(-mLong, -mLong) }.contains(point.x, point.y)
        val `in` = frame.clone.also { it.inset(mLong, mLong) }.contains(point.x, point.y)
        return out && !`in`
    }

    /**
     * Lengthens rect, never shortens it, so both end pieces fit at the frame's thickness, and
     * returns the same object; without frameImage it returns rect as it is. Example (horizontal):
     * a height of 40, a 200 px tall left piece and end widths summing to 200 give a minimum width
     * of 40, so a 30-wide rect becomes 40.
     */
    private fun validateFrame(rect: RectF): RectF {
        val frameImage = frameImage ?: return rect
        val leftImage = frameImage.left
        val rightImage = frameImage.right
        if (tapeInfo.verticalDirection) {
            val min = rect.width() / leftImage.height * (leftImage.width + rightImage.width)
            if (rect.height() < min) {
                rect.bottom = rect.top + min
            }
        } else {
            val min = rect.height() / leftImage.height * (leftImage.width + rightImage.width)
            if (rect.width() < min) {
                rect.right = rect.left + min
            }
        }
        return rect
    }
}
