/*
 * Adds each kind of label object through the add-object sheet and checks the drawer that ends up
 * selected in the view model, then taps some of them again to edit their values. Helpers wrap the
 * shared steps: addObject opens the sheet and clicks an entry by its binding name, and clickRow
 * scrolls a list and clicks a row, or the first row of a list nested inside it. The selected
 * helper returns the single selected drawer cast to the expected type. The picture arrives through
 * a content URI registered with the shadow content resolver and an activity result the test hands
 * back. Most steps end with idle or settle, so pending work runs before the next check.
 */
package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.LineDrawer
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextDrawer
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The add-object sheet and the screens behind it through the running app: each kind of object
 * added from its button, edited from its screen, and the image and font screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ObjectsTest {

    /** Opens the add-object sheet and clicks one of its entries. */
    private fun Editor.addObject(entry: String) {
        click(fragment.binding, "buttonAddObject")
        click(screenOf<AddObjectFragment>().binding, entry)
        // Settling lets the screen that the entry opens attach before callers look it up with
        // screenOf.
        settle()
    }

    /** Clicks the row at position of a list on screen (rows nested in the row: the first one). */
    private fun Editor.clickRow(list: RecyclerView, position: Int, nested: Boolean = false) {
        // Scrolling comes first because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        list.scrollToPosition(position)
        settle()
        val row = list.findViewHolderForAdapterPosition(position)?.itemView
        // Searches the row's view tree depth first for the first RecyclerView and returns null
        // when there is none.
        fun inner(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { inner(g.getChildAt(it)) } }
        (if (nested) inner(row!!)!!.findViewHolderForAdapterPosition(0)!!.itemView else row!!).performClick()
        idle()
    }

    /** A tap on an empty spot of the view clears the selection. */
    private fun Editor.deselect() = tap(android.graphics.PointF(5f, 5f))

    /**
     * Confirms the open alert by the button that carries the app's OK text.
     */
    private fun Editor.alertOk() = clickAlert(activity.getString(R.string.alert_ok))

    /**
     * single() fails the test unless exactly one drawer is selected, and the cast fails if that
     * drawer is of another type.
     */
    private inline fun <reified T> Editor.selected(): T = viewModel.selectDrawers.single() as T

    @Test
    fun framesLinesTablesOuterFramesAndSigns() {
        val editor = Editor()
        // Clearing the selection first means each added object becomes the only selection and the
        // count starts from a known state.
        editor.deselect()
        // Five objects are added below, so the end expects count + 5.
        val count = editor.page.drawers.size
        editor.addObject("buttonFrame")
        editor.selected<FrameDrawer>()
        editor.addObject("buttonLine")
        editor.selected<LineDrawer>()
        editor.addObject("buttonTable")
        editor.selected<TableDrawer>()

        editor.addObject("mboundView8")
        val frames = editor.screenOf<OuterFrameFragment>()
        // Row 1 of the outer frame list is picked, and the drawer's frameImage id must then be
        // "1".
        editor.clickRow(frames.binding.recyclerOuterFrame, 1)
        editor.click(frames.binding, "buttonOuterFrameDone")
        assertEquals("1", editor.selected<OuterFrameDrawer>().frameImage?.id)

        editor.addObject("mboundView7")
        val signs = editor.screenOf<SignFragment>()
        // The sign list is grouped, with each row holding its own list, so nested = true clicks
        // the first entry of the first group.
        editor.clickRow(signs.binding.recyclerSign, 0, nested = true)
        editor.click(signs.binding, "buttonPageListCancel")
        assertEquals(ImageDrawer.ImageKind.Sign, editor.selected<ImageDrawer>().kind)
        assertEquals(count + 5, editor.page.drawers.size)
    }

    @Test
    fun serialNumberAddedAndEdited() {
        val editor = Editor()
        editor.addObject("mboundView10")
        val serial = editor.screenOf<SerialTextFragment>()
        editor.click(serial.binding, "buttonSerialInitial")
        editor.typeInAlert("5")
        editor.alertOk()
        editor.click(serial.binding, "buttonTranslateDone")
        val added = editor.selected<SerialTextDrawer>()
        assertEquals("5", added.text)

        // A tap on the selected serial number opens its screen with its values
        editor.tap(editor.center(added))
        val edit = editor.screenOf<SerialTextFragment>()
        assertEquals("5", edit.viewModel.initial.value)
        // With the initial value 5, the digits spinner at position 4 pads the text to "005", as
        // checked below.
        edit.binding.spinnerSerialDigits.setSelection(4)
        editor.idle()
        editor.click(edit.binding, "buttonTranslateDone")
        assertEquals("005", editor.selected<SerialTextDrawer>().text)
    }

    /** Picks a type in the barcode screen and types a code; true when the code was taken. */
    private fun Editor.typeCode(screen: BarcodeSettingsFragment, type: SelectBarcodeType, code: String): Boolean {
        // The spinner position equals the type's rawValue.
        screen.binding.spinnerBarcode.setSelection(type.rawValue)
        idle()
        click(screen.binding, "buttonInput")
        typeInAlert(code)
        alertOk()
        // A rejected code shows a further dialog. It is closed with its positive button so the
        // next call starts with no dialog open, and the code counts as not taken.
        val error = ShadowDialog.getLatestDialog().isShowing
        if (error) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Even without an error dialog, the code is taken only once the view model enables Done.
        return !error && screen.viewModel.enableDone.value == true
    }

    @Test
    fun barcodesChecksTheirInputAndQrCodes() {
        val editor = Editor()
        editor.addObject("mboundView11")
        val screen = editor.screenOf<BarcodeSettingsFragment>()
        // JAN-13 wants all twelve digits and adds the check digit
        assertFalse(editor.typeCode(screen, SelectBarcodeType.Jan13, "12345"))
        assertTrue(editor.typeCode(screen, SelectBarcodeType.Jan13, "490123456789"))
        // The check digit is appended to the twelve digits typed: 490123456789 becomes
        // 4901234567894.
        assertEquals("4901234567894", screen.viewModel.code)
        // CODE39 takes no lower case letters; CODE128 does
        assertFalse(editor.typeCode(screen, SelectBarcodeType.Code39, "ab\u00e9"))
        assertTrue(editor.typeCode(screen, SelectBarcodeType.Code39, "AB-12"))
        assertTrue(editor.typeCode(screen, SelectBarcodeType.Code128, "Ab-12"))
        editor.click(screen.binding, "buttonPageListCancel")
        val barcode = editor.selected<BarcodeDrawer>()
        assertEquals(BarcodeType.Code128, barcode.type)
        assertEquals("Ab-12", barcode.code)
        // A tap on the selected barcode opens its screen; the text under it is switched
        editor.tap(editor.center(barcode))
        val edit = editor.screenOf<BarcodeSettingsFragment>()
        assertEquals("Ab-12", edit.viewModel.code)
        editor.click(edit.binding, "mboundView15")
        editor.click(edit.binding, "buttonPageListCancel")
        // Clicking mboundView15 flips hasText, compared with the value captured before the edit.
        assertEquals(!barcode.hasText, editor.selected<BarcodeDrawer>().hasText)
        // The sheet's barcode entry with the barcode selected opens it too, as the code it edits
        editor.addObject("mboundView11")
        val sheet = editor.screenOf<BarcodeSettingsFragment>()
        // Both the code and the barcode type are compared at once, as a pair.
        assertEquals("Ab-12" to SelectBarcodeType.Code128, sheet.viewModel.code to sheet.viewModel.select)
        editor.click(sheet.binding, "buttonPageListCancel")

        // With nothing selected, the sheet entry starts a new barcode; typing it as QrCode then
        // adds a QRCodeDrawer.
        editor.deselect()
        editor.addObject("mboundView11")
        val qr = editor.screenOf<BarcodeSettingsFragment>()
        assertTrue(editor.typeCode(qr, SelectBarcodeType.QrCode, "hello"))
        editor.click(qr.binding, "buttonPageListCancel")
        assertEquals("hello", editor.selected<QRCodeDrawer>().code)
    }

    @Test
    fun pictureFromAContentUriAndItsBinarization() {
        val editor = Editor()
        // A 40 by 20 grey bitmap, encoded as PNG, is what the content URI serves.
        val picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val bytes = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://pictures.test/gray.png")
        // The supplier returns a new stream on each call, so the picture can be read more than
        // once.
        shadowOf(editor.activity.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        editor.addObject("mboundView9")
        val request = shadowOf(editor.activity).nextStartedActivityForResult
        // The picker request is answered with RESULT_OK and the registered URI, after which the
        // app loads the picture.
        shadowOf(editor.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        editor.settle()
        val image = editor.selected<ImageDrawer>()
        assertEquals(ImageDrawer.ImageKind.ImageData, image.kind)
        // A snapshot taken before binarization changes, compared with the screen at the end.
        val before = editor.screen()

        // A tap on the selected picture opens its settings: adaptive, dither, then a threshold
        editor.tap(editor.center(image))
        val settings = editor.screenOf<ImageSettingsFragment>()
        settings.binding.spinnerImageMode.setSelection(1)
        editor.idle()
        assertEquals(ImageDrawer.ImageBinarization.Adaptive, editor.selected<ImageDrawer>().imageBinarization)
        settings.binding.spinnerImageMode.setSelection(2)
        editor.idle()
        assertEquals(ImageDrawer.ImageBinarization.Dither, editor.selected<ImageDrawer>().imageBinarization)
        // Position 0 is set before the bar is touched; the check after the touch expects
        // Threshold.
        settings.binding.spinnerImageMode.setSelection(0)
        editor.idle()
        // A finger on the threshold bar, near its end
        val bar = settings.binding.seekbarThreshold
        // 80% of the bar's width; a drag ending there must leave progress above 128.
        val at = bar.width * 0.8f
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            // All three events share the same down time, so the bar treats them as one gesture.
            bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, at, bar.height / 2f, 0))
        }
        editor.settle()
        assertEquals(ImageDrawer.ImageBinarization.Threshold, editor.selected<ImageDrawer>().imageBinarization)
        assertTrue(bar.progress > 128)
        assertEquals(bar.progress, editor.selected<ImageDrawer>().threshold)
        assertFalse(before.sameAs(editor.screen()))
    }

    @Test
    fun fontListChangesTheText() {
        val editor = Editor()
        editor.click(editor.fragment.binding, "buttonText")
        val text = editor.selected<TextDrawer>()
        // The current font is recorded so that a different one can be chosen and the change seen.
        val font = text.textInfo.fontName
        editor.click(editor.fragment.binding.viewFontSettings, "buttonFont")
        val list = editor.screenOf<FontListFragment>()
        // The list names fonts by their titles, which the start reads from the resources
        assertEquals(editor.activity.getString(R.string.APJapanesefont), fontManager.displayName("APJapanesefont"))
        // Picks the first font that has no parent and whose name differs from the current one.
        editor.clickRow(list.binding.recyclerFonts, list.fontList.indexOfFirst { !it.hasParent && it.fontName != font })
        assertNotEquals(font, editor.selected<TextDrawer>().textInfo.fontName)
    }
}
