/*
 * libPrintCore: image binarization for IWPrinterSub (jp.co.lorletia.android.tepra2).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* imageMode of adaptive binarization, the mode adaptive() in UtilsKt passes. */
#define IMAGE_MODE_ADAPTIVE 2

/*
 * Binarizes an RGBA buffer (4 bytes a pixel, R G B A, as Bitmap.copyPixelsToBuffer writes an
 * ARGB_8888 bitmap) into dstByte, which may be srcByte itself. The caller passes the width in
 * photoWidth, the height in pritWidth, the window size in gammaH and the offset in fixed.
 * A pixel turns black when its grey level is below the mean of the square of pixels around it
 * (window pixels a side, one more when window is even; clipped at the edges) minus the offset;
 * otherwise white. Every pixel comes out opaque.
 * imageMode selects the method and only the adaptive mode exists; pritMode, gammaL and tepraIV
 * do not change it.
 */
JNIEXPORT void JNICALL
Java_jp_co_lorletia_android_tepra2_IWPrinterSub_nativeBinarizedImageData(
    JNIEnv *env, jclass clazz, jobject srcByte, jobject dstByte,
    jint photoWidth, jint pritWidth, jint imageMode, jint pritMode,
    jint gammaL, jint gammaH, jint fixed, jboolean tepraIV)
{
    uint8_t *src = (*env)->GetDirectBufferAddress(env, srcByte);
    uint8_t *dst = (*env)->GetDirectBufferAddress(env, dstByte);
    long width = photoWidth, height = pritWidth;
    long half = gammaH / 2;
    if (imageMode != IMAGE_MODE_ADAPTIVE || src == NULL || dst == NULL || width <= 0 || height <= 0
            || (*env)->GetDirectBufferCapacity(env, srcByte) < width * height * 4
            || (*env)->GetDirectBufferCapacity(env, dstByte) < width * height * 4) {
        return;
    }

    /* Grey levels, then their sums over every rectangle from the top left corner. */
    int *gray = malloc(sizeof(int) * width * height);
    int64_t *sum = calloc((width + 1) * (height + 1), sizeof(int64_t));
    if (gray == NULL || sum == NULL) {
        free(gray);
        free(sum);
        return;
    }
    for (long y = 0; y < height; y++) {
        for (long x = 0; x < width; x++) {
            const uint8_t *p = src + (y * width + x) * 4;
            int g = (p[0] * 299 + p[1] * 587 + p[2] * 114) / 1000;
            gray[y * width + x] = g;
            sum[(y + 1) * (width + 1) + x + 1] = g + sum[y * (width + 1) + x + 1]
                + sum[(y + 1) * (width + 1) + x] - sum[y * (width + 1) + x];
        }
    }

    for (long y = 0; y < height; y++) {
        long top = y - half < 0 ? 0 : y - half;
        long bottom = y + half + 1 > height ? height : y + half + 1;
        for (long x = 0; x < width; x++) {
            long left = x - half < 0 ? 0 : x - half;
            long right = x + half + 1 > width ? width : x + half + 1;
            int64_t total = sum[bottom * (width + 1) + right] - sum[top * (width + 1) + right]
                - sum[bottom * (width + 1) + left] + sum[top * (width + 1) + left];
            int64_t count = (bottom - top) * (right - left);
            /* gray < mean - offset, in integers: gray * count < total - offset * count */
            uint8_t level = (int64_t) gray[y * width + x] * count < total - (int64_t) fixed * count ? 0 : 255;
            uint8_t *q = dst + (y * width + x) * 4;
            q[0] = q[1] = q[2] = level;
            q[3] = 255;
        }
    }
    free(gray);
    free(sum);
}
