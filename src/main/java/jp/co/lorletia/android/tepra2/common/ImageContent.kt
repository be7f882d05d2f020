/*
 * Turns one image frame of a document into drawers. At construction it decodes the bitmap stored
 * under its content ID and reads the binarization mode and threshold from the frame map. convert
 * copies the incoming drawer list and adds a FrameDrawer when a border is set. It then adds an
 * ImageDrawer, and both cover the rectangle built from position and realSize.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.SizeF

import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer

class ImageContent(
    frame: Map<String, Any>,
    env: IsaacHeader,
    attr: IsaacAttribute,
    parent: FrameContent?
) : BaseContent(frame, env, attr, parent) {

    /**
     * Threshold stays only when the frame has no TepraBinarizationMode key, while an unknown mode
     * string becomes None.
     */
    var binalizationMode: ImageDrawer.ImageBinarization = ImageDrawer.ImageBinarization.Threshold
    var threshold: Int = 128

    var image: Bitmap? = null
    /**
     * Reports 0 by 0 when no bitmap was decoded.
     */
    val imageSize: SizeF
        get() = SizeF(image?.width?.toFloat() ?: 0f, image?.height?.toFloat() ?: 0f)

    init {
        kind = Kind.Image
        // Content that is not a ByteArray, or bytes that BitmapFactory can't decode, leave image
        // null.
        image = (readContent(contentID, env.pages) as? ByteArray)?.let { data ->
            BitmapFactory.decodeByteArray(data, 0, data.size)
        }
        (frame["TepraBinarizationMode"] as? String)?.let {
            binalizationMode = when (it) {
                "TepraBinarizationModeNone" -> {
                    ImageDrawer.ImageBinarization.None
                }
                "TepraBinarizationModeHalftone" -> {
                    ImageDrawer.ImageBinarization.Halftone
                }
                "TepraBinarizationModeThreshold" -> {
                    ImageDrawer.ImageBinarization.Threshold
                }
                "TepraBinarizationModeDither" -> {
                    ImageDrawer.ImageBinarization.Dither
                }
                else -> ImageDrawer.ImageBinarization.None
            }
        }
        // Falls back to 128 when number returns null for this key.
        threshold = number(frame, "TepraBinarizationModeThreshold") ?: 128
    }

    override fun measure(parent: FrameContent?) {
        super.measure(parent)
    }

    override fun convert(parent: FrameContent?, list: List<Drawer>): MutableList<Drawer> {
        // Works on a copy, so the caller's list is left as it was.
        val tapeInfo_ = list.toMutableList()

        // For example, position (10, 5) and realSize 40 by 20 give the rectangle from (10, 5) to
        // (50, 25).
        val f = RectF(position.x, position.y, realSize.width + position.x, realSize.height + position.y)

        if (borderInfo.borderType != BorderType.None) {
            val frame = FrameDrawer(identifier, this.tapeInfo, f, borderInfo)
            tapeInfo_.add(frame)
        }

        // Background and foreground colors keep the drawer's defaults
        val image = ImageDrawer(
            identifier,
            this.tapeInfo,
            f,
            image = image,
            kind = ImageDrawer.ImageKind.IsaacImage,
            binarization = binalizationMode,
            threshold = threshold
        )
        tapeInfo_.add(image)

        return tapeInfo_
    }
}
