/*
 * Barcode ratio choices; makeCode maps each one to the SDK ratio with the matching name.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class BarcodeRatio{
    RatioSmall,
    RatioMedium,
    RatioLarge
}
