package jp.co.lorletia.android.tepra2.common

import java.util.ArrayList

internal class PrefFileInfoList {
    /**
     * Starts empty. The type is a read-only List, so replace the contents by assigning a new list.
     */
    var infos: List<PrefFileInfo> = ArrayList()
}
