/*
 * Parses a TrueType file into its tables and reads the family name from the name table; a file
 * holding plain text must parse to null.
 */
package jp.co.lorletia.android.tepra2.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;

public class TrueTypeFontParserTest {

	/**
	 * A fixed system path, so the first test needs DejaVu Sans installed on the machine that runs
	 * it.
	 */
	private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

	@Test
	public void readsTheFamilyNameOfARealFont() {
		List<TableInfo> tables = TrueTypeFontParser.parse(DEJAVU);
		NameTable names = TrueTypeFontParser.getNameTable(tables);
		String family = null;
		for (NameRecord record : names.nameRecords) {
			// In the TrueType name table, name ID 1 is the font family and platform ID 3 is
			// Windows; if several records match, the last one wins.
			if (record.nameID == 1 && record.platformID == 3) {
				family = record.value;
			}
		}
		assertEquals("DejaVu Sans", family);
	}

	@Test
	public void givesNullForAFileThatIsNoFont() throws Exception {
		File file = File.createTempFile("nofont", ".ttf");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("plain text".getBytes("UTF-8"));
		}
		assertNull(TrueTypeFontParser.parse(file.getPath()));
		assertTrue(file.delete());
	}
}
