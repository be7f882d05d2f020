/*
 * Shadows AssetManager's native listing on SDK 34 and above, keeping only the first path segment
 * of each name Robolectric returns.
 */
package jp.co.lorletia.android.tepra2;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * AssetManager.list as a device answers it: the names directly under the path, so a folder of
 * folders lists the folders. Robolectric lists the files inside them too ("CategoryA/Asset.tm2").
 * Set for every test in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetFoldersShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        // For example, "CategoryA/Asset.tm2" and "CategoryA/Other.tm2" both become "CategoryA",
        // listed once in first-seen order. A null listing stays null.
        return names == null ? null : Arrays.stream(names).map(n -> n.split("/")[0]).distinct().toArray(String[]::new);
    }
}
