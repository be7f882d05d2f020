/*
 * The four rotation directions with stored codes 0 to 3; fromInt throws for any other code.
 */
package jp.co.lorletia.android.tepra2.drawer

/**
 * Object Rotate
 * 回転指定（上、下、左、右）
 */
enum class ObjectRotate(val rawValue: Int) {
    Up(0),
    Down(1),
    Left(2),
    Right(3);

    companion object {
        fun fromInt(value: Int) = ObjectRotate.values().first { it.rawValue == value }
    }
}
