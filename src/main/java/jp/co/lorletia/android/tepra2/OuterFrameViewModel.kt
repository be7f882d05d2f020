/*
 * Holds the outer-frame picker's button events and the Done enable state. Cancel and done are
 * one-shot SingleLiveEvents. enableDone starts false and turns true on the fragment's first row
 * selection.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class OuterFrameViewModel : AbstractViewModel() {

    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()
    var enableDone = MutableLiveData<Boolean>(false)

    /**
     * onViewCreated copies this from the fragment.
     */
    var onSelectOuterFrameListener: OuterFrameFragment.OnSelectOuterFrame? = null

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickDone() {
        doneButton.value = true
    }
}
