package jp.co.lorletia.android.tepra2.view

/**
 * Shared top-level constant; every reader of areaValue changes with it.
 */
const val areaValue = 6f
