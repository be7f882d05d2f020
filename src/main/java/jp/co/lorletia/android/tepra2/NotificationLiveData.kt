/*
 * Posts non-null notification maps; a null map is only logged, so observers keep the previous
 * value.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData

class NotificationLiveData : MutableLiveData<Map<String, String>?>() {

    fun setNotification(message: Map<String, String>?) {
        message?.let { postValue(it) }
        LogD("iware6", "setNotification: $message")
    }
}
