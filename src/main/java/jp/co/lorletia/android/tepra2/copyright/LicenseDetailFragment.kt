/*
 * Displays one license. It takes a LicenseInfo from its creator, shows that entry's title string
 * and the full text of the asset file it names, and pops itself off the back stack when the back
 * event fires.
 */
package jp.co.lorletia.android.tepra2.copyright

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.databinding.FragmentLicenseDetailBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class LicenseDetailFragment : AbstractFragment<LicenseDetailViewModel>() {

    override val viewModelClass: Class<LicenseDetailViewModel> = LicenseDetailViewModel::class.java

    override val bindingLayout: Int = R.layout.fragment_license_detail

    lateinit var binding: FragmentLicenseDetailBinding

    var licenseInfo: LicenseInfo? = null

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentLicenseDetailBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.backButton.observe(viewLifecycleOwner) { requireActivity().supportFragmentManager.popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // licenseInfo is copied into the view model only when it is set; otherwise the view
        // model's existing info is used, and if both are null the title and text stay empty.
        licenseInfo?.let { viewModel.info = it }
        viewModel.info?.let {
            viewModel.title.value = getString(it.titleID)

            // The whole asset is read into memory as UTF-8, and use closes the stream afterwards;
            // a missing asset name makes open throw.
            val stream = resources.assets.open(it.detailName)
            val text = stream.bufferedReader().use { reader -> reader.readText() }
            viewModel.detailText.value = text
        }
    }
}
