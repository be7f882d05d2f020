/*
 * Holds the naming strings read from one font file plus that file's path, and is serialized into
 * the font cache.
 */
package jp.co.lorletia.android.tepra2.font;

import java.io.Serializable;

public class FontInfo implements Serializable, Cloneable {

	public String fontFamily;
	public String fontSubfamily;
	public String identifier;
	public String fontName;

	public String path;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
