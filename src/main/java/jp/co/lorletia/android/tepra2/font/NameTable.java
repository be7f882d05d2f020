/*
 * Decoded name table: its format, records and format-1 language tags.
 */
package jp.co.lorletia.android.tepra2.font;

import java.util.List;

public class NameTable {

	public int format;
	public List<NameRecord> nameRecords;
	public List<String> langTags;
}
