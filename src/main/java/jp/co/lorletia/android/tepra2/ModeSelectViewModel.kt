/*
 * Raises a one-shot cancel event that the fragment's back-button observer consumes.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class ModeSelectViewModel : AbstractViewModel() {
    val cancelButton = SingleLiveEvent<Boolean>()

    fun onClickCancel() {
        cancelButton.value = true
    }
}
