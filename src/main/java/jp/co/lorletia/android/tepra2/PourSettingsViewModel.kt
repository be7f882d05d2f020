/*
 * Holds the pour settings screen's Cancel and Done events and whether Done is enabled. Done starts
 * disabled, and the fragment enables it once a column is picked.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class PourSettingsViewModel : AbstractViewModel() {

    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()

    var enableDone: MutableLiveData<Boolean> = MutableLiveData(false)

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickDone() {
        doneButton.value = true
    }

}
