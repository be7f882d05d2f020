/*
 * Optional template metadata: a name, a default language and two keyword lists.
 */
package jp.co.lorletia.android.tepra2.common

data class IsaacAttribute(
    var templateName: String? = null,
    var defaultLanguage: String? = null,
    var keyword_j: List<String>? = null,
    var keyword_e: List<String>? = null
)
