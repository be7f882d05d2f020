/*
 * Holds the choices of a sort settings panel: three priority spinners and an ascending or
 * descending radio group. Each spinner selection stores the raw position for data binding, along
 * with a column index or null. It then recomputes whether Done is enabled. Done emits its event
 * and passes the order and the three priorities to the listener.
 */
package jp.co.lorletia.android.tepra2

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class SortSettingsViewModel : AbstractViewModel() {

    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()
    val update = SingleLiveEvent<Boolean>()
    /**
     * Starts true and is recomputed only when a spinner selection arrives through one of the
     * onSelectPriority methods.
     */
    var enableDone = MutableLiveData<Boolean>(true)

    var priority1Position = MutableLiveData<Int>(0)
    var priority2Position = MutableLiveData<Int>(0)
    var priority3Position = MutableLiveData<Int>(0)

    var priority1 : Int? = null
    var priority2 : Int? = null
    var priority3 : Int? = null

    var radioSortType = MutableLiveData<Int>(R.id.radio_sort_order_ascending)

    var onSelectSortParamListener : OnSelectSortParam? = null

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickDone() {
        doneButton.value = true
        onSelectSortParamListener?.let {
            // Ascending is reported only when the checked id is the ascending button; any other
            // id, or null, reports descending.
            it.onSelectSortParam(radioSortType.value == R.id.radio_sort_order_ascending,priority1, priority2, priority3)
        }
    }

    fun onClickAscender() {
    }

    fun onClickDescender() {
    }

    fun onSelectPriority1(parent: AdapterView<*>?, view: View?, pos: Int, id: Long){
        priority1Position.value = pos
        // Position 0 is the no-sort entry and maps to null; position 3, for example, becomes
        // column 2.
        priority1 = if(pos == 0) null else pos - 1
        updateControls()
    }

    fun onSelectPriority2(parent: AdapterView<*>?, view: View?, pos: Int, id: Long){
        priority2Position.value = pos
        priority2 = if(pos == 0) null else pos - 1
        updateControls()
    }

    fun onSelectPriority3(parent: AdapterView<*>?, view: View?, pos: Int, id: Long){
        priority3Position.value = pos
        priority3 = if(pos == 0) null else pos - 1
        updateControls()
    }

    fun updateControls(){
        // Done is disabled only when all three spinners sit on the no-sort entry.
        this.enableDone.value = !(priority1Position.value == 0 && priority2Position.value == 0 && priority3Position.value == 0)
    }

    /**
     * Receives the final order and priorities from onClickDone; a null priority means that level
     * was left unsorted.
     */
    interface OnSelectSortParam{
        fun onSelectSortParam(ascender : Boolean, priority1: Int?, priority2: Int?, priority3: Int?)
    }

}
