/*
 * Holds state for the contact settings screen: the operation, the contact infos, the selection
 * callback and qr flag. Its click handlers fire single events for cancel and done.
 */
package jp.co.lorletia.android.tepra2.contacts

import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class ContactsSettingsViewModel: AbstractViewModel() {
    var contactOperation: ContactsOperation? = null
    var contactsInfos: List<ContactsInfo>? = null
    var onSelectContacts: ContactsSettingsFragment.OnSelectContacts? = null
    var qrMode = false
    /**
     * Its default has only the third flag on, unlike the all-five setting the list fragment
     * builds.
     */
    var contactSetting = ContactsSetting(false, false, true, false, false, false, false)
    var enableDone = MutableLiveData(true)
    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()


    fun onClickCancel() {
        cancelButton.value = true
    }
    fun onClickDone() {
        doneButton.value = true
    }
}
