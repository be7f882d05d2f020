/*
 * Turns a Tepra layout plist, read from a stream or a file path, into a list of Drawer objects.
 * parseFile fills env and attribute from header keys and picks single or split layout from
 * LayoutKind. For a split layout it then builds a content tree, measures and positions it, and
 * converts each node to drawers, optionally preceded by one composite drawer holding all frames.
 * Afterwards the drawers are rotated for vertical tape and, unless previewing, shifted by the
 * printable margin. The getters read the parsed layout, so they only give parsed values after
 * parseFile has run.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import androidx.core.os.ConfigurationCompat
import java.io.InputStream
import java.util.Date
import java.util.Locale
import jp.co.lorletia.android.tepra2.Settings
import jp.co.lorletia.android.tepra2.createTransparentBitmap
import jp.co.lorletia.android.tepra2.drawer.BorderInfo
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameImage
import jp.co.lorletia.android.tepra2.drawer.ObjectRotate
import jp.co.lorletia.android.tepra2.drawer.TapeInfo
import jp.co.lorletia.android.tepra2.clone
import jp.co.lorletia.android.tepra2.makeTransform
import jp.co.lorletia.android.tepra2.printableMargin
import kotlin.math.max

const val IsaacIdentifierPrefix = "Isaac-"
var gIdentifier = 0

/**
 * Each read increments the shared counter and returns a new name, so two reads give Isaac-1 and
 * then Isaac-2; names are unique only while gIdentifier keeps counting from its start of 0.
 */
val isaacIdentifier: String
    get() {
        gIdentifier++
        return "$IsaacIdentifierPrefix$gIdentifier"
    }

/**
 * Returns the content of the first entry whose contentID equals cid. If cid or the list is null,
 * or nothing matches, it returns an empty string.
 */
fun readContent(cid: String?, contents: List<IsaacContent>?): Any {
    contents?.let { list ->
        cid?.let { id ->
            list.find{ it.contentID == id }?.let {
                return it.content
            }
        }
    }
    return ""
}

/**
 * An Int value is returned as is. A String is parsed as a Double and truncated, so "12.7" gives
 * 12, while a non-numeric string throws NumberFormatException. A missing key or any other type
 * gives null.
 */
fun number(dict: Map<String, Any>, key: String): Int? {
    return dict[key]?.let {
        it as? Int
    } ?: run {
        dict[key]?.let { it as? String }?.let {
            it.toDouble().toInt()
        }
    }
}

/**
 * Content names for which needFrameExtract turns on frame extraction.
 */
val contentList: List<String> = listOf(
        "Equipment_18_EQUIPMENT_2.LTD",
        "Equipment_24_EQUIPMENT_1.LTD",
        "Equipment_24_EQUIPMENT_3.LTD",
        "Equipment_24_EQUIPMENT_4.LTD",
        "Equipment_24_EQUIPMENT_6.LTD",
        "Equipment_24_EQUIPMENT_7.LTD",
        "Equipment_24_EQUIPMENT_8.LTD"
)

/**
 * Template names that also turn on frame extraction; a match in either this list or contentList is
 * enough.
 */
val nameList: List<String> = listOf(
        "備品管理-1",
        "備品管理-2",
        "備品管理-3",
        "備品管理-4",
        "備品管理-6",
        "備品管理-7",
        "備品管理-8"
)

const val isaacTopMarginRatio = 0.05F
const val isaacLeftMarginRatio = 0.2F

const val FloatMAX = 50000.0F

@Suppress("MemberVisibilityCanBePrivate")
internal class DocumentConverter {
    var name: String = ""
    var frameImage: FrameImage? = null
    var splitLayoutFrame: FrameContent? = null
    var singleLayoutFrame: SingleLayoutContent? = null
    /**
     * parseFile's result. It is reassigned with each convert result, so a reference taken before
     * parsing may not see the final drawers.
     */
    var drawerList: MutableList<Drawer> = arrayListOf()
    /**
     * Collects frame drawers during convertFrames; they end up wrapped in a single
     * CompositeDrawer.
     */
    var frameList: MutableList<Drawer> = arrayListOf()
    /**
     * The tape bounds set by parseFile from getObjectSize, rotated to the vertical orientation
     * when the tape is vertical.
     */
    var frame = RectF()
    /**
     * Filled by parseFile and handed to every content object, which also reads tape width and
     * layout flags from it.
     */
    private var env: IsaacHeader = IsaacHeader()
    private var attribute: IsaacAttribute = IsaacAttribute()
    val isSingleLayout = env.isSingleLayout
    var isCatalog = false
    /**
     * Whichever of stream or path is set by the constructor decides where parseFile reads from;
     * the stream takes priority.
     */
    var stream: InputStream? = null
    var path: String? = null


    /**
     * The path is kept only as the display name; parsing reads from the stream.
     */
    constructor(stream: InputStream, path: String) {
        this.stream = stream
        this.name = path
    }

    constructor(path: String) {
        this.path = path
        this.name = path
    }

    /**
     * Returns the margins of the active layout, or 0 when that layout was not parsed.
     */
    fun getMargin(): Float {
        return when (env.isSingleLayout) {
            true -> singleLayoutFrame?.margins.let { it } ?: 0f
            false -> splitLayoutFrame?.margins.let { it } ?: 0f
        }
    }

    fun getObjectSize(): SizeF? {
        // Single layout: a split frame, if one exists, gives its realSize with frameArea added to
        // the height only; otherwise the single layout's realSize is used.
        val objectSize: SizeF? = when (env.isSingleLayout) {
            true -> {
                splitLayoutFrame?.let {
                    val tapeSize = SizeF(it.realSize.width, it.realSize.height + it.frameArea)
                    tapeSize
                } ?: run {
                    singleLayoutFrame?.let {
                        val tapeSize = it.realSize
                        tapeSize
                    } ?: run {
                        null
                    }
                }
            }

            // Split layout: the first child's frameArea is added to both sides, so a realSize of
            // 100x24 with frameArea 4 gives 104x28. It is null when there is no split frame or the
            // frame has no children.
            false -> {
                splitLayoutFrame?.let { frameContent ->
                    val c = frameContent.frames.firstOrNull()
                    c?.let {

                        val tapeHeight = it.frameArea + frameContent.realSize.height
                        val tapeWidth = frameContent.realSize.width + it.frameArea
                        val tapeSize = SizeF(tapeWidth, tapeHeight)
                        tapeSize
                    } ?: run {
                        null
                    }
                } ?: run {
                    null
                }
            }
        }

        return objectSize
    }

    /**
     * Like getObjectSize, but the single layout uses only singleLayoutFrame's realSize.
     */
    fun getSizeForIsaac(): SizeF? {
        val size: SizeF? = when (env.isSingleLayout) {
            true -> {
                singleLayoutFrame?.let {
                    val tapeSize = it.realSize
                    tapeSize
                } ?: run {
                    null
                }
            }

            false -> {
                splitLayoutFrame?.let {
                    val c = it.frames.firstOrNull()
                    c?.let {

                        val tapeHeight = it.frameArea + splitLayoutFrame!!.realSize.height
                        val tapeWidth = splitLayoutFrame!!.realSize.width + it.frameArea
                        val tapeSize = SizeF(tapeWidth, tapeHeight)
                        tapeSize
                    }

                } ?: run {
                    null
                }
            }
        }
        return size
    }

    fun getVerticalTape(): Boolean {
        val verticalTape = when (env.isSingleLayout) {
            true -> singleLayoutFrame?.verticalTape ?: false
            false -> splitLayoutFrame?.verticalTape ?: false
        }
        return verticalTape
    }

    fun getTapeInfo(): TapeInfo {
        return when (env.isSingleLayout) {
            true -> singleLayoutFrame?.tapeInfo ?: TapeInfo()
            false -> splitLayoutFrame?.tapeInfo ?: TapeInfo()
        }
    }

    /**
     * Falls back to 24 only when env.tapeWidth is null. After parseFile it holds the TapeWidth
     * value, a width taken from the layout, or 0.
     */
    fun getTapeWidth(): Int {
        return env.tapeWidth ?: 24
    }

    /**
     * tapeWidth is only stored as env.requestTapeWidth. Returns null when the plist root is not a
     * dictionary; otherwise returns the same list held in drawerList.
     */
    fun parseFile(tapeWidth: Int?, isPreview: Boolean = false): MutableList<Drawer>? {
        val root = when (stream != null) {
            true -> {
                Plist.parse(stream!!, true) as? Map<String, Any?>

            }
            else -> {
                Plist.parse(path) as? Map<String, Any?>
            }
        }
        root ?: return null


        root["TepraAttribute"].let {
            it as? Map<String, Any?> ?: return@let null

            attribute.templateName = it["TepraTemplateName"] as? String
            attribute.defaultLanguage = it["TepraDefaultLanguage"] as? String
            it["TepraSearchKeyword"].let {
                it as? Map<String, Any?> ?: return@let null

                // These are hard casts: a ja or en value that is present but not a list throws
                // ClassCastException.
                attribute.keyword_j = it["ja"] as MutableList<String>?
                attribute.keyword_e = it["en"] as MutableList<String>?

            }
        }

        env.category = root["Category"] as? String
        env.content = root["Content"] as? String
        env.date = root["Date"] as? Date
        // A missing or non-Int LayoutKind becomes 1, which means split layout; only 0 selects
        // single layout.
        env.isSingleLayout = (root["LayoutKind"] as? Int).let {
            it ?: 1
        } == 0
        env.requestTapeWidth = tapeWidth
        // A missing width becomes 0, which acts as "unknown". It is later replaced by the first
        // frame's width in parseContent, or by the single layout's width.
        env.tapeWidth = (root["TapeWidth"] as? Int).let {
            it ?: 0
        }
        env.pages = parsePages(root)
        env.imagePosition = (root["ImagePosition"] as? Int).let {
            it ?: 0
        }
        env.barcodePosition = (root["BarcodePosition"] as? Int).let {
            it ?: 0
        }
        // These flags depend on Content and on the template name, so they must be computed after
        // both are read and before the layout contents are built.
        env.needExtract = needFrameExtract(env, attribute)
        env.roundFrameSpecialSupport = needRoundFrameSpecialSupport(env, attribute)


        // Runs before the layouts are built so that parseSingleLayout can pass frameImage into
        // SingleLayoutContent.
        parseImageFrame(root)
        // convert drawer
        drawerList.removeAll { true }

        when (env.isSingleLayout) {
            true -> {
                parseSingleLayout(root)
                singleLayoutFrame?.convert(drawerList)?.let {
                    drawerList = it
                }
            }
            false -> {
                parseTamplate(root)
                splitLayoutFrame?.let {
                    // The top frame starts at half the frame area on both axes, so a frameArea of
                    // 4 places it at (2,2).
                    it.position = PointF(it.frameArea / 2f, it.frameArea / 2f);
                    measureContens(it, null, it.position);
                    if (env.needExtract) {
                        // Runs before convertContens, so the composite frame drawer comes ahead of
                        // all content drawers in the list.
                        convertFrame(it);
                    }
                    convertContens(it, null)
                }
            }
        }

        getObjectSize()?.let {
            val f = RectF(0f, 0f, it.width, it.height);
            if (getVerticalTape()) {
                for (drawer in drawerList) {
                    // Each drawer is rotated within the unrotated bounds f. originalFrame is then
                    // reset to a copy of the rotated frame, so both describe the vertical
                    // position.
                    drawer.rotatePosition(ObjectRotate.Right, f)
                    drawer.originalFrame = drawer.frame.clone
                }
                val matrix =
                    makeTransform(ObjectRotate.Right, f)
                frame = f
                // The same transform applied to the drawers maps the bounds, so frame matches the
                // rotated drawers.
                matrix.mapRect(frame)
            } else {
                frame = f
            }
        }

        if (!isPreview) {
            val setting = Settings()
            setting.tapeVertical = getVerticalTape()
            setting.tapeWidth = getTapeWidth()
            // The offset comes from a Settings object set only with orientation and tape width.
            // Preview parsing skips this shift.
            val offset = printableMargin(setting)

            // shift drawers
            for (drawer in drawerList) {
                drawer.frame.offset(offset.x, offset.y)
                drawer.frame = drawer.frame.clone
                // The current and original frames move by the same offset, so they stay aligned.
                drawer.originalFrame.offset(offset.x, offset.y)
                drawer.originalFrame = drawer.originalFrame.clone
            }
        }

        return drawerList
    }

    /**
     * All three images must be present and decodable, and each transparent conversion must
     * succeed. Otherwise it returns early and leaves frameImage unchanged. A missing id becomes
     * "0".
     */
    fun parseImageFrame(root: Map<String, Any?>) {
        val frame = root["FrameImageData"] as? Map<String, Any?> ?: return
        val leftImageData = frame["leftImage"] as? ByteArray ?: return
        val centerImageData = frame["centerImage"] as? ByteArray ?: return
        val rightImageData = frame["rightImage"] as? ByteArray ?: return
        val id = frame["id"] as? String ?: "0"

        val left =
            BitmapFactory.decodeByteArray(leftImageData, 0, leftImageData.size) ?: return

        val center =
            BitmapFactory.decodeByteArray(centerImageData, 0, centerImageData.size) ?: return

        val right =
            BitmapFactory.decodeByteArray(rightImageData, 0, rightImageData.size) ?: return

        frameImage = FrameImage(
            id,
            left.createTransparentBitmap() ?: return,
            center.createTransparentBitmap() ?: return,
            right.createTransparentBitmap() ?: return
        )
    }

    /**
     * Changes the text only when the identifier names a StringContent in the split layout; in any
     * other case it does nothing.
     */
    fun replaceText(isaacIdentifier: String, new: String) {
        val c = search(isaacIdentifier)
        (c as? StringContent)?.let {
            it.text = new
        }
    }

    private fun search(isaacIdentifier: String): BaseContent? {
        // Searches only the split layout tree, so it returns null for single-layout documents.
        splitLayoutFrame ?: return null

        return searchContent(splitLayoutFrame as BaseContent, isaacIdentifier)
    }

    /**
     * A depth-first search that returns the first matching descendant in child order. A
     * FrameContent's own identifier is never compared, so only leaf contents can be found.
     */
    private fun searchContent(content: BaseContent, identifier: String): BaseContent? {
        return when (content is FrameContent) {
            true -> {
                for (c in (content as FrameContent).frames) {
                    val c0 = searchContent(c, identifier)
                    if (c0?.identifier == identifier) return c0
                }
                null
            }
            else -> {
                when (content.identifier == identifier) {
                    true -> content
                    false -> null
                }
            }
        }
    }


    private fun parsePages(root: Map<String, Any?>): MutableList<IsaacContent> {
        val pages = arrayListOf<IsaacContent>()
        // Only the first system locale counts. Locale.JAPAN requires both language ja and country
        // JP, so a bare ja locale takes the other branch.
        val defaultLang = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        when (defaultLang == Locale.JAPAN) {
            true -> {
                // Only the first entry of TepraPages is read. Entries without TepraContent or
                // without a String TepraContentID are skipped.
                root["TepraPages"].let { content ->
                    content as? List<Map<String, Any?>> ?: return@let null

                    content.firstOrNull().let { content ->
                        content as? Map<String, Any?> ?: return@let null

                        val contentArray = content["TepraContentArray"] as? List<Map<String, Any?>>
                        contentArray?.forEach { content ->

                            content["TepraContent"]?.let { value ->
                                val key = content["TepraContentID"] as? String
                                key ?: return@let
                                pages.add(IsaacContent(value, key))
                            }
                        }
                        contentArray
                    }
                }
            }
            false -> {
                // English localizable strings are added first, followed by the first page's
                // entries. Because readContent returns the first match, an ID present in both
                // lists resolves to the English value.
                root["TepraLocalizableStrings"].let { content ->
                    content as? Map<String, Any?> ?: return@let null

                    content["en"].let { content ->
                        content as? Map<String, Any?> ?: return@let null

                        (content["TepraContentArray"] as? List<Map<String, Any?>>)?.let {
                            it.forEach { content ->

                                (content["TepraContent"])?.let { value ->
                                    val key = content["TepraContentID"] as? String
                                    key ?: return@let
                                    pages.add(IsaacContent(value, key))
                                }
                            }
                        }
                    }
                }
                root["TepraPages"].let { content ->
                    content as? List<Map<String, Any?>> ?: return@let null

                    content.firstOrNull().let { content ->
                        content as? Map<String, Any?> ?: return@let null

                        val contentArray = content["TepraContentArray"] as? List<Map<String, Any?>>
                        contentArray?.forEach { content ->

                            content["TepraContent"]?.let { value ->
                                val key = content["TepraContentID"] as? String
                                key ?: return@let

                                pages.add(IsaacContent(value, key))

                            }
                        }
                        contentArray
                    }
                }
            }
        }
        return pages
    }

    /**
     * If TepraLayoutTemplate is missing or not a dictionary, singleLayoutFrame keeps its previous
     * value.
     */
    private fun parseSingleLayout(root: Map<String, Any?>) {
        root["TepraLayoutTemplate"].let { content ->
            content as? Map<String, Any> ?: return@let null

            singleLayoutFrame =
                SingleLayoutContent(content, env, attribute, null, frameImage).also {
                    // A tape width from the single layout overrides whatever TapeWidth set.
                    it.tapeWidth?.let {
                        env.tapeWidth = it
                    }
                }
            return
        }
    }

    private fun parseTamplate(root: Map<String, Any?>) {
        root["TepraLayoutTemplate"].let { content ->
            content as? Map<String, Any> ?: return@let null

            // The root template must parse as a frame; a null or non-frame result makes this cast
            // throw.
            splitLayoutFrame = (parseContent(content, position = PointF(0f, 0f)) as FrameContent)
            return
        }
    }

    private fun parseContent(
        frame: Map<String, Any>,
        parent: FrameContent? = null,
        position: PointF
    ): BaseContent? {
        var base: BaseContent?
        val type = frame["TepraContentType"] as? String ?: return null
        var tapePostion = position.clone;

        base = when (type) {
            "TepraContentTypeBarcode" -> {
                BarcodeContent(frame, env, attribute, parent)
            }
            "TepraContentTypeFrame" -> {
                val parentFrame = FrameContent(frame, env, attribute, parent)
                // chek tape width
                if (parentFrame.tapeWidth != null) {

                    val tapeWidth = parentFrame.tapeWidth!!

                    // Only the first frame met in depth-first order, starting with the root, sets
                    // the width, and only while env.tapeWidth is still 0.
                    env.tapeWidth?.let {
                        if (env.tapeWidth == 0) {
                            env.tapeWidth = tapeWidth
                        }
                    }
                }

                frame["TepraFrames"].let { content ->
                    content as? List<Map<String, Any>> ?: return@let null
                    // Each child is parsed at a copy of the running position. That position then
                    // advances along the layout direction: with horizontal children of widths 30
                    // and 50, the second is shifted by 30 and the running x ends at 80.
                    for (f: Map<String, Any> in content) {
                        val child = parseContent(f, parentFrame, tapePostion.clone)
                        child ?: continue

                        parentFrame.append(child)

                        if (parentFrame.direction == IsaacLayoutDirection.Horizontal) {
                            child.position =
                                PointF(
                                    child.position.x + tapePostion.x,
                                    child.position.y
                                )
                            tapePostion.x += child.realSize.width
                        } else {
                            child.position =
                                PointF(
                                    child.position.x,
                                    child.position.y + tapePostion.y
                                )
                            tapePostion.y += child.realSize.height
                        }

                        if (child !is FrameContent) continue

                        // A nested frame's children are shifted by the nested frame's final
                        // position, so their positions include its offset within this frame.
                        for (c in child.frames) {
                            c.position = PointF(
                                c.position.x + child.position.x,
                                c.position.y + child.position.y
                            )
                        }
                    }
                }
                parentFrame
            }
            "TepraContentTypeQRCode" -> {
                QRCodeContent(frame, env, attribute, parent)
            }
            "TepraContentTypeImage" -> {
                ImageContent(frame, env, attribute, parent)
            }
            "TepraContentTypeString" -> {
                StringContent(frame, env, attribute, parent)
            }

            else -> null
        }

        base ?: return null
        return base
    }

    /**
     * Works in two passes. The first sets sizes from the children. The second measures each child
     * again against the updated sizes and assigns positions along the frame's direction.
     */
    private fun measureContens(base: BaseContent?, parent: FrameContent?, position: PointF) {
        base ?: return;
        var tapePosition = position.clone
        val content = base as? FrameContent
        when {
            content != null -> {
                // calculate frame size
                content.measure(parent)
                var dw = 0f
                var dh = 0f
                for (c in content.frames) {
                    measureContens(c, content, tapePosition.clone)

                    // Each child's width is scaled to its 100% value, so a realSize of 30 at a
                    // size.width of 50 gives 60; the frame takes the largest result.
                    dw = max(dw, (c.realSize.width / (c.size.width / 100f)))
                    dh = max(dh, c.realSize.width)
                }

                if (content.direction == IsaacLayoutDirection.Horizontal)
                    content.realSize = SizeF(dw, content.realSize.height)
                else {
                    // In a vertical frame, every child and the frame itself take the widest
                    // child's width, so stacked children share one width.
                    for (c in content.frames) {
                        c.realSize = SizeF(dh, c.realSize.height)
                    }
                    content.realSize = SizeF(dh, content.realSize.height)
                }
                // calculate draw frame size/position
                for (c in content.frames) {
                    measureContens(c, content, tapePosition.clone)

                    if (content.direction == IsaacLayoutDirection.Horizontal) {
                        c.position = PointF(tapePosition.x, tapePosition.y)
                        tapePosition.x += c.realSize.width

                        (c as? FrameContent)?.let {

                            // When a vertical frame sits inside a horizontal one, its children are
                            // placed at that frame's x, keeping their own y.
                            if (it.direction == IsaacLayoutDirection.Vertical) {
                                for (cc in it.frames) {
                                    cc.position = PointF(it.position.x, cc.position.y)
                                }
                            }
                        }
                    } else {
                        c.position = PointF(tapePosition.x, tapePosition.y)
                        tapePosition.y += c.realSize.height
                        (c as? FrameContent)?.let {

                            // When a horizontal frame sits inside a vertical one, its children are
                            // placed at that frame's y, keeping their own x.
                            if (it.direction == IsaacLayoutDirection.Horizontal) {
                                for (cc in it.frames) {
                                    cc.position = PointF(cc.position.x, it.position.y)
                                }
                            }
                        }

                    }
                }
            }
            else -> {
                base.measure(parent)

            }
        }
    }

    /**
     * Pre-order: a frame's drawer is added before its children's drawers, so outer borders precede
     * inner content in the list.
     */
    private fun convertContens(base: BaseContent?, parent: FrameContent?) {
        base ?: return
        (base as? FrameContent)?.let {
            drawerList = it.convert(parent, drawerList)

            for (c in it.frames) {
                convertContens(c, it)
            }
        } ?: run {

            drawerList = base.convert(parent, drawerList)

        }
    }

    private fun convertFrame(base: BaseContent?) {
        convertFrames(base, null)

        // The composite uses a fresh identifier and empty rectangles. It wraps frameList, which
        // convertFrames has just filled.
        val info = TapeInfo(base?.verticalTape ?: false, RectF())
        val c = CompositeDrawer(
            isaacIdentifier,
            info,
            RectF(),
            BorderInfo(),
            null,
            frameList,
            false
        )
        drawerList.add(c)
    }

    /**
     * Pre-order, like convertContens, but it collects frame drawers from every node, leaves
     * included.
     */
    private fun convertFrames(base: BaseContent?, parent: FrameContent?) {
        base ?: return
        base.let {
            (it as? FrameContent)?.let {
                frameList = it.convertFrame(parent, frameList)

                for (c in it.frames) {
                    convertFrames(c, it)
                }
            } ?: run {
                frameList = it.convertFrame(parent, frameList)

            }
        }

    }

    /**
     * Returns true when Content is in contentList or the template name is in nameList; false if
     * both are null or neither matches.
     */
    private fun needFrameExtract(env: IsaacHeader, attr: IsaacAttribute): Boolean {
        var needExtract = false
        env.content?.let {
            if (contentList.contains(it)) {
                needExtract = true
            }
        }
        attr.templateName?.let {
            if (nameList.contains(it)) {
                needExtract = true
            }
        }

        return needExtract
    }

    /**
     * True for exactly one content name or one template name; every other document returns false.
     */
    private fun needRoundFrameSpecialSupport(env: IsaacHeader, attr: IsaacAttribute): Boolean {

        if (env.content == "hospital_36_HOSPITAL_2.LTD") {
            return true
        }

        if (attr.templateName == "外来受付") {
            return true
        }

        return false
    }

    companion object
}
