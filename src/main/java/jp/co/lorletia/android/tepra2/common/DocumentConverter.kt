package jp.co.lorletia.android.tepra2.common

const val IsaacIdentifierPrefix = "Isaac-"
var gIdentifier = 0

/**
 * Every read increments the global counter, giving "Isaac-1", then "Isaac-2", and so on.
 */
val isaacIdentifier: String
    get() {
        gIdentifier++
        return "$IsaacIdentifierPrefix$gIdentifier"
    }

/**
 * Returns the first match, or "" when cid or contents is null or nothing matches.
 */
fun readContent(cid: String?, contents: List<IsaacContent>?): Any {
    contents?.let { list ->
        cid?.let { id ->
            list.find{ it.contentID == id }?.let {
                return it.content
            }
        }
    }
    return ""
}

/**
 * Takes an Int or a numeric String, so "3.7" gives 3. A non-numeric string throws, and other types
 * give null.
 */
fun number(dict: Map<String, Any>, key: String): Int? {
    return dict[key]?.let {
        it as? Int
    } ?: run {
        dict[key]?.let { it as? String }?.let {
            it.toDouble().toInt()
        }
    }
}

val contentList: List<String> = listOf(
        "Equipment_18_EQUIPMENT_2.LTD",
        "Equipment_24_EQUIPMENT_1.LTD",
        "Equipment_24_EQUIPMENT_3.LTD",
        "Equipment_24_EQUIPMENT_4.LTD",
        "Equipment_24_EQUIPMENT_6.LTD",
        "Equipment_24_EQUIPMENT_7.LTD",
        "Equipment_24_EQUIPMENT_8.LTD"
)

val nameList: List<String> = listOf(
        "備品管理-1",
        "備品管理-2",
        "備品管理-3",
        "備品管理-4",
        "備品管理-6",
        "備品管理-7",
        "備品管理-8"
)

const val isaacTopMarginRatio = 0.05F
const val isaacLeftMarginRatio = 0.2F

const val FloatMAX = 50000.0F
