/*
 * Holds the state behind a screen with cancel, done and expand buttons. Cancel and done clicks are
 * published as one-shot events. The expand toggle updates both a LiveData flag and the drawable
 * shown on the button.
 */
package jp.co.lorletia.android.tepra2

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class SignViewModel : AbstractViewModel() {

    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()
    val expand = MutableLiveData<Boolean>(false)

    val expandImage = ObservableInt()
    /**
     * The single source of truth for the toggle, so expand and expandImage always change together
     * in onClickExpand.
     */
    private var isExpand = false

    var selectIndex : Int? = null
    var selectPath : String? = null
    var isLegacy = false

    var enableDone = MutableLiveData<Boolean>(false)

    var onSelectSignListener : SignFragment.OnSelectSignListener? = null

    /**
     * Matches the icon to the initial collapsed state (isExpand false) before the first click.
     */
    init {
        expandImage.set(R.drawable.button_expand_up)
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickDone() {
        doneButton.value = true
    }

    fun onClickExpand(){
        isExpand = !isExpand
        expand.value = isExpand
        expandImage.set(if (isExpand) R.drawable.button_expand_down else R.drawable.button_expand_up)
    }
}
