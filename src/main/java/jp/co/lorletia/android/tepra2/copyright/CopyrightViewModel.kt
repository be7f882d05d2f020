package jp.co.lorletia.android.tepra2.copyright

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class CopyrightViewModel : AbstractViewModel() {

    val version = MutableLiveData("1.0.0")
    val showICP = MutableLiveData<Boolean>(false)

    val backButton = SingleLiveEvent<Boolean>()
    val showWeb = SingleLiveEvent<String>()
    val showPrivacy = SingleLiveEvent<Boolean>()
    val showLicense = SingleLiveEvent<Boolean>()

    fun onClickBack() {
        backButton.value = true
    }

    fun onClickPrivacy() {
        showPrivacy.value = true
    }

    fun onClickLicense() {
        showLicense.value = true
    }

    /**
     * Both link handlers reuse the showWeb event and differ only in the URL they post.
     */
    fun onClickCopyright() {
        showWeb.value = "https://www.vendor.example/"
    }

    fun onClickICP() {
        showWeb.value = "https://beian.miit.gov.cn/#/Integrated/index"
    }
}
