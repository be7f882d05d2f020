/*
 * Shows the image binarization settings for a caller that fills in listener, binarization,
 * threshold, block and offset beforehand. onViewCreated copies those values into the view model,
 * turns the binarization mode into a position, and fills the mode spinner from a string array.
 * Cancelling pops the fragment off the back stack.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import jp.co.lorletia.android.tepra2.databinding.FragmentImagesettingsBinding
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class ImageSettingsFragment : AbstractFragment<ImageSettingsViewModel>() {

    override val bindingLayout = R.layout.fragment_imagesettings

    override val viewModelClass = ImageSettingsViewModel::class.java

    lateinit var binding: FragmentImagesettingsBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentImagesettingsBinding)?.also {
            it.fragment = this
            it.viewModel = viewModel
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            it.lifecycleOwner = viewLifecycleOwner

            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner, { activity?.supportFragmentManager?.popBackStack() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onUpdateImageListener = listener

        // 値のセット
        viewModel.binarizationType.value = typeToPosition(binarization)
        viewModel.threshold = threshold
        viewModel.block = block
        viewModel.offset = offset
        viewModel.first = true

        // Spinner のセット
        val list = resources.getStringArray(R.array.image_binary_mode).toList()
        binding.spinnerImageMode.adapter = SettingItemAdapter(requireContext(), list, R.string.blank_label)
    }

    /**
     * Maps Adaptive, Dither and Halftone to 1, 2 and 3; None and any other mode give 0.
     */
    private fun typeToPosition(type: ImageDrawer.ImageBinarization) = when (type) {
        ImageDrawer.ImageBinarization.Adaptive -> 1
        ImageDrawer.ImageBinarization.Dither -> 2
        ImageDrawer.ImageBinarization.Halftone -> 3
        else -> 0
    }

    var listener: ImageSettingsViewModel.OnUpdateImageListener? = null
    var binarization: ImageDrawer.ImageBinarization = ImageDrawer.ImageBinarization.None
    var threshold: Int = 128
    var block: Int = 0
    var offset: Int = 0
}
