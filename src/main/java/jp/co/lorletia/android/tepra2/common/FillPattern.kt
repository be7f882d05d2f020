/*
 * Holds a BitmapShader that tiles the pattern_360 drawable in both directions. The shader stays
 * null until setupPattern has run and the bitmap decodes successfully.
 */
package jp.co.lorletia.android.tepra2.common

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import jp.co.lorletia.android.tepra2.R

class FillPattern {
    var bitmapShader: BitmapShader? = null

    fun setupPattern(context: Context) {
        BitmapFactory.decodeResource(context.resources, R.drawable.pattern_360)?.let { bitmap ->
            bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }
}
