/*
 * Mutable data holder for a label header: category, content, date, tape widths, image and barcode
 * positions, a list of IsaacContent pages and two flags.
 */
package jp.co.lorletia.android.tepra2.common

import java.util.Date

data class IsaacHeader (
        var category: String? = null,
        var content: String? = null,
        var date: Date? = null,
        var isSingleLayout: Boolean = false,
        var tapeWidth: Int? = null,
        var requestTapeWidth: Int? = null,
        var imagePosition: Int = 0,
        var barcodePosition: Int = 0,
        var pages: List<IsaacContent>? = null,
        var needExtract: Boolean = false,
        var roundFrameSpecialSupport: Boolean = false
)
