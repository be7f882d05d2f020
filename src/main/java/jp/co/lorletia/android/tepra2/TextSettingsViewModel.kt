/*
 * Turns clicks and spinner picks on the text settings screen into one-shot button events and calls
 * on OnUpdateTextListener. Alignment and vertical clicks raise their event first and then notify
 * the listener. Cancel, font and font-size clicks only raise an event. The font-size spinner can
 * be pinned to a pending position held in fontSizePosition, which is consumed by the next matching
 * spinner callback.
 */
package jp.co.lorletia.android.tepra2

import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton

import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class TextSettingsViewModel : AbstractViewModel() {

    /**
     * Each of these events is only ever set to true, so observers react to the click having
     * happened rather than to the value.
     */
    val cancelButton = SingleLiveEvent<Boolean>()
    val fontButton = SingleLiveEvent<Boolean>()
    val fontSizeButton = SingleLiveEvent<Boolean>()
    val verticalButton = SingleLiveEvent<Boolean>()
    val alignLeftButton = SingleLiveEvent<Boolean>()
    val alignCenterButton = SingleLiveEvent<Boolean>()
    val alignRightButton = SingleLiveEvent<Boolean>()
    val vAlignTopButton = SingleLiveEvent<Boolean>()
    val vAlignCenterButton = SingleLiveEvent<Boolean>()
    val vAlignmentBottomButton = SingleLiveEvent<Boolean>()
    var onUpdateTextListener: OnUpdateTextListener? = null
    /**
     * Pending spinner position, assigned from outside; while set, onSelectItem snaps the spinner
     * back to it and skips applying a size until the spinner reports that position.
     */
    var fontSizePosition: Int? = null

    val selectItemPosition = SingleLiveEvent<Int>()

    fun selectFont(font: String) {
        onUpdateTextListener?.onUpdateFont(font)
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickFont() {
        fontButton.value = true
    }

    fun onClickFontSize() {
        fontSizeButton.value = true
    }

    fun onSelectItem(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        // A pending position forces the spinner back to it before any size is applied
        fontSizePosition?.let {
            if (it != pos) {
                parent.setSelection(it)
                return
            }
        }
        // Here fontSizePosition is either null or equal to pos. For example, with a pending 3 and
        // a callback for 3 no size is sent, while with null a callback for 5 sends the size of the
        // selected item.
        if (fontSizePosition == null || fontSizePosition != pos) {
            (parent.selectedItem as? String)?.let {
                // A String such as "12" becomes 12.0f; a non-numeric String makes toFloat throw
                // NumberFormatException.
                onUpdateTextListener?.onUpdateFontSize(it.toFloat())
            }
        }
        // Cleared on every callback that gets this far, so a pending position suppresses exactly
        // one matching callback.
        fontSizePosition = null
    }

    fun onClickVertical() {
        verticalButton.value = true
        onUpdateTextListener?.onUpdateVertical()
    }

    /**
     * Neither argument is passed on; the listener only learns that the fixed toggle changed.
     */
    fun executeOnFixedStatusChanged(button: CompoundButton, isFixedChecked: Boolean) {
        onUpdateTextListener?.onUpdateFixed()
    }

    fun onClickAlignLeft() {
        alignLeftButton.value = true
        onUpdateTextListener?.onUpdateTextAlign(NSTextAlignment.Left)
    }

    fun onClickAlignCenter() {
        alignCenterButton.value = true
        onUpdateTextListener?.onUpdateTextAlign(NSTextAlignment.Center)
    }

    fun onClickAlignRight() {
        alignRightButton.value = true
        onUpdateTextListener?.onUpdateTextAlign(NSTextAlignment.Right)
    }

    fun onClickAlignTop() {
        vAlignTopButton.value = true
        onUpdateTextListener?.onUpdateVerticalTextAlign(VerticalAlignment.Top)
    }

    fun onClickAlignVerticalCenter() {
        vAlignCenterButton.value = true
        onUpdateTextListener?.onUpdateVerticalTextAlign(VerticalAlignment.Center)
    }

    fun onClickAlignBottom() {
        vAlignmentBottomButton.value = true
        onUpdateTextListener?.onUpdateVerticalTextAlign(VerticalAlignment.Bottom)
    }

    /**
     * A listener left null makes every forwarding call a no-op, while the button events are still
     * raised.
     */
    interface OnUpdateTextListener {
        fun onUpdateFont(font: String)
        fun onUpdateFontSize(size: Float)
        fun onUpdateVertical()
        fun onUpdateFixed()
        fun onUpdateTextAlign(align: NSTextAlignment)
        fun onUpdateVerticalTextAlign(align: VerticalAlignment)
        fun onUpdateDone()
    }

}
