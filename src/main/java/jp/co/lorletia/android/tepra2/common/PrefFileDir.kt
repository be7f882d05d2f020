/*
 * Pairs a directory name and optional title with its PrefFileInfoList.
 */
package jp.co.lorletia.android.tepra2.common

class PrefFileDir(
    var name: String,
    var title: String = "",
    infoList: PrefFileInfoList
) {
    var infoList: PrefFileInfoList = infoList
}
