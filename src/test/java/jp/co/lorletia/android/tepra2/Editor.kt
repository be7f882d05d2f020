/*
 * Starts MainActivity through Robolectric for the editor tests and offers the gestures and waits
 * those tests use. The init blocks and property initializers run in their written order. Cleanup
 * of earlier runs comes first, then the activity is built and set up, then the first-start privacy
 * screen is handled. Controllers started so far are kept in a process-wide list so the next fresh
 * start can stop them. The helpers find views, fragments and dialogs by reflection or by walking
 * the view tree. After each input they advance the paused main looper so that posted work runs.
 */
package jp.co.lorletia.android.tepra2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.core.content.FileProvider
import java.io.File
import java.time.Duration
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.common.tepraHistory
import jp.co.lorletia.android.tepra2.copyright.PrivacyFragment
import jp.co.lorletia.android.tepra2.drawer.Drawer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The running app for the editor tests: MainActivity from the manifest, with the splash passed.
 * A fresh start begins without the files and the current label that earlier starts left. An
 * intent starts it as from outside.
 */
class Editor(fresh: Boolean = true, intent: Intent? = null) {
    init {
        // Spinners tell their listener of a selection only when it changes, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Activities that earlier tests left running would follow a night mode change too; they
        // save their label as they stop, so they go before the folders are emptied.
        if (fresh) {
            // Each controller is stopped inside runCatching, so one that is already destroyed does
            // not fail the start. The list is then emptied.
            started.onEach { runCatching { it.pause().stop().destroy() } }.clear()
            // The file managers are set up once per process, so every start begins from empty
            // folders of the first one, and from a new label (no current one kept in Cache).
            val cache = tepraFile.rootDir?.let { File(it.parentFile, "Cache") }
            // Only what is inside each root is deleted, not the roots themselves; a null root is
            // dropped by listOfNotNull.
            listOfNotNull(tepraFile.rootDir, tepraHistory.rootDir, cache).forEach { root ->
                root.listFiles()?.forEach { it.deleteRecursively() }
            }
            // The last message to the editor (such as a new label) stays in the process-wide
            // LiveData, which the new editor would take up as it starts
            DocumentNotificationManager.notificationLiveData.value = null
        }
        // The Default folder is made on every start, fresh or not.
        tepraFile.rootDir?.let { File(it, "Default").mkdirs() }
        // FileProvider keeps the folders of the first app it shared from, once per process; each
        // test's app has a cache folder of its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded so
     * that the next fresh Editor tears it down.
     */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        .also { started.add(it) }
    /**
     * A getter, so it always returns the controller's current activity.
     */
    val activity: MainActivity get() = controller.get()

    /** On the first start the privacy policy comes up over the editor; it is accepted. */
    val privacyAccepted: Boolean

    init {
        // Three seconds of main-looper time let the splash pass before the privacy screen is
        // looked for.
        idle(3000)
        val privacy = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyFragment>().firstOrNull()
        privacy?.let { click(it.binding, "buttonSettingsDone") }
        privacyAccepted = privacy != null
    }

    /**
     * These are read anew on every use, so they follow the fragment and view model that are
     * current at that moment.
     */
    val fragment: DocumentViewFragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<DocumentViewFragment>().first()
    val viewModel: DocumentViewModel get() = fragment.viewModel
    val page get() = viewModel.tapeDoc.page(viewModel.tapeDoc.currentPage)

    /**
     * last() picks the most recently added fragment of that type, the screen on top.
     */
    inline fun <reified T : Fragment> screenOf(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    /** Waits for work on the app's worker threads (reading, indexing, requests) to show. */
    fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds, each a 25 ms sleep for the worker threads plus 100 ms of looper time,
        // which is about 5 s of real time. If the condition still fails, the final assert reports
        // it as a test failure.
        repeat(200) {
            if (condition()) return
            Thread.sleep(25)
            idle()
        }
        assertTrue(condition())
    }

    fun idle(millis: Long = 100) {
        // Advances the paused main looper's clock by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets work on the app's worker threads finish and their results arrive. */
    fun settle() {
        // About 500 ms of real time for the worker threads and 200 ms of looper time for their
        // posted results.
        repeat(20) {
            Thread.sleep(25)
            idle(10)
        }
    }

    /** Clicks a view the binding holds, public or not. */
    fun click(binding: Any, name: String) {
        // Searches the binding's class and then its superclasses for a declared field with that
        // name, so private generated fields such as mboundView10 are found too. first() throws if
        // no class declares the field.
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
        // The printable offset is added before the view's matrix maps the point. For example, (10,
        // 5) with offset (20, 30) becomes (30, 35), which is then scaled and moved onto the
        // screen.
        val pts = floatArrayOf(x + offset.x, y + offset.y)
        view.matrix().mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    fun center(drawer: Drawer) = onScreen(drawer.frame.centerX(), drawer.frame.centerY())

    /** A finger down at the first point, through the others, and up at the last. */
    fun drag(vararg points: PointF) {
        val view = fragment.binding.viewDocument
        // Every event shares one down time and the events are 20 ms apart. Two points give a DOWN
        // and then an UP, which tap uses.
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

    fun longPress(p: PointF) {
        val view = fragment.binding.viewDocument
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        // The view's long-press delay runs out while the finger is held down, before the UP is
        // sent.
        idle(1000)
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0))
        idle()
    }

    /** Two fingers around center, from distance apart to distance2 apart. */
    fun pinch(center: PointF, distance: Float, distance2: Float) {
        val view = fragment.binding.viewDocument
        val down = SystemClock.uptimeMillis()
        // Pointer ids are 0 and 1, both marked as fingers.
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun event(action: Int, count: Int, d: Float, step: Int): MotionEvent {
            // Pointer 0 sits at center.x − d/2 and pointer 1 at center.x + d/2. For example, d =
            // 400 puts them 200 px either side of the center.
            val coords = Array(count) { i ->
                MotionEvent.PointerCoords().apply { x = center.x + (if (i == 0) -d else d) / 2; y = center.y; pressure = 1f; size = 1f }
            }
            return MotionEvent.obtain(down, down + step * 20L, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // Event times run from step 0 (down) through 1 (second finger down), 2–6 (moves) and 7
        // (second finger up) to 8 (up). The moves from 400 to 700 apart pass 460, 520, 580, 640
        // and 700.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, distance, 0))
        // The index of the second pointer, 1, is shifted into the action's pointer-index bits.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, distance, 1))
        (1..5).forEach { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, distance + (distance2 - distance) * it / 5, 1 + it)) }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, distance2, 7))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, distance2, 8))
        idle()
    }

    /** Clicks the button of the alert on screen that reads text. */
    fun clickAlert(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive, negative and neutral buttons are checked in that order. The first whose
        // text matches is clicked, and first() throws if none matches.
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
            .map { dialog.getButton(it) }.first { it.text.toString() == text }.performClick()
        idle()
    }

    /** Types into the text field of the alert on screen. */
    fun typeInAlert(text: String) {
        // A depth-first search of the dialog's view tree for its first EditText.
        fun find(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText(text)
    }

    fun screen(): Bitmap {
        val v = activity.window.decorView
        // Draws the whole window into a fresh ARGB bitmap, so that two screens can be compared
        // with sameAs.
        return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
    }

    companion object {
        /**
         * Shared by every Editor in the process, across tests.
         */
        private val started = mutableListOf<ActivityController<MainActivity>>()
    }
}
