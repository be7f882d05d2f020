/*
 * Groups a string id with left, center and right bitmaps.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Bitmap

data class FrameImage(val id: String,
                      val left: Bitmap,
                      val center: Bitmap,
                      val right: Bitmap) {
}
