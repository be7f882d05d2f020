/*
 * Renders the current page of tapeDoc at a zoom and pan, and snaps frames being moved or resized
 * to the printable area and to other drawers. onDraw first clips to a rounded view rect,
 * translates by offset plus keyboardOffset and scales by scale. It then draws the tape background,
 * the dashed printable outline, the length measure, the snap guidelines and finally each drawer
 * with its selection. Callers set tapeDoc, pass the tape rect to updateTapeView so printableRect
 * is derived from the document's margin settings, and can use matrix() for the transform onDraw
 * applies. The snapping functions share one tolerance from contains(), 6 dp divided by zoom, and
 * leave their input unmoved while disableAdsorptionPoint is set.
 */
package jp.co.lorletia.android.tepra2.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.TapeDocument
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.density
import jp.co.lorletia.android.tepra2.leftMargin
import jp.co.lorletia.android.tepra2.printableMargin
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.topMargin
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.JudgePoint
import jp.co.lorletia.android.tepra2.drawer.LineDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.round

const val areaValue = 6f

class DocumentView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        init()
    }

    /**
     * Without a document onDraw returns at once and the margin getters give 0.
     */
    var tapeDoc: TapeDocument? = null
    /**
     * Tape bounds in document units before pan and zoom; replace it through updateTapeView so that
     * printableRect follows.
     */
    var tapeRect = RectF()
    var printableRect = RectF()

    /**
     * Also read as zoom; stroke widths, text sizes and the snap tolerance are divided by it so
     * they stay the same size on screen.
     */
    var scale = 1f

    /**
     * Pan in view pixels, applied before scaling together with keyboardOffset.
     */
    var offset = PointF()

    /**
     * One instance is overwritten before each drawer's draw call, so its value only holds for the
     * drawer currently drawing.
     */
    var drawOrigin = PointF()

    /**
     * Extra pan added to offset in onDraw, in matrix() and in the tape bounds checks.
     */
    var keyboardOffset: PointF = PointF(0f, 0f)

    private val path = Path()
    private val tapePaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }
    private val guidePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 0.5f
        color = resources.getColor(R.color.color_dark_gray_guide_for_dark, context.theme)
    }
    private val printablePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = resources.getColor(R.color.color_dark_gray_guide_for_dark, context.theme)
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }
    private val measurePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = resources.getColor(R.color.color_dark_gray_guide_for_dark, context.theme)
        textAlign = Paint.Align.CENTER
    }

    /**
     * Switches for the individual guideline checks in onDraw; null, or a list of fewer than four
     * entries, turns all ten checks on.
     */
    var judgePoints: List<Boolean>? = null

    private fun init() {
    }

    /**
     * Drawers whose edges are compared with each frame when drawing guidelines; null skips the
     * guidelines entirely.
     */
    var targetDrawers: List<Drawer>? = null

    /**
     * When true, the snapping functions return their input unmoved and onDraw skips the
     * guidelines.
     */
    var disableAdsorptionPoint = false

    /**
     * Left margin from the document settings, or 0 without a document; topBottom below does the
     * same for the top margin.
     */
    private val leftRight: Float
        get() {
            return tapeDoc?.settings?.run {
                leftMargin(this)
            } ?: 0f
        }
    private val topBottom: Float
        get() {
            return tapeDoc?.settings?.run {
                topMargin(this)
            } ?: 0f
        }

    /**
     * The outer save and the final restore bracket the clip and the pan and zoom transform; each
     * block in between saves and restores its own state, so the drawer pass starts from the plain
     * pan and zoom transform.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val doc = tapeDoc ?: return
        canvas.save()

        val density = density(context)

        // Translate and scale
        // and Mask rect to clip border lines are out of preview area
        path.reset()
        // The rounded clip is set before translate and scale, so it stays fixed to the view bounds
        // with 20 dp corners whatever the pan or zoom.
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 20f * density, 20f * density, Path.Direction.CCW)
        canvas.clipPath(path)

        // Translating before scaling maps a document point p to offset + keyboardOffset + p times
        // scale, the same mapping that matrix() builds.
        canvas.translate(offset.x + keyboardOffset.x, offset.y + keyboardOffset.y)
        canvas.scale(scale, scale)



        canvas.save()
        path.reset()
        tapePaint.color = doc.settings.backgroundColor
        canvas.drawRect(tapeRect, tapePaint)
        // Dividing by scale keeps the dashed outline about one screen pixel wide: at scale 2 the
        // stroke is 0.5 document units.
        printablePaint.strokeWidth = 1f / scale
        printablePaint.pathEffect = DashPathEffect(floatArrayOf(5f, 3f), 0f)
        canvas.drawRect(printableRect, printablePaint)
        drawMeasure(canvas)
        canvas.restore()

        // Guidelines are computed for each frame, the printable area and every drawer on the page,
        // against the drawers listed in targetDrawers.
        if (!disableAdsorptionPoint) {
            targetDrawers?.also { target ->
                canvas.save()

                // This local shadows the targetDrawers property with every drawer on the page; the
                // property's list stays available as target.
                val targetDrawers = doc.page(doc.currentPage).drawers
                val printableOffset = printableOffset
                val margin = printableMargin(doc.settings)
                // Moving the printable rect to the origin and then by printableMargin puts it in
                // the same coordinates as drawer frames.
                val printableRect = printableRect.toZeroPos.apply {
                    offset(margin.x, margin.y)
                }

                // -1 stands for the printable area, the others for each drawer frame
                (-1 until targetDrawers.size).forEach { c ->
                    val frame = if (c != -1) targetDrawers[c].frame else printableRect

                    val judge = judgePoints?.let {
                        if (it.size < 4) {
                            null
                        } else {
                            it as MutableList<Boolean>
                        }
                    } ?: mutableListOf(
                            true, true,
                            true, true,
                            true, true,
                            true, true,
                            true, true
                    )

                    // Indices 0 to 5 match like edges and centres, while 6 to 9 match an edge of
                    // frame against the opposite edge of a drawer; each is ORed over all compared
                    // drawers, so one match is enough to draw that guide.
                    var judgeResult = mutableListOf(
                            false, false,
                            false, false,
                            false, false,
                            false, false,
                            false, false
                    )

                    // Check current selected position is judge value of drawers
                    doc.page(doc.currentPage).drawers.forEach { drawer ->
                        if (c >= 0 && targetDrawers[c].identifier == drawer.identifier) return@forEach
                        // Only drawers present in target are compared, matched by identifier; a
                        // drawer's own frame was already skipped just above.
                        val i = target.indexOfFirst { it.identifier == drawer.identifier }
                        if (i >= 0) {
                            judgeResult[0] = judgeResult[0] || judge[0] && contains(frame.left, drawer.judgePoint(JudgePoint.Minx))
                            judgeResult[1] = judgeResult[1] || judge[1] && contains(frame.top, drawer.judgePoint(JudgePoint.Miny))
                            judgeResult[2] = judgeResult[2] || judge[2] && contains(frame.right, drawer.judgePoint(JudgePoint.Maxx))
                            judgeResult[3] = judgeResult[3] || judge[3] && contains(frame.bottom, drawer.judgePoint(JudgePoint.Maxy))
                            judgeResult[4] = judgeResult[4] || judge[4] && contains(frame.centerX(), drawer.judgePoint(JudgePoint.Midx))
                            judgeResult[5] = judgeResult[5] || judge[5] && contains(frame.centerY(), drawer.judgePoint(JudgePoint.Midy))
                            judgeResult[6] = judgeResult[6] || judge[6] && contains(frame.left, drawer.judgePoint(JudgePoint.Maxx))
                            judgeResult[7] = judgeResult[7] || judge[7] && contains(frame.right, drawer.judgePoint(JudgePoint.Minx))
                            judgeResult[8] = judgeResult[8] || judge[8] && contains(frame.top, drawer.judgePoint(JudgePoint.Maxy))
                            judgeResult[9] = judgeResult[9] || judge[9] && contains(frame.bottom, drawer.judgePoint(JudgePoint.Miny))

                            // A vertical or horizontal line drawer also gets a full guideline
                            // through itself, spanning the measured view size in each direction.
                            val d: LineDrawer? = if (drawer is LineDrawer) drawer else null
                            d?.also { lineDrawer ->
                                if (lineDrawer.start.x == lineDrawer.end.x) {
                                    canvas.drawLine(
                                            lineDrawer.start.x + printableOffset.x, 0f - measuredHeight,
                                            lineDrawer.end.x + printableOffset.x, measuredHeight.toFloat(),
                                            guidePaint)
                                }
                                if (lineDrawer.start.y == lineDrawer.end.y) {
                                    canvas.drawLine(
                                            0f - measuredWidth, lineDrawer.start.y + printableOffset.y,
                                            measuredWidth.toFloat(), lineDrawer.end.y + printableOffset.y,
                                            guidePaint)
                                }
                                // For the printable area the edge is moved inward by half the line
                                // width before comparing, the same half-width inset adsorption()
                                // applies to straight lines.
                                val lineHalf = lineDrawer.borderInfo.lineWidthValue / 2

                                if (c == -1) {
                                    if (contains(frame.left + lineHalf, lineDrawer.judgePoint(JudgePoint.Minx))) {
                                        canvas.drawLine(
                                                frame.left + printableOffset.x,
                                                0f - measuredHeight,
                                                frame.left + printableOffset.x,
                                                measuredHeight.toFloat(),
                                                guidePaint)
                                    }
                                    if (contains(frame.right - lineHalf, lineDrawer.judgePoint(JudgePoint.Maxx))) {
                                        canvas.drawLine(
                                                frame.right + printableOffset.x,
                                                0f - measuredHeight,
                                                frame.right + printableOffset.x,
                                                measuredHeight.toFloat(),
                                                guidePaint)
                                    }
                                    if (contains(frame.top + lineHalf, lineDrawer.judgePoint(JudgePoint.Miny))) {
                                        canvas.drawLine(
                                                0f - measuredWidth,
                                                frame.top + printableOffset.y,
                                                measuredWidth.toFloat(),
                                                frame.top + printableOffset.y,
                                                guidePaint)
                                    }
                                    if (contains(frame.bottom - lineHalf, lineDrawer.judgePoint(JudgePoint.Maxy))) {
                                        canvas.drawLine(
                                                0f - measuredWidth,
                                                frame.bottom + printableOffset.y,
                                                measuredWidth.toFloat(),
                                                frame.bottom + printableOffset.y,
                                                guidePaint)
                                    }
                                }
                            }
                        }
                    }

                    // The 1.5 dp stroke and the 4 dp dashes are divided by zoom, so they keep that
                    // size on screen.
                    guidePaint.strokeWidth = 1.5f / zoom * density
                    guidePaint.pathEffect = DashPathEffect(floatArrayOf(4f / zoom * density, 4f / zoom * density), 0f)
                    // Each edge guide fires on either of its two indices, for example the left
                    // edge on a left-to-left match (0) or on frame left against drawer right (6);
                    // vertical guides run from one view height above to two below, divided by
                    // scale.
                    if (judgeResult[0] || judgeResult[6]) { // Minx
                        canvas.drawLine(frame.left + printableOffset.x, 0f - measuredHeight / scale, frame.left + printableOffset.x, measuredHeight / scale * 2, guidePaint)
                    }
                    if (judgeResult[1] || judgeResult[8]) { // Miny
                        canvas.drawLine(0f - measuredWidth / scale, frame.top + printableOffset.y, printableOffset.x + tapeRect.right + measuredWidth / scale, frame.top + printableOffset.y, guidePaint)
                    }
                    if (judgeResult[2] || judgeResult[7]) { // Maxx
                        canvas.drawLine(frame.right + printableOffset.x, 0f - measuredHeight / scale, frame.right + printableOffset.x, measuredHeight / scale * 2, guidePaint)
                    }
                    if (judgeResult[3] || judgeResult[9]) { // Maxy
                        canvas.drawLine(0f - measuredWidth / scale, frame.bottom + printableOffset.y, printableOffset.x + tapeRect.right + measuredWidth / scale, frame.bottom + printableOffset.y, guidePaint)
                    }
                    if (judgeResult[4]) { // Midx
                        canvas.drawLine(frame.centerX() + printableOffset.x, 0f - measuredHeight / scale, frame.centerX() + printableOffset.x, measuredHeight / scale * 2, guidePaint)
                    }
                    if (judgeResult[5]) { // Midy
                        canvas.drawLine(0f - measuredWidth / scale, frame.centerY() + printableOffset.y, printableOffset.x + tapeRect.right + measuredWidth / scale, frame.centerY() + printableOffset.y, guidePaint)
                    }
                }
                canvas.restore()
            }
        }

        // Drawer frames are relative to the printable area, so the canvas moves to the tape origin
        // plus the top margin for a vertical tape or the left margin otherwise, the same shift
        // printableOffset returns.
        canvas.save()
        if (doc.settings.tapeVertical) {
            canvas.translate(tapeRect.left, tapeRect.top + topBottom)
        } else {
            canvas.translate(tapeRect.left + leftRight, tapeRect.top)
        }
        with(doc.page(doc.currentPage).drawers) {
            forEach { drawer ->
                drawer.tapeWidth = doc.settings.tapeWidth
                // The origin is the tape origin plus the drawer's frame position; the margin is
                // not added here because the canvas translation already carries it.
                drawer.draw(canvas, origin = drawOrigin.apply {
                    x = tapeRect.left + drawer.frame.left
                    y = tapeRect.top + drawer.frame.top
                })
            }
            // Selections are drawn in a second pass, so they sit above every drawer instead of
            // under drawers later in the list.
            forEach { drawer ->
                drawer.drawSelection(canvas)
            }
        }

        canvas.restore()

        // Matches the save at the start of onDraw and removes the clip and the pan and zoom
        // transform.
        canvas.restore()
    }

    /**
     * Derives printableRect by taking leftRight off both sides and topBottom off the top and
     * bottom: a tape of (0, 0, 1000, 50) with margins 20 and 5 gives (20, 5, 980, 45). The
     * printable left and top are the margins themselves, not tapeRect.left and top plus the
     * margins, and both margins are read from tapeDoc at call time.
     */
    fun updateTapeView(rect: RectF) {
        tapeRect = rect
        printableRect = RectF(leftRight, topBottom, tapeRect.right - leftRight, tapeRect.bottom - topBottom)
    }

    /**
     * Stores the pan offset read by onDraw and matrix(); it does not request a redraw.
     */
    fun moveTape(offset: PointF) {
        val density = 1f
        val boundary = RectF(
                tapeRect.left * scale,
                tapeRect.top * scale,
                tapeRect.right * scale,
                tapeRect.bottom * scale
        ).apply {
            offset(offset.x + keyboardOffset.x, offset.y + keyboardOffset.y)
        }
        val limit = RectF(0f, 0f, width.toFloat(), height.toFloat()).apply {
            inset(20f * density, 20f * density) // margin
        }
        limit.intersect(boundary)
        this.offset = offset
    }

    /**
     * True when the scaled and panned tape lies fully inside the view inset by 20 px on every
     * side: in a 400 by 200 view the limit is (20, 20, 380, 180), so a tape mapped to (40, 60,
     * 340, 110) passes.
     */
    fun containsTape(): Boolean {
        val density = 1f
        val boundary = RectF(
                tapeRect.left * scale,
                tapeRect.top * scale,
                tapeRect.right * scale,
                tapeRect.bottom * scale
        ).apply {
            offset(offset.x + keyboardOffset.x, offset.y + keyboardOffset.y)
        }
        val limit = RectF(0f, 0f, width.toFloat(), height.toFloat()).apply {
            inset(20f * density, 20f * density) // margin
        }
        return limit.contains(boundary)
    }

    fun visibleTape(): Boolean {
        val density = 1f
        val boundary = RectF(
                tapeRect.left * scale,
                tapeRect.top * scale,
                tapeRect.right * scale,
                tapeRect.bottom * scale
        ).apply {
            offset(offset.x + keyboardOffset.x, offset.y + keyboardOffset.y)
        }
        val limit = RectF(0f, 0f, width.toFloat(), height.toFloat()).apply {
            inset(20f * density, 20f * density) // margin
        }
        if (limit.contains(boundary)) {

        } else {
            limit.intersect(boundary)
        }
        return true
    }

    fun intersectTape(scale: Float, offset: PointF): Boolean {
        val density = 1f
        val boundary = RectF(
                tapeRect.left * scale,
                tapeRect.top * scale,
                tapeRect.right * scale,
                tapeRect.bottom * scale
        ).apply {
            offset(offset.x + keyboardOffset.x, offset.y + keyboardOffset.y)
        }
        val limit = RectF(0f, 0f, width.toFloat(), height.toFloat()).apply {
            inset(20f * density, 20f * density) // margin
        }
        limit.intersect(boundary)
        return true
    }

    /**
     * Same value as scale under another name.
     */
    val zoom: Float
        get() {
            return scale
        }

    /**
     * Generate Matrix object to scaling and moving
     */
    fun matrix(): Matrix {
        // Post-scaling and then post-translating maps (3, 4) at scale 2 and offset (10, 5) to (16,
        // 13), matching onDraw's translate-then-scale canvas calls.
        val mat = Matrix()
        mat.postScale(scale, scale)
        mat.postTranslate(offset.x + keyboardOffset.x, offset.y + keyboardOffset.y)
        return mat
    }

    /**
     * Adsorb to center of canvas or others object frame.
     *
     * Return value contains corrected rectangle contains corrected frame
     * and magnetic point index set that is used when drawing guidelines.
     * mag point:
     *  - 0 Minx
     *  - 1 Miny
     *  - 2 Maxx
     *  - 3 Maxy
     *  - 4 Midx
     *  - 5 Midy
     * @return Corrected rectangle, Magnetic point index set
     */
    fun adsorption(rect: RectF, drawer: Drawer): Pair<RectF, Set<Int>> {
        // Three snaps run in order, each on the rect the previous one produced: first to the
        // printable area, then to every other drawer, then, for a line with zero width or height,
        // to the printable area inset by half the line width. A later stage can move the rect
        // again, and the returned set is the union of every stage's indices.
        val pts = mutableSetOf<Int>()
        var r = rect.clone

        val margin = printableMargin(tapeDoc?.settings)
        val printableRect = printableRect.toZeroPos.apply {
            offset(margin.x, margin.y)
        }

        // Execute adsorption for printable area
        val (rr, ps) = adsorption(r, printableRect)
        r = rr

        pts += ps

        // Execute adsorption for drawers
        val (rrr, pss) = adsorptionDrawers(r, drawer)
        r = rrr
        pts += pss


        // Straight lines adsorb to the printable area inset by half of the line width
        val d: LineDrawer? = if (drawer is LineDrawer) drawer else null
        d?.also { lineDrawer ->
            if (lineDrawer.frame.width() == 0f
                    || lineDrawer.frame.height() == 0f) {
                val margin = printableMargin(tapeDoc?.settings)
                val lineHalf = lineDrawer.borderInfo.lineWidthValue / 2
                val printableRect = this.printableRect.toZeroPos.apply {
                    offset(margin.x, margin.y)
                    // A zero-width line is inset horizontally and any other straight line
                    // vertically: with a 4-unit stroke and a printable left of 20, the snap target
                    // becomes 22.
                    if (lineDrawer.frame.width() == 0f) {
                        inset(lineHalf, 0f)
                    } else {
                        inset(0f, lineHalf)
                    }
                }
                val (rrrr, psss) = adsorption(r, printableRect)
                r = rrrr
                pts += psss
            }
        }


        return Pair(r, pts)
    }


    /**
     * Tries every other drawer on the current page in list order, skipping source by identifier. A
     * result is kept only when some point matched, and the next drawer is tested against the
     * already-snapped rect, so a later drawer can override an earlier snap. Without a document it
     * returns an unmoved copy.
     */
    fun adsorptionDrawers(rect: RectF, source: Drawer): Pair<RectF, Set<Int>> {
        val pts = mutableSetOf<Int>()
        var r = rect.clone
        tapeDoc?.also { doc ->
            doc.page(doc.currentPage).drawers.forEach { drawer ->
                if (drawer.identifier == source.identifier) return@forEach
                val (rr, ps) = adsorption(r, drawer.frame)
                if (ps.size != 0) {
                    r = rr
                    pts += ps
                }
            }
        }
        return Pair(r, pts)
    }


    /**
     * Adsorb to specific rect
     *
     * Return value contains corrected rectangle contains corrected frame
     * and magnetic point index set that is used when drawing guidelines.
     * mag point:
     *  - 0 Minx
     *  - 1 Miny
     *  - 2 Maxx
     *  - 3 Maxy
     *  - 4 Midx
     *  - 5 Midy
     * @return Corrected rectangle, Magnetic point index set
     */
    fun adsorption(rect: RectF, target: RectF): Pair<RectF, Set<Int>> {
        // The x and y axes snap independently, and on each axis only the first matching test
        // applies, in this order: like edges, then centres, then an edge against the target's
        // opposite edge. The tests read the original rect, and the size is kept. With density 2
        // and zoom 1 the tolerance is 12, so a left of 105 against a target left of 100 moves to
        // 100, keeps its width and adds 0.
        val pts = mutableSetOf<Int>()

        val r = rect.clone

        // Returns an unmoved copy with no indices while snapping is off.
        if (disableAdsorptionPoint) {
            return Pair(r, pts)
        }


        val t = target

        val original = rect.clone // Copy of initial rectangle
        if (contains(t.left, rect.left)) { // Moving for Minx and Midx if it is possible to adsorb
            r.left = t.left
            r.right = r.left + original.width()
            pts.add(0)
        }
        else if (contains(t.right, rect.right)) { // Moving for Maxx and Midx if it is possible to adsorb
            r.right = t.right
            r.left = r.right - original.width()
            pts.add(2)
        }
        else if (contains(t.centerX(), rect.centerX())) { // Moving for Midx if it is not movable to adsorb
            r.left = t.centerX() - original.width() / 2
            r.right = r.left + original.width()
            pts.add(4)
        }
        else if (contains(t.right, rect.left)) {
            r.left = t.right
            r.right = r.left + original.width()
            pts.add(5)
        }
        else if (contains(t.left, rect.right)) {
            r.left = t.left - rect.width()
            r.right = r.left + original.width()
            pts.add(6)
        }

        if (contains(t.top, rect.top)) { // Moving for Miny and Midy if it is possible to adsorb
            r.top = t.top
            r.bottom = r.top + original.height()
            pts.add(1)
        }
        else if (contains(t.bottom, rect.bottom)) { // Moving for Maxy and Midy if it is possible to adsorb
            r.bottom = t.bottom
            r.top = r.bottom - original.height()
            pts.add(3)
        }
        else if (contains(t.centerY(), rect.centerY())) { // Moving for Midy if it is not movable to adsorb
            r.top = t.centerY() - original.height() / 2
            r.bottom = r.top + original.height()
            pts.add(5)
        }
        else if (contains(t.bottom, rect.top)) {
            r.top = t.bottom
            r.bottom = r.top + original.height()
            pts.add(7)
        }
        else if (contains(t.top, rect.bottom)) {
            r.top = t.top - rect.height()
            r.bottom = r.top + original.height()
            pts.add(9)
        }

        return Pair(r, pts)
    }


    fun adsorption_(rect: RectF): Pair<RectF, Set<Int>> {
        // Snaps to the printable area at the origin and runs all six tests in turn, so a later
        // test on the same axis, such as the centre test, overrides an earlier edge snap. Unlike
        // the other overloads it changes and returns the rect passed in, not a copy.
        val pts = mutableSetOf<Int>()

        val r = rect

        if (disableAdsorptionPoint) {
            return Pair(r, pts)
        }

        val printableRect = printableRect.toZeroPos

        val original = rect.clone // Copy of initial rectangle

        if (contains(0f, rect.left)) { // Moving for Minx if it is possible to adsorb
            r.left = 0f
            r.right = original.width()
            pts.add(0)
        }

        if (contains(0f, rect.top)) { // Moving for Miny if it is possible to adsorb
            r.top = 0f
            r.bottom = original.height()
            pts.add(1)
        }

        if (contains(printableRect.right, rect.right)) { // Moving for Maxx if it is possible to adsorb
            r.right = printableRect.right
            r.left = r.right - original.width()
            pts.add(2)
        }

        if (contains(printableRect.bottom, rect.bottom)) { // Moving for Maxy if it is possible to adsorb
            r.bottom = printableRect.bottom
            r.top = r.bottom - original.height()
            pts.add(3)
        }

        if (contains(printableRect.centerX(), rect.centerX())) { // Moving for Midx if it is not movable to adsorb
            r.left = printableRect.centerX() - original.width() / 2
            r.right = r.left + original.width()
            pts.add(4)
        }

        if (contains(printableRect.centerY(), rect.centerY())) { // Moving for Midy if it is not movable to adsorb
            r.top = printableRect.centerY() - original.height() / 2
            r.bottom = r.top + original.height()
            pts.add(5)
        }


        return Pair(r, pts)
    }


    /**
     * Check if the area contains the point
     */
    fun contains(area: Float, point: Float): Boolean {
        // Uses an open interval of 6 dp divided by zoom on each side: at density 3 and zoom 2 the
        // margin is 9, so area 50 accepts points strictly between 41 and 59.
        val density = density(context)
        val adsorptionMargin = (density * 6f) / zoom
        return area - adsorptionMargin < point && area + adsorptionMargin > point
    }

    /**
     * Adsorb to given point
     */
    fun adsorptionPoint(area: Float, point: Float): Pair<Float, Float> {

        // Returns the snapped value and the distance removed: area 100 and point 104 inside the
        // tolerance give (100, 4); outside it, or with snapping off, the result is the point with
        // 0.
        if (disableAdsorptionPoint) {
            return Pair(point, 0f)
        }

        val density = density(context)
        val adsorptionMargin = (density * 6f) / zoom

        return if (area - adsorptionMargin < point && area + adsorptionMargin > point) {
            Pair(area, point - area)
        } else {
            Pair(point, 0f)
        }
    }

    /**
     * Adsorb to center of the canvas
     *
     * @param rect Target rectangle to adsorb
     * @param anchorPos Fixed position of composite drawing for area changing operation
     * @return Corrected rectangle, Magnetic point index set
     */
    fun adsorptionCenter(rect: RectF, anchorPos: AnchorPoint): Pair<RectF, Set<Int>> {
        // The printable rect is widened by leftRight on both sides for a vertical tape, or by
        // topBottom above and below otherwise. Its half width and half height serve as the centre,
        // measured from 0 rather than from its left or top. For the three left anchors the right
        // edge is held and the left edge mirrored about that centre; otherwise the left edge is
        // held. With a half width of 100, rect 60..150 and midLeft gives 50..150. The passed rect
        // itself is changed.
        val pts = mutableSetOf<Int>()

        val r = rect

        if (disableAdsorptionPoint) {
            return Pair(r, pts)
        }

        val pRect = printableRect.clone.apply {
            if (tapeDoc?.settings?.tapeVertical == true) {
                inset(-leftRight, 0f)
            } else {
                inset(0f, -topBottom)
            }
        }

        if (contains(pRect.width() / 2f, rect.centerX())) {
            if (anchorPos == AnchorPoint.topLeft
                    || anchorPos == AnchorPoint.midLeft
                    || anchorPos == AnchorPoint.bottomLeft) {
                val half = abs(pRect.width() / 2f - rect.right)
                r.left = rect.right - half * 2
                r.right = r.left + half * 2
            } else {
                val half = abs(pRect.width() / 2f - rect.left)
                r.right = rect.left + half * 2
            }
            pts.add(4)
        }

        if (contains(pRect.height() / 2f, rect.centerY())) {
            if (anchorPos == AnchorPoint.topLeft
                    || anchorPos == AnchorPoint.midTop
                    || anchorPos == AnchorPoint.topRight) {
                val half = abs(pRect.height() / 2f - rect.bottom)
                r.top = rect.bottom - half * 2
                r.bottom = r.top + half * 2
            } else {
                val half = abs(pRect.height() / 2f - rect.top)
                r.bottom = r.top + half * 2
            }
            pts.add(5)
        }

        return Pair(r, pts)
    }

    fun capture(): Bitmap {
        // Renders the whole view through draw() into a new ARGB_8888 bitmap of the view's size;
        // Bitmap.createBitmap throws while the width or height is 0, as before layout.
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    /**
     * Drawer position to the printable area position for this view
     */
    val printableOffset: PointF
        get() {
            // Adding this to a point in drawer-frame coordinates gives tape-view coordinates
            // before pan and zoom; without settings it is only the tape origin.
            return tapeDoc?.settings?.let {
                if (it.tapeVertical) {
                    val top = topMargin(it)
                    PointF(tapeRect.left, tapeRect.top + top)
                } else {
                    PointF(tapeRect.left + leftMargin(it), tapeRect.top)
                }
            } ?: PointF(tapeRect.left, tapeRect.top)
        }

    /**
     * True when the current page only holds a text drawer showing its placeholder
     */
    val tapeIsEmpty: Boolean
        get() {
            // False without a document, with no drawers, or with two or more drawers.
            tapeDoc?.also { doc ->
                val drawers = doc.page(doc.currentPage).drawers
                val firstDrawer: TextDrawer? = if (drawers.size < 2 && drawers.isNotEmpty()) drawers[0] as? TextDrawer else null
                return firstDrawer?.hasPlaceholder ?: false
            }

            return false
        }

    private fun drawMeasure(canvas: Canvas) {
        val doc = tapeDoc ?: return
        val density = density(context)
        // Skipped when there is nothing to undo and the page holds only a placeholder text;
        // otherwise the tape length is drawn to the right of a vertical tape or below a horizontal
        // one.
        if (!actionManager.canUndo && tapeIsEmpty) {
            return
        }

        canvas.save()

        val contextRatio = zoom
        measurePaint.strokeWidth = 1f / contextRatio * density
        // Stroke and text size are divided by zoom so they keep 1 dp and 12 dp on screen, and the
        // text size never drops below 1 unit.
        measurePaint.textSize = kotlin.math.max(1f, 12f / contextRatio * density)

        when (doc.settings.tapeVertical) {
            true -> {
                val lengthRect = tapeRect.toZeroPos.apply {
                    // Copies the tape rect at the origin, moves it past its own right edge by a
                    // further 90 divided by zoom, and narrows it to 90 / zoom / density units.
                    offset(90f / contextRatio + right, 0f)
                    right = left + 90f / contextRatio / density
                }

                // Above 250 screen pixels of tape length the measure colour is used in full; below
                // that the same gray fades with alpha (length minus 150) / 150, so 225 px gives
                // alpha 0.5 and 150 px or less hides it.
                measurePaint.color = if (lengthRect.height() * contextRatio > 250) {
                    resources.getColor(R.color.color_gray_measure, context.theme)
                } else {
                    val limit = 300f
                    val alpha = kotlin.math.max(0f, min(1f, (lengthRect.height() * contextRatio - limit / 2) / (limit / 2)))
                    Color.argb((255 * alpha).toInt(), 129, 152, 173)
                }
                // Tape length in millimetres (72 points per inch)
                val lengthStr = String.format("%dmm", round(tapeRect.height() / 72f * 25.4).toInt())
                val strWidth = measurePaint.measureText(lengthStr)
                measurePaint.style = Paint.Style.FILL
                // A tape 720 units long reads 254mm, since 720 / 72 times 25.4 is 254; the text
                // baseline sits 0.3 text sizes below the centre.
                canvas.drawText(lengthStr, lengthRect.centerX(), lengthRect.centerY() + measurePaint.textSize * 0.3f, measurePaint)
                path.reset()
                path.moveTo(lengthRect.left, lengthRect.top)
                path.lineTo(lengthRect.right, lengthRect.top)
                path.moveTo(lengthRect.left, lengthRect.bottom)
                path.lineTo(lengthRect.right, lengthRect.bottom)
                // End ticks are always drawn; the centre line, broken one text size on either side
                // of the label, is drawn only when the on-screen length exceeds the label's
                // measured width.
                if (lengthRect.height() * contextRatio > strWidth) {
                    path.moveTo(lengthRect.centerX(), lengthRect.top)
                    path.lineTo(lengthRect.centerX(), lengthRect.centerY() - measurePaint.textSize)
                    path.moveTo(lengthRect.centerX(), lengthRect.centerY() + measurePaint.textSize)
                    path.lineTo(lengthRect.centerX(), lengthRect.bottom)
                }
                measurePaint.style = Paint.Style.STROKE
                canvas.drawPath(path, measurePaint)
            }
            else -> {
                val lengthRect = tapeRect.toZeroPos.apply {
                    // For a horizontal tape the rect moves down past the tape's bottom by 30
                    // divided by zoom, and is 90 / zoom / density units tall.
                    offset(0f, 30f / contextRatio + bottom)
                    bottom = top + 90f / contextRatio / density
                }
                val limit = 300f
                // Here the full colour starts above 300 screen pixels; the fade below that is the
                // same (length minus 150) / 150.
                measurePaint.color = if (lengthRect.width() * contextRatio > limit) {
                    resources.getColor(R.color.color_gray_measure, context.theme)
                } else {
                    val alpha = kotlin.math.max(0f, min(1f, (lengthRect.width() * contextRatio - limit / 2) / (limit / 2)))
                    Color.argb((255 * alpha).toInt(), 129, 152, 173)
                }
                // Tape length in millimetres (72 points per inch)
                val lengthStr = String.format("%dmm", round(tapeRect.width() / 72f * 25.4).toInt())
                val strWidth = measurePaint.measureText(lengthStr)
                // The gap left for the label in the horizontal line is 1.2 times the label's
                // measured width.
                val strWidthRatio = strWidth * 1.2f
                measurePaint.style = Paint.Style.FILL
                canvas.drawText(lengthStr, lengthRect.centerX(), lengthRect.centerY() + measurePaint.textSize * 0.3f, measurePaint)
                path.reset()
                path.moveTo(lengthRect.left, lengthRect.top)
                path.lineTo(lengthRect.left, lengthRect.bottom)
                path.moveTo(lengthRect.right, lengthRect.top)
                path.lineTo(lengthRect.right, lengthRect.bottom)
                if (lengthRect.width() * contextRatio > strWidth) {
                    path.moveTo(lengthRect.left, lengthRect.centerY())
                    path.lineTo(lengthRect.centerX() - strWidthRatio / 2, lengthRect.centerY())
                    path.moveTo(lengthRect.centerX() + strWidthRatio / 2, lengthRect.centerY())
                    path.lineTo(lengthRect.right, lengthRect.centerY())
                }
                measurePaint.style = Paint.Style.STROKE
                canvas.drawPath(path, measurePaint)
            }
        }

        canvas.restore()
    }
}
