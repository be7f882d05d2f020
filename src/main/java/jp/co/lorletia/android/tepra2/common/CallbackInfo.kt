/*
 * Pairs a callback that accepts any value with its associated target object.
 */
package jp.co.lorletia.android.tepra2.common

data class CallbackInfo(val callback: (Any) -> Unit, val target: Any)
