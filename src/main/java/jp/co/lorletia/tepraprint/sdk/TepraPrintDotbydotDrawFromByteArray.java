/*
 * Keeps pages as encoded byte arrays and decodes one when it is asked for. The last decoded page
 * is cached, so the width and drawing calls for a page decode it only once.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * Dot-by-dot printing of encoded images (PNG, as the app renders its pages). Only the page being
 * printed is kept decoded.
 */
public class TepraPrintDotbydotDrawFromByteArray extends TepraPrintDotbydotDraw {
	private final ArrayList<byte[]> pictureList;
	/**
	 * 0 means nothing is decoded, since pages start at 1.
	 */
	private int decodedPage = 0;
	private Bitmap decoded;

	public TepraPrintDotbydotDrawFromByteArray(TepraPrintDataProvider provider, ArrayList<byte[]> pictureList, int margin) {
		// The parent's picture list stays null; every use of it goes through getPicture and
		// getNumberOfPages, and both are overridden here.
		super(provider, null, margin);
		this.pictureList = pictureList;
	}

	@Override
	protected Bitmap getPicture(int page) {
		if (page != decodedPage) {
			byte[] data = pictureList.get(page - 1);
			decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
			decodedPage = page;
		}
		return decoded;
	}

	@Override
	public int getNumberOfPages() {
		return pictureList.size();
	}

	@Override
	public void endJob() {
		decoded = null;
		decodedPage = 0;
	}
}
