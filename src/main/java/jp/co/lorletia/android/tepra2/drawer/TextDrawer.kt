package jp.co.lorletia.android.tepra2.drawer

/**
 * Font size limits. These constants do not clamp values by themselves; callers must apply them.
 */
const val MinimumFontSize = 0.1f
const val MaximumFontSize = 240f

/** Top Margin Ratio to Height */
const val topMarginRatio = 0f
/** Left Margin Ratio to Height */
const val leftMarginRatio = 0.1f
/** Minimum Left Margin PX */
const val minLeftMargin = 4f
/** Minimum Top Margin PX */
const val minTopMargin = 0f
/** Text Height : Font Size */
const val fontHeightRatio = 1f
/** Text Height Adjust Ratio */
const val heightAdjust = 1.2f

/**
 * Compile-time constant, so any branch on it is fixed at build time.
 */
const val TextCharWrappingMode = false
