package jp.co.lorletia.android.tepra2.rest

import java.io.File

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

lateinit var sharedBaseDirectory: File

var sharedSendResult: RESTAPIClient.SendResult = RESTAPIClient.SendResult.Success

/**
 * Returns null both for null text and for text that is not a valid JSON object.
 */
private fun parseJSONObjectText(text: String?): JSONObject? = text?.let {
    try {
        JSONObject(it)
    } catch (e: JSONException) {
        null
    }
}

private fun parseJSONArrayText(text: String?): JSONArray? = try {
    JSONArray(text)
} catch (e: JSONException) {
    null
}
