/*
 * Holds the tape width, resolution and model number a job is drawn for and derives the printable
 * height from them through TepraPrintProductInformation. Subclasses supply the page count, page
 * length, margin and drawing. The empty hooks bracket a job and each page. TepraPrintFormDraw
 * builds its layout in beginPage, so width and drawing calls for a page must come between
 * beginPage and endPage.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Canvas;

/**
 * Draws the pages of a job for PrintController. Pages are 1-based. A page is drawn in label
 * coordinates: x runs along the tape (the content width, the label length) and y across it (the
 * content height, the printable height for the tape width).
 */
public abstract class TepraPrintDraw {
	/**
	 * Starts at 0, a code with no printable size, so the height is 0 until setTapeWidth is called.
	 */
	private int tapeWidth;
	private int resolution = 360;
	private int modelNumber = 4;

	public int getTapeWidth() {
		return tapeWidth;
	}

	/** A tape width code (PrintCoreTapeWidth). */
	public void setTapeWidth(int tapeWidth) {
		this.tapeWidth = tapeWidth;
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(int modelNumber) {
		this.modelNumber = modelNumber;
	}

	/** Dots across the tape that the printer prints for the tape width. */
	protected int getPrintableSize() {
		// The float from the table is truncated, so 339.5 dots become 339.
		return (int) TepraPrintProductInformation.getPrintableSize(tapeWidth, resolution, modelNumber);
	}

	public abstract int getNumberOfPages();

	public void beginJob() {
	}

	public void endJob() {
	}

	public void beginPage(int page) {
	}

	public void endPage() {
	}

	public abstract int getContentWidthForPage(int page);

	public int getContentHeightForPage(int page) {
		return getPrintableSize();
	}

	public int getPreviewHeightForPage(int page) {
		return getContentHeightForPage(page);
	}

	/** Margin in millimetres the printer feeds before and after the page. */
	public abstract int getContentMarginForPage(int page);

	public abstract void drawContent(Canvas canvas, int page);

	public void drawContentForPreview(Canvas canvas, int page) {
		drawContent(canvas, page);
	}
}
