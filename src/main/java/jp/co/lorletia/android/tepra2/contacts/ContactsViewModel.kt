/*
 * Holds state shared with the contacts list fragment: the loaded list, the selection callback, qr
 * mode, and flags the layout observes.
 */
package jp.co.lorletia.android.tepra2.contacts

import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class ContactsViewModel: AbstractViewModel() {
    var contactOperation: ContactsOperation? = null
    var contactsList: ArrayList<ContactsInfo.Contacts>? = null
    var onSelectContacts: ContactsSettingsFragment.OnSelectContacts? = null
    var qrMode = false
    /**
     * Starts false and is set only by the fragment's updateButton.
     */
    val isEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    val qr: MutableLiveData<Boolean> = MutableLiveData(false)
    val cancelButton = SingleLiveEvent<Boolean>()
    /**
     * Set by the done button and also by a single tap in pour mode.
     */
    var doneButton = SingleLiveEvent<Boolean>()

    fun onClickCancel() {
        cancelButton.value = true
    }
    fun onClickDone() {
        doneButton.value = true
    }

}
