/*
 * Shows the installed fonts in a list grouped by family and reports the one the user picks.
 * makeList copies fontManager.familyForList into fontList, and FontAdapter draws either a parent
 * row or a family member row for each entry. The show flags in fontList decide which member rows
 * are visible. A parent row's button expands its family by setting those flags and redrawing.
 * Tapping a row passes a font name to onSelectFontListener and pops the fragment off the back
 * stack, as the cancel event also does.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lorletia.android.tepra2.databinding.FragmentFontlistBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class FontListFragment : AbstractFragment<FontListViewModel>() {

    override val bindingLayout = R.layout.fragment_fontlist

    override val viewModelClass = FontListViewModel::class.java

    /**
     * Set in onBinding and read in onViewCreated and the expand button handler, so the binding
     * must have been delivered first or those accesses throw.
     */
    lateinit var binding: FragmentFontlistBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentFontlistBinding)?.also {
            it.fragment = this
            it.viewModel = viewModel

            this.binding = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer { activity?.supportFragmentManager?.popBackStack() })
    }

    /**
     * Receives the chosen font name; when it is null, a tap still closes the list but reports
     * nothing.
     */
    var onSelectFontListener: OnSelectFontListener? = null
    interface OnSelectFontListener {
        fun onSelectFont(font: String)
    }

    /**
     * Fixed at true, so the adapter always takes the family layout branches and never the flat
     * branches over fontManager.fontList.
     */
    private val displayTypeFamily = true
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is rebuilt before the adapter is attached, so the first layout sees every
        // entry.
        makeList()
        binding.recyclerFonts.adapter = FontAdapter()
        binding.recyclerFonts.layoutManager = LinearLayoutManager(context)
    }
    
    /**
     * A flat list in which a family's member rows follow directly after its parent row, as
     * showFamily relies on; show starts false for each entry.
     */
    var fontList = mutableListOf<DisplayList>()
    private fun makeList() {
        // Cleared first so that creating the view again does not duplicate entries, and any
        // expanded family collapses.
        fontList.clear()
        fontManager.familyForList.forEach {
            fontList.add(DisplayList(it.fontName, it.hasFamily, it.hasParent, false, it.count))
        }
    }
    
    private fun showFamily(position: Int) {
        // Marks the count entries just after the parent. For example, position 3 with count 2 sets
        // show on entries 4 and 5, and count 0 marks nothing.
        val count = fontList[position].count
        for (i in 0..count-1) {
            fontList[position + i + 1].show = true
        }
    }
    
    private fun clearFamily() {
        fontList.forEach { it.show = false }
    }


    private inner class FontAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            lateinit var viewHolder: RecyclerView.ViewHolder
            // Type 0 is a parent or standalone font row with an expand button; any other type uses
            // the member row layout.
            if (viewType == 0) {
                val view = inflater.inflate(R.layout.item_font, parent, false)
                viewHolder = FontHolder(view)
            } else {
                val view = inflater.inflate(R.layout.item_font_family, parent, false)
                viewHolder = FontFamilyHolder(view)
            }
            return viewHolder
        }
        
        override fun getItemViewType(position: Int): Int {
            var type = 0
            if (displayTypeFamily) {
                // Entries that have a parent are family members and get type 1.
                type = when(fontList[position].hasParent) {
                    false -> 0
                    true -> 1
                }
            }
            return type
        }

        override fun getItemCount(): Int {
            return when(displayTypeFamily) {
                true -> fontList.size
                false -> fontManager.fontList?.size ?: 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(displayTypeFamily) {
                true -> {
                    when(holder.itemViewType) {
                        0 -> {
                            val viewHolder = holder as? FontHolder
                            viewHolder?.also { holder ->
                                val font = fontList[position].fontName
                                holder.titleText.text = fontManager.displayName(font)
                                // The typeface comes from the repository, so a font the repository
                                // cannot find is drawn in the default typeface.
                                holder.titleText.typeface = fontManager.fontRepository?.query(font)?.typeface
                                // INVISIBLE rather than GONE keeps the row layout the same whether
                                // or not a family button is present.
                                holder.button.visibility = when(fontList[position].hasFamily) {
                                    true -> View.VISIBLE
                                    false -> View.INVISIBLE
                                }
    
                                holder.view.setOnClickListener {
                                    when(fontManager.fontRepository?.query(font)) {
                                        null -> {    // 未DLフォント
                                            // When the parent font itself is not in the
                                            // repository, the next entry, which is the first
                                            // member, is chosen instead. If the parent is the last
                                            // entry, nothing is reported, but the list still
                                            // closes.
                                            if (fontList.size > position + 1) {
                                                onSelectFontListener?.onSelectFont(fontList[position + 1].fontName)
                                            }
                                        }
                                        else -> onSelectFontListener?.onSelectFont(font)   // DLフォント
                                    }
                                    activity?.supportFragmentManager?.popBackStack()
                                }
                                holder.button.setOnClickListener {
                                    // Clearing first keeps only one family expanded at a time;
                                    // notifyDataSetChanged then rebinds every row, so hidden
                                    // members switch to GONE and shown ones to VISIBLE.
                                    clearFamily()
                                    showFamily(position)
                                    binding.recyclerFonts.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        1 -> {
                            val viewHolder = holder as? FontFamilyHolder
                            viewHolder?.also { holder ->
                                val font = fontList[position].fontName
                                holder.titleText.text = fontManager.displayName(font)
                                // Hidden members collapse with GONE, so an unexpanded family takes
                                // no space in the list.
                                holder.titleText.visibility = when(fontList[position].show) {
                                    true -> View.VISIBLE
                                    false -> View.GONE
                                }
                                holder.titleText.typeface = fontManager.fontRepository?.query(font)?.typeface
                                
                                holder.view.setOnClickListener {
                                    onSelectFontListener?.onSelectFont(font)
                                    activity?.supportFragmentManager?.popBackStack()
                                }
                            }
                        }
                    }
                }
                false -> {
                    val viewHolder = holder as? FontHolder
                    viewHolder?.also { holder ->
                        val fontList = fontManager.fontList
                        val font = fontList?.get(position)
                        font?.also {
                            holder.titleText.text = fontManager.displayName(it.name)
                            holder.titleText.typeface = it.typeface
                            holder.view.setOnClickListener {
                                onSelectFontListener?.onSelectFont(font.name)
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Both holders look up textview_font_name, so both item layouts must define that id; only
     * item_font needs button_font_family.
     */
    private class FontHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_font_name)
        val button: ImageButton = view.findViewById(R.id.button_font_family)
    }

    private class FontFamilyHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_font_name)
    }
}
