/*
 * Printer info map paired with a timestamp defaulting to creation time.
 */
package jp.co.lorletia.android.tepra2.common

internal data class RegisterPrinter(
    var info: Map<String, String> = mapOf(),
    var time: Long = System.currentTimeMillis()
)
