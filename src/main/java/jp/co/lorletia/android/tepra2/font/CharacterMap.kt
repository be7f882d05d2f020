/*
 * Gives vertical text drawing its rules for each code point: which are swapped for a vertical
 * form, which stay upright, which are small kana, and which count as emoji. numberOfCode tells how
 * many code points form the glyph at an index, so a caller can step through text one glyph at a
 * time and test each glyph's first code point against these tables. Everything works on whole code
 * points, not UTF-16 chars, which the ranges above U+FFFF need. verticalCodes holds Long values,
 * so a lookup must pass a Long. The conversion map is many-to-one, since 0x30FC and 0x2014 share
 * 0xFE31, so it cannot be inverted.
 */
package jp.co.lorletia.android.tepra2.font

/**
 * 縦書きの文字表
 * Code points that vertical text draws upright, their vertical forms, and the small kana.
 * Everything else is drawn turned 90 degrees.
 */
object CharacterMap {
    /**
     * 縦書き用の字形への置き換え
     * Replaced before drawing and measuring: punctuation, brackets, dashes and the long vowel mark
     * by their vertical presentation forms.
     */
    val verticalConversionMap: Map<Int, Int> = mapOf(
        0x3001 to 0xFE11, // 、
        0x3002 to 0xFE12, // 。
        0xFF0C to 0xFE10, // ，
        0xFF1A to 0xFE13, // ：
        0xFF1B to 0xFE14, // ；
        0xFF01 to 0xFE15, // ！
        0xFF1F to 0xFE16, // ？
        0x3016 to 0xFE17, // 〖
        0x3017 to 0xFE18, // 〗
        0x2026 to 0xFE19, // …
        0x2025 to 0xFE30, // ‥
        0x30FC to 0xFE31, // ー
        0x2014 to 0xFE31, // —
        0x2013 to 0xFE32, // –
        0xFF3F to 0xFE33, // ＿
        0xFF08 to 0xFE35, // （
        0xFF09 to 0xFE36, // ）
        0xFF5B to 0xFE37, // ｛
        0xFF5D to 0xFE38, // ｝
        0x3014 to 0xFE39, // 〔
        0x3015 to 0xFE3A, // 〕
        0x3010 to 0xFE3B, // 【
        0x3011 to 0xFE3C, // 】
        0x300A to 0xFE3D, // 《
        0x300B to 0xFE3E, // 》
        0x3008 to 0xFE3F, // 〈
        0x3009 to 0xFE40, // 〉
        0x300C to 0xFE41, // 「
        0x300D to 0xFE42, // 」
        0x300E to 0xFE43, // 『
        0x300F to 0xFE44, // 』
        0xFF3B to 0xFE47, // ［
        0xFF3D to 0xFE48  // ］
    )

    /**
     * 縦書きで正立させる記号
     * Single code points drawn upright that lie outside verticalCodeRanges.
     */
    val verticalCodes: Set<Long> = setOf(
        0x00A7, 0x00B0, 0x00B1, 0x00B6, 0x00D7, 0x00F7, // § ° ± ¶ × ÷
        0x203B, 0x2103, 0x2116, 0x2121,                 // ※ ℃ № ℡
        0x2190, 0x2191, 0x2192, 0x2193,                 // ← ↑ → ↓
        0x25A0, 0x25A1, 0x25B2, 0x25B3, 0x25BC, 0x25BD, // ■ □ ▲ △ ▼ ▽
        0x25C6, 0x25C7, 0x25CB, 0x25CE, 0x25CF,         // ◆ ◇ ○ ◎ ●
        0x2605, 0x2606, 0x266A,                         // ★ ☆ ♪
        0x3000, 0x3003, 0x3004, 0x3005, 0x3006, 0x3007, // 　 〃 〄 々 〆 〇
        0x3012, 0x3013, 0x3020, 0x3036, 0x303B          // 〒 〓 〠 〶 〻
    )

    /**
     * 縦書きで正立させる文字の範囲
     * Kana, kanji, full-width letters and digits, enclosed and squared forms, and the vertical
     * presentation forms that verticalConversionMap produces.
     */
    val verticalCodeRanges: List<IntRange> = listOf(
        0x2150..0x218F,   // Ⅰ Ⅱ … number forms
        0x2460..0x24FF,   // ① ② … enclosed alphanumerics
        0x3040..0x309F,   // ひらがな
        0x30A0..0x30FF,   // カタカナ
        0x31F0..0x31FF,   // ㇰ … small katakana for Ainu
        0x3200..0x33FF,   // ㈱ ㍉ … enclosed and squared CJK
        0x3400..0x4DBF,   // 漢字 extension A
        0x4E00..0x9FFF,   // 漢字
        0xF900..0xFAFF,   // 漢字 compatibility
        0xFE10..0xFE1F,   // vertical forms
        0xFE30..0xFE4F,   // CJK compatibility forms
        0xFF10..0xFF19,   // ０ … ９
        0xFF21..0xFF3A,   // Ａ … Ｚ
        0xFF41..0xFF5A,   // ａ … ｚ
        0xFF66..0xFF9F,   // ｦ … ﾟ half-width katakana
        0x20000..0x3134F  // 漢字 extensions B and later
    )

    /**
     * 小書きの仮名
     * Drawn raised, with the next character pulled closer.
     */
    val smallLetterCodes: Set<Int> = setOf(
        0x3041, 0x3043, 0x3045, 0x3047, 0x3049, 0x3063, 0x3083, 0x3085, 0x3087, 0x308E, 0x3095, 0x3096, // ぁぃぅぇぉっゃゅょゎゕゖ
        0x30A1, 0x30A3, 0x30A5, 0x30A7, 0x30A9, 0x30C3, 0x30E3, 0x30E5, 0x30E7, 0x30EE, 0x30F5, 0x30F6, // ァィゥェォッャュョヮヵヶ
        0xFF67, 0xFF68, 0xFF69, 0xFF6A, 0xFF6B, 0xFF6C, 0xFF6D, 0xFF6E, 0xFF6F                          // ｧｨｩｪｫｬｭｮｯ
    ) + (0x31F0..0x31FF)
}

/**
 * 絵文字の判定
 * True for code points shown as emoji by default: the pictographic planes from U+1F000, and in the
 * basic plane only those with emoji presentation, so ★, ☆ and ♪ stay text.
 */
fun isEmojiCodePoint(codePoint: Int): Boolean {
    // The whole block from 0x1F000 to 0x1FAFF counts, so regional indicators and skin tone
    // modifiers tested alone also give true.
    if (codePoint in 0x1F000..0x1FAFF) return true
    // Below that block, only the listed ranges count: 0x2605 (★) lies in none of them and gives
    // false, while 0x2B50 lies in one and gives true.
    return emojiPresentationCodes.any { codePoint in it }
}

/**
 * Ranges are inclusive, with single points written as x..x; any() tests each in turn, so the order
 * does not matter.
 */
private val emojiPresentationCodes: List<IntRange> = listOf(
    0x231A..0x231B, 0x23E9..0x23EC, 0x23F0..0x23F0, 0x23F3..0x23F3, 0x25FD..0x25FE,
    0x2614..0x2615, 0x2648..0x2653, 0x267F..0x267F, 0x2693..0x2693, 0x26A1..0x26A1,
    0x26AA..0x26AB, 0x26BD..0x26BE, 0x26C4..0x26C5, 0x26CE..0x26CE, 0x26D4..0x26D4,
    0x26EA..0x26EA, 0x26F2..0x26F3, 0x26F5..0x26F5, 0x26FA..0x26FA, 0x26FD..0x26FD,
    0x2705..0x2705, 0x270A..0x270B, 0x2728..0x2728, 0x274C..0x274C, 0x274E..0x274E,
    0x2753..0x2755, 0x2757..0x2757, 0x2795..0x2797, 0x27B0..0x27B0, 0x27BF..0x27BF,
    0x2B1B..0x2B1C, 0x2B50..0x2B50, 0x2B55..0x2B55
)

/**
 * 一文字として描画するコードポイントの数
 * Counts the code points from index that make one glyph: a pair of regional indicators (a flag),
 * or a base followed by variation selectors, skin tones, keycap marks, tags, kana voicing marks
 * and zero-width-joined parts. Always at least 1.
 */
fun numberOfCode(codePoints: IntArray, index: Int): Int {
    // index must be a valid position. The first code point always counts, and i marks the next one
    // to look at.
    var i = index + 1
    // Two indicators make one flag: [0x1F1EF, 0x1F1F5] returns 2. A third indicator after them
    // starts a new glyph, and a lone one returns 1.
    if (codePoints[index] in 0x1F1E6..0x1F1FF) {
        if (i < codePoints.size && codePoints[i] in 0x1F1E6..0x1F1FF) i++
        return i - index
    }
    // The loop always advances i or returns, so it ends by the end of the array at the latest.
    while (i < codePoints.size) {
        val c = codePoints[i]
        // A joiner takes the code point after it, whatever that is, so [A, 0x200D, B, 0x1F3FB]
        // counts 4. A joiner at the very end falls to the else branch and is left out of the
        // count.
        when {
            // Each of these attaches to the glyph before it and is taken one at a time, so a kana
            // followed by 0x3099 gives 2.
            c == 0xFE0E || c == 0xFE0F || c == 0x20E3 || c == 0x3099 || c == 0x309A ||
                    c in 0x1F3FB..0x1F3FF || c in 0xE0020..0xE007F -> i++
            c == 0x200D && i + 1 < codePoints.size -> i += 2
            else -> return i - index
        }
    }
    // Reached when the array ends inside a glyph, so the count stops at the last code point.
    return i - index
}
