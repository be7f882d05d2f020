/*
 * Builds the list of catalog categories. Bundled catalog folders are read from an asset directory,
 * and each one is paired by index with a title string and an icon. They are sorted by name. On
 * Japanese devices, one entry for each of the five download folders is added after them. load must
 * run before categories or downloadCategories hold anything, and each call rebuilds the bundled
 * part from scratch.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import android.content.res.AssetManager
import java.nio.file.Paths
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.isJapanese
import jp.co.lorletia.android.tepra2.isVietnamese

class CatalogManager {
    /**
     * The download folders are checked in this order, so download entries always follow the sorted
     * bundled ones, as DL1 through DL5.
     */
    val folderNames: List<String> = listOf("DL1", "DL2", "DL3", "DL4", "DL5")

    private var folders: MutableList<CatalogInfo> = mutableListOf()
    /**
     * This is a read-only view of the same list that load fills, so a later load changes what
     * earlier readers see.
     */
    val categories: List<CatalogInfo> get() = folders

    private val downloadFolders: MutableList<CatalogInfo> = mutableListOf()
    val downloadCategories: List<CatalogInfo> get() = downloadFolders

    /**
     * Entry i of the asset directory takes titles[i]; this list must line up with icons in length
     * and order.
     */
    val titles = listOf(R.string.category_a,
                        R.string.category_b,
                        R.string.category_c,
                        R.string.category_d,
                        R.string.category_e)
    /**
     * Same as titles, but with category_d1 inserted fourth, giving six entries instead of five.
     */
    val titlesVi = listOf(R.string.category_a,
                          R.string.category_b,
                          R.string.category_c,
                          R.string.category_d,
                          R.string.category_d1,
                          R.string.category_e)

    /**
     * Parallel to titles; icons[i] goes with titles[i] for the same asset entry.
     */
    val icons = listOf(R.drawable.category_a,
                       R.drawable.category_b,
                       R.drawable.category_c,
                       R.drawable.category_d,
                       R.drawable.category_e)
    val iconsVi = listOf(R.drawable.category_a,
                         R.drawable.category_b,
                         R.drawable.category_c,
                         R.drawable.category_d,
                         R.drawable.category_d1,
                         R.drawable.category_e)

    fun load(context: Context) {
        this.folders.clear()
        val assets: AssetManager = context.resources.assets

        val catalogPath = context.getString(R.string.Tepra2Catalogs)
        // These locals shadow the properties, so the language check picks the list once per load.
        val titles = if (isVietnamese()) titlesVi else titles
        val icons = if (isVietnamese()) iconsVi else icons
        // If the listing is null, folders stays empty and everything below is skipped.
        assets.list(catalogPath)?.let { names ->
            names.forEachIndexed { index, s ->
                val path = Paths.get(s)?.toString()
                if (path != null) {
                    // An asset directory with more entries than the chosen list throws
                    // IndexOutOfBoundsException here, for example a sixth entry when five titles
                    // are in use.
                    val title = context.resources.getString(titles[index])
                    val info = CatalogInfo(path, title, path, icons[index])
                    folders.add(info)
                }
            }

            names.firstOrNull()?.let {
            }

            if (folders.size > 1) {
                // Sorting runs before any download entry is added, so only bundled folders are
                // reordered.
                folders.sortBy { it.name }
            }

            this.downloadFolders.clear()
            if (isJapanese()) {
                for (folder in folderNames) {
                    if (tepraDownload.existFiles(folder)) {
                        val index = tepraDownload.folders.dirs.indexOfFirst { it.name == folder }
                        // The title comes from the dirs entry whose name matches the folder; if no
                        // entry matches or its title is empty, the folder name is used, so DL3
                        // with no entry is titled DL3.
                        var title = if (index >= 0) tepraDownload.folders.dirs[index].title else ""
                        if (title.isEmpty()) {
                            title = folder
                        }
                        val info = CatalogInfo(title, title, folder, R.drawable.icon_catalog_folder, false, true)
                        folders.add(info)
                        downloadFolders.add(info)
                    }
                    else {
                        // A folder without files is still listed in both lists, built from its own
                        // name, with the last flag false instead of true.
                        val info = CatalogInfo(folder, folder, folder, R.drawable.icon_catalog_folder, false, false)
                        folders.add(info)
                        downloadFolders.add(info)
                    }
                }
            }
        }
    }

}
