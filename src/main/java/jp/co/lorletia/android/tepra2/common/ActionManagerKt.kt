/*
 * Holds one shared ActionManager instance as a top-level property.
 */
@file:JvmName("ActionManagerKt")

package jp.co.lorletia.android.tepra2.common

val actionManager = ActionManager()
