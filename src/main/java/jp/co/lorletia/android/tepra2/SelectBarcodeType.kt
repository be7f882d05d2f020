/*
 * Barcode kinds, each with a fixed integer code that fromInt maps back to its constant.
 */
package jp.co.lorletia.android.tepra2

enum class SelectBarcodeType(val rawValue: Int) {
    QrCode(0),
    Code39(1),
    Code128(2),
    Jan13(3);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the code, for example 4.
         */
        fun fromInt(value: Int): SelectBarcodeType = values().first { it.rawValue == value }
    }
}
