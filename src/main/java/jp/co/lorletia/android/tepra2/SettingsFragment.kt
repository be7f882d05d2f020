/*
 * Settings screen that binds its layout to SettingsViewModel and keeps the view model and
 * preferences in sync. onViewCreated starts the view model listening, hands it the tape document,
 * seeds its values from preferences and fills the two spinners. The observers write changes back
 * to preferences and pop the back stack on done or cancel. onDestroy stops the listening.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.common.prefDarkMode
import jp.co.lorletia.android.tepra2.common.prefMargins
import jp.co.lorletia.android.tepra2.common.prefShowOnlyNewSigns
import jp.co.lorletia.android.tepra2.databinding.FragmentSettingsBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class SettingsFragment : AbstractFragment<SettingsViewModel>() {

    override val viewModelClass = SettingsViewModel::class.java
    override val bindingLayout: Int = R.layout.fragment_settings

    lateinit var binding: FragmentSettingsBinding

    var onSettingsListener: OnSettingsListener? = null

    var tapeDocument: TapeDocument? = null

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentSettingsBinding)?.also {
            it.fragment = this
            it.viewModel = viewModel
            // The binding is stored only when the cast succeeds, and the observers and
            // onViewCreated read this lateinit field.
            this.binding = binding
        }
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.darkMode.observe(viewLifecycleOwner) {
            prefDarkMode = it
            setDarkMode(prefDarkMode)
        }

        viewModel.done.observe(viewLifecycleOwner) {
            // An unset flag is saved as false.
            prefShowOnlyNewSigns = viewModel.isLegacySigns.value ?: false
            activity?.supportFragmentManager?.popBackStack()
            // The listener is told whether the drawers need reloading only after the back stack is
            // popped.
            onSettingsListener?.onSettingsDone(viewModel.needsReloadSelectDrawers)
        }

        viewModel.cancel.observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.popBackStack()
        }

        viewModel.enablefixedLength.observe(viewLifecycleOwner) {
            binding.buttonTapeLength.isEnabled = it
        }

        viewModel.changeMargin.observe(viewLifecycleOwner) {
            prefMargins = it
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listen()
        // The view model keeps its previous document when none was supplied.
        tapeDocument?.also { viewModel.tapeDoc = it }

        // The value is assigned only when it differs or is null, so the darkMode observer is not
        // fired again for an unchanged value.
        if (viewModel.darkMode.value?.equals(prefDarkMode) != true) {
            viewModel.darkMode.value = prefDarkMode
        }
        if (viewModel.isLegacySigns.value != prefShowOnlyNewSigns) {
            viewModel.isLegacySigns.value = prefShowOnlyNewSigns
        }

        // The button is enabled only when settings exist and autoLength is false, so a null
        // document or null settings disables it.
        binding.buttonTapeLength.isEnabled =
            !(tapeDocument?.settings?.autoLength ?: true)
        with(binding.spinnerTapeWidth) {
            adapter = SettingItemAdapter(
                requireContext(),
                resources.getStringArray(R.array.tape_width_array).toList(),
                R.string.blank_label
            )
        }
        with(binding.spinnerDarkMode) {
            adapter = SettingItemAdapter(
                requireContext(),
                resources.getStringArray(R.array.dark_mode_array).toList(),
                R.string.blank_label
            )
        }

        // Runs after both adapters are set.
        viewModel.updateSpinner()

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopListen()
    }

    /**
     * Maps a tape width in millimetres to a list position, for example 12 gives 3. Any unlisted
     * width gives 0.
     */
    private fun tapeMmToPositon(mm: Int): Int {
        return when (mm) {
            6 -> 1
            9 -> 2
            12 -> 3
            18 -> 4
            24 -> 5
            36 -> 6
            50 -> 7
            else -> 0
        }
    }

    interface OnSettingsListener {
        fun onSettingsDone(reloadSelect: Boolean)
    }
}
