/*
 * Lays out children as a ConstraintLayout and, whenever onDraw runs, clips the canvas to a rounded
 * rectangle the size of the view, so anything drawn on that canvas afterwards gets rounded
 * corners.
 */
package jp.co.lorletia.android.tepra2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.lorletia.android.tepra2.density

class CustomLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    private val path = Path()

    // Clips the drawing to a rounded rectangle covering the whole view
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.apply {
            path.reset()
            // The radius is 20 times density(context); the path is rebuilt each draw so it follows
            // the current width and height.
            val radius = 20 * density(context)

            path.addRoundRect(
                0f, 0f, this@CustomLayout.width.toFloat(), this@CustomLayout.height.toFloat(),
                radius, radius,
                Path.Direction.CCW
            )
            clipPath(path)
        }

    }

}
