package jp.co.lorletia.android.tepra2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import jp.co.lorletia.android.tepra2.drawer.Drawer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The running app for the editor tests: MainActivity from the manifest, with the splash passed.
 */
class Editor {
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    init {
        idle(3000)
    }

    val fragment: DocumentViewFragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<DocumentViewFragment>().first()
    val viewModel: DocumentViewModel get() = fragment.viewModel
    val page get() = viewModel.tapeDoc.page(viewModel.tapeDoc.currentPage)

    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Clicks a view the binding holds, public or not. */
    fun click(binding: Any, name: String) {
        val field = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == name } }.first()
        field.isAccessible = true
        (field.get(binding) as View).performClick()
        idle()
    }

    /** Where a point of the drawers' coordinates lies on the document view. */
    fun onScreen(x: Float, y: Float): PointF {
        val view = fragment.binding.viewDocument
        val offset = view.printableOffset
        val pts = floatArrayOf(x + offset.x, y + offset.y)
        view.matrix().mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    fun center(drawer: Drawer) = onScreen(drawer.frame.centerX(), drawer.frame.centerY())

    /** A finger down at the first point, through the others, and up at the last. */
    fun drag(vararg points: PointF) {
        val view = fragment.binding.viewDocument
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, p ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, action, p.x, p.y, 0))
        }
        idle()
    }

    fun tap(p: PointF) = drag(p, p)

    fun screen(): Bitmap {
        val v = activity.window.decorView
        return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
    }
}
