/*
 * Maps stored codes 0 to 2 to fill modes; fromInt throws when no constant has the code.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class FillMode(val rawValue: Int) {
    None(0),
    Reverse(1),
    Pattern(2);

    companion object {
        fun fromInt(rawValue: Int): FillMode {
            return values().first { it.rawValue == rawValue }
        }
    }
}
