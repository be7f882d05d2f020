/*
 * Presents a fixed set of tape-width choices, "ALL" followed by numeric widths, as a horizontal
 * RecyclerView laid over a white rounded band that onDraw paints. Tapping an item stores its index
 * in select and its label in selectString. It then rebinds every row so only that row shows the
 * highlight. Finally it fires the OnClickListener set on this view through callOnClick, so the
 * host can read both fields inside its click handler. All three constructors build the same
 * recycler, and its end margin matches the width onDraw leaves outside its clip.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.density

class CustomSegment : FrameLayout {

    private val path: Path = Path()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = resources.getColor(R.color.color_white, context.theme)
    }
    /**
     * Index into tapeWidthList of the highlighted row, read only when rows bind; assigning it from
     * outside leaves the visible rows unchanged until the adapter is notified.
     */
    var select = 0
    private var recyclerView: RecyclerView? = null
    /**
     * Entry 0 is the "ALL" label and is shown without the mm text; every other entry is a number
     * shown next to the mm label.
     */
    private val tapeWidthList = listOf("ALL", "4", "6", "9", "12", "18", "24", "36", "50")
    /**
     * Kept equal to tapeWidthList[select] only by the tap handler; the initial "ALL" matches the
     * initial select of 0.
     */
    var selectString = "ALL"

    private inner class TapeWidthAdapter : RecyclerView.Adapter<TapeWidthHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TapeWidthHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_tape_width, parent, false)
            return TapeWidthHolder(view)

        }

        override fun getItemCount(): Int {
            return tapeWidthList.size
        }

        override fun onBindViewHolder(holder: TapeWidthHolder, position: Int) {

            // Row 0 and the numeric rows use different text views; INVISIBLE rather than GONE
            // keeps the hidden views taking up their space in the row.
            if (position == 0) {
                holder.titleTextAll.visibility = View.VISIBLE
                holder.titleTextAll.text = tapeWidthList[position]
                holder.titleText.visibility = View.INVISIBLE
                holder.titleTextMm.visibility = View.INVISIBLE
            } else {
                holder.titleTextAll.visibility = View.INVISIBLE
                holder.titleText.visibility = View.VISIBLE
                holder.titleTextMm.visibility = View.VISIBLE
                holder.titleText.text = tapeWidthList[position]
            }

            // Both branches set the background visibility and all three text colours, so a
            // recycled holder never keeps the highlight of the row it showed before.
            if(position == select){
                holder.selectView.visibility = VISIBLE
                holder.titleTextAll.setTextColor(resources.getColor(R.color.color_white_pagelist, context.theme))
                holder.titleText.setTextColor(resources.getColor(R.color.color_white_pagelist, context.theme))
                holder.titleTextMm.setTextColor(resources.getColor(R.color.color_white_pagelist, context.theme))
            }else{
                holder.selectView.visibility = View.INVISIBLE
                holder.titleTextAll.setTextColor(resources.getColor(R.color.color_dark_gray, context.theme))
                holder.titleText.setTextColor(resources.getColor(R.color.color_dark_gray, context.theme))
                holder.titleTextMm.setTextColor(resources.getColor(R.color.color_dark_gray, context.theme))
            }

            // select is written before notifyDataSetChanged so the rebind highlights the new row,
            // and selectString before callOnClick so the listener sees both new values; the list
            // never changes, so the position captured at bind time stays valid.
            holder.view.setOnClickListener {
                select = position
                recyclerView?.adapter?.notifyDataSetChanged()
                selectString = tapeWidthList[position]
                // callOnClick runs the OnClickListener set on this CustomSegment directly and
                // returns false when none is set.
                callOnClick()
            }
        }
    }

    private class TapeWidthHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_tape_width)
        val titleTextMm: TextView = view.findViewById(R.id.textview_tape_width_mm)
        val titleTextAll: TextView = view.findViewById(R.id.textview_tape_width_all)
        val selectView: View = view.findViewById(R.id.view_tape_width_background)
    }

    /**
     * Paints a white band 81.1% of the view height, centred vertically: for a height of 100 px the
     * band runs from y 9.45 to 90.55, with corners of 30 dp.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = density(context)
        val viewMargin = 0f
        val newHeight = height * 0.811f
        val margin = (height - newHeight) / 2
        val roundRadius = 30f * density
        path.reset()
        path.addRoundRect(0f, margin, width.toFloat(), margin + newHeight, roundRadius, roundRadius, Path.Direction.CCW)
        canvas.drawPath(path, paint)

        path.reset()
        // The clip is set after the band is painted, so it limits only later drawing on this
        // canvas; it ends 21.5 dp short of the right edge, the same width as the recycler's end
        // margin.
        path.addRect(viewMargin,0f, width - viewMargin - 21.5f * density, height.toFloat(),  Path.Direction.CCW)
        canvas.clipPath(path)
    }
    /**
     * setWillNotDraw(false) is needed for onDraw to run, because a ViewGroup is marked as not
     * drawing by default.
     */
    constructor(context: Context) : super(context){
        setWillNotDraw(false)
        val recycler = RecyclerView(context)
        val density = density(context)
        val llParam = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutParams = llParam
        // The cast holds because RecyclerView.LayoutParams extends MarginLayoutParams; at density
        // 2 the margins come to 188 px at the start and 43 px at the end.
        recycler.layoutParams = (recycler.layoutParams as MarginLayoutParams).apply {
            marginStart = (94.0f * density).toInt()
            marginEnd = (21.5f * density).toInt()
        }
        recycler.adapter = TapeWidthAdapter()
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = recycler

        addView(recycler)
    }

    /**
     * Repeats the first constructor's setup exactly; a change to the recycler's margins, adapter
     * or layout manager has to be made in all three constructors.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        setWillNotDraw(false)
        val recycler = RecyclerView(context)
        val density = density(context)
        val llParam = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutParams = llParam
        recycler.layoutParams = (recycler.layoutParams as MarginLayoutParams).apply {
            marginStart = (94.0f * density).toInt()
            marginEnd = (21.5f * density).toInt()
        }
        recycler.adapter = TapeWidthAdapter()
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = recycler

        addView(recycler)
    }

    constructor(context: Context, attr: AttributeSet?, style: Int) : super(context, attr, style) {
        setWillNotDraw(false)
        val recycler = RecyclerView(context)
        val density = density(context)
        val llParam = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutParams = llParam
        recycler.layoutParams = (recycler.layoutParams as MarginLayoutParams).apply {
            marginStart = (94.0f * density).toInt()
            marginEnd = (21.5f * density).toInt()
        }
        recycler.adapter = TapeWidthAdapter()
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = recycler

        addView(recycler)
    }

}
