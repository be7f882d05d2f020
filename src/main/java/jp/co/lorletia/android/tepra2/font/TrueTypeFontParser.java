/*
 * Reads the table directory of a TrueType or OpenType file and each table's raw bytes, then
 * decodes the name table into NameRecord objects. parse must run first. getNameTable takes its
 * result, finds the table tagged name and hands its bytes to parseNameTable. Multi-byte values are
 * read big-endian, from the file through the private readers and from byte arrays through the
 * public readUInt16.
 */
package jp.co.lorletia.android.tepra2.font;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class TrueTypeFontParser {

	/**
	 * Returns null for an unreadable file or an unrecognized version value. If reading fails after
	 * the directory has started, the list built so far is returned.
	 */
	public static List<TableInfo> parse(String path) {

		List<TableInfo> tables = null;
		RandomAccessFile file = null;

		try {
			file = new RandomAccessFile(path, "r");

			int scalerType = readUInt32(file);

			// Accepts only the three sfnt version values used by TrueType and OpenType files;
			// anything else makes parse return null.
			if (scalerType != 0x74727565
				&& scalerType != 0x00010000
				&& scalerType != 0x4F54544F) {
				return null;
			}

			int numTables = readUInt16(file);
			// searchRange, entrySelector, rangeShift
			readUInt16(file);
			readUInt16(file);
			readUInt16(file);

			tables = new ArrayList<TableInfo>();

			// Each 16-byte directory entry holds a 4-character tag, then checksum, offset and
			// length as 32-bit values.
			for (int i = 0; i < numTables; i++) {

				TableInfo tableInfo = new TableInfo();

				tableInfo.tag = readString(file, 4);
				tableInfo.checkSum = readUInt32(file);
				tableInfo.offset = readUInt32(file);
				tableInfo.length = readUInt32(file);

				tables.add(tableInfo);
			}

			// Table bytes are loaded in a second pass because the directory is read sequentially,
			// and seeking to a table earlier would lose that position.
			for (TableInfo tableInfo : tables) {

				tableInfo.bytes = new byte[tableInfo.length];

				file.seek(tableInfo.offset);
				file.read(tableInfo.bytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return tables;
	}

	/**
	 * Big-endian: bytes 0x01 and 0x2C give 0x012C, which is 300; masking each byte with 0xFF stops
	 * a byte such as 0x80 from sign-extending.
	 */
	public static int readUInt16(byte[] bytes, int offset) {
		int value = (bytes[offset] & 0xFF) << 8
			| bytes[offset + 1] & 0xFF;
		return value;
	}

	private static int readUInt16(RandomAccessFile file) {
		int value = 0;
		try {
			// The first byte read is the high byte, shifted left by 8, and the combined result is
			// masked to 16 bits.
			value = (file.read() << 8 | file.read()) & 0xffff;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}

	private static int readUInt32(RandomAccessFile file) {
		// The high half is read first, so halves 0x0001 and 0x0000 give 0x00010000; values of
		// 0x80000000 and up come out negative in a Java int.
		int value = (readUInt16(file) << 16 | readUInt16(file)) & 0xffffffff;
		return value;
	}

	/**
	 * Decodes the bytes with the platform default charset; table tags are four ASCII characters.
	 */
	private static String readString(RandomAccessFile file, int length) {
		byte[] bytes = new byte[length];

		String str = null;
		try {
			file.read(bytes);

			str = new String(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns null when no table is tagged name, and uses only the first such table.
	 */
	public static NameTable getNameTable(List<TableInfo> tables) {

		TableInfo nameTable = null;
		for (TableInfo table : tables) {
			if (TextUtils.equals(table.tag, "name")) {
				nameTable = table;
				break;
			}
		}

		if (nameTable == null) {
			return null;
		}

		return parseNameTable(nameTable.bytes, 0);
	}

	/**
	 * Reads the header (format, record count, string storage offset), then one 12-byte record per
	 * name. Each string lies at the storage offset plus the record's own offset, both relative to
	 * the table start. With storage offset 54 and record offset 10, a string of length 8 covers
	 * bytes 64 to 71.
	 */
	private static NameTable parseNameTable(byte[] bytes, int offset) {

		NameTable nameTable = new NameTable();

		int ptr = offset;

		nameTable.format = readUInt16(bytes, ptr);
		ptr += 2;

		int count = readUInt16(bytes, ptr);
		ptr += 2;

		int stringOffset = readUInt16(bytes, ptr);
		ptr += 2;

		nameTable.nameRecords = new ArrayList<NameRecord>();
		int startPtr = offset + stringOffset;

		for (int i = 0; i < count; i++) {
			NameRecord record = new NameRecord();

			record.platformID = readUInt16(bytes, ptr);
			ptr += 2;

			record.platformSpecificID = readUInt16(bytes, ptr);
			ptr += 2;

			record.languageID = readUInt16(bytes, ptr);
			ptr += 2;

			record.nameID = readUInt16(bytes, ptr);
			ptr += 2;

			int length = readUInt16(bytes, ptr);
			ptr += 2;

			int offsetFromStart = readUInt16(bytes, ptr);
			ptr += 2;

			// The charset is chosen from the platform and encoding IDs, with UTF-8 as the default
			// for any other pair. Java's UTF-16 decoder assumes big-endian when no byte order mark
			// is present.
			String encode = "UTF-8";
			if (record.platformID == 0) {
				// Unicode
				encode = "UTF-16";
			} else if (record.platformID == 1) {
				// Mac

				if (record.platformSpecificID == 0) {
					encode = "macintosh";
				} else if (record.platformSpecificID == 1) {
					encode = "Shift_JIS";
				}

				if (record.platformSpecificID == 3) {
					encode = "EUC-KR";
				}
			} else if (record.platformID == 2) {
				// ISO
				encode = "US-ASCII";
			} else if (record.platformID == 3) {
				// Windows

				if (record.platformSpecificID == 1) {
					encode = "UTF-16";
				} else if (record.platformSpecificID == 2) {
					encode = "Shift_JIS";
				} else if (record.platformSpecificID == 10) {
					encode = "UTF-32";
				}
			}

			try {
				// If decoding throws, for example on an unsupported charset name or bounds outside
				// the table, value stays null but the record is still added.
				record.value = new String(bytes, startPtr + offsetFromStart, length, encode);
			} catch (Exception e) {
				e.printStackTrace();
			}

			nameTable.nameRecords.add(record);
		}

		// Format 1 follows the records with a count and then (length, offset) pairs for language
		// tags, which are decoded as UTF-16BE from the same string storage.
		if (nameTable.format == 1) {
			int langTagCount = readUInt16(bytes, ptr);
			ptr += 2;

			nameTable.langTags = new ArrayList<String>();

			for (int i = 0; i < langTagCount; i++) {
				int length = readUInt16(bytes, ptr);
				ptr += 2;

				int offsetFromStart = readUInt16(bytes, ptr);
				ptr += 2;

				try {
					String tag = new String(bytes, startPtr + offsetFromStart, length, "UTF-16BE");
					nameTable.langTags.add(tag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return nameTable;
	}
}
