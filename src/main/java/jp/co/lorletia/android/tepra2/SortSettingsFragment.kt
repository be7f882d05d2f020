/*
 * Shows a sort settings panel and fades its background in. It fills three priority spinners with
 * one shared list of column choices built from the tape document's table, and preselects the first
 * priority from initalColumn. The view model's cancel and done events both lead to close(), which
 * stops the fade and pops the back stack. tapeDoc and the listener must be set before the view is
 * created, because onViewCreated reads them only then.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.databinding.FragmentSortSettingsBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class SortSettingsFragment : AbstractFragment<SortSettingsViewModel>() {

    lateinit var binding: FragmentSortSettingsBinding

    override val viewModelClass = SortSettingsViewModel::class.java
    override val bindingLayout = R.layout.fragment_sort_settings

    var tapeDoc : TapeDocument? = null
    var initalColumn = 0
    var onSelectSortSettingsListener: SortSettingsViewModel.OnSelectSortParam? = null

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentSortSettingsBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner) { close() }
        viewModel.doneButton.observe(viewLifecycleOwner) { close() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null listener here leaves whatever listener the view model already holds.
        if(onSelectSortSettingsListener != null) viewModel.onSelectSortParamListener = onSelectSortSettingsListener

        animator = ObjectAnimator.ofFloat(binding.viewSortSettingsBackground, "alpha", 0f, 1f).apply {
            startDelay = 200
            duration = 800
        }
        animator?.start()

        // Entry 0 is the no-sort choice and entries 1 to 50 stand for columns 0 to 49, which is
        // the offset SortSettingsViewModel subtracts. If tapeDoc is null, only the no-sort entry
        // is listed.
        val itemList: MutableList<String> = mutableListOf()

        // ソート無し
        itemList.add(requireContext().getString(R.string.sort_none))

        tapeDoc?.let{
            // Reads exactly 50 columns, so the header and the first data row must each hold at
            // least 50 entries.
            for(i in 0 until 50) {

                val label = if(it.tableData.header[i].isEmpty()){
                    defaultLabels[i]
                }else{
                    it.tableData.header[i]
                }

                // The first data row serves as a sample value; for example, "Bob" becomes "(Bob)"
                // and an empty cell adds nothing.
                val preview = if(it.tableData.data[0][i].isEmpty()){
                    ""
                }else{
                    "(${it.tableData.data[0][i]})"
                }
                // For example, column index 2 with header "Name" and first value "Bob" gives "3 :
                // Name (Bob)".
                itemList.add("${i + 1} : $label $preview")
            }
        }

        SettingItemAdapter(
            requireContext(),
            itemList,
            R.string.blank_label,
            false,
            true
        ).apply {
            binding.spinnerPriority1.adapter = this
            binding.spinnerPriority2.adapter = this
            binding.spinnerPriority3.adapter = this
        }

        // The position is shifted by one for the leading no-sort entry; initalColumn 0 selects
        // position 1 while priority1 stays 0.
        viewModel.priority1Position.value = initalColumn + 1
        viewModel.priority1 = initalColumn

    }

    private var animator: Animator? = null

    private fun close() {

        animator?.cancel()

        // Hides the background at once instead of leaving it at whatever alpha the cancelled fade
        // had reached.
        binding.viewSortSettingsBackground.alpha = 0F

        activity?.supportFragmentManager?.popBackStack()
    }

}
