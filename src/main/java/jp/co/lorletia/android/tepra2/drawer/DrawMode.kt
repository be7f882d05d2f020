/*
 * Mode value passed to draw calls, such as FrameDrawer.draw.
 */
package jp.co.lorletia.android.tepra2.drawer

enum class DrawMode {
    Print,
    Thumbnail,
    Display,
    None
}
