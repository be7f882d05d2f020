/*
 * Works with files through the running app, with helpers layered on Editor. save starts a new
 * document, sets the tape width and types a text, then saves it under a name and waits for the
 * workers. openFiles and rows reach the file list and its bound view holders, and select and
 * pickFolder drive the multi-select and folder picker screens. Results are checked both on screen
 * and as files under the documents folder. deliver hands the activity a content URI backed by
 * registered bytes, the way another app's VIEW intent would arrive.
 */
package jp.co.lorletia.android.tepra2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.common.tepraHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Files and folders through the running app: labels saved from the editor, listed, searched,
 * filtered, renamed, moved, copied, deleted, exported and opened again; labels and zips handed
 * over as content URIs.
 */
@RunWith(RobolectricTestRunner::class)
class FilesTest {

    /**
     * The text of the TextView with that id; !! throws if the view has no such child.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * The documents folder, falling back to TepraDocuments in the app's data directory when
     * tepraFile has no root yet.
     */
    private val Editor.documents get() = tepraFile.rootDir ?: File(activity.applicationInfo.dataDir, "TepraDocuments")

    /** A label with one text, saved under name on a tape of width mm. */
    private fun Editor.save(name: String, width: Int) {
        // Each save starts from a new document, so every name becomes a label of its own.
        newDocument()
        viewModel.changeTapeWidth(width)
        click(fragment.binding, "buttonText")
        tap(center(viewModel.selectDrawers.single()))
        fragment.binding.viewTextInput.edittextInput.setText(name)
        idle()
        click(fragment.binding, "buttonSave")
        typeInAlert(name)
        clickAlert(activity.getString(R.string.alert_ok))
        // The file is written on a worker thread, so the helper waits for it.
        settle()
    }

    private fun Editor.newDocument() {
        click(fragment.binding.viewGlobalMenu, "mboundView10")
        settle()
        // A new document has an empty file name, which shows that the menu item took effect.
        assertEquals("", viewModel.tapeDoc.fileName)
    }

    /** The file list on screen, opened from the global menu (it goes straight to the last folder). */
    private fun Editor.openFiles(): FileListFragment {
        // mboundView11 of the global menu opens the file list.
        click(fragment.binding.viewGlobalMenu, "mboundView11")
        settle()
        return screenOf<FileListFragment>()
    }

    private fun Editor.rows(list: FileListFragment): List<RecyclerView.ViewHolder> {
        settle()
        val recycler = list.binding.recyclerFiles
        // Each row must be bound for its holder to be found, and !! fails otherwise. The settle
        // above gives the list time to refresh after the last change.
        return (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!! }
    }

    private fun Editor.names(list: FileListFragment) =
        rows(list).map { it.itemView.text(R.id.textview_file_name) }

    private fun Editor.select(list: FileListFragment, vararg names: String) {
        click(list.binding, "buttonFilesListSelect")
        // The select button switches the list to multi-select, and taps then mark the named rows.
        rows(list).filter { it.itemView.text(R.id.textview_file_name) in names }
            .forEach { it.itemView.performClick() }
        idle()
    }

    /** Chooses folder in the folder picker opened by move or copy and confirms. */
    private fun Editor.pickFolder(folder: String) {
        val picker = screenOf<FolderListMoveFragment>()
        val recycler = picker.binding.recyclerFoldersMove
        settle()
        (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.text(R.id.textview_folder_move_name) == folder }.performClick()
        // The picker's cancel-named button is what confirms the chosen folder.
        click(picker.binding, "buttonPageListCancel")
        settle()
    }

    @Test
    fun saveListSearchFilterAndOpen() {
        val editor = Editor()
        editor.save("Shelf", 12)
        editor.save("Box", 18)

        // Both in the default folder, the newest first
        val list = editor.openFiles()
        // Box was saved last, so it is listed first.
        assertEquals(listOf("Box", "Shelf"), editor.names(list))

        editor.click(list.binding, "buttonSearch")
        // "shel" matches Shelf, so the search ignores case.
        editor.typeInAlert("shel")
        editor.clickAlert(editor.activity.getString(R.string.file_list_search_button))
        assertEquals(listOf("Shelf"), editor.names(list))
        editor.click(list.binding, "buttonSearch")
        // Searching again and choosing release brings back the whole list.
        editor.clickAlert(editor.activity.getString(R.string.file_list_release_button))
        assertEquals(2, editor.names(list).size)

        // The tape width segment: 18 mm
        val segment = list.binding.customsegmentTapeWidth
        // The segment holds its widths in a single RecyclerView child.
        val widths = (0 until segment.childCount).map { segment.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // Scrolls so the 18 mm entry is laid out and can be found among the children.
        widths.scrollToPosition(5)
        editor.idle()
        (0 until widths.childCount).map { widths.getChildAt(it) }
            .first { it.text(R.id.textview_tape_width) == "18" }.performClick()
        assertEquals(listOf("Box"), editor.names(list))

        // A tap opens the label in the editor and closes the file screens
        editor.rows(list)[0].itemView.performClick()
        editor.settle()
        assertEquals("Box", editor.viewModel.fileName.value)
        assertEquals(18, editor.viewModel.tapeDoc.settings.tapeWidth)
        // Opening a label closes both the file list and the folder list.
        assertTrue(editor.activity.supportFragmentManager.fragments.none { it is FileListFragment || it is FolderListFragment })
    }

    @Test
    fun renameMoveCopyAndDelete() {
        val editor = Editor()
        editor.save("Shelf", 12)
        editor.save("Box", 12)
        val list = editor.openFiles()
        val default = File(editor.documents, "Default")

        editor.select(list, "Shelf")
        editor.click(list.binding, "buttonFolderRename")
        editor.typeInAlert("Crate")
        editor.clickAlert(editor.activity.getString(R.string.alert_ok))
        editor.settle()
        assertTrue(File(default, "Crate.tm2").exists())
        assertFalse(File(default, "Shelf.tm2").exists())
        assertEquals(listOf("Box", "Crate"), editor.names(list))

        // Move into a folder made in the picker
        editor.select(list, "Crate")
        editor.click(list.binding, "buttonFolderMove")
        val picker = editor.screenOf<FolderListMoveFragment>()
        // mboundView3 in the picker starts a new folder, and buttonInputFolderName asks for its
        // name.
        editor.click(picker.binding, "mboundView3")
        editor.click(picker.binding, "buttonInputFolderName")
        editor.typeInAlert("Work")
        editor.clickAlert(editor.activity.getString(R.string.alert_ok))
        editor.pickFolder("Work")
        assertTrue(File(editor.documents, "Work/Crate.tm2").exists())
        assertFalse(File(default, "Crate.tm2").exists())
        // The list shows only the current folder, so the moved label drops out.
        assertEquals(listOf("Box"), editor.names(list))

        // Copy keeps the file here
        editor.select(list, "Box")
        editor.click(list.binding, "buttonFolderCopy")
        editor.pickFolder("Work")
        assertTrue(File(editor.documents, "Work/Box.tm2").exists())
        assertTrue(File(default, "Box.tm2").exists())

        editor.select(list, "Box")
        editor.click(list.binding, "buttonFolderDelete")
        // Deletion asks first; the delete button confirms it.
        editor.clickAlert(editor.activity.getString(R.string.file_delete_button))
        editor.settle()
        assertFalse(File(default, "Box.tm2").exists())
        assertEquals(emptyList<String>(), editor.names(list))
    }

    @Test
    fun exportSharesAZipOfTheSelectedFiles() {
        val editor = Editor()
        editor.save("Shelf", 12)
        editor.save("Box", 12)
        val list = editor.openFiles()
        editor.select(list, "Shelf", "Box")
        editor.click(list.binding, "buttonFolderExport")
        editor.settle()

        // Export starts a chooser, and the share intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(editor.activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/zip", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("jp.co.lorletia.android.tepra2.fileprovider", uri.authority)
        // The test reads the zip from the cache folder under the URI's last path segment.
        val zip = File(editor.activity.cacheDir, uri.lastPathSegment!!)
        // Entry names are cut to their file names, so folder prefixes inside the zip do not
        // matter. Only .tm2 entries are compared.
        val entries = ZipFile(zip).use { z -> z.entries().toList().map { File(it.name).name } }
        assertEquals(setOf("Shelf.tm2", "Box.tm2"), entries.filter { it.endsWith(".tm2") }.toSet())
    }

    @Test
    fun theNewPanelMakesAFolderOrANewLabel() {
        val editor = Editor()
        editor.save("Shelf", 12)
        editor.openFiles()
        // Back from the file list to the folder list
        editor.activity.onBackPressedDispatcher.onBackPressed()
        editor.settle()
        val folders = editor.screenOf<FolderListFragment>()
        // Each call opens the new panel again, because choosing an entry closes it.
        fun panel(): NewFolderFragment {
            editor.click(folders.binding, "buttonFolderNew")
            return editor.screenOf<NewFolderFragment>()
        }

        fun name(name: String) {
            editor.typeInAlert(name)
            editor.clickAlert(editor.activity.getString(R.string.alert_ok))
        }
        // mboundView5 makes a folder and mboundView4 starts a new label.
        editor.click(panel().binding, "mboundView5")
        name("Tools")
        editor.settle()
        assertTrue(File(editor.documents, "Tools").isDirectory)

        // A name that exists: Retry asks for the new folder's name again
        editor.click(panel().binding, "mboundView5")
        name("Tools")
        // Retry brings the name prompt back, so a second name can be typed.
        editor.clickAlert(editor.activity.getString(R.string.file_list_alert_create_folder_retry_button))
        name("Bins")
        assertTrue(File(editor.documents, "Bins").isDirectory)

        // A new label closes the file screens and starts an empty document
        editor.click(panel().binding, "mboundView4")
        editor.settle()
        assertTrue(editor.activity.supportFragmentManager.fragments.none { it is FolderListFragment || it is NewFolderFragment })
        assertEquals("", editor.viewModel.tapeDoc.fileName)
    }

    @Test
    fun historyListsPrintedLabelsAndOpensOne() {
        val editor = Editor()
        editor.save("Shelf", 12)
        // Adds the saved label to the history directly, without printing; the loop below waits
        // until its file appears.
        tepraHistory.saveHistory(editor.viewModel.tapeDoc)
        while (tepraHistory.rootDir!!.list()!!.isEmpty()) Thread.sleep(50)
        editor.newDocument()
        // mboundView12 opens the file list in history mode.
        editor.click(editor.fragment.binding.viewGlobalMenu, "mboundView12")
        editor.settle()
        val list = editor.screenOf<FileListFragment>()
        assertTrue(list.viewModel.historyMode.value!!)
        assertEquals(1, editor.rows(list).size)

        editor.rows(list)[0].itemView.performClick()
        editor.settle()
        assertEquals("Shelf", editor.viewModel.fileName.value)
    }

    @Test
    fun contentUrisImportAZipAndOpenALabel() {
        val editor = Editor()
        editor.save("Shelf", 18)
        // The saved label's bytes serve both as the zip entry and as the label delivered on its
        // own.
        val label = File(editor.documents, "Default/Shelf.tm2").readBytes()

        // A zip of a folder of labels is imported beside the other folders
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                // The entry's folder, Shared, becomes a new folder beside Default.
                it.putNextEntry(ZipEntry("Shared/Tag.tm2"))
                it.write(label)
                it.closeEntry()
            }
        }.toByteArray()
        deliver(editor, Uri.parse("content://files.test/labels.zip"), zip)
        assertTrue(File(editor.documents, "Shared/Tag.tm2").exists())

        // A label opens in the editor
        editor.newDocument()
        deliver(editor, Uri.parse("content://files.test/Tag.tm2"), label)
        // The name shown comes from the label's contents, not from Tag.tm2 in the URI.
        assertEquals("Shelf", editor.viewModel.fileName.value)
        assertEquals(18, editor.viewModel.tapeDoc.settings.tapeWidth)
    }

    private fun deliver(editor: Editor, uri: Uri, bytes: ByteArray) {
        // Makes the content resolver return these bytes when it opens the URI.
        shadowOf(editor.activity.contentResolver).registerInputStream(uri, bytes.inputStream())
        // As the platform does, the activity is paused while the new intent arrives and is resumed
        // afterwards.
        editor.controller.pause()
        editor.controller.newIntent(Intent(Intent.ACTION_VIEW, uri))
        editor.controller.resume()
        editor.settle()
    }
}
