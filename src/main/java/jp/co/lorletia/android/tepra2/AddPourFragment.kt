/*
 * Shows an overlay for editing pour settings held in an AddPourInfo, backed by its view model. The
 * host sets tapeDocument, pourInfo, isUpdate and onSelectPour before the view is created, and
 * onViewCreated copies them into the view model. Done hands the current AddPourInfo to
 * onSelectPour and closes; cancel just closes. Change column opens PourSettingsFragment, whose
 * choice comes back through onSelectColumn.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.databinding.FragmentAddPourBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class AddPourFragment : AbstractFragment<AddPourViewModel>(), PourSettingsFragment.OnSelectPourColumnListener {
    /**
     * Writes the chosen column into the view model's AddPourInfo and refreshes the bound views, so
     * a later done callback carries the new column.
     */
    override fun onSelectColumn(column: Int) {
        getAddPourInfo().addColumn = column
        viewModel.updateView()
    }

    override val bindingLayout: Int
        get() = R.layout.fragment_add_pour

    override val viewModelClass: Class<AddPourViewModel>
        get() = AddPourViewModel::class.java

    /**
     * Throws NullPointerException when the view model's tapeDoc is null; tapeDocument is copied
     * there only when it is non-null.
     */
    private fun getTapeDoc(): TapeDocument = viewModel.tapeDoc!!

    private fun getAddPourInfo(): AddPourInfo = viewModel.addPourInfo

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentAddPourBinding)?.let {
            it.setFragment(this)
            it.setViewModel(viewModel)
            // Lets layout expressions observe the view model's LiveData for as long as the view
            // exists.
            it.setLifecycleOwner(viewLifecycleOwner)
            this.binding = it
        }
    }

    lateinit var binding: FragmentAddPourBinding

    var tapeDocument: TapeDocument? = null
    var isUpdate: Boolean = false

    var onSelectPour: AddPourViewModel.OnSelectPourListener? = null

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner) { close() }
        viewModel.doneButton.observe(viewLifecycleOwner) {
            onSelectPour?.onSelectPour(getAddPourInfo())
            close()
        }
        viewModel.changeColumn.observe(viewLifecycleOwner) {
            PourSettingsFragment()
                .also {
                    it.tapeDoc = getTapeDoc()
                    it.onSelectColumn = this
                }
                .let { presentFragment(it, tag) }
        }
    }

    var pourInfo: AddPourInfo = AddPourInfo()

    private var animator: Animator? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tapeDocument?.let {
            viewModel.tapeDoc = it
        }
        viewModel.addPourInfo = pourInfo
        viewModel.isUpdate = isUpdate
        // showChangeColumn follows isUpdate; for example, it is false when adding a new pour.
        viewModel.showChangeColumn.value = isUpdate

        animator = ObjectAnimator.ofFloat(binding.viewPourSettingsBackground, "alpha", 0F, 1F).apply {
            startDelay = 200
            duration = 800
            start()
        }

        // 流し込み方法
        resources.getStringArray(R.array.pour_type_mode).toList()
            .let {
                binding.spinnerPourBarcode.adapter =
                    SettingItemAdapter(requireContext(), it, R.string.blank_label)
            }

        // LiveData 通知
        viewModel.updateView()
    }

    private fun close() {
        // Cancelling first keeps a running fade from changing alpha after it has been reset to 0.
        animator?.cancel()
        binding.viewPourSettingsBackground.alpha = 0F
        activity?.supportFragmentManager?.popBackStack()
    }
}
