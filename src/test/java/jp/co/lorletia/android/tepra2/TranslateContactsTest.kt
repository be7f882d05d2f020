package jp.co.lorletia.android.tepra2

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.widget.Switch
import android.widget.TextView
import androidx.preference.PreferenceManager
import jp.co.lorletia.android.tepra2.contacts.ContactsFragment
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.TranslateServer

/**
 * A text translated through the stand-in translation API, and contacts from the contacts provider
 * laid out one per page, through the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TranslateContactsTest {

    /**
     * single() fails unless exactly one object is selected, and the cast fails unless that object
     * is text.
     */
    private fun Editor.selectedText() = viewModel.selectDrawers.single() as TextDrawer

    @Test
    fun translatesATextIntoThreeLanguages() {
        // Port 0 asks for any free port; the port chosen is read back through server.address.
        val server = TranslateServer.start(0)
        System.setProperty("redirect.www.googleapis.com", "http://127.0.0.1:${server.address.port}")
        try {
            val editor = Editor()
            editor.click(editor.fragment.binding, "buttonText")
            editor.tap(editor.center(editor.selectedText()))
            editor.fragment.binding.viewTextInput.edittextInput.setText("Hello")
            editor.idle()
            editor.click(editor.fragment.binding.viewFontSettings, "mboundView11")
            val translate = editor.screenOf<TranslateFragment>()
            editor.idle()
            // English is the first target; French and German are added below it
            translate.binding.spinnerTranslateLanguage2.setSelection(3)
            editor.idle()
            translate.binding.spinnerTranslateLanguage3.setSelection(4)
            editor.idle()
            // Unreachable, the service leaves the text as it was and the screen open
            System.setProperty("redirect.www.googleapis.com", "http://127.0.0.1:1")
            editor.click(translate.binding, "buttonTranslateDone")
            // The failure alert comes after the request returns, so the test waits for the dialog
            // to show.
            editor.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
            assertEquals(translate.getString(R.string.Translation_connection_failed_Message), message)
            editor.clickAlert(translate.getString(R.string.alert_ok))
            // The failed call left the text unchanged.
            assertEquals("Hello", editor.selectedText().text)

            System.setProperty("redirect.www.googleapis.com", "http://127.0.0.1:${server.address.port}")
            editor.click(translate.binding, "buttonTranslateDone")
            // The German line comes last in the result, so its tag marks the text as complete.
            // Each target adds one line of its code in brackets followed by the text.
            editor.waitFor { "[de]" in editor.selectedText().text }
            assertEquals("Hello\n[en] Hello\n[fr] Hello\n[de] Hello", editor.selectedText().text)
            // A successful translation closes the screen.
            assertNull(editor.activity.supportFragmentManager.findFragmentByTag("TranslateFragment"))
            // The languages are kept for the next time
            val prefs = PreferenceManager.getDefaultSharedPreferences(editor.activity)
            // The source and three targets are stored as Translate Source and Translate Target1 to
            // Target3.
            assertEquals(listOf("ja", "en", "fr", "de"), listOf("Source", "Target1", "Target2", "Target3").map { prefs.getString("Translate $it", null) })
        } finally {
            System.clearProperty("redirect.www.googleapis.com")
            server.stop(0)
        }
    }

    /** Two people, each with a name and a phone number. */
    class Contacts : ContentProvider() {
        /**
         * Id and display name of each person, returned for the contacts list.
         */
        private val people = listOf(arrayOf<Any?>(1L, "Ann Lee"), arrayOf<Any?>(2L, "Bob Ray"))
        /**
         * Contact id, MIME type, then data1 to data3. Name rows hold the full, given and family
         * names; phone rows hold the number, its type and null.
         */
        private val data = listOf(
            arrayOf<Any?>(1L, StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", "Ann", "Lee"),
            arrayOf<Any?>(1L, Phone.CONTENT_ITEM_TYPE, "555-0101", Phone.TYPE_MOBILE, null),
            arrayOf<Any?>(2L, StructuredName.CONTENT_ITEM_TYPE, "Bob Ray", "Bob", "Ray"),
            arrayOf<Any?>(2L, Phone.CONTENT_ITEM_TYPE, "555-0202", Phone.TYPE_WORK, null)
        )

        /**
         * The contacts URI returns every person. Any other URI is treated as a data query whose
         * first two selection args are the contact id and the MIME type.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            if (uri == ContactsContract.Contacts.CONTENT_URI) {
                MatrixCursor(arrayOf("_id", "display_name")).apply { people.forEach { addRow(it) } }
            } else {
                // The cursor has 12 columns: contact_id, mimetype and data1 to data10. copyOf(12)
                // pads each five-item row with nulls to fit.
                MatrixCursor(arrayOf("contact_id", "mimetype") + (1..10).map { "data$it" }).apply {
                    // Ids are compared as strings because selection args are strings. args!! fails
                    // the query if the app passes none.
                    data.filter { it[0].toString() == args!![0] && it[1] == args[1] }.forEach { addRow(it.copyOf(12)) }
                }
            }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * Nothing is stored: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun contactsBecomeOnePageEach() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registered under ContactsContract.AUTHORITY, so the app's contact queries reach
        // Contacts.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val editor = Editor()
        editor.click(editor.fragment.binding, "buttonAddObject")
        editor.click(editor.screenOf<AddObjectFragment>().binding, "mboundView12")
        val contacts = editor.screenOf<ContactsFragment>()
        editor.idle()
        val list = contacts.binding.recyclerContacts
        assertEquals(2, list.adapter!!.itemCount)
        (0..1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        editor.click(contacts.binding, "buttonContactsDone")

        // The name is chosen; the phone number is switched on too
        val settings = editor.screenOf<ContactsSettingsFragment>()
        editor.idle()
        val phones = settings.binding.recyclerContactsSettings.findViewHolderForAdapterPosition(4)!!.itemView
        // Switching on row 4 adds the phone number, as the expected texts below show.
        phones.findViewById<Switch>(R.id.switch_contacts_select).performClick()
        editor.click(settings.binding, "buttonSettingsDone")

        val doc = editor.viewModel.tapeDoc
        assertEquals(2, doc.numberOfPages)
        // The last text on each page holds that person's name and number, joined by a newline.
        val texts = (0..1).map { p -> doc.page(p).drawers.filterIsInstance<TextDrawer>().last().text }
        assertEquals(listOf("Ann Lee\n555-0101", "Bob Ray\n555-0202"), texts)
    }
}
