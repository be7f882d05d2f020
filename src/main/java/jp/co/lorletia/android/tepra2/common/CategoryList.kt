/*
 * Holds two Int IDs as a value type, one for a title and one for an icon.
 */
package jp.co.lorletia.android.tepra2.common

data class CategoryList (
        val titleID: Int,
        val iconID: Int
)
