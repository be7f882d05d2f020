/*
 * Holds per-tape drawing settings: direction flag, tape frame rectangle, foreground and background
 * colours, and display density.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Color
import android.graphics.RectF

data class TapeInfo(
    var verticalDirection: Boolean = false,
    var tapeFrame: RectF = RectF(),
    var foregroundColor: Int = Color.BLACK,
    var backgroundColor: Int = Color.WHITE,
    var displayDensity: Float = 3f
)
