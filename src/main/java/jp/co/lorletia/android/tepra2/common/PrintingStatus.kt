/*
 * Lists print job stages in declared order, from Idle to Complete.
 */
package jp.co.lorletia.android.tepra2.common

enum class PrintingStatus {
    Idle,
    Prepare,
    Processing,
    Wait,
    Print,
    Complete
}
