/*
 * Stores label documents as JSON files with the tm2 extension under a root folder. For each folder
 * it keeps an index of summary records with JPEG thumbnails, saved as a JSON index file inside the
 * Data folder. setup must run first: it picks the root, index file and cache paths for the chosen
 * RootDirectory and loads the saved index into folders. Listing calls (files, categoryFiles)
 * reconcile that in-memory index with the files on disk or in assets, and every save, copy, move,
 * rename and removal edits folders before rewriting the whole index through setFileInfoDir. Most
 * disk work is handed to Async.exec with a completion callback, while the Sync methods hold the
 * logic; zip import and export and the autosaved current document in the cache folder sit
 * alongside.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import java.util.Date
import java.util.UUID

import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.TapeDocument
import jp.co.lorletia.android.tepra2.dateToString
import jp.co.lorletia.android.tepra2.LogI
import jp.co.lorletia.android.tepra2.replaceSlash
import jp.co.lorletia.android.tepra2.unzip
import jp.co.lorletia.android.tepra2.zipFiles
import jp.co.lorletia.android.tepra2.queue.Async

import org.json.JSONArray
import org.json.JSONObject
import org.json.simple.parser.JSONParser

/**
 * Four separate managers, each with its own root, index file and in-memory folder list after its
 * own setup call.
 */
val tepraFile = TepraFileManager()
val tepraHistory = TepraFileManager()
val tepraDownload = TepraFileManager()
val catalogFile = TepraFileManager()

var debugMode: Boolean = false

/**
 * These constants hold the same value that setup and the copy, move and indexing checks write as a
 * literal, so changing one here alone does not change the extension in use.
 */
const val fileExt: String = "tm2"
const val historyExt: String = "tm2"
const val catalogExt: String = "tm2"
const val currentFileVersion: String = "1.0.0"
const val currentCatalogFileVersion: String = "1.0.0"

/**
 * These names mirror literals in setup, where the folders are created under the directory passed
 * to it.
 */
const val TepraDocumentFolderName = "TepraDocuments"

const val DefaultFolderName: String = "Default"
const val DataFolder: String = "Data"
/**
 * Each RootDirectory type writes its own index file inside the shared Data folder, next to the
 * thumbnail images named by UUID.
 */
const val HistoryFileInfo: String = "HistoryFileInfo.json"

const val CacheFolderName: String = "Cache"
const val DefaultHistoryName: String = "History"
const val DefaultDownloadName: String = "Downloads"
const val DownloadFileInfo: String = "DownloadFileInfo.json"


const val CatalogFileInfo: String = "CatalogFileInfo.json"
const val SavedFileInfo: String = "FileInfo.json"

/**
 * Cap per folder: canSave checks against it, saveFileSync prunes the index down to it, and import
 * throws once a target folder already holds this many entries.
 */
const val MaximumNumberOfFiles: Int = 300

/**
 * Returns a document only when the file parses as a JSON object and TapeDocument.decode accepts
 * it; an unreadable, malformed or rejected file gives null.
 */
fun readTepraFile(file: File) : TapeDocument?{
    val json = readJson(file)
    if (json != null){
        val doc = TapeDocument()
        if (doc.decode(json)){
            return doc
        }
    }
    return null
}

/**
 * Writes the encoded document into the app cache under its own fileName, replacing any file there,
 * and returns that file; any exception during the write gives null.
 */
fun saveTemp(context: Context, doc: TapeDocument): File?{
    val path = File(context.cacheDir, doc.fileName)
    try {
        val fileWriter = FileWriter(path)
        val json = doc.encode()
        org.json.simple.JSONObject.writeJSONString(json, fileWriter)
        fileWriter.close()
        return path
    } catch (e: Exception) {
    }
    return null
}


/**
 * Parses the whole file with the json-simple parser, then copies the resulting map into an
 * org.json JSONObject. A missing file, invalid JSON or a top-level array all end in null, the last
 * because the cast to a json-simple object fails.
 */
fun readJson(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        // use closes both readers even when parsing throws.
        FileReader(file).use { fileReader ->
            val parser = JSONParser()
            BufferedReader(fileReader).use { bufferedReader ->
                val jsonObj = parser.parse(bufferedReader) as org.json.simple.JSONObject
                jsonObject = JSONObject(jsonObj.toMap())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson_(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        jsonObject = JSONObject(file.readText())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return jsonObject
}

fun readJson___(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            val inputString = BufferedReader(fileReader).use { bufferedReader ->
                bufferedReader.readText()
            }
            jsonObject = JSONObject(inputString)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson______(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                val inputString = bufferedReader.readText()
                jsonObject = JSONObject(inputString)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson__(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                var inputString = ""
                bufferedReader.readLines().forEach { s ->
                    inputString += s
                }
                jsonObject = JSONObject(inputString)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson_______(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                var inputString5 = ""
                do  {
                    val s = bufferedReader.readLine()
                    s?.let { inputString5 += s }
                }while (s != null)
                jsonObject = JSONObject(inputString5)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

fun readJson____(file: File, context: Context? = null): JSONObject?
{
    var jsonObject: JSONObject? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                val stringBuilder =  StringBuilder()
                do  {
                    val s = bufferedReader.readLine()
                    s?.let {
                        stringBuilder.append(s)
                        stringBuilder.append("\n")
                    }
                }while (s != null)
                jsonObject = JSONObject(stringBuilder.toString())
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return jsonObject
}

/**
 * Same approach as readJson for a top-level array; toArray hands the elements to the org.json
 * JSONArray constructor. Any failure gives null without printing a stack trace.
 */
fun readJsonArray(file: File): JSONArray?
{
    var jsonObject: JSONArray? = null
    try {
        FileReader(file).use { fileReader ->
            val parser = JSONParser()
            BufferedReader(fileReader).use { bufferedReader ->
                val jsonObj = parser.parse(bufferedReader) as org.json.simple.JSONArray
                jsonObject = JSONArray(jsonObj.toArray())
            }
        }
    } catch (e: Exception) {
        return null
    }
    return jsonObject
}

fun readJsonArray_(file: File): JSONArray?
{
    var jsonObject: JSONArray? = null
    try {
        FileReader(file).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                val stringBuilder =  StringBuilder()
                var count = 0
                do  {
                    val s = bufferedReader.readLine()
                    s?.let {
                        stringBuilder.append(s)
                        stringBuilder.append("\n")
                        count++
                    }
                }while (s != null)
                jsonObject = JSONArray(stringBuilder.toString())
            }
        }

    } catch (e: Exception) {
        return null
    }
    return jsonObject
}

/**
 * Holds one storage area's paths and its in-memory index. Callers must run setup once before any
 * other call, since rootDir, dataDir and infoDir stay null until then.
 */
class TepraFileManager {
    /**
     * JSON keys of each index record. setFileInfoDir writes with these constants while
     * getFileInfoDir reads the same strings as literals, so a rename must be made in both places.
     */
    companion object PrefFileInfoKey {
        const val FileName = "fileName"
        const val Date = "date"
        const val TapeWidth = "tapeWidth"
        const val Vertical = "vertical"
        const val Summary = "summary"
        const val Keywords = "keywords"
        const val ImageId = "imageId"
        const val TapeLength = "tapeLength"
        const val AutoLength = "autoLength"
        const val Margin = "margin"
        const val NumberOfPages = "numberOfPages"
        const val Identifier = "identifier"
        const val Title = "title"
        const val TitleEn = "titleEn"
        const val KeywordsEn = "keywordsEn"
        const val PourMode = "pourMode"
    }

    /**
     * Folder holding this area's subfolders; it stays null for the Catalog type, whose documents
     * come from assets.
     */
    var rootDir: File? = null
    /**
     * Path of the JSON index file, not a directory; a non-null value also marks setup as done.
     */
    private var infoDir: File? = null
    /**
     * Data folder shared by the index file and the thumbnail JPEGs, each thumbnail named by the
     * imageId of its record.
     */
    private var dataDir: File? = null
    /**
     * Cache folder for the autosaved current document and its edit flag; only the Document type
     * sets it.
     */
    private var cacheFolder: File? = null
    var type: RootDirectory = RootDirectory.Document
    var defDir: String? = null
    var density: Float = 3f
    /**
     * In-memory index: one PrefFileDir per folder name, each with its list of file records.
     * Changes reach disk only through setFileInfoDir.
     */
    var folders: PrefFileDirList = PrefFileDirList()
    /**
     * While true, saveCurrent returns at once without writing.
     */
    var noNeedToSave = true

    private var ext = ""

    /**
     * Counts files placed at an allowed depth during one import; importZipFileSync resets it and
     * treats zero as failure.
     */
    private var numberOfImportedFiles = 0

    /**
     * Import folder created for loose top-level files of the archive being imported, reused for
     * the rest of that archive and cleared afterwards.
     */
    private var importDir: File? = null

    /**
     * Returns null without changes once set up. Otherwise it creates the folders for the given
     * type, points rootDir, dataDir and infoDir at them, and loads the saved index only when
     * version is "1.0.0", leaving an empty index for any other version. The returned version is
     * "1.0.0" in every other case.
     */
    fun setup(type: RootDirectory, dir: String, version: String): String? {
        if (infoDir != null) {
            return null
        }

        var outVersion = "1.0.0"
        this.type = type

        // Document layout under dir: TepraDocuments with a Default subfolder, then Data and Cache
        // beside it.
        when (type) {
            RootDirectory.Document -> {
                var d = File(dir, "TepraDocuments")
                if (!d.exists()) {
                    d.mkdirs()
                }
                var def = File(d, "Default")
                if (!def.exists()) {
                    def.mkdirs()
                }
                rootDir = d
                d = File(dir, "Data")
                if (!d.exists()) {
                    d.mkdirs()
                }
                dataDir = d
                d = File(d, "FileInfo.json")
                infoDir = d
                if ("1.0.0" == version) {
                    folders = getFileInfoDir()
                }
                ext = "tm2"
                d = File(dir, "Cache")
                if (!d.exists()) {
                    d.mkdirs()
                }
                cacheFolder = d
                // With an empty index, listing Default builds its first index entry in the
                // background; both callbacks are empty because no caller waits on this.
                if (folders.dirs.size == 0) {
                    files("Default", needToWait = {}) {}
                }
            }
            // History, Download and Catalog differ only in their root folder and index file name;
            // Catalog sets no rootDir, and none of the three sets a cache folder.
            RootDirectory.History -> {
                var d = File(dir, "History")
                if (!d.exists()) {
                    d.mkdirs()
                }
                rootDir = d
                d = File(dir, "Data")
                if (!d.exists()) {
                    d.mkdirs()
                }
                dataDir = d
                d = File(d, "HistoryFileInfo.json")
                infoDir = d
                if ("1.0.0" == version) {
                    folders = getFileInfoDir()
                }
                ext = "tm2"
            }
            RootDirectory.Download -> {
                var d = File(dir, "Downloads")
                if (!d.exists()) {
                    d.mkdirs()
                }
                rootDir = d
                d = File(dir, "Data")
                if (!d.exists()) {
                    d.mkdirs()
                }
                dataDir = d
                d = File(d, "DownloadFileInfo.json")
                infoDir = d
                if ("1.0.0" == version) {
                    folders = getFileInfoDir()
                }
                ext = "tm2"
            }
            RootDirectory.Catalog -> {
                var d = File(dir, "Data")
                if (!d.exists()) {
                    d.mkdirs()
                }
                dataDir = d
                d = File(d, "CatalogFileInfo.json")
                infoDir = d
                if ("1.0.0" == version) {
                    folders = getFileInfoDir()
                }
                ext = "tm2"
            }
        }
        return outVersion
    }

    /**
     * False when setup has not set rootDir, otherwise whether the named entry exists under it.
     */
    fun existFolder(folderName: String): Boolean {
        return File(rootDir ?: return false, folderName).exists()
    }

    /**
     * Names of all entries directly under rootDir, files as well as folders; empty when rootDir is
     * unset or the listing fails.
     */
    fun getDirectory(): List<String> {
        val list = mutableListOf<String>()
        val rootDir = rootDir ?: return list
        try {
            rootDir.list()?.let { list.addAll(it) }
        } catch (e: Exception) {
        }
        return list
    }

    /**
     * True only when the folder exists and holds at least one entry of any kind; a missing folder
     * lists as null and gives false.
     */
    fun existFiles(dir: String): Boolean {
        val root = File(rootDir, dir)
        return root.listFiles()?.isNotEmpty() ?: false
    }

    /**
     * Lists the catalog folder inside the app assets, using the asset path from the Tepra2Catalogs
     * string resource, and indexes those names. When the asset listing returns null, neither
     * callback runs.
     */
    fun categoryFiles(context: Context, dir: String, title: String = "", needToWait: () -> Unit, completion: (PrefFileInfoList) -> Unit) {
        val am = context.resources.assets
        var path = context.getString(R.string.Tepra2Catalogs)
        var files = am.list("$path/$dir")
        files?.let {
            assetsIndexing(context, dir, it, title, { needToWait()}) {
                completion(it)
            }
       }
    }

    /**
     * For an indexed folder, returns its stored name with the directory's last-modified time
     * formatted as yyyy/MM/dd HH:mm; an unknown folder returns the given name with an empty date
     * string.
     */
    fun title(dir: String): Pair<String, String> {
        val index = folders.dirs.indexOfFirst {
            it.name == dir
        }

        if (index >= 0) {
            val title = folders.dirs[index].name
            val file = File(rootDir, dir)
            // readAttributes throws when the folder is indexed but absent on disk; nothing in this
            // method catches it.
            var attr = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
            val date = Date(attr.lastModifiedTime().toMillis())
            val dateStr = date.dateToString("yyyy/MM/dd HH:mm")
            return Pair(title, dateStr)
        }
        return Pair(dir, "")
    }

    /**
     * Success only when the folder had to be created; an existing entry gives SameName and a null
     * parent gives Failed.
     */
    fun createDirectory(dirFile: File?, name:String): TepraFileResult {
        var file = dirFile ?: return TepraFileResult.Failed

        file = File(file, name)
        if (!file.exists()) {
            file.mkdirs()
            return TepraFileResult.Success
        }
        return TepraFileResult.SameName
    }

    /**
     * Lists the folder on disk, first flattening a lone subfolder through moveDownloadFiles, then
     * hands the entries to indexing, whose callback receives the reconciled record list.
     */
    fun files(dir: String, title: String = "", needToWait: () -> Unit, completion: (PrefFileInfoList) -> Unit) {
        var list = PrefFileInfoList()
        try {
            val root = File(rootDir, dir)
            root.listFiles()?.let {
                moveDownloadFiles(it, root)
                indexing(dir, it, title, needToWait) {
                    completion(it)
                }
            }
        } catch (e: Exception) {
        }
        completion(list)
    }

    /**
     * Whether numberOfFiles more records fit in an indexed folder. With the cap of 300, a folder
     * holding 299 records accepts 1 more (300) but not 2 (301); a folder missing from the index
     * gives false.
     */
    fun canSave(dir: String, numberOfFiles: Int = 1): Boolean {
        var i1 = folders.dirs.indexOfFirst {
            it.name == dir
        }

        if (i1 >= 0) {
            return (folders.dirs[i1].infoList.infos.size + numberOfFiles) <= MaximumNumberOfFiles
        }
        return false
    }

    /**
     * Runs saveFileSync through Async.exec; a null result from the background work is reported as
     * Failed. The delete flag reaches saveFileSync as its create argument, which allows an
     * existing file to be overwritten.
     */
    fun saveFile(doc: TapeDocument, dir: String, fileName: String, delete: Boolean = false, isHistory:Boolean = false, onlySave: Boolean = false, onFinish: (TepraFileResult) -> Unit) {

        Async.exec({
            saveFileSync(doc, dir, fileName, delete, isHistory, onlySave)
        }) {
            if (it != null) {
                onFinish(it)
            } else {
                onFinish(TepraFileResult.Failed)
            }
        }
    }

    /**
     * Writes doc to rootDir/dir/<fileName>.tm2 and, unless onlySave is set, updates or adds its
     * index record. Without create, an existing target gives SameName and nothing is written.
     * doc.date is set to now before writing, and doc.fileName takes the target name except for
     * history saves; on an exception the previous fileName is put back and Failed returned.
     */
    private fun saveFileSync(doc: TapeDocument, dir: String, fileName: String, create: Boolean , isHistory:Boolean = false, onlySave: Boolean = false): TepraFileResult {
        val tepraDir = rootDir ?: return TepraFileResult.Failed
        val d = File(tepraDir, dir)
        // Example: fileName "Shelf" in folder "Default" becomes rootDir/Default/Shelf.tm2 after
        // replaceSlash.
        val file = File(d, fileName.replaceSlash() + "." + ext)
        doc.date = Date()

        // Kept so the caller's document gets its old name back if the write fails.
        val fileName = doc.fileName
        if (create || !file.exists()) {
            try {
                if (!isHistory) {
                    doc.fileName = file.name
                }
                var fw = FileWriter(file)
                val map = doc.encode()
                org.json.simple.JSONObject.writeJSONString(map, fw)
                fw.close()
                if (!onlySave) {
                    val path = Paths.get(file.path)
                    val fn = path.fileName.toString()

                    // A record with the same file name is replaced by a freshly built one, so it
                    // gets new identifier and imageId values from makeInfo; otherwise the record
                    // is appended. A folder not yet indexed gets a new PrefFileDir.
                    var index = folders.dirs.indexOfFirst {
                        it.name == dir
                    }
                    if (index >= 0) {
                        folders.dirs[index].infoList.infos.let {
                            val i2 = it.indexOfFirst {
                                it.fileName == fn
                            }
                            if (i2 >= 0) {
                                this.makeInfo(file)?.let { info ->
                                    folders.dirs[index].infoList.infos[i2] = info
                                }
                            } else {
                                this.makeInfo(file)?.let { info ->
                                    folders.dirs[index].infoList.infos.add(info)
                                }
                            }
                        }
                        setFileInfoDir(folders)
                    } else {
                        val list = PrefFileInfoList()
                        this.makeInfo(file)?.let { info ->
                            list.infos.add(info)
                        }
                        val dir1 = PrefFileDir(dir, infoList = list)
                        folders.dirs.add(dir1)
                        setFileInfoDir(folders)
                    }
                }

                // Looked up again because the branch above may have appended a new folder.
                val index = folders.dirs.indexOfFirst {
                    it.name == dir
                }

                // Keep at most 300 files per folder by removing the oldest ones
                if (index >= 0) {
                    // Example: with 302 records, sorting newest first leaves indices 300 and 301
                    // as the two oldest, and removeFile deletes both files and their records.
                    // Records with equal dates keep their index order, since the sort is stable.
                    if (folders.dirs[index].infoList.infos.size > MaximumNumberOfFiles) {
                        val list = mutableListOf<PrefFileInfo>()
                        list.addAll(folders.dirs[index].infoList.infos)
                        list.sortByDescending { it.date }
                        for (i in MaximumNumberOfFiles until list.size) {
                            this.removeFile(dir, list[i])
                        }
                    }
                }
            } catch (e: Exception) {
                doc.fileName = fileName
                return TepraFileResult.Failed
            }
        } else {
            return TepraFileResult.SameName
        }
        return TepraFileResult.Success
    }

    /**
     * Queues a history save into the root folder itself, named by the current time as
     * yyyyMMddHHmmss. create is true, so two saves within the same second write to one file.
     * Success is returned once the work is queued; the result of saveFileSync is not passed on.
     */
    fun saveHistory(doc: TapeDocument): TepraFileResult {
        Async.exec({
            val name = Date().dateToString("yyyyMMddHHmmss")
            saveFileSync(doc, "", name, true, true)
        }) {
        }
        return TepraFileResult.Success
    }

    /**
     * Runs readFileSync in the work passed to Async.exec and hands the document, or null, to
     * completion.
     */
    fun readFile(context: Context, dir: String, fileName: String, completion: (TapeDocument?) -> Unit) {
        Async.exec({
            readFileSync(context, dir, fileName)
        }) {
            completion(it)
        }
    }

    /**
     * Catalog documents come from the bundled assets and need a context, so a null context gives
     * null; other types read rootDir/dir/fileName from disk. For Catalog and Download, a document
     * whose category is "New Label" or empty takes the file name as its category.
     */
    fun readFileSync(context: Context?, dir: String, fileName: String): TapeDocument? {
        if (type == RootDirectory.Catalog) {
            context?.let {
                val am = it.resources.assets
                val path = context.getString(R.string.Tepra2Catalogs)
                val inputStream: InputStream = am.open("$path/$dir/$fileName")
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val parser = JSONParser()
                val obj: org.json.simple.JSONObject = parser.parse(bufferedReader) as org.json.simple.JSONObject
                val map = obj.toMap()
                val json = org.json.JSONObject(map)
                val doc = TapeDocument()
                if (doc.decode(json)) {
                    if (doc.category == "New Label" || doc.category.isEmpty()) {
                        doc.category = fileName
                    }
                    return doc
                } else {
                    return null
                }
            } ?: return null
        } else {
            val d = File(rootDir, dir)
            val file = File(d, fileName)
            val doc = readTepraFile(file)
            if (type == RootDirectory.Download) {
                doc?.let {
                    if (doc.category == "New Label" || doc.category.isEmpty()) {
                        doc.category = fileName
                    }
                }
            }
            return doc
        }
    }

    /**
     * Loads the thumbnail JPEG stored under the record's imageID in dataDir through Async.exec.
     */
    fun thumbnail(info: PrefFileInfo, completion: (Bitmap?) -> Unit) {
        Async.exec({
            thumbnailSync(info)
        }) {
            completion(it)
        }
    }

    /**
     * Null when the image file is missing or cannot be decoded.
     */
    fun thumbnailSync(info: PrefFileInfo): Bitmap? {
        return this.read(info.imageID)
    }

    /**
     * Deletes the folder and everything in it, drops its entry from folders, then recreates
     * Default for the Document type if it is gone; the return value tells whether Default was
     * recreated.
     */
    fun removeDirectory(dir: String): Boolean {
        val file = File(rootDir, dir)
        deleteRecursive(file)
        val index = folders.dirs.indexOfFirst {
            it.name == dir
        }

        if (index >= 0) {
            folders.dirs.removeAt(index)
        }
        return checkDefaultFolder()
    }

    /**
     * Gives ExistFolder when the new name is taken and Error when File.renameTo fails or throws;
     * the index entry is renamed only after the rename succeeds. Default is recreated if it was
     * the folder renamed.
     */
    fun renameDirectory(dir: String, newName: String): CreateFolderResult {
        val file = File(rootDir, dir)
        val newFile = File(rootDir, newName)
        if (newFile.exists()) {
            return CreateFolderResult.ExistFolder
        }
        try {
            if (!file.renameTo(newFile)) {
                return CreateFolderResult.Error
            }
        } catch (e : Exception) {
            return CreateFolderResult.Error
        }

        val index = folders.dirs.indexOfFirst {
            it.name == dir
        }

        if (index >= 0) {
            folders.dirs[index].name = newName
        }
        checkDefaultFolder()
        return CreateFolderResult.Successes
    }

    /**
     * Only the Document area needs a Default folder; returns true when it was missing and a create
     * was attempted.
     */
    private fun checkDefaultFolder(): Boolean {
        if (type == RootDirectory.Document) {
            val dirs = getDirectory()
            if (dirs.size == 0 || !dirs.contains("Default")) {
                rootDir?.let { tepraDir ->
                    createDirectory(tepraDir, "Default")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Deletes the file named by info and removes the record with the same identifier, then
     * rewrites the index and returns the folder's remaining records. An unknown folder gives null.
     */
    fun removeFile(dir: String, info:PrefFileInfo): PrefFileInfoList? {
        var index = folders.dirs.indexOfFirst {
            it.name == dir
        }

        if (index >= 0) {
            var indexInfo = folders.dirs[index].infoList.infos.indexOfFirst {
                it.identifier == info.identifier
            }
            val file = File(rootDir, dir)
            val file2 = File(file, info.fileName)
            file2.delete()
            folders.dirs[index].infoList.infos.removeAt(indexInfo)
            setFileInfoDir(folders)
            return folders.dirs[index].infoList
        }
        return null
    }

    /**
     * Deletes the file only; its record stays in the index until the next indexing pass drops it.
     */
    fun removeDirectFile(dir: String, name: String) {
        val d = File(rootDir, dir)
        val file = File(d, name)
        file.delete()
    }

    /**
     * Depth-first: children go before their parent, since File.delete fails on a non-empty
     * directory.
     */
    private fun deleteRecursive(file: File) {
        if (file.isDirectory) {
            for (child in file.listFiles()!!) {
                this.deleteRecursive(child)
            }
        }
        file.delete()
    }

    /**
     * Background form of the renameFile overload below.
     */
    fun renameFile(name: String, dir: String, info:PrefFileInfo, completion: (PrefFileInfoList?) -> Unit) {
        Async.exec({
            renameFile(name, dir, info)
        }) {
            completion(it)
        }
    }
    /**
     * Renames a document file to name.tm2 in the same folder and records the new name both inside
     * the document and in the index. A different existing file with that name, an unreadable
     * document, a folder missing from the index or an exception gives null.
     */
    fun renameFile(name: String, dir: String, info:PrefFileInfo): PrefFileInfoList? {
        var rootDir = rootDir ?: return null

        var index = folders.dirs.indexOfFirst {
            it.name == dir
        }
        if (index >= 0) {
            val indexInfo = folders.dirs[index].infoList.infos.indexOfFirst {
                it.identifier == info.identifier
            }

            val file = File(File(rootDir, dir), info.fileName)
            val file2 = File(File(rootDir, dir), name.replaceSlash() + ".tm2")
            // File equality compares paths, so renaming a file to its own name passes this check
            // and simply rewrites it.
            if (file2.exists() && file2 != file) {
                return null
            }
            readFileSync(null, dir, info.fileName)?.let {
                it.fileName = file2.name
                try {
                    // The file is moved first and then rewritten under the new name with create
                    // true, so its stored fileName matches. onlySave keeps saveFileSync away from
                    // the index, which is updated below instead.
                    file.renameTo(file2)
                    saveFileSync(it, dir, name, true, false, true)

                } catch (e: Exception) {
                    return null
                }

                // Only fileName changes; the record keeps its identifier and thumbnail.
                folders.dirs[index].infoList.infos[indexInfo].fileName = it.fileName
                setFileInfoDir(folders)
                return folders.dirs[index].infoList
            }
        }
        return null
    }

    /**
     * Creates an empty folder under rootDir with the name passed through replaceSlash, adds an
     * empty index entry and saves the index. Gives Error when setup has not set rootDir and
     * ExistFolder when the name is taken.
     */
    fun createFolder(folderName: String): CreateFolderResult {
        val folderName = folderName.replaceSlash()

        val rootDir = rootDir ?: return CreateFolderResult.Error

        val file = File(rootDir, folderName)
        if (file.exists()) {
            return CreateFolderResult.ExistFolder
        }
        file.mkdirs()

        var infoDir = PrefFileDir(folderName, infoList = PrefFileInfoList())
        folders.dirs.add(infoDir)
        setFileInfoDir(folders)

        return CreateFolderResult.Successes
    }

    /**
     * Copies the selected documents into a fresh TepraExport folder in the app cache, then zips
     * that folder into exports.zip in the cache. The staging folder is cleared before the
     * background work starts, and a copy or zip failure gives null.
     */
    fun createZip(context: Context, dir: String, files: List<PrefFileInfo>, completion: (File?) -> Unit) {
        var destDir: File
        var rootDir = rootDir ?: return completion(null)
        destDir = File(context.cacheDir, "TepraExport")
        if (destDir.exists()) {
            this.deleteRecursive(destDir)
        }
        destDir.mkdir()

        Async.exec({
            var outDir:File? = null
            try {
                for (file in files) {
                    val sd = File(rootDir, dir)
                    val source = File(sd, file.fileName)
                    // copyFile skips non-tm2 files and renames on collisions, so two records with
                    // the same file name end up as name and name-1.
                    source.copyFile(destDir)
                }
                // All three createZip forms write the same cache file, so each export reuses
                // exports.zip.
                val destFile = File(context.cacheDir, "exports.zip")
                zipFiles(listOf(destDir), destFile)
                outDir = destFile
            } catch (e: Exception) {
            }
            outDir
        }) {
            completion(it)
        }
    }

    /**
     * Zips one whole folder under rootDir into exports.zip; null when rootDir is unset or zipping
     * throws.
     */
    fun createZip(context: Context, folder: String, completion: (File?) -> Unit) {
        Async.exec({
            val tmpFile = File(context.cacheDir, "exports.zip")
            val rootDir = rootDir
            if (rootDir != null) {
                val file = File(rootDir, folder)
                try {
                    zipFiles(listOf(file), tmpFile)
                    tmpFile
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }) {
            completion(it)
        }
    }

    /**
     * Copies each listed folder, with its subfolders and tm2 files, into a fresh TepraDocuments
     * folder in the cache and zips it. Copies use no depth limit, and a folder name already
     * present gets a numbered suffix through newDir.
     */
    fun createZip(context: Context, folders: List<String>, completion: (File?) -> Unit) {
        var destDir: File
        var outDir: File
        val rootDir = rootDir ?: return completion(null)
        destDir = File(context.cacheDir, "TepraDocuments")
        outDir = File(context.cacheDir, "exports.zip")
        if (destDir.exists()) {
            this.deleteRecursive(destDir)
        }
        destDir.mkdir()
        Async.exec({
            var dts = mutableListOf<File>()
            try {
                for (folder in folders) {
                    val source = File(rootDir, folder)
                    dts.add(source)
                }
                dts.toTypedArray().copyExtractFolders(destDir, true)
                zipFiles(listOf(destDir), outDir)
                outDir
            } catch (e: Exception) {
                null
            }
        }) {
            completion(it)
        }
    }

    /**
     * Unpacks the archive into a fresh unarchive folder in the cache and moves its folders and tm2
     * files under rootDir, creating folders at most one level below it. Success needs at least one
     * placed file; with none, the folder returned for the top level is deleted and Failed
     * returned. A target folder already holding 300 entries aborts with MaximumFiles; other
     * exceptions give Failed.
     */
    fun importZipFileSync(context: Context, @Suppress("UNUSED_PARAMETER") uri: Uri, file: File): TepraFileResult {
        val result:TepraFileResult
        try {
            var topFile: File? = null
            rootDir?.let { rootDir ->
                numberOfImportedFiles = 0
                val outDir = File(context.cacheDir, "unarchive")
                this.deleteRecursive(outDir)
                outDir.mkdirs()
                // sourceFiles then holds the archive's top-level entries.
                unzip(file, outDir.path)
                var sourceFiles = outDir.listFiles()
                var dest = rootDir
                // Skip a top-level folder that has the same name as the root folder
                sourceFiles?.firstOrNull()?.let {
                    if (it.name == rootDir.name) {
                        sourceFiles = it.listFiles()
                    }
                }
                // Depth counts path pieces split on "/", including the empty piece before the
                // leading slash. Example: for rootDir /a/TepraDocuments the count is 3 and level
                // is 4, so /a/TepraDocuments/X (4) is created, while /a/TepraDocuments/X/Y (5) and
                // everything inside it is skipped.
                var level = dest.path.split("/").count() + 1
                LogI("iware5", "level: ${dest.getPath().split("/").count()}")
                topFile = sourceFiles?.let {
                    it.copyExtractFolders(dest, false, level)
                }
                // Cleared so the next import gets its own Import folder.
                importDir = null
            }
            result = if (numberOfImportedFiles != 0) {
                TepraFileResult.Success
            } else {
                topFile?.let{ this.deleteRecursive(it) }
                TepraFileResult.Failed
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Matched by message text, so this string must stay the same as the one thrown in
            // copyExtractFolders.
            return if (e.message == "maximum number") {
                TepraFileResult.MaximumFiles
            } else {
                TepraFileResult.Failed
            }
        }
        return result
    }

    /**
     * Background form of importZipFileSync; completion is not called when the background work
     * yields null.
     */
    fun importZipFile(context: Context, uri: Uri, file: File, completion: (TepraFileResult) -> Unit) {
        Async.exec({
            importZipFileSync(context, uri, file)
        }) {
            if (it != null) {
                completion(it)
            }
        }
    }

    /**
     * Copies the given documents from one folder to another in the background. Each copied file
     * gets a new destination record built from the copy, with a fresh identifier and thumbnail,
     * and the index is saved after each one. The result is true with the source folder's records,
     * true with null when the source is not indexed, and false when rootDir is unset or an
     * exception occurs.
     */
    fun copyFiles(files: List<PrefFileInfo>, source: String, dest: String, completion: (Boolean, PrefFileInfoList?) -> Unit) {
        Async.exec({
            rootDir?.let { rootDir ->
                try {
                    val sd = File(rootDir, source)
                    val dd = File(rootDir, dest)
                    for (file in files) {
                        val source = File(sd, file.fileName)
                        val fileName = source.copyFile(dd)
                        fileName?.let {
                            val index = folders.dirs.indexOfFirst {
                                it.name == dest
                            }

                            if (index >= 0) {
                                makeInfo(File(dd, fileName), dd.name)?.let {
                                    folders.dirs[index].infoList.infos.add(it)
                                    setFileInfoDir(folders)
                                }
                            }
                        }
                    }

                    val index = folders.dirs.indexOfFirst {
                        it.name == source
                    }

                    if (index >= 0) {
                        return@exec true to folders.dirs[index].infoList
                    }
                    return@exec true to null
                } catch (e: Exception) {
                    return@exec false to null
                }
            }
            return@exec false to null
        }) {
            if (it != null) {
                completion(it.first, it.second )
            } else {
                completion(false, null)
            }
        }
    }

    /**
     * Same flow as copyFiles, but the files are moved, and after the loop the record of each
     * requested file is removed from the source folder by identifier.
     */
    fun moveFiles(files: List<PrefFileInfo>, source: String, dest: String, completion: (Boolean, PrefFileInfoList?) -> Unit) {
        Async.exec({
            rootDir?.let { rootDir ->
                try {
                    val sd = File(rootDir, source)
                    val dd = File(rootDir, dest)
                    for (file in files) {
                        val source = File(sd, file.fileName)
                        val fileName = source.moveFile(dd)
                        fileName?.let {
                            val index = folders.dirs.indexOfFirst {
                                it.name == dest
                            }

                            if (index >= 0) {
                                makeInfo(File(dd, fileName), dd.name)?.let {
                                    folders.dirs[index].infoList.infos.add(it)
                                    setFileInfoDir(folders)
                                }
                            }
                        }
                    }

                    val index = folders.dirs.indexOfFirst {
                        it.name == source
                    }

                    if (index >= 0) {
                        for (info in files) {
                            var indexInfo = folders.dirs[index].infoList.infos.indexOfFirst {
                                it.identifier == info.identifier
                            }
                            folders.dirs[index].infoList.infos.removeAt(indexInfo)
                            setFileInfoDir(folders)
                        }
                        return@exec true to folders.dirs[index].infoList
                    }
                    return@exec true to null
                } catch (e: Exception) {
                    return@exec false to null
                }
            }
            return@exec false to null
        }) {
            if (it != null) {
                completion(it.first, it.second )
            } else {
                completion(false, null)
            }
        }
    }

    /**
     * When a folder holds exactly one entry and it is a directory, its tm2 files are moved up into
     * the folder and the directory is deleted. Example: Downloads/Set holding only pack/a.tm2 ends
     * with Downloads/Set/a.tm2. Non-tm2 children stay behind, so the delete fails and the
     * directory remains.
     */
    private fun moveDownloadFiles(files: Array<File>, dest: File) {
        if (files.size == 1) {
            files.firstOrNull()?.let {
                if (it.isDirectory) {
                    it.listFiles()?.let {
                        for (file in it) {
                            file.moveFile(dest)
                        }
                    }
                    it.delete()
                }
            }
        }
    }

    /**
     * Walks the given entries into dest, creating each subfolder under a free name from newDir and
     * recursing into it. Returns the last folder it created at this level, or the Import folder.
     * isCopy chooses copyFile over moveFile; both accept only tm2 files and give null for anything
     * else, and a null result is not counted.
     */
    private fun Array<File>.copyExtractFolders(dest: File, isCopy: Boolean, level: Int = Int.MAX_VALUE): File? {
        var outFile: File? = null
        for (file in this) {
            if (file.isDirectory) {
                val dd = dest.newDir(file.name)
                // Folders deeper than the allowed level are skipped
                if (dd.getPath().split("/").count() <= level) {
                    outFile = dd
                    dd.mkdirs()
                    file.listFiles()?.copyExtractFolders(dd, isCopy, level)
                }
            } else {
                var dest1 = dest
                // Loose files at the root go into a shared "Import" folder
                if (dest1 == rootDir) {
                    // importDir outlives the recursive calls, so all loose top-level files of one
                    // run share a single Import folder, named Import-1 and so on when Import
                    // already exists.
                    if (importDir == null) {
                        dest1 = dest1.newDir("Import")
                        dest1.mkdir()
                        outFile = dest1
                        importDir = dest1
                    } else {
                        dest1 = importDir as File
                    }
                }
                // The cap counts every entry in the target, files and folders alike, before each
                // placement. Reaching 300 aborts the whole walk through the exception, and files
                // already placed stay where they are.
                if ((dest1.list()?.size ?: 0) >= MaximumNumberOfFiles) {
                    throw Exception("maximum number")
                }
                var fileName:String? = if (isCopy) file.copyFile(dest1) else file.moveFile(dest1)
                fileName?.let {
                    // Only files whose destination depth is within level count toward a successful
                    // import.
                    if (dest1.getPath().split("/").count() <= level) {
                        numberOfImportedFiles += 1
                    }
                }
            }
        }
        return outFile
    }

    /**
     * Moves a tm2 file into dest and returns the name it was stored under, or null. A taken name
     * jumps to the catch, which tries name-1, name-2 and so on up to name-999. Example: a.tm2 into
     * a folder holding a.tm2 and a-1.tm2 becomes a-2.tm2. A failure while the name is free, or any
     * failure inside the retry loop, gives null.
     */
    private fun File.moveFile(dest: File): String? {
        if (this.extension != "tm2") {
            return null
        }
        var destFile = File(dest, this.name)
        try {
            if (destFile.exists()) {
                throw IOException()
            }
            Files.move(this.toPath(), destFile.toPath())
        } catch (e: Exception) {
            // Name taken: retry with a numbered suffix
            if (destFile.exists()) {
                for (i in 1 until 1000) {
                    try {
                        val newFile = File(destFile.parent, destFile.nameWithoutExtension + "-" + i + "." + destFile.extension)
                        if (newFile.exists()) {
                            continue
                        }
                        Files.move(this.toPath(), newFile.toPath())
                        return newFile.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                }
            }
            return null
        }
        return destFile.name
    }

    /**
     * Copy counterpart of moveFile, with the same extension filter and numbered renaming; the
     * source file stays in place.
     */
    private fun File.copyFile(dest: File): String? {
        if (this.extension != "tm2") {
            return null
        }
        var destFile = File(dest, this.name)
        try {
            if (destFile.exists()) {
                throw IOException()
            }
            Files.copy(this.toPath(), destFile.toPath())
            dest.listFiles()
        } catch (e: Exception) {
            // Name taken: retry with a numbered suffix
            if (destFile.exists()) {
                for (i in 1 until 1000) {
                    try {
                        val newFile = File(destFile.parent, destFile.nameWithoutExtension + "-" + i + "." + destFile.extension)
                        if (newFile.exists()) {
                            continue
                        }
                        Files.copy(this.toPath(), newFile.toPath())
                        return newFile.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                }
            }
            return null
        }
        return destFile.name
    }

    /**
     * Picks a folder path that does not exist yet: name itself, else name-1 through name-999. If
     * all are taken, it returns the existing name path, so the caller merges into that folder. The
     * folder is not created here.
     */
    private fun File.newDir(name: String): File {
        val dest = File(this, name)
        if (dest.exists()) {
            for (i in 1 until 1000) {
                val dir = File(this, name + "-" + i)
                if (!dir.exists()) {
                    return dir
                }
            }
        }
        return dest
    }

    /**
     * Reconciles one folder's index with its listed files in the background. For a known folder,
     * tm2 files without a record get one, records whose file modification time differs are
     * rebuilt, and records without a matching file are dropped, with the index written only when
     * something changed. A folder not yet indexed gets records for all listed files. needToWait is
     * posted to the main looper whenever rebuilding is needed and up front for more than 100
     * files, so it may run several times in one pass.
     */
    private fun indexing(dirName: String, files: Array<File>, title: String = "", needToWait: () -> Unit, completion: (PrefFileInfoList) -> Unit) {
        Async.exec({
            val handler = Handler(Looper.getMainLooper())
            if (files.size > 100) {
                handler.post {
                    needToWait()
                }
            }
            var needsSave: Boolean = false
            val index = folders.dirs.indexOfFirst {
                val dir: PrefFileDir = it
                dir.name == dirName
            }
            if (index >= 0) {
                val list = mutableListOf<File>()
                val dir: PrefFileDir = folders.dirs[index]
                for (file in files) {
                    if (file.extension == "tm2") {
                        val i1 = dir.infoList.infos.indexOfFirst {
                            val fileName = it.fileName
                            val fn = Paths.get(file.path).fileName.toString()
                            fn == fileName
                        }
                        if (i1 < 0) {
                            list.add(file)
                        } else {
                            val info = dir.infoList.infos[i1]
                            val path = Paths.get(file.path)
                            val fn = path.fileName.toString()
                            if (fn == info.fileName) {
                                val date = Date(file.lastModified())
                                // Date.toString prints to the second, and the index stores dates
                                // in that same text form, so times within one second of the
                                // recorded one compare equal.
                                if (info.date.toString() != date.toString()) {
                                    handler.post {
                                        needToWait()
                                    }
                                    needsSave = true
                                    // The rebuilt record uses the file's modification time as its
                                    // date, with a new identifier and thumbnail.
                                    this.makeInfo(date, file)?.let {
                                        folders.dirs[index].infoList.infos[i1] = it
                                    }
                                }
                            }
                        }
                    }
                }
                // Any new file forces a save and a wait notice, even below the 100-file threshold.
                if (list.size != 0) {
                    needsSave = true

                    handler.post {
                        needToWait()
                    }
                }
                for (file in list) {
                    this.makeInfo(file)?.let {
                        folders.dirs[index].infoList.infos.add(it)
                    }
                }

                // Drop entries whose files no longer exist
                val delIds = mutableListOf<Int>()
                // This pass also sees records appended just above, and those always match a listed
                // file.
                dir.infoList.infos.forEachIndexed {i, info ->
                    var have = false
                    for (file in files) {
                        val path = Paths.get(file.path)
                        val fileName = path.fileName.toString()
                        if (fileName == info.fileName) {
                            have = true
                        }
                    }
                    if (!have) {
                        delIds.add(i)
                        needsSave = true
                    }
                }

                // Removing from the highest index down keeps the remaining indices valid: for
                // delIds [1, 4], entry 4 goes first, then entry 1.
                delIds.reversed().forEach {
                    dir.infoList.infos.removeAt(it)
                }

                // A non-empty title replaces the stored one; an empty title keeps it.
                if (title.length > 0) {
                    dir.title = title
                }
                if (needsSave) {
                    // dir is the same object already stored at index, so this leaves the list
                    // unchanged; the save below persists the in-place edits.
                    folders.dirs[index] = dir
                    setFileInfoDir(folders)
                }
                return@exec folders.dirs[index].infoList
            } else {
                handler.post {
                    needToWait()
                }
                // New-folder branch: files are not filtered by extension, but makeInfo returns
                // null for anything TapeDocument cannot decode, so those files are left out.
                var list = PrefFileInfoList()
                for (file in files) {
                    this.makeInfo(file)?.let {
                        list.infos.add(it)
                    }
                }
                val dir = PrefFileDir(dirName, title, list)
                folders.dirs.add(dir)
                setFileInfoDir(folders)
                return@exec folders.dirs[folders.dirs.size - 1].infoList
            }
        }) {
            completion(it)
        }
    }

    /**
     * Asset form of indexing. Catalog asset names are matched by exact file name, unmatched ones
     * get records built from the asset, and records whose names are no longer listed are dropped.
     * No modification date is checked, and new records take the current time as their date.
     */
    private fun assetsIndexing(context: Context, dirName: String, files: Array<String>, title: String = "", needToWait: () -> Unit, completion: (PrefFileInfoList) -> Unit) {
        Async.exec({
            val handler = Handler(Looper.getMainLooper())

            var needsSave: Boolean = false
            val index = folders.dirs.indexOfFirst {
                val dir: PrefFileDir = it
                dir.name == dirName
            }
            if (index >= 0) {
                val list = mutableListOf<String>()
                val dir: PrefFileDir = folders.dirs[index]
                for (file in files) {
                    val i1 = dir.infoList.infos.indexOfFirst {
                        file == it.fileName
                    }
                    if (i1 < 0) {
                        list.add(file)
                    }
                }
                if (list.size != 0) {
                    needsSave = true

                    handler.post {
                        needToWait()
                    }
                }
                for (file in list) {
                    this.makeInfoAsset(context, file, dirName)?.let {
                        folders.dirs[index].infoList.infos.add(it)
                    }
                }

                // Drop entries whose assets no longer exist
                val delIds = mutableListOf<Int>()
                dir.infoList.infos.forEachIndexed {i, info ->
                    var have = false
                    for (file in files) {
                        if (file == info.fileName) {
                            have = true
                        }
                    }
                    if (!have) {
                        delIds.add(i)
                        needsSave = true
                    }
                }

                delIds.reversed().forEach {
                    dir.infoList.infos.removeAt(it)
                }

                if (title.length > 0) {
                    dir.title = title
                }
                if (needsSave) {
                    folders.dirs[index] = dir
                    setFileInfoDir(folders)
                }
                return@exec folders.dirs[index].infoList
            } else {
                handler.post {
                    needToWait()
                }
                var list = PrefFileInfoList()
                for (file in files) {
                    this.makeInfoAsset(context, file, dirName)?.let {
                        list.infos.add(it)
                    }
                }
                val dir = PrefFileDir(dirName, title, list)
                folders.dirs.add(dir)
                setFileInfoDir(folders)
                return@exec folders.dirs[folders.dirs.size - 1].infoList
            }
        }) {
            completion(it)
        }
    }

    /**
     * Loads the index from infoDir. Elements that are not JSON objects are skipped, missing fields
     * fall back to the opt defaults (empty string, 0, false), and records with an empty identifier
     * are dropped. Any exception, including a missing file or an unset infoDir, gives an empty
     * list.
     */
    private fun getFileInfoDir(): PrefFileDirList {
        try {
            val array = readJsonArray(this.infoDir!!) ?: return PrefFileDirList()
            val list = PrefFileDirList()
            for (i in 0 until array.length()) {
                val json = array.get(i) as? org.json.JSONObject ?: continue
                val name = json.optString("name")
                val infos = json.optJSONArray("infos")
                val title = json.optString("title")

                val infoList = PrefFileInfoList()
                if (infos != null) {
                    for (i in 0 until infos.length()) {
                        val info = infos.get(i) as? org.json.JSONObject ?: continue

                        val fileName = info.optString("fileName")
                        val dateStr = info.optString("date")
                        // Parses the text that setFileInfoDir wrote with Date.toString.
                        // Date(String) throws on unparseable text, including an empty string, and
                        // the catch below then returns an empty list for the whole index.
                        val date = Date(dateStr)
                        val tapeWidth = info.optInt("tapeWidth")
                        val vertical = info.optBoolean("vertical")
                        val summary = info.optString("summary")
                        val keywords = info.optString("keywords")
                        val imageId = info.optString("imageId")
                        val tapeLength = info.optInt("tapeLength")
                        val autoLength = info.optBoolean("autoLength")
                        val margin = info.optInt("margin")
                        val numberOfPages = info.optInt("numberOfPages")
                        val identifier = info.optString("identifier")
                        val title = info.optString("title")
                        val titleEn = info.optString("titleEn")
                        val keywordsEn = info.optString("keywordsEn")
                        val pourMode = info.optBoolean("pourMode")

                        if (identifier.length > 0) {
                            val info1 = PrefFileInfo(fileName, title, titleEn, date, tapeWidth, vertical, summary, keywords, keywordsEn, imageId, tapeLength, autoLength, margin, numberOfPages, identifier, pourMode)
                            infoList.infos.add(info1)
                        }
                    }
                }

                val dir = PrefFileDir(name, title, infoList)
                list.dirs.add(dir)
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PrefFileDirList()
    }

    /**
     * Serialises the full index, every folder with every record, and overwrites the index file
     * each time. The folder keys name, title and infos must match what getFileInfoDir reads. Write
     * errors are printed and otherwise ignored.
     */
    private fun setFileInfoDir(newValue: PrefFileDirList) {
        try {
            var dirList = mutableListOf<Any>()
            for (dir in newValue.dirs) {
                var infoList = mutableListOf<Any>()
                for (info in dir.infoList.infos) {
                    var dict = mutableMapOf<String, Any>()
                    dict[PrefFileInfoKey.FileName] = info.fileName
                    // Stored as Date.toString text, which getFileInfoDir parses back.
                    dict[PrefFileInfoKey.Date] = info.date.toString()
                    dict[PrefFileInfoKey.TapeWidth] = info.tapeWidth
                    dict[PrefFileInfoKey.Vertical] = info.vertical
                    dict[PrefFileInfoKey.Summary] = info.summary
                    dict[PrefFileInfoKey.Keywords] = info.keywords
                    dict[PrefFileInfoKey.ImageId] = info.imageID
                    dict[PrefFileInfoKey.TapeLength] = info.tapeLength
                    dict[PrefFileInfoKey.AutoLength] = info.autoLength
                    dict[PrefFileInfoKey.Margin] = info.margin
                    dict[PrefFileInfoKey.NumberOfPages] = info.numberOfPages
                    dict[PrefFileInfoKey.Identifier] = info.identifier
                    dict[PrefFileInfoKey.Title] = info.title
                    dict[PrefFileInfoKey.TitleEn] = info.titleEn
                    dict[PrefFileInfoKey.KeywordsEn] = info.keywordsEn
                    dict[PrefFileInfoKey.PourMode] = info.pourMode
                    infoList.add(dict)
                }
                var dict = mutableMapOf<String, Any>()
                dict["name"] = dir.name
                dict["title"] = dir.title
                dict["infos"] = infoList
                dirList.add(dict)
            }
            val fw = FileWriter(infoDir!!)
            org.json.simple.JSONArray.writeJSONString(dirList, fw)
            fw.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the record dated by the file's last modification time.
     */
    private fun makeInfo(file: File, dir: String? = null): PrefFileInfo? {
        val date = Date(file.lastModified())
        return this.makeInfo(date, file, dir)
    }

    /**
     * Builds an index record by decoding the file and rendering its thumbnail. The thumbnail is
     * saved as a JPEG in dataDir under a fresh UUID that becomes imageId, and the record gets a
     * second fresh UUID as identifier. Null when the file cannot be decoded, no bitmap is produced
     * or the image cannot be saved.
     */
    private fun makeInfo(date: Date, file: File, dir: String? = null): PrefFileInfo? {
        val id = UUID.randomUUID().toString()

        readTepraFile(file)?.let { doc ->
            val name = file.nameWithoutExtension
            // When dir is given and the file's base name differs from the stored fileName,
            // saveFileSync is called with create false, which writes only when rootDir/dir has no
            // file of that name.
            if (name != doc.fileName && dir != null) {
                saveFileSync(doc, dir, name, false)
            }

            // The printable-area flag is raised for thumbnail rendering and lowered once a bitmap
            // exists. The last thumbnail argument is true for the Catalog and Download types.
            printManager.minimumPrintableArea = true
            val bitmap = doc.thumbnail(null, 0, type == RootDirectory.Catalog || type == RootDirectory.Download)
            bitmap?.let { bm ->
                printManager.minimumPrintableArea = false
                if (this.save(bm, id)) {
                    val path = Paths.get(file.path)
                    val fn = path.fileName.toString()
                    val name = doc.catalogTitle
                    val nameEn = doc.catalogTitleEn
                    val tapeWidth = doc.tapeWidth
                    val vertical = doc.settings.tapeVertical
                    val summary = doc.summary
                    val keywords = doc.keywords
                    val keywordsEn = doc.keywordEn
                    val tapeLength = doc.tapeLength
                    val autoLength = doc.settings.autoLength
                    val margin = doc.margin.toInt()
                    val numberOfPages = doc.numberOfPages
                    val identifier = UUID.randomUUID().toString()
                    val pourMode = doc.settings.pourMode

                    return PrefFileInfo(fn, name, nameEn, date, tapeWidth, vertical, summary, keywords, keywordsEn, id, tapeLength, autoLength, margin, numberOfPages, identifier, pourMode)
                }
            }
        }
        return null
    }

    /**
     * Asset counterpart of makeInfo: it reads the catalog asset dir/file, always renders with the
     * last thumbnail argument true, and dates the record now. Any exception gives null.
     */
    private fun makeInfoAsset(context: Context, file: String, dir: String? = null): PrefFileInfo? {
        try {
            val id = UUID.randomUUID().toString()
            val am = context.resources.assets
            var path = context.getString(R.string.Tepra2Catalogs)
            val inputStream: InputStream = am.open("$path/$dir/$file")
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val parser = JSONParser()
            val obj: org.json.simple.JSONObject = parser.parse(bufferedReader) as org.json.simple.JSONObject
            val map = obj.toMap()
            val json = org.json.JSONObject(map)
            val doc = TapeDocument()
            if (doc.decode(json)) {
                printManager.minimumPrintableArea = true
                val bitmap = doc.thumbnail(null, 0, true)
                bitmap?.let { bm ->
                    printManager.minimumPrintableArea = false
                    if (this.save(bm, id)) {
                        val name = doc.catalogTitle
                        val nameEn = doc.catalogTitleEn
                        val date = Date()
                        val tapeWidth = doc.tapeWidth
                        val vertical = doc.settings.tapeVertical
                        val summary = doc.summary
                        val keywords = doc.keywords
                        val keywordsEn = doc.keywordEn
                        val tapeLength = doc.tapeLength
                        val autoLength = doc.settings.autoLength
                        val margin = doc.margin.toInt()
                        val numberOfPages = doc.numberOfPages
                        val identifier = UUID.randomUUID().toString()
                        val pourMode = doc.settings.pourMode

                        return PrefFileInfo(file, name, nameEn, date, tapeWidth, vertical, summary, keywords, keywordsEn, id, tapeLength, autoLength, margin, numberOfPages, identifier, pourMode)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Writes the bitmap as a JPEG at quality 85 to dataDir/identifier, replacing any file there;
     * false on any exception.
     */
    private fun save(bitmap: Bitmap, identifier: String): Boolean {
        try {
            var file = File(dataDir, identifier)
            var fOut = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or undecodable file, so both cases give
     * null.
     */
    private fun read(identifier: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            var file = File(dataDir, identifier)
            bitmap = BitmapFactory.decodeFile(file.path)
        } catch (e: Exception) {
        }
        return bitmap
    }

    /**
     * Autosaves the document as current.tm2 in the cache folder unless noNeedToSave is set, then
     * records in saveflg.txt whether the document has unsaved edits.
     */
    fun saveCurrent(doc: TapeDocument) {
        if (noNeedToSave) {
            return
        }
        // Write to a temporary file first, then replace the current one
        val file = File(cacheFolder, "current_.tm2")
        val fw = FileWriter(file)
        val map = doc.encode()
        try {
            org.json.simple.JSONObject.writeJSONString(map, fw)
            fw.close()
            var old = File(cacheFolder, "current.tm2")
            old.delete()
            file.renameTo(File(cacheFolder, "current.tm2"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The flag is written even when writing the document failed.
        this.setNeedsSaveFile(actionManager.isEdit)
    }

    /**
     * Restores actionManager.isEdit from the flag file before reading; null when no current
     * document exists or it cannot be decoded.
     */
    fun readCurrent(): TapeDocument? {
        val file = File(cacheFolder, "current.tm2")
        actionManager.isEdit = getNeedsSaveFile()
        return readTepraFile(file)
    }

    /**
     * Only the exact text true counts; a missing or unreadable file reads as empty and gives
     * false.
     */
    private fun getNeedsSaveFile(): Boolean {
        val file = File(cacheFolder, "saveflg.txt")
        val flg = readText(file)
        return flg == "true"
    }

    private fun setNeedsSaveFile(value: Boolean) {
        val file = File(cacheFolder, "saveflg.txt")
        val fw = FileWriter(file)
        fw.write(value.toString())
        fw.close()
    }

    /**
     * Empty string for a null file or any read error.
     */
    private fun readText(file: File?): String {
        return try {
            file?.readText() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Outcome of createFolder and renameDirectory.
     */
    enum class CreateFolderResult {
        Successes,
        ExistFolder,
        Error
    }
}
