package jp.co.lorletia.android.tepra2.common

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import jp.co.lorletia.android.tepra2.TapeDocument
import org.json.JSONArray
import org.json.JSONObject
import org.json.simple.parser.JSONParser

/**
 * Each of these four handles is created by its own separate call.
 */
val tepraFile = TepraFileManager()
val tepraHistory = TepraFileManager()
val tepraDownload = TepraFileManager()
val catalogFile = TepraFileManager()

var debugMode: Boolean = false

/**
 * Files, history and catalog share one extension, so the extension alone cannot tell the kinds
 * apart.
 */
const val fileExt: String = "tm2"
const val historyExt: String = "tm2"
const val catalogExt: String = "tm2"
const val currentFileVersion: String = "1.0.0"
const val currentCatalogFileVersion: String = "1.0.0"

const val TepraDocumentFolderName = "TepraDocuments"

const val DefaultFolderName: String = "Default"
const val DataFolder: String = "Data"
const val HistoryFileInfo: String = "HistoryFileInfo.json"

const val CacheFolderName: String = "Cache"
const val DefaultHistoryName: String = "History"
const val DefaultDownloadName: String = "Downloads"
const val DownloadFileInfo: String = "DownloadFileInfo.json"


const val CatalogFileInfo: String = "CatalogFileInfo.json"
const val SavedFileInfo: String = "FileInfo.json"

const val MaximumNumberOfFiles: Int = 300

/**
 * Returns null both when the file is not readable JSON and when decode rejects it; callers cannot
 * tell which happened.
 */
fun readTepraFile(file: File) : TapeDocument?{
    val json = readJson(file)
    if (json != null){
        val doc = TapeDocument()
        if (doc.decode(json)){
            return doc
        }
    }
    return null
}

fun saveTemp(context: Context, doc: TapeDocument): File?{
    // Named by the document in the cache directory, so saving a document with the same name
    // replaces the earlier temp file.
    val path = File(context.cacheDir, doc.getFileName())
    // Any failure while encoding or writing yields null instead of an exception.
    try {
        val fileWriter = FileWriter(path)
        val json = doc.encode()
        org.json.simple.JSONObject.writeJSONString(json, fileWriter)
        fileWriter.close()
        return path
    } catch (e: Exception) {
    }
    return null
}


fun readJson(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            val parser = JSONParser()
            BufferedReader(fileReader).use { bufferedReader ->
                val jsonObj = parser.parse(bufferedReader) as org.json.simple.JSONObject
                // Converts the json-simple map into an org.json object, which is what callers
                // receive.
                jsonObject = JSONObject(jsonObj.toMap())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson_(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        // On a parse error the catch leaves jsonObject null, so null is returned here too.
        jsonObject = JSONObject(file.readText())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return jsonObject
}

fun readJson___(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            val inputString = BufferedReader(fileReader).use { bufferedReader ->
                bufferedReader.readText()
            }
            jsonObject = JSONObject(inputString)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson______(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                val inputString = bufferedReader.readText()
                jsonObject = JSONObject(inputString)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson__(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                var inputString = ""
                // Lines are joined with no separator, so the line breaks themselves are dropped.
                bufferedReader.readLines().forEach { s ->
                    inputString += s
                }
                jsonObject = JSONObject(inputString)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson_______(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                var inputString5 = ""
                // Kotlin lets the while condition see s from the body; the loop stops after
                // readLine returns null at end of file.
                do  {
                    val s = bufferedReader.readLine()
                    s?.let { inputString5 += s }
                }while (s != null)
                jsonObject = JSONObject(inputString5)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson____(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                val stringBuilder =  StringBuilder()
                do  {
                    val s = bufferedReader.readLine()
                    s?.let {
                        stringBuilder.append(s)
                        // Restores the line break that readLine strips, including after the last
                        // line.
                        stringBuilder.append("\n")
                    }
                }while (s != null)
                jsonObject = JSONObject(stringBuilder.toString())
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJsonArray(file: File): JSONArray?
{
    var jsonObject: JSONArray? = null
    try {
        FileReader(file).use { fileReader ->
            val parser = JSONParser()
            BufferedReader(fileReader).use { bufferedReader ->
                val jsonObj = parser.parse(bufferedReader) as org.json.simple.JSONArray
                jsonObject = JSONArray(jsonObj.toArray())
            }
        }
    } catch (e: Exception) {
        return null
    }
    return jsonObject
}

fun readJsonArray_(file: File): JSONArray?
{
    var jsonObject: JSONArray? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                val stringBuilder =  StringBuilder()
                var count = 0
                do  {
                    val s = bufferedReader.readLine()
                    s?.let {
                        stringBuilder.append(s)
                        stringBuilder.append("\n")
                        count++
                    }
                }while (s != null)
                jsonObject = JSONArray(stringBuilder.toString())
            }
        }

    } catch (e: Exception) {
        return null
    }
    return jsonObject
}
