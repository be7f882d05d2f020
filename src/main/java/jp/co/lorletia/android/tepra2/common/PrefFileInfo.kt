/*
 * Holds the description of one saved label file: name, titles in two languages, creation date,
 * tape size, orientation, margin, page count and flags. The getters turn these fields into display
 * text.
 */
package jp.co.lorletia.android.tepra2.common

import java.io.File
import java.util.Date

import jp.co.lorletia.android.tepra2.dateToString

class PrefFileInfo {
    var fileName = ""

    var title = ""

    var titleEn = ""

    var date = Date()

    var tapeWidth = 12

    var vertical = false

    var summary = ""

    var keywords = ""

    var keywordsEn = ""

    var imageID = ""

    var tapeLength = 100

    var autoLength = true

    var margin = 10

    var numberOfPages = 1

    var identifier = ""

    var pourMode = false

    /** 作成日時*/
    fun getDateString(): String {
        // Minute precision; getDateStringss gives the same layout with seconds added.
        return date.dateToString("yyyy/MM/dd HH:mm")
    }

    /** 作成日時*/
    fun getDateStringss(): String {
        return date.dateToString("yyyy/MM/dd HH:mm:ss")
    }

    /** 概要文*/
    fun getOverview(): String {
        val verticalStr = if (vertical) "Vertical" else "Horizontal"
        // For example fileName "label", width 12, length 100, vertical false and margin 10 give
        // "label, 12mm, 100mm, Horizontal, margin:10".
        return "$fileName, ${tapeWidth}mm, ${tapeLength}mm, $verticalStr, margin:$margin"
    }

    /** ファイル名(拡張子抜き)*/
    fun getFileNameBody(): String {
        // Only the last path segment is kept and only its last dot is cut, so "shelf.v2.dat" gives
        // "shelf.v2"; a name without a dot comes back whole.
        return File("", fileName).nameWithoutExtension
    }

    /**
     * The property initializers above run first and are all overwritten here, so each instance
     * needs all sixteen values.
     */
    constructor(
        fileName: String,
        title: String,
        titleEn: String,
        date: Date,
        tapeWidth: Int,
        vertical: Boolean,
        summary: String,
        keywords: String,
        keywordsEn: String,
        imageID: String,
        tapeLength: Int,
        autoLength: Boolean,
        margin: Int,
        numberOfPages: Int,
        identifier: String,
        pourMode: Boolean
    ) {
        this.fileName = fileName
        this.title = title
        this.titleEn = titleEn
        this.date = date
        this.tapeWidth = tapeWidth
        this.vertical = vertical
        this.summary = summary
        this.keywords = keywords
        this.keywordsEn = keywordsEn
        this.imageID = imageID
        this.tapeLength = tapeLength
        this.autoLength = autoLength
        this.margin = margin
        this.numberOfPages = numberOfPages
        this.identifier = identifier
        this.pourMode = pourMode
    }
}
