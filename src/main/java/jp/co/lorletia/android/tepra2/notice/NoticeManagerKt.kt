/*
 * Holds the production and staging feed endpoints, the cap on decoded notices, and one shared
 * manager instance.
 */
@file:JvmName("NoticeManagerKt")

package jp.co.lorletia.android.tepra2.notice

val noticeInfoURL = "https://app.example/notice/notification_sp_jp.json"
val stagingNoticeInfoURL = "https://stg.app.example/notice/notification_sp_jp.json"

val numberOfNotifications = 50

val noticeManager = NoticeManager()
