/*
 * Barcode label object that reads the barcode type, bar width, ratio, show-text, check-digit and
 * stretch options from objectInfo, using defaults when they are absent. The code string comes from
 * the data provider for the current page and is rendered with TepraPrintBarcode.makeCode. When
 * stretch is on, determineContentSize renders once at the configured height and sets the width to
 * 110% of the bitmap's width. drawContent lets the base class draw the border, then renders again
 * at the inset height and centres the bitmap in the bounds, clipped to the content bounds.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintBarcode;

public class ObjectDataBarcode extends ObjectData
{
    private BarcodeType mBarcodeType;
    private BarcodeWidth mBarcodeWidth;
    private BarcodeRatio mBarcodeRatio;
    private boolean mShowText;
    private boolean mCheckDigit;
    private boolean mStretch;

    public ObjectDataBarcode(Map<String, Object> objectInfo, Map<String, Object> contextInfo)
    {
        super(objectInfo, contextInfo);

        mBarcodeType = BarcodeType.JAN13;
        String barcodeType = (String) objectInfo.get(Consts.BarcodeType);
        mBarcodeType = Utils.getEnumValue(BarcodeType.class, barcodeType);
        // A missing or unmatched type becomes JAN13. EAN13 and EAN8 are folded into JAN13 and
        // JAN8, so only JAN names reach TepraPrintBarcode.Type.valueOf.
        if (mBarcodeType == null)
        {
            mBarcodeType = BarcodeType.JAN13;
        }
        else if (mBarcodeType == BarcodeType.EAN13)
        {
            // JAN13 の別名相当
            mBarcodeType = BarcodeType.JAN13;
        }
        else if (mBarcodeType == BarcodeType.EAN8)
        {
            // JAN8 の別名相当
            mBarcodeType = BarcodeType.JAN8;
        }

        mBarcodeWidth = BarcodeWidth.Standard;
        String barcodeWidth = (String) objectInfo.get(Consts.BarcodeWidth);
        mBarcodeWidth = Utils.getEnumValue(BarcodeWidth.class, barcodeWidth);
        if (mBarcodeWidth == null)
        {
            mBarcodeWidth = BarcodeWidth.Standard;
        }

        mBarcodeRatio = BarcodeRatio.Medium;
        String barcodeRatio = (String) objectInfo.get(Consts.BarcodeRatio);
        mBarcodeRatio = Utils.getEnumValue(BarcodeRatio.class, barcodeRatio);
        if (mBarcodeRatio == null)
        {
            mBarcodeRatio = BarcodeRatio.Medium;
        }

        // Each of these three flags is false unless objectInfo holds an explicit Boolean.
        mShowText = false;
        Boolean showText = (Boolean) objectInfo.get(Consts.BarcodeShowText);
        if (showText != null)
        {
            mShowText = showText;
        }

        mCheckDigit = false;
        Boolean checkDigit = (Boolean) objectInfo.get(Consts.BarcodeCheckDigit);
        if (checkDigit != null)
        {
            mCheckDigit = checkDigit;
        }

        mStretch = false;
        Boolean stretch = (Boolean) objectInfo.get(Consts.BarcodeStretch);
        if (stretch != null)
        {
            mStretch = stretch;
        }
    }

    @Override
    protected SizeF determineContentSize()
    {
        // This is a copy, so changing its width leaves the stored content size untouched.
        SizeF size = getContentSize();
        // Without stretch, or when the provider yields no string, the configured size is returned
        // unchanged.
        if (mStretch)
        {
            String codeStr = getStringContent();
            if (codeStr != null)
            {
                // The enums are matched to TepraPrintBarcode's by name, and valueOf throws
                // IllegalArgumentException if a name has no match. The height is rounded half up,
                // so 99.6 becomes 100.
                Bitmap bitmap = TepraPrintBarcode.makeCode(
                        codeStr.getBytes(),
                        TepraPrintBarcode.Type.valueOf(mBarcodeType.name()),
                        TepraPrintBarcode.Width.valueOf(mBarcodeWidth.name()),
                        TepraPrintBarcode.Ratio.valueOf(mBarcodeRatio.name()),
                        mShowText,
                        mCheckDigit,
                        (int) (size.height + 0.5f),
                        getResolution());

                if (bitmap != null)
                {
                    // Adds 10% to the rendered width, so a 200-pixel bitmap gives 220. A null
                    // bitmap gives a width of 0.
                    size.width = bitmap.getWidth() * 1.1f;
                }
                else
                {
                    size.width = 0;
                }
            }
        }

        return size;
    }

    @Override
    public void drawContent(Canvas canvas)
    {
        // Draws the border first so the barcode is painted over it.
        super.drawContent(canvas);

        // The save and restore pair limits the clip below to this object's drawing.
        canvas.save();
        RectF bounds = getBounds();
        RectF barcodeRect = this.getContentBounds();
        // The clip uses the content bounds before the inset, so an oversized bitmap is cut at the
        // border area rather than at the inset.
        canvas.clipRect(barcodeRect);
        // Both inset amounts come from the bounds' height. With 60-high bounds the sides move in
        // by 3 and the top and bottom by 6. Only the rectangle's height is used afterwards, as the
        // requested barcode height.
        barcodeRect.inset(bounds.height() * 0.05f, bounds.height() * 0.1f);

        String codeStr = getStringContent();
        if (codeStr != null)
        {
            Bitmap bitmap = TepraPrintBarcode.makeCode(
                    codeStr.getBytes(),
                    TepraPrintBarcode.Type.valueOf(mBarcodeType.name()),
                    TepraPrintBarcode.Width.valueOf(mBarcodeWidth.name()),
                    TepraPrintBarcode.Ratio.valueOf(mBarcodeRatio.name()),
                    mShowText,
                    mCheckDigit,
                    (int) (barcodeRect.height() + 0.5f),
                    getResolution());

            if (bitmap != null)
            {
                int bitmapW = bitmap.getWidth();
                int bitmapH = bitmap.getHeight();
                Rect rectSrc = new Rect(0, 0, bitmapW, bitmapH);
                // Centres the bitmap in the full bounds, not in the content rectangle. Example:
                // bounds at 0,0 of 400×60 with a 220×48 bitmap put it at 90,6. A bitmap larger
                // than the bounds gets negative offsets and is trimmed by the clip.
                float xOffset = (bounds.width() - bitmapW) / 2.0f;
                float yOffset = (bounds.height() - bitmapH) / 2.0f;
                float left = bounds.left + xOffset;
                float top = bounds.top + yOffset;
                RectF rectDest = new RectF(left, top, left + bitmapW, top + bitmapH);
                Paint paint = new Paint();
                canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
            }
        }
        canvas.restore();

    }

}
