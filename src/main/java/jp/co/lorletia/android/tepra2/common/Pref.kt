/*
 * Keeps the app's settings as named preference entries and exposes them as typed properties and
 * functions. The Fragment extension properties go through the imported getPreferenceString and
 * putPreferenceString helpers and store every value as text: booleans as "1" or "0", numbers as
 * their decimal form. When an entry is absent, each of these properties returns a fixed fallback.
 * The Context-based functions below skip those helpers and read and write the default
 * SharedPreferences directly with typed getters, saving through apply. A reader and its writer
 * share one private key constant, so both must keep using the same constant for a value to
 * round-trip.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import java.util.Locale
import java.util.UUID

import jp.co.lorletia.android.tepra2.MainActivity
import jp.co.lorletia.android.tepra2.getPreferenceString
import jp.co.lorletia.android.tepra2.putPreferenceString

import org.json.JSONArray

val uuidImage = "4C0FFEEA-FB7E-4697-8ABF-0BFDE46A537E"

/**
 * Key of the identifier that prefUUID creates the first time it is read.
 */
private const val PREF_UUID = "UUID"

private const val PREF_COPIES_KEY = "Copies"

private const val PREF_MIRROR_KEY = "Mirror Print"

private const val PREF_TAPECUT_KEY = "Tape Cut"
private const val PREF_HALFCUT_KEY = "Half Cut"
private const val PREF_HALF_CUT_PRIORITY_KEY = "Half Cut Priority"
private const val PREF_HALF_CUT_CONTINUOUS_KEY = "Half Cut Continuous"
private const val PREF_BLACKWHITEINVERSE_KEY = "BW Inverse"

private const val PREF_PRINT_SPEED_KEY = "Print Speed"
private const val PREF_DARKMODE_KEY = "Dark Mode"
private const val PREF_DENSITY_KEY = "Density"

private const val PREF_CATALOG_INDEX = "Catalog Index"

private const val PREF_OUTER_FRAME_WIDTH = "Outer Frame Width"

private const val PREF_MARGINS = "Margins"

private const val PREF_TRANSLATE_SOURCE = "Translate Source"
private const val PREF_TRANSLATE_TARGET1 = "Translate Target1"
private const val PREF_TRANSLATE_TARGET2 = "Translate Target2"
private const val PREF_TRANSLATE_TARGET3 = "Translate Target3"

private const val PREF_SEND_LOG = "Send Log"

private const val PREF_PRIVACY_DISPLAYED = "Privacy Displayed"

private const val PREF_LAST_SELECT_FOLDER = "Last Select Folder"

private const val PREF_CATEGORY_INDEX = "Category Index"

private const val PREF_SHOW_ONLY_NEW_SIGNS = "Show Legacy Signs"

private const val PREF_READ_DIR_NAME = "Read Dir Name"

private const val PREF_NUMBER_OF_LAUNCH = "NumberOfLaunch"

private const val PREF_APP_VERSION = "AppVersion"

private const val PREF_LAST_NOTIFIC_READ_TIME = "Last Notice Read Time"

private const val PREF_LAST_SELECT_MODEL_KEY = "Last Select Model"

private const val PREF_FILE_APP_VERSION = "File App Version"

private const val PREF_HISTORY_APP_VERSION = "History App Version"

private const val PREF_DOWNLOAD_APP_VERSION = "Download App Version"

private const val PREF_CATALOG_APP_VERSION = "Catalog App Version"

private const val PREF_Last_SHOW_NOTICE_ID = "Last Show Notice ID"

private const val PREF_NOTIFICATION_READ_IDS = "Notification Read IDs"

private const val PREF_DEBUG_MODE = "Debug mode"

private const val PREF_STAGING_URL = "Staging URL"

/**
 * Parses the stored decimal text as the copy count and returns 1 when nothing is stored. Stored
 * text that is not a valid integer makes toInt throw NumberFormatException, here and in every
 * integer setting below.
 */
var Fragment.prefCopies
    get() = getPreferenceString(PREF_COPIES_KEY)?.toInt() ?: 1
    set(value) = putPreferenceString(PREF_COPIES_KEY, value.toString())

/**
 * Only the exact text "1" reads as true, so any other stored text reads as false. Mirror printing
 * is off when the entry is missing.
 */
var Fragment.prefMirrorPrint
    get() = (getPreferenceString(PREF_MIRROR_KEY) ?: "0") == "1"
    set(value) = putPreferenceString(PREF_MIRROR_KEY, if (value) "1" else "0")

/**
 * Unlike mirror printing, tape cut reads as on when the entry is missing.
 */
var Fragment.prefTapeCut
    get() = (getPreferenceString(PREF_TAPECUT_KEY) ?: "1") == "1"
    set(value) = putPreferenceString(PREF_TAPECUT_KEY, if (value) "1" else "0")

var Fragment.prefHalfCut
    get() = (getPreferenceString(PREF_HALFCUT_KEY) ?: "1") == "1"
    set(value) = putPreferenceString(PREF_HALFCUT_KEY, if (value) "1" else "0")

var Fragment.prefHalfCutContinuous
    get() = (getPreferenceString(PREF_HALF_CUT_CONTINUOUS_KEY) ?: "1") == "1"
    set(value) = putPreferenceString(PREF_HALF_CUT_CONTINUOUS_KEY, if (value) "1" else "0")

var Fragment.prefBwInverse
    get() = (getPreferenceString(PREF_BLACKWHITEINVERSE_KEY) ?: "0") == "1"
    set(value) = putPreferenceString(PREF_BLACKWHITEINVERSE_KEY, if (value) "1" else "0")

/**
 * Half cut priority reads as off when missing, while half cut and continuous half cut read as on.
 */
var Fragment.prefHalfCutPriority
    get() = (getPreferenceString(PREF_HALF_CUT_PRIORITY_KEY) ?: "0") == "1"
    set(value) = putPreferenceString(PREF_HALF_CUT_PRIORITY_KEY, if (value) "1" else "0")

/**
 * Print speed, dark mode, density, catalog index and outer frame width all fall back to 0.
 */
var Fragment.prefPrintSpeed
    get() = getPreferenceString(PREF_PRINT_SPEED_KEY)?.toInt() ?: 0
    set(value) = putPreferenceString(PREF_PRINT_SPEED_KEY, value.toString())

var Fragment.prefDarkMode
    get() = getPreferenceString(PREF_DARKMODE_KEY)?.toInt() ?: 0
    set(value) = putPreferenceString(PREF_DARKMODE_KEY, value.toString())

var Fragment.prefDensity
    get() = getPreferenceString(PREF_DENSITY_KEY)?.toInt() ?: 0
    set(value) = putPreferenceString(PREF_DENSITY_KEY, value.toString())

var Fragment.prefCatalogIndex
    get() = getPreferenceString(PREF_CATALOG_INDEX)?.toInt() ?: 0
    set(value) = putPreferenceString(PREF_CATALOG_INDEX, value.toString())

var Fragment.prefOuterFrameWidth
    get() = getPreferenceString(PREF_OUTER_FRAME_WIDTH)?.toInt() ?: 0
    set(value) = putPreferenceString(PREF_OUTER_FRAME_WIDTH, value.toString())

/**
 * Language codes are stored exactly as given. The source falls back to "ja" and the first target
 * to "en".
 */
var Fragment.prefTranslateSource
    get() = getPreferenceString(PREF_TRANSLATE_SOURCE) ?: "ja"
    set(value) = putPreferenceString(PREF_TRANSLATE_SOURCE, value)

var Fragment.prefTranslateTarget1
    get() = getPreferenceString(PREF_TRANSLATE_TARGET1) ?: "en"
    set(value) = putPreferenceString(PREF_TRANSLATE_TARGET1, value)

var Fragment.prefTranslateTarget2
    get() = getPreferenceString(PREF_TRANSLATE_TARGET2) ?: ""
    set(value) = putPreferenceString(PREF_TRANSLATE_TARGET2, value)

var Fragment.prefTranslateTarget3
    get() = getPreferenceString(PREF_TRANSLATE_TARGET3) ?: ""
    set(value) = putPreferenceString(PREF_TRANSLATE_TARGET3, value)

/**
 * Log sending reads as on until false is assigned.
 */
var Fragment.prefSendLog
    get() = (getPreferenceString(PREF_SEND_LOG) ?: "1") == "1"
    set(value) = putPreferenceString(PREF_SEND_LOG, if (value) "1" else "0")

var Fragment.prefPrivacyDisplayed
    get() = (getPreferenceString(PREF_PRIVACY_DISPLAYED) ?: "0") == "1"
    set(value) = putPreferenceString(PREF_PRIVACY_DISPLAYED, if (value) "1" else "0")

/**
 * Falls back to "3.0", so a first read gives 3.0f. The setter writes the Float's text, so 2.5f is
 * stored as "2.5".
 */
var Fragment.prefMargins
    get() = (getPreferenceString(PREF_MARGINS) ?: "3.0").toFloat()
    set(value) = putPreferenceString(PREF_MARGINS, value.toString())

/**
 * The folder name falls back to "Default" when none has been saved.
 */
var Fragment.prefLastSelectFolder
    get() = getPreferenceString(PREF_LAST_SELECT_FOLDER) ?: "Default"
    set(value) = putPreferenceString(PREF_LAST_SELECT_FOLDER, value)

var Fragment.prefCategoryIndex
    get() = getPreferenceString(PREF_CATEGORY_INDEX)?.toInt() ?: 0
    set(value) = putPreferenceString(PREF_CATEGORY_INDEX, value.toString())

/**
 * On the first read nothing is stored, so a random UUID is generated, upper-cased and saved before
 * it is returned. Later reads return that same saved text until the setter replaces it.
 */
var Fragment.prefUUID
    get() = getPreferenceString(PREF_UUID) ?: (UUID.randomUUID().toString().uppercase(Locale.getDefault())
        .also { putPreferenceString(PREF_UUID, it) })
    set(value) = putPreferenceString(PREF_UUID, value)

/**
 * Reads as true when the entry is missing.
 */
var Fragment.prefShowOnlyNewSigns
    get() = (getPreferenceString(PREF_SHOW_ONLY_NEW_SIGNS) ?: "1") == "1"
    set(value) = putPreferenceString(PREF_SHOW_ONLY_NEW_SIGNS, if (value) "1" else "0")

/**
 * Returns null when nothing is stored, because no fallback is given.
 */
var Fragment.prefReadDirNmae
    get() = getPreferenceString(PREF_READ_DIR_NAME)
    set(value) = putPreferenceString(PREF_READ_DIR_NAME, value).also {
        // Runs after the value has been written, so tepraFile.defDir is updated on every
        // assignment made through this property.
        tepraFile.defDir = value
    }

/**
 * A missing entry reads as 0 launches. The count is parsed again from decimal text on each read.
 */
var Fragment.prefNumberOfLaunch
    get() = (getPreferenceString(PREF_NUMBER_OF_LAUNCH) ?: "0").toInt()
    set(value) = putPreferenceString(PREF_NUMBER_OF_LAUNCH, value.toString())

var Fragment.prefAppVersion
    get() = getPreferenceString(PREF_APP_VERSION) ?: "1.0.0"
    set(value) = putPreferenceString(PREF_APP_VERSION, value)

/**
 * Stored as the decimal text of a Long and read back with toLong. Returns 0 when absent.
 */
var Fragment.prefLastNoticeReadTime
    get() = (getPreferenceString(PREF_LAST_NOTIFIC_READ_TIME) ?: "0").toLong()
    set(value) = putPreferenceString(PREF_LAST_NOTIFIC_READ_TIME, value.toString())

var Fragment.prefWebTest
    get() = true
    set(value) = putPreferenceString("Web Test", if (value) "1" else "0")

/**
 * Holds an integer parsed from text and returns 0 when absent.
 */
var Fragment.prefStagingURL
    get() = (getPreferenceString(PREF_STAGING_URL) ?: "0").toInt()
    set(value) = putPreferenceString(PREF_STAGING_URL, value.toString())

/** ダークモード設定 */
fun prefDarkMode(activity: MainActivity): Int {
    // Reads the dark mode key straight from the default shared preferences, so it can be called
    // with only the activity. A missing entry yields "0", which parses to 0.
    val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    val prefValue = prefs.getString(PREF_DARKMODE_KEY, "0")
    return prefValue?.toInt() ?: 0
}

/** 最後に選択された機種名 */
fun lastSelectModel(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_LAST_SELECT_MODEL_KEY, null)

/**
 * apply updates the in-memory value at once and writes to disk in the background. lastSelectModel
 * returns null until this has been called.
 */
fun setLastSelectModel(context: Context, model: String) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString(PREF_LAST_SELECT_MODEL_KEY, model)
        .apply()

/**
 * This getter and the history, download and catalog version getters return null when no version
 * has been saved. Each has a matching setter that saves through apply.
 */
fun prefFileAppVersion(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_FILE_APP_VERSION, null)

fun setPrefFileAppVersion(context: Context, ver: String) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString(PREF_FILE_APP_VERSION, ver)
        .apply()

fun prefHistoryAppVersion(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_HISTORY_APP_VERSION, null)

fun setPrefHistoryAppVersion(context: Context, ver: String) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString(PREF_HISTORY_APP_VERSION, ver)
        .apply()

fun prefDownloadAppVersion(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_DOWNLOAD_APP_VERSION, null)

fun setPrefDownloadAppVersion(context: Context, ver: String) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString(PREF_DOWNLOAD_APP_VERSION, ver)
        .apply()

fun prefCatalogAppVersion(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_CATALOG_APP_VERSION, null)

fun setPrefCatalogAppVersion(context: Context, ver: String) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString(PREF_CATALOG_APP_VERSION, ver)
        .apply()

/**
 * Returns -1 when the key is missing. It also returns -1 when getInt throws, as it does with
 * ClassCastException if the entry was stored as another type.
 */
fun prefLastShowNoticeID(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .let { try {it.getInt(PREF_Last_SHOW_NOTICE_ID, -1)} catch (e: Exception) {-1} }


/**
 * Stored as a native int rather than as text like the Fragment settings, which is why the reader
 * uses getInt.
 */
fun setPrefLastShowNoticeID(context: Context, id: Int) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putInt(PREF_Last_SHOW_NOTICE_ID, id)
        .apply()

/**
 * A missing entry is treated as "[]" and gives an empty list. A stored "[3,7]" is read element by
 * element with getInt into listOf(3, 7). An element that is not a number makes getInt throw
 * JSONException.
 */
fun notificationReadIds(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_NOTIFICATION_READ_IDS, null).let { it ?: "[]" }
        .let { JSONArray(it). let {
            val filter = mutableListOf<Int>()
            for(index in 0 until it.length()) filter.add(it.getInt(index))
            // Returns a read-only copy, so callers cannot change the working list.
            filter .toList()
        }}

/**
 * Serialises the list as a JSON array, so listOf(3, 7) is saved as "[3,7]". Order and duplicates
 * are kept as given.
 */
fun setNotificationReadIds(context: Context, list: List<Int>) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString(PREF_NOTIFICATION_READ_IDS, JSONArray(list).toString())
        .apply()

/**
 * Reads as false until setPrefDebugMode has stored a value.
 */
fun prefDebugMode(context: Context) =
    PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_DEBUG_MODE, false)

fun setPrefDebugMode(context: Context, mode: Boolean) =
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putBoolean(PREF_DEBUG_MODE, mode)
        .apply()
