/*
 * Application name sent with each print log event's application parameter.
 */
@file:JvmName("PrintLogManagerKt")

package jp.co.lorletia.android.tepra2.common

internal const val AppName = "TEPRA LINK2(Android)"
