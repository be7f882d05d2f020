/*
 * Holds the privacy screen's LiveData state, which the fragment fills and the layout binds to. Tap
 * handlers only set values: two of them put a URL into showWeb for the fragment to open, and the
 * back and done handlers set their trigger to true.
 */
package jp.co.lorletia.android.tepra2.copyright

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

/**
 * 個人情報保護の方針 ViewModel
 */
class PrivacyViewModel : AbstractViewModel() {

    /** 開くURL */
    val showWeb = MutableLiveData<String>()

    /** ログ送信 */
    val sendLog = MutableLiveData(false)

    /** 初回 */
    val firstTime = MutableLiveData(false)

    /** 同意 */
    val agreement = MutableLiveData(false)

    /** チェックボックス表示 */
    val showAgreement = MutableLiveData(false)

    /** 日本語 */
    val japanese = MutableLiveData(false)

    /** 個人情報保護の方針 */
    val privacyText = MutableLiveData("")

    /** Back触発トリガ */
    val backButton = SingleLiveEvent<Boolean>()

    /** 決定触発トリガ */
    val doneButton = SingleLiveEvent<Boolean>()

    /** backボタン押下 */
    fun onClickBack() {
        // The fragment reacts by popping the back stack and notifying its listener.
        backButton.value = true
    }

    /** ここをクリック１押下 */
    fun onClickPrivacy1() {
        // The fragment observes showWeb and opens this address in a browser.
        showWeb.value = "https://www.company.example/privacy/"
    }

    /** ここをクリック２押下 */
    fun onClickPrivacy2() {
        showWeb.value = "https://www.company.example/privacy/02.html"
    }

    /** done押下 */
    fun onClickDone() {
        // The fragment pops the screen, forces log sending on and marks the policy as displayed.
        doneButton.value = true
    }

}
