/*
 * Holds the constant that TranslateManager's initializer passes to decrypt.
 */
@file:JvmName("TranslateManagerKt")

package jp.co.lorletia.android.tepra2.common

const val baseData =
    "13Fjsmos5FBXTi/J5XWOvlK6/GZ1QWsE84urwRyRZl2FFQwJLD8/y/EPN0f5ZRYx"
