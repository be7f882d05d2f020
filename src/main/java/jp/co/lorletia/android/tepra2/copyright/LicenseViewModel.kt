/*
 * Holds the license screen's state and signals a back request to its observer by setting
 * backButton to true.
 */
package jp.co.lorletia.android.tepra2.copyright

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

/**
 * ライセンスViewModel
 */
class LicenseViewModel : AbstractViewModel() {

    /** Back触発トリガ */
    val backButton = SingleLiveEvent<Boolean>()

    /** backボタン押下 */
    fun onClickBack() {
        // Setting true is the signal itself; observers react to the change, not to the value.
        backButton.value = true
    }

}
