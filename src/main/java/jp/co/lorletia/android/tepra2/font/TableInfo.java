/*
 * One table-directory entry of a font file, plus its raw bytes.
 */
package jp.co.lorletia.android.tepra2.font;

public class TableInfo {
	public String tag;
	public int checkSum;
	public int offset;
	public int length;
	public byte[] bytes;
}
