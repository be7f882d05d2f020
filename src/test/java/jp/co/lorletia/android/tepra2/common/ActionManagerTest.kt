/*
 * Checks ActionManager undo and redo on two kinds of change: a drawer added to a TapePage, and a
 * replaced Settings on a TapeDocument. In both tests the change and its record go to addUndo, then
 * undo and redo alternate and the state is checked after each call.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.RectF
import jp.co.lorletia.android.tepra2.TapeDocument
import jp.co.lorletia.android.tepra2.TapePage
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionManagerTest {
    @Test
    fun undoAndRedoOfAnAdd() {
        val manager = ActionManager()
        val page = TapePage()
        val drawer = FrameDrawer(tapeInfo = TapeInfo(), frame = RectF(0f, 0f, 20f, 10f), borderInfo = BorderInfo(BorderType.Square))
        page.add(drawer)
        // The record is made after the add, so the first undo has an added drawer to remove.
        manager.addUndo(page, drawer)

        manager.undo()
        assertFalse(page.drawers.contains(drawer))
        manager.redo()
        assertTrue(page.drawers.contains(drawer))
        // A second undo after redo shows that redo puts the action back on the undo side.
        manager.undo()
        assertFalse(page.drawers.contains(drawer))
    }

    @Test
    fun undoAndRedoOfASettingsChange() {
        val manager = ActionManager()
        val doc = TapeDocument()
        // SettingsOperation gets the settings before the change, and copy then builds a new
        // Settings, so the one it holds keeps the old tapeWidth of 12.
        manager.addUndo(doc, SettingsOperation(doc.settings))
        doc.settings = doc.settings.copy(tapeWidth = 24)

        manager.undo()
        assertEquals(12, doc.settings.tapeWidth)
        manager.redo()
        assertEquals(24, doc.settings.tapeWidth)
    }
}
