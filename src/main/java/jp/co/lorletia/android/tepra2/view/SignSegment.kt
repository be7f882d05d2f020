/*
 * Shows a horizontal RecyclerView of sign categories taken from signInfo over a white rounded band
 * that onDraw paints. Each item shows its icon. Only the item at select also shows its title, on a
 * gray rounded background with the done tint, while the others drop the title and turn dark gray
 * on white. A tap stores the index in select, rebinds every item and then fires this view's
 * OnClickListener through callOnClick. setPosition makes the same change from code and scrolls to
 * the item, but does not call the listener.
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
import jp.co.lorletia.android.tepra2.density
import jp.co.lorletia.android.tepra2.common.SignInfo

class SignSegment : FrameLayout {

    private val path: Path = Path()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = resources.getColor(R.color.color_white, context.theme)
    }
    /**
     * Index into signInfo of the highlighted item, read only when items bind.
     */
    var select = 0
    private var recyclerView: RecyclerView? = null
    /**
     * Null yields no items; assigning it does not notify the adapter, so the list refreshes only
     * on a later rebind such as the one in setPosition.
     */
    var signInfo: List<SignInfo>? = null

    private inner class TapeWidthAdapter : RecyclerView.Adapter<TapeWidthHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TapeWidthHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_sign_segment, parent, false)
            return TapeWidthHolder(view)

        }

        override fun getItemCount(): Int {
            return signInfo?.size ?: 0
        }

        override fun onBindViewHolder(holder: TapeWidthHolder, position: Int) {
            holder.titleText.visibility = VISIBLE
            // Title and icon are resource IDs resolved from the entry at this position.
            signInfo?.get(position)?.run {
                holder.titleText.text = resources.getString(signInfo?.get(position)!!.titleID)
                holder.icon.setImageResource(signInfo?.get(position)!!.iconID)
            }

            // Both branches set the background, the title visibility and both tints, so a recycled
            // holder never keeps the look of the item it showed before.
            if (position == select) {
                holder.background.background = resources.getDrawable(R.drawable.bg_gray_round_15, context.theme)
                holder.titleText.visibility = VISIBLE
                holder.titleText.setTextColor(resources.getColor(R.color.color_done_tint, context.theme))
                holder.icon.setColorFilter(resources.getColor(R.color.color_done_tint, context.theme))
            } else {
                holder.background.setBackgroundColor(resources.getColor(R.color.color_white))
                // GONE, unlike INVISIBLE, removes the title from layout in unselected items.
                holder.titleText.visibility = View.GONE
                holder.titleText.setTextColor(resources.getColor(R.color.color_dark_gray, context.theme))
                holder.icon.setColorFilter(resources.getColor(R.color.color_dark_gray, context.theme))
            }

            // select changes before notifyDataSetChanged so the rebind moves the highlight, and
            // callOnClick then runs the listener set on this SignSegment.
            holder.view.setOnClickListener {
                select = position
                recyclerView?.adapter?.notifyDataSetChanged()
                callOnClick()

            }
        }
    }

    private class TapeWidthHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_sign_segment_title)
        val icon: ImageView = view.findViewById(R.id.imageview_sign_segment_icon)
        val background: LinearLayout = view.findViewById(R.id.layout_sign_category_background)
    }

    /**
     * Paints a white band 81.1% of the view height, centred, with 30 dp corners: at a height of 60
     * px it spans y 5.67 to 54.33. Unlike CustomSegment, no clip follows the band.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val newHeight = height * 0.811f
        val margin = (height - newHeight) / 2
        val roundRadius = 30f * density(context)
        path.reset()
        path.addRoundRect(0f, margin, width.toFloat(), margin + newHeight, roundRadius, roundRadius, Path.Direction.CCW)
        canvas.drawPath(path, paint)

    }

    /**
     * setWillNotDraw(false) lets onDraw run for this ViewGroup, and the recycler fills the view
     * with no margins; the other two constructors repeat this setup and must be kept in step.
     */
    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        val recycler = RecyclerView(context)
        val llParam = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutParams = llParam

        recycler.adapter = TapeWidthAdapter()
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = recycler

        addView(recycler)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        setWillNotDraw(false)
        val recycler = RecyclerView(context)
        val llParam = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutParams = llParam

        recycler.adapter = TapeWidthAdapter()
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = recycler

        addView(recycler)
    }

    constructor(context: Context, attr: AttributeSet?, style: Int) : super(context, attr, style) {
        setWillNotDraw(false)
        val recycler = RecyclerView(context)

        val llParam = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutParams = llParam

        recycler.adapter = TapeWidthAdapter()
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = recycler

        addView(recycler)
    }

    /**
     * select is set before the rebind, so the highlight moves together with the scroll to that
     * item.
     */
    fun setPosition(number: Int) {
        recyclerView?.run {
            select = number
            scrollToPosition(number)
            adapter?.notifyDataSetChanged()
        }
    }
}
