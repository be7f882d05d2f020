/*
 * Exposes one cancel event that IsaacCatalogFragment observes to pop itself off the back stack.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class IsaacCatalogViewModel: AbstractViewModel() {

    fun onClickCancel() {
        cancelButton.value = true
    }

    val cancelButton = SingleLiveEvent<Boolean>()

}
