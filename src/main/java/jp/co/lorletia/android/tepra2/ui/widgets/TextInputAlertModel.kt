package jp.co.lorletia.android.tepra2.ui.widgets

import android.text.InputFilter

/**
 * Every field has a default; the button labels fall back to the platform's cancel and ok strings.
 * The dialog is dismissed by Back only when cancelable is true.
 */
data class TextInputAlertModel(
    val titleResId: Int? = null,
    val messageResId: Int? = null,
    val defaultText: String = "",
    val hintResId: Int? = null,
    val type: Int = 1,
    val inputFilters: List<InputFilter>? = null,
    val inputType: Int? = null,
    val imeOption: Int? = null,
    val selectAll: Boolean = false,
    val cancelResId: Int = android.R.string.cancel,
    val okResId: Int = android.R.string.ok,
    val onCancel: ((defaultText: String) -> Unit)? = null,
    val onOkWithText: ((updatedText: String) -> Unit)? = null,
    val cancelable: Boolean = false
) {
    /**
     * Takes the names the callers use. The positive or right button is OK, which receives the
     * text; the negative, neutral or left button is Cancel.
     */
    constructor(
        titleResId: Int? = null,
        messageResId: Int? = null,
        defaultText: String = "",
        hintResId: Int? = null,
        type: Int = 1,
        inputFilters: List<InputFilter>? = null,
        inputType: Int? = null,
        imeOption: Int? = null,
        selectAll: Boolean = false,
        cancelResId: Int? = null,
        okResId: Int? = null,
        title: Int? = null, titleId: Int? = null, caption: Int? = null,
        text: String? = null, initialText: String? = null,
        hint: Int? = null, hintId: Int? = null,
        filters: List<InputFilter>? = null,
        imeType: Int? = null,
        cancelable: Boolean = false,
        negativeButton: Int? = null, neutralButtonTitle: Int? = null, cancel: Int? = null, buttonLeftId: Int? = null,
        positiveButton: Int? = null, positiveButtonTitle: Int? = null, ok: Int? = null, buttonRightId: Int? = null,
        negativeAction: ((String) -> Unit)? = null, neutralTask: ((String) -> Unit)? = null,
        negativeListener: ((String) -> Unit)? = null, cancelListener: ((String) -> Unit)? = null,
        leftTapAction: ((String) -> Unit)? = null, onCancel: ((String) -> Unit)? = null,
        positiveAction: ((String) -> Unit)? = null, positiveTask: ((String) -> Unit)? = null,
        positiveListener: ((String) -> Unit)? = null, inputListener: ((String) -> Unit)? = null,
        rightTapAction: ((String) -> Unit)? = null, onOk: ((String) -> Unit)? = null
    ) : this(
        titleResId ?: title ?: titleId ?: caption,
        messageResId,
        text ?: initialText ?: defaultText,
        hintResId ?: hint ?: hintId,
        type,
        inputFilters ?: filters,
        inputType,
        imeOption ?: imeType,
        selectAll,
        cancelResId ?: negativeButton ?: neutralButtonTitle ?: cancel ?: buttonLeftId ?: android.R.string.cancel,
        okResId ?: positiveButton ?: positiveButtonTitle ?: ok ?: buttonRightId ?: android.R.string.ok,
        negativeAction ?: neutralTask ?: negativeListener ?: cancelListener ?: leftTapAction ?: onCancel,
        positiveAction ?: positiveTask ?: positiveListener ?: inputListener ?: rightTapAction ?: onOk,
        cancelable
    )

    /**
     * The file name input passes its starting text as hint and its hint as placeHolder.
     */
    constructor(
        title: Int? = null,
        hint: String = "",
        placeHolder: Int? = null,
        negRes: Int = android.R.string.cancel,
        posRes: Int = android.R.string.ok,
        negTask: ((String) -> Unit)? = null,
        posTask: ((String) -> Unit)? = null,
        inputFilters: List<InputFilter>? = null
    ) : this(titleResId = title, defaultText = hint, hintResId = placeHolder, inputFilters = inputFilters,
            cancelResId = negRes, okResId = posRes, onCancel = negTask, onOkWithText = posTask)
}
