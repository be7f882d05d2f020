/*
 * Maps codes 0 and 1 to frame corner shapes; fromInt throws on any other code.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class FrameCorner(val rawValue: Int) {
    Rect(0),
    RoundRect(1);

    companion object {
        fun fromInt(rawValue: Int): FrameCorner {
            return FrameCorner.values().first { it.rawValue == rawValue }
        }
    }

}
