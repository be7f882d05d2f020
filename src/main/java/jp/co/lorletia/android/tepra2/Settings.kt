package jp.co.lorletia.android.tepra2

import android.graphics.Color

/**
 * Tape setting data class
 * @property tapeWidth　テープ幅 Tapae width
 * @property tapeVertical　テープ方向 Tape vertical flag
 * @property autoLength　自動長さフラグ  Auto tape length flag
 * @property fixedLength　固定長さ  Fixed length
 * @property margin　テープ余白  Tape margin
 * @property foregroundColor　前景色  Tape foreground color
 * @property backgroundColor　背景色  Tape backgroud color
 * @property multiplePage 連続ページ Continuous flag
 * @property foregroundColorName 前景色名称  Foreground color name
 * @property printableArea 印字やする絶対長  Length of printable area
 * @property backgroundColorName 背景色名称  Backgroud color name
 * @property pourMode 流し継ぎ印刷
 */
data class Settings(
    var tapeWidth: Int = 12,
    var tapeVertical: Boolean = false,
    var autoLength: Boolean = true,
    var fixedLength: Float = 283.46457f,
    var margin: Float = 8.503937f,
    var foregroundColor: Int = Color.BLACK,
    var backgroundColor: Int = Color.WHITE,
    var multiplePage: Boolean = false,
    var foregroundColorName: String = "Black",
    var backgroundColorName: String = "White",
    var printableArea: Float = 0f,
    var pourMode: Boolean = false
)
