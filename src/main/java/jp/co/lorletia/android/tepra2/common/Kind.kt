/*
 * Six kinds: base, frame, string, image, QR code and barcode.
 */
package jp.co.lorletia.android.tepra2.common

enum class Kind {
    Base,
    Frame,
    String,
    Image,
    Qrcode,
    Barcode;
}
