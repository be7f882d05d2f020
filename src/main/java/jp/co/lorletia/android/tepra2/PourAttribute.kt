/*
 * Maps stored integer codes to pour content kinds; fromInt throws NoSuchElementException for
 * unknown codes.
 */
package jp.co.lorletia.android.tepra2

enum class PourAttribute(val rawValue: Int) {
    Text(0),
    Qrcode(1),
    Code39(2),
    Code128(3),
    Jan13(4),
    ;

    companion object {
        fun fromInt(value: Int) = values().first { it.rawValue == value }
    }
}
