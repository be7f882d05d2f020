package jp.co.lorletia.android.tepra2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.lorletia.android.tepra2.common.debugMode
import jp.co.lorletia.android.tepra2.common.prefDebugMode
import jp.co.lorletia.android.tepra2.copyright.CopyrightFragment
import jp.co.lorletia.android.tepra2.copyright.LicenseDetailFragment
import jp.co.lorletia.android.tepra2.copyright.LicenseFragment
import jp.co.lorletia.android.tepra2.copyright.PrivacyFragment
import jp.co.lorletia.android.tepra2.notice.NoticeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.NoticeServer

/**
 * The notices from the stand-in feed, the copyright screen with its licences and debug toggle,
 * and the privacy policy, through the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NoticeCopyrightTest {

    /**
     * Returns null when no fragment with that tag is attached; the tests use this to prove a
     * screen was closed.
     */
    private fun Editor.tagged(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    private fun Editor.openCopyright(): CopyrightFragment {
        click(fragment.binding, "buttonGlobalMenu")
        click(fragment.binding.viewGlobalMenu, "mboundView13")
        return screenOf()
    }

    @Test
    fun noticesAreListedWithBadgesReadAndOpened() {
        // Port 0 lets the system choose a free port, which is read back from server.address.port
        // on the next line.
        val server = NoticeServer.start(0, NoticeServer.bundledNotices())
        System.setProperty("redirect.app.example", "http://127.0.0.1:${server.address.port}")
        try {
            val editor = Editor()
            // Back in the foreground the notices are read, and a new one opens their screen
            editor.controller.pause().resume()
            // The notices arrive from the server asynchronously, so waitFor keeps checking until
            // the notice fragment is attached.
            editor.waitFor { editor.tagged("NoticeFragment") != null }
            val notice = editor.screenOf<NoticeFragment>()
            editor.idle()
            val list = notice.binding.recyclerNotice
            // The !! fails the test if the row has no view holder yet; the idle call above gives
            // the list time to bind its rows.
            fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
            // Badge visibilities of rows 0 to 2 in order, so [VISIBLE, VISIBLE, INVISIBLE] means
            // only the third row counts as read.
            fun badges() = (0..2).map { row(it).findViewById<View>(R.id.view_notice_badge).visibility }
            assertEquals(3, list.adapter!!.itemCount)
            assertEquals("Tell us what you think of the app", row(0).findViewById<TextView>(R.id.textview_notice_title).text)
            assertEquals("2026/11/20", row(0).findViewById<TextView>(R.id.textview_notice_date).text)
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), badges())

            // A moment later the notice without a link counts as read
            editor.idle(3000)
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), badges())

            // The questionnaire opens in the browser with the app's id, and is read
            row(0).performClick()
            val opened = shadowOf(editor.activity).nextStartedActivity
            // The UUID stored in default preferences is the id the questionnaire link must carry.
            val uuid = PreferenceManager.getDefaultSharedPreferences(editor.activity).getString("UUID", null)
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://app.example/questionnaire/?id=$uuid", opened.dataString)
            // Pausing and resuming again makes the app read the notices anew, so row 0 now shows
            // as read while row 1 keeps its badge.
            editor.controller.pause().resume()
            editor.settle()
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), badges())

            // The unread notice keeps the badge of the menu
            editor.click(notice.binding, "buttonNoticeCancel")
            assertNull(editor.tagged("NoticeFragment"))
            editor.click(editor.fragment.binding, "buttonGlobalMenu")
            // Row 1 is still unread, so the badge stays on the notice entry of the global menu.
            assertEquals(View.VISIBLE, editor.fragment.binding.viewGlobalMenu.imageviewNoticeBadge.visibility)
        } finally {
            System.clearProperty("redirect.app.example")
            server.stop(0)
        }
    }

    @Test
    fun tenLogoTapsToggleDebugMode() {
        val editor = Editor()
        val copyright = editor.openCopyright()
        // Captured before any toggle, this is the plain version text with no suffix.
        val version = copyright.viewModel.version.value
        assertEquals(copyright.getString(R.string.settings_version, BuildConfig.VERSION_NAME), version)
        fun toggle() {
            // Ten logo taps in a row bring up a confirmation alert. Calling toggle twice returns
            // to the starting state.
            repeat(10) { copyright.binding.viewTepraLogo.performClick() }
            editor.idle()
            editor.clickAlert(copyright.getString(R.string.alert_ok))
        }
        toggle()
        assertTrue(debugMode)
        assertTrue(prefDebugMode(editor.activity))
        // With debug mode on, the version gains a parenthesised suffix after the plain text;
        // turning it off restores the captured text exactly.
        assertTrue(copyright.viewModel.version.value!!.startsWith("$version ("))
        toggle()
        assertFalse(debugMode)
        assertFalse(prefDebugMode(editor.activity))
        assertEquals(version, copyright.viewModel.version.value)
    }

    @Test
    fun licencesAreListedAndShown() {
        val editor = Editor()
        editor.click(editor.openCopyright().binding, "mboundView8")
        val licences = editor.screenOf<LicenseFragment>()
        editor.idle()
        val list = licences.binding.recyclerLicense
        // Four rows: row 0 opens a detail screen, and row 3 starts the open source licences
        // activity.
        assertEquals(4, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        editor.idle()
        val detail = editor.screenOf<LicenseDetailFragment>()
        assertEquals(detail.getString(R.string.license_google_translate), detail.viewModel.title.value)
        // The expected text is read straight from the app's assets, so the detail screen must show
        // that file's exact contents.
        val text = editor.activity.assets.open("License/google_en.txt").bufferedReader().readText()
        assertEquals(text, detail.viewModel.detailText.value)
        editor.click(detail.binding, "buttonDirCancel")
        assertNull(editor.tagged("LicenseDetailFragment"))

        // The last row opens the open source licences (the list was laid out again)
        editor.idle()
        editor.screenOf<LicenseFragment>().binding.recyclerLicense.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(editor.activity).nextStartedActivity
        // The started intent is replayed into an OssLicensesMenuActivity built by Robolectric, so
        // its title and its list of seven names can be checked.
        val oss = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, intent).setup().get()
        assertEquals(oss.getString(R.string.license_oss), oss.title)
        val names = oss.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(7, names.adapter.count)
    }

    @Test
    fun privacyConsentIsKeptAndBackWaitsForIt() {
        val editor = Editor()
        // A fresh Editor starts with the policy accepted, which shows as "1" under both preference
        // keys.
        assertTrue(editor.privacyAccepted)
        val prefs = PreferenceManager.getDefaultSharedPreferences(editor.activity)
        assertEquals("1", prefs.getString("Privacy Displayed", null))
        assertEquals("1", prefs.getString("Send Log", null))
        // An Editor built with fresh = false reports no acceptance here, while the end of the test
        // expects it to report acceptance.
        assertFalse(Editor(fresh = false).privacyAccepted)

        // Not yet accepted, Back leaves the policy on screen; closing it is no consent
        prefs.edit().putString("Privacy Displayed", "0").commit()
        editor.fragment.showPermission()
        editor.idle()
        // Back goes through the activity's dispatcher, and the policy fragment must still be
        // attached afterwards.
        editor.activity.onBackPressedDispatcher.onBackPressed()
        editor.idle()
        val privacy = editor.tagged("PrivacyFragment") as PrivacyFragment
        assertTrue(privacy.viewModel.privacyText.value!!.isNotEmpty())
        editor.click(privacy.binding, "buttonDirCancel")
        assertNull(editor.tagged("PrivacyFragment"))
        // Closing with the cancel button leaves the flag at "0".
        assertEquals("0", prefs.getString("Privacy Displayed", null))
        assertTrue(Editor(fresh = false).privacyAccepted)
    }
}
