/*
 * Spinner adapter that shows printer names, puts a prefix on the closed view and dims entries
 * flagged inactive. actives runs parallel to the texts by position. Drop-down rows use their own
 * flag and drop to 0.3 alpha when inactive. The closed view's alpha follows only the first flag
 * and drops to 0.5. The secondary constructor converts lists to arrays and resolves the prefix
 * from a string resource.
 */
package jp.co.lorletia.android.tepra2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class PrinterItemAdapter(context: Context, texts: Array<String>, val actives: Array<Boolean>,
                         prefix: String, private val isCenter: Boolean = false) : ArrayAdapter<String>(context,
    R.layout.item_font_size_spinner, texts) {
    private val prefix = prefix
    val list: Array<String> = texts

    init {
        setDropDownViewResource(R.layout.item_font_size_spinner_dropdown)
    }

    constructor(context: Context, texts: List<String>, actives: List<Boolean>, prefixResId: Int, isCenter: Boolean = false) : this(
        context, texts.toTypedArray(), actives.toTypedArray(), context.getString(prefixResId), isCenter
    )

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent)
        (v as TextView).apply {
            alpha = 0.8f
            alpha = if (actives[position]) {
                1f
            } else {
                0.3f
            }
        }
        return v
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var position = position
        // A position past the end, such as 3 after the list shrank to 2, is drawn as row 0 instead
        // of asking ArrayAdapter for a missing item.
        if (count <= position) {
            position = 0
        }
        val v = super.getView(position, convertView, parent)
        when (v) {
            is TextView -> {
                if (count > position) {
                    v.text = prefix + getItem(position)
                    // Centering also strips the view's padding to zero.
                    if (isCenter) {
                        v.gravity = Gravity.CENTER
                        v.setPadding(0, 0, 0, 0)
                    }
                    actives.firstOrNull()?.let {
                        v.alpha = if (it) {
                            1f
                        } else {
                            0.5f
                        }
                    }
                }
            }
        }
        return v
    }
}
