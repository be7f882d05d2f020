/*
 * Shows a horizontally scrolling row of catalog entries, each with an icon and a title, over a
 * rounded band drawn behind the list, and highlights one entry as selected. The view hosts a
 * RecyclerView whose inner adapter reads catalogInfo and the shared select index, so a change to
 * either shows only after refresh() or setPosition() rebinds the items. Tapping an item stores its
 * index in select, rebinds every item and then fires the segment's own click listener, which is
 * where callers learn the new selection.
 */
package jp.co.lorletia.android.tepra2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.common.CatalogInfo
import jp.co.lorletia.android.tepra2.density

class CatalogSegment : FrameLayout {

    /**
     * Index of the highlighted item, starting at 0; nothing bounds it, so a value outside the list
     * leaves every item unhighlighted.
     */
    var select = 0
    /**
     * Entries to show, where null gives an empty list; assigning it does not rebind anything, so
     * call refresh() afterwards.
     */
    var catalogInfo: List<CatalogInfo>? = null
    private val paint: Paint
    private val path = Path()

    constructor(context: Context) : super(context) {
        paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.color_clear, context.theme)
        // A FrameLayout skips onDraw by default, so without this the rounded band would never be
        // drawn.
        setWillNotDraw(false)
        // The list fills the segment (-1 is MATCH_PARENT for both sides) and scrolls horizontally;
        // each constructor repeats this same setup.
        recyclerView = RecyclerView(context)
        (recyclerView as RecyclerView).layoutParams = RecyclerView.LayoutParams(-1, -1).apply {
            density(context)
        }
        recyclerView?.adapter = TapeWidthAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        addView(recyclerView)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.color_clear, context.theme)
        setWillNotDraw(false)
        recyclerView = RecyclerView(context)
        (recyclerView as RecyclerView).layoutParams = RecyclerView.LayoutParams(-1, -1).apply {
            density(context)
        }
        recyclerView?.adapter = TapeWidthAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        addView(recyclerView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.color_clear, context.theme)
        setWillNotDraw(false)
        recyclerView = RecyclerView(context)
        (recyclerView as RecyclerView).layoutParams = RecyclerView.LayoutParams(-1, -1).apply {
            density(context)
        }
        recyclerView?.adapter = TapeWidthAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        addView(recyclerView)
    }

    // Draws a vertically centred rounded background band behind the items
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a view 100 px tall gives a band 81.1 px tall with base 9.45, so it runs from
        // 9.45 to 90.55 and sits centred.
        val height = height * 0.811f
        val base = (this.height - height) / 2
        canvas.apply {
            path.reset()
            // The corner radius is 30 times density(context), and the path is rebuilt on every
            // draw so it follows the current size.
            val radius = 30 * density(context)

            path.addRoundRect(
                0f, base, this@CatalogSegment.width.toFloat(), base + height,
                radius, radius,
                Path.Direction.CCW
            )
            drawPath(path, paint)

        }
    }

    private var recyclerView: RecyclerView? = null

    fun refresh() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Unlike a tap, this does not fire the click listener; rebinding all items updates both the
     * old and the new highlight.
     */
    fun setPosition(position: Int) {
        recyclerView?.apply {
            select = position
            scrollToPosition(position)
            adapter?.notifyDataSetChanged()
        }
    }

    private inner class TapeWidthAdapter : RecyclerView.Adapter<TapeWidthHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TapeWidthHolder {
            val context = this@CatalogSegment.context
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.item_catalog_segment, parent, false)
            return TapeWidthHolder(view)
        }

        override fun getItemCount(): Int
            = catalogInfo?.size ?: 0

        override fun onBindViewHolder(holder: TapeWidthHolder, position: Int) {
            holder.titleText.visibility = VISIBLE
            catalogInfo?.get(position)?.let {
                holder.titleText.text = it.title
                holder.icon.setImageResource(it.iconID)
            }

            // Only the selected item gets the rounded background and a visible title, the others
            // show the icon alone; both branches set background, visibility and colours because a
            // recycled holder may still carry another position's state.
            if (position == select) {
                holder.background.background = resources.getDrawable(R.drawable.bg_white_round_15, context.theme)
                holder.titleText.visibility = VISIBLE
                holder.titleText.setTextColor(resources.getColor(R.color.color_dark_gray, context.theme))
                holder.icon.setColorFilter(resources.getColor(R.color.color_dark_gray, context.theme))
            } else {
                holder.background.setBackgroundColor(resources.getColor(R.color.color_clear))
                holder.titleText.visibility = GONE
                holder.titleText.setTextColor(resources.getColor(R.color.color_dark_gray, context.theme))
                holder.icon.setColorFilter(resources.getColor(R.color.color_dark_gray, context.theme))
            }

            // The listener captures the bound position, and select is set before callOnClick so
            // the segment's listener reads the new index.
            holder.view.setOnClickListener {
                select = position
                recyclerView?.adapter?.notifyDataSetChanged()
                this@CatalogSegment.callOnClick()
            }

        }

    }

    /**
     * Looks up the three child views once per holder so binding does not search the layout again.
     */
    private class TapeWidthHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val titleText = view.findViewById<TextView>(R.id.textview_catalog_segment_title)
        val icon = view.findViewById<ImageView>(R.id.imageview_catalog_segment_icon)
        val background = view.findViewById<LinearLayout>(R.id.layout_catalog_category_background)

    }

}
