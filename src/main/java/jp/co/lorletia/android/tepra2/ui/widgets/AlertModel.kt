package jp.co.lorletia.android.tepra2.ui.widgets

/**
 * messageResId is required even when messageResIdFormat replaces it. positiveResId is ignored
 * unless onCancel is set.
 */
data class AlertModel(
        val titleResId: Int? = null,
        val messageResId: Int,
        val messageResIdFormat: Int? = null,
        val messageFormatString: String? = null,
        val messageFormatString2: String? = null,
        val cancelResId: Int = android.R.string.cancel,
        val okResId: Int = android.R.string.ok,
        val onCancel: (() -> Unit)? = null,
        val onOk: (() -> Unit)? = null,
        val positiveResId: Int? = null,
        val onPositive: (() -> Unit)? = null
)
