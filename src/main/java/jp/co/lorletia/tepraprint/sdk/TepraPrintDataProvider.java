/*
 * Lets the caller supply one form and fill its frames on request, by content ID and 1-based page
 * number, as text or as a bitmap, for getNumberOfPages pages.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Supplies a layout form and the content of its frames, page by page, for printing with a form
 * (TepraPrint.doPrint with a provider, getLabelImage).
 */
public interface TepraPrintDataProvider {
	/** The form: the top frame's attributes, with its frames under "TepraFrames". */
	Map<String, Object> getFormData();

	int getNumberOfPages();

	/** The text of the frame with this content ID on a 1-based page, or null. */
	String getStringContentData(String contentID, int page);

	Bitmap getBitmapContentData(String contentID, int page);
}
