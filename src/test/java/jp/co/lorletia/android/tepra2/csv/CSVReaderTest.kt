/*
 * Reads a small table with a header through readCSV from two inputs: Shift_JIS with commas and
 * CRLF, and UTF-8 with tabs and LF. It then writes the table with writeCSV and reads the export
 * again; every read must give the same header and first row. A second test checks how TableData
 * trims trailing blank rows.
 */
package jp.co.lorletia.android.tepra2.csv

import android.app.Application
import android.net.Uri
import jp.co.lorletia.android.tepra2.TableData
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.charset.Charset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** CSV import and export as the table uses them: readCSV, then writeCSV and reading the export again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CSVReaderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val rows = listOf(listOf("品名", "price"), listOf("りんご, 赤", "120"))

    /**
     * Writes the text in the given charset to in.csv in the cache directory and reads it with the
     * first row taken as the header.
     */
    private fun read(text: String, charset: String, tab: Boolean): Triple<List<List<String>>?, List<String>?, Boolean> {
        val file = File(context.cacheDir, "in.csv")
        file.writeBytes(text.toByteArray(Charset.forName(charset)))
        return readCSV(context, Uri.fromFile(file), hasHeader = true, tabDelimiter = tab)
    }

    private fun check(result: Triple<List<List<String>>?, List<String>?, Boolean>) {
        val (csv, header, changed) = result
        assertEquals(rows[0], header!!.take(2))
        assertEquals(rows[1], csv!![0].take(2))
        // Rows come back padded to 50 columns, though the input has only two.
        assertEquals(50, csv[0].size)
        assertFalse(changed)
    }

    @Test
    fun readsQuotedCommaTabsAndJapaneseInSjisAndUtf8AndWritesThemBack() {
        // The quoted field keeps its comma, so the row still has two fields.
        val sjis = read("品名,price\r\n\"りんご, 赤\",120\r\n", "Shift_JIS", false)
        check(sjis)
        check(read("品名\tprice\n\"りんご, 赤\"\t120\n", "UTF-8", true))

        val name = writeCSV(context, sjis.first!!, 1, sjis.second)
        val written = File(context.cacheDir, name)
        check(readCSV(context, Uri.fromFile(written), hasHeader = true))
    }

    /** Imported rows that end in blank ones keep a single blank row after the data, as the table shows it. */
    @Test
    fun importedRowsEndingInBlankOnesKeepOneBlankRow() {
        val table = TableData()
        table.data = listOf("a", "", "", "", "").map { mutableListOf(it) }.toMutableList()
        // Five rows become two: the four trailing blanks are cut down to one.
        table.updateTableDataINeeded()
        assertEquals(listOf("a", ""), table.data.map { it[0] })
    }
}
