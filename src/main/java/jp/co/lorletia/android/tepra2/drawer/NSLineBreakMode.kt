/*
 * Text line-break modes mapped to integer codes; fromInt throws NoSuchElementException when no
 * mode matches.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class NSLineBreakMode(val rawValue: Int) {
    ByWordWrapping(0),
    ByCharWrapping(1),
    ByClipping(2),
    ByTruncatingHead(3),
    ByTruncatingTail(4),
    ByTruncatingMiddle(5);

    companion object {
        fun fromInt(value: Int) = NSLineBreakMode.values().first { it.rawValue == value }
    }
}
