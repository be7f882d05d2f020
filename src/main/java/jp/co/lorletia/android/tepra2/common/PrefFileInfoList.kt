package jp.co.lorletia.android.tepra2.common

import java.util.ArrayList

class PrefFileInfoList {
    /**
     * Starts empty; edited in place or replaced.
     */
    var infos: MutableList<PrefFileInfo> = ArrayList()
}
