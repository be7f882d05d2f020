/*
 * Gives text drawing a font's name, its Android Typeface and its generic face.
 */
package jp.co.lorletia.android.tepra2.font

import android.graphics.Typeface

/**
 * A font that text can be drawn with: its name, its typeface and its generic face ("sans-serif",
 * "serif" or empty).
 */
interface Font {
    val name: String
    val typeface: Typeface
    val face: String
}
