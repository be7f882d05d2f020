/*
 * Loads sign categories from a bundled JSON asset into the signs list, then serves their titles,
 * icons, image names and asset paths by category and item index. Item indexes run across two
 * sections: the current paths first, then the legacy paths after one skipped slot. Thumbnails come
 * from a file cache under dir when present, otherwise from assets, scaled by density and written
 * back to the cache. loadData must run first, since every lookup reads the list it fills.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.getBitmapFromAsset
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.resize
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader

class SignManager {

    val signs = mutableListOf<SignInfo>()

    var selectCatetoryIndex = 0
    var signIndex: Int? = null

    var dir: File? = null

    var density = 3f

    /**
     * Parallel to icons; entry i pairs with the i-th JSON element, so the asset may hold at most
     * eight categories.
     */
    val titles = listOf(
        R.string.sign_title_Work,
        R.string.sign_title_Mark,
        R.string.sign_title_Life,
        R.string.sign_title_Play,
        R.string.sign_title_Foods,
        R.string.sign_title_LivingThing,
        R.string.sign_title_Vehicle,
        R.string.sign_title_Signs
    )

    val icons = listOf(
        R.drawable.icon_sign_work,
        R.drawable.icon_sign_mark,
        R.drawable.icon_sign_life,
        R.drawable.icon_sign_play,
        R.drawable.icon_sign_foods,
        R.drawable.icon_sign_livingthing,
        R.drawable.icon_sign_vehicle,
        R.drawable.icon_sign_signs
    )


    /**
     * Each call appends to signs without clearing it, so a second call duplicates every category.
     */
    fun loadData(context: Context) {
        val shift = JSONArray(BufferedReader(InputStreamReader(context.resources.assets.open("PresetImage/TimImage.json"))).readText())
        for (i in 0 until shift.length()) {
            // A non-object entry is skipped but still uses up its slot in titles and icons.
            val obj = shift.get(i) as? JSONObject ?: continue
            val subPath = obj.getString("SubPath")
            val category = obj.getString("Category")
            val title = obj.getString("title")
            val icon = obj.getString("icon")
            val path = obj.getJSONArray("Path")

            val titleID = titles[i]
            val iconName = icons[i]

            val paths = mutableListOf<String>()
            for (n in 0 until path.length()) {
                val name = path.get(n) as String
                paths.add(name)
            }
            // optString yields an empty string for a missing key, which hasLegacy reads as no
            // legacy section.
            val legacyTitle = obj.optString("Legacy_title") ?: ""
            val legacyPath = obj.optJSONArray("Legacy_Path") ?: JSONArray()
            val legacyPaths = mutableListOf<String>()
            for (n in 0 until legacyPath.length()) {
                val name = legacyPath.get(n) as String
                legacyPaths.add(name)
            }
            val legacySubPath = obj.optString("Legacy_SubPath") ?: ""

            val sign = SignInfo(subPath, category, title, icon, titleID, iconName, paths, legacyTitle, legacyPaths, legacySubPath)
            signs.add(sign)
        }
    }

    fun getCategoryCount(): Int {
        return signs.count()
    }

    fun info(index: Int): SignInfo {
        return signs[index]
    }
    /**
     * Any non-zero section counts the legacy paths.
     */
    fun count(info: SignInfo, section: Int = 0): Int {
        if (section == 0) {
            return info.paths.count()
        } else {
            return info.legacyPaths.count()
        }
    }

    fun categoryInfo(index: Int): SignInfo {
        return signs[index]
    }
    fun hasLegacy(index: Int): Boolean {
        val sign = signs[index]
        return sign.legacyTitle != ""
    }

    /**
     * Passes the synchronous lookup and a callback to Async.exec; the callback receives the bitmap
     * or null.
     */
    fun image(context: Context, categoryIndex: Int, index: Int, completion: (Bitmap?) -> Unit) {
        Async.exec({
            image(context, categoryIndex, index)
        }, { image ->
            completion(image)
        })
    }

    fun image(context: Context, categoryIndex: Int, index: Int): Bitmap? {
        val info = categoryInfo(categoryIndex)
        // With 10 paths, index 9 is paths[9], index 10 is the skipped slot that returns null, and
        // index 11 maps to legacyPaths[0].
        val section = if (index >= info.paths.count()) 1 else 0
        if (section == 1 && index - info.paths.count() - 1 < 0) return null
        val fileName = if (section == 0) info.paths[index] else info.legacyPaths[index - info.paths.count() - 1]
        val subPath = if (section == 0) info.subPath else info.legacySubPath

        // The section suffix keeps same-named current and legacy images apart in the cache.
        val cacheFileName = fileName + "_" + section.toString()
        var bitmap = read(cacheFileName)
        if (bitmap != null) return bitmap

        val temp = getBitmapFromAsset(context.resources.assets, subPath + fileName + ".png") ?: return null

        // With the default density of 3 the target width is 135.
        val w = 45 * density / 1
        bitmap = temp.resize(w.toInt())

        if (bitmap != null) {
            // The save goes through Async.exec and its result is ignored, so the bitmap is
            // returned without waiting for the cache write.
            save(bitmap, cacheFileName) { }
            return bitmap
        } else {
            return null
        }
    }

    fun path(categoryIndex: Int, index: Int): String {
        val info = categoryInfo(categoryIndex)
        val section = if (index >= info.paths.count()) 1 else 0
        // Uses the same offset as image, so index paths.count() + 1 is the first legacy item.
        val fileName = if (section == 0) info.paths[index] else info.legacyPaths[index - info.paths.count() - 1]
        val subPath = if (section == 0) info.subPath else info.legacySubPath
        return subPath + fileName + ".png"
    }

    /**
     * Looks only in the current paths, so an index in the legacy section is out of range here.
     */
    fun name(categoryIndex: Int, index: Int): String {
        val info = categoryInfo(categoryIndex)
        return info.paths[index]
    }

    /**
     * One entry per loaded category, in JSON order, pairing its title and icon resource IDs.
     */
    fun indicatorList(): MutableList<CategoryList> {
        val all = mutableListOf<CategoryList>()
        for (info in signs) {
            all.add(CategoryList(info.titleID, info.iconID))
        }
        return all
    }

    // private

    private fun save(bitmap: Bitmap, identifier: String, completion: (Boolean) -> Unit) {
        Async.exec({
            save(bitmap, identifier)
        }, {completion(it ?: false) })
    }
    private fun save(bitmap: Bitmap, identifier: String): Boolean {
        try {
            val file = File(dir, identifier)
            val fileOutStream = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value 85 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutStream)
            fileOutStream.flush()
            fileOutStream.close()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun read(identifier: String): Bitmap? {
        try {
            val file = File(dir, identifier)
            // decodeFile returns null when the cache file is absent or unreadable, which makes
            // image fall back to the asset.
            val bitmap = BitmapFactory.decodeFile(file.path)
            return bitmap
        } catch (e: Exception) {
            return null
        }
    }
}
