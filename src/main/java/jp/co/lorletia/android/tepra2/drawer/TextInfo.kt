/*
 * Plain value holder for a text object's content and styling: text, font name and size,
 * alignments, line breaking, colour, fill mode, face and bold and italic flags.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Color

data class TextInfo(
    var text: String = "",
    var fontName: String = "",
    var fontSize: Float = 10f,
    var alignment: NSTextAlignment = NSTextAlignment.Left,
    var verticalAlignment: VerticalAlignment = VerticalAlignment.Center,
    var lineBreakMode: NSLineBreakMode = NSLineBreakMode.ByClipping,
    var color: Int = Color.BLACK,
    var fillMode: FillMode = FillMode.None,
    var fontFace: FontFace = FontFace.SansSerif,
    var isBold: Boolean = false,
    var isItalic: Boolean = false
)
