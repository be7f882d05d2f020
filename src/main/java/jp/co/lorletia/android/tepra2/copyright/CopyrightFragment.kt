package jp.co.lorletia.android.tepra2.copyright

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.common.prefDebugMode
import jp.co.lorletia.android.tepra2.common.debugMode
import jp.co.lorletia.android.tepra2.common.setNotificationReadIds
import jp.co.lorletia.android.tepra2.common.setPrefDebugMode
import jp.co.lorletia.android.tepra2.common.setPrefLastShowNoticeID
import jp.co.lorletia.android.tepra2.databinding.FragmentCopyrightBinding
import jp.co.lorletia.android.tepra2.getVersionName
import jp.co.lorletia.android.tepra2.isChinese
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

class CopyrightFragment : AbstractFragment<CopyrightViewModel>() {

    override val viewModelClass: Class<CopyrightViewModel> = CopyrightViewModel::class.java

    override val bindingLayout: Int = R.layout.fragment_copyright

    lateinit var binding: FragmentCopyrightBinding

    /**
     * The binding is kept only when it is a FragmentCopyrightBinding; onViewCreated reads
     * binding.viewTepraLogo, so it needs this assignment to have happened first.
     */
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentCopyrightBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            // Using the view's lifecycle owner stops the layout's LiveData bindings from updating
            // once the view is destroyed, even if the fragment itself lives on.
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and do not
        // pile up if the view is recreated.
        viewModel.backButton.observe(viewLifecycleOwner) { requireActivity().supportFragmentManager.popBackStack() }

        viewModel.showWeb.observe(viewLifecycleOwner) { showWeb(it) }
        viewModel.showLicense.observe(viewLifecycleOwner) { showLicense() }
        viewModel.showPrivacy.observe(viewLifecycleOwner) { showPrivacy() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateVersion()
        // Tapping the logo ten times toggles debug mode
        var tapCount = 0
        binding.viewTepraLogo.setOnClickListener {
            tapCount++
            if (tapCount < 10) {
                return@setOnClickListener
            }
            // Resetting here means each toggle needs another ten taps: taps 1 to 9 return early,
            // and tap 10 flips the flag.
            tapCount = 0
            val isDebug = prefDebugMode(requireContext())
            val titleId: Int
            val buttonId: Int
            // The stored flag is written first, and the alert reports the new state: a previous
            // value of true gives the disabled title and false gives the enabled one, with the
            // same OK button text in both cases.
            setPrefDebugMode(requireContext(), !isDebug)
            if (isDebug) {
                titleId = R.string.debug_mode_disabled
                buttonId = R.string.alert_ok
            } else {
                titleId = R.string.debug_mode_enabled
                buttonId = R.string.alert_ok
            }
            // The in-memory debugMode is kept in step with the stored preference, so code that
            // reads either one sees the same value.
            debugMode = !isDebug
            // The notice bookkeeping is reset (last shown ID -1, no read IDs) and the version text
            // is redrawn in the new format only when the alert button is pressed.
            viewModel.alert.value = AlertModel(
                buttonClickListener = {
                    setPrefLastShowNoticeID(requireContext(), -1)
                    setNotificationReadIds(requireContext(), emptyList())
                    updateVersion()
                },
                titleId = titleId,
                textRightId = buttonId
            )
        }

        viewModel.showICP.value = isChinese()
    }

    private fun showWeb(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun showLicense() {
        val fragmentTag = "LicenseFragment"
        // The tag lookup stops a second LicenseFragment from being pushed if the event fires again
        // while one is already present.
        if (requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag) != null) return
        pushAddFragment(LicenseFragment(), fragmentTag)
    }

    private fun showPrivacy() {
        val fragmentTag = "PrivacyFragment"
        if (requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag) != null) return
        pushAddFragment(PrivacyFragment(), fragmentTag)
    }

    private fun updateVersion() {
        // If the fragment has no context, both version parts fall back to empty strings. In debug
        // mode both parts of the pair go into the debug string; otherwise only the first part is
        // shown.
        val db = context?.let { getVersionName(it) } ?: Pair("", "")
        val isDebug = prefDebugMode(requireContext())
        viewModel.version.value = if (isDebug) {
            getString(R.string.settings_debug_version, db.first, db.second)
        } else {
            getString(R.string.settings_version, db.first)
        }
    }
}
