/*
 * Holds the SerialTextInfo being edited and mirrors its fields into LiveData for the layout. Each
 * onClick edit method posts a text-input dialog through textAlert. On confirm it parses the reply,
 * writes it into info and calls updateControls to refresh the shown values. The editStart flag
 * stops a second dialog from opening until the first is confirmed or cancelled. onSelectDigits
 * writes into info directly. onClickDone hands info to the callback and then fires doneButton,
 * which the fragment uses to close.
 */
package jp.co.lorletia.android.tepra2

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.drawer.SerialTextInfo
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel
import java.math.BigDecimal

class SerialTextViewModel : AbstractViewModel() {
    var onSelectSerialText: OnSelectSerialText? = null
    var info = SerialTextInfo()

    /**
     * These defaults only show until updateControls copies the real info.
     */
    val initial = MutableLiveData("1")
    val repeat = MutableLiveData("1")
    /**
     * This holds a spinner position, not a digit count. See updateControls for the mapping.
     */
    val digits = MutableLiveData(0)
    val incremental = MutableLiveData("1")
    /**
     * The value is written back to info only in onClickDone.
     */
    val isZenkaku = MutableLiveData(false)
    /**
     * True while an input dialog is open. Both of the dialog's listeners reset it.
     */
    val editStart = MutableLiveData(false)
    val showTextKind = MutableLiveData(true)

    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()

    fun onClickCancel() {
        cancelButton.value = true
    }
    fun onClickDone() {
        // The text-kind choice is copied into info before it is handed to the callback.
        isZenkaku.value?.let { info.textKanji = it }
        onSelectSerialText?.onSelectSerialText(info)
        doneButton.value = true
    }
    fun onClickInitial() {
        // A second tap while a dialog is open is ignored.
        if (editStart.value == true) return
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            initialText = removeDecimal(info.initialValue),
            hint = R.string.serial_input_title_initial_hint,
            caption = R.string.serial_input_title_initial,
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER,
            filters = listOf(InputFilter.LengthFilter(10)),
            cancelable = true,
            negativeButton = R.string.alert_cancel,
            positiveButton = R.string.alert_ok,
            cancelListener = { editStart.value = false },
            inputListener = { text ->
                editStart.value = false
                text.toDoubleOrNull()?.let {
                    // A reply that does not parse as a number, such as empty text, leaves info
                    // unchanged and skips the refresh.
                    info.initialValue = it
                    updateControls()
                }
            }
        )
    }
    fun onClickRepeat() {
        if (editStart.value == true) return
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            initialText = info.numberOfRepeat.toString(),
            hint = R.string.serial_input_title_repeat_hint,
            caption = R.string.serial_input_title_repeat,
            inputType = InputType.TYPE_NUMBER_VARIATION_NORMAL or InputType.TYPE_CLASS_NUMBER,
            filters = listOf(InputFilter.LengthFilter(3)),
            cancelable = true,
            negativeButton = R.string.alert_cancel,
            positiveButton = R.string.alert_ok,
            cancelListener = { editStart.value = false },
            inputListener = { text ->
                editStart.value = false
                text.toIntOrNull()?.let {
                    // Zero or a negative count is ignored, but the controls still refresh. For
                    // example, a reply of "0" keeps the previous repeat count on screen.
                    if (it > 0) info.numberOfRepeat = it
                    updateControls()
                }
            }
        )
    }
    fun onSelectDigits(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Positions 0 to 2 mean 1, 2 or 3 plain digits. Positions 3 and 4 mean 2 or 3 zero-padded
        // digits. Any other position falls back to 1 digit without padding.
        when (pos) {
            1 -> {
                info.zeroPadding = false
                info.numberOfDigits = 2
            }
            2 -> {
                info.zeroPadding = false
                info.numberOfDigits = 3
            }
            3 -> {
                info.zeroPadding = true
                info.numberOfDigits = 2
            }
            4 -> {
                info.zeroPadding = true
                info.numberOfDigits = 3
            }
            else -> {
                info.zeroPadding = false
                info.numberOfDigits = 1
            }
        }
    }
    fun onClickIncremental() {
        if (editStart.value == true) return
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            initialText = removeDecimal(info.incremental),
            hint = R.string.serial_input_title_incremental_hint,
            caption = R.string.serial_input_title_incremental,
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER,
            filters = listOf(InputFilter.LengthFilter(5)),
            cancelable = true,
            negativeButton = R.string.alert_cancel,
            positiveButton = R.string.alert_ok,
            cancelListener = { editStart.value = false },
            inputListener = { text ->
                editStart.value = false
                text.toDoubleOrNull()?.let {
                    info.incremental = it
                    updateControls()
                }
            }
        )
    }

    /**
     * Copies every info field into its LiveData. The numbers go through removeDecimal so whole
     * values show without ".0".
     */
    fun updateControls() {
        initial.value = removeDecimal( info.initialValue)
        repeat.value = info.numberOfRepeat.toString()
        this.incremental.value = removeDecimal(info.incremental)
        isZenkaku.value = info.textKanji

        // Spinner position: 0..2 plain digits, 3..4 zero padded
        val digits = when {
            // This is the inverse of onSelectDigits. For example, zero padding with 3 digits gives
            // position 4. Any digit count other than 2 or 3 gives position 0.
            info.zeroPadding -> {
                when (info.numberOfDigits) {
                    2 -> 3
                    3 -> 4
                    else -> 0
                }
            }
            else -> {
                when (info.numberOfDigits) {
                    2 -> 1
                    3 -> 2
                    else -> 0
                }
            }
        }
        this.digits.value = digits
    }

    /**
     * Double.toString ends in ".0" only for whole values below 10^7, so toInt keeps them in range:
     * 5.0 becomes "5". Other values go through BigDecimal to avoid exponent notation: 1.0E10
     * becomes "10000000000" and 1.5 stays "1.5".
     */
    private fun removeDecimal(value: Double): String {
        return if (value.toString().endsWith(".0")) {
            value.toInt().toString()
        } else {
            BigDecimal(value.toString()).toPlainString()
        }
    }

    /**
     * Receives the edited info when the user taps done.
     */
    interface OnSelectSerialText {
        fun onSelectSerialText(serialInfo: SerialTextInfo)
    }
}
