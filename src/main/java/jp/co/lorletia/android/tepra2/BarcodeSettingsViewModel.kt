/*
 * Drives a barcode settings screen. It holds the chosen symbology (QR, Code39, Code128, JAN13),
 * the entered text, and LiveData flags the layout binds to for which options and buttons are
 * shown. The spinner goes through onSelectBarcodeType and the source radio through
 * onClickSourceType. Text arrives either from the dialog built in onClickBarcodeInput or as vCard
 * text from a picked contact; each path stores it in code, mirrors it into inputButtonTitle and
 * calls updateControls to set Done. onClickDone reads the LiveData back and passes it to
 * onSelectCodeListener.
 */
package jp.co.lorletia.android.tepra2

import android.graphics.RectF
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView

import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.common.jan13Name
import jp.co.lorletia.android.tepra2.contacts.ContactsInfo
import jp.co.lorletia.android.tepra2.contacts.ContactsOperation
import jp.co.lorletia.android.tepra2.contacts.ContactsSetting
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.BarcodeWidth
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

class BarcodeSettingsViewModel : AbstractViewModel(), ContactsSettingsFragment.OnSelectContacts {

    interface OnSelectCode {
        /**
         * Called from onClickDone, which always passes true for isCode.
         */
        fun onSelectCode(type: SelectBarcodeType, code: String, checkDigit: Boolean, hasText: Boolean, isCode: Boolean)
    }

    var onSelectCodeListener: OnSelectCode? = null

    // Arguments
    var code: String = ""
    var isCode: Boolean = true
    var select: SelectBarcodeType = SelectBarcodeType.QrCode
    /**
     * Last spinner position seen. onSelectBarcodeType uses it to detect a real change, and
     * updateControls and onClickInput read it instead of barcodeType, so spinner positions must
     * match SelectBarcodeType raw values.
     */
    var lastSelect: Int = 0
    /**
     * True when the contacts radio is selected; only matters for QR in onClickInput.
     */
    var contactsMode: Boolean = false
    /**
     * Once true, every updateControls call sets enableCode to false; nothing here sets enableCode
     * back to true.
     */
    var isUpdate: Boolean = false

    // UI Events
    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()
    val contactsButton = SingleLiveEvent<Boolean>()

    // UI States
    public val barcodeType:MutableLiveData<Int> = MutableLiveData(SelectBarcodeType.QrCode.rawValue)
    public var radioBarcodeType: MutableLiveData<Int> = MutableLiveData(R.id.radio_barcode_input)
    public var inputButtonSmall: MutableLiveData<Boolean> = MutableLiveData(true)
    public var showText: MutableLiveData<Boolean> = MutableLiveData(false)
    public var checkDigit: MutableLiveData<Boolean> = MutableLiveData(false)
    public var showShowText: MutableLiveData<Boolean> = MutableLiveData(false)
    public var showCheckDigit: MutableLiveData<Boolean> = MutableLiveData(false)
    public var showChangeButton: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Serves both as the button label and as the value onClickDone submits, so it must hold the
     * entered code once input is accepted.
     */
    public var inputButtonTitle: MutableLiveData<String> = MutableLiveData("")
    public var showCreationType: MutableLiveData<Boolean> = MutableLiveData(true)
    public var enableDone: MutableLiveData<Boolean> = MutableLiveData(false)
    public var enableCode: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Pushes the label into inputButtonTitle as soon as it is assigned, so the button shows it
     * before any input.
     */
    public var defaultButtonTitle: String = ""
        set(value) {
            field = value
            inputButtonTitle.value = value
        }
    public var defaultButtonContacts: String = ""
    /**
     * Set while the input dialog is open; both dialog actions clear it, which lets the dialog be
     * opened again.
     */
    public var editStart: MutableLiveData<Boolean> = MutableLiveData(false)

    fun onClickCancel() {
        // Dismiss
        cancelButton.value = true
    }

    fun onClickDone() {
        // 確定ボタン押下

        if (barcodeType.value != null && inputButtonTitle.value != null && checkDigit.value != null && showText.value != null) {
            var type = SelectBarcodeType.fromInt(barcodeType.value!!)

            // JAN13 is stored with its check digit, so only the first 12 digits are passed on; for
            // example, "4901234567894" becomes "490123456789".
            var code = inputButtonTitle.value!!
            if (type == SelectBarcodeType.Jan13) {
                code = code.substring(0,12)
            }
            onSelectCodeListener?.onSelectCode(type, code, checkDigit.value!!, showText.value!!, true)
        }

        // Fires even when a LiveData value is null and the listener is skipped.
        doneButton.value = true
    }

    fun onClickSourceType() {
        // Radio Button 選択
        if (radioBarcodeType.value == R.id.radio_barcode_input) {
            contactsMode = false
            showChangeButton.value = false
            // The placeholder is swapped only when nothing has been entered, so an existing code
            // stays visible.
            if (code.isEmpty()) {
                inputButtonTitle.value = defaultButtonTitle
            }
        } else {
            contactsMode = true
            showChangeButton.value = true
            if (code.isEmpty()) {
                inputButtonTitle.value = defaultButtonContacts
            }
        }

        // vCard text keeps the large button whichever radio is selected.
        if (code.startsWith("BEGIN:VCARD")) {
            inputButtonSmall.value = false
        } else {
            inputButtonSmall.value = (radioBarcodeType.value == R.id.radio_barcode_input)
        }
        updateControls()
    }

    fun onSelectBarcodeType(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // A different symbology clears code, since text valid for one type may not encode in
        // another; picking the same position keeps it.
        if (pos != lastSelect) {
            // Barcode変更時
            inputButtonTitle.value = defaultButtonTitle
            code = ""
        }
        lastSelect = pos

        // UI切り替え
        if (pos == SelectBarcodeType.QrCode.rawValue) {
            // QRコード
            showChangeButton.value = false
            showShowText.value = false
            showCheckDigit.value = false
            showCreationType.value = true
            // QR is the only type whose button size follows the source radio.
            inputButtonSmall.value = (radioBarcodeType.value == R.id.radio_barcode_input)
        } else if (pos == SelectBarcodeType.Code39.rawValue) {
            showChangeButton.value = false
            showShowText.value = true
            showCheckDigit.value = true
            showCreationType.value = false
            inputButtonSmall.value = true
        } else if (pos == SelectBarcodeType.Code128.rawValue) {
            showChangeButton.value = false
            showShowText.value = true
            showCheckDigit.value = false
            showCreationType.value = false
            inputButtonSmall.value = true
        } else if (pos == SelectBarcodeType.Jan13.rawValue) {
            showChangeButton.value = false
            showShowText.value = true
            showCheckDigit.value = false
            showCreationType.value = false
            inputButtonSmall.value = true
        }
        updateControls()
    }

    fun onClickInput() {
        // Contacts can only feed a QR code; other types open the text dialog even in contacts
        // mode.
        if (contactsMode && lastSelect == SelectBarcodeType.QrCode.rawValue) {
            // 連絡先
            contactsButton.value = true
        } else {
            // 入力
            onClickBarcodeInput()
        }
    }

    fun onClickBarcodeInput() {
        // 入力ダイアログ
        val editInputType = when (barcodeType.value) {
            SelectBarcodeType.Jan13.rawValue -> EditorInfo.TYPE_CLASS_NUMBER
            else -> null
        }
        val editImeType = when (barcodeType.value) {
            SelectBarcodeType.QrCode.rawValue -> null
            else -> EditorInfo.IME_FLAG_FORCE_ASCII
        }

        // JAN13 is capped at 12 typed digits because the check digit is appended after input.
        val filters =
            when (barcodeType.value) {
                SelectBarcodeType.Jan13.rawValue -> {
                    // 数字,12桁
                    listOf(InputFilter.LengthFilter(12))
                }
                SelectBarcodeType.Code39.rawValue -> {
                    listOf(InputFilter.LengthFilter(128))
                }
                SelectBarcodeType.Code128.rawValue -> {
                    listOf(InputFilter.LengthFilter(128))
                }
                else -> {
                    // The candidate text is the current field content with the new input appended;
                    // when makeCode returns null for it, returning "" discards the input,
                    // otherwise source is kept.
                    listOf(InputFilter { source, start, end, dest, dstart, dend ->
                        // reject input that can no longer be encoded as a QR code
                        val text = dest.toString() + source.toString()
                        if (QRCodeDrawer.makeCode(text) == null) {
                            ""
                        } else {
                            source
                        }
                    })
                }
        }
        // The guard runs after the filters are built but before any dialog state changes, so a
        // second tap has no effect.
        if (editStart.value == true) {
            // 複数回押される問題に対応
            return
        }
        editStart.value = true

        val title = when (barcodeType.value) {
            SelectBarcodeType.QrCode.rawValue -> R.string.barcode_input_title_qrcode
            SelectBarcodeType.Code39.rawValue -> R.string.barcode_input_title_code39
            SelectBarcodeType.Code128.rawValue -> R.string.barcode_input_title_code128
            else -> R.string.barcode_input_title_jan13
        }

        val hint = when (barcodeType.value) {
            SelectBarcodeType.QrCode.rawValue -> R.string.Barcode_type_QRcode
            SelectBarcodeType.Code128.rawValue -> R.string.barcode_input_code128_hint
            SelectBarcodeType.Code39.rawValue -> R.string.barcode_input_code39_hint
            else -> R.string.barcode_input_jan13_hint
        }

        // a stored JAN13 code includes its check digit; edit only the first 12 digits
        var startValue = if (barcodeType.value == SelectBarcodeType.Jan13.rawValue && code.length == 13) {
                // Only the start value drops the check digit; code itself keeps all 13 digits.
                code.dropLast(1)
            } else {
                code
            }


        // vCard text is not offered for editing; the dialog opens empty instead.
        textAlert.value = TextInputAlertModel(
            null,
            title,
            if (startValue.startsWith("BEGIN:VCARD")) { "" } else { startValue },
            hint,
            filters = filters,
            inputType = editInputType,
            imeType = editImeType,
            negativeButton = R.string.alert_cancel,
            positiveButton = R.string.alert_ok,
            negativeAction = {
                editStart.value = false
            },
            positiveAction={ result: String ->
                editStart.value = false
                when (barcodeType.value) {
                    SelectBarcodeType.QrCode.rawValue -> {
                        if (result.isNotEmpty()) {
                            // An unencodable QR text raises an alert whose action clears both code
                            // and the label.
                            if (QRCodeDrawer.makeCode(result) == null) {
                                alert.value = AlertModel(
                                    R.string.QR_Error_, R.string.QR_Error_Msg_,
                                    positiveButton = R.string.alert_ok,
                                    action = {
                                        code = ""
                                        inputButtonTitle.value = code
                                    })
                            } else {
                                inputButtonTitle.value = result
                                code = result
                            }
                        }
                    }
                    SelectBarcodeType.Code39.rawValue -> {
                        // The text is checked by a trial draw into a 1000x50 rectangle; a null
                        // result means it cannot be encoded. On failure code is left as it was and
                        // the label is restored to it.
                        val code39 = BarcodeDrawer.makeCode(BarcodeType.Code39, BarcodeWidth.Small, result, false, false,
                            RectF(0f, 0f, 1000f, 50f), false)
                        if (code39 == null) {
                            alert.value = AlertModel(
                                null, R.string.Barcode_Input_Error_string,
                                positiveButton = R.string.alert_ok,
                                action= {
                                inputButtonTitle.value = code
                            })
                        } else {
                            inputButtonTitle.value = result
                            code = result
                        }
                    }
                    SelectBarcodeType.Code128.rawValue -> {
                        val code128 = BarcodeDrawer.makeCode(BarcodeType.Code128, BarcodeWidth.Small, result, false, false,
                            RectF(0f, 0f, 1000f, 50f), false)
                        if (code128 == null) {
                            alert.value = AlertModel(
                                null, R.string.Barcode_Input_Error_string,
                                positiveButton = R.string.alert_ok,
                                action= {
                                inputButtonTitle.value = code
                            })
                        } else {
                            inputButtonTitle.value = result
                            code = result
                        }
                    }
                    SelectBarcodeType.Jan13.rawValue -> {
                        // Fewer than 12 digits raises the missing-digit alert with jan13Name and
                        // "12" as its arguments, and code is left unchanged.
                        if (result.length == 12) {
                            // For "490123456789" this gives "4", so code becomes "4901234567894",
                            // 13 characters, which updateControls needs before it enables Done.
                            val checkDigit = jan13CheckDigit(result)
                            code = result + checkDigit
                            inputButtonTitle.value = code
                        } else {
                            alert.value = AlertModel(
                                null,
                                R.string.Barcode_Input_Error_lack_digit,
                                R.string.Barcode_Input_Error_lack_digit,
                                jan13Name, "12",
                                positiveButton = R.string.alert_ok,
                                action = {})
                        }
                    }
                }

                updateControls()

            })
    }

    fun onClickContacts() {
        // 連絡先選択ボタン
        contactsButton.value = true
    }

    /**
     * Only the first contact is used, so the list must not be empty and makeVcardText must return
     * non-null text.
     */
    override fun onselectContacts(operation: ContactsOperation, contacts: List<ContactsInfo>, settings: ContactsSetting) {
        // 連絡先での選択後の処理
        val vc = operation.makeVcardText(settings, contacts[0])
        inputButtonTitle.value = vc
        code = vc!!
        updateControls()
    }

    /**
     * Done needs a complete JAN13 (12 digits plus check digit) and any non-empty text for the
     * other types.
     */
    fun updateControls() {
        // enableDone: OK button, enableCode:Input button
        if (lastSelect == SelectBarcodeType.Jan13.rawValue) {
            enableDone.value = code.length == 13
        } else {
            enableDone.value = code.length > 0
        }
        if (isUpdate) {
            enableCode.value = false
        }
    }

    /**
     * Returns "" unless given exactly 12 characters, each of which must parse as a digit. For
     * example, "490123456789" gives (9+1+3+5+7+9)×3 = 102, plus 4+0+2+4+6+8 = 24, for a total of
     * 126; (10 − 6) % 10 = 4.
     */
    fun jan13CheckDigit(code: String): String {
        // チェックデジットの計算（２つ飛び数字ｘ３＋残り数字の合計を１０で割った余りを１０で引いて１０で割った余り）
        if (code.length != 12) {
            return ""
        }

        // Weights by 3 the digits at indices 1, 3, 5, 7, 9 and 11.
        var resultJan =
            (code.substring(1, 2).toInt() + code.substring(3, 4).toInt()
                    + code.substring(5, 6).toInt() + code.substring(7, 8).toInt()
                    + code.substring(9, 10).toInt() + code.substring(11, 12).toInt()) * 3

        // Adds the digits at indices 0, 2, 4, 6, 8 and 10 with weight 1.
        resultJan += (code.substring(0, 1).toInt() + code.substring(2, 3).toInt()
                + code.substring(4, 5).toInt() + code.substring(6, 7).toInt()
                + code.substring(8, 9).toInt() + code.substring(10, 11).toInt())
        // The outer % 10 turns a total ending in 0 into check digit 0 instead of 10.
        resultJan = (10 - resultJan % 10) % 10

        return resultJan.toString()
    }
}
