/*
 * Mutable pour settings; defaults are column 0, Text attribute, both flags false.
 */
package jp.co.lorletia.android.tepra2

data class AddPourInfo(
        var addColumn: Int = 0,
        var attribute: PourAttribute = PourAttribute.Text,
        var hasText: Boolean = false,
        var checkDigit: Boolean = false
)
