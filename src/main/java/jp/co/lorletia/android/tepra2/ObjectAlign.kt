/*
 * Maps alignment choices to stored integers. fromInt throws NoSuchElementException for any number
 * outside 0 to 5.
 */
package jp.co.lorletia.android.tepra2

/**
 * オブジェクトの位置合わせ
 */
enum class ObjectAlign(val rawValue: Int) {
    Left(0),
    HCenter(1),
    Right(2),
    Top(3),
    VCenter(4),
    Bottom(5);

    companion object {
        fun fromInt(value: Int) = values().first { it.rawValue == value }
    }
}
