/*
 * Keeps a separate row-header list in step with the table: each vertical scroll delta of the
 * watched list is replayed on the header list. When the header uses a CustomGridLayoutManager, its
 * scrolling is enabled only around that replay.
 */
package jp.co.lorletia.android.tepra2

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

class CsvTableScrollListener(private val verticalHeader: RecyclerView) : OnScrollListener()
{
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = verticalHeader.layoutManager
            val customGridLayoutManager = layoutManager as? CustomGridLayoutManager
        if(customGridLayoutManager != null)
            customGridLayoutManager.isScrollEnabled = true

        // Only dy is forwarded, so horizontal table scrolling leaves the header where it is.
        verticalHeader.scrollBy(0, dy)

        if(customGridLayoutManager != null)
            customGridLayoutManager.isScrollEnabled = false

    }

}
