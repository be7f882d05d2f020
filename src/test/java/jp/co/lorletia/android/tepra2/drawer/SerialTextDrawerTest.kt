/*
 * Draws a SerialTextDrawer for print copies 0 to 2 and reads its text after each draw. The test
 * checks that the number counts up and is padded with zeros to three digits.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SerialTextDrawerTest {
    @Test
    fun eachPrintedCopyShowsTheNextZeroPaddedNumber() {
        val info = SerialTextInfo(initialValue = 8.0, numberOfRepeat = 1, numberOfDigits = 3, incremental = 1.0, zeroPadding = true)
        val drawer = SerialTextDrawer(tapeInfo = TapeInfo(), frame = RectF(0f, 0f, 60f, 20f), textInfo = TextInfo(),
                vertical = false, serialInfo = info)
        val canvas = Canvas(Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888))

        // With numberOfRepeat 1, each copy takes the next value: copy 2 gives 8 + 2 × 1 = 10,
        // shown as 010.
        val texts = (0..2).map { copy ->
            drawer.draw(canvas, DrawMode.Print, copy)
            drawer.text
        }
        assertEquals(listOf("008", "009", "010"), texts)
    }
}
