/*
 * Holds the string and drawable resource ids for one selectable mode row.
 */
package jp.co.lorletia.android.tepra2

data class ModeInfo(var title: Int, var description: Int, var imageId: Int)
