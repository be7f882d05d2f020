/*
 * Runs editing jobs against the real editor on a fixed-size, xhdpi screen. Clicks go to named
 * binding fields, and touches go through Editor's coordinate mapping. Results are read from the
 * view model's document and from the document view. Several checks depend on the drawers list
 * being in stacking order, back first. They also depend on selectDrawers holding what the panel
 * acts on.
 */
package jp.co.lorletia.android.tepra2

import android.graphics.PointF
import android.view.View
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.ObjectRotate
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Editor jobs through the running app: the real buttons of the editor, the canvas and the font
 * panel, checked on the document and on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorTest {

    /**
     * Clicking the text button adds a text drawer and selects it. The selection is read again
     * after typing instead of reusing added.
     */
    private fun Editor.addText(text: String): TextDrawer {
        click(fragment.binding, "buttonText")
        val added = viewModel.selectDrawers.single() as TextDrawer
        // A tap on the selected text opens the text input
        tap(center(added))
        fragment.binding.viewTextInput.edittextInput.setText(text)
        idle()
        return viewModel.selectDrawers.single() as TextDrawer
    }

    @Test
    fun addTextTypeItUndoAndRedo() {
        val editor = Editor()
        // Drawer count and screenshot before the edit, to compare with afterwards.
        val drawers = editor.page.drawers.size
        val before = editor.screen()

        val typed = editor.addText("Hello")
        assertEquals(drawers + 1, editor.page.drawers.size)
        assertEquals("Hello", typed.text)
        assertFalse(typed.hasPlaceholder)
        assertEquals(View.VISIBLE, editor.fragment.binding.viewTextInput.root.visibility)
        assertFalse(before.sameAs(editor.screen()))

        // One undo takes the typing back, the next the added text
        editor.click(editor.fragment.binding, "buttonUndo")
        // After one undo the added text is still last on the page, showing its placeholder again.
        assertTrue((editor.page.drawers.last() as TextDrawer).hasPlaceholder)
        editor.click(editor.fragment.binding, "buttonUndo")
        assertEquals(drawers, editor.page.drawers.size)
        editor.click(editor.fragment.binding, "buttonRedo")
        // Two redos bring back first the added text and then its typing.
        editor.click(editor.fragment.binding, "buttonRedo")
        assertEquals("Hello", (editor.page.drawers.last() as TextDrawer).text)
    }

    @Test
    fun fontPanelChangesTheSelectedText() {
        val editor = Editor()
        editor.addText("Ab")
        val panel = editor.fragment.binding.viewFontSettings
        assertEquals(View.VISIBLE, panel.root.visibility)
        fun selected() = editor.viewModel.selectDrawers.single()
        fun text() = selected() as TextDrawer
        // Clear of the first text, so each can be touched
        val from = editor.center(selected())
        editor.drag(from, PointF(from.x + 60f, from.y), PointF(from.x + 200f, from.y))

        editor.click(panel, "buttonBold")
        assertTrue(text().isBold)
        editor.click(panel, "radioAlignCenter")
        assertEquals(NSTextAlignment.Center, text().textInfo.alignment)
        editor.click(panel, "radioAlignVerticalBottom")
        assertEquals(VerticalAlignment.Bottom, text().textInfo.verticalAlignment)
        val vertical = text().isVertical
        // mboundView3 toggles the vertical setting, as the assertion shows.
        editor.click(panel, "mboundView3")
        assertNotEquals(vertical, text().isVertical)
        // switchFixed is clicked directly because the panel's binding exposes it.
        panel.switchFixed.performClick()
        editor.idle()
        assertFalse(text().holdAspect)
        val adapter = panel.spinnerFontSize.adapter as SettingItemAdapter
        // Chooses the position of "20" in the adapter's list. Because spinners report only
        // changes, the listener runs only if 20 was not already selected.
        panel.spinnerFontSize.setSelection(adapter.list.indexOf("20"))
        editor.idle()
        assertEquals(20f, text().textInfo.fontSize)
        // mboundView2 turns the text to the right.
        editor.click(panel, "mboundView2")
        assertEquals(ObjectRotate.Right, text().rotate)

        // Order: to the back, then to the front again
        editor.click(panel, "mboundView16")
        assertEquals(selected().identifier, editor.page.drawers.first().identifier)
        editor.click(panel, "mboundView13")
        assertEquals(selected().identifier, editor.page.drawers.last().identifier)

        // A long press adds the first text; the two become one group, then it is deleted
        val count = editor.page.drawers.size
        // After the reordering the first drawer is the other text; the long press adds it to the
        // selection.
        editor.longPress(editor.center(editor.page.drawers.first()))
        assertEquals(2, editor.viewModel.selectDrawers.size)
        // Grouping turns the two texts into one composite, so the page has one drawer fewer.
        // Deleting the group then leaves two fewer than before, and with nothing selected the
        // panel is hidden.
        editor.click(panel, "mboundView4")
        assertTrue(selected() is CompositeDrawer)
        assertEquals(count - 1, editor.page.drawers.size)
        editor.click(panel, "mboundView1")
        assertEquals(count - 2, editor.page.drawers.size)
        assertEquals(View.GONE, panel.root.visibility)
    }

    @Test
    fun selectMoveResizeZoomAndPan() {
        val editor = Editor()
        // single() relies on a fresh start holding exactly one drawer on the page.
        val text = editor.page.drawers.single()
        // Deselected first, so the tap below is what selects it.
        editor.viewModel.deselectDrawer(false)
        editor.idle()
        editor.tap(editor.center(text))
        assertEquals(listOf(text.identifier), editor.viewModel.selectDrawers.map { it.identifier })

        // Move: the frame follows the finger
        val frame = text.frame
        val from = editor.center(text)
        editor.drag(from, PointF(from.x + 60f, from.y), PointF(from.x + 120f, from.y))
        val moved = editor.viewModel.selectDrawers.single()
        assertTrue(moved.frame.left > frame.left)

        // Resize from the bottom right corner
        val corner = editor.onScreen(moved.frame.right, moved.frame.bottom)
        val width = moved.frame.width()
        editor.drag(corner, PointF(corner.x + 60f, corner.y + 60f), PointF(corner.x + 120f, corner.y + 120f))
        assertTrue(editor.viewModel.selectDrawers.single().frame.width() > width)

        // Pan on an empty spot, then zoom with two fingers
        val view = editor.fragment.binding.viewDocument
        val offset = PointF(view.offset.x, view.offset.y)
        // Starts near the top-left of the view, away from the text, so the drag pans instead of
        // moving a drawer.
        editor.drag(PointF(10f, 10f), PointF(70f, 30f), PointF(130f, 50f))
        assertTrue(view.offset.x > offset.x)
        val scale = view.scale
        // The fingers go from 400 to 700 px apart, which zooms in.
        editor.pinch(PointF(view.width / 2f, view.height / 2f), 400f, 700f)
        assertTrue(view.scale > scale)
    }

    @Test
    fun pagesOrientationRealSizeAndNewDocument() {
        val editor = Editor()
        val binding = editor.fragment.binding
        editor.click(binding, "buttonAddPage")
        assertEquals(2, editor.viewModel.tapeDoc.numberOfPages)
        // The label reads current page over page count; adding a page makes the new page current.
        assertEquals("2/2", binding.textviewNumberOfPages.text.toString())
        editor.click(binding, "buttonDuplicatePage")
        // The page is copied on a worker thread
        editor.settle()
        assertEquals(3, editor.viewModel.tapeDoc.numberOfPages)
        editor.click(binding, "buttonPageBack")
        // Pages count from 1: going back from page 2 reaches page 1.
        assertEquals(1, editor.viewModel.tapeDoc.currentPage)
        editor.click(binding, "buttonPageNext")
        assertEquals(2, editor.viewModel.tapeDoc.currentPage)

        editor.click(binding, "buttonVertical")
        assertTrue(editor.viewModel.tapeDoc.settings.tapeVertical)
        // On a vertical tape the drawn tape is taller than it is wide.
        assertTrue(binding.viewDocument.tapeRect.height() > binding.viewDocument.tapeRect.width())

        editor.click(binding, "buttonRealSize")
        // At real size the scale is the screen's dots per point, xdpi/72; an xdpi of 320 gives
        // about 4.44.
        assertEquals(editor.activity.resources.displayMetrics.xdpi / 72f, binding.viewDocument.scale, 0.01f)

        // mboundView10 of the global menu starts a new document.
        editor.click(binding.viewGlobalMenu, "mboundView10")
        // The unsaved edits ask first; "create new" starts over with one page
        editor.clickAlert(editor.activity.getString(R.string.create_new))
        assertEquals(1, editor.viewModel.tapeDoc.numberOfPages)
        assertFalse(editor.viewModel.tapeDoc.settings.tapeVertical)
    }
}
