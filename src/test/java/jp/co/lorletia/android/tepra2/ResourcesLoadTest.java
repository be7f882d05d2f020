/*
 * Loads a font, two bitmaps and a drawable straight from resources, in a Robolectric run with a
 * plain Application. The test fails if any of them cannot be decoded or has the wrong form.
 */
package jp.co.lorletia.android.tepra2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.res.ResourcesCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Resources only: a plain Application, so the test needs none of the app's classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLoadTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void fontsAndArtLoad() {
		assertNotNull(ResourcesCompat.getFont(context, R.font.notosansjp_bold));
		// FillPattern tiles this bitmap; the notification decodes the launcher icon
		Bitmap pattern = BitmapFactory.decodeResource(context.getResources(), R.drawable.pattern_360);
		// The decoded width of 8 pixels is the tile size the pattern is drawn with.
		assertEquals(8, pattern.getWidth());
		// A null result means the launcher icon could not be decoded as a bitmap.
		assertNotNull(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
		// custom_switch must inflate as a state list, so the switch draws differently for each of
		// its states.
		assertTrue(ResourcesCompat.getDrawable(context.getResources(), R.drawable.custom_switch, null) instanceof StateListDrawable);
	}
}
