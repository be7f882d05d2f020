/*
 * Holds a mutable list of PrefFileDir entries, empty at construction.
 */
package jp.co.lorletia.android.tepra2.common

class PrefFileDirList {

    var dirs = mutableListOf<PrefFileDir>()

}
