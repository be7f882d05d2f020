/*
 * Holds a font name, family and parent flags, and a mutable visibility flag and count.
 */
package jp.co.lorletia.android.tepra2

data class DisplayList(
    val fontName: String,
    val hasFamily: Boolean,
    val hasParent: Boolean,
    var show: Boolean,
    var count: Int,
)
