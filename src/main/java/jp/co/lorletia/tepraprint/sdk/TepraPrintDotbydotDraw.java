/*
 * Serves a list of bitmaps as pages. Page n is the n-th bitmap, its width is the page length, and
 * one margin serves every page.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Prints ready-made label images one dot per pixel, one image per page. Each image is as long as
 * the label and is centred across the printable height. The data provider is not needed for
 * images.
 */
public class TepraPrintDotbydotDraw extends TepraPrintDraw {
	private final ArrayList<Bitmap> pictures;
	private final int margin;

	public TepraPrintDotbydotDraw(TepraPrintDataProvider provider, ArrayList<Bitmap> pictures, int margin) {
		this.pictures = pictures;
		this.margin = margin;
	}

	protected Bitmap getPicture(int page) {
		// Pages are 1-based, so page 1 reads index 0; subclasses override this to supply pictures
		// another way.
		return pictures.get(page - 1);
	}

	@Override
	public int getNumberOfPages() {
		return pictures.size();
	}

	@Override
	public int getContentWidthForPage(int page) {
		return getPicture(page).getWidth();
	}

	@Override
	public int getContentMarginForPage(int page) {
		return margin;
	}

	@Override
	public void drawContent(Canvas canvas, int page) {
		Bitmap picture = getPicture(page);
		// A 256-dot picture on 288 printable dots starts at y = 16; a taller picture gets a
		// negative offset and is cut at both edges.
		canvas.drawBitmap(picture, 0, (getContentHeightForPage(page) - picture.getHeight()) / 2, null);
	}
}
