/*
 * Builds AlertDialogs from the model types and wires each model's callbacks to the dialog's
 * buttons. In every variant, a Cancel action goes on the dialog's positive slot and OK on its
 * negative slot. OK is always added, while Cancel appears only when its callback is set.
 * showTextInputAlert passes the EditText's current text to its callbacks and returns the dialog
 * without showing it.
 */
package jp.co.lorletia.android.tepra2.ui.widgets

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.density

fun Context.showAlert(model: AlertModel): AlertDialog {
    val builder = AlertDialog.Builder(this)
    model.titleResId?.let {
        // Long titles are shown in a custom view so they can wrap
        if (getString(it).length > 30) {
            builder.setCustomTitle(TextView(builder.context)
                    .also { textView ->
                        textView.text = getString(it)
                        textView.textSize = 18f
                        textView.setTextColor(
                                resources.getColor(R.color.color_dark_gray, builder.context.theme)
                        )
                        // The padding is 20 times density(builder.context), truncated to whole
                        // pixels, on all four sides.
                        val padding = (density(builder.context) * 20f).toInt()
                        textView.setPadding(padding, padding, padding, padding)
                    })
        } else {
            builder.setTitle(it)
        }
    }
    // A format resource takes precedence: it is filled with both strings when messageFormatString2
    // is set, else with messageFormatString alone. messageResId is used only without a format id,
    // and with neither set there is no message.
    model.messageResIdFormat?.let { messageResIdFormat ->
        model.messageFormatString2?.let { format2 ->
            builder.setMessage(getString(messageResIdFormat, model.messageFormatString, format2))
        } ?: builder.setMessage(getString(messageResIdFormat, model.messageFormatString))
    } ?: model.messageResId?.let { builder.setMessage(it) }

    // With both positiveResId and onCancel set, positiveResId runs onPositive, Cancel moves to the
    // neutral slot and OK stays negative. With only onCancel, Cancel takes the positive slot.
    // Without onCancel, only OK shows.
    if (model.positiveResId != null && model.onCancel != null) {
        builder.setPositiveButton(model.positiveResId) { _, _ ->
            model.onPositive?.invoke()
        }
        builder.setNeutralButton(model.cancelResId) { _, _ ->
            model.onCancel.invoke()
        }
    }
    else if (model.onCancel != null) {
        builder.setPositiveButton(model.cancelResId) { _, _ ->
            model.onCancel.invoke()
        }
    }

    builder.setNegativeButton(model.okResId) { _, _ ->
        model.onOk?.invoke()
    }

    // Back presses and outside taps cannot dismiss the dialog, so it closes only through a button.
    builder.setCancelable(false)

    // getButton is used only after show() has created the dialog, so the labels can be set to keep
    // their case, wrap and align to the text end.
    return builder.show().apply {
        getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = false
        getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        getButton(AlertDialog.BUTTON_POSITIVE).isSingleLine = false
        getButton(AlertDialog.BUTTON_NEUTRAL).isSingleLine = false
        getButton(AlertDialog.BUTTON_NEGATIVE).isSingleLine = false
        getButton(AlertDialog.BUTTON_POSITIVE).textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        getButton(AlertDialog.BUTTON_NEUTRAL).textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        getButton(AlertDialog.BUTTON_NEGATIVE).textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    }
}

fun Context.showTextInputAlert(model: TextInputAlertModel): AlertDialog {
    val folderText = EditText(this)
    val builder = AlertDialog.Builder(this).apply {
        // A non-null model.inputType below replaces this value.
        folderText.inputType = model.type
        folderText.setText(model.defaultText)
        model.inputFilters?.let { folderText.filters = it.toTypedArray() }
        model.hintResId?.let { folderText.hint = getString(it) }
        model.inputType?.let { folderText.inputType = it }
        model.imeOption?.let { folderText.imeOptions = it }
        folderText.requestFocus()
        model.titleResId?.let { setTitle(it) }
        model.messageResId?.let { setMessage(it) }
        // Both callbacks read the field's text at click time.
        model.onCancel?.let { onCancel ->
            setPositiveButton(model.cancelResId) { _, _ ->
                onCancel(folderText.text.toString())
            }
        }
        setNegativeButton(model.okResId) { _, _ ->
            model.onOkWithText?.invoke(folderText.text.toString())
        }
        if (model.selectAll) {
            folderText.selectAll()
        }
        setCancelable(model.cancelable)
        setView(folderText)
    }.create()
    // The keyboard is requested on open, and this request is raised to always-visible when the
    // field gains focus.
    builder.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    folderText.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) builder.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }
    return builder
}

/**
 * Uses literal strings, stays cancelable and keeps the default button styling.
 */
fun Context.showMessageAlert(model: MessageAlertModel): AlertDialog =
        AlertDialog.Builder(this)
                .apply {
                    setTitle(model.title)
                    setMessage(model.message)
                    model.onCancel?.let { onCancel ->
                        setPositiveButton(model.cancelResId) { _, _ ->
                            onCancel()
                        }
                    }
                    setNegativeButton(model.okResId) { _, _ -> model.onOk?.invoke() }
                }.show()
