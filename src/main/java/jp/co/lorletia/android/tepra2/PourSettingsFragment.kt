/*
 * Shows a picker of 50 table columns for pour data, fades its background in, and reports the
 * tapped column through onSelectColumn. The binding is stored in onBinding and then used from
 * onViewCreated onward. A row tap stores its position in select and enables Done. Done forwards
 * select only if a row was chosen, and both Done and Cancel close the picker by popping the back
 * stack.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.databinding.FragmentPourSettingsBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class PourSettingsFragment : AbstractFragment<PourSettingsViewModel>() {

    override val viewModelClass = PourSettingsViewModel::class.java
    override val bindingLayout = R.layout.fragment_pour_settings
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentPourSettingsBinding)?.also {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    lateinit var binding: FragmentPourSettingsBinding

    interface OnSelectPourColumnListener {
        fun onSelectColumn(column: Int)
    }
    var onSelectColumn: OnSelectPourColumnListener? = null

    var tapeDoc: TapeDocument? = null

    // アニメーション
    private var animator: Animator? = null

    /**
     * -1 means no column has been picked yet, and Done calls the listener only when this is 0 or
     * more.
     */
    private var select = -1

    override fun onStartObserving() {
        super.onStartObserving()
        with(viewModel) {
            cancelButton.observe(viewLifecycleOwner) {
                close()
            }
            doneButton.observe(viewLifecycleOwner) {
                if (select >= 0) {
                    onSelectColumn?.onSelectColumn(select)
                }
                close()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerPourColumn) {
            adapter = PourColumnAdapter()
            layoutManager = LinearLayoutManager(this@PourSettingsFragment.context)
        }

        // アニメーション
        animator = ObjectAnimator.ofFloat(binding.viewPourSettingsBackground, "alpha", 0.0f, 1.0f).apply {
            // The fade waits 200 ms, then moves alpha from 0 to 1 over 800 ms.
            startDelay = 200L
            duration = 800L
        }.also { it.start() }

        // Done starts disabled each time the view is created and stays that way until a row is
        // tapped.
        viewModel.enableDone.value = false
    }

    private fun close() {
        // Cancelling first stops a running fade from overwriting the alpha reset to 0.
        animator?.cancel()
        binding.viewPourSettingsBackground.alpha = 0.0f
        activity?.supportFragmentManager?.popBackStack()
    }

    private class PourHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val columnLabel: TextView = view.findViewById(R.id.textview_pour_column)
        val numberLabel: TextView = view.findViewById(R.id.textview_pour_number)
        val background: ConstraintLayout = view.findViewById(R.id.layout_pour)
    }

    private inner class PourColumnAdapter : RecyclerView.Adapter<PourHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PourHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_pour_column, parent, false)
            return PourHolder(itemView)
        }

        /**
         * The list always has 50 rows, whatever the size of the document's table.
         */
        override fun getItemCount() = 50

        override fun onBindViewHolder(holder: PourHolder, position: Int) {
            // With a document, the label is the column header, plus the first data row's value in
            // brackets when it is non-empty: header Code with value 123 gives "Code (123)".
            // Because of this, header and data[0] need an entry at every position. Without a
            // document the label falls back to numToLabel.
            holder.columnLabel.text = tapeDoc?.let { doc ->
                if (doc.tableData.data[0][position].isNotEmpty()) "${doc.tableData.header[position]} (${doc.tableData.data[0][position]})" else doc.tableData.header[position]
            } ?: run {
                numToLabel(position)
            }
            // Row numbers are 1-based, so position 0 shows as 1, followed by defaultLabels[0] in
            // brackets.
            holder.numberLabel.text = "${position + 1} (${defaultLabels[position]})"
            if (select == position) {
                holder.background.setBackgroundColor(requireContext().getColor(R.color.color_gray))
            } else {
                holder.background.setBackgroundColor(requireContext().getColor(R.color.color_clear))
            }
            holder.view.setOnClickListener {
                select = position
                // Every row is rebound, which clears the old gray highlight and draws the new one.
                binding.recyclerPourColumn.adapter?.notifyDataSetChanged()
                viewModel.enableDone.value = true
            }
        }

    }

}
