/*
 * Draws and edits a table: a grid of TextDrawer cells whose inner boundaries are kept as two
 * offset lists, xList and yList, in the table's own zero-origin coordinates. Both constructors
 * fill the offsets and cells, through prepare for a new grid or from saved cell frames.
 * updateTextCells then turns the offsets into cell frames, and it runs again whenever the frame,
 * line widths or boundaries change. Drawing paints grid lines, the outer frame and each clipped
 * cell. When the table is selected with no cell chosen, it also paints arrow handles that
 * containsPersonal hit-tests and updateColumn drags with validation and rollback. Text and font
 * setters act on the cell chosen by contains, or on every cell when none is chosen, and a change
 * of vertical direction transposes the grid.
 */
package jp.co.lorletia.android.tepra2.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF

import jp.co.lorletia.android.tepra2.AnchorPoint
import jp.co.lorletia.android.tepra2.distance
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.fontManager
import jp.co.lorletia.android.tepra2.getScale
import jp.co.lorletia.android.tepra2.toZeroPos
import jp.co.lorletia.android.tepra2.makeTransform
import jp.co.lorletia.android.tepra2.makeTransformCenter
import jp.co.lorletia.android.tepra2.objectRotateTransition
import jp.co.lorletia.android.tepra2.setRotation
import jp.co.lorletia.android.tepra2.tapeWidthDisplay
import jp.co.lorletia.android.tepra2.font.Font

import org.json.JSONArray
import org.json.JSONObject

/**
 * A table holds row + 1 rows and column + 1 columns of cells: row and column count the boundaries
 * after the first one.
 */
class TableDrawer : Drawer {
    /**
     * The getter ignores the stored field, so this is true exactly while contains has chosen a
     * cell.
     */
    var hasSelectCell = false
        get() = selectCell != null
    /**
     * Set by contains when a tap on an already selected table lands inside a cell, and cleared
     * when it misses. Most text, font and selection members act on this cell alone while it is
     * set.
     */
    private var selectCell: TextDrawer? = null
    var textSize: Float = 40f
    /**
     * Left edge of each column in zero-origin table coordinates, holding column + 1 entries. Entry
     * 0 sits at the frame line inset, and the last column's right edge is not stored but is
     * derived from the drawing frame width.
     */
    private var xList: MutableList<Float> = mutableListOf()
    /**
     * Top edge of each row, holding row + 1 entries. It follows the same rules as xList, with the
     * last bottom edge derived from the drawing frame height.
     */
    private var yList: MutableList<Float> = mutableListOf()
    /**
     * Indexed as [row][column], so it must stay (row + 1) by (column + 1) to match xList and
     * yList.
     */
    private var cellList: MutableList<MutableList<TextDrawer>> = mutableListOf()
    private var tableString = ""
    /**
     * Supplies the text returned by string when no cell is selected; copy() hands the same
     * instance to the copy.
     */
    private var textInfoLocal = TextInfo()
    /**
     * Refreshed from the canvas matrix on each draw. Handle drawing and containsPersonal divide by
     * it, so it keeps its initial 1 until the first draw.
     */
    private var canvasScale = 1f
    private var tableInfoLocal = TableInfo()
    /**
     * Both paths are rewound and reused on every draw instead of being rebuilt.
     */
    private var clipPath = Path()
    private var path = Path()
    private lateinit var paint: Paint
    private lateinit var selectPaint: Paint
    private lateinit var measurePaint: Paint

    var row: Int = 0
    var column : Int = 0

    /**
     * The setter moves each boundary so that the interior keeps its proportions inside the new
     * frame line inset. Example: frame width 100, old inset 2, new inset 4 gives ratioX = 92 / 96,
     * so x = 50 becomes 48 * 92 / 96 + 4 = 50 and x = 2 becomes 4.
     */
    var tableInfo : TableInfo
        get() { return tableInfoLocal }
        set(value) {
            val oldInset = tableInfoLocal.frameLineWidth
            val inset = value.frameLineWidth
            val ratioX = (frame.width() - inset * 2) / (frame.width() - oldInset * 2)
            val ratioY = (frame.height() - inset * 2) / (frame.height() - oldInset * 2)
            for ((index, x) in xList.withIndex()) {
                xList[index] = (x - oldInset) * ratioX + inset
            }
            for ((index, y) in yList.withIndex()) {
                yList[index] = (y - oldInset) * ratioY + inset
            }
            tableInfoLocal = value.copy()

            // Cell frames are derived from the offsets, so they are rebuilt after the offsets
            // move. In the first constructor both lists are still empty here, so the loops and
            // this call do nothing.
            updateTextCells()
        }
    private var isVertical : Boolean = false

    /**
     * With isCopy set, the grid is left empty because copy() fills the offsets and cells through
     * copyCells right afterwards.
     */
    constructor(
        identifier: String? = null,
        tapeInfo: TapeInfo,
        frame: RectF,
        borderInfo: BorderInfo = BorderInfo(),
        clip: RectF? = null,
        row: Int,
        column: Int,
        tableInfo: TableInfo,
        isVertical: Boolean,
        isCopy: Boolean = false
    ) : super(identifier, tapeInfo, frame, borderInfo, clip) {
        paint = Paint()
        paint.isAntiAlias = true
        selectPaint = Paint()
        selectPaint.isAntiAlias = true
        measurePaint = Paint()
        opCode = OperationCode.Table
        this.row = row
        this.column = column
        this.tableInfo = tableInfo
        textEditable = true
        fontEditable = true
        this.isVertical = isVertical

        if (!isCopy) {
            // prepare builds an evenly spaced grid, and updateTextRows then passes the tape width
            // and the row count to every cell.
            prepare()
            updateTextRows()
            // Reassigning the frame runs the overriding setter, which ends in updateTextCells and
            // gives every cell its real frame. Until then each cell holds the whole table frame.
            this.frame = frame
            if (isVertical) {
                // A vertical table is turned left, each cell's vertical flag is flipped, and the
                // grid is transposed in that order. exchangeCells reads verticalDirection, which
                // setVertical has just set to true.
                rotatePosition(ObjectRotate.Left, frame)
                setVertical(true)
                exchangeCells()
            }
        }
    }


    /**
     * Rebuilds a saved table: row and column counts, the cells, then the TableInfo fields. The
     * JSON keeps no boundary list, so the offsets are recovered from each cell's saved frame minus
     * a fixed margin. A missing row or column key reads as 0 through optInt.
     */
    constructor(json: JSONObject) : super(json) {
        paint = Paint()
        paint.isAntiAlias = true
        selectPaint = Paint()
        selectPaint.isAntiAlias = true
        measurePaint = Paint()

        run {
            val optInt = json.optInt("TableRow")
            this.row = optInt
        }
        run {
            val optInt = json.optInt("TableColumn")
            this.column = optInt
        }

        // Rough estimated inset
        val margin = SizeF(0.2f, 0.05f)

        // Each entry of TableCells is one row array; entries that are not arrays, and cells that
        // are not objects, are skipped.
        json.optJSONArray("TableCells")?.let { cellObjs ->
            for (i in 0 until cellObjs.length()) {
                val rowObj = cellObjs[i]

                (rowObj as? JSONArray)?.let { rowArray ->
                    val rows = mutableListOf<TextDrawer>()
                    for (j in 0 until rowArray.length()) {

                        val cellObj = rowArray[j]
                        (cellObj as? JSONObject)?.let { cell ->
                            val td = TextDrawer(cell, this.row+1)
                            rows.add(td)

                            // Assume positions are right
                            if (yList.size == 0) { // Add xList only once
                                xList.add(td.frame.left - margin.width)
                            }
                        }
                    }

                    cellList.add(rows)
                    // Each row contributes one top edge, taken from its first cell; an empty row
                    // array adds a row of cells but no boundary.
                    rows.firstOrNull()?.let { firstRow ->
                        yList.add(firstRow.frame.top - margin.height)
                    }
                }
            }
        }

        // These fields are written straight into tableInfoLocal instead of through the tableInfo
        // setter, so the recovered offsets are not rescaled.
        run {
            val optInt = json.optInt("TIFrameLineStyle")
            tableInfoLocal.frameLineStyle = LineStyle.fromInt(optInt)
        }
        run {
            // optDouble returns NaN when the key is absent, and that NaN becomes the line width.
            val optDouble = json.optDouble("TIFrameLineWidth")
            tableInfoLocal.frameLineWidth = optDouble.toFloat()
        }
        run {
            val optInt = json.optInt("TIHorizontalLineStyle")
            tableInfoLocal.horizontalLineStyle = LineStyle.fromInt(optInt)
        }
        run {
            val optDouble = json.optDouble("TIHorizontalLineWidth")
            tableInfoLocal.horizontalLineWidth = optDouble.toFloat()
        }
        run {
            val optInt = json.optInt("TIVerticalLineStyle")
            tableInfoLocal.verticalLineStyle = LineStyle.fromInt(optInt)
        }
        run {
            val optDouble = json.optDouble("TIVerticalLineWidth")
            tableInfoLocal.verticalLineWidth = optDouble.toFloat()
        }
        run {
            val optInt = json.optInt("TIAngle")
            tableInfoLocal.angle = FrameCorner.fromInt(optInt)
        }
        run {
            val optBoolean = json.optBoolean("TIIsVertical")
            tableInfoLocal.isVertical = optBoolean
        }

        textEditable = true
        fontEditable = true
        // prepare only fills lists that are still empty, so a table saved without TableCells gets
        // a fresh default grid. Without a frame reassignment here, cells keep the frames read from
        // JSON.
        prepare() // Load xList yList
        updateTextRows()
    }


    /**
     * The setter scales every boundary except index 0 about the inset, so the interior stretches
     * with the frame. When rotated, the offsets stay in unrotated coordinates, so the new height
     * drives the x offsets. Example: inset 1, width 102 changed to 202 gives ratioX = 200 / 100 =
     * 2, so x = 51 becomes 101.
     */
    override var frame: RectF
        get() = super.frame
        set(f) {
            // If a superclass constructor assigns frame before this class's properties are
            // initialized, the lists are still null at that point and the frame is stored without
            // rescaling.
            if (xList == null || yList == null) {
                super.frame = f
                return
            }

            val inset = tableInfo.frameLineWidth
            val (ratioX, ratioY) = if (isRotate()) {
                Pair(
                    (f.height() - inset * 2) / (frame.height() - inset * 2),
                    (f.width() - inset * 2) / (frame.width() - inset * 2)
                )
            } else {
                Pair(
                    (f.width() - inset * 2) / (frame.width() - inset * 2),
                    (f.height() - inset * 2) / (frame.height() - inset * 2)
                )
            }

            // Scale the borders to the new frame
            for (idx in 1 until xList.size) { // idx = 0 must be 0
                xList[idx] = (xList[idx] - inset) * ratioX + inset
            }
            for (idx in 1 until yList.size) { // idx = 0 must be 0
                yList[idx] = (yList[idx] - inset) * ratioY + inset
            }

            // The ratios above read the old frame through the getter, so the new frame is stored
            // only after the offsets are scaled.
            super.frame = f
            updateTextCells()
        }

    override var tapeWidth: Int
        get() = super.tapeWidth
        set(value) {
            // Cells keep their own tape width, so a change is pushed down to each of them.
            super.tapeWidth = value
            updateTextRows()
        }

    override fun copy(): TableDrawer {
        // Builds an empty shell with isCopy = true. op.copy(this) then copies the inherited state,
        // and copyCells duplicates the offsets and cells and carries the cell selection over.
        val op = TableDrawer(isaacIdentifier,
            tapeInfo,
            frame,
            borderInfo,
            clip,
            row,
            column,
            tableInfo,
            isVertical,
            true)
        op.copy(this)
        // The text info is the same instance as the source's; the table info is a copy.
        op.textInfoLocal = textInfoLocal
        op.tableInfoLocal = tableInfoLocal.copy()
        copyCells(op)
        updateTextRows()
        return op
    }

    /**
     * Draws in the order grid lines, outer frame, then cells, inside a rotated canvas whose origin
     * is the table's top-left corner. Selection handles are drawn afterwards, outside the rounded
     * clip.
     */
    override fun draw(canvas: Canvas, mode: DrawMode, serialNumber: Int, origin: PointF) {
        canvas.save()

        super.draw(canvas, mode, serialNumber, origin)

        val m: Matrix = canvas.matrix
        // Saved for the handles and for containsPersonal, which must size and find the arrows in
        // the same screen-constant way.
        canvasScale = getScale(m)

        val f = drawingFrame.toZeroPos // Firstly draw at (0,0)
        setRotation(canvas, drawingFrame, rotate)

        val rect = f
        // Print output is always black; other modes use the tape's foreground colour.
        val color = if (mode === DrawMode.Print) Color.BLACK else tapeInfo.foregroundColor

        canvas.save()

        // A stroke is centred on its path, so the frame rectangle is inset by half the line width
        // to keep the whole stroke inside the table.
        val pInset = tableInfo.frameLineWidth / 2

        // Column
        if (column >= 1 && (tableInfo.horizontalLineStyle != LineStyle.None)) {
            // Column boundaries 1..column are stroked from top to bottom. Boundary 0 lies on the
            // frame and is skipped. These lines take their width and style from the horizontalLine
            // fields.
            path.rewind()
            for (c in 1..column) {
                path.moveTo(xList[c] + rect.left, rect.top)
                path.lineTo(xList[c] + rect.left, rect.bottom)
            }
            paint.strokeWidth = tableInfo.horizontalLineWidth
            setLineStyle(paint, tableInfo.horizontalLineStyle, tapeInfo)

            paint.color = color
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
        }
        if (row >= 1 && (tableInfo.verticalLineStyle != LineStyle.None)) {
            // Row boundaries 1..row span the full width and take their width and style from the
            // verticalLine fields.
            path.rewind()
            for (r in 1..row) {
                path.moveTo(rect.left, yList[r] + rect.top)
                path.lineTo(rect.right, yList[r] + rect.top)
            }
            paint.strokeWidth = tableInfo.verticalLineWidth
            setLineStyle(paint, tableInfo.verticalLineStyle, tapeInfo)
            paint.color = color
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
        }
        if (tableInfo.frameLineStyle != LineStyle.None) {
            val r = rect.clone
            r.inset(pInset, pInset)
            paint.strokeWidth = tableInfo.frameLineWidth
            paint.style = Paint.Style.STROKE
            setLineStyle(paint, tableInfo.frameLineStyle, tapeInfo)
            paint.color = color

            // Any corner style other than Rect gets a corner radius of 3.
            if (tableInfo.angle == FrameCorner.Rect) {
                canvas.drawRect(r, paint)
            } else {
                canvas.drawRoundRect(r, 3f, 3f, paint)
            }
        }

        // Clip the content to the rounded frame
        if (tableInfo.angle == FrameCorner.RoundRect) {
            val r = rect.clone
            r.inset(pInset, pInset)
            clipPath.rewind()
            // Uses the same inset rectangle and radius as the frame stroke, so cell fills stop at
            // the rounded corners.
            clipPath.addRoundRect(r, 3f, 3f, Path.Direction.CCW)
            canvas.clipPath(clipPath)
        }

        // Cells
        for (cRow in cellList) {
            for (c in cRow) {
                // Each cell is clipped to its own frame, so text or fill that overflows cannot
                // paint over neighbouring cells.
                canvas.save()
                canvas.clipRect(c.frame)
                c.draw(canvas, mode, serialNumber, origin)
                canvas.restore()
            }
        }
        // Pops the save at the start of the grid drawing, which removes the rounded clip. The
        // rotation from setRotation stays in force for the handles.
        canvas.restore()

        drawPersonalSelection(canvas, mode != DrawMode.Display)
        canvas.restore()

        canvas.save()
        canvas.restore()
    }

    /**
     * Draws one arrow handle below the table for each inner column boundary and one to the right
     * of the table for each inner row boundary. It draws nothing unless the whole table is
     * selected with no cell chosen, and never for print output.
     */
    private fun drawPersonalSelection(canvas: Canvas, isPrint: Boolean) {
        if (!select || selectCell != null || isPrint) {
            return
        }

        canvas.save()
        val frame = drawingFrame
        val contextRatio = canvasScale

        selectPaint.color = Color.WHITE

        // Handles sit below the table's height by half the displayed tape width, converted with
        // the display density.
        val verticalY = frame.height() + tapeWidthDisplay(tapeWidth) / 2f / tapeInfo.displayDensity

        // Column border handles
        val allListX = xList.toMutableList()
        // The appended right edge gives the last inner boundary a right neighbour. idx >=
        // xList.size then skips that extra entry, so handles appear only for indices 1..column.
        allListX.add(drawingFrame.right)

        // A boundary closer than scope to both neighbours is drawn dimmed. Example: scope 2 with
        // neighbours at 10 and 13 and a boundary at 11.5 gives gaps of 1.5 and 1.5, so it is
        // dimmed.
        val scope = if (tableInfo.isVertical) {
            1.1f
        } else {
            2f
        }

        for ((idx, x) in allListX.withIndex()){

            if (idx == 0 || idx >= xList.size) { // must not be deleted
                continue
            }
            // Check if pair is both too close
            if ((x - allListX[idx-1] < scope) &&
                (allListX[idx+1] - x < scope)) {
                selectPaint.color = Color.argb(204, 76, 76, 76)
            }
            else {
                selectPaint.color = Color.argb(255, 82, 87, 103)
            }
            drawArrowV(canvas, PointF(x, verticalY), contextRatio)
        }

        // Row border handles
        val horizontalX = drawingFrame.width() + tapeWidthDisplay(tapeWidth) / 2f / tapeInfo.displayDensity
        val allListY = yList.toMutableList()
        allListY.add(drawingFrame.bottom)

        val scopeH = if (tableInfo.isVertical) {
            2f
        } else {
            1.1f
        }
        for ((idx, y) in allListY.withIndex()) {

            if (idx == 0 || idx >= yList.size) { // must not be deleted
                continue
            }
            if ((y - allListY[idx-1] < scopeH) &&
                (allListY[idx+1] - y < scopeH)) {
                selectPaint.color = Color.argb(204, 76, 76, 76)
            }
            else {
                selectPaint.color = Color.argb(255, 82, 87, 103)
            }
            drawArrowH(canvas, PointF(horizontalX, y), contextRatio)
        }
        canvas.restore()
    }

    /**
     * When a cell is chosen, the selection outline is drawn around that cell's frame under the
     * table's rotation, without mid handles. Otherwise the default selection for the whole table
     * is drawn.
     */
    override fun drawSelection(
        canvas: Canvas,
        isPrint: Boolean,
        selectFrame: RectF?,
        hasMid: Boolean,
        removeTop: Boolean,
        removeLeft: Boolean
    ) {
        selectCell?.let { cell ->
            canvas.save()
            setRotation(canvas, drawingFrame, rotate)
            super.drawSelection(canvas, isPrint, cell.frame, false, removeTop, removeLeft)
            canvas.restore()
        } ?: super.drawSelection(canvas, isPrint, selectFrame, hasMid, removeTop, removeLeft)
    }

    /**
     * Reading delegates to tapeInfo. Setting flips each cell's vertical flag and
     * tableInfo.isVertical whatever the value, stores the value on tapeInfo, and then transposes
     * the grid.
     */
    override var verticalDirection: Boolean
        get() = tapeInfo.verticalDirection
        set(value) {
            setVertical(value)
            exchangeCells()
        }

    override val canMove: Boolean
        get() = selectCell == null

    /**
     * On an already selected table, the point is mapped back through the inverse rotation
     * transition into cell coordinates and chooses the cell under it. A miss clears the choice and
     * returns false even inside the frame. On an unselected table only the frame is tested.
     */
    override fun contains(point: PointF, zoom: Float): Boolean {
        if (select) { // Personal selection
            val mat = objectRotateTransition(drawingFrame, rotate)
            val inv = Matrix()
            mat.invert(inv)
            val tmp = floatArrayOf(point.x, point.y)
            inv.mapPoints(tmp)
            val pt = PointF(tmp[0], tmp[1])

            for (r in cellList) {
                for (d in r) {
                    if (d.frame.contains(pt.x, pt.y)) {
                        selectCell = d
                        return true
                    }
                }
            }

            selectCell = null
            return false
        }

        // Select the entire table as a single item
        if (frame.contains(point.x, point.y)) {
            return true
        }
        return false
    }

    /**
     * Maps the current frame through makeTransform and stores it on super.frame directly, so the
     * boundary scaling in the overriding setter does not run.
     */
    override fun rotatePosition(rotate: ObjectRotate, frame: RectF) {
        val mat = makeTransform(rotate, frame)
        val f = this.frame.clone
        mat.mapRect(f)
        super.frame = f
    }

    /**
     * On a change of value, frame, realFrame and originalFrame are each transformed with
     * ObjectRotate.Right about their own centre, whichever rotation was requested.
     */
    override var rotate: ObjectRotate
        get() = baseRotate
        set(r) {
            if (r != baseRotate) {
                baseRotate = r
                super.frame = frame
                makeTransformCenter(ObjectRotate.Right, frame).mapRect(super.frame)
                makeTransformCenter(ObjectRotate.Right, realFrame).mapRect(realFrame)
                makeTransformCenter(ObjectRotate.Right, originalFrame).mapRect(originalFrame)

                super.baseRotate = r
            }
        }

    /**
     * On a change, frame, realFrame and originalFrame are all reset to the parent frame, or to the
     * own frame when no parent is given. Each is then transformed with ObjectRotate.Right about
     * the centre of that frame.
     */
    override fun rotate(rotate: ObjectRotate, parentFrame: RectF?) {
        if (baseRotate != rotate) {
            val parent = parentFrame ?: frame
            baseRotate = rotate
            super.frame = parent
            super.realFrame = parent
            super.originalFrame = parent

            makeTransformCenter(ObjectRotate.Right, frame).mapRect(super.frame)
            makeTransformCenter(ObjectRotate.Right, frame).mapRect(super.realFrame)
            makeTransformCenter(ObjectRotate.Right, frame).mapRect(super.originalFrame)
        }
    }

    /**
     * Reads null and ignores writes when no cell is chosen; a null value is also ignored.
     */
    var cellFillMode: FillMode? // Only single element
        get() {
            selectCell?.let {
                return it.textInfo.fillMode
            }
            return null
        }
        set(v) {
            v?.let{
                selectCell?.textInfo?.fillMode = it
            }
        }

    /**
     * Toggles rather than sets the flags on the cells and on tableInfo; only
     * tapeInfo.verticalDirection receives v itself.
     */
    private fun setVertical(v: Boolean) {
        for (r in cellList) {
            for (c in r) {
                c.isVertical = !c.isVertical
            }
        }
        tableInfo.isVertical = !tableInfo.isVertical
        tapeInfo.verticalDirection = v
    }

    /**
     * Fills an evenly divided grid inside the frame minus the frame line inset. Example:
     * zero-origin width 100, inset 2 and column 3 give an inner width of 96 and a step of 24, so
     * xList is 2, 26, 50, 74. Each list is only filled when empty, which lets decoded JSON data
     * take precedence.
     */
    private fun prepare() {
        val inset = tableInfo.frameLineWidth // on zero (0,0) coordinate

        val zPos = frame.toZeroPos
        zPos.inset(inset, inset)

        if (xList.size == 0) {
            val xInterval = zPos.width() / (column + 1)
            var xPreset = zPos.left
            for (c in 0..column) {
                xList.add(xPreset)
                xPreset += xInterval
            }
        }
        if (yList.size == 0) {
            val yInterval = zPos.height() / (row + 1)
            var yPreset = zPos.top
            for (r in 0..row) {
                yList.add(yPreset)
                yPreset += yInterval
            }
        }

        if (cellList.size == 0) {
            // Recomputed only when new cells are made: frame height divided by row, times 1.2.
            textSize = frame.height() / row * 1.2f

            val cellWidth = zPos.width() / (column + 1)
            val cellHeight = zPos.height() / (row + 1)

            // Each new cell's text is a fixed key followed by "column:row", with a font size of
            // 80% of the even cell height. Column 0 gets Reverse fill and column 1 gets Pattern
            // fill. Every cell starts with the whole table frame until updateTextCells places it.
            for (r in 0..row) {
                var elemRow = mutableListOf<TextDrawer>()
                for (c in 0..column) {

                    val key = "セル"

                    val text = "${c}:${r}"
                    val cellText = key + text

                    val margin = SizeF(0.2f, 0.05f) // Rough scale
                    val info = TextInfo(
                        text = cellText,
                        fontSize = cellHeight * 0.8f
                    )
                    if (c == 0) {
                        info.fillMode = FillMode.Reverse
                    }
                    if (c == 1) {
                        info.fillMode = FillMode.Pattern
                    }

                    val td = TextDrawer(tapeInfo = tapeInfo,
                        frame = frame,
                        borderInfo = BorderInfo(),
                        textInfo = info,
                        isVertical = tableInfo.isVertical,
                        margin = margin)
                    // Cells with holdAspect set are skipped by the validation loops, updateString
                    // and updateColumn; new cells start with it cleared.
                    td.holdAspect = false
                    elemRow.add(td)
                }

                cellList.add(elemRow)
            }
        }
    }

    private fun updateTextRows() {
        for (r in cellList) {
            for (c in r) {
                c.tapeWidth = tapeWidth
                // The extra 1 covers the first row, since row counts only the boundaries after it.
                c.tableRow = this.row + 1 // include header
            }
        }
    }

    /**
     * Copies the offsets by value into the copy's lists and each cell through its own copy(). The
     * copy's chosen cell is the last copied cell whose identifier equals that of this table's
     * chosen cell.
     */
    private fun copyCells(copy: TableDrawer) {
        for (x in xList) {
            copy.xList.add(x)
        }
        for (y in yList) {
            copy.yList.add(y)
        }

        // Search for the selected element in the original and select its copy
        var copyCell: TextDrawer? = null
        for (r in cellList) {
            val copyRow = mutableListOf<TextDrawer>()
            for (c in r) {
                val copyTd: TextDrawer = c.copy()
                copyRow.add(copyTd)

                if (c.identifier == selectCell?.identifier) {
                    copyCell = copyTd
                }
            }
            copy.cellList.add(copyRow)
        }
        copy.selectCell = copyCell
    }

    /**
     * Turns the grid into column + 1 rows of row + 1 cells, then swaps the counts and the offset
     * lists. Example with row 1 and column 2: horizontal direction moves [0][0] to [2][0] and
     * [1][2] to [0][1]; vertical direction moves [0][0] to [0][1]. The x offsets are reused
     * unchanged as y offsets.
     */
    private fun exchangeCells() {
        var newCells = mutableListOf<MutableList<TextDrawer>>()

        // Placeholders, replaced below
        val emptyText = TextInfo()
        for (i in 0..column) {
            var newRow = mutableListOf<TextDrawer>()
            for (j in 0..row) {
                newRow.add(TextDrawer(tapeInfo = TapeInfo(),
                    frame = RectF(),
                    textInfo = emptyText,
                    isVertical = false))
            }
            newCells.add(newRow)
        }

        // The branch depends on the direction already stored by setVertical, so the two calls must
        // stay in that order.
        if (!verticalDirection) {
            for (r in row downTo 0) {
                for (c in 0..column) {
                    newCells[column - c][r] = cellList[r][c]
                }
            }
        }
        else {
            for (r in row downTo 0) {
                for (c in 0..column) {
                    newCells[c][row - r] = cellList[r][c]
                }
            }
        }
        cellList = newCells

        val tmp = row
        row = column
        column = tmp

        val tmpx = xList
        xList = yList
        yList = tmpx
        updateTextCells()
    }

    /**
     * Applies a resize matrix to the table. The result is first kept at a minimum size per column
     * and row. Every cell's font is then briefly set to 0.1 so that valid judges the frame at the
     * smallest text. If valid, fonts scale with the height ratio; otherwise the height is rebuilt
     * from the scaled text.
     */
    override fun scale(t: Matrix) {

        val rect = frame.clone
        t.mapRect(rect)
        if (verticalDirection) {
            // In vertical direction each column needs a height of at least 1 and each row a width
            // of at least 0.1; the horizontal branch swaps these roles.
            if (((rect.height() / column < 1f) ||
                        rect.width() / row < 0.1f)) {
                rect.right = row * 0.1f + rect.left
                rect.bottom = column * 1f + rect.top
            }
        } else {
            if (((rect.width() / column < 1f) ||
                        rect.height() / row < 0.1f)) {
                rect.right = column * 1f + rect.left
                rect.bottom = row * 0.1f + rect.top
            }
        }

        // Retain original size for enlargement
        val backupSize = mutableListOf<Float>()
        for (cr in cellList) {
            for (cc in cr) {
                backupSize.add(cc.textInfo.fontSize)

                cc.textInfo.fontSize = 0.1f
            }
        }

        // frame still holds the old size here, so the font ratio below is new height over old
        // height. Example: font 10 with height 20 growing to 30 becomes 15.
        if (valid(rect)) {
            // Set font size according to size change
            var idx = 0
            for (cr in cellList) {
                for (cc in cr) {
                    cc.textInfo.fontSize =
                        (backupSize[idx] * rect.height() / frame.height()).coerceAtLeast(0.1f)
                    idx += 1
                }
            }

            // The frame setter then rescales the boundaries to the new size.
            frame = rect
            t.mapRect(originalFrame)
        } else {
            // Case where an invalid result comes out

            var r2 = frame.clone
            t.mapRect(r2)

            var h = 0f

            var ratio = r2.height() / frame.height()
            var idx = 0
            for (cr in cellList) {
                var maxHeight = 0f

                for (cc in cr) {
                    cc.textInfo.fontSize = (backupSize[idx] * ratio).coerceAtLeast(0.1f)
                    idx += 1

                    val text = cc.textInfo.text
                    measurePaint.textSize = cc.textInfo.fontSize
                    measurePaint.measureText(text)
                    val (pInset, _) = cc.inset()
                    val textHeight = cc.textInfo.fontSize + pInset * 2

                    maxHeight = maxHeight.coerceAtLeast(textHeight)
                }
                h +=maxHeight
            }

            val inset = tableInfo.frameLineWidth // on zero (0,0) coordinate
            h += inset

            if (isVertical) {
                r2.right = r2.left + h / r2.height() * r2.width()
                r2.bottom = r2.top + h
            } else {
                r2.right = r2.left + h / r2.height() * r2.width()
                r2.bottom = r2.top + h
            }
            // When rotated, the right and bottom coordinates are exchanged.
            if (isRotate()) {
                val tmp = r2.bottom
                r2.bottom = r2.right
                r2.right = tmp
            }
            frame = r2
            originalFrame = r2
        }
    }

    /**
     * Accepts a proposed frame only when checkMinimum reports false for its size and
     * validateFrameSize accepts it. Otherwise the current frame comes back, so a drag that would
     * break the cells leaves the table as it is.
     */
    override fun convert(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        anchor: AnchorPoint,
        base: Boolean?
    ): Triple<RectF, AnchorPoint, Boolean?> {
        val verticalRect = RectF(left, top, right, bottom)

        if (checkMinimum(verticalRect.width(), verticalRect.height())) {
            return Triple(frame, anchor, base)
        }

        if (!validateFrameSize(verticalRect)) {
            return Triple(frame, anchor, base)
        }

        return Triple(verticalRect, anchor, base)
    }

    /**
     * The chosen cell's frame is mapped out of table coordinates through the rotation transition,
     * so callers get it in the same space as frame.
     */
    override val selectFrame: RectF
        get () {
            selectCell?.let{ sCell ->
                val mat = objectRotateTransition(drawingFrame, rotate)
                val clone = sCell.frame.clone
                mat.mapRect(clone)
                return clone
            }
            return frame
        }

    /**
     * Finds the column handle and the row handle nearest to the touch, as boundary indices, with
     * -1 when none lies within 100 / zoom. Example: zoom 2 gives a reach of 50. Ties keep the
     * lower index because the comparison is strict.
     */
    override fun containsPersonal(anchor: PointF, zoom: Float): Pair<Int, Int> {
        val mat = objectRotateTransition(drawingFrame, rotate)
        val inv = Matrix()
        mat.invert(inv)
        val tmp = floatArrayOf(anchor.x, anchor.y)
        inv.mapPoints(tmp)
        val point = PointF(tmp[0], tmp[1])

        var resultX = -1
        var resultY = -1

        // If two points are close, only the closer one is considered
        var lengthX = mutableListOf<Float>()
        for (i in 1 until xList.size) lengthX.add(Float.MAX_VALUE)

        // The offset is 15 arrow units after the same 2 / canvasScale scaling that drawArrowV
        // applies, so the hit target lies that far past the drawn anchor point.
        val offset = 2f / canvasScale * 15f
        val verticalY = drawingFrame.height() + tapeWidthDisplay(tapeWidth) / 2f / tapeInfo.displayDensity + offset

        for ((idx, x) in xList.withIndex()) {
            if (idx == 0) { // must not be deleted
                continue
            }

            val point2 = PointF(x, verticalY)
            // lengthX[i] belongs to boundary i + 1, which is why the result adds 1. With only one
            // boundary the list is empty and the result stays -1.
            lengthX[idx - 1] = point2.distance(point)
        }

        val reach = 100f / zoom

        var mx = Float.MAX_VALUE
        var idx = -1
        for ((i, length) in lengthX.withIndex()) {
            if (length < mx) {
                mx = length
                idx = i
            }
        }

        if (mx < reach) {
            resultX = idx + 1 // Header is accounted for
        }

        lengthX.clear()
        var lengthY = mutableListOf<Float>()
        for (i in 1 until yList.size) lengthY.add(Float.MAX_VALUE)

       val horizontalX = drawingFrame.width() + tapeWidthDisplay(tapeWidth) / 2f / tapeInfo.displayDensity + offset

        for (idx in 1 until yList.size) {
            val point2 = PointF(horizontalX, yList[idx])
            lengthY[idx - 1] = point2.distance(point)
        }

        var my = Float.MAX_VALUE
        var idy = -1
        for ((i, length) in lengthY.withIndex()) {
            if (length < my) {
                my = length
                idy = i
            }
        }

        if (my < reach) {
            resultY = idy + 1 // Header is accounted for
        }
        return Pair(resultX, resultY)
    }

    /**
     * Each cell also keeps its own colour, so the change is passed on and every cell is marked for
     * a redraw.
     */
    override fun updateColor(isFore: Boolean, color: Int) {
        super.updateColor(isFore, color)
        for (r in cellList) {
            for (c in r) {
                c.updateColor(isFore, color)
                c.needsDraw()
            }
        }
    }

    /**
     * Only refreshes the cells' strings; the superclass version is not called.
     */
    override fun needsDraw() {
        updateString()
    }

    /**
     * Writes the keys that the JSON constructor reads. Boundaries are not stored, because that
     * constructor rebuilds them from each cell's frame.
     */
    override fun encode(): MutableMap<String, Any> {
        val json = super.encode()
        json["type"] = "table"
        json["TableRow"] = row
        json["TableColumn"] = column

        json["TIFrameLineStyle"] = tableInfo.frameLineStyle.rawValue
        json["TIFrameLineWidth"] = tableInfo.frameLineWidth
        json["TIHorizontalLineStyle"] = tableInfo.horizontalLineStyle.rawValue
        json["TIHorizontalLineWidth"] = tableInfo.horizontalLineWidth
        json["TIVerticalLineStyle"] = tableInfo.verticalLineStyle.rawValue
        json["TIVerticalLineWidth"] = tableInfo.verticalLineWidth
        json["TIAngle"] = tableInfo.angle.rawValue
        json["TIIsVertical"] = tableInfo.isVertical
        json["TableVertical"] = isVertical

        // Cells
        var cells = mutableListOf<MutableList<Map<String, Any>>>()
        for (r in cellList) {
            var rows = mutableListOf<Map<String, Any>>()
            for (c in r) {
                rows.add(c.encode())
            }
            cells.add(rows)
        }

        json["TableCells"] = cells
        return json
    }

    /**
     * Without a chosen cell, reading returns the top-left cell's text info and writing assigns v
     * to every cell.
     */
    var textInfo: TextInfo
        get() {
            selectCell?.let {
                return it.textInfo
            }
            return cellList[0][0].textInfo
        }
        set(v) {
            if (selectCell == null) {
                for (cr in cellList) {
                    for (cc in cr) {
                        cc.textInfo = v
                    }
                }
            } else {
                selectCell?.textInfo = v
            }
        }

    /**
     * Without a chosen cell, the getter returns textInfoLocal's text while the setter writes the
     * text of every cell.
     */
    var string: String
        get() {
            selectCell?.let { sCell ->
                return sCell.textInfo.text
            }

            return textInfoLocal.text
        }
        set(v) {
            if (selectCell == null) { // Whole cells
                for (cr in cellList) {
                    for (cc in cr) {
                        cc.textInfo.text = v
                    }
                }
            } else {
                selectCell?.textInfo?.text = v
            }
        }

    val text: String
        get() {
            selectCell?.let { sCell ->
                return sCell.textInfo.text
            }
            return ""
        }

    /**
     * The same pattern follows in each setter below: change the chosen cell, or every cell when
     * none is chosen.
     */
    fun set(textAlignment: NSTextAlignment) {
        selectCell?.let { sCell ->
            sCell.textInfo.alignment = textAlignment
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.textInfo.alignment = textAlignment
            }
        }
    }

    fun set(textAlignment: VerticalAlignment) {
        selectCell?.let { sCell ->
            sCell.textInfo.verticalAlignment = textAlignment
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.textInfo.verticalAlignment = textAlignment
            }
        }
    }

    /**
     * Each cell is toggled on its own, so a table with mixed bold cells stays mixed, with every
     * cell inverted. setBold below sets one value on all of them instead.
     */
    fun changeBold() {
        selectCell?.let { sCell ->
            sCell.isBold = !sCell.isBold
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.isBold = !cell.isBold
            }
        }
    }

    fun changeItalic() {
        selectCell?.let { sCell ->
            sCell.isItalic = !sCell.isItalic
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.isItalic = !cell.isItalic
            }
        }
    }

    fun setBold(bold: Boolean) {
        selectCell?.let { sCell ->
            sCell.textInfo.isBold = bold
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.textInfo.isBold = bold
            }
        }
    }

    fun setItalic(italic: Boolean) {
        selectCell?.let { sCell ->
            sCell.textInfo.isItalic = italic
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.textInfo.isItalic = italic
            }
        }
    }

    /**
     * Reads false and ignores writes when no cell is chosen.
     */
    var hidden: Boolean
        get() {
            selectCell?.let { sCell ->
                return sCell.hidden
            }
            return false
        } // Only for selected element
        set(b) {
            selectCell?.let { sCell ->
                sCell.hidden = b
            }
        }

    /**
     * Cell texts in row-major order joined with commas; commas inside a text are not escaped.
     */
    fun getKeywords(): String {
        val list = mutableListOf<String>()
        for (cr in cellList) {
            for (cc in cr) {
                list.add(cc.textInfo.text)
            }
        }
        return list.joinToString(",")
    }

    /**
     * Looks up the font named in textInfo, which is the chosen cell's while one is chosen. If the
     * lookup fails, the preferred serif or sans font for the cell's face is used and its name is
     * stored back. It returns null when there is no font repository, including after the
     * chosen-cell branch falls through.
     */
    fun getFont(): Font? {
        selectCell?.let { sCell ->
            fontManager.fontRepository?.let { repo ->

                repo.query(textInfo.fontName)?.let { f ->
                    return f
                }
                val font = when (sCell.fontFace) {
                    FontFace.Serif -> {
                        repo.preferredSerifFont
                    }
                    FontFace.SansSerif -> {
                        repo.preferredSansFont
                    }
                }
                this.textInfo.fontName = font.name
                return font
            }
        }
        // Without a chosen cell, the top-left cell decides the fallback face.
        val font = this.cellList[0][0]
        return fontManager.fontRepository?.let { repo ->

            repo.query(this.textInfo.fontName)?.let {
                return it
            }

            val f = when (font.fontFace) {
                FontFace.Serif -> {
                    repo.preferredSerifFont
                }
                FontFace.SansSerif -> {
                    repo.preferredSansFont
                }
            }

            this.textInfo.fontName = f.name
            f
        }
    }

    /**
     * Unlike set(fontSize), this only changes the name and does not call updateFont on the cells.
     */
    fun set(font: String) {
        selectCell?.let { sCell ->
            // Don't use setTextInfo(ti)
            sCell.textInfo.fontName = font
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.textInfo.fontName = font
            }
        }
    }

    fun set(fontSize: Float) {
        selectCell?.let { sCell ->
            sCell.textInfo.fontSize = fontSize
            sCell.updateFont()
        } ?: cellList.forEach { rows ->
            rows.forEach { cell ->
                cell.textInfo.fontSize = fontSize
                cell.updateFont()
            }
        }
    }

    /**
     * Moves column boundary col and/or row boundary row to pos, passing -1 to leave an axis alone.
     * pos is mapped back into table coordinates first. A non -1 index is expected to be at least
     * 1, because index - 1 is read.
     */
    fun updateColumn(col: Int, row: Int, pos: PointF) {
        val mat = objectRotateTransition(drawingFrame, rotate)
        val inv = Matrix()
        mat.invert(inv)
        val tmp = floatArrayOf(pos.x, pos.y)
        inv.mapPoints(tmp)
        val pos2 = PointF(tmp[0], tmp[1])

        var margin = 0f
        var margin2 = 0f

        // Minimum cell size on table coordinates
        if (verticalDirection) {
            margin = 0.1f
            margin2 = 1f
        } else {
            margin = 1f
            margin2 = 0.1f
        }
        if (col != -1) {

            val xValue = if (col == this.column) drawingFrame.width() else xList[col + 1]
            // The target must leave margin on both sides. Example with margin 1 and neighbours at
            // 10 and 20: only 11 to 19 is accepted. A rejection returns from the whole method, so
            // a pending row move is skipped too.
            if (xList[col - 1] + margin > pos2.x || xValue - margin < pos2.x) {
                return
            }
            val backup = xList[col]
            xList[col] = pos2.x
            updateTextCells()

            var valid = true
            for (cr in cellList) {
                for (cc in cr) {
                    if (cc.holdAspect) {
                        continue
                    }
                    var elemRect = cc.drawingFrame.clone
                    // With the bottom pushed to Float.MAX_VALUE, only the cell width is tested,
                    // and a failure counts only in vertical direction. Any failure restores the
                    // old boundary.
                    elemRect.bottom = Float.MAX_VALUE
                    if (!cc.valid(elemRect) && verticalDirection) {
                        valid = false
                        break
                    }
                }
                if (!valid) {
                    break
                }
            }

            if (!valid) {
                xList[col] = backup
            }
        }

        if (row != -1) {
            val yValue = if (row == this.row) drawingFrame.height() else yList[row + 1]
            if (yList[row - 1] + margin2 > pos2.y || yValue - margin2 < pos2.y) {
                return
            }
            val backup = yList[row]
            yList[row] = pos2.y
            updateTextCells()

            var valid = true
            for (cr in cellList) {
                for (cc in cr) {
                    if (cc.holdAspect) {
                        continue
                    }
                    var elemRect = cc.drawingFrame.clone
                    // Same as the column check, but only the height is tested, and a failure
                    // counts only in horizontal direction.
                    elemRect.right = Float.MAX_VALUE
                    if (!cc.valid(elemRect) && !verticalDirection) {
                        valid = false
                        break
                    }
                }
                if (!valid) {
                    break
                }
            }

            if (!valid) {
                yList[row] = backup
            }
        }
        // Re-lays the cells whether the move was kept or rolled back.
        updateTextCells()
    }

    /**
     * Builds every cell frame from the offsets, where each cell runs to the next boundary or to
     * the frame size minus the inset. Example: width 100, inset 2, column 2 and xList 2, 34, 66
     * give cells 2–34, 34–66 and 66–98.
     */
    private fun updateTextCells() {

        if (xList.size == 0 && yList.size == 0) {
            return
        }

        val inset = tableInfo.frameLineWidth
        val df = drawingFrame
        // Set cell frames
        for (r in 0..row) {
            for (c in 0..column) {
                val right = if (c == column) df.width() - inset else xList[c + 1]
                val bottom = if (r == row) df.height() - inset else yList[r + 1]
                val rectCell = RectF(xList[c], yList[r], right, bottom)
                cellList[r][c].frame = rectCell
            }
        }
    }

    private fun checkTableMinimum(size: SizeF): Boolean {
        if (verticalDirection) {
            if ((size.width / column < 0.1f ||
                        size.height / row < 1f)) {
                return false
            }
        } else {
            if ((size.width / column < 1f ||
                        size.height / row < 0.1f)) {
                return false
            }
        }
        return true
    }

    /**
     * Checks a proposed frame without changing anything. It scales copies of the offsets the way
     * the frame setter would and asks each cell whether its new frame is valid. A dimension that
     * grows, or that is not the constrained one for the direction, is made unbounded. It stops at
     * the first cell that fails.
     */
    private fun validateFrameSize(rect: RectF): Boolean {
        val (ratioX, ratioY) = if (isRotate()) {
            Pair(
                rect.height() / frame.height(),
                rect.width() / frame.width()
            )
        } else {
            Pair(
                rect.width() / frame.width(),
                rect.height() / frame.height()
            )
        }

        var xl = mutableListOf<Float>()
        var yl = mutableListOf<Float>()
        val inset = tableInfo.frameLineWidth / 1f // on zero (0,0) coordinate

        for (x in xList) {
            xl.add((x - inset) * ratioX + inset)
        }
        for (y in yList) {
            yl.add((y - inset) * ratioY + inset)
        }

        var valid = true
        for (r in 0..row) {
            for (c in 0..column) {
                // The last column and row end at the proposed size minus the inset, measured from
                // the scaled first boundary.
                val right = if (c == column) xl[0] - inset + rect.width() - inset else xl[c + 1]
                val bottom = if (r == row) yl[0] - inset + rect.height() - inset else yl[r + 1]
                val rectCell = RectF(xl[c], yl[r], right, bottom)
                if (ratioX >= 1f || !verticalDirection) {
                    rectCell.right = Float.MAX_VALUE
                }
                if (ratioY >= 1f || verticalDirection) {
                    rectCell.bottom = Float.MAX_VALUE
                }
                if (!cellList[r][c].valid(rectCell)) {
                    valid = false
                    break
                }
            }
            if (!valid) {
                break
            }
            if (r == row) {
                break
            }
        }
        return valid
    }

    override fun valid(rect: RectF): Boolean {
        return validateFrameSize(rect)
    }

    /**
     * Holds only if every cell without holdAspect accepts the font size.
     */
    fun validate(fontSize: Float): Boolean {
        var valid = true
        for (r in cellList) {
            for (c in r) {
                if (c.holdAspect) { continue }
                if (!c.validate(fontSize)) {
                    valid = false
                    break
                }
            }
        }
        return valid
    }

    /**
     * The scale of 2 / ratio cancels the canvas scale, so the arrow keeps the same size on screen
     * at any zoom. The -15 shift centres it horizontally on the anchor. It is filled in the
     * current colour, outlined in white, and leaves selectPaint white, so callers set the colour
     * before each arrow.
     */
    private fun drawArrowV(canvas: Canvas, point: PointF, ratio: Float) {
        canvas.save()
        canvas.translate(point.x, point.y)
        canvas.scale(2f / ratio, 2f / ratio)
        canvas.translate(-15f, 0f)
        path.rewind()

        path.moveTo(16.534f, 1.375f); path.lineTo(16.534f, 13.672f)

        path.lineTo(20.893f, 13.672f); path.lineTo(20.893f, 6.696f); path.lineTo(29.163f, 15.000f); path.lineTo(20.893f, 23.304f); path.lineTo(20.893f, 16.328f); path.lineTo(16.534f, 16.328f); path.lineTo(16.534f, 28.625f); path.lineTo(13.405f, 28.625f); path.lineTo(13.405f, 16.328f); path.lineTo(9.107f, 16.328f); path.lineTo(9.107f, 23.304f); path.lineTo(0.837f, 15.000f); path.lineTo(9.107f, 6.696f); path.lineTo(9.107f, 13.672f); path.lineTo(13.405f, 13.672f); path.lineTo(13.405f, 1.375f); path.lineTo(16.534f, 1.375f)

        selectPaint.style = Paint.Style.FILL
        canvas.drawPath(path, selectPaint)
        selectPaint.style = Paint.Style.STROKE
        selectPaint.color = Color.WHITE
        selectPaint.strokeWidth = 1f
        canvas.drawPath(path, selectPaint)
        canvas.restore()
    }

    /**
     * Same as drawArrowV but turned for row boundaries, with the -15 shift centring it vertically
     * on the anchor.
     */
    private fun drawArrowH(canvas: Canvas, point: PointF, ratio: Float) {
        canvas.save()
        canvas.translate(point.x, point.y)
        canvas.scale(2f / ratio, 2f / ratio)
        canvas.translate(0f, -15f)
        path.rewind()
        path.moveTo(28.625f, 16.534f); path.lineTo(16.328f, 16.534f); path.lineTo(16.328f, 20.893f); path.lineTo(23.304f, 20.893f); path.lineTo(15.000f, 29.163f); path.lineTo(6.696f, 20.893f); path.lineTo(13.672f, 20.893f); path.lineTo(13.672f, 16.534f); path.lineTo(1.375f, 16.534f); path.lineTo(1.375f, 13.405f); path.lineTo(13.672f, 13.405f); path.lineTo(13.672f, 9.107f); path.lineTo(6.696f, 9.107f); path.lineTo(15.000f, 0.837f); path.lineTo(23.304f, 9.107f); path.lineTo(16.328f, 9.107f); path.lineTo(16.328f, 13.405f); path.lineTo(28.625f, 13.405f); path.lineTo(28.625f, 16.534f)
        selectPaint.style = Paint.Style.FILL
        canvas.drawPath(path, selectPaint)
        selectPaint.style = Paint.Style.STROKE
        selectPaint.strokeWidth = 1f
        selectPaint.color = Color.WHITE
        canvas.drawPath(path, selectPaint)
        canvas.restore()
    }

    /**
     * Acts only on the chosen cell; with none chosen nothing happens.
     */
    fun validateFontSize(resetFontSize: Boolean) {
        selectCell?.let { sCell ->
            sCell.validateFontSize(resetFontSize, true)
        }
    }

    /**
     * Skips cells with holdAspect set. The others refresh their strings and get an empty
     * lastFrame.
     */
    fun updateString() {
        for (cr in cellList) {
            for (cc in cr) {
                if(!cc.holdAspect) {
                    cc.updateString()
                    cc.lastFrame = RectF()
                }
            }
        }
    }

    /**
     * True only while a chosen cell has empty text.
     */
    val hasPlaceholder: Boolean
        get() = selectCell?.let { sCell ->
            return sCell.textInfo.text == ""
        } ?: false
}
