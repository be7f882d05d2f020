/*
 * Holds one notice's id, date, title, optional link and questionnaire flag.
 */
package jp.co.lorletia.android.tepra2.notice

import java.util.Date

data class NoticeInfo(
    var id: Int,
    var regDate: Date,
    var title: String,
    var url: String?,
    var questionnaire: Boolean = false
)
