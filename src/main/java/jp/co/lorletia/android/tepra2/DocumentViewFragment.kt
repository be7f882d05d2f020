/*
 * Declares package-wide constants and shared singletons: the default zoom, object and image count
 * limits, a checkTheLimit flag fixed at false, and one font manager and two fill pattern
 * instances.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.common.FillPattern
import jp.co.lorletia.android.tepra2.common.FillPattern180
import jp.co.lorletia.android.tepra2.common.TepraFontManager

const val DefaultZoom = 3f
const val checkTheLimit = false
const val MaximumNumberOfObjects = 100
const val MaximumNumberOfImages = 30

val fontManager = TepraFontManager()
val fillPattern = FillPattern()
val fillPattern_180 = FillPattern180()

internal const val fontSettingsHeight = 274
