/*
 * Loads a list of notices from a remote JSON feed, falling back to a copy cached in the app data
 * directory, and answers badge and display questions against read IDs kept in preferences.
 * readNoticeInfo must run first: it downloads the feed into a cache file, decodes and re-saves the
 * list, then stores it in noticeInfo before calling back. The query methods only read noticeInfo
 * and preference state, while needsNotice and clearBadge also write preferences.
 */
package jp.co.lorletia.android.tepra2.notice

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.text.SimpleDateFormat
import jp.co.lorletia.android.tepra2.toDate
import jp.co.lorletia.android.tepra2.common.notificationReadIds
import jp.co.lorletia.android.tepra2.common.prefDebugMode
import jp.co.lorletia.android.tepra2.common.prefLastShowNoticeID
import jp.co.lorletia.android.tepra2.common.readJson
import jp.co.lorletia.android.tepra2.common.setNotificationReadIds
import jp.co.lorletia.android.tepra2.common.setPrefLastShowNoticeID
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.rest.RESTAPIClient
import org.json.JSONObject

class NoticeManager {
  /**
   * Stays empty until readNoticeInfo's callback assigns the downloaded or cached list.
   */
  var noticeInfo: List<NoticeInfo> = mutableListOf()

  fun readNoticeInfo(context: Context, completion: () -> Unit) {
    val url =
        if (prefDebugMode(context)) stagingNoticeInfoURL
        else noticeInfoURL
    readNotice(context, url) {
      noticeInfo = it
      completion.invoke()
    }
  }

  /**
   * Returns true once per new highest ID. For IDs 3, 7 and 5 the maximum is 7, and if the stored
   * last-shown ID is not 7 it saves 7 and returns true, so an immediate second call returns false.
   */
  fun needsNotice(context: Context): Boolean {
    return if (noticeInfo.isEmpty()) {
      false
    } else {
      val info = noticeInfo.toMutableList()
      if (info.size > 1) {
        info.sortBy { it.id }
      }
      info.reverse()

      val maxInfo = info.first()
      if (maxInfo.id != prefLastShowNoticeID(context)) {
        setPrefLastShowNoticeID(context, maxInfo.id)
        true
      } else {
        false
      }
    }
  }

  /**
   * True as soon as any loaded notice ID is missing from the read list, and false when nothing is
   * loaded.
   */
  fun needsBadge(context: Context): Boolean {
    var needs = false
    val readIDs = notificationReadIds(context)
    for (notice in noticeInfo) {
      if (!readIDs.contains(notice.id)) {
        needs = true
        break
      }
    }
    return needs
  }

  /**
   * Counts loaded notices whose ID is not in the read list, giving zero when nothing is loaded.
   */
  fun numberOfNotice(context: Context): Int {
    var numberOfNotice = 0
    val readIDs = notificationReadIds(context)
    for (notice in noticeInfo) {
      if (!readIDs.contains(notice.id)) {
        numberOfNotice++
      }
    }
    return numberOfNotice
  }

  fun needsBadge(context: Context, noticeID: Int): Boolean {
    val readIDs = notificationReadIds(context)
    return !readIDs.contains(noticeID)
  }

  /**
   * Marks as read only notices without a URL. Preferences are re-read on each pass so that IDs
   * added earlier in the loop are kept.
   */
  fun clearBadge(context: Context) {
    val readIDs = notificationReadIds(context)
    for (notice in this.noticeInfo) {
      if (notice.url == null && !readIDs.contains(notice.id)) {
        val tapped = notificationReadIds(context).toMutableList()
        tapped.add(notice.id)
        setNotificationReadIds(context, tapped)
      }
    }
  }


  private fun readNotice(
      context: Context, url: String,
      completion: (List<NoticeInfo>) -> Unit
  ) {
    // Starts with the cached list so the callback still gets data when the download or parse
    // fails.
    var result: List<NoticeInfo> = readLast(context)

    val tmpFile = File(context.cacheDir, "notice.txt")
    val client = RESTAPIClient(url)
    val output = FileOutputStream(tmpFile)

    // The first block fetches into tmpFile and returns result. The second receives that value and
    // calls completion only if it is non-null.
    Async.exec(
        {
          val connectResult = client.sendGetResourceRequest("", mapOf(), output)
          if (connectResult == RESTAPIClient.SendResult.Success) {
            val obj = readJson(tmpFile)
            if (obj != null) {
              result = decode(obj)
              save(context, result)
            }
          }
          result
        },
        {
          if (it != null) {
            completion(it)
          }
        })
  }

  /**
   * Writes the same layout that decode reads, so readLast can restore it on the next start.
   */
  private fun save(context: Context, noticeInfo: List<NoticeInfo>) {
    val c = File(context.applicationInfo.dataDir, "Cache")
    if (!c.exists()) {
      c.mkdirs()
    }

    val cache = File(c, "LastNotifications.json")
    val writer = FileWriter(cache)
    val map = encode(context, noticeInfo)
    org.json.simple.JSONObject.writeJSONString(map, writer)
    writer.close()
  }

  private fun readLast(context: Context): List<NoticeInfo> {
    val c = File(context.applicationInfo.dataDir, "Cache")
    if (!c.exists()) {
      c.mkdirs()
    }

    val cache = File(c, "LastNotifications.json")
    val obj = readJson(cache)
    if (obj != null) {
      return decode(obj)
    }

    return mutableListOf()
  }

  /**
   * IDs are written as strings and dates as yyyy/MM/dd, matching decode. A null url is left out,
   * which decode turns back into null.
   */
  private fun encode(context: Context, notice: List<NoticeInfo>): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    val listMap = mutableMapOf<String, Any>()
    val list = mutableListOf<Any>()

    val df = SimpleDateFormat("yyyy/MM/dd")
    for (info in notice) {
      val noti = mutableMapOf<String, Any>()
      noti["id"] = info.id.toString()
      noti["regdate"] = df.format(info.regDate)
      noti["title"] = info.title
      info.url?.let { noti["url"] = it }
      noti["questionnaire"] = info.questionnaire

      list.add(noti)
    }

    listMap["notice"] = list
    map["notification"] = listMap

    return map
  }

  private fun decode(json: JSONObject): MutableList<NoticeInfo> {
    var result = mutableListOf<NoticeInfo>()

    val noncNotification = json.optJSONObject("notification") ?: return result
    val arr = noncNotification.optJSONArray("notice") ?: return result
    val len = arr.length()
    for (i in 0 until len) {
      val obj = arr.optJSONObject(i)

      val id = obj.optString("id") ?: continue
      val regdate = obj.optString("regdate") ?: continue
      val title = obj.optString("title") ?: continue
      var url = obj.optString("url", "")
      // Empty or non-http URLs become null.
      if (url != null && url.isEmpty()) {
        url = null
      }
      if (url != null && !url.startsWith("http") && !url.startsWith("https")) {
        url = null
      }

      var questionnaire = false
      // A Boolean is used as is, a String counts as true only when it is "1", and any other type
      // leaves false.
      if (obj.has("questionnaire")) {
        val questionnaireObj = obj["questionnaire"]
        val questionnaireBool = questionnaireObj as? Boolean
        if (questionnaireBool != null) {
          questionnaire = questionnaireBool
        }
        val questionnaireString = questionnaireObj as? String
        if (questionnaireString != null) {
          questionnaire = questionnaireObj == "1"
        }
      }

      // Entries with an empty id or title, or a non-numeric id, are skipped.
      if (id.isNotEmpty() && title.isNotEmpty()) {
        try {
          val noticeID = id.toIntOrNull() ?: continue
          val noticeDate = regdate.toDate("yyyy/MM/dd")!!
          val info = NoticeInfo(noticeID, noticeDate, title, url, questionnaire)

          result.add(info)
        } catch (e: Exception) {
          // Entries with an unparsable date are skipped
        }
      }
    }

    // Keeps the first 50 in feed order, so 60 entries drop the last 10.
    if (result.size > numberOfNotifications) {
      result = result.dropLast(result.size - numberOfNotifications).toMutableList()
    }


    return result
  }
}
