package jp.co.lorletia.android.tepra2.common

/*
 String Table
 */
var repoSendLog = false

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

var versionStr = ""
var uuidString = ""
var logVersionStr = ""
var samaString = ""
var postalString = ""
var sequenceMark = ""
var fixedMark = ""
/**
 * uuidData is the only constant here; the other entries are vars that start empty and can be
 * reassigned.
 */
val uuidData = "54C07F5B-EF3E-4A80-951D-8658293B0524"
var jan13Name = ""
var howtoURL = ""
