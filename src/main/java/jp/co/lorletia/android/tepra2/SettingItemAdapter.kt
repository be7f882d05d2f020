/*
 * Spinner adapter that shows each string after a fixed prefix and can center or truncate the
 * closed spinner's text. The secondary constructor takes a List and resolves the prefix from a
 * string resource. Only getView is overridden, so dropdown rows use the dropdown layout set in
 * init and show the plain item text without the prefix.
 */
package jp.co.lorletia.android.tepra2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.StringRes

class SettingItemAdapter(
    context: Context,
    texts: Array<String>,
    private val prefix: String,
    private val isCenter: Boolean = false,
    private val isTruncate: Boolean = false
) : ArrayAdapter<String>(
    context,
    R.layout.item_font_size_spinner,
    texts
) {
    /**
     * Refers to the same array passed to ArrayAdapter.
     */
    val list: Array<String> = texts

    constructor(
        context: Context,
        texts: List<String>,
        @StringRes prefixResId: Int,
        isCenter: Boolean = false,
        isTruncate: Boolean = false
    ) : this(context, texts.toTypedArray(), context.getString(prefixResId), isCenter, isTruncate)

    init {
        setDropDownViewResource(R.layout.item_font_size_spinner_dropdown)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Fall back to the first item when the position is out of range
        val pos = if (count > position) position else 0
        // Uses the clamped position so the prefix and text below come from a valid item.
        val result = super.getView(pos, convertView, parent)
        (result as? TextView)?.let {
            // True whenever the adapter has items, because pos was clamped above.
            if (count > pos) {
                // The prefix is joined to the item text with no separator.
                it.text = "$prefix${getItem(pos)}"

                if (isCenter) {
                    it.gravity = Gravity.CENTER
                    // Clears the padding so the layout's padding does not shift the centered text.
                    it.setPadding(0, 0, 0, 0)
                }
                if (isTruncate) {
                    it.ellipsize = TextUtils.TruncateAt.END
                    it.maxLines = 1
                }
            }
        }
        return result
    }
}
