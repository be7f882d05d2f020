/*
 * Maps the three vertical text alignments to stored ints, which fromInt reads back.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class VerticalAlignment(val rawValue: Int) {
    Top(0), Center(1), Bottom(2);

    companion object {
        /**
         * Values other than 0, 1 or 2 throw NoSuchElementException.
         */
        fun fromInt(value: Int) = VerticalAlignment.values().first { it.rawValue == value }
    }
}
