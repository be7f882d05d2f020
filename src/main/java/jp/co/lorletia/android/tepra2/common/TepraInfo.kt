/*
 * Mutable record of one printer's details, with defaults so an instance can start empty and be
 * filled field by field.
 */
package jp.co.lorletia.android.tepra2.common

data class TepraInfo (
    var isValid: Boolean = false,
    var name: String = "",
    var model: String = "",
    var product: String = "",
    var ifType: String = "",
    var resolution: Int = 0,
    var printableSize: Int = 0,
    var supportHalfCut: Boolean = true,
    var supportPrintSpeed: Boolean = true,

    var serial: String = "",
    var uniqueName: String = "",
    var fetchErrorCount: Int = 0
)
