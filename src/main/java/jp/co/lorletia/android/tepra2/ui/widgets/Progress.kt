/*
 * Shows and hides two full-screen overlays, progress and progress2, laid over an Activity's
 * content, each holding a horizontal bar that starts hidden. Showing with ignoreTouch blocks input
 * either through a no-op click listener on the overlay or through FLAG_NOT_TOUCHABLE on the
 * window. Hiding one overlay clears the window flag unless the other overlay is present and its
 * tracking flag is set. DisableEvent sets or clears the same window flag without touching either
 * tracking flag.
 */
package jp.co.lorletia.android.tepra2.ui.widgets

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import jp.co.lorletia.android.tepra2.R

// Each overlay tracks whether it blocks touches, so hiding one keeps the window untouchable while the other is shown.
var windowNotTouch1 = false
var windowNotTouch2 = false

fun Activity.progress(show: Boolean, ignoreTouch : Boolean = true, disableClickListener: Boolean = false) {
    var view = findViewById<View>(R.id.progress)
    if(show) {
        // Showing again while the overlay exists returns early, leaving the window flags and
        // tracking flag unchanged.
        if(view != null) return
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.progress, null)
        addContentView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        if(ignoreTouch) {
            if(disableClickListener) {
                // The overlay consumes taps itself, so views beneath it get none and no click
                // sound plays, while the window stays touchable.
                view.isSoundEffectsEnabled = false
                view.setOnClickListener { }
            }
            else
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // This is set in both blocking modes, so hiding progress2 while this overlay is up
            // leaves FLAG_NOT_TOUCHABLE in place.
            windowNotTouch1 = true
        }
        (findViewById<ProgressBar>(R.id.horizontal_progress)).visibility = View.INVISIBLE
        view.invalidate()
    } else {
        if(view == null) return
        (view.parent as ViewGroup).removeView(view)
        // For example, with progress2 shown and windowNotTouch2 true, the flag stays set until
        // progress2 is hidden.
        if(!windowNotTouch2 || findViewById<View>(R.id.progress2) == null) window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        windowNotTouch1 = false
    }
}

fun Activity.value(value: Int) {
    // Does nothing while the overlay is not shown.
    if(findViewById<View>(R.id.progress) == null) return
    findViewById<ProgressBar>(R.id.horizontal_progress).apply {
        visibility = View.VISIBLE
        progress = value
    }
}

/**
 * A later hide of either overlay may clear a flag set here.
 */
fun Activity.DisableEvent(disable: Boolean) {
    if(disable)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    else
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/**
 * Mirrors progress for the progress2 overlay, its own bar and windowNotTouch2.
 */
fun Activity.progress2(show: Boolean, ignoreTouch : Boolean = true, disableClickListener: Boolean = false) {
    var view = findViewById<View>(R.id.progress2)
    if(show) {
        if(view != null) return
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.progress2, null)
        addContentView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        if(ignoreTouch) {
            if(disableClickListener) {
                view.isSoundEffectsEnabled = false
                view.setOnClickListener { }
            }
            else
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            windowNotTouch2 = true
        }
        (findViewById<ProgressBar>(R.id.horizontal_progress2)).visibility = View.INVISIBLE
        view.invalidate()
    } else {
        if(view == null) return
        (view.parent as ViewGroup).removeView(view)
        if(!windowNotTouch1 || findViewById<View>(R.id.progress) == null) window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        windowNotTouch2 = false
    }
}
