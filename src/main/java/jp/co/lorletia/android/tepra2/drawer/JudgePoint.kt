/*
 * Six plain enum constants with no fields or methods, paired for x and y.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class JudgePoint {
    Minx,
    Miny,
    Maxx,
    Maxy,
    Midx,
    Midy,
}
