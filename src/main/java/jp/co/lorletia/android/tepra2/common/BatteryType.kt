/*
 * Battery kinds, with Unknown for anything that is not recognised.
 */
package jp.co.lorletia.android.tepra2.common

enum class BatteryType {
    Alkaline,
    NickelHydrogen,
    Unknown;
}
