/*
 * Holds string constants that name header and content fields, plus the format version strings from
 * 1.0 to 2.3 and which of them is current.
 */
package jp.co.lorletia.android.tepra2.common

object IsaacHeaderKey {
    const val Version = "Version"

    const val Category = "Category"
    const val Content = "Content"
    const val Date = "Date"

    const val ImagePosition = "ImagePosition"
    const val BarcodePosition = "BarcodePosition"

    const val AutoLength = "AutoLength"
    const val LayoutKind = "LayoutKind"
    const val TapeWidth = "TapeWidth"
    const val TapeLength = "TapeLength"

    const val TextString = "TextString"
    const val HandwritingData = "HandwritingData"
    const val FontName = "FontName"
    const val FontSize = "FontSize"
    const val BlankLeft = "BlankLeft"
    const val Justify = "Justify"
    const val FrameImageData = "FrameImageData"
    /**
     * The stored value spells "QRcode" with a lowercase c, so it differs from the constant name.
     */
    const val QRCodeString = "QRcodeString"
    const val QRCodePosition = "QRcodePosition"
    const val Image = "Image"

    const val HaveImage = "HaveImage"
    /**
     * The value contains a space, unlike the constant name.
     */
    const val BinarizeMode = "Binarize Mode"
    const val Threshold = "Threshold"

    /**
     * These four values use spaces and an IS prefix.
     */
    const val IsQRCodeString = "IS QR Code String"
    const val IsQRPosition = "IS QR Position"
    const val IsAlbumImage = "IS Album Image"
    const val ISDate = "IS Date"

    const val Version10 = "1.0"
    const val Version20 = "2.0"
    const val Version21 = "2.1"
    const val Version22 = "2.2"
    const val Version23 = "2.3"

    /**
     * Aliases Version23, so it equals "2.3".
     */
    const val CurrentVersion = Version23
}
