/*
 * Models a straight line segment on the label canvas as a Drawer whose frame is kept as the
 * bounding box of start and end. containsLine records in draggingPos which endpoint was grabbed,
 * and judgePoint reads that field, so containsLine must run first during a drag. Assigning frame
 * through the override moves the endpoints onto the new box's corners. Internal code writes
 * super.frame directly so the endpoints are not remapped. Endpoints are saved by encode under
 * lineStart and lineEnd, and the JSON constructor reads the same keys.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.distance
import jp.co.lorletia.android.tepra2.getScale
import jp.co.lorletia.android.tepra2.jsonToPoint
import jp.co.lorletia.android.tepra2.makeTransform
import jp.co.lorletia.android.tepra2.makeTransformCenter
import jp.co.lorletia.android.tepra2.pointToList
import org.json.JSONObject

class LineDrawer: Drawer {
    var start: PointF = PointF(0.0F, 0.0F)
    var end: PointF = PointF(0.0F, 0.0F)
    var realPos: PointF = PointF(0.0F, 0.0F)
    var isDownRight = true
    /**
     * Set by containsLine to topLeft for start, topRight for end, or None; judgePoint reads it and
     * copy carries it over.
     */
    private var draggingPos = AnchorPoint.topRight      /** サイズ調整する時にどの角をドラッグすれば良いかを保持 */
    private val path = Path()
    private var paint = Paint().apply {
        isAntiAlias = true
    }
    private val selectionPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.argb(204, 0, 0, 255)
    }

    constructor(identifier: String? = null,
                      tapeInfo: TapeInfo,
                      frame: RectF,
                      borderInfo: BorderInfo = BorderInfo(),
                      clip: RectF? = null,
                      start: PointF,
                      end: PointF,
                isCopy: Boolean = false):
            super(identifier,
            tapeInfo,
            frame,
            borderInfo,
            clip) {

        opCode = OperationCode.Line
        this.start = start
        this.end = end
        // A copy keeps the frame it was given. Otherwise the passed frame is replaced by the box
        // around the two points, and realFrame and originalFrame each get their own clone of it.
        if (!isCopy) {
            super.frame = pointsToRect()
            realFrame = this.frame.clone
            originalFrame = this.frame.clone
        }
    }

    constructor(json: JSONObject): super(json) {
        val s = json.optJSONArray("lineStart")
        if (s != null) {
            // A missing key keeps the (0,0) default, and an array that jsonToPoint cannot read
            // also gives (0,0).
            start = jsonToPoint(s) ?: PointF(0.0F, 0.0F)
        }
        val e = json.optJSONArray("lineEnd")
        if (e != null) {
            end = jsonToPoint(e) ?: PointF(0.0F, 0.0F)
        }
    }

    override fun copy(): LineDrawer {
        // isCopy = true keeps this frame instead of rebuilding it. The new PointF objects stop the
        // copy from sharing mutable endpoints with this line.
        val op = LineDrawer(identifier = isaacIdentifier, tapeInfo = tapeInfo, frame =  frame, borderInfo = borderInfo, clip = clip, start = PointF(start.x, start.y), end = PointF(end.x, end.y), isCopy = true)

        op.let {
            it.isDownRight = isDownRight
        }
        op.copy(this)
        // Carries the grabbed endpoint over, so judgePoint on the copy answers the same as on this
        // line.
        op.draggingPos = draggingPos
        return op
    }

    override var frame: RectF
        get() = super.frame
        set(value) {
            // Keeps the line's direction by moving each endpoint to the matching corner of value:
            // start (0,20) and end (10,0) with value (5,5,25,15) give start (5,15) and end (25,5).
            // When the endpoints share an x or a y, none of the strict tests pass and the last
            // branch places start at right-bottom.
            if (start != null && end != null) {
                if (start.x < end.x && start.y < end.y) {
                    start.x = value.left
                    start.y = value.top
                    end.x = value.right
                    end.y = value.bottom
                } else if (start.x < end.x && start.y > end.y) {
                    start.x = value.left
                    start.y = value.bottom
                    end.x = value.right
                    end.y = value.top
                } else if (start.x > end.x && start.y < end.y) {
                    start.x = value.right
                    start.y = value.top
                    end.x = value.left
                    end.y = value.bottom
                } else {
                    start.x = value.right
                    start.y = value.bottom
                    end.x = value.left
                    end.y = value.top
                }
            }
            // Stored last, so the base frame and the endpoints agree.
            super.frame = value
        }

    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        canvas.save()

        paint.strokeWidth = borderInfo.lineWidthValue
        setLineStyle(paint, borderInfo.lineStyle, tapeInfo)

        // Printed output is black whatever the tape's foreground colour is.
        if (mode == DrawMode.Print) {
            paint.color = Color.BLACK
        } else {
            paint.color = tapeInfo.foregroundColor
        }

        canvas.drawLine(start.x, start.y, end.x, end.y, paint)

        canvas.restore()
    }

    override fun frameContains(point: PointF, zoom: Float): Boolean {
        return contains(point, zoom)
    }

    override fun contains(point: PointF, zoom: Float): Boolean {
        // The tolerance grows as zoom shrinks: density 2 and zoom 2 give 30, which adds 15 on each
        // side.
        val inset = density * 30.0F / zoom
        val f = pointsToRect()
        // A nearly vertical line, with a frame narrower than 10, widens sideways so it can still
        // be hit. A nearly horizontal line grows up and down the same way.
        if (frame.width() < 10) {
            f.inset(-inset / 2, 0F)
        }
        if (frame.height() < 10) {
            f.inset(0F, -inset / 2)
        }
        return f.contains(point.x, point.y)
    }

    override fun contains(anchor: PointF, zoom: Float, distance: Float): AnchorPoint {
        // This overload offers no corner resize anchors for a line; endpoints are grabbed through
        // containsLine instead.
        return AnchorPoint.None
    }

    override fun containsLine(anchor: PointF, zoom: Float): AnchorPoint {
        val st = start.distance(anchor)
        val en = end.distance(anchor)

        draggingPos = AnchorPoint.None
        // The grab radius shrinks with zoom, so zoom 2 gives 10. Only the nearer endpoint is
        // tested, and a tie goes to start: start at 4 and end at 30 yields topLeft, while start at
        // 12 with zoom 2 yields None.
        val d = 20.0F / zoom
        // どの頂点を掴んでいるか
        if (st > en) {
            if (en < d) {
                draggingPos = AnchorPoint.topRight
            }
        } else {
            if (st < d) {
                draggingPos = AnchorPoint.topLeft
            }
        }

        return draggingPos
    }

    override var rotate: ObjectRotate
        get() = baseRotate
        set(value) {
            // Each change maps both endpoints through the transform that makeTransformCenter
            // builds for ObjectRotate.Right around a clone of the frame. The frame is then rebuilt
            // through super.frame, so the override does not remap the endpoints again.
            if (value != baseRotate) {
                baseRotate = value

                // 長方形で回転座標を求める
                val f = frame.clone
                val stList = floatArrayOf(start.x, start.y)
                val endList = floatArrayOf(end.x, end.y)
                makeTransformCenter(ObjectRotate.Right, f).mapPoints(stList)
                makeTransformCenter(ObjectRotate.Right, f).mapPoints(endList)
                start = PointF(stList[0], stList[1])
                end = PointF(endList[0], endList[1])

                super.frame = pointsToRect()

            }
        }

    override fun rotatePosition(rotate: ObjectRotate, frame: RectF) {

        // The endpoints and the base frame go through the same matrix. mapRect rewrites
        // super.frame in place rather than going through the frame override.
        val mat = makeTransform(rotate, frame)

        val stList = floatArrayOf(start.x, start.y)
        val endList = floatArrayOf(end.x, end.y)
        mat.mapPoints(stList)
        mat.mapPoints(endList)
        start = PointF(stList[0], stList[1])
        end = PointF(endList[0], endList[1])

        mat.mapRect(super.frame)
    }

    // 線を水平方向に調整
    override fun adsorptionHorizontal(point: PointF, anchor: AnchorPoint, disable: Boolean): Pair<PointF, AnchorPoint> {
        // With snapping off, the point is returned untouched and no anchor is reported.
        if (disable) {
            return Pair(point, AnchorPoint.None)
        }
        // newPoint is the same object as point, so a snap also changes the caller's PointF.
        val newPoint = point
        var hit = AnchorPoint.None
        // A dragged endpoint snaps to the other endpoint's x or y when it is within 6 units, each
        // axis on its own. Dragging start to (40,53) with end at (100,50) sets y to 50 and reports
        // topLeft.
        if (anchor == AnchorPoint.topLeft) {
            // 縦の時
            if (Math.abs(end.y - point.y) < 6.0F) {
                newPoint.y = end.y
                hit = anchor
            }
            // 横の時
            if (Math.abs(end.x - point.x) < 6.0F) {
                newPoint.x = end.x
                hit = anchor
            }
        } else if (anchor == AnchorPoint.topRight) {
            // 縦の時
            if (Math.abs(start.y - point.y) < 6.0F) {
                newPoint.y = start.y
                hit = anchor
            }
            // 横の時
            if (Math.abs(start.x - point.x) < 6.0F) {
                newPoint.x = start.x
                hit = anchor
            }
        }
        return Pair(newPoint, hit)
    }

    override fun drawSelection(canvas: Canvas,
                               isPrint: Boolean,
                               selectFrame: RectF?,
                               hasMid: Boolean,
                               removeTop: Boolean,
                               removeLeft: Boolean) {
        // 印刷時に表示しない
        if (select && !isPrint) {

            canvas.save()

            val matrix = canvas.matrix
            // Canvasの拡大縮小値
            val contextRatio = getScale(matrix)
            // 白い部分の領域
            val rect = tapeInfo.displayDensity * 7.0F / contextRatio / 2
            path.reset()
            path.moveTo(0F, 0F)
            path.lineTo(0F, 0F)
            // topLeft
            path.addRect(start.x - rect,
                    start.y - rect,
                    start.x + rect,
                    start.y + rect,
                    Path.Direction.CCW)

            // topRight
            path.addRect(end.x - rect,
                    end.y - rect,
                    end.x + rect,
                    end.y + rect, Path.Direction.CCW)

            // 中間点
            path.addRect(start.x + (end.x - start.x) / 2 - rect,
                    start.y + (end.y - start.y) / 2 - rect,
                    start.x + (end.x - start.x) / 2 + rect,
                    start.y + (end.y - start.y) / 2 + rect, Path.Direction.CCW)


            // Scaled the same way, so the outline keeps a constant width on screen.
            selectionPaint.strokeWidth = 5.0F / contextRatio

            // 白
            selectionPaint.color = Color.WHITE
            selectionPaint.style = Paint.Style.FILL
            // The same path is filled white and then outlined in grey, giving white squares with a
            // border.
            canvas.drawPath(path, selectionPaint)

            // 枠線
            selectionPaint.color = Color.argb(255, 82, 87, 103)
            selectionPaint.style = Paint.Style.STROKE
            canvas.drawPath(path, selectionPaint)
            canvas.restore()
        }
    }

    // プロジェクションの左、右、上、下の端点がAnchorPointに対して完全に合っているかを判断する
    override fun judgePoints(anchor: AnchorPoint): List<Boolean> {

        // Every entry is true whatever the anchor.
        val point = arrayOf(true, true, true, true, true, true, true, true, true, true)
        return point.asList()
    }

    override fun judgePoint(point: JudgePoint): Float {
        return when (point) {
            // Min and max both give the grabbed endpoint's coordinate: start when draggingPos is
            // topLeft, and end otherwise, including None.
            JudgePoint.Minx -> if (draggingPos == AnchorPoint.topLeft) start.x else end.x
            JudgePoint.Miny -> if (draggingPos == AnchorPoint.topLeft) start.y else end.y
            JudgePoint.Maxx -> if (draggingPos == AnchorPoint.topLeft) start.x else end.x
            JudgePoint.Maxy -> if (draggingPos == AnchorPoint.topLeft) start.y else end.y
            // Midpoint of the segment on that axis: x values 30 and 10 give 20.
            JudgePoint.Midx -> (Math.abs(start.x - end.x) / 2) + Math.min(start.x, end.x)
            JudgePoint.Midy -> (Math.abs(start.y - end.y) / 2) + Math.min(start.y, end.y)
        }
    }

    override fun scale(t: Matrix) {
        super.scale(t)
        // Reassigning through the override moves the endpoints onto the corners of the scaled
        // frame.
        frame = super.frame.clone
    }

    override fun encode(): MutableMap<String, Any> {
        val map = super.encode()
        map["type"] = "line"
        // These keys match the ones the JSON constructor reads.
        map["lineStart"] = pointToList(start)
        map["lineEnd"] = pointToList(end)
        return map
    }

    // 線の端点を更新する
    fun updateLine(point: PointF, anchor: AnchorPoint) {
        // Any anchor other than topLeft moves end. The given PointF itself is stored, so later
        // changes to it by the caller move the endpoint.
        if (anchor == AnchorPoint.topLeft) {
            start = point
        } else {
            end = point
        }
        // The base setter refreshes the bounding box without remapping the endpoint just set.
        super.frame = pointsToRect()
    }

    // 始点と終点から上下左右の点を作成する
    private fun pointsToRect(): RectF {
        // Orders the endpoints so left <= right and top <= bottom: start (30,10) and end (5,40)
        // give (5,10,30,40).
        val l = Math.min(start.x, end.x)
        val t = Math.min(start.y, end.y)
        val r = Math.max(start.x, end.x)
        val b = Math.max(start.y, end.y)
        return RectF(l, t, r, b)
    }

}
