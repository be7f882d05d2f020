/*
 * Chooses which glyphs a drawing pass draws; fromInt maps a stored integer back and throws
 * NoSuchElementException when none matches.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class TextDrawMode(val rawValue: Int) {
    All(0),
    Text(1),
    Emoji(2),
    None(3);

    companion object {
        fun fromInt(value: Int): TextDrawMode {
            return TextDrawMode.values().first {
                it.rawValue == value
            }
        }
    }
}
