/*
 * Gives the catalog download screen a one-shot cancel event, which the fragment observes to close
 * itself.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class CatalogDownloadViewModel : AbstractViewModel() {

    /**
     * キャンセルボタンが押されたとき通知する
     */
    val cancelButton = SingleLiveEvent<Boolean>()

    /**
     * キャンセルボタンアクション
     */
    fun onClickCancel() {
        cancelButton.value = true
    }
}
