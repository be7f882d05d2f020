package jp.co.lorletia.android.tepra2.ui.widgets

import android.text.InputFilter

/**
 * Only messageResId has no default; the button labels fall back to the platform's cancel and ok
 * strings.
 */
data class TextInputAlertModel(
    val titleResId: Int? = null,
    val messageResId: Int,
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
    val onOkWithText: ((updatedText: String) -> Unit)? = null
)
