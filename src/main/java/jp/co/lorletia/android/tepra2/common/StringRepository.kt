/*
 * Holds app-wide mutable strings as top-level properties that start blank until
 * loadStringRepository copies resource strings into them through a Context. Readers before that
 * call see the initial values.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import jp.co.lorletia.android.tepra2.R

/*
 String Table
 */
var repoSendLog = false

/**
 * loadStringRepository assigns every var from here to APJapanesefont, but not
 * cutLabelAlertMessage.
 */
var StringNotEnterd = ""
var StringNotEnterdSelect = ""
var OTBGoStdR_Normal = ""
var OTBGoStdB_Normal = ""
var ShueiMGoStd_L = ""
var ShueiMGoStd_B = ""
var KokinKyokanaStdN_Regular = ""
var RyuminPr6N_Medium = ""
var UDDigiKyokashoProN_Regular = ""
var TalkingStd_Regular = ""
var APJapanesefont = ""
var cutLabelAlertMessage = ""

/**
 * versionStr, uuidString and logVersionStr are not assigned by loadStringRepository, while
 * jan13Name and howtoURL are.
 */
var versionStr = ""
var uuidString = ""
var logVersionStr = ""
var samaString = ""
var postalString = ""
var sequenceMark = ""
var fixedMark = ""
/**
 * A val, so loading never changes it.
 */
val uuidData = "54C07F5B-EF3E-4A80-951D-8658293B0524"
var jan13Name = ""
var howtoURL = ""

/**
 * Fills the string table from the app's resources, each entry from the string of its name; the
 * application runs it at start.
 */
fun loadStringRepository(context: Context) {
    val r = context.resources
    StringNotEnterd = r.getString(R.string.document_not_enterd)
    StringNotEnterdSelect = r.getString(R.string.document_not_enterd_select)
    OTBGoStdR_Normal = r.getString(R.string.OTBGoStdR_Normal)
    OTBGoStdB_Normal = r.getString(R.string.OTBGoStdB_Normal)
    ShueiMGoStd_L = r.getString(R.string.ShueiMGoStd_L)
    ShueiMGoStd_B = r.getString(R.string.ShueiMGoStd_B)
    KokinKyokanaStdN_Regular = r.getString(R.string.KokinKyokanaStdN_Regular)
    RyuminPr6N_Medium = r.getString(R.string.RyuminPr6N_Medium)
    UDDigiKyokashoProN_Regular = r.getString(R.string.UDDigiKyokashoProN_Regular)
    TalkingStd_Regular = r.getString(R.string.TalkingStd_Regular)
    APJapanesefont = r.getString(R.string.APJapanesefont)
    samaString = r.getString(R.string.contacts_name_sama)
    postalString = r.getString(R.string.contacts_post_mark)
    sequenceMark = r.getString(R.string.sequensial_text_mark)
    fixedMark = r.getString(R.string.fixed_mark)
    jan13Name = r.getString(R.string.Barcode_type_JAN13)
    howtoURL = r.getString(R.string.global_howto_url)
}
