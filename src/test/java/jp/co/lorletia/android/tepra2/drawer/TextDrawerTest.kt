/*
 * Draws vertical Japanese text that contains a long vowel mark onto a canvas that records every
 * string passed to drawText. The test then checks that the mark was drawn in its vertical form and
 * not as typed.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertFalse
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
class TextDrawerTest {
    @Test
    fun verticalTextDrawsTheLongVowelMarkInItsVerticalForm() {
        val drawn = mutableListOf<String>()
        val canvas = object : Canvas(Bitmap.createBitmap(40, 120, Bitmap.Config.ARGB_8888)) {
            // Only this drawText overload is recorded; the test relies on the drawer drawing its
            // text through it.
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn.add(text)
                super.drawText(text, x, y, paint)
            }
        }
        val drawer = TextDrawer(tapeInfo = TapeInfo(), frame = RectF(0f, 0f, 40f, 120f), textInfo = TextInfo(text = "テープ"),
                isVertical = true)

        drawer.draw(canvas, DrawMode.Display, 0)

        // The recorded strings serve as the failure message, so a failure shows what was drawn
        // instead.
        assertTrue(drawn.toString(), drawn.contains("\uFE31"))
        assertFalse(drawn.toString(), drawn.contains("ー"))
    }
}
