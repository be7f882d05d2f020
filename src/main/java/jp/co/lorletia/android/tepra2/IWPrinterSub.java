/*
 * Forwards image-conversion arguments unchanged to a native routine in the PrintCore library
 * through one public static wrapper. Two ByteBuffers go in, one as the source and one as the
 * destination.
 */
package jp.co.lorletia.android.tepra2;

import java.nio.ByteBuffer;

public class IWPrinterSub {
    static {
        String lib = "PrintCore";
        // Loading the library during class initialisation binds the native method before any
        // caller can reach the wrapper.
        System.loadLibrary(lib);
    }

    public static void binarizedImageData(
        ByteBuffer srcByte, ByteBuffer dstByte,
        int photoWidth, int pritWidth,
        int imageMode, int pritMode,
        int gammaL, int gammaH,
        int fixed, boolean tepraIV) {
        nativeBinarizedImageData(srcByte, dstByte, photoWidth, pritWidth,
            imageMode, pritMode, gammaL, gammaH, fixed, tepraIV);
    }

    private static native void nativeBinarizedImageData(
        ByteBuffer srcByte, ByteBuffer dstByte,
        int photoWidth, int pritWidth,
        int imageMode, int pritMode,
        int gammaL, int gammaH,
        int fixed, boolean tepraIV);
}
