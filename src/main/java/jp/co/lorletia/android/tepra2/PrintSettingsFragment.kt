package jp.co.lorletia.android.tepra2

/**
 * Fixed section heights for the print settings detail area.
 */
const val srr7900ContentsHeight = 347
const val priorityHeight = 58
const val halfCutContentsHeight = 173
const val longTapeHeight = 102
const val detailsTotalHeight = 771
