/*
 * Saves a typed label under a name, then takes the activity to the background and starts a second
 * Editor without the fresh cleanup. The check is that the new view model shows the same text. This
 * shows that the document was kept on disk rather than in memory.
 */
package jp.co.lorletia.android.tepra2

import java.io.File
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Saving under a name, and the document kept when the app goes to the background and found
 * again at the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorFileTest {

    @Test
    fun saveUnderANameAutosaveAndRestore() {
        val editor = Editor()
        // Extra looper time before the first click, on top of what the Editor start gives.
        editor.idle(3000)
        editor.click(editor.fragment.binding, "buttonText")
        // A tap on the new, selected text opens its text input.
        editor.tap(editor.center(editor.viewModel.selectDrawers.single()))
        editor.fragment.binding.viewTextInput.edittextInput.setText("Shelf A")
        editor.idle()

        // Save: the name asked for becomes the file in the default folder
        editor.click(editor.fragment.binding, "buttonSave")
        editor.typeInAlert("Shelf")
        editor.clickAlert(editor.activity.getString(R.string.alert_ok))
        editor.settle()
        assertEquals("Shelf", editor.viewModel.fileName.value)
        assertTrue(File(tepraFile.rootDir, "Default/Shelf.tm2").exists())

        // Going to the background keeps the document; the next start brings it back
        editor.controller.pause().stop()
        // fresh = false leaves the files and the Cache folder from the first start in place.
        val restarted = Editor(fresh = false)
        // A different view model, so the text below was read back rather than carried over in
        // memory.
        assertNotSame(editor.viewModel, restarted.viewModel)
        assertTrue(restarted.page.drawers.any { (it as? TextDrawer)?.text == "Shelf A" })
    }
}
