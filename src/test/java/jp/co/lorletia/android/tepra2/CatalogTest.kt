/*
 * Drives the catalog screens on a running app through Editor and checks what the editor ends up
 * showing. Rows are found among the laid-out children of a RecyclerView and tapped, and the test
 * then waits until the catalog screen has left the back stack. The download tests start a local
 * catalog site server. One test points the app at the server through a system property and follows
 * the page's link through the web view client. The other delivers the link as a VIEW intent and
 * checks the files written into DL1. The server is stopped and the property cleared in finally
 * blocks.
 */
package jp.co.lorletia.android.tepra2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URL
import jp.co.lorletia.android.tepra2.common.tepraDownload
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.CatalogSiteServer

/**
 * The catalogs through the running app: a built-in template, an Isaac layout and a template
 * downloaded from the stand-in site open in the editor.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    /** The app's link on the stand-in site's page at url. */
    private fun linkOn(url: String) = Regex("href=\"([^\"]+)\"").find(URL(url).readText())!!.groupValues[1]

    /**
     * The texts of the current page's text drawers, in drawer order.
     */
    private fun Editor.texts() = page.drawers.filterIsInstance<TextDrawer>().map { it.text }

    /** Taps the row of the list whose text view reads title, and waits for the editor. */
    private fun Editor.tapRow(list: RecyclerView, textId: Int, title: String) {
        // Only children that are laid out are searched, so the row must be on screen for waitFor
        // to find it.
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(textId)?.text == title }
        waitFor { row() != null }
        row()!!.performClick()
        // Opening a template pops the catalog screens; an empty back stack means the editor is
        // showing again.
        waitFor { activity.supportFragmentManager.backStackEntryCount == 0 }
    }

    @Test
    fun opensABuiltInTemplate() {
        val editor = Editor()
        editor.click(editor.fragment.binding, "buttonCatalog")
        val catalog = editor.screenOf<CatalogFragment>()
        editor.tapRow(catalog.binding.recyclerCatalogs, R.id.textview_catalog_title, "Asset tag")
        editor.waitFor { "ASSET" in editor.texts() }
        // The template sets the document's tape width, 18 here.
        assertEquals(18, editor.viewModel.tapeDoc.settings.tapeWidth)
        assertTrue(editor.page.drawers.any { it is BarcodeDrawer })
    }

    @Test
    fun opensAnIsaacLayout() {
        val editor = Editor()
        editor.click(editor.fragment.binding, "buttonIsaacCatalog")
        val isaac = editor.screenOf<IsaacCatalogFragment>()
        editor.tapRow(isaac.binding.recyclerIsaacCatalog, R.id.textview_isaac_catalog_filename, "Asset_tag.LTD")
        assertEquals(1, editor.viewModel.tapeDoc.numberOfPages)
        assertEquals(12, editor.viewModel.tapeDoc.settings.tapeWidth)
        assertTrue(editor.texts().isNotEmpty())
        // The layout's barcode shows its text
        assertTrue(editor.page.drawers.filterIsInstance<BarcodeDrawer>().single().hasText)
    }

    /** Downloads are listed on Japanese devices. */
    @Test
    @Config(qualifiers = "ja")
    fun downloadsFromTheSiteAndOpensATemplate() {
        val site = CatalogSiteServer.start(0)
        // The property holds the local server's address; start(0) leaves the port to the server,
        // so it is read back from site.address.
        System.setProperty("redirect.labels.example", "http://127.0.0.1:${site.address.port}")
        try {
            val editor = Editor()
            editor.click(editor.fragment.binding, "buttonCatalog")
            var catalog = editor.screenOf<CatalogFragment>()
            // DL1 follows the two built-in categories; empty yet, it offers the web catalog
            val segment = catalog.binding.viewCatalogSelect.getChildAt(0) as RecyclerView
            // Adapter position 2 is the third segment, DL1.
            segment.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            editor.idle()
            // The first child of the exchange layout opens the download screen.
            catalog.binding.layoutExchanbe.getChildAt(0).performClick()
            editor.idle()

            val download = editor.screenOf<CatalogDownloadFragment>()
            // Chooses the first entry of the dialog the download screen shows.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            // The page's link, as the web view hands it over when tapped
            val web = download.binding.webviewCatalog
            // Fetches the page the web view last loaded and takes the first href on it.
            val link = linkOn(shadowOf(web).lastLoadedUrl)
            // Hands the link to the web view client as a tap on the page would, through a
            // main-frame GET request with a gesture.
            web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(link)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf<String, String>()
            })
            // The progress view is removed once the download has finished.
            editor.waitFor { editor.activity.findViewById<View>(R.id.progress) == null }
            download.binding.buttonPrintSettingsCancel.performClick()
            editor.idle()

            catalog = editor.screenOf()
            // The downloaded catalog now fills the third segment under its own title.
            assertEquals("Shipping labels", catalog.binding.viewCatalogSelect.catalogInfo!![2].title)
            editor.tapRow(catalog.binding.recyclerCatalogs, R.id.textview_catalog_title, "Fragile label")
            editor.waitFor { "FRAGILE" in editor.texts() }
        } finally {
            // Cleared so that later tests in the same process do not reach the local server.
            System.clearProperty("redirect.labels.example")
            site.stop(0)
        }
    }

    /** The page's link, opened from the browser, starts the app and downloads into DL1. */
    @Test
    fun theSiteLinkFromOutsideDownloads() {
        val site = CatalogSiteServer.start(0)
        try {
            // Removes any earlier DL1, so the check below sees only this download.
            tepraDownload.rootDir?.let { tepraDownload.removeDirectory("DL1") }
            val link = linkOn("http://127.0.0.1:${site.address.port}/")
            // The VIEW intent starts MainActivity as a link opened in the browser would.
            val editor = Editor(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            editor.waitFor { tepraDownload.folders.dirs.any { it.name == "DL1" && it.title == "Shipping labels" } }
            editor.waitFor { editor.activity.findViewById<View>(R.id.progress) == null }
            // Sorted, because File.list returns names in no set order.
            assertEquals(listOf("Fragile.tm2", "Keep_dry.tm2"), File(tepraDownload.rootDir, "DL1").list()!!.sorted())
        } finally {
            site.stop(0)
        }
    }
}
