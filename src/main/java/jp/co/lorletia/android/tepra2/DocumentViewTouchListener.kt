/*
 * Passes each touch event in turn to a GestureDetector, the fragment's gestureDetector method and
 * a ScaleGestureDetector. Only the first detector's return value decides whether the event counts
 * as handled.
 */
package jp.co.lorletia.android.tepra2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class DocumentViewTouchListener(
    private val gesture: GestureDetector,
    private val fragment: DocumentViewFragment,
    private val scaleGestureDetector :ScaleGestureDetector,
) : View.OnTouchListener {

    override fun onTouch(v: View?, ev: MotionEvent) : Boolean {

        val result = gesture.onTouchEvent(ev)
        fragment.gestureDetector(ev)

        scaleGestureDetector.onTouchEvent(ev)
        return result
    }
}
