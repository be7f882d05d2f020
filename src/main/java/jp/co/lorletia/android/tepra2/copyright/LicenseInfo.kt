package jp.co.lorletia.android.tepra2.copyright

/**
 * ライセンス情報のフォーマット
 *
 * @property titleID 項目パターン
 * @property detailName Formatted text
 */
data class LicenseInfo(val titleID : Int, val detailName: String)
