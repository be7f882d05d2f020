/*
 * Three outcomes for whether a printer matches: Same, Different or Unknown.
 */
package jp.co.lorletia.android.tepra2.common

enum class SamePrinter {
    Same,
    Different,
    Unknown
}
