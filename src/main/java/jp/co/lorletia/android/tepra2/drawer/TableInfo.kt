/*
 * Line styles and widths for a table's outer frame and its horizontal and vertical rules, plus the
 * corner shape and an orientation flag.
 */
package jp.co.lorletia.android.tepra2.drawer

data class TableInfo(
    var frameLineStyle: LineStyle = LineStyle.Solid,
    var frameLineWidth: Float = 0.70866144f,
    var horizontalLineStyle: LineStyle = LineStyle.Solid,
    var horizontalLineWidth: Float = 0.70866144f,
    var verticalLineStyle: LineStyle = LineStyle.Solid,
    var verticalLineWidth: Float = 0.70866144f,
    var angle: FrameCorner = FrameCorner.Rect,
    var isVertical: Boolean = false
)
