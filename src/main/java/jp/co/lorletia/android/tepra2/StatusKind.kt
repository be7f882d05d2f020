/*
 * Enumerates five status kinds, pairing Print and TapeFeed each with a preceding Before state.
 */
package jp.co.lorletia.android.tepra2

enum class StatusKind{
    Normal,
    BeforePrint,
    Print,
    BeforeTapeFeed,
    TapeFeed,
}
