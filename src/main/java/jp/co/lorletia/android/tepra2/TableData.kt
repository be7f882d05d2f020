/*
 * Holds a grid of strings of at most 1000 rows by 50 columns, plus a 50-entry header, and keeps
 * each row at 50 cells with one blank row after the last row with data. The constructor and clone
 * copy rows in, padding them to 50 cells. insertRow, removeRow, insertColumn and removeColumn edit
 * in place, and all but insertRow end in adjustRows, which trims or adds trailing blank rows.
 * numberOfRows finds the last row with any non-empty cell, and realData, sort and adjustRows all
 * measure against it.
 */
package jp.co.lorletia.android.tepra2

/**
 * Keeps one trailing blank row after the last row with data, except when 1000 rows are filled;
 * realData and adjustRows rely on this.
 */
class TableData() {

    /**
     * init replaces this with clearData's single blank row of 50 cells, so a new table starts with
     * one blank row.
     */
    var data: MutableList<MutableList<String>> = mutableListOf(mutableListOf<String>())
    var header: MutableList<String> = mutableListOf()

    /**
     * Rows past 1000 and cells past column 50 are dropped, and short rows are padded with "" to
     * 50. The trailing blank row is then added unless 1000 rows were copied, since insertRow
     * ignores index 1000.
     */
    constructor(data: List<List<String>>, hasHeader: Boolean = false) : this() {
        // The primary constructor and init have already run and left one blank row, which this
        // clears.
        this.data.clear()
        // 取り込みは最大1000行、50列まで
        val dataSize = Math.min(data.size, 1000)
        for (i in 0..(dataSize - 1)) {
            this.data.add(mutableListOf())
            this.data[i].addAll(blankColumns)
            val colSize = Math.min(data[i].size, 50)
            for (j in 0..(colSize - 1)) {
                this.data[i][j] = data[i][j]
            }
        }
        insertRow(this.data.size, false)
        resetHeader()
    }

    init {
        clearData()
        resetHeader()
    }

    /**
     * 実データ</br>
     * 末尾に追加されている空の行を除いたデータを取得する
     */
    val realData: MutableList<MutableList<String>> get() {
        // At 1000 rows there is no trailing blank row, so the live list is returned. Otherwise a
        // new outer list without the last row is returned, and its rows are still the same lists
        // as in data.
        return if (data.size >= 1000) {
            data
        } else {
            val dt = data.toMutableList()
            dt.removeAt(dt.lastIndex)
            dt
        }
    }

    /**
     * データのある行数を取得
     */
    val numberOfRows: Int get() {
        // Blank rows before the last filled row still count: with row 1 blank, row 2 filled and
        // row 3 blank, this returns 3.
        for (r in (data.size - 1) downTo 0) {
            if (hasData(r)) {
                return r + 1
            }
        }
        return 0
    }

    /**
     * 指定行のデータの有無を確認する
     */
    fun hasData(row: Int) = data[row].any {
        if (it.length != 0) {
            return@any true
        }
        return@any false
    }

    /**
     * 保有のTableDataを複製して返す
     */
    fun clone(): TableData {
        val tbl = TableData()
        tbl.data.clear()
        val rowSize = Math.min(this.data.size, 1000)
        for (row in 0..(rowSize - 1)) {
            tbl.data.add(mutableListOf())
            tbl.data[row].addAll(blankColumns)

            val colSize = Math.min(this.data[row].size, 50)
            for (col in 0..(colSize - 1)) {
                tbl.data[row][col] = this.data[row][col]
            }
        }
        tbl.header = header.toMutableList()
        return tbl
    }

    /**
     * 余計なTableDataの行数を切り捨てる
     * 実際にデータの行数を増やしたり減らしたりする
     * 行数を変更した場合はtrueを返す、それ以外の場合はfalse
     */
    fun updateTableDataINeeded(): Boolean {

        val numberOfRows = this.numberOfRows
        if (numberOfRows == data.size) {
            // すべての行がデータで埋まっている
            // 末尾に空のデータを追加
            insertRow(data.size, false)
            // Returns true even at 1000 rows, where insertRow adds nothing.
            return true
        } else if (numberOfRows < (data.size - 1)) {
            // 保有するデータ行数より最後の空の行を除いて、現在の行数のほうが少なければ
            // 行を削除して調整
            ((data.size - 1 - 1) downTo numberOfRows).forEach {
                if (it < data.size - 1) removeRow(it, false)
            }
            return true
        }
        return false
    }

    /**
     * データをクリアしてリセットする
     */
    fun clearData() {
        data.clear()
        insertRow(0, false)
    }

    /**
     * ヘッダーデータをデフォルトに戻す
     */
    fun resetHeader() {
        header.clear()
        header.addAll(defaultLabels)
    }

    /**
     * 行を挿入する
     * @param row 挿入する位置
     * @param keepLineCount true: 行数を変化させない, false: 行数を増加させる
     */
    fun insertRow(row: Int, keepLineCount: Boolean = false) {
        // Positions above 999 are ignored, so appending to a 1000-row table does nothing.
        if (row > 999) return
        data.add(row, blankColumns.toMutableList())
        if (keepLineCount) {
            // Dropping the last row keeps the size the same, even if that row holds data.
            data.removeAt(data.lastIndex)
        }
    }

    /**
     * 行を削除する
     * @param row 削除する位置
     * @param keepLineCount true: 行数を変化させない, false: 行数を減少させる
     */
    fun removeRow(row: Int, keepLineCount: Boolean = false) {
        if (row > 999) return
        data.removeAt(row)
        if (keepLineCount) {
            data.add(blankColumns.toMutableList())
        }
        // Leaves numberOfRows + 1 rows, that is, exactly one trailing blank row.
        adjustRows()
    }

    /**
     * 列を挿入する
     * @param column 挿入する位置
     * @param keepColumnCount true: 列数を変化させない, false: 列数を増加させる
     */
    fun insertColumn(column: Int, keepColumnCount: Boolean = true) {
        if (column > 49) return
        // With keepColumnCount, the last label and each row's 50th cell are pushed out, so text in
        // that column is lost.
        header.add(column, "")
        if (keepColumnCount) {
            header.removeAt(header.lastIndex)
        }

        for (row in 0..(data.size - 1)) {
            data[row].add(column, "")
            if (keepColumnCount) {
                data[row].removeAt(data[row].lastIndex)
            }
        }
        // A row whose only text was pushed out becomes blank, so trailing rows may be trimmed.
        adjustRows()
    }

    /**
     * 列を削除する
     * @param column 削除する位置
     * @param keepColumnCount true: 列数を変化させない, false: 列数を減少させる
     */
    fun removeColumn(column: Int, keepColumnCount: Boolean = true) {
        if (column > 49) return
        // With keepColumnCount, everything right of the column shifts left and "" fills the last
        // position, so each row keeps 50 cells.
        header.removeAt(column)
        if (keepColumnCount) {
            header.add("")
        }

        for (row in 0..(data.size - 1)) {
            data[row].removeAt(column)
            if (keepColumnCount) {
                data[row].add("")
            }
        }
        adjustRows()
    }

    /**
     * データをソートする
     * @param ascenderOrder true: 昇順 false: 降順
     * @param columnX ソートする列の指定。数値か文字列かは列の要素全てが数値かどうかで判断する
     */
    fun sort(ascenderOrder: Boolean, columnA: Int? = null, columnB: Int? = null, columnC: Int? = null) {
        val tmp: MutableList<MutableList<String>> = mutableListOf(mutableListOf<String>())
        tmp.clear()
        // Only rows up to the last filled one are sorted. Blank rows among them take part, and the
        // trailing blank row stays where it is.
        for (row in 0..(numberOfRows - 1)) {
            tmp.add(data[row])
        }

        // Keys are applied C, then B, then A with stable sorts, so A decides first and B and C
        // break ties. An exception from one key is caught, and sorting goes on with the next key.
        columnC?.let { col ->
            try {
                when (isNumeric(col)) {
                    // Example: "10", "9" and "2.5" are all numeric and sort as 2.5, 9, 10. Adding
                    // "x" or a blank cell makes the column text, giving "", "10", "2.5", "9", "x".
                    true -> tmp.sortBy { it[col].toDoubleOrNull() }
                    false -> tmp.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it[col] })
                }
            } catch (ee: Exception) {
            }
        }
        columnB?.let { col ->
            try {
                when (isNumeric(col)) {
                    true -> tmp.sortBy { it[col].toDoubleOrNull() }
                    false -> tmp.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it[col] })
                }
            } catch (ee: Exception) {
            }
        }
        columnA?.let { col ->
            try {
                when (isNumeric(col)) {
                    true -> tmp.sortBy { it[col].toDoubleOrNull() }
                    false -> tmp.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it[col] })
                }
            } catch (ee: Exception) {
            }
        }

        if (!ascenderOrder) {
            // Reversing after the stable sorts also reverses the order of rows with equal keys.
            tmp.reverse()
        }
        for (row in 0..(numberOfRows - 1)) {
            data[row] = tmp[row]
        }
    }

    /**
     * True when every cell of the column, in rows up to the last filled one, parses as a double.
     * One blank cell makes it false, and a table with no filled rows gives true.
     */
    private fun isNumeric(col: Int): Boolean {
        (0..(numberOfRows - 1)).forEach { row ->
            if (data[row][col].toDoubleOrNull() == null)
                return false
        }
        return true
    }

    private fun adjustRows() {
        // Rows past numberOfRows are all blank, so diff counts the extra trailing blank rows. A
        // diff of -1 means the last row holds data, so one blank row is appended.
        val diff = data.size - numberOfRows - 1
        when {
            diff > 0 -> (0 until diff).forEach { row ->
                data.removeAt(data.lastIndex)
            }
            diff == -1 -> data.add(blankColumns.toMutableList())
        }
    }
}

/**
 * Column label as on a spreadsheet: 0 gives "A", 25 gives "Z", 26 gives "AA" and 49 gives "AX".
 */
fun numToLabel(num: Int): String {
    var n = num
    var label = ""
    while (n >= 0) {
        // Each pass puts n % 26 as the next letter to the left. The -1 accounts for the letters
        // having no zero digit. Example: 27 gives 'B', then n = 0 gives 'A', so the result is
        // "AB". A negative num gives "".
        label = ('A' + n % 26) + label
        n = n / 26 - 1
    }
    return label
}

/** 空の行(50列) */
val blankColumns: List<String> = List(50) { "" }

/** 既定の列名(A〜AX) */
val defaultLabels: List<String> = List(50) { numToLabel(it) }

/**
 * The header that older files stored: after "Z" it went on with "BA" instead of "AA". Such a header
 * is read as the default one.
 */
val defaultLabelsBug: List<String> = List(50) { if (it < 26) numToLabel(it) else numToLabel(it + 26) }
