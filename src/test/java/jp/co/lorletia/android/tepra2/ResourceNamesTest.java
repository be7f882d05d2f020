/*
 * Reads the committed R.java as text and checks, by reflection, that each int field it declares
 * exists in the built R class of the same inner type. The regex alternates between class headers,
 * which set the current type, and field declarations, which are counted and looked up. A missing
 * class or field is collected rather than thrown, so one run reports every absent name.
 */
package jp.co.lorletia.android.tepra2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The committed R.java lists every resource name the code uses; the R that aapt builds must hold each of them.
 */
public class ResourceNamesTest {

	@Test
	public void everyNameOfTheCommittedRIsBuilt() throws Exception {
		String source = new String(Files.readAllBytes(Paths.get("../src/main/java/jp/co/lorletia/android/tepra2/R.java")), "UTF-8");
		Matcher m = Pattern.compile("class (\\w+) \\{|public static int (\\w+)=").matcher(source);
		String type = null;
		int count = 0;
		List<String> missing = new ArrayList<>();
		while (m.find()) {
			if (m.group(1) != null) {
				type = m.group(1);
				continue;
			}
			count++;
			try {
				Class.forName("jp.co.lorletia.android.tepra2.R$" + type).getField(m.group(2));
			} catch (ClassNotFoundException | NoSuchFieldException e) {
				missing.add(type + "." + m.group(2));
			}
		}
		// If the regex stopped matching, missing would stay empty and pass; the count guard fails
		// instead.
		assertTrue(count > 1800);
		assertEquals("missing from the built R", new ArrayList<String>(), missing);
	}
}
