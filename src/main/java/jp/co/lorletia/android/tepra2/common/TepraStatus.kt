/*
 * Holds a device status snapshot as mutable fields that default to zero, false, empty maps or
 * null, plus a helper that formats the tape width for display.
 */
package jp.co.lorletia.android.tepra2.common

data class TepraStatus(
    var isValid: Boolean = false,
    var tapeWidthMM: Int = 0,      // テプラのテープ幅[mm](--の場合は0)
    var tepraTapeWidth: Int = 0,
    var statusError: Int = 0,
    var tapeKind: Int = 0,
    var tapeOption: Map<String, Int> = emptyMap(),
    var battery: Int = 0,
    var printStatus: Int? = null,
    var isTapeWinder: Boolean = false,
    var isBigroll: Boolean = false,
    var bigrollLength: Int = 0,
    var bigrollUsage: Int = 0,
    var operationStatus: Int? = null,
    var isMagnet: Boolean = false,
    var statusData: Map<String, Int> = emptyMap(),
) {
    // テープ幅の表示に使うやつ
    fun tapeWidthMMDisplay(): String {
        // Zero stands for an unknown width, so 12 gives "12mm" while 0 gives "--mm".
        return if (tapeWidthMM != 0) {
            "${tapeWidthMM}mm"
        } else {
            "--mm"
        }
    }
}
