/*
 * Builds a frame that owns a row of child frames made by the factory from the object info's frame
 * list, and lays them out one after another along the tape inside its own content bounds. The
 * constructor hands each child a copy of the context whose base size is this frame's content size,
 * so the children size themselves against it. Its width is the sum of the children's determined
 * widths. Draw-area type, page, bounds and drawing are each passed on to the children in list
 * order.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base frame inside the top frame. It draws the form's border and places the form's frames
 * ("TepraFrames") side by side along the tape, each as wide as its content.
 */
public class ObjectDataSecondFrame extends ObjectData
{
    /**
     * Children in the order the frame list gives them; that order is both their left-to-right
     * placement and their drawing order.
     */
    private final List<ObjectData> mFrames = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ObjectDataSecondFrame(Map<String, Object> objectInfo, Map<String, Object> contextInfo, ObjectDataFactory factory)
    {
        super(objectInfo, contextInfo);

        // The frames size themselves against this frame.
        SizeF size = getContentSize();
        // A copy, so the caller's contextInfo stays as it was while the children see this frame's
        // width and height as their base.
        Map<String, Object> childContext = new HashMap<>(contextInfo);
        childContext.put(Consts.ObjectParameterBaseWidth, size.width);
        childContext.put(Consts.ObjectParameterBaseHeight, size.height);

        List<Map<String, Object>> frames = (List<Map<String, Object>>) objectInfo.get(Consts.Frames);
        if (frames != null)
        {
            for (Map<String, Object> frameInfo : frames)
            {
                // A null from the factory is skipped, so the list holds only frames that were
                // created.
                ObjectData frame = factory.createObjectData(frameInfo, childContext);
                if (frame != null)
                {
                    mFrames.add(frame);
                }
            }
        }
    }

    @Override
    protected void setParentDrawAreaType(DrawAreaType parentDrawAreaType)
    {
        super.setParentDrawAreaType(parentDrawAreaType);
        for (ObjectData frame : mFrames)
        {
            // Each child gets this frame's own drawAreaType, not the parentDrawAreaType passed in
            // here.
            frame.setParentDrawAreaType(drawAreaType);
        }
    }

    @Override
    public void setPage(int page)
    {
        // The children get the page before this frame does.
        for (ObjectData frame : mFrames)
        {
            frame.setPage(page);
        }
        super.setPage(page);
    }

    /**
     * As long as its frames together, or its own content width when it has none.
     */
    @Override
    protected SizeF determineContentSize()
    {
        // The height always stays the one getContentSize gives. The width becomes the sum of the
        // children's widths, for example 30 + 45 = 75, and stays as it is when there are no
        // children.
        SizeF size = getContentSize();
        if (!mFrames.isEmpty())
        {
            size.width = 0;
            for (ObjectData frame : mFrames)
            {
                size.width += frame.getDeterminedContentSize().width;
            }
        }
        return size;
    }

    @Override
    protected void setBounds(RectF rect)
    {
        super.setBounds(rect);
        RectF content = getContentBounds();
        // Children are placed from the left edge of the content, each as tall as the content. For
        // example, with left 5 and widths 30 and 45, the rectangles run 5–35 and 35–80.
        float x = content.left;
        for (ObjectData frame : mFrames)
        {
            float width = frame.getDeterminedContentSize().width;
            frame.setBounds(new RectF(x, content.top, x + width, content.bottom));
            x += width;
        }
    }

    @Override
    public void drawContent(Canvas canvas)
    {
        // This frame's own content is drawn first, so the children are drawn over it.
        super.drawContent(canvas);
        for (ObjectData frame : mFrames)
        {
            frame.drawContent(canvas);
        }
    }
}
