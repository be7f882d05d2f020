/*
 * Lists eight anchor positions plus None, each with an integer code; fromInt throws
 * NoSuchElementException if no code matches.
 */
package jp.co.lorletia.android.tepra2

enum class AnchorPoint(val rawValue: Int) {
    topLeft(0),
    topRight(1),
    bottomRight(2),
    bottomLeft(3),
    midLeft(4),
    midTop(5),
    midRight(6),
    midBottom(7),
    None(8);

    companion object {
        fun fromInt(value: Int) = AnchorPoint.values().first { it.rawValue == value }
    }
}
