/*
 * Lists the app's bundled licenses plus one final row for open source licenses, choosing the list
 * by device language. Each list row opens LicenseDetailFragment with the matching LicenseInfo, and
 * the final row starts Google's OSS licenses activity. The adapter reads the shared licenseList
 * from the companion object, so the rows and the detail lookups use the same indexes.
 */
package jp.co.lorletia.android.tepra2.copyright

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.databinding.FragmentLicenseBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import java.util.Locale

class LicenseFragment : AbstractFragment<LicenseViewModel>() {

    override val viewModelClass: Class<LicenseViewModel> = LicenseViewModel::class.java

    override val bindingLayout: Int = R.layout.fragment_license

    lateinit var binding: FragmentLicenseBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentLicenseBinding)?.let {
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

        // The adapter keeps no items of its own; as an inner class it reads licenseList and calls
        // the fragment's show methods directly.
        binding.recyclerLicense.adapter = LicenseAdapter()
        binding.recyclerLicense.layoutManager = LinearLayoutManager(context)
    }

    private fun showDetail(position: Int) {
        val fragmentTag = "LicenseDetailFragment"
        // The tag check keeps a second detail screen from being pushed, for example when a row and
        // its button are both tapped in quick succession.
        if (requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag) != null) return
        val fragment = LicenseDetailFragment()
        // showDetail is only called for rows other than 3, so position here is 0, 1 or 2 and
        // indexes licenseList directly.
        fragment.licenseInfo = licenseList[position]
        pushFragment(fragment, fragmentTag)
    }

    private fun showOSS() {
        startActivity(Intent(requireActivity(), OssLicensesMenuActivity::class.java))
        // Sets the title shown by the OSS licenses activity, using the same license_oss string as
        // the list's last row.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.license_oss))
    }

    //region Adapter
    private inner class LicenseAdapter : RecyclerView.Adapter<LicenseHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.item_license, parent, false)
            return LicenseHolder(view)
        }

        // The last row opens the open source licenses screen
        override fun getItemCount(): Int = licenseList.size + 1

        override fun onBindViewHolder(holder: LicenseHolder, position: Int) {
            // Row 3 is the extra row because licenseList holds three entries: rows 0, 1 and 2 show
            // entry titles, and row 3 shows the OSS title.
            if (position == 3) {
                holder.titleText.text = getString(R.string.license_oss)
            } else {
                holder.titleText.text = getString(licenseList[position].titleID)
            }

            // The whole row and its button trigger the same action, and both capture the position
            // that was bound.
            holder.view.setOnClickListener {
                if (position == 3) {
                    showOSS()
                } else {
                    showDetail(position)
                }
            }

            holder.button.setOnClickListener {
                if (position == 3) {
                    showOSS()
                } else {
                    showDetail(position)
                }
            }
        }
    }

    /**
     * Looks up the title and button views once per holder, so binding a row does not search the
     * layout again.
     */
    private class LicenseHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_license_name)
        val button: ImageButton = view.findViewById(R.id.button_license)
    }
    //endregion

    companion object {
        val licenseList_ja = listOf(
            LicenseInfo(R.string.license_google_translate, "License/google.txt"),
            LicenseInfo(R.string.license_morisawa, "License/morisawa.txt"),
            LicenseInfo(R.string.license_anzu, "License/anzu.txt")
        )
        val licenseList_en = listOf(
            LicenseInfo(R.string.license_google_translate, "License/google_en.txt"),
            LicenseInfo(R.string.license_morisawa, "License/morisawa.txt"),
            LicenseInfo(R.string.license_anzu, "License/anzu.txt")
        )
        /**
         * The list is picked once, when the companion object is first used. A default language of
         * ja selects the Japanese list and any other language selects the English one; the two
         * differ only in the Google translate text file.
         */
        val licenseList = if (Locale.getDefault().language == "ja") licenseList_ja else licenseList_en
    }
}
