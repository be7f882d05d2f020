/*
 * Lets the user choose which parts of one or more contacts (name, organization, address, phone and
 * mail) are used, then passes that choice to a caller. The caller sets contactsInfo,
 * onSelectContacts and qrMode before the view is created, and onViewCreated copies them into the
 * view model. The view model holds the shared state: the contacts, the ContactsSetting flags and
 * the done-button enable flag. A six-row RecyclerView shows a header of contact names and five
 * field rows. Each field row has a switch that sets one flag and, when there is a single contact
 * or qrMode is on, up to ten toggle cells that mark one entry as selected. Pressing done pops two
 * back stack entries, calls the callback and builds the output text through ContactsOperation.
 */
package jp.co.lorletia.android.tepra2.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.common.postalString
import jp.co.lorletia.android.tepra2.common.samaString
import jp.co.lorletia.android.tepra2.databinding.FragmentContactsSettingsBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class ContactsSettingsFragment() : AbstractFragment<ContactsSettingsViewModel>() {

    override val bindingLayout = R.layout.fragment_contacts_settings
    override val viewModelClass = ContactsSettingsViewModel::class.java

    /**
     * Assigned only in onBinding, so onBinding must have run before onViewCreated reads it, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContactsSettingsBinding
    /**
     * Input set by the caller before the view is created. It is read once in onViewCreated, and if
     * it is left null the view model's contactsInfos stays as it was.
     */
    var contactsInfo: List<ContactsInfo>? = null
    /**
     * Receives the final choice in done(). It is forwarded to the view model only when non-null.
     */
    var onSelectContacts: OnSelectContacts? = null
    /**
     * Null leaves the view model's qrMode untouched. A non-null value overrides it, which switches
     * the rows to per-entry toggle mode and makes done() produce vCard text.
     */
    var qrMode: Boolean? = null


    /**
     * Only a FragmentContactsSettingsBinding is accepted. Any other binding type is ignored and
     * leaves the lateinit binding unset.
     */
    override fun onBinding(binding: ViewDataBinding) {
        if (binding is FragmentContactsSettingsBinding) {
            binding.fragment = this
            binding.viewModel = viewModel
            // The lifecycle owner lets LiveData expressions in the layout, such as the done-button
            // enable flag, refresh while the view is alive.
            binding.lifecycleOwner = viewLifecycleOwner
            this.binding = binding
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        // Cancel leaves this screen by popping a single back stack entry, whereas done() pops two.
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer {
            requireActivity().supportFragmentManager.popBackStack()
        })
        viewModel.doneButton.observe(viewLifecycleOwner, Observer {
            done()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh ContactsOperation is created on every view creation. done() does nothing while
        // it is null.
        viewModel.contactOperation = ContactsOperation(requireActivity(), true)
        onSelectContacts?.let {
            viewModel.onSelectContacts = it
        }
        qrMode?.let {
            viewModel.qrMode = it
        }
        // The adapter reads contactsInfos lazily on bind, so assigning the list a few lines later
        // is still seen by the first layout pass.
        binding.recyclerContactsSettings.adapter = ContactsSettingsAdapter()
        binding.recyclerContactsSettings.layoutManager = LinearLayoutManager(context)
        contactsInfo?.let { info ->
            viewModel.contactsInfos = info
        }
        // This must run after contactsInfos is assigned, because it marks entries on those same
        // objects that makeItem later reflects in the toggle states.
        initInfo()

    }

    /**
     * Does nothing unless both contactOperation and contactsInfos are set. Otherwise it pops two
     * back stack entries (this screen and the one beneath it) and then calls the callback with the
     * operation, the contacts and the current setting. popBackStack only enqueues the pops, so the
     * calls that follow still run with the activity available.
     */
    private fun done() {
        viewModel.contactOperation?.let { contactOperation ->
            viewModel.contactsInfos?.let { contactsInfo ->
                if (viewModel.qrMode) {
                    requireActivity().supportFragmentManager.popBackStack()
                    requireActivity().supportFragmentManager.popBackStack()
                    // In qrMode the callback comes first. vCard text is then built from the
                    // setting and the first contact only; with contacts [A, B], only A is used.
                    viewModel.onSelectContacts?.onselectContacts(
                        contactOperation,
                        contactsInfo,
                        viewModel.contactSetting
                    )
                    // The `!!` relies on the enclosing let having already proven contactsInfos
                    // non-null.
                    contactOperation.makeVcardText(viewModel.contactSetting, viewModel.contactsInfos!![0])
                } else {
                    requireActivity().supportFragmentManager.popBackStack()
                    requireActivity().supportFragmentManager.popBackStack()
                    viewModel.contactsInfos?.let { info ->
                        viewModel.onSelectContacts?.onselectContacts(
                            contactOperation,
                            contactsInfo,
                            viewModel.contactSetting
                        )
                        // In list mode the text is built from every contact, passed as a new
                        // ArrayList copy together with the samaString and postalString values.
                        ContactsOperation.makeContactsString(
                            viewModel.contactSetting,
                            ArrayList(info),
                            samaString,
                            postalString
                        )
                    }
                }
            }

        }
    }

    // Preselects the first company, address, phone and mail of every contact
    private fun initInfo() {
        // Lists that are null or empty are skipped, and entries after the first keep whatever
        // isSelected value they already had.
        viewModel.contactsInfos?.let { info ->
            info.forEach { contact ->
                contact.companyList?.let { companies ->
                    companies.firstOrNull()?.let { company -> company.isSelected = true }
                }
                contact.addressList?.let { addresses ->
                    addresses.firstOrNull()?.let { ad -> ad.isSelected = true }
                }
                contact.phoneList?.let { phones ->
                    phones.firstOrNull()?.let { phone -> phone.isSelected = true }
                }
                contact.mailAddressList?.let { mails ->
                    mails.firstOrNull()?.let { mail -> mail.isSelected = true }
                }
            }
        }
    }

    /**
     * Binds a fixed layout: position 0 is the header of names, and positions 1 to 5 are the name,
     * organization, address, phone and mail rows. Those position numbers are used directly in
     * every when block below.
     */
    private inner class ContactsSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            // View type 0 gets the header layout, and every other type gets the row layout with
            // ten item cells.
            return if (viewType == 0) {
                val view =
                    inflater.inflate(R.layout.item_contacts_settings_contacts, parent, false)
                ContactsSettingsHolder(view)
            } else {
                val view = inflater.inflate(R.layout.item_contacts_settings_item, parent, false)
                ContactsSettingsItemHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // For example, position 0 maps to type 0, while positions 1, 3 and 5 all map to type
            // 1.
            return if (position == 0) 0 else 1
        }

        override fun getItemCount(): Int {
            // One header plus five field rows. This count does not depend on how many contacts
            // there are.
            return 6
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                0 -> {
                    (holder as? ContactsSettingsHolder)?.let { contactsHolder ->
                        val names = ArrayList<String>()
                        viewModel.contactsInfos?.forEach {
                            names.add(it.name.displayName)
                        }
                        // Display names are joined with commas; contacts named A and B show "A,B".
                        // With no contacts the header shows an empty text.
                        contactsHolder.nameText.text = names.joinToString(",")
                    }
                }
                1 -> {
                    // With no contacts the row is left unbound. The type check on the holder also
                    // guards against a row holder being reused with the wrong layout.
                    val contactsInfo = viewModel.contactsInfos ?: return
                    val contactsHolder = holder as? ContactsSettingsItemHolder ?: return
                    // makeItem must run first, because it sets the switch state that updateLayouts
                    // reads to decide which cells to show.
                    makeItem(contactsHolder, position)
                    updateLayouts(contactsHolder, position)
                    // The switch is the only place that writes the ContactsSetting flags. The
                    // checked state that makeItem sets at bind time is not copied into the
                    // setting.
                    contactsHolder.switch.setOnClickListener {
                        when (position) {
                            1 -> {
                                viewModel.contactSetting.isSelectName = contactsHolder.switch.isChecked
                            }
                            2 -> {
                                viewModel.contactSetting.isSelectCompany = contactsHolder.switch.isChecked
                            }
                            3 -> {
                                viewModel.contactSetting.isSelectAddress = contactsHolder.switch.isChecked
                            }
                            4 -> {
                                viewModel.contactSetting.isSelectPhone = contactsHolder.switch.isChecked
                            }
                            5 -> {
                                viewModel.contactSetting.isSelectMail = contactsHolder.switch.isChecked
                            }
                        }

                        // After each switch change, the cells are re-shown or hidden to match, and
                        // the done button is re-evaluated.
                        updateLayouts(contactsHolder, position)
                        updateButton()
                    }
                    // Called on every bind, so the done button reflects the setting as soon as
                    // rows appear.
                    updateButton()
                    // Toggles are wired only when each row shows the entries of a single contact.
                    // In multi-contact list mode the cells stay hidden and the toggles have no
                    // listener.
                    if (viewModel.qrMode || contactsInfo.size == 1) {

                        // Toggles act as a single choice among the items of this row
                        contactsHolder.toggles.forEachIndexed { index, toggleButton ->
                            toggleButton.setOnClickListener {
                                contactsHolder.toggles.forEach { btn -> btn.isChecked = false }
                                contactsHolder.toggles[index].isChecked = true
                                // position is the value captured at bind time, so it identifies
                                // which list the tapped toggle index refers to.
                                when (position) {
                                    1 -> {
                                        // The name row has a single cell, so a tap only reaffirms
                                        // that the name is selected.
                                        contactsInfo[0].name.isSelected = true
                                    }
                                    2 -> {
                                        contactsInfo[0].companyList?.forEach { company ->
                                            company.isSelected = false
                                        }
                                        // This clears every entry and then marks the tapped one.
                                        // For example, tapping toggle 2 of three companies leaves
                                        // only companyList[2] selected. The `!!` relies on the
                                        // cell being visible only when the list exists.
                                        contactsInfo[0].companyList!![index].isSelected = true
                                    }
                                    3 -> {
                                        contactsInfo[0].addressList?.forEach { address ->
                                            address.isSelected = false
                                        }
                                        contactsInfo[0].addressList!![index].isSelected = true
                                    }
                                    4 -> {
                                        contactsInfo[0].phoneList?.forEach { phone ->
                                            phone.isSelected = false
                                        }
                                        contactsInfo[0].phoneList!![index].isSelected = true
                                    }
                                    5 -> {
                                        contactsInfo[0].mailAddressList?.forEach { mail ->
                                            mail.isSelected = false
                                        }
                                        contactsInfo[0].mailAddressList!![index].isSelected = true
                                    }
                                }
                            }
                        }
                    }


                }
            }
        }

        /**
         * Resets the row, sets its title, and then either fills the cells for one contact (qrMode
         * or a single contact) or just sets the switch for list mode. In list mode the name switch
         * starts on and the others start off, all enabled.
         */
        private fun makeItem(contactsHolder: ContactsSettingsItemHolder, position: Int) {
            val contactsInfo = viewModel.contactsInfos ?: return
            // Rows are recycled, so every cell and toggle from a previous bind is hidden and
            // unchecked first.
            clearItems(contactsHolder)
            when (position) {
                1 -> {
                    contactsHolder.title.text = getString(R.string.contacts_cell_title_name)
                }
                2 -> {
                    contactsHolder.title.text =
                        getString(R.string.contacts_cell_title_organization)
                }
                3 -> {
                    contactsHolder.title.text = getString(R.string.contacts_cell_title_address)
                }
                4 -> {
                    contactsHolder.title.text = getString(R.string.contacts_cell_title_phone)
                }
                5 -> {
                    contactsHolder.title.text = getString(R.string.contacts_cell_title_mail)
                }
            }

            if (viewModel.qrMode || contactsInfo.size == 1) {
                // By default the switch is off and disabled. It is enabled below only when the
                // field has content.
                contactsHolder.switch.isChecked = false
                contactsHolder.switch.isEnabled = false
                when (position) {
                    1 -> {
                        // With an empty display name the name row keeps a disabled, unchecked
                        // switch and shows no cell.
                        if (contactsInfo[0].displayName.isNotEmpty()) {
                            contactsInfo[0].name.isSelected = true
                            contactsHolder.switch.isEnabled = true
                            contactsHolder.switch.isChecked = true

                            contactsHolder.names[0].text = contactsInfo[0].displayName
                            contactsHolder.cells[0].visibility = View.VISIBLE
                            contactsHolder.toggles[0].isChecked = true
                            // The single name toggle is checked and disabled, so it cannot be
                            // turned off.
                            contactsHolder.toggles[0].isEnabled = false
                            contactsHolder.sepas[0].visibility = View.VISIBLE
                            contactsHolder.switch.isEnabled = true
                            contactsHolder.switch.isChecked = true
                        }
                    }
                    2 -> {
                        contactsHolder.switch.isChecked = false
                        // A null list leaves the switch disabled. An empty list also leaves it
                        // disabled via isNotEmpty.
                        contactsInfo[0].companyList?.let { companies ->
                            contactsHolder.switch.isEnabled = companies.isNotEmpty()
                            val itemList = ArrayList<String>()
                            // At most ten entries are shown, matching the ten cells. A contact
                            // with twelve companies shows only the first ten, and each toggle
                            // mirrors its entry's isSelected.
                            companies.take(10).forEachIndexed { index, company ->
                                itemList.add(company.company)
                                contactsHolder.toggles[index].isChecked = company.isSelected
                            }
                            setItems(contactsHolder, itemList)
                        }
                    }
                    3 -> {
                        contactsHolder.switch.isChecked = false
                        contactsInfo[0].addressList?.let { addresses ->
                            contactsHolder.switch.isEnabled = addresses.isNotEmpty()
                            val itemList = ArrayList<String>()
                            addresses.take(10).forEachIndexed { index, address ->
                                itemList.add(address.formattedAddress)
                                contactsHolder.toggles[index].isChecked = address.isSelected
                            }
                            setItems(contactsHolder, itemList)
                        }
                    }
                    4 -> {
                        contactsHolder.switch.isChecked = false
                        contactsInfo[0].phoneList?.let { phones ->
                            contactsHolder.switch.isEnabled = phones.isNotEmpty()
                            val itemList = ArrayList<String>()
                            phones.take(10).forEachIndexed { index, phone ->
                                itemList.add(phone.number)
                                contactsHolder.toggles[index].isChecked = phone.isSelected
                            }
                            setItems(contactsHolder, itemList)
                        }
                    }
                    5 -> {
                        contactsHolder.switch.isChecked = false
                        contactsInfo[0].mailAddressList?.let { mails ->
                            contactsHolder.switch.isEnabled = mails.isNotEmpty()
                            val itemList = ArrayList<String>()
                            mails.take(10).forEachIndexed { index, mail ->
                                itemList.add(mail.mailAddress)
                                contactsHolder.toggles[index].isChecked = mail.isSelected
                            }
                            setItems(contactsHolder, itemList)
                        }
                    }
                }
            } else {
                if (position == 1) {
                    contactsHolder.switch.isChecked = true
                    contactsHolder.switch.isEnabled = true
                } else {
                    contactsHolder.switch.isChecked = false
                    contactsHolder.switch.isEnabled = true
                }
            }
        }

        /**
         * Writes each label into the cell of the same index and shows the cell and its separator.
         * The list must have at most ten items, or indexing the holder lists throws.
         */
        private fun setItems(contactsHolder: ContactsSettingsItemHolder, itemList: List<String>) {
            itemList.forEachIndexed { index, item ->
                contactsHolder.names[index].text = item
                contactsHolder.cells[index].visibility = View.VISIBLE
                contactsHolder.sepas[index].visibility = View.VISIBLE
            }
        }

        /**
         * Hides all ten cells and then re-shows them only in single-contact or qrMode when the
         * row's switch is on. Cells filled by setItems therefore stay hidden until the user turns
         * the switch on.
         */
        private fun updateLayouts(contactsHolder: ContactsSettingsItemHolder, position: Int) {
            val contactsInfo = viewModel.contactsInfos ?: return
            for (i in 0..9) {
                contactsHolder.cells[i].visibility = View.GONE
                contactsHolder.sepas[i].visibility = View.GONE
            }
            if (viewModel.qrMode || contactsInfo.size == 1) {
                if (contactsHolder.switch.isChecked) {
                    when (position) {
                        1 -> {
                            // Only the cell is re-shown for the name row, so its separator stays
                            // hidden.
                            contactsHolder.cells[0].visibility = View.VISIBLE
                        }
                        2 -> {
                            contactsInfo[0].companyList?.let {
                                visibleItems(contactsHolder, it.size)
                            }
                        }
                        3 -> {
                            contactsInfo[0].addressList?.let {
                                visibleItems(contactsHolder, it.size)
                            }
                        }
                        4 -> {
                            contactsInfo[0].phoneList?.let {
                                visibleItems(contactsHolder, it.size)
                            }
                        }
                        5 -> {
                            contactsInfo[0].mailAddressList?.let {
                                visibleItems(contactsHolder, it.size)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows the first min(10, max) cells and separators. For example, max 3 shows cells 0 to
         * 2, max 14 shows all ten, and max 0 shows none.
         */
        private fun visibleItems(contactsHolder: ContactsSettingsItemHolder, max: Int) {
            val maxSize = minOf(10, max)
            for (i in 0 until maxSize) {
                contactsHolder.cells[i].visibility = View.VISIBLE
                contactsHolder.sepas[i].visibility = View.VISIBLE
            }
        }

        private fun clearItems(contactsHolder: ContactsSettingsItemHolder) {
            for (i in 0..9) {
                contactsHolder.cells[i].visibility = View.GONE
                contactsHolder.toggles[i].isChecked = false
                contactsHolder.sepas[i].visibility = View.GONE
            }
        }

        /**
         * Done is enabled when at least one of the five flags is set. With all five off the button
         * is disabled.
         */
        private fun updateButton() {
            val contactSettings = viewModel.contactSetting
            viewModel.enableDone.value = contactSettings.isSelectName ||
                    contactSettings.isSelectCompany ||
                    contactSettings.isSelectAddress ||
                    contactSettings.isSelectPhone ||
                    contactSettings.isSelectMail
        }


    }


    /**
     * Header row holder holding the text view for the joined contact names.
     */
    private class ContactsSettingsHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.textview_contacts_name)
    }

    /**
     * Field row holder. cells, toggles, names and sepas are parallel lists of ten, where index i
     * in each refers to the same entry. This is why every loop above stops at ten.
     */
    private class ContactsSettingsItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.textview_contacts_item_name)
        val switch: Switch = view.findViewById(R.id.switch_contacts_select)

        val cells = listOf(
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_1),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_2),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_3),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_4),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_5),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_6),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_7),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_8),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_9),
            view.findViewById<LinearLayout>(R.id.layout_contacts_settings_item_10)
        )
        val toggles = listOf(
            view.findViewById<ToggleButton>(R.id.button_item_1),
            view.findViewById<ToggleButton>(R.id.button_item_2),
            view.findViewById<ToggleButton>(R.id.button_item_3),
            view.findViewById<ToggleButton>(R.id.button_item_4),
            view.findViewById<ToggleButton>(R.id.button_item_5),
            view.findViewById<ToggleButton>(R.id.button_item_6),
            view.findViewById<ToggleButton>(R.id.button_item_7),
            view.findViewById<ToggleButton>(R.id.button_item_8),
            view.findViewById<ToggleButton>(R.id.button_item_9),
            view.findViewById<ToggleButton>(R.id.button_item_10)
        )
        val names = listOf(
            view.findViewById<TextView>(R.id.textview_contacts_name_1),
            view.findViewById<TextView>(R.id.textview_contacts_name_2),
            view.findViewById<TextView>(R.id.textview_contacts_name_3),
            view.findViewById<TextView>(R.id.textview_contacts_name_4),
            view.findViewById<TextView>(R.id.textview_contacts_name_5),
            view.findViewById<TextView>(R.id.textview_contacts_name_6),
            view.findViewById<TextView>(R.id.textview_contacts_name_7),
            view.findViewById<TextView>(R.id.textview_contacts_name_8),
            view.findViewById<TextView>(R.id.textview_contacts_name_9),
            view.findViewById<TextView>(R.id.textview_contacts_name_10)
        )
        val sepas = listOf(
            view.findViewById<View>(R.id.view_separator_1),
            view.findViewById<View>(R.id.view_separator_2),
            view.findViewById<View>(R.id.view_separator_3),
            view.findViewById<View>(R.id.view_separator_4),
            view.findViewById<View>(R.id.view_separator_5),
            view.findViewById<View>(R.id.view_separator_6),
            view.findViewById<View>(R.id.view_separator_7),
            view.findViewById<View>(R.id.view_separator_8),
            view.findViewById<View>(R.id.view_separator_9),
            view.findViewById<View>(R.id.view_separator_10)
        )
    }

    /**
     * Callback through which done() hands over the operation, the chosen contacts and the
     * ContactsSetting flags. It is invoked after the back stack pops have been requested.
     */
    interface OnSelectContacts {
        fun onselectContacts(
            operation: ContactsOperation,
            contacts: List<ContactsInfo>,
            settings: ContactsSetting
        )
    }
}
