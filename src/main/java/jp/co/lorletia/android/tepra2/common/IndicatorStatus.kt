/*
 * Three states an indicator can show: idle, in use, or error.
 */
package jp.co.lorletia.android.tepra2.common

enum class IndicatorStatus {
    Idle,
    Using,
    Error
}
