/*
 * Immutable triple of left, center and right strings, compared by value.
 */
package jp.co.lorletia.android.tepra2.common

data class FrameInfo(val left: String,
                     val center: String,
                     val right: String)
