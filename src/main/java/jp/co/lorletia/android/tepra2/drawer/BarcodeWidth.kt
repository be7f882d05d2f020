/*
 * Maps stored integer codes to barcode widths; fromInt throws NoSuchElementException for an
 * unknown code.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class BarcodeWidth(val rawValue: Int) {
    Small(0),
    Standard(1),
    Large(2);

    companion object {
        fun fromInt(rawValue: Int): BarcodeWidth {
            return values().first { it.rawValue == rawValue }
        }
    }
}
