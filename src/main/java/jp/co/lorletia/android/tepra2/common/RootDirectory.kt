/*
 * Storage roots with integer codes; fromInt throws NoSuchElementException for any code outside 0
 * to 3.
 */
package jp.co.lorletia.android.tepra2.common

enum class RootDirectory(val rawValue: Int) {
    Document(0),
    History(1),
    Catalog(2),
    Download(3);

    companion object {
        fun fromInt(value: Int): RootDirectory {
            return values().first { it.rawValue == value }
        }
    }
}
