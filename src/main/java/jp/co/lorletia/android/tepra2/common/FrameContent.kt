/*
 * A layout container holding child contents that are placed along one direction. During conversion
 * it adds a FrameDrawer covering its measured area, but only when its border type is not None.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.RectF
import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer

open class FrameContent(frame: Map<String, Any>,
                        env: IsaacHeader,
                        attr: IsaacAttribute,
                        parent: FrameContent?) : BaseContent(frame, env, attr, parent)
{
    var frames: MutableList<BaseContent> = mutableListOf()
    var direction = IsaacLayoutDirection.Horizontal
    var isTop = false

    init {
        kind = Kind.Frame

        // Only a frame built without a parent counts as top, and that flag is copied onto its
        // FrameDrawer.
        isTop = parent == null

        (frame["TepraLayoutDirection"] as? String)?.let {
            // A missing key keeps Horizontal; any other direction string, including an unknown
            // one, means Vertical.
            direction = if (it == "TepraLayoutDirectionHorizontal") IsaacLayoutDirection.Horizontal else IsaacLayoutDirection.Vertical
        }
    }

    fun append(content: BaseContent?) {
        content?.let { frames.add(it) }
    }

    /**
     * Copies the incoming list and appends at most one drawer. For example, a position of (2,2)
     * with a size of 100x24 gives the rect (2,2)-(102,26).
     */
    override fun convert(parent: FrameContent?, list: List<Drawer>): MutableList<Drawer> =
            list.toMutableList().also {
                val frame = RectF(position.x,
                                  position.y,
                                  position.x + realSize.width,
                                  position.y + realSize.height)
                if (borderInfo.borderType != BorderType.None) {
                    it.add(FrameDrawer(identifier, tapeInfo, frame, borderInfo).also {
                        it.topFrame = isTop
                    })
                }
            }

    override fun measure(parent: FrameContent?) {
        super.measure(parent)
    }
}
