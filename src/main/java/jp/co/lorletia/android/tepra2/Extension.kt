/*
 * Extension helpers for copying and measuring graphics geometry, resizing and recolouring bitmaps
 * pixel by pixel, reading the window height, limiting EditText length, and encrypting or
 * decrypting strings. The bitmap recolour functions copy pixels into an IntArray, rewrite each
 * ARGB int, and build a new ARGB_8888 bitmap. encrypt and decrypt are inverses and need the same
 * key and IV strings.
 */
package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.text.InputFilter
import android.util.Base64
import android.util.SizeF
import android.view.WindowManager
import android.widget.EditText
import java.nio.IntBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.sqrt

/**
 * Offsets a copy rather than the receiver, so width and height stay the same and only the origin
 * moves; for example (10,20,30,50) becomes (0,0,20,30).
 */
val RectF.toZeroPos: RectF
    get() {
        val rectFZero = clone
        rectFZero.offset(-(rectFZero.left), -(rectFZero.top))
        return rectFZero
    }

val RectF.clone: RectF
    get() = RectF(left, top, right, bottom)

val SizeF.clone: SizeF
    get() = SizeF(width, height)

val PointF.clone: PointF
    get() = PointF(x, y)

/**
 * Euclidean distance; for example (0,0) to (3,4) gives 5.
 */
fun PointF.distance(point: PointF) = sqrt(
    (this.x - point.x) * (this.x - point.x) + (this.y - point.y) * (this.y - point.y)
)

// 縦横比を保ったまま指定の高さにリサイズ
fun Bitmap.resize(height: Int): Bitmap? {
    return try {
        // Integer math multiplies before dividing to keep precision; for example 400x200 resized
        // to height 100 gives width 200. Any exception, such as a zero width from
        // createScaledBitmap, is caught and yields null.
        val rw = (width * height) / this.height
        Bitmap.createScaledBitmap(this, rw, height, true)

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// 高さが設定した値より大きい場合のみリサイズ
fun Bitmap.resizeIfNeeded(heihgt: Int): Bitmap? {
    // A bitmap at or below the limit is returned as it is, not copied.
    return if (this.height > heihgt) {
        this.resize(heihgt)
    } else {
        this
    }
}

// 不透明な画素の濃さをアルファ値に変換した黒の透過画像を作る
fun Bitmap.createTransparentBitmap(): Bitmap {
    val pixel = IntArray(width * height)
    val buffer = IntBuffer.wrap(pixel)
    copyPixelsToBuffer(buffer)

    for (i in pixel.indices) {
        // Infix operators apply left to right, so this is (pixel shr 24) and 255.
        val alpha = pixel[i] shr 24 and 255
        if (alpha != 0) {
            val gray = pixel[i] and 255
            // The blue channel serves as gray, and the subtraction binds before shl, so RGB
            // becomes 0 and alpha becomes 255 minus blue; white turns fully transparent and black
            // turns opaque black. Fully transparent pixels are left untouched.
            pixel[i] = 255 - gray shl 24
        }
    }
    return Bitmap.createBitmap(pixel, width, height, Bitmap.Config.ARGB_8888)
}

fun Bitmap.createTransparentBitmapColor(color: Int): Bitmap {
    if (color == Color.BLACK) {
        // Black returns the receiver itself, not a copy.
        return this
    }

    val pixel = IntArray(width * height)
    val buffer = IntBuffer.wrap(pixel)
    copyPixelsToBuffer(buffer)

    val c = color and 0x00FFFFFF
    for (i in pixel.indices) {
        val alpha = pixel[i] shr 24 and 255
        if (alpha == 255) {
            val gray = pixel[i] and 255
            pixel[i] = 255 - gray shl 24
        }
        // Any pixel whose RGB is 0 afterwards, including partly transparent ones, takes the RGB of
        // color and keeps its own alpha, because c was masked to RGB.
        if ((pixel[i] and 0x00FFFFFF) == 0) {
            pixel[i] = pixel[i] and 0x00FFFFFF.inv() or c
        }
    }
    return Bitmap.createBitmap(pixel, width, height, Bitmap.Config.ARGB_8888)
}

// 白以外の不透明な画素を color に、それ以外を back に置き換える
fun Bitmap.changeColor(color: Int, back: Int): Bitmap {
    val pixel = IntArray(width * height)
    val buffer = IntBuffer.wrap(pixel)
    copyPixelsToBuffer(buffer)

    for (i in pixel.indices) {
        val alpha = pixel[i] shr 24 and 255
        val c = (pixel[i] and 0x00FFFFFF)
        // Opaque non-white pixels get alpha from blue, and then color is ORed in whole, so its
        // alpha bits combine with that alpha. All other pixels keep their alpha and take the RGB
        // of back ORed with back's upper bits.
        if (alpha == 255 && c != 0x00FFFFFF) {
            val gray = pixel[i] and 255
            pixel[i] = 255 - gray shl 24
            pixel[i] = pixel[i] and 0x00FFFFFF.inv() or color
        } else {
            pixel[i] = pixel[i] and 0x00FFFFFF.inv() or back
        }
    }
    return Bitmap.createBitmap(pixel, width, height, Bitmap.Config.ARGB_8888)
}

fun Bitmap.rotate(rotate: Int): Bitmap {
    val w = width
    val h = height
    val mtx = Matrix()
    mtx.postRotate(rotate.toFloat())
    return Bitmap.createBitmap(this, 0, 0, w, h, mtx, true)
}

fun Bitmap.white(): Bitmap {
    // Makes a new bitmap of the same size and config, filled with a light gray, without drawing
    // the receiver's content; if config is null, the receiver is returned.
    val bmp = Bitmap.createBitmap(this.width,this.height,this.config ?: return this)
    val canvas = Canvas(bmp)
    val brush = Paint()
    brush.style = Paint.Style.FILL
    brush.color = Color.parseColor("#F2F2F2")
    canvas.drawRect(0F, 0F, this.width.toFloat(), this.height.toFloat(), brush)

    return bmp
}

fun Activity.getWindowHeight(): Int {
    // API 30 and newer read metrics from a display context; older versions read the default
    // display's size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val displayContext = createDisplayContext(this.display)
        displayContext.resources.displayMetrics.heightPixels
    } else {
        val size = Point()
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        disp.getSize(size)
        size.y
    }
}

// EditTextに文字数制限を設定する
fun EditText.limitLength(maxLength: Int){
    // Replaces any existing input filters with this single length filter.
    val filters = arrayOfNulls<InputFilter>(1)
    filters[0] = InputFilter.LengthFilter(maxLength)
    this.filters = filters
}

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun String.encrypt(k: String, i: String): String {
    // Key and IV bytes come from the strings in the platform default charset; the output is Base64
    // without line breaks.
    val secretKey: Key = SecretKeySpec(k.toByteArray(), "AES")
    val iv = IvParameterSpec(i.toByteArray())
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
    return Base64.encodeToString(cipher.doFinal(this.toByteArray()), Base64.NO_WRAP)
}

fun String.decrypt(k: String, i: String): String {
    val secretKey: Key = SecretKeySpec(k.toByteArray(), "AES")
    val iv = IvParameterSpec(i.toByteArray())
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
    // Decodes the Base64 first, then decrypts, and builds the text in the default charset.
    return String(cipher.doFinal(Base64.decode(this, Base64.NO_WRAP)))
}

fun String.replaceSlash(): String{
    // Replaces every slash, for example "a/b/c" becomes "a_b_c".
    return this.replace("/", "_")
}
