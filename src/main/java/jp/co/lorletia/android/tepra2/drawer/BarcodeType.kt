/*
 * Barcode kinds, each tagged with the integer saved as barcodeType in drawer JSON.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class BarcodeType (val rawValue: Int) {
    Code39(0),
    Code128(1),
    Jan13(2),
    Unknown(3);
    companion object {
        fun fromInt(value: Int) = values().first{ it.rawValue == value }
    }
}
