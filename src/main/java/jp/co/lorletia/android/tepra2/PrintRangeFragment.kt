package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lorletia.android.tepra2.databinding.FragmentPrintRangeBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

/**
 * Lists the document's pages with a toggle each and hands the chosen zero-based page indices to
 * the confirm listener.
 */
class PrintRangeFragment : AbstractFragment<PrintRangeViewModel>() {

    override val bindingLayout = R.layout.fragment_print_range
    override val viewModelClass = PrintRangeViewModel::class.java

    lateinit var binding: FragmentPrintRangeBinding

    private val tapeDoc: TapeDocument?
        get() = viewModel.tapeDoc

    /**
     * Set by the caller before the view is created. They are copied into the view model only when
     * tapeDocument is non-null; otherwise the view model keeps its existing document and
     * selection.
     */
    var tapeDocument: TapeDocument? = null
    var select: List<Int>? = null
    var onConfirmRangeSelectListener: OnConfirmRangeSelectListener? = null

    interface OnConfirmRangeSelectListener {
        fun onConfirm(pages: List<Int>)
    }

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentPrintRangeBinding)?.also {
            it.fragment = this
            it.viewModel = viewModel
            this.binding = it
        }
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer {
            activity?.supportFragmentManager?.popBackStack()
        })
        viewModel.confirmButton.observe(viewLifecycleOwner, Observer {
            confirm()
        })
        viewModel.update.observe(viewLifecycleOwner, Observer {
            binding.recyclerPrintRangeList.adapter?.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (tapeDocument != null) {
            viewModel.tapeDoc = tapeDocument
            // Copied so that toggling rows never edits the caller's list. A null selection starts
            // empty.
            viewModel.selectPages = select?.toMutableList() ?: mutableListOf()
        }
        binding.recyclerPrintRangeList.adapter = PrintRangeAdapter()
        binding.recyclerPrintRangeList.layoutManager = LinearLayoutManager(context)
        // Done starts enabled only if a preselection exists.
        viewModel.enableDone.value = viewModel.selectPages.isNotEmpty()

        onConfirmRangeSelectListener?.let {
            viewModel.onConfirmRangeSelectListener = it
        }
        // Runs after the selection is in place so the select-all title matches a preselection that
        // covers every page.
        viewModel.checkSelect()
    }

    private fun confirm() {
        // The screen is popped before the listener runs. The listener receives the view model's
        // own list, not a copy.
        activity?.supportFragmentManager?.popBackStack()
        viewModel.onConfirmRangeSelectListener?.onConfirm(viewModel.selectPages)
    }

    private class PrintRangeHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imageview_print_range_thumbnail)
        val select: ToggleButton = view.findViewById(R.id.toggle_range_select)
        val numberMark: TextView = view.findViewById(R.id.textview_number)
    }

    private inner class PrintRangeAdapter : RecyclerView.Adapter<PrintRangeHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintRangeHolder {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_print_range, parent, false)
            return PrintRangeHolder(view)
        }

        /**
         * Shows one row per page in multi-page mode and a single row otherwise. With no document
         * there are no rows.
         */
        override fun getItemCount(): Int = tapeDoc?.let {
            when {
                it.settings.multiplePage -> it.numberOfPages
                else -> 1
            }
        } ?: 0

        override fun onBindViewHolder(holder: PrintRangeHolder, position: Int) {
            // In single-page mode the only row stands for currentPage, so selection and the label
            // use that index rather than position 0.
            val pos = if (tapeDoc?.settings?.multiplePage == true) position else tapeDoc?.currentPage
                    ?: 0
            holder.select.isChecked = viewModel.selectPages.contains(pos)
            // Labels are one-based: page index 0 shows "1".
            holder.numberMark.text = "${pos + 1}"
            // Clears the recycled bitmap so a null thumbnail never leaves the previous page's
            // image.
            holder.thumbnail.setImageResource(0)

            tapeDoc?.let {
                when (it.settings.pourMode) {
                    true -> {
                        // Pour mode draws from a cloned page object rather than by page number.
                        val pourPage = it.page(position).clone()
                        it.thumbnail(pourPage, needHorizontal = true)?.let { bmp ->
                            holder.thumbnail.setImageBitmap(bmp)
                        }
                    }
                    false -> {
                        it.thumbnail(index = pos, needHorizontal = true)?.let { bmp ->
                            holder.thumbnail.setImageBitmap(bmp)
                        }
                    }
                }
            }
            // Toggles this page in the shared selection and updates the button directly instead of
            // rebinding.
            holder.view.setOnClickListener {
                viewModel.selectPages.also { select ->
                    if (select.contains(pos)) {
                        select.remove(pos)
                        holder.select.isChecked = false
                    } else {
                        select.add(pos)
                        holder.select.isChecked = true
                    }
                    binding.recyclerPrintRangeList.adapter?.notifyItemMoved(pos, pos)
                    // Done stays enabled only while at least one page is selected.
                    viewModel.enableDone.value = viewModel.selectPages.isNotEmpty()
                }
            }
        }
    }
}
