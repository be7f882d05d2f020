/*
 * Sends one Firebase Analytics "print_log" event describing a finished print job, but only when
 * isJapanese() and repoSendLog both hold. send gathers app, device, locale and time details, and
 * reads the object and font counts from the given PageInfo. It packs them with the caller's tape,
 * copy, page, communication and status values into one bundle under the keys below. Text values
 * and numeric counts use different param overloads, so some fields arrive as strings and others as
 * longs.
 */
package jp.co.lorletia.android.tepra2.common

import android.os.Build

import com.google.firebase.analytics.ktx.ParametersBuilder

import java.util.Date
import java.util.Locale

import jp.co.lorletia.android.tepra2.PageInfo
import jp.co.lorletia.android.tepra2.dateToString
import jp.co.lorletia.android.tepra2.firebaseAnalytics
import jp.co.lorletia.android.tepra2.isJapanese
import jp.co.lorletia.android.tepra2.LogI

internal class PrintLogManager {

    /**
     * Parameter names of the event; any change renames the field in the logged analytics data.
     */
    companion object PrintLogKey {
        const val EventKey = "print_log"
        const val AppNameKey = "application"
        const val AppVersionKey = "app_version"
        const val LanguageKey = "language"
        const val CategoryKey = "category"
        const val PrinterKey = "printer"
        const val TapeWidthKey = "tape_width"
        const val PrintDateKey = "pdate"
        const val PrintTimeKey = "ptime"
        const val CopiesKey = "copies"
        const val TapeLengthKey = "tape_length"
        const val UUIDKey = "uuid"
        const val OSVersionKey = "os_version"
        const val DeviceNameKey = "device_name"
        const val NumberOfPagesKey = "pages"
        const val NumberOfPrintsKey = "print_pages"
        const val NumberOfObjectsKey = "objects"
        const val NumberOfFontsKey = "fonts"
        const val NumberOfTextsKey = "texts"
        const val NumberOfOtherObjectsKey = "other_objects"
        const val FontListKey = "font_list"
        const val CommunicationMethodKey = "communication"
        const val PrintStatusKey = "print_status"
    }

    fun send(category: String,
             content: String,
             printer: String,
             tapeWidth: Int,
             tapeLength: Int,
             copies: Int,
             info: PageInfo,
             numberOfPages: Int,
             numberOfPrints: Int,
             communication: Int,
             printStatus: Int
    ) {
        // Either check failing returns before any value is built, so nothing is logged.
        if (!isJapanese()) return
        if (!repoSendLog) return
        val dateStr = Date().dateToString("yyyy/MM/dd")
        val timeStr = Date().dateToString("HH:mm:ss")
        // Known language codes become English names; any other code passes through as is, so "fr"
        // is sent as "fr".
        val languageStr = Locale.getDefault().language.let {
            when (it) {
                "ja" -> "Japanese"
                "en" -> "English"
                "zh" -> "Chinese"
                "vi" -> "Vietnam"
                else -> it
            }
        }
        LogI("iware8", "lang: $languageStr")
        val uuid = uuidString
        // Release number followed by the build display string in parentheses.
        val osVersion = Build.VERSION.RELEASE + " (" + Build.DISPLAY + ")"
        val deviceName = Build.MODEL

        var fontsStr = info.fontList.joinToString(",")
        // substring(0..97) keeps 98 characters; the two quotes added at the font list parameter
        // bring the value to at most 100 characters.
        if (fontsStr.length > 98) {
            fontsStr = fontsStr.substring(0..97)
        }
        // The raw string keeps its outer quotes, giving a quoted list of thirteen counts in a
        // fixed order, e.g. "\"1,0,2,0,0,0,1,0,0,0,0,3,0\"". Unlike the font list, it is not
        // shortened.
        val others = """"${info.numberOfImage},${info.numberOfSign},${info.numberOfQRCode},${info.numberOfCode39},${info.numberOfCode128},${info.numberOfJan13},${info.numberOfOuterFrame},${info.numberOfFrame},${info.numberOfTable},${info.numberOfSerialText},${info.numberOfComposite},${info.numberOfLines},${info.numberOfPour}""""
        // run returns its last expression, so param receives the builder's bundle.
        val param =  ParametersBuilder().run {
            param(PrintLogKey.AppNameKey, AppName)
            param(PrintLogKey.AppVersionKey, logVersionStr)
            param(PrintLogKey.LanguageKey, languageStr)
            param(PrintLogKey.CategoryKey, category)
            param(PrintLogKey.PrinterKey, printer)
            param(PrintLogKey.TapeWidthKey, tapeWidth.toString())
            param(PrintLogKey.PrintDateKey, dateStr)
            param(PrintLogKey.PrintTimeKey, timeStr)
            param(PrintLogKey.CopiesKey, copies.toString())
            param(PrintLogKey.TapeLengthKey, tapeLength.toString())
            param(PrintLogKey.OSVersionKey, osVersion)
            param(PrintLogKey.UUIDKey, uuid)
            param(PrintLogKey.DeviceNameKey, deviceName)
            // These counts are sent as longs, while tape width, length and copies above go as
            // strings.
            param(PrintLogKey.NumberOfPagesKey, numberOfPages.toLong())
            param(PrintLogKey.NumberOfPrintsKey, numberOfPrints.toLong())
            param(PrintLogKey.NumberOfObjectsKey, info.numberOfObject.toLong())
            param(PrintLogKey.NumberOfFontsKey, info.numberOfFont.toLong())
            param(PrintLogKey.NumberOfTextsKey, info.numberOfText.toLong())
            param(PrintLogKey.NumberOfOtherObjectsKey, others)
            param(PrintLogKey.FontListKey, "\"$fontsStr\"")
            param(PrintLogKey.CommunicationMethodKey, communication.toLong())
            param(PrintLogKey.PrintStatusKey, printStatus.toLong())
            bundle
        }

        firebaseAnalytics.logEvent(PrintLogKey.EventKey, param)
    }
}
