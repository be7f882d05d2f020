/*
 * Shows a fading overlay for choosing an object type to add, and closes it whenever the view model
 * fires cancel. The host sets onAddObjectListener and numberOfImages before the view is created,
 * since onViewCreated reads both of them once.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.databinding.FragmentAddObjectBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class AddObjectFragment : AbstractFragment<AddObjectViewModel>() {
    override val bindingLayout: Int
        get() = R.layout.fragment_add_object

    override val viewModelClass: Class<AddObjectViewModel>
        get() = AddObjectViewModel::class.java

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentAddObjectBinding)?.let {
            it.setFragment(this)
            it.setViewModel(viewModel)
            this.binding = it
        }
    }

    /**
     * Assigned only in onBinding when the binding has the expected type; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAddObjectBinding

    var onAddObjectListener: AddObjectViewModel.OnAddObjectListener? = null

    override fun onStartObserving() {
        super.onStartObserving()
        // Every selection handler in the view model also fires cancel, so this runs after any pick
        // as well as after an explicit cancel.
        viewModel.cancel.observe(viewLifecycleOwner) {
            animator?.cancel()
            binding.viewAddObjectBackground.alpha = 0F
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    var numberOfImages: Int = 0
    private var animator: Animator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onAddObjectListener?.let {
            viewModel.onAddObjectListener = it
        }
        animator = ObjectAnimator.ofFloat(binding.viewAddObjectBackground, "alpha", 0F, 1F).apply {
            startDelay = 200
            duration = 800
            start()
        }
        // For example, numberOfImages equal to MaximumNumberOfImages disables adding images; later
        // changes to numberOfImages are not picked up.
        viewModel.enableAddImage.value = numberOfImages < MaximumNumberOfImages
    }
}
