/*
 * Three line thicknesses keyed by stored integer; fromInt throws NoSuchElementException for codes
 * outside 0 to 2.
 */
package jp.co.lorletia.android.tepra2.drawer

/**
 * Line thickness
 */
enum class LineThickness(val rawValue: Int) {
    Bbold(0),//太い
    Standard(1),//標準
    Thin(2);//細い

    companion object {
        fun fromInt(value: Int) = LineThickness.values().first { it.rawValue == value }
    }
}
