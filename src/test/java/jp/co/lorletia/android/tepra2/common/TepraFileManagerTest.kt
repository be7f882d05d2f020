/*
 * Saves TapeDocuments through TepraFileManager into a folder named Default under the app's data
 * directory and reads them back with readFileSync. saveFile reports through a callback, so save
 * polls for that result while running the main looper; readFileSync returns the document directly.
 * Documents are compared through describe, which reduces each page to its drawers' class names,
 * frames, texts and codes.
 */
package jp.co.lorletia.android.tepra2.common

import android.app.Application
import android.graphics.RectF
import android.os.Looper
import jp.co.lorletia.android.tepra2.Settings
import jp.co.lorletia.android.tepra2.TapeDocument
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A document saved into a folder through TepraFileManager and read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TepraFileManagerTest {

    /**
     * One list per page and one entry per drawer. A field that does not apply to a drawer's class
     * is null, so two documents match only if the kinds, order, frames and contents of their
     * drawers agree.
     */
    private fun describe(doc: TapeDocument) = (0 until doc.numberOfPages).map { i ->
        doc.page(i).drawers.map { d: Drawer ->
            listOf(d.javaClass.simpleName, d.frame, (d as? TextDrawer)?.text, (d as? BarcodeDrawer)?.code, (d as? QRCodeDrawer)?.code)
        }
    }

    private fun manager() = TepraFileManager().apply {
        setup(RootDirectory.Document, RuntimeEnvironment.getApplication().applicationInfo.dataDir, "")
    }

    /**
     * Tries up to 500 times, about five seconds of sleeps plus looper runs, and returns null if
     * saveFile has not called back by then.
     */
    private fun save(manager: TepraFileManager, doc: TapeDocument, name: String): TepraFileResult? {
        var result: TepraFileResult? = null
        manager.saveFile(doc, "Default", name) { result = it }
        for (i in 0 until 500) {
            if (result != null) break
            // Runs whatever has been posted to the main looper, which Robolectric holds until it
            // is idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    private fun label(text: String) = TapeDocument().apply {
        add(newTape().apply {
            // The new tape is emptied first, so the page holds only the one text drawer and
            // single() in the rename test finds it.
            removeDrawers()
            add(TextDrawer(tapeInfo = TapeInfo(), frame = RectF(0f, 10f, 60f, 40f), textInfo = TextInfo(text = text), isVertical = false))
        })
    }

    @Test
    fun aSavedDocumentReadsBackWithTheSamePagesAndObjects() {
        val manager = manager()
        val doc = TapeDocument()
        doc.settings = Settings(tapeWidth = 24)
        val tapeInfo = TapeInfo()
        val first = doc.newTape().apply { removeDrawers() }
        first.add(TextDrawer(tapeInfo = tapeInfo, frame = RectF(0f, 10f, 60f, 40f), textInfo = TextInfo(text = "Shelf A"), isVertical = false))
        first.add(BarcodeDrawer(tapeInfo = tapeInfo, frame = RectF(70f, 10f, 150f, 40f), code = "123", barcodeWidth = BarcodeWidth.Standard,
                type = BarcodeType.Code39, hasText = false, checkDisit = false))
        val second = doc.newTape().apply { removeDrawers() }
        second.add(QRCodeDrawer(tapeInfo = tapeInfo, frame = RectF(0f, 10f, 30f, 40f), code = "label"))
        doc.add(first)
        doc.add(second)

        // Saved under the name Memo; the reads use Memo.tm2, the file name the save produces.
        assertEquals(TepraFileResult.Success, save(manager, doc, "Memo"))

        val read = manager.readFileSync(null, "Default", "Memo.tm2")!!
        assertEquals(2, read.numberOfPages)
        assertEquals(describe(doc), describe(read))
    }

    /** Renaming a label to the name of another label in its folder is refused; the other stays. */
    @Test
    fun aLabelIsNotRenamedOverAnother() {
        val manager = manager()
        save(manager, label("memo"), "Memo")
        save(manager, label("box"), "Box")
        val memo = manager.folders.dirs.first { it.name == "Default" }.infoList.infos.first { it.fileName == "Memo.tm2" }

        // null means the rename was refused; both files are then read back to show that neither
        // was overwritten.
        assertNull(manager.renameFile("Box", "Default", memo))
        assertEquals("box", (manager.readFileSync(null, "Default", "Box.tm2")!!.page(0).drawers.single() as TextDrawer).text)
        assertEquals("memo", (manager.readFileSync(null, "Default", "Memo.tm2")!!.page(0).drawers.single() as TextDrawer).text)
    }
}
