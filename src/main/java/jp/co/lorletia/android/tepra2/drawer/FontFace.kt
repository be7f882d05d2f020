/*
 * Maps codes 0 and 1 to font faces; fromInt throws NoSuchElementException for other codes.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class FontFace(val rawValue: Int) {
    Serif(0),
    SansSerif(1);

    companion object {
        fun fromInt(rawValue: Int): FontFace {
            return values().first { it.rawValue == rawValue }
        }
    }

}
