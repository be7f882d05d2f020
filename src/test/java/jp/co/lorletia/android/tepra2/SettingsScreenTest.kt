/*
 * Drives the label settings screen through the running Editor, then checks the document settings,
 * the undo stack and the default shared preferences. openSettings clicks the settings button and
 * finds the screen by its fragment tag. enter clicks a value button, types the value into the
 * alert and confirms with OK. Lengths are kept in points, so mm converts them back for the
 * asserts.
 */
package jp.co.lorletia.android.tepra2

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The label settings opened from the editor's settings button: applied on Done with one undo
 * step, restore, and the app settings kept in the preferences.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private fun Editor.openSettings(): SettingsFragment {
        click(fragment.binding, "buttonSettings")
        return activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment
    }

    private fun Editor.enter(settings: SettingsFragment, button: String, value: String) {
        click(settings.binding, button)
        typeInAlert(value)
        clickAlert(settings.getString(R.string.alert_ok))
    }

    /**
     * 72 points to the inch and 25.4 mm to the inch, so 1417.32 points is 500 mm.
     */
    private fun mm(points: Float) = points / 72f * 25.4f

    @Test
    fun settingsAreAppliedOnDoneRestoredAndUndone() {
        val editor = Editor()
        val before = editor.viewModel.tapeDoc.settings
        var settings = editor.openSettings()
        settings.binding.spinnerTapeWidth.setSelection(4) // 18 mm
        editor.click(settings.binding, "radioLengthFixed")
        editor.enter(settings, "buttonTapeLength", "50")
        editor.enter(settings, "buttonSettingsMargin", "600") // above 500 mm: kept at 500 mm
        editor.click(settings.binding, "radioMultiPage")
        settings.binding.switchTapeCut.performClick()
        editor.click(settings.binding, "mboundView15") // Done
        // The screen has closed once its tag can no longer be found.
        assertNull(editor.activity.supportFragmentManager.findFragmentByTag("SettingsFragment"))

        val applied = editor.viewModel.tapeDoc.settings
        assertEquals(18, applied.tapeWidth)
        assertFalse(applied.autoLength)
        assertEquals(500f, mm(applied.margin), 0.01f)
        // The fixed length must exceed twice the margin: it becomes 2 x 500 mm + 1 mm
        assertEquals(1001f, mm(applied.fixedLength), 0.01f)
        assertTrue(applied.multiplePage)
        val prefs = PreferenceManager.getDefaultSharedPreferences(editor.activity)
        // Done also writes the app setting Show Legacy Signs, stored as the string 0.
        assertEquals("0", prefs.getString("Show Legacy Signs", null))

        // Restore brings back the defaults but keeps the page mode
        settings = editor.openSettings()
        editor.click(settings.binding, "buttonSettingsRestore")
        // Restore shows the fixed length as 100.0mm before Done is clicked.
        assertEquals("100.0mm", settings.binding.buttonTapeLength.text.toString())
        editor.click(settings.binding, "mboundView15")
        val restored = editor.viewModel.tapeDoc.settings
        // Apart from multiplePage, every field must equal the Settings defaults. printableArea is
        // taken from the result, so it does not decide the comparison.
        assertEquals(Settings(multiplePage = true, printableArea = restored.printableArea), restored)

        // Each Done is one undo step: the first undo returns the applied settings, and the second
        // returns the settings the test began with.
        editor.click(editor.fragment.binding, "buttonUndo")
        assertEquals(applied, editor.viewModel.tapeDoc.settings)
        editor.click(editor.fragment.binding, "buttonUndo")
        assertEquals(before, editor.viewModel.tapeDoc.settings)

        // Dark mode applies at once and is kept
        settings = editor.openSettings()
        // Position 2 stores the string 2 and turns night mode on at once, without Done.
        settings.binding.spinnerDarkMode.setSelection(2)
        editor.idle()
        assertEquals("2", prefs.getString("Dark Mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
