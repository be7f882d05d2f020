/*
 * Pairs a content value of any type with its content ID.
 */
package jp.co.lorletia.android.tepra2.common

data class IsaacContent(var content: Any, var contentID: String)
