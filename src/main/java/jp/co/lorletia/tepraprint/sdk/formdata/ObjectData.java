/*
 * Turns one label object's settings map and a shared context map into the state that is used to
 * lay it out and print it. That state covers resolution, tape width and model number, frame and
 * border style, line thickness, content size in device units and a rotation angle. Subclasses
 * supply determineContentSize and extend drawContent. The expected order is construct,
 * setDataProvider, setBounds, then setPage, and finally drawContent. setPage records the page and
 * calls determineContentSize, which may fetch that page's content through the provider by content
 * ID. drawContent and getContentBounds read the bounds stored by setBounds, so setBounds must come
 * before them.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintDataProvider;
import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;

public abstract class ObjectData
{
    /**
     * Map keys. The constructors here read the Tepra keys and ObjectParameterShowFrame from
     * objectInfo. They read the other ObjectParameter keys they use from contextInfo.
     */
    public final class Consts
    {
        private Consts()
        {
        }

        // 共通項目のキー
        public static final String ContentType = "TepraContentType";
        public static final String ContentID = "TepraContentID";
        public static final String Frames = "TepraFrames";
        public static final String FrameSizeMode = "TepraFrameSizeMode";
        public static final String BorderType = "TepraBorderType";
        public static final String LineStyle = "TepraLineStyle";
        public static final String LineThickness = "TepraLineThickness";
        public static final String ContentWidth = "TepraContentWidth";
        public static final String ContentHeight = "TepraContentHeight";
        public static final String ContentRotate = "TepraContentRotate";
        public static final String ContentRotateDegreeValue = "TepraContentRotateDegreeValue";

        // 文字列
        public static final String LineBreakMode = "TepraLineBreakMode";
        public static final String Margins = "TepraMargins";
        public static final String MarginsValue = "TepraMarginsValue";
        public static final String LengthMM = "TepraLengthMM";
        public static final String LengthInch = "TepraLengthInch";
        public static final String Font = "TepraFont";
        public static final String FontSize = "TepraFontSize";
        public static final String FontPointValue = "TepraFontPointValue";
        public static final String TypeFace = "TepraTypeFace";
        public static final String FontBold = "TepraFontBold";
        public static final String FontItalic = "TepraFontItalic";
        public static final String TextAlignment = "TepraTextAlignment";
        public static final String TapeLengthAuto = "TepraTapeLengthAuto";
        public static final String LayoutDirection = "TepraLayoutDirection";

        // 2D Code
        public static final String QREncodeType = "TepraQREncodeType";
        public static final String QRCorrectQualityType = "TepraQRCorrectQualityType";
        public static final String DataMatrixPrefix = "TepraDataMatrixPrefix";
        public static final String QRCodeSize = "TepraQRCodeSize";
        public static final String DataMatrixShape = "TepraDataMatrixShape";

        // Barcode
        public static final String BarcodeType = "TepraBarcodeType";
        public static final String BarcodeWidth = "TepraBarcodeWidth";
        public static final String BarcodeRatio = "TepraBarcodeRatio";
        public static final String BarcodeShowText = "TepraBarcodeShowText";
        public static final String BarcodeCheckDigit = "TepraBarcodeCheckDigit";
        public static final String BarcodeStretch = "TepraBarcodeStretch";
        // Image
        public static final String BinarizationMode = "TepraBinarizationMode";
        public static final String BinarizationThreshold = "TepraBinarizationThreshold";
        public static final String ImageAlignment = "TepraImageAlignment";

        // 独自定義
        public static final String ObjectParameterMaxX = "ObjectParameterMaxX";

        public static final String ObjectParameterResolution = "ObjectParameterResolution";
        public static final String ObjectParameterTapeWidth = "ObjectParameterTapeWidth";
        public static final String ObjectParameterModelNumber = "ObjectParameterModelNumber";

        public static final String ObjectParameterBaseWidth = "ObjectParameterBaseWidth";
        public static final String ObjectParameterBaseHeight = "ObjectParameterBaseHeight";
        public static final String ObjectParameterShowFrame = "ObjectParameterShowFrame";
        public static final String ObjectParameterSizeMode = "ObjectParameterSizeMode";
        public static final String ObjectParameterTapeLengthAuto = "ObjectParameterTapeLengthAuto";


        public static final String QRCodeSizeStandard = "TepraQRCodeSizeStandard";
        public static final String QRCodeSizeLarge = "TepraQRCodeSizeLarge";

    }

    public enum ContentType
    {
        Base,
        Frame,
        String,
        VerticalString,
        Image,
        QRCode,
        Barcode,
        DataMatrix,
    }

    /**
     * Selects how ContentWidth and ContentHeight are converted in calcDeviceUnit.
     */
    public enum FrameSizeMode
    {
        MM,
        Inch,
        Percent,
    }

    /**
     * drawContent strokes lines for every value except None and Round.
     */
    public enum BorderType
    {
        None,
        Square,
        Round,
        LeftRight,
        TopBottom,
        Top,
        Bottom,
        Left,
        Right,

    }

    /**
     * Chooses how far getBorderArea insets the content: a full bold border width for Normal, and
     * half of it for Expand.
     */
    public enum DrawAreaType
    {
        Normal,
        Expand,
    }

    public enum LineStyle
    {
        Solid,
        Dotted,
    }

    /**
     * getBorderWidth scales the standard width up by √2 for Bold and down by √2 for Thin.
     */
    public enum LineThickness
    {
        Bold,
        Standard,
        Thin,
    }

    /**
     * For RotateDegree the angle comes from ContentRotateDegreeValue; the other values map to
     * fixed angles in the constructor.
     */
    public enum Content
    {
        Rotate0,
        Rotate90,
        Rotate180,
        Rotate270,
        RotateDegree,
    }

    public enum DataMatrixPrefix
    {
        None,
        FNC1,
        ReaderProgramming,
        Macro05,
        Macro06,
    }

    public enum DataMatrixShape
    {
        Square,
        Rectangle,
    }

    public enum QREncodeType
    {
        ShiftJIS,
        Windows1252,
        UTF8,
    }

    public enum QRCorrectQualityType
    {
        Low,
        Middle,
        Quality,
        High,
    }

    public enum BarcodeRatio
    {
        Small,
        Medium,
        Large,
    }

    public enum BarcodeWidth
    {
        Small,
        Standard,
        Large,
    }

    /**
     * ObjectDataBarcode passes these names to TepraPrintBarcode.Type.valueOf. It first folds EAN13
     * and EAN8 into JAN13 and JAN8.
     */
    public enum BarcodeType
    {
        JAN13,
        JAN8,
        EAN13,
        EAN8,
        NW7,
        ITF,
        UPCA,
        UPCE,
        CODE39,
        CODE128,
    }

    public enum BinarizationMode
    {
        Threshold,
        Dither,
        Halftone,
    }

    public enum ImageAlignment
    {
        Left,
        Center,
        Right,
    }

    public enum LineBreakMode
    {
        Clip,
        Stretch,
        Reduction,
        Paragraph,
    }

    public enum TextAlignment
    {
        Left,
        Center,
        Right,
    }

    public enum FontSize
    {
        Large,
        Medium,
        Small,
        Point,
    }

    public enum TypeFace
    {
        DEFAULT,
        DEFAULTBOLD,
        MONOSPACE,
        SANSSERIF,
        SERIF,
    }

    public enum LayoutDirection
    {
        Horizontal,
        Vertical,
    }

    public enum Margins
    {
        Standard,
        Minimum,
        Large,
        NumberMM,
        NumberInch,
    }

    private int mResolution;
    protected int mTapeWidth;
    private int mModelNumber;
    private TepraPrintDataProvider mDataProvider;

    /**
     * Page passed to the data provider; set by setPage before the size is determined.
     */
    private int mCurrentPage;

    private boolean mShowFrame;
    private FrameSizeMode mFrameSizeMode;
    private BorderType mBorderType;
    private LineStyle mLineStyle;
    protected LineThickness mLineThickness;
    private Content mContent;

    /**
     * Copy of the rectangle given to setBounds; null until setBounds runs.
     */
    private RectF mBounds;
    private float mMaxX;


    /**
     * Requested size in device units plus the rotation degree, fixed by the constructor.
     */
    protected SizeF mContentSize;
    /**
     * Result of determineContentSize for the current page; null until setPage runs.
     */
    private SizeF mDeterminedSize;

    protected boolean isSingleContent;

    /**
     * Starts as Expand without a border and Normal with one. setParentDrawAreaType may change it
     * later.
     */
    protected DrawAreaType drawAreaType;
    private String mContentID;

    public ObjectData(Map<String, Object> objectInfo, Map<String, Object> contextInfo)
    {
        // Each of these three context entries must be a non-null Integer. Unboxing a missing entry
        // throws NullPointerException, and another type throws ClassCastException.
        mResolution = (int) contextInfo.get(Consts.ObjectParameterResolution);
        mTapeWidth = (int) contextInfo.get(Consts.ObjectParameterTapeWidth);
        mModelNumber = (int) contextInfo.get(Consts.ObjectParameterModelNumber);

        // The frame is shown unless the object explicitly sets ObjectParameterShowFrame to false.
        mShowFrame = true;
        Boolean showFrame = (Boolean) objectInfo.get(Consts.ObjectParameterShowFrame);
        if (showFrame != null)
        {
            mShowFrame = showFrame;
        }

        mContentID = (String) objectInfo.get(Consts.ContentID);

        // A size mode in the context overrides the object's own FrameSizeMode string. The object
        // string is used only when the context has none, and a null lookup result falls back to
        // MM. This must run before the width and height below, because calcDeviceUnit reads
        // mFrameSizeMode.
        mFrameSizeMode = (FrameSizeMode) contextInfo.get(Consts.ObjectParameterSizeMode);
        if (mFrameSizeMode == null)
        {
            String frameSizeMode = (String) objectInfo.get(Consts.FrameSizeMode);
            mFrameSizeMode = Utils.getEnumValue(FrameSizeMode.class, frameSizeMode);
            if (mFrameSizeMode == null)
            {
                mFrameSizeMode = FrameSizeMode.MM;
            }
        }

        String borderType = (String) objectInfo.get(Consts.BorderType);
        mBorderType = Utils.getEnumValue(BorderType.class, borderType);
        if (mBorderType == null)
        {
            mBorderType = BorderType.None;
        }
        // Round counts as a border here, so it gets Normal even though drawContent draws no lines
        // for it.
        if (mBorderType == BorderType.None)
        {
            drawAreaType = DrawAreaType.Expand;
        }
        else
        {
            drawAreaType = DrawAreaType.Normal;
        }
        // Subclasses may set this to true, which makes getBorderArea return a negative inset in
        // Expand mode.
        isSingleContent = false;

        String lineStyle = (String) objectInfo.get(Consts.LineStyle);
        mLineStyle = Utils.getEnumValue(LineStyle.class, lineStyle);
        if (mLineStyle == null)
        {
            mLineStyle = LineStyle.Solid;
        }

        String lineThickness = (String) objectInfo.get(Consts.LineThickness);
        mLineThickness = Utils.getEnumValue(LineThickness.class, lineThickness);
        if (mLineThickness == null)
        {
            mLineThickness = LineThickness.Standard;
        }

        // A missing base size counts as 0. A missing width or height takes the base value
        // unconverted, while a given one goes through calcDeviceUnit. Example: in MM mode at
        // resolution 360, a width of 25.4 becomes 360; in Percent mode, 50 with a base of 300
        // becomes 150.
        mContentSize = new SizeF();
        Float width = (Float) objectInfo.get(Consts.ContentWidth);
        Float baseWidth = (Float) contextInfo.get(Consts.ObjectParameterBaseWidth);
        if (baseWidth == null)
        {
            baseWidth = 0f;
        }

        if (width == null)
        {
            mContentSize.width = baseWidth;
        }
        else
        {
            mContentSize.width = calcDeviceUnit(width, baseWidth);
        }

        Float height = (Float) objectInfo.get(Consts.ContentHeight);
        Float baseHeight = (Float) contextInfo.get(Consts.ObjectParameterBaseHeight);
        if (baseHeight == null)
        {
            baseHeight = 0f;
        }

        if (height == null)
        {
            mContentSize.height = baseHeight;
        }
        else
        {
            mContentSize.height = calcDeviceUnit(height, baseHeight);
        }


        String contentRotate = (String) objectInfo.get(Consts.ContentRotate);
        Float degreeValue = (Float) objectInfo.get(Consts.ContentRotateDegreeValue);
        // intValue truncates toward zero, so 45.7 becomes 45 and -0.5 becomes 0.
        int degree = 0;
        if (degreeValue != null)
        {
            degree = degreeValue.intValue();
        }

        mContent = Utils.getEnumValue(Content.class, contentRotate);
        if (mContent == null)
        {
            mContent = Content.Rotate0;
        }
        switch (mContent)
        {
            case Rotate0:
                mContentSize.degree = 0;
                break;
            case Rotate90:
                mContentSize.degree = 90;
                break;
            case Rotate180:
                mContentSize.degree = 180;
                break;
            case Rotate270:
                mContentSize.degree = 270;
                break;
            // Only whole angles from 0 to 359 are kept. For example, 360 or -10 falls back to 0.
            case RotateDegree:
                if (degree >= 0 && degree < 360)
                {
                    mContentSize.degree = degree;
                }
                else
                {
                    mContentSize.degree = 0;
                }
                break;
            // Reached only if Content gains a value not listed above.
            default:
                mContentSize.degree = 0;
                break;
        }

    }

    public void drawContent(Canvas canvas)
    {
        if (mShowFrame)
        {
            // Lines are stroked exactly on the edges of mBounds. Because a stroke is centred on
            // its line, half of its width falls outside the bounds.
            if (mBorderType != BorderType.None && mBorderType != BorderType.Round)
            {
                RectF bounds = mBounds;
                // A zero-width or zero-height frame draws nothing at all.
                if (bounds.width() == 0 || bounds.height() == 0)
                {
                    return;
                }
                float borderWidth = getBorderWidth(mLineThickness, mTapeWidth);

                Paint paint = new Paint();
                paint.setStrokeWidth(borderWidth);
                paint.setStyle(Paint.Style.STROKE);
                // A square cap extends each line by half the stroke width past its end points, so
                // the four sides of Square meet at full corners.
                paint.setStrokeCap(Paint.Cap.SQUARE);

                Paint whitePaint = new Paint();
                whitePaint.setStrokeWidth(borderWidth);
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setStrokeCap(Paint.Cap.SQUARE);

                switch (mBorderType)
                {

                    case Square:
                    {
                        canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, paint);
                        canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
                        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
                        canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, paint);
                    }
                    break;
                    case LeftRight:
                    {
                        canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, paint);
                        canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
                    }
                    break;
                    case TopBottom:
                    {
                        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
                        canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, paint);
                    }
                    break;
                    case Top:
                    {
                        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
                    }
                    break;
                    case Bottom:
                    {
                        canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, paint);
                    }
                    break;
                    case Left:
                    {
                        canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, paint);
                    }
                    break;
                    case Right:
                    {
                        canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
                    }
                    break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Stores a copy, so later changes to the caller's rectangle do not move this object. getBounds
     * likewise hands out copies.
     */
    protected void setBounds(RectF rect)
    {
        mBounds = new RectF(rect);
    }

    /**
     * The page is stored first because determineContentSize reads it through getPage to fetch that
     * page's content.
     */
    public void setPage(int page)
    {
        mCurrentPage = page;
        mDeterminedSize = determineContentSize();
    }

    /**
     * Must be set before setPage or drawContent if content is needed; without it, getStringContent
     * and getBitmapContent return null.
     */
    public final void setDataProvider(TepraPrintDataProvider dataProvider)
    {
        mDataProvider = dataProvider;
    }

    protected final String getContentID()
    {
        return mContentID;
    }

    protected final RectF getBounds()
    {
        return new RectF(mBounds);
    }

    protected final FrameSizeMode getFrameSizeMode()
    {
        return mFrameSizeMode;
    }

    protected final BorderType getBorderType()
    {
        return mBorderType;
    }

    protected final LineStyle getLineStyle()
    {
        return mLineStyle;
    }

    protected final LineThickness getLineThickness()
    {
        return mLineThickness;
    }

    protected final Content getContentRotate()
    {
        return mContent;
    }

    protected final int getTapeWidth()
    {
        return mTapeWidth;
    }

    protected final int getResolution()
    {
        return mResolution;
    }

    /**
     * Returns a copy, so callers can change it (as ObjectDataBarcode does) without altering the
     * configured size.
     */
    protected final SizeF getContentSize()
    {
        return new SizeF(mContentSize);
    }

    /**
     * Valid only after setPage has stored a determined size.
     */
    protected final SizeF getDeterminedContentSize()
    {
        return new SizeF(mDeterminedSize);
    }


    protected final boolean shouldShowFrame()
    {
        return mShowFrame;
    }

    protected float getMaxX()
    {
        return mMaxX;
    }

    protected final int getModelNumber()
    {
        return mModelNumber;
    }

    /**
     * Returns null when no provider is set. Otherwise it returns whatever the provider gives for
     * this content ID and the current page.
     */
    protected final String getStringContent()
    {
        String content = null;
        if (mDataProvider != null)
        {
            content = mDataProvider.getStringContentData(getContentID(), getPage());
        }

        return content;
    }

    /**
     * Same lookup as getStringContent, but for bitmap content.
     */
    protected final Bitmap getBitmapContent()
    {
        Bitmap content = null;
        if (mDataProvider != null)
        {
            content = mDataProvider.getBitmapContentData(getContentID(), getPage());
        }

        return content;

    }

    /**
     * Called from setPage each time the page changes. It returns the size this object needs for
     * that page.
     */
    protected abstract SizeF determineContentSize();

    protected final int getPage()
    {
        return mCurrentPage;
    }

    /**
     * Converts a length from the current size mode to device units, treating the resolution as
     * dots per inch. MM: 10 mm at 360 gives 10 / 25.4 × 360 ≈ 141.7. Inch: the length times the
     * resolution. Percent: a base of 0 yields 0, a length of 0 yields the full base, and otherwise
     * 25 with a base of 400 yields 100.
     */
    private final float calcDeviceUnit(float length, float baseLength)
    {
        if (this.mFrameSizeMode == FrameSizeMode.MM)
        {
            length = length / 25.4f * mResolution;
        }
        else if (this.mFrameSizeMode == FrameSizeMode.Inch)
        {
            length = length * mResolution;
        }
        else if (this.mFrameSizeMode == FrameSizeMode.Percent)
        {
            if (baseLength == 0)
            {
                // 正しくないとみなす
                length = 0;
            }
            else if (length == 0)
            {
                length = baseLength;
            }
            else
            {
                length = baseLength / 100.0f * length;
            }
        }

        return length;
    }

    protected final float getBorderWidth(LineThickness thickness, int tapeWidth)
    {
        // The base width is one 38th of the printable size for this tape, but at least 2. Example:
        // a printable size of 152 gives 4, so Bold is round(5.66) = 6, Standard is 4 and Thin is
        // round(2.83) = 3. The tape width comes from the argument, not mTapeWidth.
        float w = TepraPrintProductInformation.getPrintableSize(tapeWidth, mResolution, mModelNumber) / 38.0f;
        float defaultValue = Math.max(w, 2);
        float borderWidth = defaultValue;
        switch (thickness)
        {
            case Bold:
                borderWidth = Math.round(defaultValue * 1.4142135f);
                break;
            case Standard:
                borderWidth = Math.round(defaultValue);
                break;
            case Thin:
                borderWidth = Math.round(defaultValue / 1.4142135f);
                break;
            default:
                break;
        }
        return borderWidth;
    }

    protected float getBorderArea(int tapeWidth)
    {
        // Always uses the Bold width, so the reserved area does not depend on the actual line
        // thickness. With a Bold width of 6: Normal gives 6, Expand gives 3, and Expand with
        // isSingleContent gives -3.
        float borderWidth = getBorderWidth(LineThickness.Bold, tapeWidth);
        if (drawAreaType == DrawAreaType.Expand)
        {
            if (isSingleContent)
            {
                borderWidth = -(borderWidth / 2.0f);
            }
            else
            {
                borderWidth /= 2.0f;
            }
        }
        return borderWidth;
    }

    protected void setParentDrawAreaType(DrawAreaType parentDrawAreaType)
    {
        // Only an Expand child adopts a different parent type, which in practice means becoming
        // Normal. A Normal child always stays Normal.
        if (parentDrawAreaType != this.drawAreaType && this.drawAreaType != DrawAreaType.Normal)
        {
            this.drawAreaType = parentDrawAreaType;
        }
    }

    // 1000 mm in device units
    protected final float getMaxTapeLength()
    {
        // 39.37008 is 1000 / 25.4.
        return this.getResolution() * 39.37008f;
    }

    // 10 mm in device units
    protected final float getMinTapeLength()
    {
        // 0.39370078 is 10 / 25.4.
        return this.getResolution() * 0.39370078f;
    }

    /**
     * Insets the bounds by the border area on every side. Each step is capped at the bounds' width
     * or height, and a negative area grows the rectangle outward. Example: 100×40 bounds with an
     * area of 6 give 88×28; with an area of -3 they give 106×46.
     */
    protected RectF getContentBounds()
    {
        RectF contentBounds = this.getBounds();
        float borderArea = getBorderArea(this.getTapeWidth());
        float dx = Math.min(borderArea, contentBounds.width());
        float dy = Math.min(borderArea, contentBounds.height());
        contentBounds.inset(dx, dy);
        return contentBounds;
    }

    /**
     * Mutable width, height and rotation degree. The copy constructor lets the getters return
     * independent copies.
     */
    protected class SizeF
    {
        public float width = 0;
        public float height = 0;
        public int degree = 0;

        public SizeF()
        {
        }

        public SizeF(SizeF size)
        {
            width = size.width;
            height = size.height;
            degree = size.degree;
        }
    }

}
