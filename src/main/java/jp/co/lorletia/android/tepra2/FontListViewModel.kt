/*
 * Holds the cancel event: onClickCancel sets it to true, and the observing fragment then pops
 * itself off the back stack.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class FontListViewModel : AbstractViewModel() {
    val cancelButton = SingleLiveEvent<Boolean>()
    fun onClickCancel() { cancelButton.value = true }
}
