/*
 * Sends text to the Google Translate v2 REST endpoint through the shared TranslateClient. Creating
 * an instance decrypts a key into TranslateClient. The list form runs one blocking request per
 * target language on a background job and hands back the collected results. The companion holds
 * two orderings of the same language choices, picked by `language`.
 */
package jp.co.lorletia.android.tepra2.common

import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.decrypt
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.rest.RESTAPIClient
import org.json.JSONObject

class TranslateManager {
    /**
     * Only the exact value "ja" selects the first language ordering; any other value selects the
     * second.
     */
    var language: String = "ja"
    var key: String = ""

    /**
     * The first 16 characters of uuidImage and uuidData are passed to decrypt, and the result
     * replaces the shared TranslateClient key, so each new instance overwrites it; substring
     * throws if either string is shorter than 16.
     */
    init {
        val ii = uuidData.substring(0, 16)
        val kk = uuidImage.substring(0, 16)
        val result = baseData.decrypt(kk, ii)
        TranslateClient.key = result
    }

    /**
     * Targets are translated one after another inside a single background job, and the completion
     * receives the successful texts in target order together with the result of the last request.
     */
    fun translate(source: String, targets: List<String>, query: String,
                  completion: (List<String>, RESTAPIClient.SendResult) -> Unit) {

        var resultString = mutableListOf<String>()
        // Stays NotFound only when `targets` is empty, because each loop pass overwrites it.
        var res = RESTAPIClient.SendResult.NotFound

        Async.exec({
                       for (target in targets) {
                           val (text, result) = translate(source, target, query)
                           res = result
                           if (result == RESTAPIClient.SendResult.Success && text != null) {
                               // Failed targets are skipped rather than filled with a placeholder,
                               // so for targets [en, fr] with fr failing the list holds one text
                               // and the reported result is the fr failure.
                               resultString.add(text)
                           }
                       }
                   }, {
                       completion(resultString, res)
                   })
    }

    /**
     * Performs one blocking GET and returns the first translation with the request result; the
     * text is null whenever the response lacks the expected shape.
     */
    fun translate(source: String, target: String, query: String):
            Pair<String?, RESTAPIClient.SendResult> {
        val parameters = mapOf(
            "key" to TranslateClient.key,
            "target" to target,
            "source" to source,
            "q" to query,
            "format" to "text")
        val response = TranslateClient.sendJsonRequest(RESTAPIClient.HttpMethod.Get,
                                                       "language/translate/v2/", parameters)
        val res = response.objectValue
        val result = response.result
        // With no JSON object in the response there is nothing to parse, but the transport result
        // is still passed back.
        if (res == null) return Pair(null, result)

        val value = res.optJSONObject("data")?.optJSONArray("translations")
        if (value == null || value.length() < 1) return Pair(null, result)
        // Only the first entry of data.translations is read, since a single query string is sent.
        val item = value[0] as? JSONObject
        if (item == null) return Pair(null, result)

        // optString yields an empty string rather than null when translatedText is missing.
        return Pair(item.optString("translatedText"), result)
    }

    /**
     * Both lists hold the same 17 language codes paired with display string resources, differing
     * only in order.
     */
    companion object {
        private val languageKeysJP = listOf(
            LanguageInfo("it", R.string.Italian),
            LanguageInfo("id", R.string.Indonesian),
            LanguageInfo("es", R.string.Spanish),
            LanguageInfo("th", R.string.Thai),
            LanguageInfo("de", R.string.German),
            LanguageInfo("tr", R.string.Turkish),
            LanguageInfo("hi", R.string.Hindi),
            LanguageInfo("fr", R.string.French),
            LanguageInfo("vi", R.string.Vietnamese),
            LanguageInfo("pt", R.string.Portuguese),
            LanguageInfo("ms", R.string.Malay),
            LanguageInfo("ru", R.string.Russian),
            LanguageInfo("en", R.string.English),
            LanguageInfo("ko", R.string.Korean),
            LanguageInfo("zh-CN", R.string.Chinese_simplified),
            LanguageInfo("zh-TW", R.string.Chinese_traditional),
            LanguageInfo("ja", R.string.Japanese),
        )
        private val languageKeysEN = listOf(
            LanguageInfo("zh-CN", R.string.Chinese_simplified),
            LanguageInfo("zh-TW", R.string.Chinese_traditional),
            LanguageInfo("en", R.string.English),
            LanguageInfo("fr", R.string.French),
            LanguageInfo("de", R.string.German),
            LanguageInfo("hi", R.string.Hindi),
            LanguageInfo("id", R.string.Indonesian),
            LanguageInfo("it", R.string.Italian),
            LanguageInfo("ja", R.string.Japanese),
            LanguageInfo("ko", R.string.Korean),
            LanguageInfo("ms", R.string.Malay),
            LanguageInfo("pt", R.string.Portuguese),
            LanguageInfo("ru", R.string.Russian),
            LanguageInfo("es", R.string.Spanish),
            LanguageInfo("th", R.string.Thai),
            LanguageInfo("tr", R.string.Turkish),
            LanguageInfo("vi", R.string.Vietnamese),
        )
    }

    // 翻訳対象言語のリストを返す
    val languages: List<LanguageInfo>
        get() = if (language == "ja") languageKeysJP else languageKeysEN
}
