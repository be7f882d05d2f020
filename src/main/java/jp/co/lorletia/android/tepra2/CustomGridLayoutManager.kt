/*
 * A grid layout whose vertical scrolling obeys a switch, so that while the switch is off only code
 * moves it.
 */
package jp.co.lorletia.android.tepra2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that scrolls vertically only while isScrollEnabled is true. It starts disabled, so a
 * header using it moves only when CsvTableScrollListener scrolls it along with the table.
 */
class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    var isScrollEnabled = false
    override fun canScrollVertically(): Boolean {
        // Scrolling needs both the flag and the grid's own vertical orientation.
        return isScrollEnabled && super.canScrollVertically()
    }
}
