/*
 * Shows the font, size, direction, fixed-width and alignment controls for one text, starting each
 * from textDrawer's current values. Both textDrawer and onUpdateTextListener must be set before
 * the view exists, because onViewCreated reads them once. From then on, the layout, bound to this
 * fragment and its view model, sends each change through the view model. The font button opens a
 * FontListFragment whose choice returns through onSelectFont, and the cancel event reports
 * onUpdateDone and pops the back stack.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.databinding.FragmentTextsettingsBinding
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import kotlin.math.max

/**
 * Text settings of the selected text: font, size, vertical writing, fixed width and alignment.
 * Each change goes straight to onUpdateTextListener; done and the background close the screen.
 */
class TextSettingsFragment : AbstractFragment<TextSettingsViewModel>(), FontListFragment.OnSelectFontListener {

    override val bindingLayout = R.layout.fragment_textsettings
    override val viewModelClass = TextSettingsViewModel::class.java

    lateinit var binding: FragmentTextsettingsBinding

    var onUpdateTextListener: TextSettingsViewModel.OnUpdateTextListener? = null

    /**
     * The text whose settings the controls start from. Set before the view is created.
     */
    var textDrawer: TextDrawer? = null

    /**
     * This is the only place binding is assigned, and only when the layout's binding has this
     * type. onViewCreated reads it, so it throws if this has not run first.
     */
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentTextsettingsBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            // Ties the layout's LiveData expressions to the view's lifecycle rather than the
            // fragment's, so they stop with the view.
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner) {
            // Uses the view model's copy of the listener, which onViewCreated filled in; with none
            // set, only the pop happens.
            viewModel.onUpdateTextListener?.onUpdateDone()
            activity?.supportFragmentManager?.popBackStack()
        }
        viewModel.fontButton.observe(viewLifecycleOwner) {
            presentFragment(FontListFragment().also { it.onSelectFontListener = this }, "FontListFragment")
        }
    }

    override fun onSelectFont(font: String) {
        viewModel.selectFont(font)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied only when non-null, so a listener already on the view model is kept.
        onUpdateTextListener?.let { viewModel.onUpdateTextListener = it }

        val sizes = DocumentViewFragment.fontSizes.map { DocumentViewFragment.formatSize(it) }
        binding.spinnerFontSize.adapter = SettingItemAdapter(requireContext(), sizes.toTypedArray(), "")

        // The spinner's first selection shows the current size and must not be sent back
        val position = max(0, sizes.indexOf(DocumentViewFragment.formatSize(textDrawer?.textInfo?.fontSize ?: 0f)))
        // A size not in the list gives indexOf -1, so max picks 0, the first entry; with no
        // textDrawer, 0f is formatted and looked up the same way.
        viewModel.fontSizePosition = position
        binding.spinnerFontSize.setSelection(position)

        textDrawer?.let { drawer ->
            binding.toggleVertical.isChecked = drawer.verticalDirection
            // Checked means fixed width
            binding.switchFixed.isChecked = !drawer.holdAspect
            // Only Center and Right have their own buttons; every other alignment checks the left
            // one.
            when (drawer.textInfo.alignment) {
                NSTextAlignment.Center -> binding.radioAlignCenter
                NSTextAlignment.Right -> binding.radioAlignRight
                else -> binding.radioAlignLeft
            }.isChecked = true
            // Anything but Top or Bottom checks the center button.
            when (drawer.textInfo.verticalAlignment) {
                VerticalAlignment.Top -> binding.radioAlignVerticalTop
                VerticalAlignment.Bottom -> binding.radioAlignVerticalBottom
                else -> binding.radioAlignVerticalCenter
            }.isChecked = true
        }
    }
}
