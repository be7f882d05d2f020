package jp.co.lorletia.android.tepra2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid whose vertical scrolling can be switched off, so the row header of the table moves only
 * when CsvTableScrollListener scrolls it along with the table.
 */
class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    var isScrollEnabled = true

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
