/*
 * Kinds of drawing operation; each drawer sets its own, and LineDrawer uses Line.
 */
package jp.co.lorletia.android.tepra2.drawer

/*オペレーションコード*/
enum class OperationCode {
    None,
    String,
    Image,
    QRCode,
    Barcode,
    Frame,
    Line,
    Table,
    Composite,
    OuterFrame,
    Settings,
    TableData
}
