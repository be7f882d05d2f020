/*
 * Holds the app's font data: a FontRepository loaded once from a Context, its font infos grouped
 * by family and cached, and a table from font names to display names. Until loadFontRepository
 * runs, fontList is null and family returns one list holding a default FontInfo; displayName maps
 * nothing until setupFontList runs.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context

import jp.co.lorletia.android.tepra2.font.Font
import jp.co.lorletia.android.tepra2.font.FontInfo
import jp.co.lorletia.android.tepra2.font.FontRepository

class TepraFontManager {
    companion object {
    }
    var fontRepository: FontRepository? = null
        private set
    var familyList: MutableList<List<FontInfo>>? = null
    var nameList: List<FontNameInfo> = emptyList()

    val fontList: List<Font>?
        get() = fontRepository?.fonts

    fun loadFontRepository(ctx: Context) {
        // Loads only on the first call; later calls keep the existing repository, whatever Context
        // they pass.
        if (fontRepository == null) {
            val fontRepository = FontRepository(ctx)
            fontRepository.load()
            this.fontRepository = fontRepository
        }
    }

    val family: List<List<FontInfo>> get() {
        // Cached once, only after the repository exists, so the fallback below is never stored and
        // a call after loading still builds the real list.
        if (familyList == null) {
            fontRepository?.let { repo ->
                familyList = mutableListOf()
                for (i in repo.family()) {
                    familyList?.add(i)
                }
            }
        }
        return familyList ?: listOf(listOf(FontInfo()))
    }

    /**
     * Example: families [[A], [B1, B2]] give rows A, then a header with B1's family name, flag
     * true and count 2, then B1 and B2 with the third argument true.
     */
    val familyForList: MutableList<FontFamilyInfo> get() {
        val fontFamilyList = mutableListOf<FontFamilyInfo>()
        for (family in family) {
            if (family.size == 1) {
                fontFamilyList.add(FontFamilyInfo(family[0].fontName, false, false, 0))
            } else {
                fontFamilyList.add(FontFamilyInfo(family[0].fontFamily, true, false, family.size))
                family.forEach { info ->
                    fontFamilyList.add(FontFamilyInfo(info.fontName, false, true, 0))
                }
            }
        }
        return fontFamilyList
    }

    fun displayName(name: String): String {
        // Names not in nameList come back unchanged.
        val index = nameList.indexOfFirst { info -> info.fontName == name }
        return if (index >= 0) {
            nameList[index].displayName
        } else {
            name
        }
    }

    fun setupFontList() {
        nameList = listOf(
            FontNameInfo("OTBGoStdR-Normal",                OTBGoStdR_Normal),
            FontNameInfo("OTBGoStdB-Normal",                OTBGoStdB_Normal),
            FontNameInfo("ShueiMGoStd-L",                   ShueiMGoStd_L),
            FontNameInfo("ShueiMGoStd-B",                   ShueiMGoStd_B),
            FontNameInfo("KokinKyokanaStdN-Regular",        KokinKyokanaStdN_Regular),
            FontNameInfo("RyuminPr6N-Medium",               RyuminPr6N_Medium),
            FontNameInfo("UDDigiKyokashoProN-Regular",      UDDigiKyokashoProN_Regular),
            FontNameInfo("TalkingStd-Regular",              TalkingStd_Regular),
            FontNameInfo("APJapanesefont",                  APJapanesefont),
        )
    }
}
