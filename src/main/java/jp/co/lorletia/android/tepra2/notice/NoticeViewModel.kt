/*
 * Signals a cancel tap by setting cancelButton to true, for whatever observes that event to react.
 */
package jp.co.lorletia.android.tepra2.notice

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class NoticeViewModel: AbstractViewModel() {


  val cancelButton = SingleLiveEvent<Boolean>()

  fun onClickCancel() {
    this.cancelButton.value = true
  }
}
