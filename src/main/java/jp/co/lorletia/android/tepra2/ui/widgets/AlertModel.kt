package jp.co.lorletia.android.tepra2.ui.widgets

/**
 * messageResIdFormat replaces messageResId when set; an alert may have a title and no message.
 * positiveResId is ignored unless onCancel is set.
 */
data class AlertModel(
        val titleResId: Int? = null,
        val messageResId: Int? = null,
        val messageResIdFormat: Int? = null,
        val messageFormatString: String? = null,
        val messageFormatString2: String? = null,
        val cancelResId: Int = android.R.string.cancel,
        val okResId: Int = android.R.string.ok,
        val onCancel: (() -> Unit)? = null,
        val onOk: (() -> Unit)? = null,
        val positiveResId: Int? = null,
        val onPositive: (() -> Unit)? = null
) {
    /**
     * Takes the names the callers use. The positive, accept or right button is OK, which always
     * shows; the negative, denial or left button is Cancel, which shows when its action is set.
     */
    constructor(
            titleResId: Int? = null,
            messageResId: Int? = null,
            messageResIdFormat: Int? = null,
            messageFormatString: String? = null,
            messageFormatString2: String? = null,
            titleId: Int? = null,
            message: Int? = null, messageId: Int? = null,
            negativeButton: Int? = null, cancel: Int? = null, denialBtnStr: Int? = null, leftId: Int? = null,
            positiveButton: Int? = null, positiveTitle: Int? = null, positiveTextId: Int? = null,
            positiveTextRes: Int? = null, posRes: Int? = null, okRes: Int? = null, textButton: Int? = null,
            acceptBtnStr: Int? = null, buttonRightId: Int? = null, rightId: Int? = null, textRightId: Int? = null,
            negativeAction: (() -> Unit)? = null, negativeListener: (() -> Unit)? = null,
            negativeButtonClickListener: (() -> Unit)? = null, cancelAction: (() -> Unit)? = null,
            cancelRunnable: (() -> Unit)? = null, denialAction: (() -> Unit)? = null,
            leftTapAction: (() -> Unit)? = null, onLeft: (() -> Unit)? = null,
            positiveAction: (() -> Unit)? = null, action: (() -> Unit)? = null, positiveListener: (() -> Unit)? = null,
            positiveButtonClickListener: (() -> Unit)? = null, okAction: (() -> Unit)? = null,
            posTask: (() -> Unit)? = null, okRunnable: (() -> Unit)? = null, done: (() -> Unit)? = null,
            acceptAction: (() -> Unit)? = null, rightTapAction: (() -> Unit)? = null, onRight: (() -> Unit)? = null,
            buttonClickListener: (() -> Unit)? = null
    ) : this(
            titleResId ?: titleId,
            messageResId ?: message ?: messageId,
            messageResIdFormat, messageFormatString, messageFormatString2,
            negativeButton ?: cancel ?: denialBtnStr ?: leftId ?: android.R.string.cancel,
            positiveButton ?: positiveTitle ?: positiveTextId ?: positiveTextRes ?: posRes ?: okRes ?: textButton
                    ?: acceptBtnStr ?: buttonRightId ?: rightId ?: textRightId ?: android.R.string.ok,
            negativeAction ?: negativeListener ?: negativeButtonClickListener ?: cancelAction ?: cancelRunnable
                    ?: denialAction ?: leftTapAction ?: onLeft,
            positiveAction ?: action ?: positiveListener ?: positiveButtonClickListener ?: okAction ?: posTask
                    ?: okRunnable ?: done ?: acceptAction ?: rightTapAction ?: onRight ?: buttonClickListener
    )
}
