/*
 * Immutable value holding a font name, two Boolean flags and a count.
 */
package jp.co.lorletia.android.tepra2.common

data class FontFamilyInfo(
        val fontName: String,
        val hasFamily: Boolean,
        val hasParent: Boolean,
        val count: Int
)
