/*
 * Pairs a file name with a Date, both reassignable.
 */
package jp.co.lorletia.android.tepra2.common

import java.util.Date

data class TepraFileInfo(var name: String, var date: Date)
