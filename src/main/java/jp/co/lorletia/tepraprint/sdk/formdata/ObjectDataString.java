/*
 * Draws a text object. The constructor reads the font size, point value, italic and bold flags,
 * alignment, line-break mode and typeface from the object info, filling in defaults where values
 * are missing. drawContent splits the string content on \n, \r\n or \r and passes the lines to one
 * of three layouts, chosen by the line-break mode. Each layout starts from getTextPaint and
 * divides its size by the line count; Reduction and Paragraph then shrink it in 2.5% steps until
 * the text fits getTextBounds. All layouts end in drawTextLines, which clips, optionally rotates,
 * and places each line by its alignment.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ObjectDataString extends ObjectData {
    // パラメータ定数
    private static final float ItalicTextSkew = -0.25f; // 斜体の文字の傾き(斜体オン:ItalicTextSkew、オフ:0)

    /**
     * The \r\n alternative is tried before \r, so CRLF counts as one break; String.split drops
     * trailing empty strings, so text ending in a newline gets no empty last line.
     */
    private final static String NewLineExpression = "\n|\r\n|\r";
    /**
     * getTextPaint divides by this to turn a point value into pixels at getResolution.
     */
    private final static int PointPerInch = 72;

    // メンバ変数
    private FontSize mFontSize;
    /**
     * Set only for the Point size class when a value is given, and kept within 4 to 100 points.
     */
    private Float mFontPointValue;
    private boolean mIsItalic;
    private boolean mIsBold;
    private TextAlignment mTextAlignment;
    /**
     * Subclasses can replace this through setLineBreakMode after construction, which skips the
     * Point-to-Clip rule in the constructor.
     */
    protected LineBreakMode mLineBreakMode;
    private Typeface mTypeface;

    public ObjectDataString(Map<String, Object> objectInfo, Map<String, Object> parameterDict) {
        super(objectInfo, parameterDict);
        // フォントサイズ
        String fontSizeStr = (String) objectInfo.get("TepraFontSize");
        // A null result falls back to Large, as does Point without a value.
        mFontSize = Utils.getEnumValue(FontSize.class, fontSizeStr);
        if (mFontSize == null) {
            mFontSize = FontSize.Large;
        } else if (mFontSize == FontSize.Point) {
            if (objectInfo.get("TepraFontPointValue") != null) {     //　サイズ指定
                mFontPointValue = (Float) objectInfo.get("TepraFontPointValue");  // 単位：ポイント
                // Clamps the point value, e.g. 2.5 becomes 4 and 120 becomes 100.
                if (mFontPointValue < 4) {
                    mFontPointValue = 4f;
                } else if (mFontPointValue > 100) {
                    mFontPointValue = 100f;
                }
            } else {
                mFontSize = FontSize.Large;  // 指定値がなかったら大にする
            }
        }
        // 斜体
        Boolean isItalic = (Boolean) objectInfo.get("TepraFontItalic");
        // Missing italic or bold flags leave the style off.
        if (isItalic != null) {
            mIsItalic = isItalic;
        }
        // 太字
        Boolean isBold = (Boolean) objectInfo.get("TepraFontBold");
        if (isBold != null) {
            mIsBold = isBold;
        }
        // テキスト揃え
        String textAlignmentStr = (String) objectInfo.get("TepraTextAlignment");
        mTextAlignment = Utils.getEnumValue(TextAlignment.class, textAlignmentStr);
        if (mTextAlignment == null) {
            mTextAlignment = TextAlignment.Left;
        }
        // ラインブレーク
        String lineBreakStr = (String) objectInfo.get("TepraLineBreakMode");
        mLineBreakMode = Utils.getEnumValue(LineBreakMode.class, lineBreakStr);
        if (mLineBreakMode == null) {
            mLineBreakMode = LineBreakMode.Reduction;  //デフォルト
        }
        // フォントサイズがポイント指定ならReductionはClipにする
        if (mFontSize == FontSize.Point && mLineBreakMode == LineBreakMode.Reduction) {
            mLineBreakMode = LineBreakMode.Clip;
        }
        // typeface
        String typeFaceStr = (String) objectInfo.get("TepraTypeFace");
        TypeFace tpfc = Utils.getEnumValue(TypeFace.class, typeFaceStr);
        if (tpfc == null) {
            tpfc = TypeFace.DEFAULT;
        }
        // Any constant not listed here leaves mTypeface null.
        switch (tpfc) {
            case DEFAULT:
                mTypeface = Typeface.DEFAULT;
                break;
            case DEFAULTBOLD:
                mTypeface = Typeface.DEFAULT_BOLD;
                break;
            case MONOSPACE:
                mTypeface = Typeface.MONOSPACE;
                break;
            case SANSSERIF:
                mTypeface = Typeface.SANS_SERIF;
                break;
            case SERIF:
                mTypeface = Typeface.SERIF;
                break;
            default:
                break;
        }
    }

    // 描画コンテンツを呼び出す。サブクラスはこのメソッドを継承する
    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);

        RectF bounds = getContentBounds();
        // Nothing is drawn when the content box is smaller than the 1-pixel minimum text size in
        // either direction, or when there is no string.
        if (bounds.width() < this.getMinTextSize() || bounds.height() < this.getMinTextSize()) {
            return;
        }

        String text = this.getStringContent();
        if (text == null) {
            return;
        }

        List<String> textLines = Arrays.asList(text.split(NewLineExpression));

        // 描画
        switch (this.mLineBreakMode) {
            case Reduction:
                this.drawReductionText(canvas, textLines);
                break;
            case Paragraph:
                this.drawParagraphText(canvas, textLines);
                break;
            // Clip and Stretch share the plain layout; Stretch differs only through
            // determineContentSize, which widens the content to fit the longest line.
            case Clip:
            case Stretch:
                this.drawSimpleText(canvas, textLines);
                break;
        }
    }

    protected final TextAlignment getTextAlignment() {
        return this.mTextAlignment;
    }

    protected final LineBreakMode getLineBreakMode() {
        return this.mLineBreakMode;
    }

    protected void setLineBreakMode(LineBreakMode lineBreakMode) {
        this.mLineBreakMode = lineBreakMode;
    }

    @Override
    protected RectF getContentBounds() {
        // Insets by half the border width on each side, capped by the bounds size, so an oversized
        // border collapses the box instead of inverting it; e.g. 100x40 bounds with a border of 6
        // give 94x34.
        RectF bounds = this.getBounds();
        float lineWidth = this.getBorderArea(this.getTapeWidth());
        float inWidth = Math.min(lineWidth, bounds.width());
        float inHeight = Math.min(lineWidth, bounds.height());
        bounds.inset(inWidth / 2f, inHeight / 2f);
        return bounds;
    }

    // 更新したパラメータを使って、新しいサイズを計算する
    @Override
    protected SizeF determineContentSize() {
        SizeF size = this.getContentSize();

        LineBreakMode lineBreakMode = this.getLineBreakMode();
        // Each line is measured at the per-line size used by drawSimpleText, plus the border on
        // both sides, the italic skew and twice the bold allowance, and the widest result becomes
        // the width. For example, size 40 over 2 lines gives 20; with a font height of 24, italic
        // adds 6 and bold adds 1.92.
        if (lineBreakMode == LineBreakMode.Stretch) {
            String text = this.getStringContent();
            if (text != null) {
                Paint paint = this.getTextPaint();
                String[] newLines = text.split(NewLineExpression);
                float testTextSize = paint.getTextSize() / newLines.length;
                testTextSize = Math.max(testTextSize, this.getMinTextSize());
                paint.setTextSize(testTextSize);
                float borderArea = this.getBorderArea(this.getTapeWidth());
                float testTextHeight = paint.descent() - paint.ascent();
                float skew = this.getSkewOffsetRate() * testTextHeight;
                float bold = this.getBoldOffsetRate() * testTextHeight * 2;
                for (String line : newLines) {
                    float width = paint.measureText(line) + borderArea * 2 + skew + bold;
                    size.width = Math.max(size.width, width);
                }
            }
        }

        return size;
    }

    /**
     * Large uses the content height minus the border top and bottom, Medium divides that by √2 and
     * Small by 2. Point replaces it with the converted point value. E.g. a content height of 100
     * with a border of 5 gives 90, 63.6 or 45. The result then becomes the largest size whose
     * ascent-to-descent span fits.
     */
    protected Paint getTextPaint() {
        float borderArea = this.getBorderArea(this.getTapeWidth());
        SizeF contentSize = this.getContentSize();
        float contentHeight = contentSize.height - borderArea * 2;
        switch (this.mFontSize) {
            case Point:
                if (this.mFontPointValue != null) {
                    // ポイントを解像度に応じたピクセル値に換算
                    contentHeight = this.mFontPointValue * 1.3333334f * this.getResolution() / PointPerInch;
                }
                break;
            case Medium:
                contentHeight /= (float) Math.sqrt(2);
                break;
            case Small:
                contentHeight /= 2;
                break;
        }

        float textSize;
        // A height of zero or less, such as when the border takes up the whole content, falls back
        // to the minimum size of 1.
        if (contentHeight > 0) {
            textSize = this.getTextSize(contentHeight, this.mIsBold, this.mTypeface);
        } else {
            textSize = this.getMinTextSize();
        }

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTextSkewX(this.mIsItalic ? ItalicTextSkew : 0f);
        paint.setFakeBoldText(this.mIsBold);
        paint.setTypeface(this.mTypeface);
        return paint;
    }

    /**
     * Starts with a size equal to the height and shrinks it by 2.5% per step until descent minus
     * ascent fits. If the span is 1.2 times the size, a height of 90 takes 8 steps and ends near
     * 73.5.
     */
    private float getTextSize(float height, boolean isFakeBold, Typeface typeFace) {
        Paint paint = new Paint();
        paint.setFakeBoldText(isFakeBold);
        paint.setTypeface(typeFace);
        float textSize = height;

        paint.setTextSize(textSize);
        while ((paint.descent() - paint.ascent()) > height) {
            textSize *= 0.975f;
            paint.setTextSize(textSize);
        }
        return textSize;
    }


    private void drawSimpleText(Canvas canvas, List<String> textLines) {
        // フォント設定
        Paint paint = this.getTextPaint();
        // The size is only shared out over the lines, never fitted, so long lines are cut off by
        // the clip in drawTextLines; it never drops below 1.
        float textSize = paint.getTextSize() / textLines.size();
        textSize = Math.max(textSize, this.getMinTextSize());
        paint.setTextSize(textSize);

        this.drawTextLines(canvas, textLines, paint);
    }

    private void drawParagraphText(Canvas canvas, List<String> textLines) {
        // フォント設定
        Paint paint = this.getTextPaint();
        int lineCount = textLines.size();
        float textSize = paint.getTextSize() / lineCount;
        paint.setTextSize(textSize);
        float textHeight = this.getParagraphTextHeight(textLines, paint);

        // 縮小
        RectF bounds = this.getTextBounds(paint);
        float minSize = this.getMinTextSize();
        // The check comes before each shrink, so the loop can end just below 1; the max below then
        // restores 1.
        while (textHeight > bounds.height() && textSize >= minSize) {
            textSize *= 0.975f;
            paint.setTextSize(textSize);
            textHeight = this.getParagraphTextHeight(textLines, paint);
        }
        textSize = Math.max(textSize, minSize);
        paint.setTextSize(textSize);

        // The final size re-wraps the lines into the rows that are actually drawn.
        List<String> paragraphTexts = this.splitParagraphText(textLines, paint);
        this.drawTextLines(canvas, paragraphTexts, paint);
    }

    private void drawReductionText(Canvas canvas, List<String> textLines) {
        // フォント設定
        Paint paint = this.getTextPaint();
        int lineCount = textLines.size();
        float textSize = paint.getTextSize() / lineCount;
        paint.setTextSize(textSize);
        SizeF textSizeF = this.getReductionTextSize(textLines, paint);

        // 縮小
        float minSize = this.getMinTextSize();
        RectF bounds = this.getTextBounds(paint);
        // Shrinks until both the stacked height (size times line count) and the widest line fit
        // the bounds taken from the starting size.
        while ((textSizeF.height > bounds.height() || textSizeF.width > bounds.width()) && textSize >= minSize) {
            textSize *= 0.975f;
            paint.setTextSize(textSize);
            textSizeF = this.getReductionTextSize(textLines, paint);
        }
        textSize = Math.max(textSize, minSize);
        paint.setTextSize(textSize);

        this.drawTextLines(canvas, textLines, paint);
    }

    /**
     * Lower limit for the text size, and for the smallest content box that is drawn.
     */
    private float getMinTextSize() {
        return 1f;
    }

    private float getParagraphTextHeight(List<String> textLines, Paint paint) {
        float height = 0;
        RectF bounds = this.getTextBounds(paint);

        for (String line : textLines) {
            // Adds one text size per wrapped row. The max with 1 forces progress when not even one
            // character fits; e.g. a 10-character line with 4 fitting per row adds 3 rows.
            int count = Math.max(1, paint.breakText(line, true, bounds.width(), null));
            height += paint.getTextSize();
            while (count < line.length()) {
                line = line.substring(count);
                count = Math.max(1, paint.breakText(line, true, bounds.width(), null));
                height += paint.getTextSize();
            }
        }

        return height;
    }

    private List<String> splitParagraphText(List<String> textLines, Paint paint) {
        List<String> paragraphTexts = new ArrayList<>();
        RectF bounds = this.getTextBounds(paint);

        for (String line : textLines) {
            String text = line;
            while (text.length() > 0) {
                // Cuts each line into the same rows that getParagraphTextHeight counts, at least
                // one character per row; an empty line gives no row.
                int count = Math.max(1, paint.breakText(text, true, bounds.width(), null));
                paragraphTexts.add(text.substring(0, count));
                text = text.substring(count);
            }
        }

        return paragraphTexts;
    }

    protected void drawTextLines(Canvas canvas, List<String> textlines, Paint paint) {
        RectF bounds = this.getTextBounds(paint);

        // 行処理
        canvas.save();
        RectF contentRect = this.getContentBounds();
        canvas.clipRect(contentRect);
        // Each row gets an equal share of the bounds height, but never less than the text size.
        // The baseline is offset by half of ascent plus descent so the glyphs sit centred in the
        // row. E.g. bounds 60 high, 3 lines, ascent -14 and descent 4 put the first baseline at
        // top + 10 + 5.
        float h = Math.max(bounds.height() / textlines.size(), paint.getTextSize());
        float d = (paint.ascent() + paint.descent()) / 2;
        float y = bounds.top + h / 2 - d;
        float max = this.getMaxTapeLength();

        SizeF size = this.determineContentSize();
        // Rotates about the centre of the text bounds by the degree that determineContentSize
        // returns.
        if (size.degree != 0) {
            float anchorX = (bounds.right + bounds.left) / 2;
            float anchorY = (bounds.top + bounds.bottom) / 2;
            canvas.rotate(size.degree, anchorX, anchorY);
        }

        // 行ごとに描画
        for (String line : textlines) {
            float lineOffset = 0;
            // Center and Right offset the line by the spare width measured with getTextWidth; a
            // line wider than the bounds gets a negative offset.
            if (this.mTextAlignment == TextAlignment.Center) {
                lineOffset = (bounds.width() - this.getTextWidth(line, paint)) / 2;
            } else if (this.mTextAlignment == TextAlignment.Right) {
                lineOffset = bounds.width() - this.getTextWidth(line, paint);
            }
            // Draws only the characters that fit the maximum tape length, plus one more, capped at
            // the line length.
            int count = paint.breakText(line, true, max, null) + 1;
            if (count > line.length()) {
                count = line.length();
            }
            canvas.drawText(line, 0, count, bounds.left + lineOffset, y, paint);
            y += h;
        }
        canvas.restore();
    }

    protected RectF getTextBounds(Paint textPaint) {
        RectF bounds = this.getContentBounds();
        if (textPaint != null) {
            // 斜(Skew)
            float skewRate = this.getSkewOffsetRate();
            float descentOffset = textPaint.descent() * skewRate;
            bounds.left += descentOffset;
            float ascentOffset = -textPaint.ascent() * skewRate;
            bounds.right -= ascentOffset;
            // 太字(Bold)
            float boldOffsetX = (textPaint.descent() - textPaint.ascent()) * this.getBoldOffsetRate();
            bounds.inset(boldOffsetX, 0);
        }
        return bounds;
    }

    private SizeF getReductionTextSize(List<String> textlines, Paint paint) {
        SizeF size = new SizeF();
        // The height allows exactly one text size per line, with no extra leading.
        size.height = paint.getTextSize() * textlines.size();
        for (String line : textlines) {
            float testWidth = getTextWidth(line, paint);
            size.width = Math.max(size.width, testWidth);
        }
        return size;
    }

    // 行の幅を算出
    protected float getTextWidth(String line, Paint paint) {
        // The bold allowance is added once here, while determineContentSize adds it twice.
        float testTextHeight = paint.descent() - paint.ascent();
        float skew = this.getSkewOffsetRate() * testTextHeight;
        float bold = this.getBoldOffsetRate() * testTextHeight;
        float width = paint.measureText(line) + skew + bold;
        return width;
    }

    private float getSkewOffsetRate() {
        float absItalicTextSkew = Math.abs(ItalicTextSkew);
        return this.mIsItalic ? absItalicTextSkew : 0f;
    }

    protected float getBoldOffsetRate() {
        return this.mIsBold ? 0.04f : 0f;
    }
}
