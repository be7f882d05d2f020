/*
 * Holds the literal title, message, labels and callbacks that showMessageAlert turns into a
 * dialog.
 */
package jp.co.lorletia.android.tepra2.ui.widgets

data class MessageAlertModel(
        val title: String? = null,
        val message: String,
        val cancelResId: Int = android.R.string.cancel,
        val okResId: Int = android.R.string.ok,
        val onCancel: (() -> Unit)? = null,
        val onOk: (() -> Unit)? = null
)
