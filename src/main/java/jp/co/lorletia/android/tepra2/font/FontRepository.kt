/*
 * Builds the app's font list from typefaces packaged as app resources, followed by the fonts the
 * FontManager reports as installed, which are loaded from their file paths. Call load before
 * query, because fonts stays empty until then and is filled only once. family returns the bundled
 * fonts grouped into regular/bold families, ahead of the manager's own groups. The two preferred
 * fonts are picked by their position in the bundled list.
 */
package jp.co.lorletia.android.tepra2.font

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import jp.co.lorletia.android.tepra2.R

class FontRepository(context: Context) {
    private val manager = FontManager(context)
    /**
     * Only load assigns this, so it stays empty until load has run.
     */
    var fonts: List<Font> = emptyList()
        private set

    /**
     * Every resource font is resolved when the repository is constructed, and the !! makes a null
     * result throw there. The third argument is the face. The last entry passes none, so the _Font
     * constructor default applies.
     */
    private val bundleFonts = listOf(
        _Font("OTBGoStdR-Normal", ResourcesCompat.getFont(context, R.font.mot_tbgostdr_normal)!!, "sans-serif"),
        _Font("OTBGoStdB-Normal", ResourcesCompat.getFont(context, R.font.mot_tbgostdb_normal)!!, "sans-serif"),
        _Font("UDDigiKyokashoProN-Regular", ResourcesCompat.getFont(context, R.font.uddigikyokashopron_regular)!!, "sans-serif"),
        _Font("TalkingStd-Regular", ResourcesCompat.getFont(context, R.font.talkingstd_regular)!!, "sans-serif"),
        _Font("KokinKyokanaStdN-Regular", ResourcesCompat.getFont(context, R.font.pkokinkyokanastdn_r)!!, "serif"),
        _Font("RyuminPr6N-Medium", ResourcesCompat.getFont(context, R.font.ryuminpr6n_medium)!!, "serif"),
        _Font("ShueiMGoStd-L", ResourcesCompat.getFont(context, R.font.shueimgostd_l)!!, "sans-serif"),
        _Font("ShueiMGoStd-B", ResourcesCompat.getFont(context, R.font.shueimgostd_b)!!, "sans-serif"),
        _Font("Noto Sans JP Regular", ResourcesCompat.getFont(context, R.font.notosansjp_regular)!!, "sans-serif"),
        _Font("Noto Sans JP Bold", ResourcesCompat.getFont(context, R.font.notosansjp_bold)!!, "sans-serif"),
        _Font("APJapanesefont", ResourcesCompat.getFont(context, R.font.apjapanesefont)!!, "sans-serif"),
        _Font("Noto Serif JP Regular", ResourcesCompat.getFont(context, R.font.notoserifjp_regular)!!, "serif"),
        _Font("Noto Serif JP Bold", ResourcesCompat.getFont(context, R.font.notoserifjp_bold)!!, "serif"),
        _Font("Kosugi Maru", ResourcesCompat.getFont(context, R.font.kosugimaru_regular)!!)
    )

    /**
     * Index 11 is "Noto Serif JP Regular", so inserting or reordering entries above it changes
     * which font this returns.
     */
    val preferredSerifFont: Font
        get() = bundleFonts[11]

    /**
     * Index 0 is "OTBGoStdR-Normal".
     */
    val preferredSansFont: Font
        get() = bundleFonts[0]

    fun load() {
        // Bundled fonts come first, followed by the fonts installed through the manager
        if (fonts.isEmpty()) {
            // bundleFonts is never empty, so fonts is non-empty after the first call. Later calls
            // therefore do nothing, and fonts added to the manager afterwards are not picked up by
            // this instance.
            fonts = bundleFonts + manager.fontList.map {
                // Installed fonts get no face, so the constructor default applies.
                // Typeface.createFromFile reads the file at that path right away, on the calling
                // thread.
                _Font(it.fontName, Typeface.createFromFile(it.path))
            }
        }
    }

    /**
     * Linear search by exact, case-sensitive name, returning null before load. If an installed
     * font has the same name as a bundled one, the bundled entry wins because it comes first.
     */
    fun query(name: String): Font? = fonts.find { it.name == name }

    /**
     * bundleFamily is a computed getter, so each call builds new lists. The bundled groups come
     * first, in a different order from bundleFonts.
     */
    fun family(): List<List<FontInfo>> {
        return bundleFamily + manager.fontFamilyList
    }

    private val bundleFamily_: MutableList<List<FontInfo>> get() {
        return bundleFonts.map {
            FontInfo().let { font ->
                font.fontName = it.name
                font.fontFamily = font.fontName
                font.fontSubfamily = ""
                font.identifier = ""
                font.path = ""
                listOf(font)
            }
        }.toMutableList()
    }

    /**
     * Hand-built groups pair the regular and bold faces of OTBGoStd, ShueiMGoStd, Noto Sans JP and
     * Noto Serif JP; every other bundled font is a single-face group. Each FontInfo uses its own
     * name as its family, with the other fields left blank.
     */
    private val bundleFamily: MutableList<List<FontInfo>> get() {
        return mutableListOf<List<FontInfo>>().also{ fonts ->
            fonts.add(mutableListOf<FontInfo>().also {
                // Inside also, it is the new FontInfo and shadows the group list, which is also
                // named it in the enclosing lambda. The it.add on this line therefore targets the
                // group.
                it.add(FontInfo().also {
                    it.fontName = "OTBGoStdR-Normal"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
                it.add(FontInfo().also {
                    it.fontName = "OTBGoStdB-Normal"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "ShueiMGoStd-L"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
                it.add(FontInfo().also {
                    it.fontName = "ShueiMGoStd-B"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "UDDigiKyokashoProN-Regular"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "TalkingStd-Regular"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "KokinKyokanaStdN-Regular"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "RyuminPr6N-Medium"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "APJapanesefont"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "Noto Sans JP Regular"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
                it.add(FontInfo().also {
                    it.fontName = "Noto Sans JP Bold"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "Noto Serif JP Regular"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
                it.add(FontInfo().also {
                    it.fontName = "Noto Serif JP Bold"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
            fonts.add(mutableListOf<FontInfo>().also {
                it.add(FontInfo().also {
                    it.fontName = "Kosugi Maru"
                    it.fontFamily = it.fontName
                    it.fontSubfamily = ""
                    it.identifier = ""
                    it.path = ""
                })
            })
        }
    }

    /**
     * Private implementation of Font, used for both bundled and installed fonts. Being a data
     * class, two entries are equal when name, typeface and face all match.
     */
    private data class _Font constructor(
            override val name: String,
            override val typeface: Typeface,
            override val face: String = "") : Font
}
