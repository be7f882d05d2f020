/*
 * Declares an empty class with no members or behavior.
 */
package jp.co.lorletia.android.tepra2.common

class UndoManagerKt
