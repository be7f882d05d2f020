/*
 * Immutable value pairing a font name with the name shown for it.
 */
package jp.co.lorletia.android.tepra2.common

data class FontNameInfo(
        val fontName: String,
        val displayName: String
)
