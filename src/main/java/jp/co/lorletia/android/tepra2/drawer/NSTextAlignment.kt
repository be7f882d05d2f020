/*
 * Left, centre and right text alignment with codes 0 to 2; any other code makes fromInt throw.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class NSTextAlignment(val rawValue: Int) {
    Left(0), Center(1), Right(2);

    companion object {
        fun fromInt(value: Int) = NSTextAlignment.values().first { it.rawValue == value }
    }
}
