/*
 * Line styles with the integer codes they are stored as; fromInt throws NoSuchElementException for
 * an unknown code.
 */
package jp.co.lorletia.android.tepra2.drawer

/**
 * Line style
 */

enum class LineStyle(val rawValue: Int) {
    None(0),
    Solid(1),
    DottedA(2),
    DottedB(3),
    DottedC(4);

    companion object {
        fun fromInt(value: Int) = LineStyle.values().first { it.rawValue == value }
    }
}
