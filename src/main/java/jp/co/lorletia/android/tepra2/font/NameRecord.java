/*
 * One decoded name-table entry: its identifying IDs and decoded string.
 */
package jp.co.lorletia.android.tepra2.font;

public class NameRecord {
	public int platformID;
	public int platformSpecificID;
	public int languageID;
	public int nameID;
	public String value;
}
