/*
 * Names the kinds of object that can be selected; the constants carry no data.
 */
package jp.co.lorletia.android.tepra2

enum class SelectObject {
    Sign,
    Frame,
    Picture,
    SerialText,
    Barcode,
    Contacts,
    Frame2,
    Line,
    Table,
    Pour
}
