/*
 * Mutable border settings; defaults are no border, a standard solid line, max width 0 and width
 * 0.7.
 */
package jp.co.lorletia.android.tepra2.drawer

data class BorderInfo(
    var borderType: BorderType = BorderType.None,
    var lineThickness: LineThickness = LineThickness.Standard,
    var lineStyle: LineStyle = LineStyle.Solid,
    var lineMaxWidth: Float = 0f,
    var lineWidthValue: Float = 0.7f
)
