/*
 * Immutable record for one sign category, holding its current and legacy image names and resource
 * IDs.
 */
package jp.co.lorletia.android.tepra2.common

data class SignInfo(
    val subPath: String,
    val category: String,
    val title: String,
    val icon: String,
    val titleID: Int,
    val iconID: Int,
    val paths: MutableList<String>,
    val legacyTitle: String,
    val legacyPaths: MutableList<String>,
    val legacySubPath: String
)
