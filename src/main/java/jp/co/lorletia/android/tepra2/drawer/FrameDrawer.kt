/*
 * A Drawer subclass for a framed rectangle, built either from tape, frame and border settings or
 * from JSON, tagged with the Frame operation code and encoded with type "frame". Drawing is left
 * entirely to the base class. convert normalises a dragged rectangle and flips the anchor to the
 * mirrored side when edges cross, and contains hit-tests only a band around the frame's outline.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.clone
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

class FrameDrawer : Drawer {

    constructor(identifier: String? = null, tapeInfo: TapeInfo, frame: RectF, borderInfo: BorderInfo = BorderInfo(), clip: RectF? = null):
            super(identifier, tapeInfo, frame, borderInfo, clip) {
        opCode = OperationCode.Frame
    }

    constructor(json: JSONObject) : super(json)

    override fun copy(): FrameDrawer {
        val op = FrameDrawer(isaacIdentifier, tapeInfo, frame, borderInfo, clip)
        op.copy(this)
        op.topFrame = topFrame
        return op
    }

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        super.draw(canvas, mode, serialNumber, origin)
    }

    override fun encode(): MutableMap<String, Any> {
        val mutableMap = super.encode()
        mutableMap["type"] = "frame"
        return mutableMap
    }

    /**
     * When left passes right or top passes bottom, the crossed edge takes the other value and the
     * anchor moves to the mirrored side; e.g. left 50, right 20 with topRight gives RectF(20, t,
     * 50, b) and topLeft, while base passes through unchanged.
     */
    override fun convert(left: Float, top: Float, right: Float, bottom: Float, anchor: AnchorPoint, base: Boolean?): Triple<RectF, AnchorPoint, Boolean?> {
        var l = left
        var t = top
        var newPos = anchor
        if (l > right) {
            l = right
            newPos = when (anchor) {
                AnchorPoint.topRight -> AnchorPoint.topLeft
                AnchorPoint.bottomRight -> AnchorPoint.bottomLeft
                AnchorPoint.midRight -> AnchorPoint.midLeft
                AnchorPoint.topLeft -> AnchorPoint.topRight
                AnchorPoint.bottomLeft -> AnchorPoint.bottomRight
                AnchorPoint.midLeft -> AnchorPoint.midRight
                else -> anchor
            }
        }
        // The vertical flip starts from newPos, so crossing both axes turns topRight into
        // bottomLeft.
        if (t > bottom) {
            t = bottom
            newPos = when (newPos) {
                AnchorPoint.topRight -> AnchorPoint.bottomRight
                AnchorPoint.bottomRight -> AnchorPoint.topRight
                AnchorPoint.topLeft -> AnchorPoint.bottomLeft
                AnchorPoint.bottomLeft -> AnchorPoint.topLeft
                AnchorPoint.midBottom -> AnchorPoint.midTop
                AnchorPoint.midTop -> AnchorPoint.midBottom
                else -> newPos
            }
        }
        val r = max(left, right)
        val b = max(top, bottom)
        val rect = RectF(l, t, r, b)
        return Triple(rect, newPos, base)
    }


    /**
     * The band reaches 20% of the shorter side both ways; e.g. a 100x40 frame gives padding 8, so
     * a hit lies inside the frame grown by 8 but outside the frame shrunk by 8.
     */
    override fun contains(point: PointF, zoom: Float): Boolean {
        // 枠指定領域の幅/高さの小さい側の20%を枠幅とする
        val padding = min(frame.width(), frame.height()) * 0.2f
        // 境界線と選択エリアの判定を行う
        val insideFrame = frame.clone

        insideFrame.inset(-padding, -padding)
        if (insideFrame.contains(point.x, point.y)) {
            val insetFrame = frame.clone
            insetFrame.inset(padding, padding)
            return !insetFrame.contains(point.x, point.y)
        }
        return false
    }

}
