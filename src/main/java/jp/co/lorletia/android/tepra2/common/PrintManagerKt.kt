/*
 * A single shared PrintManager, created when PrintManagerKt first loads.
 */
@file:JvmName("PrintManagerKt")

package jp.co.lorletia.android.tepra2.common

internal val printManager = PrintManager()
