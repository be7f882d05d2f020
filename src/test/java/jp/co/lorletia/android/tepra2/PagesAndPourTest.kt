/*
 * Drives the editor's page list and pour mode through the running app. The page test adds two
 * pages, then jumps to a page, selects, duplicates, deletes and drags pages. It compares page
 * identifiers rather than positions, so reordering shows up. The pour test switches modes, types a
 * cell, imports a tab-separated file from a content URI, binds a pour item to a column, sorts, and
 * exports the table as CSV, which it reads back from the cache directory. Helpers settle before
 * reading rows and after alerts so that bound views exist.
 */
package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The page list and pour (CSV) mode through the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PagesAndPourTest {

    /**
     * Settling first lets the list lay out the row; the !! fails the test if the position has no
     * view holder.
     */
    private fun Editor.row(list: RecyclerView, position: Int): View {
        settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Editor.alert(text: Int) {
        clickAlert(activity.getString(text))
        settle()
    }

    /**
     * Identifiers of every page in document order.
     */
    private val Editor.pageIds get() = (0 until viewModel.tapeDoc.numberOfPages).map { viewModel.tapeDoc.page(it).identifier }

    @Test
    fun pageListJumpsSelectsDuplicatesDeletesAndReorders() {
        val editor = Editor()
        editor.click(editor.fragment.binding, "buttonAddPage")
        editor.click(editor.fragment.binding, "buttonAddPage")
        // The document now has three pages, whose ids are kept to compare against later.
        val ids = editor.pageIds
        editor.click(editor.fragment.binding, "buttonPageList")
        editor.row(editor.screenOf<PageListFragment>().binding.recyclerPageList, 0).performClick()
        editor.settle()
        // Tapping row 0 outside edit mode jumps to the first page.
        assertEquals(0, editor.viewModel.tapeDoc.currentPage)

        editor.click(editor.fragment.binding, "buttonPageList")
        val list = editor.screenOf<PageListFragment>()
        editor.click(list.binding, "buttonPageListEdit")
        editor.row(list.binding.recyclerPageList, 0).performClick()
        // In edit mode the taps select rows 0 and 2, and duplicating them takes the document from
        // three pages to five.
        editor.row(list.binding.recyclerPageList, 2).performClick()
        editor.click(list.binding, "buttonPageListDuplicate")
        assertEquals(5, editor.viewModel.tapeDoc.numberOfPages)
        editor.row(list.binding.recyclerPageList, 1).performClick()
        editor.click(list.binding, "buttonPageListDelete")
        editor.alert(R.string.page_list_alert_delete_delete)
        // After the delete is confirmed, the first two pages are ids[0] and ids[2].
        assertEquals(listOf(ids[0], ids[2]), editor.pageIds.take(2))

        // A long press on the first page drags it below the second
        val recycler = list.binding.recyclerPageList
        val first = editor.row(recycler, 0)
        val x = first.width / 2f
        val down = SystemClock.uptimeMillis()
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, first.height / 2f, 0))
        // Holding the finger for 1000 ms passes the long-press time before any move.
        editor.idle(1000)
        // The finger moves down to 1.8 row heights in small steps, idling between them so the drag
        // can follow.
        listOf(1f, 1.5f, 1.8f).forEach {
            recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, first.height * it, 0))
            editor.idle(50)
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, first.height * 1.8f, 0))
        editor.settle()
        assertEquals(listOf(ids[2], ids[0]), editor.pageIds.take(2))
    }

    /** Opens the column header menu of column and picks entry. */
    private fun Editor.headerMenu(column: Int, entry: Int) {
        settle()
        val header = fragment.binding.viewFontSettings.viewTableData.recyclerHorizontalHeader
        // The cast fails if the header holder is of another type; entry is the spinner position to
        // pick.
        val spinner = (header.findViewHolderForAdapterPosition(column) as DocumentViewFragment.HeaderHorizontalHolder).spinner
        spinner.setSelection(entry)
        settle()
    }

    @Test
    fun pourModeTableCsvPourItemAndSort() {
        val editor = Editor()
        val binding = editor.fragment.binding
        editor.click(binding, "buttonChangeMode")
        // Row 1 of the mode list, confirmed by the OK alert below, turns pour mode on.
        editor.row(editor.screenOf<ModeSelectFragment>().binding.recyclerModeList, 1).performClick()
        editor.settle()
        editor.alert(android.R.string.ok)
        assertTrue(editor.viewModel.tapeDoc.settings.pourMode)
        val table = binding.viewFontSettings.viewTableData
        assertEquals(View.VISIBLE, table.root.visibility)

        // A cell typed in the table
        editor.row(table.recyclerTable, 1).performClick()
        binding.viewTableInput.edittextCell.setText("typed")
        editor.click(binding.viewTableInput, "buttonInputDone")
        assertEquals("typed", editor.viewModel.tapeDoc.tableData.data[0][1])

        // Import: a header row and tabs
        val uri = Uri.parse("content://csv.test/list.csv")
        // Tab-separated content with a header line and three rows out of order.
        shadowOf(editor.activity.contentResolver).registerInputStreamSupplier(uri) { "Name\tNo\nbeta\t2\nalpha\t1\ngamma\t3\n".byteInputStream() }
        editor.click(table, "buttonCsvImport")
        val params = editor.screenOf<CSVParamFragment>()
        // The tab delimiter is chosen before the parameters screen closes, and the file picker is
        // started afterwards.
        params.binding.radioDelimiterTab.performClick()
        editor.click(params.binding, "buttonPageListCancel")
        val request = shadowOf(editor.activity).nextStartedActivityForResult
        shadowOf(editor.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        editor.settle()
        val data = editor.viewModel.tapeDoc.tableData
        assertEquals(listOf("Name", "No"), data.header.take(2))
        assertEquals(listOf("beta", "alpha", "gamma"), data.data.take(3).map { it[0] })

        // A pour item bound to the second column shows the row's value
        editor.headerMenu(1, 0)
        editor.click(editor.screenOf<AddPourFragment>().binding, "buttonPourDone")
        val pour = editor.page.drawers.filterIsInstance<PourDrawer>().single()
        assertEquals(1, pour.columnNumber)
        assertEquals("2", pour.text)

        // Sort by the first column
        editor.headerMenu(0, 4)
        editor.click(editor.screenOf<SortSettingsFragment>().binding, "buttonPageListCancel")
        assertEquals(listOf("alpha", "beta", "gamma"), editor.viewModel.tapeDoc.tableData.data.take(3).map { it[0] })

        // Export: a CSV file with the header row, shared through a chooser
        editor.click(table, "buttnCsvExport")
        editor.settle()
        val chooser = shadowOf(editor.activity).nextStartedActivity
        // The chooser wraps the share intent, and the last segment of its stream URI names the
        // file in the cache directory.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val csv = File(editor.activity.cacheDir, shared.lastPathSegment!!).readText()
        // Fields are written in double quotes, and on failure the CSV text serves as the assertion
        // message.
        assertTrue(csv, csv.contains("\"Name\",\"No\"") && csv.contains("\"alpha\",\"1\""))
    }
}
