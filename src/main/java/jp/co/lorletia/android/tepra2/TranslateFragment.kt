/*
 * Shows the translate overlay. It hands a TranslateManager set to the device language, the source
 * text, the listener and the stored source and three target languages to TranslateViewModel. It
 * also fades the background in and gives four language spinners one shared adapter. Cancel and
 * done both run close, which writes the chosen languages back to the preferences, stops the fade
 * and pops the back stack. onBinding must store the binding before onViewCreated or close touch
 * it, because binding is lateinit.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import java.util.Locale

import jp.co.lorletia.android.tepra2.common.LanguageInfo
import jp.co.lorletia.android.tepra2.common.prefTranslateSource
import jp.co.lorletia.android.tepra2.common.prefTranslateTarget1
import jp.co.lorletia.android.tepra2.common.prefTranslateTarget2
import jp.co.lorletia.android.tepra2.common.prefTranslateTarget3
import jp.co.lorletia.android.tepra2.common.TranslateManager
import jp.co.lorletia.android.tepra2.databinding.FragmentTranslateBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class TranslateFragment : AbstractFragment<TranslateViewModel>() {

    override val bindingLayout = R.layout.fragment_translate
    override val viewModelClass = TranslateViewModel::class.java

    var sourceText: String? = null
    var onTranlateListener: TranslateViewModel.OnTranslate? = null
    private val translateManager: TranslateManager = TranslateManager()
    lateinit var binding: FragmentTranslateBinding
    private var animator: Animator? = null

    override fun onBinding(binding: ViewDataBinding) {
        // If the cast fails, binding stays unassigned and later access throws
        // UninitializedPropertyAccessException.
        val b = binding as? FragmentTranslateBinding
        b?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        // Cancel and done take the same path, so cancelling also saves the current language
        // choices.
        viewModel.cancelButton.observe(viewLifecycleOwner) { close() }
        viewModel.doneButton.observe(viewLifecycleOwner) { close() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The language code of the default Locale, e.g. "ja" or "en", is set before the manager
        // reaches the view model or its languages are read.
        val lang = Locale.getDefault().language
        translateManager.language = lang
        viewModel.translateManager = translateManager
        // sourceText and onTranlateListener must be assigned before the view is created; a null
        // leaves the view model's value untouched.
        this.sourceText?.also {
            viewModel.sourceText = it
        }
        this.onTranlateListener?.also {
            viewModel.onTranslateListener = it
        }
        viewModel.translateSource = prefTranslateSource
        viewModel.translateLanguage1 = prefTranslateTarget1
        viewModel.translateLanguage2 = prefTranslateTarget2
        viewModel.translateLanguage3 = prefTranslateTarget3
        // Alpha goes from 0 to 1 over 800 ms after a 200 ms delay, so the background is fully
        // shown 1000 ms after start.
        val animator = ObjectAnimator.ofFloat(binding.viewTranslateBackground, "alpha", 0f, 1f)
        animator.startDelay = 200
        animator.duration = 800
        animator.start()
        this.animator = animator
        setupSpinner()
        // Called last, once the view model holds the stored languages and all four spinners have
        // adapters.
        viewModel.setPositions()
    }

    private fun close() {
        // Saving here lets the next onViewCreated restore the same source and target languages.
        prefTranslateSource = viewModel.translateSource
        prefTranslateTarget1 = viewModel.translateLanguage1
        prefTranslateTarget2 = viewModel.translateLanguage2
        prefTranslateTarget3 = viewModel.translateLanguage3
        // Stops a fade that may still be running, then hides the background at once before the
        // fragment is popped.
        animator?.cancel()
        binding.viewTranslateBackground.alpha = 0f
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun setupSpinner() {
        val languages = translateManager.languages.map {
            val id = it.nameID
            getString(id)
        }.toMutableList()
        // All four spinners share one adapter and show the same language names, resolved from each
        // entry's nameID in the manager's order.
        val adapter = SettingItemAdapter(requireContext(), languages, R.string.blank_label)
        binding.spinnerTranslateOriginal.adapter = adapter
        binding.spinnerTranslateLanguage1.adapter = adapter
        binding.spinnerTranslateLanguage2.adapter = adapter
        binding.spinnerTranslateLanguage3.adapter = adapter
    }

}
