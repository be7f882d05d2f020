/*
 * Units in which a size may be given: percent, millimetres or inches.
 */
package jp.co.lorletia.android.tepra2.common

// サイズ指定モード
enum class SizeMode {
    Percent,
    Mm,
    Inch;
}
