package jp.co.lorletia.android.tepra2.drawer

/**
 * Serial number settings
 * @property initialValue 開始値 First value
 * @property numberOfRepeat 繰り返し数 Labels that share each value
 * @property numberOfDigits 桁数 Minimum digits of the integer part
 * @property incremental 増分 Step between values
 * @property zeroPadding ゼロ埋め Pads with "0" instead of spaces
 * @property textKanji 全角 Full-width characters
 */
data class SerialTextInfo(
    var initialValue: Double = 1.0,
    var numberOfRepeat: Int = 1,
    var numberOfDigits: Int = 1,
    var incremental: Double = 1.0,
    var zeroPadding: Boolean = false,
    var textKanji: Boolean = false
)
