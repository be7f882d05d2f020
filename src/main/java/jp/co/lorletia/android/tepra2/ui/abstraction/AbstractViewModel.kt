/*
 * Holds the LiveData channels through which a view model asks its AbstractFragment for alerts,
 * text-input alerts, message alerts, toasts and two progress indicators. The fragment observes
 * each one and clears the alert values after showing them.
 */
package jp.co.lorletia.android.tepra2.ui.abstraction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.MessageAlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

abstract class AbstractViewModel : ViewModel() {
    val alert = MutableLiveData<AlertModel>()

    val textAlert = SingleLiveEvent<TextInputAlertModel>()

    val messageAlert = MutableLiveData<MessageAlertModel>()

    val toast = MutableLiveData<CharSequence>()

    val progress = MutableLiveData<Boolean>()

    val progress2 = MutableLiveData<Boolean>()
}
