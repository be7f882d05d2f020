/*
 * Shows a fade-in overlay with cancel and new-file actions driven by view-model events.
 * onViewCreated hands the listener to the view model and starts the background fade. Cancel stops
 * the fade, hides the background and pops one back-stack entry. New-file pops two entries and then
 * broadcasts a NewFile action.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import jp.co.lorletia.android.tepra2.databinding.FragmentNewFolderBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class NewFolderFragment : AbstractFragment<NewFolderViewModel>() {

    override val viewModelClass: Class<NewFolderViewModel>
        get() = NewFolderViewModel::class.java
    override val bindingLayout: Int
        get() = R.layout.fragment_new_folder

    lateinit var binding: FragmentNewFolderBinding
    var onSelectButtonListener: NewFolderViewModel.OnSelectButtonListener? = null
    /**
     * Kept so that cancel can stop a fade that is still running.
     */
    private var animator: Animator? = null

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentNewFolderBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.cancelButton.observe(viewLifecycleOwner) {
            animator?.cancel()
            // Alpha is reset after cancel() so that the background never stays partly visible
            // while the fragment closes.
            binding.viewNewFolderBackground.alpha = 0f
            activity?.supportFragmentManager?.popBackStack()
        }

        viewModel.newFileButton.observe(viewLifecycleOwner) {
            newFile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is copied only when it is non-null, so a listener already set on the view
        // model is not replaced with null.
        onSelectButtonListener?.let {
            viewModel.onSelectButtonListener = it
        }
        // Fades the background from transparent to opaque, starting after 200 ms and finishing 800
        // ms later.
        animator = ObjectAnimator.ofFloat(binding.viewNewFolderBackground, "alpha", 0f, 1f).apply {
            startDelay = 200L
            duration = 800L
            start()
        }
    }

    private fun newFile() {
        // Two pops remove this overlay and the back-stack entry below it, before the NewFile
        // action is sent.
        activity?.supportFragmentManager?.popBackStack()
        activity?.supportFragmentManager?.popBackStack()
        DocumentNotificationManager.updateNotificationMessage(mapOf("action" to "NewFile"))
    }

}
