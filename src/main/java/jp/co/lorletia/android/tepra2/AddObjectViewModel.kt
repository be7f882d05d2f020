/*
 * Holds the state behind the add-object overlay: a cancel event that closes it and a flag for
 * whether images may be added. Each click handler fires cancel first and then reports its
 * SelectObject to onAddObjectListener. The overlay therefore closes on any choice, even when no
 * listener is set.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class AddObjectViewModel : AbstractViewModel() {
    var onAddObjectListener: OnAddObjectListener? = null

    var cancel: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Starts true; the fragment overwrites it from its image count when its view is created.
     */
    val enableAddImage: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    fun onClickCancel() {
        cancel.value = true
    }

    fun onClickSign() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Sign)
    }

    fun onClickFrame() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Frame)
    }

    fun onClickPicture() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Picture)
    }

    fun onClickSerial() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.SerialText)
    }

    fun onClickBarcode() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Barcode)
    }

    fun onClickContacts() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Contacts)
    }

    fun onClickFrame2() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Frame2)
    }

    fun onClickLine() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Line)
    }

    fun onClickTable() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Table)
    }

    fun onClickNagashikomi() {
        cancel.value = true
        onAddObjectListener?.onSelectObjectListener(SelectObject.Pour)
    }

    /**
     * Implemented by the host to receive the chosen object type; it is called once per click,
     * after cancel has been set.
     */
    interface OnAddObjectListener {
        fun onSelectObjectListener(obj: SelectObject)
    }
}
