/*
 * Builds a 24 mm tape document with one object of each drawer kind side by side and renders the
 * first page's thumbnail with native graphics. It then checks that every object leaves dark pixels
 * inside its own frame and none outside. Frames are mapped to thumbnail pixels with the same scale
 * and left margin the thumbnail uses. A 2-pixel border around each frame absorbs rounding and
 * anti-aliasing.
 */
package jp.co.lorletia.android.tepra2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TableInfo
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TapeDocumentTest {
    @Test
    fun eachObjectIsDrawnWhereItsDrawerPutsIt() {
        val doc = TapeDocument()
        doc.settings = Settings(tapeWidth = 24)
        val page = doc.newTape()
        doc.add(page)
        // The new page's own drawers are removed, so only the six objects below can darken the
        // thumbnail.
        page.removeDrawers()

        // One object after another along the tape, 20 points apart, inside the printable band.
        val top = topMargin(doc.settings) + 2f
        val bottom = topMargin(doc.settings) + doc.settings.printableArea - 2f
        // Slot i starts at i times 60 points and is 40 wide: slot 2 spans 120 to 160, and
        // neighbouring slots are 20 apart.
        fun slot(i: Int, width: Float = 40f) = RectF(i * 60f, top, i * 60f + width, bottom)
        val tapeInfo = TapeInfo()
        // A solid black image makes sure ImageDrawer leaves dark pixels.
        val image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        page.add(TextDrawer(tapeInfo = tapeInfo, frame = slot(0), textInfo = TextInfo(text = "A"), isVertical = false))
        page.add(BarcodeDrawer(tapeInfo = tapeInfo, frame = slot(1), code = "123", barcodeWidth = BarcodeWidth.Standard,
                type = BarcodeType.Code39, hasText = false, checkDisit = false))
        page.add(QRCodeDrawer(tapeInfo = tapeInfo, frame = slot(2), code = "label"))
        page.add(FrameDrawer(tapeInfo = tapeInfo, frame = slot(3), borderInfo = BorderInfo(BorderType.Square, lineWidthValue = 2f)))
        page.add(TableDrawer(tapeInfo = tapeInfo, frame = slot(4), row = 2, column = 2, tableInfo = TableInfo(), isVertical = false))
        page.add(ImageDrawer(tapeInfo = tapeInfo, frame = slot(5), image = image, kind = ImageDrawer.ImageKind.ImageData))

        val bitmap = doc.thumbnail(index = 0, thumbnailHeight = 100)

        // The thumbnail scales the tape width to its height and starts the page after the left
        // margin.
        val scale = bitmap.height / page.frame.height()
        // The left margin is added before scaling: with scale 0.5 and margin 20, a frame at x 60
        // lands at pixel 40.
        fun onBitmap(f: RectF) = Rect(((f.left + leftMargin(doc.settings)) * scale).toInt(), (f.top * scale).toInt(),
                ((f.right + leftMargin(doc.settings)) * scale).toInt(), (f.bottom * scale).toInt())
        val areas = page.drawers.map { onBitmap(it.frame) }
        assertEquals(6, areas.size)
        for ((drawer: Drawer, area) in page.drawers.zip(areas)) {
            assertTrue("${drawer.javaClass.simpleName} at $area", darkPixels(bitmap, area) > 0)
        }
        var outside = 0
        for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) {
            // Rect(it) copies the area, so inset grows only the copy, by 2 pixels on each side,
            // and the areas list is left unchanged.
            if (areas.none { Rect(it).apply { inset(-2, -2) }.contains(x, y) } && dark(bitmap.getPixel(x, y))) outside++
        }
        assertEquals(0, outside)
    }

    /**
     * A sum of red, green and blue under 384, about half of the 765 maximum, counts as dark.
     */
    private fun dark(pixel: Int) = Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 384

    private fun darkPixels(bitmap: Bitmap, area: Rect): Int {
        var count = 0
        for (x in area.left until area.right) for (y in area.top until area.bottom) {
            // Parts of an area that fall outside the bitmap are skipped, because getPixel throws
            // for coordinates out of range.
            if (x in 0 until bitmap.width && y in 0 until bitmap.height && dark(bitmap.getPixel(x, y))) count++
        }
        return count
    }
}
