/*
 * Collects top-level helpers for the app. They copy Uri content into cache files and read EXIF or
 * MediaStore orientation to size and rotate images. They also cover HTTP download, zipping and
 * unzipping, converting rects, sizes, points and colors to and from JSON arrays, tape-width and
 * margin arithmetic in 1/72-inch units, rotation matrices for ObjectRotate, and tallying drawers
 * into a PageInfo. Most functions stand alone, but three chains run through them:
 * createImageFileFromUri feeds imageSize and then imageScale; getImageRotation falls back from
 * EXIF to MediaStore; and the margin functions all rest on tapeWidthDisplay and
 * printableTapeWidthDisplay. File-level state is the lastImpact timestamp that throttles haptics,
 * the mutable authorityName, and BUFFER_SIZE for unzipping.
 */
package jp.co.lorletia.android.tepra2

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.util.SizeF
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.Path
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import jp.co.lorletia.android.tepra2.common.debugMode
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.BarcodeType
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.LineDrawer
import jp.co.lorletia.android.tepra2.drawer.ObjectRotate
import jp.co.lorletia.android.tepra2.drawer.OuterFrameDrawer
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextDrawer
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import org.json.JSONArray
import kotlin.math.ceil
import kotlin.math.pow

/**
 * Returns null when the fragment is detached (no activity) or the key is absent from the default
 * shared preferences.
 */
fun Fragment.getPreferenceString(key: String): String? {
    return activity?.let { activity ->
        PreferenceManager.getDefaultSharedPreferences(activity)?.getString(key, null)
    }
}

/**
 * Does nothing when the fragment is detached; apply() writes asynchronously, so a read straight
 * after sees the new value in memory but the disk write may still be pending.
 */
fun Fragment.putPreferenceString(key: String, value: String?) {
    activity?.let { activity ->
        PreferenceManager.getDefaultSharedPreferences(activity)?.edit()?.putString(key, value)?.apply()
    }
}

/**
 * Accepts only "file" and "content" schemes and returns null for any other scheme or a null uri.
 * The copy always gets a ".jpg" suffix whatever the source format.
 */
fun createImageFileFromUri(context: Context, uri: Uri?, dir: File = context.cacheDir): File? {
    if (uri == null) return null
    try {
        val inputStream =
        when (uri.scheme) {
            "file" -> {
                FileInputStream(uri.path)
            }
            "content" -> {
                context.contentResolver.openInputStream(uri)
            }
            else -> {
                return null
            }
        }
        // FileNotFoundException from opening the source becomes null, but other IOExceptions, such
        // as from createTempFile or copyTo, are not caught and reach the caller.
        val tmpFile: File = File.createTempFile("tmp_", ".jpg", dir)
        val tmpFileOut: FileOutputStream = FileOutputStream(tmpFile)
        inputStream?.buffered()?.copyTo(tmpFileOut)
        return tmpFile
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return null
    }
}

/**
 * Same copy as createImageFileFromUri, but the temp file keeps the text after the last dot of the
 * last path segment as its suffix.
 */
fun createFileFromUri(context: Context, uri: Uri?, dir: File = context.cacheDir): File? {
    if (uri == null) return null
    try {
        val inputStream =
            when (uri.scheme) {
                "file" -> {
                    FileInputStream(uri.path)
                }
                "content" -> {
                    context.contentResolver.openInputStream(uri)
                }
                else -> {
                    return null
                }
            }
        val extension = uri.lastPathSegment?.split(".")?.lastOrNull() ?: ""
        val tmpFile: File = File.createTempFile("tmp_", "." + extension, dir)
        val tmpFileOut: FileOutputStream = FileOutputStream(tmpFile)
        inputStream?.buffered()?.copyTo(tmpFileOut)
        return tmpFile
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return null
    }
}

/**
 * Builds a matrix that undoes the file's EXIF orientation, starting from a copy of the given
 * matrix so the caller's instance is not modified. Each step is post-applied, so it runs after
 * whatever the input matrix already does.
 */
fun getRotatedMatrix(file: File, matrix: Matrix? = null): Matrix {
    val exif = ExifInterface(file.path)
    var rotation: Int = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        ?: ExifInterface.ORIENTATION_UNDEFINED
    val mat = matrix?.let { Matrix(it) } ?: Matrix()
    when (rotation) {
        ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> {
        }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> mat.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> mat.postScale(1f, -1f)
        ExifInterface.ORIENTATION_ROTATE_90 -> mat.postRotate(90F)
        ExifInterface.ORIENTATION_ROTATE_180 -> mat.postRotate(180F)
        // ROTATE_270 is expressed as -90 degrees, which is the same turn as 270.
        ExifInterface.ORIENTATION_ROTATE_270 -> mat.postRotate(-90F)
        // Transpose and transverse are a rotation followed by a vertical flip; because postScale
        // comes after postRotate, the flip acts on the already rotated image.
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            mat.postRotate(90F)
            mat.postScale(1f, -1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            mat.postRotate(-90F)
            mat.postScale(1f, -1f)
        }
    }
    return mat
}

/**
 * Returns the displayed size as (width, height), decoding the full bitmap from a fresh cache copy
 * of the image. For a 4000×3000 photo tagged 90 or 270 degrees it returns (3000, 4000).
 */
fun imageSize(context: Context?, imageUri: Uri): Pair<Int, Int>? {
    val nonNullContext = context ?: return null
    val imageFile = createImageFileFromUri(nonNullContext, imageUri)
    imageFile?.let {
        val bm = BitmapFactory.decodeFile(it.path)
        val rotation = getImageRotation(nonNullContext, imageUri)
        return Pair(when (rotation) { 90, 270 -> bm.height else -> bm.width }, when (rotation) { 90, 270 -> bm.width else -> bm.height })
    }
    return null
}

/**
 * Scale that brings the displayed width down to maxSize, never above 1. For example, width 4000
 * with maxSize 1000 gives 0.25, and width 800 gives 1. When the size cannot be read the result is
 * 1.
 */
fun imageScale(context: Context?, imageUri: Uri, maxSize: Int): Float {
    imageSize(context, imageUri)?.let {
        val ls = it.first
        return minOf(maxSize.toFloat() / ls.toFloat(), 1F)
    } ?: run {
        return 1F
    }
}

/**
 * Rewrites the file in place with its EXIF orientation applied to the pixels, re-encoded as JPEG
 * at quality 100. Missing files, directories and identity matrices are left untouched.
 */
fun rotateImageIfNeeded(imageFile: File) {
    if (!imageFile.exists() or imageFile.isDirectory) {
        return
    }
    val m = getRotatedMatrix(imageFile)
    if (!m.isIdentity) {
        val image = BitmapFactory.decodeFile(imageFile.path)
        // filter=true smooths the resampling; the new bitmap already has the rotation or flip
        // applied.
        val b = Bitmap.createBitmap(image, 0, 0, image.width, image.height, m, true)
        imageFile.delete()
        val out = FileOutputStream(imageFile)
        b.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
    }
}

/**
 * Prefers the MediaStore DATA path, then the Uri's own path. If EXIF has no orientation it asks
 * MediaStore's ORIENTATION column instead. An IOException from reading EXIF yields 0.
 */
fun getImageRotation(context: Context?, imageUri: Uri): Int {
    try {
        val imagePath =
            getPath(context, imageUri) ?: imageUri.path ?: return 0
        val exif = ExifInterface(imagePath)
        val exifRotation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )
        // exifToDegrees only maps the three pure rotations, so flip or transpose tags come back as
        // 0 degrees.
        return if (exifRotation == ExifInterface.ORIENTATION_UNDEFINED) getRotationFromMediaStore(context, imageUri) else exifToDegrees(
            exifRotation
        )
    } catch (e: IOException) {
        return 0
    }
}

/**
 * Returns column 0 of the first row, which is the DATA column requested in proj, or null when the
 * query gives no cursor or no rows.
 */
fun getPath(context: Context?, uri: Uri): String? {
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor: Cursor? = context?.contentResolver?.query(uri, proj, null, null, null)
    if (cursor != null) {
        val index = cursor.moveToFirst()
        val path = if (index) cursor.getString(0) else null
        cursor.close()
        return path
    }
    else {
        return null
    }
}

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA column. The
 * finally block closes the cursor on both the normal and the throwing path.
 */
fun getRealPathFromURI(context: Context, contentUri: Uri): String {
    var cursor: Cursor? = null
    try {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        cursor = context.contentResolver.query(contentUri, proj, null, null, null)
        val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    } finally {
        if (cursor != null) {
            cursor.close()
        }
    }
}

/**
 * For content Uris reads DISPLAY_NAME from the first row, giving null when there are no rows or no
 * context. For file Uris takes the last path element, and any other scheme gives null.
 */
fun getFileNameFromUri(context: Context?, uri: Uri?): String? {
    if (uri == null) return null

    return when (uri.scheme) {
        "content" -> {
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            val cursor = context?.contentResolver?.query(uri, projection, null, null, null)
            var fileName: String? = null
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    fileName = it.getString(columnIndex)
                }
            }
            fileName
        }
        "file" -> {
            // ファイルURIの場合
            uri.path?.let { File(it).name }
        }
        else -> null
    }
}

/**
 * Fallback used by getImageRotation: reads MediaStore's ORIENTATION value, already in degrees,
 * from the first row, and returns 0 when there is no cursor or no row.
 */
private fun getRotationFromMediaStore(context: Context?, imageUri: Uri): Int {
    val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION)
    val cursor: Cursor? = context?.contentResolver?.query(imageUri, columns, null, null, null)
    if (cursor != null) {
        val index = cursor.moveToFirst()
        val orientationColumnIndex = cursor.getColumnIndex(columns[1])
        val ret = if (index) cursor.getInt(orientationColumnIndex) else 0
        cursor.close()
        return ret
    }
    return 0
}

/**
 * Converts EXIF orientation codes to degrees; every code other than the three pure rotations maps
 * to 0.
 */
private fun exifToDegrees(exifOrientation: Int): Int {
    return when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            90
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            180
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            270
        }
        else -> 0
    }
}

/**
 * Downloads urlString into savedPath, following HTTP 302 redirects by hand through the while loop.
 * Returns true only when a 200 response was fully written. Any exception, including a malformed
 * redirect URL, is caught and leaves the result false.
 */
fun downloadFile(urlString: String, savedPath: String): Boolean {
    var con: HttpURLConnection? = null
    var result = false // 戻り値（成功ならtrue、失敗ならfalse）
    try {
        var url: URL? = URL(urlString)
        while (url != null) {
            // URLに接続
            con = url.openConnection() as HttpURLConnection

            // タイムアウト設定
            con.readTimeout = 10000
            // Both timeouts are in milliseconds: 20 s to connect and 10 s between reads.
            con.connectTimeout = 20000

            // リクエストメソッド
            con.requestMethod = "GET"

            // リダイレクトを自動で許可しない設定
            con.instanceFollowRedirects = false

            // ヘッダーの設定(複数設定可能)
            con.setRequestProperty("Accept-Language", "jp")

            // 接続
            con.connect()

            // Every branch sets url to null except a 302 carrying a Location header, so the loop
            // makes one request per redirect hop and stops on any other status.
            val resp = con.responseCode
            when (resp) {
                HttpURLConnection.HTTP_OK -> {
                    // 取得したInputStreamを、随時、FileOutputStreamに書き込む
                    var fos: FileOutputStream? = null
                    try {
                        // The body is read through url.openStream(), not from con, so the bytes
                        // come from that stream's own request to the current URL.
                        val bis = BufferedInputStream(url.openStream(), 8192)
                        fos = FileOutputStream(savedPath)
                        // 読み書き
                        var bytes = ByteArray(1024 * 1)
                        var returnLen = -1
                        while (bis.read(bytes).also { returnLen = it } != -1) {
                            fos.write(bytes, 0, returnLen)
                        }
                        bis.close()
                        fos.close()
                        result = true
                        // Clearing url here, in the catch and in finally ends the outer loop
                        // whether or not the copy succeeded.
                        url = null
                    } catch (e: IOException) {
                        e.printStackTrace()
                        url = null
                    } finally {
                        if (fos != null) {
                            fos.close()
                        }
                        url = null
                    }
                }
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // 401エラー
                    url = null
                }
                HttpURLConnection.HTTP_MOVED_TEMP -> {
                    url = null
                    val headerFields = con.headerFields
                    if (headerFields.size != 0) {
                        // The header map is looked up with both capitalisations, and the first
                        // value of whichever is present becomes the next URL.
                        val redirectUrl = headerFields["Location"]?.first() ?: headerFields["location"]?.first()
                        if (redirectUrl != null) {
                            url = URL(redirectUrl)
                        }
                    }
                }
                else -> {
                    // その他の場合
                    url = null
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        if (con != null) {
            con.disconnect()
        }
    }
    return result
}
/**
 * Read-buffer size in bytes for extractFile.
 */
private val BUFFER_SIZE = 4096
var authorityName = ""

/**
 * Turns a grayscale image into an alpha mask. RGB is kept, and alpha becomes 255 − R − G − B
 * clamped to 0–255, so white becomes fully transparent and black fully opaque. A gray of 50 gives
 * alpha 255 − 150 = 105, and any gray of 85 or more gives 0.
 */
fun maskImage(context: Context?, grayscale: Bitmap): Bitmap {
    val result = Bitmap.createBitmap(grayscale.width, grayscale.height, Bitmap.Config.ARGB_8888)
    val c = Canvas(result)
    val paint = Paint()
    paint.setColorFilter(ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
        1f,0f,0f,0f,0f,
        0f,1f,0f,0f,0f,
        0f,0f,1f,0f,0f,
        -1f,-1f,-1f,0f,255f
    ))))
    // DENSITY_NONE stops the canvas from rescaling the source bitmap, so pixels map one to one.
    c.setDensity(Bitmap.DENSITY_NONE)
    c.drawBitmap(grayscale, 0f, 0f, paint)

    return result
}

/**
 * Returns null when the pattern is invalid or the text does not parse; parsing uses the default
 * locale and time zone.
 */
fun String.toDate(pattern: String = "yyyy/MM/dd HH:mm:ss") : Date? {
    var date: Date? = null
    val sdFormat = try {
        SimpleDateFormat(pattern)
    } catch (e: IllegalArgumentException) {
        null
    }
    sdFormat?.let { format ->
        try {
            date = format.parse(this)
        } catch (e: ParseException) {
        }
    }
    return date
}

/**
 * If the pattern is rejected, formats with the minute-precision pattern instead.
 */
fun Date.dateToString(pattern: String = "yyyy/MM/dd HH:mm:ss") : String {
    return try {
        SimpleDateFormat(pattern).format(this)
    } catch (e: Exception) {
        return SimpleDateFormat("yyyy/MM/dd HH:mm").format(this)
    }
}


/**
 * Returns (versionName, versionCode) as strings; both stay empty when the package lookup fails.
 */
fun getVersionName(context: Context): Pair<String, String> {
    val packageManager : PackageManager = context.packageManager
    var versionName = ""
    var versionCode = ""
    try {
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        versionName = "${packageInfo.versionName}"
        versionCode = "${packageInfo.longVersionCode}"
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return Pair(versionName, versionCode)
}

/**
 * JPEG uses quality 80; for PNG the quality argument is ignored because PNG is lossless. Flag 0 is
 * Base64.DEFAULT, which inserts line breaks in the output.
 */
fun Bitmap.bitmapToBase64(isJpeg: Boolean = true) : String {
    //Bitmap to ByteArray
    val byteArrayOutputStream = java.io.ByteArrayOutputStream()
    if (isJpeg) {
        compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
    } else {
        compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
    }
    val byteArray = byteArrayOutputStream.toByteArray()
    //byte to base64
    val base64 = android.util.Base64.encodeToString(byteArray, 0)
    return base64
}

/**
 * Largest rect with the given aspect ratio that fits inside insideRect, centred. For example,
 * aspect 2×1 in a 100×100 square: scale = 100/2 = 50, giving 100×50 with left 0 and top 25.
 */
fun makeRect(aspectRatio: SizeF, insideRect: RectF): RectF {
    val ratio = aspectRatio.width / aspectRatio.height
    val insideRatio = insideRect.width() / insideRect.height()
    val scale = if (insideRatio > ratio) {
        insideRect.height() / aspectRatio.height
    } else {
        insideRect.width() / aspectRatio.width
    }
    val left = insideRect.left + (insideRect.width() - aspectRatio.width * scale) / 2
    val top = insideRect.top + (insideRect.height() - aspectRatio.height * scale) / 2
    return RectF(left, top, left + aspectRatio.width * scale, top + aspectRatio.height * scale)
}

fun density(context: Context): Float {
    val dm = context.resources.displayMetrics
    return dm.density
}

/**
 * Serialises as [left, top, width, height], the order jsonToRect reads back.
 */
fun rectToList(rect: RectF): List<Double> {
    return mutableListOf<Double>(
        rect.left.toDouble(), rect.top.toDouble(), rect.width().toDouble(), rect.height().toDouble())
}

fun pointToList(point: PointF): List<Float> {
    return mutableListOf<Float>(point.x,point.y)
}

fun sizeToList(size: SizeF): List<Float> {
    return mutableListOf<Float>(
        size.width,size.height)
}

/**
 * Channels are written as r, g, b, a fractions in 0..1; jsonToColor reads the same order.
 */
fun colorToList(color: Int): List<Double> {
    return mutableListOf<Double>(
        Color.red(color) / 255.0,
        Color.green(color) / 255.0,
        Color.blue(color) / 255.0,
        Color.alpha(color) / 255.0
    )
}

/**
 * Needs at least four entries, else null. Non-numeric entries read as 0. Entries 2 and 3 are width
 * and height, converted back to right and bottom.
 */
fun jsonToRect(json: JSONArray): RectF? {
    if (json.length() >= 4) {
        val l = json.optDouble(0, 0.0).toFloat()
        val t = json.optDouble(1, 0.0).toFloat()
        return RectF(l, t, l + json.optDouble(2, 0.0).toFloat(), t + json.optDouble(3, 0.0).toFloat())
    }
    else {
        return null
    }
}

fun jsonToSize(json: JSONArray): SizeF? {
    if (json.length() >= 2) {
        val w = json.optDouble(0, 0.0).toFloat()
        val h = json.optDouble(1, 0.0).toFloat()
        return SizeF(w, h)
    }
    else {
        return null
    }
}

fun jsonToPoint(json: JSONArray): PointF? {
    if (json.length() >= 2) {
        val x = json.optDouble(0, 0.0).toFloat()
        val y = json.optDouble(1, 0.0).toFloat()
        return PointF(x, y)
    }
    else {
        return null
    }
}

/**
 * Alpha is taken from index 3, and red, green and blue from 0–2. Non-numeric entries default to
 * 1.0, that is 255. Each value is multiplied by 255 and truncated.
 */
fun jsonToColor(json: JSONArray): Int? {
    if (json.length() >= 4) {
        return Color.argb(
            (json.optDouble(3, 1.0) * 255.0).toInt(),
            (json.optDouble(0, 1.0) * 255.0).toInt(),
            (json.optDouble(1, 1.0) * 255.0).toInt(),
            (json.optDouble(2, 1.0) * 255.0).toInt(),
        )
    }
    return null
}

/**
 * Converts a height in 1/72 units to reso units, divides by 27, enforces a floor of 2, and
 * converts back. Height 72 gives 13.33 then 2.667. Height 5 gives 0.93, is raised to 2, and
 * returns 0.4.
 */
fun calcFrameArea(height: Float): Float {
    val reso = 360F
    var area = height / 72f * reso / 27F
    if (area < 2f) area = 2f
    area = area / reso * 72f
    return area
}

/**
 * Tape width in mm converted to 1/72-inch units and rounded up: 12 mm gives 34.02, which ceil
 * makes 35.
 */
fun tapeWidthDisplay(from: Int): Float {
    return ceil(from / 25.4f * 72f)
}

/**
 * Divides printManager's printable area for this tape width by its resolution and scales by 72.
 */
fun printableTapeWidthDisplay(from: Int): Float {
    val resolution = printManager.resolution()
    val printableMm = printManager.printableArea(from)
    return printableMm.toFloat() / resolution * 72f
}

/**
 * A non-zero printableArea stored in the settings takes priority over the value derived from
 * printManager.
 */
fun settingsTapeWidthDisplay(settings: Settings): Float {
    return if (settings.printableArea != 0F) settings.printableArea else printableTapeWidthDisplay(settings.tapeWidth)
}

/**
 * Maps tape widths to list positions 1–7; any other width gives 0.
 */
fun tapeMmToPosition(mm: Int): Int {
    return when (mm) {
        6 -> 1
        9 -> 2
        12 -> 3
        18 -> 4
        24 -> 5
        36 -> 6
        50 -> 7
        else -> 0
    }
}

/**
 * Inverse of tapeMmToPosition, with position 0 meaning 4 mm. Position 3 and any unlisted position
 * fall to 12 via else.
 */
fun positionToTapeWidth(pos: Int): Int {
    return when (pos) {
        0 -> 4
        1 -> 6
        2 -> 9
        4 -> 18
        5 -> 24
        6 -> 36
        7 -> 50
        else -> 12
    }
}

/**
 * Half the gap between the full tape width and its printable width, that is, the margin on each
 * edge across the tape.
 */
fun topBottomMargin(tape: Int): Float {
    return (tapeWidthDisplay(tape) - printableTapeWidthDisplay(tape)) / 2
}

/**
 * On vertical tape the left edge lies across the tape, so it gets the centred printable-area
 * margin. On horizontal tape it runs along the tape and uses settings.margin.
 */
fun leftMargin(settings: Settings): Float {
    return if (settings.tapeVertical)
            if (settings.printableArea != 0F) {
                (tapeWidthDisplay(
                    settings.tapeWidth
                ) - settings.printableArea) / 2f
            } else topBottomMargin(settings.tapeWidth)
            else settings.margin
}

/**
 * Mirror of leftMargin: on horizontal tape the top edge lies across the tape and gets the centred
 * margin.
 */
fun topMargin(settings: Settings): Float {
    return if (settings.tapeVertical)
        settings.margin
    else
        if (settings.printableArea != 0F) {
            (tapeWidthDisplay(
                settings.tapeWidth
            ) - settings.printableArea) / 2f
        } else topBottomMargin(settings.tapeWidth)
}

/**
 * Offsets only the axis across the tape, so the along-tape coordinate stays 0. A null settings
 * gives (0, 0).
 */
fun printableMargin(settings: Settings?): PointF {
    if (settings == null) {
        return PointF(0f, 0f)
    }
    return if (settings.tapeVertical) {
        PointF(leftMargin(settings), 0f)
    } else {
        PointF(0f, topMargin(settings))
    }
}

/**
 * Like printableMargin, but always derives the margin from printManager and ignores
 * settings.printableArea and settings.margin.
 */
fun printerPrintableMargin(settings: Settings?): PointF {
    if (settings == null) {
        return PointF(0f, 0f)
    }
    return if (settings.tapeVertical) {
        PointF(topBottomMargin(settings.tapeWidth), 0f)
    } else {
        PointF(0f, topBottomMargin(settings.tapeWidth))
    }
}

/**
 * Multiplies the tape width by the fixed ratio and converts mm to 1/72 units: 12 gives 50 mm, then
 * about 141.7.
 */
fun objectWidthForTape(tapeWidth: Int): Float {
    val ratio = 4.1666665f
    return tapeWidth.toFloat() * ratio / 25.4f * 72f
}

fun setRotation(canvas: Canvas, rect: RectF, rotate: ObjectRotate) {
    canvas.concat(objectRotateTransition(rect, rotate))
}

/**
 * Matrix mapping an object's local coordinates into rect for the given rotation. Because the
 * translation is post-applied, it acts on already rotated points. For Down, (x, y) first becomes
 * (−x, −y) and then (left + w − x, top + h − y), so local (0, 0) lands on rect's bottom-right
 * corner.
 */
fun objectRotateTransition(rect: RectF, rotate: ObjectRotate): Matrix {
    val mat = Matrix()
    when (rotate) {
        ObjectRotate.Up -> mat.postTranslate(rect.left, rect.top)
        ObjectRotate.Right -> {
            mat.postRotate(90F)
            mat.postTranslate(rect.top + rect.height(), -rect.right)
        }
        ObjectRotate.Down -> {
            mat.postRotate(180F)
            mat.postTranslate(rect.left + rect.width(), rect.top + rect.height())
        }
        ObjectRotate.Left -> {
            mat.postRotate(270F)
            mat.postTranslate(rect.top, -rect.left)
        }
    }
    return mat
}

/**
 * mapRadius(1) gives the matrix's mean scale: s for a uniform scale s, and 1 for a pure rotation.
 * getScaleY computes exactly the same value.
 */
fun getScale(mat: Matrix): Float {
    return mat.mapRadius(1f)
}

fun getScaleY(mat: Matrix): Float {
    return mat.mapRadius(1f)
}

/**
 * Rotation about the origin, followed for Right and Left by a shift that depends on frame. For
 * Right, (x, y) becomes (h − y, x), so with a 100×40 frame local (0, 0) maps to (40, 0). Down has
 * no shift.
 */
fun makeTransform(rotate: ObjectRotate, frame: RectF) : Matrix {
    val mat = Matrix()
    when (rotate) {
        ObjectRotate.Up -> {}
        ObjectRotate.Right -> {
            mat.postRotate(90F)
            mat.postTranslate(frame.height(), 0F)
        }
        ObjectRotate.Down -> {
            mat.postRotate(180F)
        }
        ObjectRotate.Left -> {
            mat.postRotate(-90F)
            mat.postTranslate(frame.left - frame.top , frame.right + frame.top)
        }
    }
    return mat
}

/**
 * Variant of makeTransform whose shifts are built from frame's half width and half height. Down
 * and Left use the identical translation and differ only in the rotation angle.
 */
fun makeTransformCenter(rotate: ObjectRotate, frame: RectF): Matrix {
    val mat = Matrix()
    when (rotate) {
        ObjectRotate.Up -> {}
        ObjectRotate.Right -> {
            mat.postRotate(90F)
            mat.postTranslate(frame.top + frame.left + (frame.width() + frame.height())/2F, -(frame.left - frame.top + (frame.width() - frame.height())/2))
        }
        ObjectRotate.Down -> {
            mat.postRotate(180F)
            mat.postTranslate(frame.width()/2F + frame.height()/2F, -frame.width()/2F + frame.height()/2)
        }
        ObjectRotate.Left -> {
            mat.postRotate(-90F)
            mat.postTranslate(frame.width()/2F + frame.height()/2F, -frame.width()/2F + frame.height()/2)
        }
    }
    return mat
}

/**
 * Flattens srcBitmap onto white so transparent pixels count as white. The raw ARGB pixels are then
 * passed through IWPrinterSub.binarizedImageData in place, using the same buffer as input and
 * output, and written back.
 */
fun adaptive(srcBitmap: Bitmap, block: Int, offset: Int): Bitmap {
    val width = srcBitmap.width
    val height = srcBitmap.height
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(srcBitmap, 0F, 0F, null)
    var size = bitmap.allocationByteCount
    // Native byte order matches what copyPixelsToBuffer writes; the buffer is sized to the
    // bitmap's whole allocation.
    var buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder())
    bitmap.copyPixelsToBuffer(buffer)
    // copyPixelsToBuffer leaves the position at the end, so each rewind is needed before the
    // buffer is read again.
    buffer.rewind()
    // Maps block from 0..1000 onto a logarithmic size, computed as ceil(10^((1 − block/1000)·3)):
    // block 0 gives 1000, 500 gives 32, and 1000 gives 1.
    val blockSize = ceil(10.0.pow((1.0 - block / 1000.0) * 3)).toInt()
    IWPrinterSub.binarizedImageData(buffer, buffer, width, height, 2, 1000, 128, blockSize, offset, false)
    buffer.rewind()
    bitmap.copyPixelsFromBuffer(buffer)
    return bitmap
}

/**
 * Steps through Up, Right, Down, Left and back to Up.
 */
fun rotateNext(r: ObjectRotate): ObjectRotate {
    return when (r) {
        ObjectRotate.Up -> ObjectRotate.Right
        ObjectRotate.Right -> ObjectRotate.Down
        ObjectRotate.Down -> ObjectRotate.Left
        ObjectRotate.Left -> ObjectRotate.Up
    }
}

/**
 * Any IOException from open is only printed, and decoding then runs on the null stream.
 */
fun getBitmapFromAsset(assetManager: AssetManager, strName: String): Bitmap? {
    var istr: InputStream? = null
    try {
        istr = assetManager.open(strName)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return BitmapFactory.decodeStream(istr)
}

/**
 * Time in ms of the last haptic tick, shared by every view that calls impact.
 */
private var lastImpact = 0L

/**
 * Fires at most one tick per 500 ms unless immediate is true, and an immediate tick also restarts
 * the window. For example, after a tick at t = 1000, a call at 1300 is dropped and one at 1501
 * fires.
 */
fun impact(view: View, immediate: Boolean = false) {
    val t = System.currentTimeMillis()
    if (t > (lastImpact + 500L) || immediate) {
        lastImpact = t
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }
}

/**
 * Writes plain files as top-level entries and directories recursively, while other file kinds are
 * skipped. The charset parameter is not passed to ZipOutputStream. Any exception is printed and
 * swallowed, which can leave a partial zip behind.
 */
fun zipFiles(fromFiles: List<File>, toZipFile: File, charset: Charset = Charset.forName("MS932")) {
    try {
        toZipFile.outputStream().use { fos ->
            ZipOutputStream(fos.buffered()).use { zos ->
                for (file in fromFiles) {
                    if (file.isFile) {
                        val fileName = replaceName(file.name)
                        archiveFile(zos, file, fileName)
                    } else if (file.isDirectory) {
                        archiveDirectory(zos, file, file)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Recurses through targetFile and names each file relative to baseFile's parent, so the
 * directory's own name becomes the top folder: /a/docs/x.txt gives "docs/x.txt". Empty directories
 * produce no entries, and a base without a parent adds nothing.
 */
fun archiveDirectory(zipOutputStream: ZipOutputStream, baseFile: File, targetFile: File) {
    targetFile.listFiles()?.forEach { file ->
        if (file.isDirectory) {
            archiveDirectory(zipOutputStream, baseFile, file)
        }
        else if (file.isFile) {
            val parentFile = baseFile.parentFile
            if (parentFile != null) {
                val relativeFilePath = file.toRelativeString(parentFile)
                archiveFile(zipOutputStream, file, replaceName(relativeFilePath))
            }
        }
    }
}
/**
 * Copies one file into a new entry through a 100 KB buffer; closeEntry must follow before the next
 * putNextEntry.
 */
fun archiveFile(zipOutputStream: ZipOutputStream, targetFile: File, entryName: String) {
    val zipBufferSize = 1024 * 100
    zipOutputStream.putNextEntry(ZipEntry(entryName))
    FileInputStream(targetFile).use { fileInputStream ->
        val buffer = ByteArray(zipBufferSize)
        var len: Int
        while (fileInputStream.read(buffer).also { len = it } != -1) {
            zipOutputStream.write(buffer, 0, len)
        }
    }
    zipOutputStream.closeEntry()
}

/**
 * Returns the name unchanged; every entry name passes through here.
 */
fun replaceName(name: String): String {
    return name
}


/**
 * Walks targetPath, root included, and adds each path relative to it. Directories get a trailing
 * "/", which is what marks a ZipEntry as a directory. Entry names are written in zipFileCoding.
 */
fun zipFile(targetPath: Path, destFilePath: Path, zipFileCoding: Charset = Charset.forName("MS932")) {
    FileOutputStream(destFilePath.toString()).use { fos ->
        ZipOutputStream(fos.buffered(), zipFileCoding).use { zip ->
            Files.walk(targetPath).map { it.normalize() }.forEach { entryPath ->
                val entryFile = entryPath.toFile()
                val relativePath = "${targetPath.relativize(entryPath)}${if (entryFile.isDirectory) "/" else ""}"
                // Encoding then decoding with the same charset turns characters it cannot
                // represent into replacement characters before the entry is created.
                val encodedRelativePath = String(relativePath.toByteArray(zipFileCoding), zipFileCoding)
                val zipEntry = ZipEntry(encodedRelativePath)
                zip.putNextEntry(zipEntry)

                if (entryFile.isFile) {
                    FileInputStream(entryFile).use { inputStream ->
                        val bufferSize = 1024 * 1024 // 1 MB

                        val buffer = ByteArray(bufferSize)
                        var len: Int = inputStream.read(buffer)

                        while (len >= 0) {
                            zip.write(buffer, 0, len)
                            len = inputStream.read(buffer)
                        }
                    }
                }
                zip.closeEntry()
            }
        }
    }
}

/**
 * Extracts every entry under destDirectory, creating the directory first. Entries whose names
 * start with "__MACOS" are skipped.
 */
fun unzip(zipFilePath: File, destDirectory: String) {
    val destDir = File(destDirectory)
    if (!destDir.exists()) {
        destDir.mkdirs()
    }
    ZipFile(zipFilePath).use { zip ->
        zip.entries().asSequence().forEach { entry ->
            zip.getInputStream(entry).use { input ->
                if (!entry.name.startsWith("__MACOS")) {
                    // Built from the raw entry name, so it can hold ".." parts, which is why the
                    // check below compares canonical paths.
                    val filePath = destDirectory + File.separator + entry.name
                    // skip entries that would be written outside the destination directory
                    if (!File(filePath).canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                        // Returns only from the use block, so this entry is skipped and forEach
                        // moves on to the next.
                        return@use
                    }
                    // Parent directories are created before writing, because zips need not list
                    // directory entries before the files inside them.
                    checkEntryDirs(filePath)
                    if (!entry.isDirectory) {
                        // if the entry is a file, extract it
                        extractFile(input, filePath)
                    } else {
                        // if the entry is a directory, make the directory
                        val dir = File(filePath)
                        dir.mkdir()
                    }
                }
            }
        }
    }
}

/**
 * Copies the whole stream into a new or truncated file. The caller's use block closes inputStream,
 * and this function closes only its own output.
 */
@Throws(IOException::class)
private fun extractFile(inputStream: InputStream, destFilePath: String) {
    val bos = BufferedOutputStream(FileOutputStream(destFilePath))

    val bytesIn = ByteArray(BUFFER_SIZE)
    var read = 0
    while (inputStream.read(bytesIn).also { read = it } != -1) {
        bos.write(bytesIn, 0, read)
    }
    bos.close()
}

// Creates every missing parent directory of the given path
private fun checkEntryDirs(filePath: String) {
    // Climbs one ancestor per pass until parentFile is null at the root: for /d/a/b/c.txt it
    // checks /d/a/b, /d/a, /d and /. The first mkdirs on a missing one creates the rest.
    var path = filePath
    while (true) {
        val file = File(path).parentFile ?: break
        if (!file.exists()) {
            file.mkdirs()
        }
        path = file.path
    }
}

/**
 * 0 follows the system, 1 forces light and 2 forces dark; any other value leaves the current mode
 * unchanged.
 */
fun setDarkMode(mode: Int) {
    when (mode) {
        0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
}

/**
 * Returns R.color.white for every mode.
 */
fun backgroundColor(mode: Int): Int {
    return if (mode == 0) R.color.white else R.color.white
}

/**
 * Adds counts for this drawer list to info. The type checks are separate ifs, so a drawer matching
 * several types is counted under each. Fonts are added to fontList and numberOfFont only the first
 * time each name is seen.
 */
fun objectAnalyze(info: PageInfo, drawers: List<Drawer>) {
    for (d in drawers) {
        if (d is TextDrawer) {
            if (info.fontList.contains(d.textInfo.fontName).not()) {
                info.fontList += d.textInfo.fontName
                info.numberOfFont++
            }
            when {
                // Within text drawers, serial and pour types get their own counters and the rest
                // count as plain text.
                d is SerialTextDrawer -> info.numberOfSerialText++
                d is PourDrawer -> info.numberOfPour++
                else -> info.numberOfText++
            }
        }
        if (d is ImageDrawer) {
            when {
                // Barcodes of any type other than Code128 or Code39 are counted as Jan13.
                d.kind == ImageDrawer.ImageKind.Sign -> info.numberOfSign++
                else -> info.numberOfImage++
            }
        }
        if (d is QRCodeDrawer) info.numberOfQRCode++
        if (d is BarcodeDrawer) {
            when {
                d.type == BarcodeType.Code128 -> info.numberOfCode128++
                d.type == BarcodeType.Code39 -> info.numberOfCode39++
                else -> info.numberOfJan13++
            }
        }
        if (d is OuterFrameDrawer) info.numberOfOuterFrame++
        if (d is FrameDrawer) info.numberOfFrame++
        if (d is TableDrawer) info.numberOfTable++
        if (d is CompositeDrawer) {
            // Composite drawers hand info to compositeAnalyze so their contents are counted as
            // well.
            info.numberOfComposite++
            d.compositeAnalyze(info)
        }
        if (d is LineDrawer) info.numberOfLines++
    }
    // Adds only this list's size, so objects reached through compositeAnalyze are not counted
    // here.
    info.numberOfObject += drawers.size
}

/**
 * Makes adjacent names distinct by appending "(n)", repeating passes until one pass changes
 * nothing. For ["a", "a"], pass one gives "a(1)", then, since "a(1)" starts with "a", also "a(2)".
 * The second pass finds nothing to change. Lists of 0 or 1 names are left as they are.
 */
fun convertName(list: MutableList<String>) {
    if (list.size <= 1) return
    var change = true
    var i = 1
    while (change) {
        change = false
        for (j in 0 until list.size - 1) {
            if (list[j] == list[j + 1]) {
                // The counter restarts at 1 whenever an exact duplicate is found; the prefix rule
                // below continues from it.
                i = 1
                list[j] = "${list[j]}(${i++})"
                change = true
            }
            if (list[j].startsWith(list[j + 1])) {
                list[j + 1] = "${list[j + 1]}(${i++})"
                change = true
            }
        }
    }
}

fun isJapanese(): Boolean {
    return Locale.getDefault().language == "ja"
}
fun isChinese(): Boolean {
    return Locale.getDefault().language == "zh"
}
fun isVietnamese(): Boolean {
    return Locale.getDefault().language == "vi"
}

/**
 * Returns true whether or not debugMode is set.
 */
fun isEnableNagashikomi(): Boolean {
    if (debugMode) {
    }
    return true
}

/**
 * Compares dot-separated integers part by part, returning −1, 0 or 1. When all shared parts are
 * equal, the longer version is greater, so "1.2" < "1.2.0". A non-numeric part throws
 * NumberFormatException.
 */
fun compareVersions(version1: String, version2: String): Int {
    val v1Components = version1.split(".").map { it.toInt() }
    val v2Components = version2.split(".").map { it.toInt() }

    val minLength = minOf(v1Components.size, v2Components.size)

    for (i in 0 until minLength) {
        if (v1Components[i] < v2Components[i]) {
            return -1
        }
        if (v1Components[i] > v2Components[i]) {
            return 1
        }
    }

    // 一方のリストが長く、もう一方が短い場合でも比較を続ける
    return when {
        v1Components.size < v2Components.size -> -1
        v1Components.size > v2Components.size -> 1
        else -> 0 // バージョン1、バージョン2は同一
    }
}

/**
 * \p{So} is Unicode's "Other Symbol" category, so many emoji match, and so do signs such as ©.
 */
fun hasIncludeEmoji(str: String): Boolean {
    val regex = Regex("\\p{So}")
    return regex.containsMatchIn(str)
}

/**
 * The LogD, LogE and LogI helpers write to Logcat only in debug builds.
 */
fun LogD(tag: String, msg: String) {
    if (BuildConfig.DEBUG) Log.d(tag, msg)
}

fun LogE(tag: String, msg: String) {
    if (BuildConfig.DEBUG) Log.e(tag, msg)
}

fun LogI(tag: String, msg: String) {
    if (BuildConfig.DEBUG) Log.i(tag, msg)
}

/**
 * On API 35 and above, statusBarColor has no effect, so the decor view is painted instead. Its top
 * padding is set to the status-bar inset so that colour fills the area behind the bar. The insets
 * are returned unconsumed so children still receive them, and setting the listener replaces any
 * earlier one.
 */
fun setStatusBarColor(window: Window, color: Int) {
    if (Build.VERSION.SDK_INT >= 35) {
        window.apply {
            decorView.setOnApplyWindowInsetsListener {view, insets ->
                val statusBar = insets.getInsets(WindowInsets.Type.statusBars())
                view.setBackgroundColor(color)
                view.setPadding(
                    0,
                    statusBar.top,
                    0,
                    0
                )
                insets
            }
        }
    } else {
        window.statusBarColor = color
    }
}
