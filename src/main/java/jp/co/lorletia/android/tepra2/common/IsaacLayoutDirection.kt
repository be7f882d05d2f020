/*
 * Two-value enum giving horizontal or vertical layout direction.
 */
package jp.co.lorletia.android.tepra2.common

enum class IsaacLayoutDirection {
    Horizontal,
    Vertical
    ;
}
