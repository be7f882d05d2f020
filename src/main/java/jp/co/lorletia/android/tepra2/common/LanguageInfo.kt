/*
 * Immutable pair of a target string and an integer nameID.
 */
package jp.co.lorletia.android.tepra2.common

data class LanguageInfo (
        val target: String,
        val nameID: Int
)
