/*
 * Maps stored codes 0 to 5 to border shapes; fromInt throws NoSuchElementException on any
 * unmatched code.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class BorderType(val rawValue: Int) {
    None(0),
    Square(1),
    Round(2),
    TopBottom(3),
    Top(4),
    Bottom(5);

    companion object {
        fun fromInt(rawValue: Int): BorderType {
            return values().first { it.rawValue == rawValue }
        }
    }
}
