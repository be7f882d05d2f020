/*
 * Builds the outer tape frame. The constructor turns the length and margin settings into pixels at
 * the resolution and derives the inner base-frame width and height. It passes these, with a frame
 * flag, to an ObjectDataSecondFrame. setPage sets the child's page and then sizes this frame;
 * setBounds places the child inside the border and the left margin. Drawing lets the child draw
 * first, then paints both margins white.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintDataProvider;
import jp.co.lorletia.tepraprint.sdk.TepraPrintProductInformation;

public class ObjectDataTopFrame extends ObjectData {
    // 最大印字領域
    private float mPrintableArea;

    // 本枠のサイズ
    private float mLength = 0;

    // 基準枠のサイズ自動算出
    private boolean mTapeLengthAuto = false;

    // マージンの種類
    private Margins mMargins;
    // マージンのサイズ
    private float mMarginsValue;

    // かこみ枠(本体)
    private ObjectDataSecondFrame mSecondFrame;

    public ObjectDataTopFrame(Map<String, Object> objectInfo, Map<String, Object> parameterDict, TepraPrintDataProvider flipPrintDataProvider) {
        super(objectInfo, parameterDict);

        int resolution = this.getResolution();

        // 本枠の属性
        Boolean tapeLengthAuto = (Boolean) objectInfo.get("TepraTapeLengthAuto");
        if (tapeLengthAuto != null) {
            mTapeLengthAuto = tapeLengthAuto;
        }
        Float length_inch = (Float) objectInfo.get("TepraLengthInch");
        Float length_mm = (Float) objectInfo.get("TepraLengthMM");
        // If both keys are present, the millimetre value wins because it is applied last; e.g. 50
        // mm at resolution 360 gives about 708.7 pixels.
        if (length_inch != null) {
            mLength = length_inch * resolution;
        }
        if (length_mm != null) {
            mLength = length_mm / 25.4f * resolution;
        }
        int tapeWidth = this.getTapeWidth();
        int modelNumber = this.getModelNumber();
        mPrintableArea = TepraPrintProductInformation.getPrintableSize(tapeWidth, resolution, modelNumber);

        // マージン値
        String marginsStr = (String) objectInfo.get("TepraMargins");
        mMargins = Utils.getEnumValue(Margins.class, marginsStr);
        if (mMargins == null) {
            mMargins = Margins.Standard;
        }
        Float marginsValue = (Float) objectInfo.get("TepraMarginsValue");
        if (marginsValue == null) {
            marginsValue = 0f;
        }

        {
            float dpmm = resolution * 0.03937008f;
            float tempSize = resolution * 0.39370078f;
            float max = resolution * 0.8267717f;

            // Minimum, Large and the numeric modes replace the Standard size. Any result below the
            // minimum or above the maximum falls back to Standard, including a missing value read
            // as 0.
            switch (mMargins) {
                case Minimum:
                    tempSize = dpmm;
                    break;

                case Standard:
                    break;

                case Large:
                    tempSize = max;
                    break;

                case NumberInch:
                    tempSize = marginsValue * resolution;
                    break;

                case NumberMM:
                    tempSize = marginsValue / 25.4f * resolution;
                    break;
            }
            if (tempSize < dpmm || max < tempSize) {
                tempSize = resolution * 0.39370078f;
            }
            mMarginsValue = tempSize;

            // A length shorter than one margin is raised to that margin.
            if (mLength < tempSize) {
                // Tapeの長さ 短すぎ
                mLength = tempSize;
            }
        }

        // 基準枠
        Map<String, Object> childContext = new HashMap<>();

        // The child inherits the caller's parameters, and the base-frame keys below override any
        // keys with the same name.
        if (parameterDict != null) {
            childContext.putAll(parameterDict);
        }

        float borderArea = this.getBorderArea(this.getTapeWidth());
        // 基準枠
        float width = mLength - mMarginsValue * 2 - borderArea;
        if (width < 0) {
            width = 0;
        }
        childContext.put("ObjectParameterBaseWidth", width);
        float height = mPrintableArea - borderArea;
        if (height < 0) {
            height = 0;
        }
        childContext.put("ObjectParameterBaseHeight", height);
        childContext.put("ObjectParameterSizeMode", this.getFrameSizeMode());

        // フレーム枠
        childContext.put("ObjectParameterShowFrame", true);

        // create data consumer
        ObjectDataFactory dataFactory = new ObjectDataFactory(flipPrintDataProvider);

        // add second frame
        mSecondFrame = new ObjectDataSecondFrame(objectInfo, childContext, dataFactory);
        // 基準枠への枠線の適用
        mSecondFrame.setParentDrawAreaType(drawAreaType);

    }

    public RectF getCurrentBounds() {
        return this.getBounds();
    }

    public float getMarginsValue() {
        return mMarginsValue;
    }

    @Override
    public void setPage(int pageNumber) {
        // The child's page must be set first, because determineContentSize reads the child's
        // determined size.
        mSecondFrame.setPage(pageNumber);
        super.setPage(pageNumber);
        SizeF size = getDeterminedContentSize();

        RectF bounds = new RectF(0, 0, size.width, size.height);
        this.setBounds(bounds);
    }

    // 更新したパラメータを使って、新しいサイズを計算する
    @Override
    protected SizeF determineContentSize() {
        SizeF childSize = mSecondFrame.getDeterminedContentSize();
        SizeF size = new SizeF();

        // The height is always the printable area. In auto mode the width wraps the child plus
        // margins and border; otherwise it is the fixed length. Either way it is capped at the
        // maximum tape length.
        size.height = mPrintableArea;
        // 本枠のサイズ処理
        if (mTapeLengthAuto) {
            float borderArea = this.getBorderArea(this.getTapeWidth());
            size.width = borderArea + mMarginsValue * 2 + childSize.width;
        } else {
            size.width = mLength;
        }
        // 幅は最大テープ長まで
        size.width = Math.min(size.width, getMaxTapeLength());

        return size;
    }

    @Override
    protected void setBounds(RectF bounds) {
        super.setBounds(bounds);

        // ここでBoundsを下のObjectに割り当てる
        float borderArea = this.getBorderArea(this.getTapeWidth());
        // 基準枠の位置(枠線の半分とマージン分ずらす)
        float childleft = borderArea / 2 + mMarginsValue;
        float childtop = borderArea / 2;

        SizeF contentSize = mSecondFrame.getDeterminedContentSize();
        // ↓ 下辺を1px上にあげる
        RectF childbounds = new RectF(
                childleft,
                childtop,
                contentSize.width + childleft,
                contentSize.height + childtop - 1);
        mSecondFrame.setBounds(childbounds);

    }


    @Override
    public void drawContent(Canvas canvas) {
        // 基準枠の描画
        if (mSecondFrame != null) {
            mSecondFrame.drawContent(canvas);
        }

        // 余白線を白塗りで描画
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        RectF bounds = this.getBounds();
        RectF marginleftrect = new RectF(0, 0, mMarginsValue, bounds.height());
        canvas.drawRect(marginleftrect, paint);
        RectF marginrightrect = new RectF(bounds.width() - mMarginsValue, 0, bounds.width(), bounds.height());
        canvas.drawRect(marginrightrect, paint);
    }
}
