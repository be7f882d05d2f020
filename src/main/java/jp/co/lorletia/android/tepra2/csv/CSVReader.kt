/*
 * Loads and saves CSV tables with the OrangeSignal CSV library, and each callback variant runs the
 * synchronous one through Async.exec. readCSV picks Shift_JIS or UTF-8 with isSJIS and caps the
 * line count. It then passes the lines to csvFilter, which clips and pads them to 50 columns and
 * splits off the header. The Boolean it returns tells the caller that some data was cut.
 */
package jp.co.lorletia.android.tepra2.csv

import android.content.Context
import android.net.Uri
import com.orangesignal.csv.Csv
import com.orangesignal.csv.CsvConfig
import com.orangesignal.csv.handlers.StringArrayListHandler
import java.io.File
import java.nio.charset.Charset
import jp.co.lorletia.android.tepra2.LogD
import jp.co.lorletia.android.tepra2.queue.Async

fun writeCSV(context: Context, csvData: List<List<String>>, numberOfRows: Int, header: List<String>?, completion: ((String) -> Unit)){
    Async.exec({writeCSV(context, csvData, numberOfRows, header)}){ it?.let { s -> completion(s) } }
}

/**
 * Each call overwrites the same file in cacheDir and returns its bare name, not a path.
 */
fun writeCSV(context: Context, csvData: List<List<String>>, numberOfRows: Int, header: List<String>?): String {
    val outName = "export.csv"
    val outFile = File(context.cacheDir, outName)
    val csvCfg = CsvConfig(',', '"', '"')
    csvCfg.isIgnoreEmptyLines = true
    csvCfg.skipLines=1
    csvCfg.setUtf8bomPolicy(true) //可能なら BOM 付 UTF-8 で出力
    val csvHandler = StringArrayListHandler()
    val convert = mutableListOf<Array<String>>()
    if(header!=null){
        convert.add(header.toTypedArray())
    }
    // numberOfRows must not exceed csvData.size.
    for (i in 0 until numberOfRows){
        convert.add(csvData[i].toTypedArray())
    }
    Csv.save(convert, outFile, csvCfg, csvHandler)
    return outName
}

fun readCSV(context: Context, uri: Uri, hasHeader: Boolean = false, tabDelimiter: Boolean = false, completion: ((List<List<String>>?, List<String>?, Boolean) -> Unit)){
    // completion runs only when the background result is non-null.
    Async.exec({readCSV(context, uri, hasHeader, tabDelimiter)}){ it?.let { t -> completion(t.first, t.second, t.third) } }
}

/**
 * If the URI cannot be opened, this returns (null, null, false).
 */
fun readCSV(context: Context, uri: Uri, hasHeader: Boolean = false, tabDelimiter: Boolean = false): Triple<List<List<String>>?, List<String>?, Boolean>{
    var csv: List<List<String>>? = null
    var header: List<String>? = null
    var isChange = false
    context.contentResolver.openInputStream(uri)?.let { stream ->
        val mCode = context.contentResolver.openInputStream(uri)?.let {
            val res = if (isSJIS(it.readBytes())) "SJIS" else "UTF-8"
            it.close()
            res
        } ?: "SJIS"
        val config = CsvConfig(',', '"', '"').apply {
            isIgnoreEmptyLines = true
            skipLines = 0
            setUtf8bomPolicy(true)
            if(tabDelimiter){
                setSeparator('\t')
            }
        }
        val handler = StringArrayListHandler()
        val res = Csv.load(stream, mCode, config, handler) as MutableList<Array<String>>
        // at most 1000 data rows, plus the header line if present
        val limit = if(hasHeader) 1001 else 1000
        if (res.size > limit) isChange = true
        val (filtered, filteredHeader, change) = csvFilter(res.subList(0, minOf(res.size, limit)), hasHeader)
        csv = filtered.map { it.toMutableList() }
        if (filteredHeader.isNotEmpty()) header = filteredHeader
        isChange = isChange || change
        LogD("iware", "----- change:"+change)
        filtered.forEach { row -> var s = ""; row.forEach { col -> s += col.length.toString()+":"+"[${col}] " } }
    }
    return Triple(csv, header, isChange)
}

/**
 * Only bytes that survive a Shift_JIS decode and re-encode unchanged count as Shift_JIS; invalid
 * sequences are replaced on decode and re-encode to different bytes.
 */
fun isSJIS(src: ByteArray?): Boolean {
    return try {
        (src ?: ByteArray(0)).toString(Charset.forName("Shift_JIS"))
            .toByteArray(Charset.forName("Shift_JIS")).contentEquals(src)
    } catch (e: Exception) {
        false
    }
}

/**
 * Edits copies, so the caller's list and arrays stay unchanged; the returned header is empty
 * unless hasHeader is set and at least one row exists.
 */
fun csvFilter(csv: List<Array<String>>, hasHeader: Boolean): Triple<List<Array<String>>, List<String>, Boolean> {
    var change = false
    val outCSV = csv.toMutableList()
    val outHeader = mutableListOf<String>()
    var numberOfCol = 0
    // limit to 50 columns and 1000 characters per cell
    csv.forEachIndexed {i: Int, col: Array<String> ->
        if(col.size>50) change = true
        // Example: a 60-cell row keeps its first 50 cells and sets change.
        outCSV[i] = csv[i].copyOfRange(0, minOf(csv[i].size, 50))
        numberOfCol = maxOf(numberOfCol, outCSV[i].size)
        outCSV[i].forEachIndexed { j: Int, s: String ->
            if(s.length > 1000) change = true
            outCSV[i][j] = s.substring(0, minOf(s.length, 1000))
        }
    }
    // pad every row to 50 columns
    outCSV.forEachIndexed {i: Int, _ ->
        for(j in outCSV[i].size until 50){
            // Each pass adds one cell, so a 3-cell row is rebuilt 47 times.
            val a = outCSV[i].toMutableList()
            a.add("")
            outCSV[i] = a.toTypedArray()
        }
    }
    // if Has Header, move first line to header
    if(hasHeader && outCSV.size>0){
        // The header is taken after padding, so it always has 50 entries.
        outHeader.addAll(outCSV[0])
        outCSV.removeAt(0)
    }
    val appendRow = mutableListOf<String>()
    for (i in 0 until 50){
        appendRow.add("")
    }

    return Triple(outCSV, outHeader, change)
}
