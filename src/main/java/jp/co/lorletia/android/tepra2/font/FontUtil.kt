/*
 * Resolves a font name and the requested bold and italic flags to the face in its family that
 * provides that style. It returns the chosen name together with the flags it could honour.
 * Families come from fontManager.family. A face counts as bold or italic only from substrings in
 * its name, through isBoldFont and isItalicFont, which return the name itself or null.
 */
package jp.co.lorletia.android.tepra2.font

import jp.co.lorletia.android.tepra2.fontManager

fun regularName(fontName: String, isBold: Boolean, isItalic: Boolean): Triple<String, Boolean, Boolean> {
    var isBold = isBold
    // OTBGoStd is matched by prefix before any family lookup, and italic is always dropped. For
    // example, ("OTBGoStdR-Normal", true, true) gives ("OTBGoStdB-Normal", true, false).
    if (fontName.startsWith("OTBGoStd") && !isBold) {
        return Triple("OTBGoStdR-Normal", false, false)
    } else if (fontName.startsWith("OTBGoStd") && isBold) {
        return Triple("OTBGoStdB-Normal", true, false)
    }
    fontManager.family.forEach { family ->
        if (family.any { font -> fontName == font.fontName }) {
            if (!isBold && !isItalic) {
                // With no style requested, the first face with neither marker is picked, e.g.
                // "Noto Sans JP Bold" becomes "Noto Sans JP Regular". family[0] is the fallback.
                return family.firstOrNull { isBoldFont(it.fontName) == null && isItalicFont(it.fontName) == null }?.fontName?.let {
                    Triple(it, false, false)
                } ?: Triple(family[0].fontName, false, false)
            } else {
                // Requested styles that no face in the name's family supplies are dropped, so the
                // loop only looks for styles that exist.
                if (boldFontName(fontName) == null) {
                    isBold = false
                }

                var isItalic = isItalic
                if (italicFontName(fontName) == null) {
                    isItalic = false
                }

                family.forEach { font ->
                    if (isBold && !isItalic) {
                        if (isItalicFont(font.fontName) == null) {
                            isBoldFont(font.fontName)?.let {
                                return Triple(it, true, false)
                            }
                        }
                    } else if (isItalic && !isBold) {
                        if (isBoldFont(font.fontName) == null) {
                            isItalicFont(font.fontName)?.let {
                                return Triple(it, false, true)
                            }
                        }
                    } else {
                        // isBoldFont returns the same name, so this needs a single face whose name
                        // carries both a bold marker and "Italic".
                        isBoldFont(font.fontName)?.let {  boldFontFamily ->
                            isItalicFont(boldFontFamily)?.let {
                                return Triple(it, true, true)
                            }
                        }
                    }
                }

                // Reached when nothing matched, e.g. bold and italic were both asked for but only
                // separate Bold and Italic faces exist. The original name is returned with both
                // flags off.
                return Triple(fontName, false, false)
            }
        }
    }

    return Triple(fontName, false, false)
}

/**
 * Returns the first bold-marked face in a family containing fontName, which may be fontName
 * itself. Returns null if no such face is found.
 */
fun boldFontName(fontName: String): String? {
    fontManager.family.forEach { family ->
        if (family.any { font -> fontName == font.fontName }) {
            family.forEach { font ->
                isBoldFont(font.fontName)?.let {
                    return it
                }
            }
        }
    }
    return null
}

fun isBoldFont(fontName: String): String? {
    if (fontName.contains("Bold")) {
        return fontName
    }
    // contains is case-sensitive and "Semibold" does not contain "Bold", so it needs its own
    // check.
    if (fontName.contains("Semibold")) {
        return fontName
    }
    if (fontName.contains("W6")) {
        return fontName
    }
    if (fontName.contains("W7")) {
        return fontName
    }
    if (fontName.contains("W8")) {
        return fontName
    }
    // "StdB" matches "OTBGoStdB-Normal" and "Std-B" matches "ShueiMGoStd-B".
    if (fontName.contains("StdB")) {
        return fontName
    }
    if (fontName.contains("Std-B")) {
        return fontName
    }
    return null
}

fun italicFontName(fontName: String): String? {
    fontManager.family.forEach { family ->
        if (family.any { font -> fontName == font.fontName }) {
            family.forEach { font ->
                isItalicFont(font.fontName)?.let {
                    return it
                }
            }
        }
    }
    return null
}

/**
 * Only the case-sensitive substring "Italic" marks an italic face.
 */
fun isItalicFont(fontName: String): String? {
    if (fontName.contains("Italic")) {
        return fontName
    }
    return null
}
