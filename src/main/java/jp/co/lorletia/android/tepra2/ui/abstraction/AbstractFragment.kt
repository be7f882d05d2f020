/*
 * Base fragment that pairs each screen with a fragment-scoped view model and a data-binding
 * layout, and turns the view model's alert, toast and progress LiveData into dialogs and
 * indicators on the host activity. Subclasses supply the layout id and the view model class.
 * onCreateView creates the view model before inflating, so onBinding and every later observer can
 * use it. Observation starts in onActivityCreated and is tied to the view lifecycle, so observers
 * stop when the view is destroyed. Each navigation helper commits one back-stack transaction into
 * the container holding this fragment's view; they differ in add versus replace and in their
 * animations.
 */
package jp.co.lorletia.android.tepra2.ui.abstraction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.progress
import jp.co.lorletia.android.tepra2.ui.widgets.progress2
import jp.co.lorletia.android.tepra2.ui.widgets.showAlert
import jp.co.lorletia.android.tepra2.ui.widgets.showMessageAlert
import jp.co.lorletia.android.tepra2.ui.widgets.showTextInputAlert

abstract class AbstractFragment<T : AbstractViewModel> : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: T
        protected set

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The instance is scoped to this fragment and survives recreation of its view, which is
        // why the alert values below are cleared once shown.
        viewModel = ViewModelProviders.of(this).get(viewModelClass)
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, bindingLayout, container, false)
        // Runs after viewModel is assigned, so overrides can bind it into the layout's variables.
        onBinding(binding)
        return binding.root
    }

    /**
     * Hook for subclasses to set binding variables; it does nothing by default.
     */
    protected open fun onBinding(binding: ViewDataBinding) {
    }

    /**
     * Must be a data-binding layout resource, since it is inflated through DataBindingUtil.
     */
    abstract val bindingLayout: Int

    /**
     * Passed to the view model provider, so it must be the class of T.
     */
    abstract val viewModelClass: Class<T>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By now onCreateView has run, so viewModel and viewLifecycleOwner are both available.
        onStartObserving()
    }

    protected open fun onStartObserving() {
        viewModel.alert.observe(viewLifecycleOwner) {
            if (it != null) {
                val model = it
                // Setting null fires this observer again with null, which the null check above
                // skips.
                viewModel.alert.value = null   // [注意]外すと再生成後に飛んでくる

                activity?.let {
                    it.showAlert(model)
                }
            }
        }

        // Unlike the other alerts, there is no null check, and the value is cleared before the
        // dialog is built.
        viewModel.textAlert.observe(viewLifecycleOwner, Observer<TextInputAlertModel> {
            viewModel.textAlert.value = null
            activity?.let { act ->
                act.showTextInputAlert(it)
            }.also {
                // Here it is the result of the let block. It is null when the fragment has no
                // activity, and then nothing is shown.
                it?.show()
            }
        })

        viewModel.messageAlert.observe(viewLifecycleOwner) {
            if (it != null) {
                val model = it
                viewModel.messageAlert.value = null   // [注意]外すと再生成後に飛んでくる

                activity?.let {
                    it.showMessageAlert(model)
                }
            }
        }

        // Each value shows a long toast.
        viewModel.toast.observe(viewLifecycleOwner) {
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
        }

        // Values must be true or false, because a null posted here throws at the !! cast.
        viewModel.progress.observe(viewLifecycleOwner) {
            activity?.progress(it!!)
        }

        // Same rule as progress, but it drives the activity's progress2 indicator.
        viewModel.progress2.observe(viewLifecycleOwner) {
            activity?.progress2(it!!)
        }
    }

    /**
     * Replaces the content of the parent container with fades both ways. Back restores the
     * previous fragment.
     */
    protected fun transitionFragment(to: Fragment, tag: String? = null) {
        // The target container is the parent of this fragment's view, so this needs a created view
        // inside a ViewGroup. commit throws if it runs after the activity has saved its state.
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                )
                .addToBackStack(null)
                .replace((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Like transitionFragment, but going back slides the new fragment out instead of fading it.
     */
    protected fun transitionPopFragment(to: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.slide_out
                     )
                .addToBackStack(null)
                .replace((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Adds on top of the current fragment, which stays in the container underneath, with fades
     * both ways.
     */
    protected fun transitionAddFragment(to: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                )
                .addToBackStack(null)
                .add((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Replaces with a slide in, while the old fragment stays still. Back slides the new one out.
     */
    protected fun pushFragment(to: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in,
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_out
                )
                .addToBackStack(null)
                .replace((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Like pushFragment, but the new fragment appears without a slide in.
     */
    protected fun pushFirstFileListFragment2(to: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_out
                )
                .addToBackStack(null)
                .replace((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Same animations as transitionPopFragment: fade forward, slide out on back.
     */
    protected fun pushFirstFileListFragment(to: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.slide_out
                )
                .addToBackStack(null)
                .replace((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Like pushFragment, but the current fragment stays underneath instead of being replaced.
     */
    protected fun pushAddFragment(to: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in,
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_out
                )
                .addToBackStack(null)
                .add((requireView().parent as ViewGroup).id, to, tag)
                .commit()
    }

    /**
     * Same transaction as transitionAddFragment.
     */
    protected fun addFragment(fragment: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                )
                .addToBackStack(null)
                .add((requireView().parent as ViewGroup).id, fragment, tag)
                .commit()
    }

    /**
     * Adds the fragment sliding up from the bottom over the current one. Back slides it down. It
     * is public, unlike the other helpers.
     */
    fun presentFragment(fragment: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_out_bottom
                )
                .addToBackStack(null)
                .add((requireView().parent as ViewGroup).id, fragment, tag)
                .commit()
    }

    /**
     * Like presentFragment, but it replaces the container content instead of stacking.
     */
    protected fun presentReplaceFragment(fragment: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_out_bottom
                )
                .addToBackStack(null)
                .replace((requireView().parent as ViewGroup).id, fragment, tag)
                .commit()
    }

    /**
     * Like presentFragment, but back slides the fragment out sideways instead of downward.
     */
    protected fun presentPopFragment(fragment: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.slide_stay,
                        R.anim.slide_stay,
                        R.anim.slide_out
                )
                .addToBackStack(null)
                .add((requireView().parent as ViewGroup).id, fragment, tag)
                .commit()
    }

    /**
     * Adds on top with fades. Going back uses the bottom slides.
     */
    protected fun presentNoAnimReplaceFragment(fragment: Fragment, tag: String? = null) {
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom
                )
                .addToBackStack(null)
                .add((requireView().parent as ViewGroup).id, fragment, tag)
                .commit()
    }
}
