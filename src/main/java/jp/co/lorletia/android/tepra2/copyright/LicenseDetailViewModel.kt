/*
 * Holds the selected license along with the title and text strings that the detail layout binds
 * to; both strings start empty until LicenseDetailFragment fills them.
 */
package jp.co.lorletia.android.tepra2.copyright

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class LicenseDetailViewModel : AbstractViewModel() {

    var info: LicenseInfo? = null
    val title = MutableLiveData<String>("")
    val detailText = MutableLiveData<String>("")

    val backButton = SingleLiveEvent<Boolean>()

    fun onClickBack() {
        backButton.value = true
    }
}
