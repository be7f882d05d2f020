/*
 * Data-binding adapters for XML attributes. A float layout_height becomes the view's LayoutParams
 * height, drawableLeft sets a MaterialButton's left compound drawable from a resource ID, and
 * clickable sets an ImageButton's isClickable.
 */
package jp.co.lorletia.android.tepra2.common

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton

object BindingAdapters {
    @BindingAdapter("android:layout_height")
    @JvmStatic
    fun setLayoutHeight(view: View, height: Float) {
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        // toInt truncates toward zero, so 12.9 becomes a height of 12.
        layoutParams.height = height.toInt()
        view.setLayoutParams(layoutParams)
    }


    @BindingAdapter("android:drawableLeft")
    @JvmStatic
    fun MaterialButton.setDrawableLeftResouce(resourceID: Int) {
        this.setCompoundDrawablesWithIntrinsicBounds(resourceID, 0, 0, 0)
    }

    @BindingAdapter("android:clickable")
    @JvmStatic
    fun ImageButton.setClickable(click: Boolean) {
        this.isClickable = click
    }
}
