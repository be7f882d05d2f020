/*
 * Loads every catalog document under CatalogFolder in the assets into TapePage objects. It also
 * parses single documents from assets or a file path, and renders page thumbnails through Async.
 * loadData fills files with sorted names and drawers with the pages that parsed, so drawers lines
 * up with files only when every file parses. image reads drawers, so loadData must have run first.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import java.io.IOException

import jp.co.lorletia.android.tepra2.Settings
import jp.co.lorletia.android.tepra2.TapePage
import jp.co.lorletia.android.tepra2.drawer.DrawMode
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.queue.Async

class IsaacCatalogManager {

    val files: MutableList<String> = mutableListOf()
    val drawers: MutableList<TapePage> = mutableListOf()

    fun loadData(assetManager: AssetManager) {
        loadResourceData(assetManager)
    }

    fun path(index: Int): String {
        return CatalogFolder + "/" + files[index]
    }

    fun parse(assetManager: AssetManager, path: String, settings: Settings): TapePage? {
        val fileName = path
        // open throws IOException for a missing asset, and nothing here catches it.
        val stream = assetManager.open(fileName)
        val converter = DocumentConverter(stream, fileName)
        val drawers = converter.parseFile(settings.tapeWidth)
        return drawers?.let {
            parse(converter, it, settings)
        }
    }

    /**
     * A null settings passes a null tape width to parseFile.
     */
    fun parse (path: String, settings: Settings?): TapePage? {
        val converter = DocumentConverter(path)
        val drawers = converter.parseFile(settings?.tapeWidth)
        return drawers?.let {
            parse(converter, it, Settings())
        }
    }

    /**
     * Writes the converter's tape direction and width into the given Settings before building the
     * page, so the asset overload changes the caller's object.
     */
    private fun parse(converter: DocumentConverter, drawers: List<Drawer>, settings: Settings): TapePage {
        val drawers_ = drawers.toMutableList()
        settings.tapeVertical = converter.getVerticalTape()
        settings.tapeWidth = converter.getTapeWidth()
        val isaacPage = TapePage(converter.name, drawers_, converter.frame, settings)
        isaacPage.isaacMargin = isaacMargin(drawers_, converter.isSingleLayout)
        return isaacPage
    }

    /**
     * Only a layout that isn't single and whose first drawer is a FrameDrawer gets that border's
     * widest line as margin; every other case gives 0.
     */
    private fun isaacMargin(drawers: List<Drawer>, isSingleLayout: Boolean): Float {
        if (isSingleLayout) {
            return 0f
        } else {
            val drawer = drawers.firstOrNull()
            if (drawer is FrameDrawer) {
                return drawer.borderInfo.lineMaxWidth
            } else {
                return 0f
            }
        }
    }

    private fun loadResourceData(assetManager: AssetManager) {
        // An IOException from listing or opening any asset ends loading, and the names and pages
        // gathered before it are kept.
        try {
            files.clear()
            val _files = assetManager.list(CatalogFolder)
            if (_files != null) {
                files.addAll(_files.sorted())

                files.forEach {fileName ->
                    if (fileName == "ChangeCartridge_12_OFFICE_8.LTD") {
                        "break point"
                    }
                }
            }

            val settings = Settings(24, false, true, 283.46457f, 28.346457f)
            // One Settings instance serves every file, and its tapeVertical is rewritten for each
            // file before that file's page is built.
            files.forEach { fileName ->
                val assetName = CatalogFolder + "/" + fileName
                val stream = assetManager.open(assetName)
                val converter = DocumentConverter(stream, fileName)
                // A file whose parse returns null gets no page.
                converter.parseFile(settings.tapeWidth, true)?.let {
                    val drawers = it.toMutableList()
                    settings.tapeVertical = converter.getVerticalTape()
                    val page = TapePage(fileName, drawers, converter.frame, settings)
                    page?.let {
                        this.drawers.add(it)
                    }
                }
            }
        } catch (e: IOException) {
        }
    }

    fun image(index: Int, completion: (Bitmap) -> Unit) {
        Async.exec(
            {
                val drawer = drawers[index]
                // Frame size is truncated to whole pixels, so a width of 283.9 becomes 283.
                val image = Bitmap.createBitmap(
                    drawer.frame.width().toInt(),
                    drawer.frame.height().toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val c = Canvas(image)
                // Paints the background white first, then draws each drawer in list order in
                // thumbnail mode.
                c.drawColor(Color.WHITE)
                drawer.drawers.forEach {
                    it.draw(c, DrawMode.Thumbnail)
                }
                image
            },
            {
                // completion runs only for a non-null result.
                it?.let {
                    completion(it)
                }
            }
        )
    }
}
