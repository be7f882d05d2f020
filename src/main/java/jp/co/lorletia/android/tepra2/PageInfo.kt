/*
 * Holds mutable per-kind tallies of a page's contents plus a font-name list, each defaulting to
 * zero or empty.
 */
package jp.co.lorletia.android.tepra2

/**
 * Nothing links numberOfFont to fontList's size, so callers must update both together.
 */
data class PageInfo(
    var numberOfObject: Int = 0,
    var numberOfText: Int = 0,
    var numberOfImage: Int = 0,
    var numberOfSign: Int = 0,
    var numberOfQRCode: Int = 0,
    var numberOfCode39: Int = 0,
    var numberOfCode128: Int = 0,
    var numberOfJan13: Int = 0,
    var numberOfOuterFrame: Int = 0,
    var numberOfFrame: Int = 0,
    var numberOfTable: Int = 0,
    var numberOfSerialText: Int = 0,
    var numberOfComposite: Int = 0,
    var numberOfLines: Int = 0,
    var numberOfPour: Int = 0,
    var numberOfFont: Int = 0,
    var fontList: List<String?> = ArrayList<String?>(),
)
