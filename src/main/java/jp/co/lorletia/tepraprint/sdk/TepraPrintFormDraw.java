/*
 * Builds a fresh layout tree from the provider's form at the start of every page, set to that
 * page's content, and drops it at the end. Width and drawing both read that tree, so they work
 * only between beginPage and endPage.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.formdata.ObjectData;
import jp.co.lorletia.tepraprint.sdk.formdata.ObjectDataTopFrame;

/**
 * Lays out the provider's form for each page and draws it, with the frames' content taken from
 * the provider.
 */
public class TepraPrintFormDraw extends TepraPrintDraw {
	private final TepraPrintDataProvider provider;
	private ObjectDataTopFrame topFrame;

	public TepraPrintFormDraw(TepraPrintDataProvider provider) {
		this.provider = provider;
	}

	@Override
	public int getNumberOfPages() {
		// Without a provider the job has no pages.
		return (provider == null) ? 0 : provider.getNumberOfPages();
	}

	/**
	 * Builds the form for the page. A form that is missing or malformed throws, which the print
	 * controller reports as illegal form data.
	 */
	@Override
	public void beginPage(int page) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// The layout gets the same resolution, tape width and model number that set
		// getContentHeightForPage, so the form is laid out on the printer's dot grid.
		parameter.put(ObjectData.Consts.ObjectParameterResolution, getResolution());
		parameter.put(ObjectData.Consts.ObjectParameterTapeWidth, getTapeWidth());
		parameter.put(ObjectData.Consts.ObjectParameterModelNumber, getModelNumber());
		topFrame = new ObjectDataTopFrame(provider.getFormData(), parameter, provider);
		topFrame.setPage(page);
	}

	@Override
	public void endPage() {
		topFrame = null;
	}

	@Override
	public int getContentWidthForPage(int page) {
		// The frame's width is truncated to whole dots.
		return (int) topFrame.getCurrentBounds().width();
	}

	/** The form draws its own margins. */
	@Override
	public int getContentMarginForPage(int page) {
		return 0;
	}

	@Override
	public void drawContent(Canvas canvas, int page) {
		topFrame.drawContent(canvas);
	}
}
