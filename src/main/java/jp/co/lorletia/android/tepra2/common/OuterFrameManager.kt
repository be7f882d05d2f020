/*
 * Holds the outer frame designs listed in the bundled frame.json asset and renders each one into a
 * PNG in the app cache directory. loadData must run first, because makeData, frame and image all
 * index into the list it fills. makeData renders every frame that has no cache file, or every
 * frame when the width has changed, and then returns the new width so the caller can pass it back
 * next time. image reads a rendered frame back from its cache file.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import jp.co.lorletia.android.tepra2.createTransparentBitmap
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.FrameImage
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.getBitmapFromAsset
import jp.co.lorletia.android.tepra2.queue.Async
import org.json.JSONArray
import org.json.JSONObject

class OuterFrameManager {

    private val frameListData = mutableListOf<FrameInfo>()

    val frameList: List<FrameInfo> get() = frameListData

    /**
     * Stays 0 after loadData and is set only in makeData's completion block, so count reports zero
     * until the first makeData finishes.
     */
    var numberOfFrames: Int = 0

    val count: Int get() = numberOfFrames

    fun loadData(context: Context) {
        val inputStream = context.resources.assets.open("Frame/frame.json")
        val reader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(reader)
        val str = bufferedReader.readText()
        // Each entry needs string keys Left, Center and Right that name PNGs under Frame/. A
        // missing key makes getString throw; the catch ends the loop, and the entries already
        // added are kept.
        try {
            val jsonArray = JSONArray(str)
            val numberOfFrame = jsonArray.length()
            for (i in 0 until numberOfFrame) {
                val item = jsonArray.get(i)
                val dic = item as? JSONObject ?: continue
                val center = dic.getString("Center") ?: continue
                val left = dic.getString("Left") ?: continue
                val right = dic.getString("Right") ?: continue
                val frameInfo = FrameInfo(left, center, right)
                frameListData.add(frameInfo)
            }
        } catch (e: Exception) {
        }
    }

    fun makeData(
        context: Context,
        rect: RectF,
        cacheWidth: Int,
        needToWait: () -> Unit,
        completion: (Int) -> Unit
    ) {
        val handler = Handler(Looper.getMainLooper())
        Async.exec(
            {
                var reset = false
                // The width is truncated before the comparison. A 120.7 wide rect against a
                // cacheWidth of 120 counts as no change, so only missing files are rendered, while
                // a width of 150 redraws every frame.
                if (rect.width().toInt() != cacheWidth) {
                    reset = true
                    handler.post {
                        needToWait()
                    }
                }

                for ((number, _) in frameListData.withIndex()) {
                    if (!exists(context, number) || reset) {
                        // needToWait may be posted several times: once for a width change and
                        // again for each frame that is redrawn.
                        handler.post {
                            needToWait()
                        }

                        val frame = frame(context, number)
                        val tapeInfo = TapeInfo()
                        val borderInfo = BorderInfo()
                        val outerFrameDrawer =
                            OuterFrameDrawer("", tapeInfo, rect, borderInfo, null, frame)
                        // When the drawer yields no image, nothing is saved for that index, so
                        // exists stays false and the next makeData tries that frame again.
                        val image = outerFrameDrawer.image() ?: continue
                        save(context, image, number)
                    }
                }
            },
            {
                numberOfFrames = frameListData.size
                // Returns the truncated width that the cache now matches, to be passed as
                // cacheWidth on the next call.
                completion(rect.width().toInt())
            }
        )
    }

    /**
     * Returns null while no cache file exists for the index, since decodeFile gives null for a
     * missing file.
     */
    fun image(context: Context, index: Int): Bitmap? {
        return read(context, index)
    }

    /**
     * Loads the three PNGs named by the entry, and returns null if any one fails to load. With
     * isPreview false, each part also goes through createTransparentBitmap, and a null from any of
     * them gives null.
     */
    fun frame(context: Context, index: Int, isPreview: Boolean = true): FrameImage? {
        val frameInfo = frameListData[index]
        val leftImage = getBitmapFromAsset(
            context.resources.assets,
            "Frame/" + frameInfo.left + ".png"
        ) ?: return null
        val centerImage = getBitmapFromAsset(
            context.resources.assets,
            "Frame/" + frameInfo.center + ".png"
        ) ?: return null
        val rightImage = getBitmapFromAsset(
            context.resources.assets,
            "Frame/" + frameInfo.right + ".png"
        ) ?: return null

        return if (isPreview) {
            FrameImage(index.toString(), leftImage, centerImage, rightImage)
        } else {
            val left = leftImage.createTransparentBitmap() ?: return null
            val center = centerImage.createTransparentBitmap() ?: return null
            val right = rightImage.createTransparentBitmap() ?: return null
            FrameImage(index.toString(), left, center, right)
        }
    }

    private fun save(context: Context, bitmap: Bitmap, number: Int): Boolean {
        try {
            val file = cacheFile(context, number)
            val fOut = FileOutputStream(file)
            // PNG is lossless, so the quality value 85 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut)
            fOut.flush()
            fOut.close()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun read(context: Context, number: Int): Bitmap? {
        var image: Bitmap? = null
        try {
            val file = cacheFile(context, number)
            image = BitmapFactory.decodeFile(file.path)
        } catch (e: Exception) {
        }
        return image
    }

    private fun exists(context: Context, number: Int): Boolean {
        val file = cacheFile(context, number)
        return file.exists()
    }

    private fun cacheFile(context: Context, number: Int): File {
        // Each frame index gets one file in the cache directory, shared by save, read and exists;
        // for example, index 3 maps to OuterFrameImage_3.
        return File(context.cacheDir, "OuterFrameImage_" + number)
    }
}
