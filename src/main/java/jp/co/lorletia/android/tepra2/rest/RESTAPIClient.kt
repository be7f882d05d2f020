/*
 * Calls a REST service under baseUrl through HttpURLConnection, sending JSON bodies, multipart
 * uploads or plain GETs. Each public method builds a body stream and passes it to sendRequest.
 * sendRequest assembles the URL, applies commonHeaderFields, streams the body and maps the status
 * to a SendResult. It then copies the response or error body into an output stream. JSON callers
 * decode that text as UTF-8 and let jsonResponse fill every shape it matches.
 */
package jp.co.lorletia.android.tepra2.rest

import android.net.Uri
import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.SequenceInputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Must be assigned before its first read, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var sharedBaseDirectory: File

/**
 * Holds the outcome of the latest sendRequest that reached a status or an I/O failure. The early
 * returns for a bad URL or a non-HTTP connection leave it untouched.
 */
var sharedSendResult: RESTAPIClient.SendResult = RESTAPIClient.SendResult.Success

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

open class RESTAPIClient constructor (var baseUrl: String) {

	enum class HttpMethod(val rawValue: String) {
		Get("GET"),
		Post("POST"),
		Put("PUT"),
		Delete("DELETE")
	}

	enum class SendResult {
		Success,
		AuthorizationError,
		NotFound,
		UnknownError,
		InvalidArgument
	}

	data class ResponseInfo constructor(
		val result : SendResult,
		val response : InputStream? = null
	)

	/**
	 * More than one field can be set at once: a body of 42 gives intValue 42 and also stringValue
	 * 42 as text.
	 */
	data class JsonResponse constructor(
		val result : SendResult,
		val objectValue : JSONObject?,
		val arrayValue : JSONArray?,
		val booleanValue : Boolean?,
		val intValue : Int?,
		val stringValue : String?
	)

	/**
	 * Applied to every request before Content-Type, so a Content-Type entry here is replaced
	 * whenever a content type is passed.
	 */
	internal val commonHeaderFields = mutableMapOf<String, String>()

	fun sendJsonRequest(
		method: HttpMethod,
		path: String,
		query: Map<String, String> = emptyMap(),
		json: JSONObject? = null): JsonResponse {

		var bodyStream: InputStream? = null

		val bodyJsonString = json?.toString()
		/**
		 * Kotlin encodes this as UTF-8, and its byte count becomes the fixed Content-Length. With
		 * no json there is neither a body nor a length.
		 */
		val bodyBytes = bodyJsonString?.toByteArray()
		if (bodyBytes != null) {
			bodyStream = ByteArrayInputStream(bodyBytes)
		}

		val outputStream = ByteArrayOutputStream()
		val result = sendRequest(
			method,
			path,
			query,
			"application/json",
			bodyStream,
			bodyBytes?.size?.toLong(),
			outputStream
		)
		val jsonString = outputStream.toString("UTF8")

		return jsonResponse(result, jsonString)
	}

	fun sendFormDataRequest(
		method: HttpMethod,
		path: String,
		query: Map<String, String> = HashMap(),
		formData: Map<String, String>? = null,
		filePath: String?,
		fileContentType: String?,
		fileName: String?
		): JsonResponse {

		// A random UUID separates the parts. It is not checked against the field or file content.
		val boundary = UUID.randomUUID().toString()

		// Text部分
		val textPartBuilder = StringBuilder()
		formData?.entries?.forEach { pair ->
			textPartBuilder.append(
				"--$boundary\r\n" +
					"Content-Disposition: form-data; name=\"${pair.key}\"\r\n" +
					"\r\n" +
					"${pair.value}\r\n"
			)
		}

		var filePartStart = textPartBuilder.toString()

		// The file part header needs both a path and a name. The content type falls back to
		// application/octet-stream.
		if ((null != filePath) && (null != fileName)) {
			val contentType = fileContentType ?: "application/octet-stream"
			filePartStart +=
				"--$boundary\r\n" +
					"Content-Disposition: form-data; name=\"file\"; filename=\"${fileName}\"\r\n" +
					"Content-Type: $contentType\r\n" +
					"Content-Transfer-Encoding: binary\r\n" +
					"\r\n"
		}


		// The body order is text parts plus file header, then file bytes, then the closing
		// delimiter. SequenceInputStream reads them one after another, so the file is streamed
		// rather than loaded. The missing length makes sendRequest use chunked mode.
		val listOfInputStream = ArrayList<InputStream>()
		val textPartBytes = filePartStart.toByteArray()
		val textPartInputStream = ByteArrayInputStream(textPartBytes)
		listOfInputStream.add(textPartInputStream)

		// File部分
		var filePartEndString = ""
		if (null != filePath) {
			// Opened before sendRequest, so a missing file throws FileNotFoundException out of
			// this method instead of producing a SendResult.
			val bomPartInputStream = FileInputStream(filePath)
			listOfInputStream.add(bomPartInputStream)


			filePartEndString += "\r\n"
		}

		// Text部分
		val boundaryEndString = "--$boundary--\r\n"
		filePartEndString += boundaryEndString
		val boundaryEndBytes = filePartEndString.toByteArray()
		val boundaryEndInputStream = ByteArrayInputStream(boundaryEndBytes)

		listOfInputStream.add(boundaryEndInputStream)

		val enumInputStream = Collections.enumeration(listOfInputStream)
		val sequenceInputStream = SequenceInputStream(enumInputStream)

		val outputStream = ByteArrayOutputStream()
		val result = sendRequest(method, path, query,
			"multipart/form-data; boundary=$boundary",
			sequenceInputStream,
			null,
			outputStream)

		val jsonString = outputStream.toString("UTF8")
		return jsonResponse(result, jsonString)
	}


	/**
	 * Picks object or array by whichever bracket appears first. For text starting with [{,
	 * arrayPos 0 beats objectPos 1, so only the array parse runs. Text that fails both parses,
	 * such as an HTML error page, ends up in stringValue.
	 */
	private fun jsonResponse(sendResult: SendResult, jsonText : String) : JsonResponse {
		val objectPos = jsonText.indexOfFirst { c -> (c == '{') }
		val arrayPos = jsonText.indexOfFirst { c -> (c == '[') }

		val isObject = (objectPos >= 0) && ((arrayPos < 0) || (objectPos < arrayPos))
		val objectValue = (if(isObject) parseJSONObjectText(jsonText) else null)
		val isArray = (arrayPos >= 0) && ((objectPos < 0) || (arrayPos < objectPos))
		val arrayValue = (if(isArray) parseJSONArrayText(jsonText) else null)

		// Only the exact texts true and false match; surrounding whitespace gives null.
		val booleanValue : Boolean?
		when(jsonText){
			"true" -> {
				booleanValue = true
			}
			"false" -> {
				booleanValue = false
			}
			else -> {
				booleanValue = null
			}
		}

		var intValue : Int? = null
		// Fails and leaves null for anything but a plain integer within Int range, for example
		// 3000000000.
		try{
			intValue = jsonText.toInt()
		}catch(e : NumberFormatException){
		}

		var stringValue : String? = null
		// Strips the outer quotes without decoding escapes, so a body of "ab" gives ab.
		if((jsonText.firstOrNull() == '"') && (jsonText.lastOrNull() == '"')){
			stringValue = jsonText.substring(1..jsonText.length - 2)
		}else{
			// Any body that parsed as neither object nor array, including an empty one, is kept
			// raw here.
			if((objectValue == null) && (arrayValue == null)){
				stringValue = jsonText
			}
		}

		return JsonResponse(sendResult, objectValue, arrayValue, booleanValue, intValue, stringValue)
	}

	/**
	 * Copies the raw response bytes into the caller's stream without closing it, and returns only
	 * the status mapping.
	 */
	fun sendGetResourceRequest(
		path: String,
		query :Map<String, String> = emptyMap(),
		outputStream : OutputStream
	) : SendResult{

		return sendRequest(
			HttpMethod.Get,
			path,
			query,
			null,
			null,
			null,
			outputStream
		)
	}

	private fun sendRequest(
		method: HttpMethod,
		path: String,
		query: Map<String, String> = emptyMap(),
		contentType: String? = null,
		bodyInputStream: InputStream? =null,
		contentLength: Long? =null,
		responseOutputStream: OutputStream
	)
		: SendResult {

		// Stays UnknownError if a FileNotFoundException arrives before the status is read.
		var result = SendResult.UnknownError

		// Serves as the chunk size for streaming uploads and as the copy buffer in both
		// directions.
		val chunkLength: Int = 128 * 1024

		// URL
		// The system property redirect.<host> points the request at a stand-in (README)
		val baseUri = Uri.parse(baseUrl).let { u -> System.getProperty("redirect." + u.host)?.let { Uri.parse(it + (u.encodedPath ?: "")) } ?: u }
		val builder = Uri.Builder()
		builder.scheme(baseUri.scheme)
		builder.encodedAuthority(baseUri.authority)
		// The path is appended with no separator added: base path /api plus items gives /apiitems,
		// while /api plus /items gives /api/items.
		builder.encodedPath(baseUri.path + path)
		query.entries.forEach { pair ->
			builder.appendQueryParameter(pair.key, pair.value)
		}
		val apiUriString = builder.build().toString()

		// An empty or malformed URL returns InvalidArgument without touching sharedSendResult.
		val apiUrl = parseUrlOrNull(apiUriString) ?: return SendResult.InvalidArgument

		// Connection
		val connection = apiUrl.openConnection() ?: return SendResult.UnknownError
		val httpConnection = connection as? HttpURLConnection ?: return SendResult.UnknownError

		// Method
		httpConnection.requestMethod = method.rawValue
		httpConnection.doOutput = (null != bodyInputStream)

		try {
			commonHeaderFields.entries.forEach { entry ->
				httpConnection.setRequestProperty(entry.key, entry.value)
			}

			if (null != contentType) {
				httpConnection.setRequestProperty("Content-Type", contentType)
			}

			// Uses a fixed length when the size is known, otherwise chunked streaming with 128 KiB
			// chunks. A request without a body streams nothing (the JVM's connection refuses it).
			if (null != contentLength) {
				httpConnection.setFixedLengthStreamingMode(contentLength)
			} else if (null != bodyInputStream) {
				httpConnection.setChunkedStreamingMode(chunkLength)
			}

			httpConnection.connect()

			// input
			val httpInputStream = bodyInputStream
			if ((null != httpInputStream) && (null != httpConnection.outputStream)) {
				val connOutputStream = httpConnection.outputStream
				httpInputStream.copyTo(connOutputStream, chunkLength)
			}

			// output
			val resultCode = httpConnection.responseCode

			// Codes 200, 401 and 404 map directly. Any other code below 400, such as 201 or 304,
			// counts as Success, and any code of 400 or more, such as 500, counts as UnknownError.
			result = when(resultCode){
				HttpURLConnection.HTTP_OK -> SendResult.Success
				HttpURLConnection.HTTP_UNAUTHORIZED -> SendResult.AuthorizationError
				HttpURLConnection.HTTP_NOT_FOUND -> SendResult.NotFound
				else -> if(resultCode < HttpURLConnection.HTTP_BAD_REQUEST) SendResult.Success else SendResult.UnknownError
			}

			sharedSendResult = result

			// body
			val connInputStream = httpConnection.inputStream
			// Reaching here means getInputStream did not throw. On Android, a status of 400 or
			// more makes it throw FileNotFoundException, which is handled below with result
			// already mapped.
			if (null != connInputStream) {
				connInputStream.copyTo(responseOutputStream, chunkLength)
			}
		}catch(e : FileNotFoundException){
			// The error body goes into the same output stream so JSON callers still parse it, and
			// result keeps the status mapping.
			try {
				// body
				val connInputStream = httpConnection.errorStream
				if (null != connInputStream) {
					connInputStream.copyTo(responseOutputStream, chunkLength)
				}
			}catch (e: IOException) {
				sharedSendResult = SendResult.NotFound
				return SendResult.NotFound
			}
		}catch (e: IOException) {
			// Any other I/O failure, including connect or upload errors, is recorded and returned
			// as NotFound.
			sharedSendResult = SendResult.NotFound
			return SendResult.NotFound
		}


		return result
	}

	/**
	 * Returns null for empty text or a malformed URL, and prints the stack trace for a malformed
	 * one.
	 */
	private fun parseUrlOrNull(text: String): URL? {
		if (TextUtils.isEmpty(text)) {
			return null
		}

		try {
			return URL(text)
		} catch (e: MalformedURLException) {
			e.printStackTrace()
		}

		return null
	}

}
