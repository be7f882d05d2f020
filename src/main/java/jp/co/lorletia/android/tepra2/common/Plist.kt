/*
 * Turns an XML property list into plain values: dict becomes Map<String, Any>, array becomes
 * List<Any>, and the scalar tags become String, Boolean, Int, Float, ByteArray or Date. parse
 * finds the plist element and hands the first tag inside it to parseRecursively. That function
 * dispatches on the tag name and recurses through parseDict and parseArray for containers. Each
 * helper leaves the parser on the next start tag via moveToNextTag, which is where the next helper
 * expects it. Errors are printed and yield null instead of being thrown.
 */
package jp.co.lorletia.android.tepra2.common

import android.text.TextUtils
import android.util.Base64
import android.util.Xml
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object Plist {
    private const val TagPlist = "plist"

    private const val TagDict = "dict"
    private const val TagArray = "array"
    private const val TagString = "string"
    private const val TagInteger = "integer"
    private const val TagReal = "real"
    private const val TagData = "data"
    private const val TagDate = "date"
    private const val TagKey = "key"
    private const val TagTrue = "true"
    private const val TagFalse = "false"

    /**
     * Returns null for a null path, a missing file or a directory.
     */
    fun parse(path: String?): Any? {
        if (null == path) {
            return null
        }
        val file = File(path)
        if (!file.exists() || file.isDirectory()) {
            return null
        }

        try {
            return parse(FileInputStream(file), true)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }

    }

    fun parse(stream: InputStream, closeWhenDone: Boolean): Any? {
        var result: Any? = null
        try {

            val xmlParser = Xml.newPullParser()
            xmlParser.setInput(stream, "UTF-8")

            while (!TextUtils.equals(xmlParser.name, TagPlist) && xmlParser.eventType != XmlPullParser.END_DOCUMENT) {
                xmlParser.next()
            }

            // Steps off the plist start tag so that moveToNextTag lands on the root value's start
            // tag.
            xmlParser.next() //move to next tag of plist
            moveToNextTag(xmlParser)
            result = parseRecursively(xmlParser)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (closeWhenDone) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return result
    }

    private fun parseRecursively(xmlParser: XmlPullParser): Any? {
        var orig: Any? = null
        try {
            var result: Any?= null
            if (xmlParser.eventType != XmlPullParser.START_TAG) {
                return null
            }
            val name = xmlParser.name

            if (TextUtils.equals(name, TagDict)) {
                result = parseDict(xmlParser)
                return result
            }

            if (TextUtils.equals(name, TagArray)) {
                result = parseArray(xmlParser)
                return result
            }

            // For true and false this meets an empty element and returns null, so their Boolean
            // comes from the tag name: Boolean.valueOf("true") is true.
            val value = getText(xmlParser, name)

            if (TextUtils.equals(name, TagString)) {
                result = value
            }

            else if (TextUtils.equals(name, TagTrue) || TextUtils.equals(name, TagFalse)) {
                result = java.lang.Boolean.valueOf(name)
            }

            // An integer, real, data or date element with no text yields null here, and parseDict
            // or parseArray then drops it.
            if (TextUtils.isEmpty(value)) {
                return result
            }

            if (TextUtils.equals(name, TagInteger)) {
                if (value != null) {
                    // "42" gives 42, but text such as "4.2" throws, and the catch returns null.
                    result = Integer.valueOf(value)
                }
            } else if (TextUtils.equals(name, TagReal)) {
                if (value != null) {
                    result = java.lang.Float.valueOf(value)
                }
            } else if (TextUtils.equals(name, TagData)) {
                result = Base64.decode(value, Base64.DEFAULT)
            } else if (TextUtils.equals(name, TagDate)) {
                // Hours are read with kk, the 1-24 field. The zone is set to UTC because the
                // pattern matches Z only as a literal letter.
                val format = SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss'Z'", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                result = format.parse(value)
            }

            return result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs on returns and errors alike, so the caller finds the parser past this
            // element: on the next start tag or at the document end.
            moveToNextTag(xmlParser)
        }
        return orig
    }

    private fun parseDict(xmlParser: XmlPullParser): Map<String, Any>? {
        // An empty dict gives null, so its parent drops it, whereas parseArray returns an empty
        // list.
        if (xmlParser.isEmptyElementTag) {
            xmlParser.next()
            return null
        }
        val result = mutableMapOf<String, Any>()
        var depth: Int
        val startDepth = xmlParser.depth
        xmlParser.next()
        if (!moveToNextTag(xmlParser) || xmlParser.depth != startDepth + 1) {
            return null
        }
        depth = xmlParser.depth

        // Entries sit one level below the dict. After the last value, moveToNextTag passes the
        // closing tag and reaches a shallower tag or the document end, which ends the loop.
        while (xmlParser.depth == depth) {
            // If this tag is not a key, the key is null and the parser does not move. The same tag
            // is then parsed as the value, and the pair is skipped.
            val key = getText(xmlParser, TagKey)

            val value = parseRecursively(xmlParser)
            if (null == key || null == value) {
                continue
            }
            result[key] = value
        }

        return result
    }

    private fun parseArray(xmlParser: XmlPullParser): List<Any> {
        val result = mutableListOf<Any>()
        if (xmlParser.isEmptyElementTag) {
            xmlParser.next()
            return result
        }
        val startDepth = xmlParser.depth
        xmlParser.next()
        if (!moveToNextTag(xmlParser) || xmlParser.depth != startDepth + 1) {
            return result
        }
        val depth = xmlParser.depth

        while (xmlParser.depth == depth) {
            val value = parseRecursively(xmlParser)
            if (null != value) {
                result.add(value)
            }
        }
        return result
    }

    /**
     * Reads the text of a start tag named key, steps past its end tag and moves to the next start
     * tag. A different tag name gives null without moving the parser. An empty element, or text
     * not directly followed by its end tag, also gives null.
     */
    private fun getText(xmlParser: XmlPullParser, key: String?): String? {
        var result: String? = null
        try {
            if (xmlParser.isEmptyElementTag) {
                xmlParser.next()
                return null
            }
            val type = xmlParser.eventType
            val name = xmlParser.name
            if (!TextUtils.equals(name, key)) {
                return null
            }
            if (type != XmlPullParser.START_TAG) {
                return null
            }

            try {
                if (xmlParser.next() != XmlPullParser.TEXT) {
                    return null
                }
                result = xmlParser.text
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            }

            val cycle = xmlParser.next()
            moveToNextTag(xmlParser)

            if (!TextUtils.equals(name, key)) {
                return null
            }
            if (cycle != XmlPullParser.END_TAG) {
                return null
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Does nothing when already on a start tag, and returns false once the document end is
     * reached.
     */
    private fun moveToNextTag(xmlParser: XmlPullParser): Boolean {
        var type = 0
        try {
            type = xmlParser.eventType
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                type = xmlParser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return type != XmlPullParser.END_DOCUMENT
    }
}
