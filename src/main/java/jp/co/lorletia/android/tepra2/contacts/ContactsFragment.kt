/*
 * Shows the device's contacts in a list, lets the user pick some, then opens
 * ContactsSettingsFragment with the chosen ones. onViewCreated builds a ContactsOperation and
 * copies onSelectContacts and qrMode into the view model, so both must be set before the view is
 * created. Once permission is granted, the view model's list is loaded and the adapter is
 * refreshed. Row taps write isChecked on the shared list, and updateButton folds those flags into
 * isEnable. In qr mode a tap opens settings for that one contact; otherwise the done event passes
 * only the checked contacts on.
 */
package jp.co.lorletia.android.tepra2.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.databinding.FragmentContactsBinding
import jp.co.lorletia.android.tepra2.permission.PermissionManager
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

/**
 * 連絡先リストを表示するFragment
 */
class ContactsFragment : AbstractFragment<ContactsViewModel>() {

    override val bindingLayout: Int get() = R.layout.fragment_contacts
    override val viewModelClass: Class<ContactsViewModel> get() = ContactsViewModel::class.java
    /**
     * Permission results arrive through onRequestPermissionsResult, which forwards them to this
     * helper.
     */
    private val permissionContacts by lazy { PermissionManager(this, longArrayOf(5L)) }
    /**
     * Set in onBinding; reading it before then throws, because the property is lateinit.
     */
    lateinit var binding: FragmentContactsBinding
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentContactsBinding)?.run {
            fragment = this@ContactsFragment
            viewModel = this@ContactsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            this@ContactsFragment.binding = this
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.cancelButton.observe(viewLifecycleOwner, {
            requireActivity().supportFragmentManager.popBackStack()

        })
        // In pour mode a single tap fires this event, so the list is redrawn first to clear the
        // marks on rows that were not rebound.
        viewModel.doneButton.observe(viewLifecycleOwner, {
            if (pourMode) {
                binding.recyclerContacts.adapter?.notifyDataSetChanged()
            }
            showContactsSettings()
        })
    }

    /**
     * @property onSelectContacts ContactsSettingsFragmentのOnSelectContacts
     * @property qrMode 印刷などの用に選択するのかQRコード発行のための選択かを設定
     */
    var onSelectContacts: ContactsSettingsFragment.OnSelectContacts? = null
    /**
     * Copied to the view model only when non-null, so null keeps its default of false.
     */
    var qrMode: Boolean? = null
    /**
     * 単一選択モード。選択と同時に連絡先設定を表示する
     */
    var pourMode: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contactOperation = ContactsOperation(requireActivity(), true)
        viewModel.contactOperation = contactOperation
        onSelectContacts?.let { viewModel.onSelectContacts = it }
        qrMode?.let { viewModel.qrMode = it }

        // 連絡先の権限を要求して一覧を取得
        permissionContacts.request {
            viewModel.contactsList = contactOperation.contactsList
            binding.recyclerContacts.adapter?.notifyDataSetChanged()

        }
        binding.recyclerContacts.adapter = ContactsAdapter()
        binding.recyclerContacts.layoutManager = LinearLayoutManager(context)

        // Pushes qrMode to the layout through qr; a null qrMode is pushed as null.
        viewModel.qr.value = qrMode
    }

    /**
     * Enables done when at least one contact is checked, for example flags false, true, false give
     * true. Does nothing in qr mode or while the list is unloaded.
     */
    private fun updateButton() {
        if (viewModel.qrMode) {
            return
        }
        var contactIsChecked = false
        val contactsList = viewModel.contactsList ?: return
        for (contacts: ContactsInfo.Contacts in contactsList) {
            contactIsChecked = contactIsChecked or contacts.isChecked
        }
        viewModel.isEnable.value = (contactIsChecked)
    }

    private inner class ContactsAdapter : RecyclerView.Adapter<ContactsHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_contacts, parent, false)
            return ContactsHolder(view)
        }

        override fun getItemCount() : Int {
            // Shows zero rows until the permission callback fills the list.
            return viewModel.contactsList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ContactsHolder, @SuppressLint("RecyclerView") position: Int) {
            val contactsOperation = viewModel.contactOperation ?: return
            val contactsList = viewModel.contactsList ?: return
            holder.nameText.text = contactsList[position].displayName
            holder.button.visibility = if (viewModel.qrMode) View.GONE else View.VISIBLE
            if (!viewModel.qrMode) {
                holder.button.isChecked = contactsList[position].isChecked
                // Recomputed on every bind so isEnable matches the flags after a refresh.
                updateButton()
            }

            // The listener captures the bind-time position, which the lint suppression on the
            // parameter allows.
            holder.view.setOnClickListener {
                if (viewModel.qrMode) {
                    val contactsSettings = ContactsSetting(true, true, true, true, true, false, false)
                    // Builds info for the tapped contact alone, with the same setting
                    // showContactsSettings uses.
                    val backupContactsInfo = contactsOperation.getContactsInfo(contactsSettings, arrayListOf(contactsList[position]))
                    val tag = "ContactsSettingsFragment"
                    // Skips opening when a fragment with this tag already exists, so repeated taps
                    // add only one.
                    if (requireActivity().supportFragmentManager.findFragmentByTag(tag) == null) {
                        val fragment = ContactsSettingsFragment()
                        fragment.contactsInfo = backupContactsInfo
                        fragment.qrMode = viewModel.qrMode
                        fragment.onSelectContacts = viewModel.onSelectContacts
                        presentFragment(fragment,tag)
                    }
                } else {
                    // Clears every flag before toggling, so the tapped row always ends checked.
                    // Tapping row 2 while row 0 is checked leaves only row 2 checked.
                    if (pourMode) {
                        for (con in contactsList) {
                            con.isChecked = false
                        }
                        contactsList[position].isChecked = !contactsList[position].isChecked
                        holder.button.isChecked = contactsList[position].isChecked
                        updateButton()

                        // Fires done at once, so one tap both selects and opens settings.
                        viewModel.doneButton.value = true
                    } else {
                        contactsList[position].isChecked = !contactsList[position].isChecked
                        holder.button.isChecked = contactsList[position].isChecked
                        updateButton()
                    }
                }
            }
        }

    }

    private class ContactsHolder(internal val view: View) : RecyclerView.ViewHolder(view) {
        internal val nameText: TextView = view.findViewById(R.id.textview_contacts_name)
        internal val button: ToggleButton = view.findViewById(R.id.button_contacts_select)
    }

    private fun showContactsSettings() {
        val cop = viewModel.contactOperation ?: return

        val contactsListOut = viewModel.contactsList ?: return
        val contactsSetting = ContactsSetting(true, true, true, true, true, false, false)
        // Info is built for the whole list and then filtered. With nothing checked, the settings
        // fragment still opens with an empty list.
        val backupContactsInfo = cop.getContactsInfo(contactsSetting, contactsListOut)
        // 連絡先設定に渡すのはチェックされているものだけに絞る
        val peekContactsInfo = ArrayList<ContactsInfo>()

        for (info in backupContactsInfo) {
            if (info.contacts.isChecked) {
                peekContactsInfo.add(info)
            }
        }

        val tag = "ContactsSettingsFragment"
        if (requireActivity().supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragment = ContactsSettingsFragment()
            fragment.contactsInfo = peekContactsInfo
            fragment.qrMode = viewModel.qrMode
            fragment.onSelectContacts = viewModel.onSelectContacts
            presentFragment(fragment,tag)
        }
    }

    /**
     * Lets the permission helper match the request code and act on the grant results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.permissionContacts.handlePermissionsResult(requestCode, grantResults)
    }
}
