/*
 * Shows the serial-number settings screen: it fades in a background view, copies the caller's
 * SerialTextInfo and selection callback into its view model, and pops itself off the back stack
 * when the view model fires its cancel or done event. The caller has to set info and
 * onSelectSerialText before the view is created, because onViewCreated reads them only once.
 * binding is assigned in onBinding and is then used by onViewCreated and close, so it must be set
 * before either runs.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.databinding.FragmentSerialTextBinding
import jp.co.lorletia.android.tepra2.drawer.SerialTextInfo
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class SerialTextFragment : AbstractFragment<SerialTextViewModel>() {
    override val bindingLayout: Int
        get() = R.layout.fragment_serial_text

    override val viewModelClass: Class<SerialTextViewModel>
        get() = SerialTextViewModel::class.java

    lateinit var binding: FragmentSerialTextBinding

    /**
     * The view model gets a new SerialTextInfo built from these fields, so edits made on the
     * screen change that copy and not this object.
     */
    var info: SerialTextInfo? = null
    var onSelectSerialText: SerialTextViewModel.OnSelectSerialText? = null

    private var animator: Animator? = null

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentSerialTextBinding)?.let {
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

    private fun close() {
        // Cancelling first keeps a running fade from raising the alpha again after it is reset to
        // 0 below.
        animator?.cancel()
        binding.viewSerialTextBackground.alpha = 0f
        // When the fragment is detached, activity is null and nothing is popped.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fades the background from transparent to opaque over 800 ms after a 200 ms delay. It is
        // kept so close can stop it.
        animator = ObjectAnimator.ofFloat(
            binding.viewSerialTextBackground, "alpha", 0f, 1f
        ).apply {
            startDelay = 200L
            duration = 800L
            start()
        }

        info?.let {
            viewModel.info = SerialTextInfo(
                it.initialValue,
                it.numberOfRepeat,
                it.numberOfDigits,
                it.incremental,
                it.zeroPadding,
                it.textKanji
            )
        }
        onSelectSerialText?.let { viewModel.onSelectSerialText = it }

        // The adapter shows each digits label after the blank_label string.
        val spinnerWidth = resources.getStringArray(R.array.serial_text_digits).toList()
        binding.spinnerSerialDigits.adapter = SettingItemAdapter(
            requireContext(), spinnerWidth, R.string.blank_label
        )

        // Pushes the copied info into the LiveData fields, which sets the shown texts and the
        // digits spinner position.
        viewModel.updateControls()
        // isJapanese decides whether the text-kind control is shown.
        viewModel.showTextKind.value = isJapanese()
    }
}
