/*
 * Mutable catalog entry whose defaults describe a preset, downloaded item with empty text fields.
 */
package jp.co.lorletia.android.tepra2.common

data class CatalogInfo (var name: String = "",
                        var title: String = "",
                        var folder: String = "",
                        var iconID: Int = 0,
                        var isPreset: Boolean = true,
                        var downloaded: Boolean = true
)
