/*
 * Lists the files in fixed system font directories, reads their naming data through
 * TrueTypeFontParser, and stores the results in a serialized cache file. Each cache entry is tied
 * to its file's last-modified time. getFontList rescans the directories, reuses cache entries
 * whose file time is unchanged, parses the rest and rewrites the cache. getFontFamilyList groups
 * that result by family name. getFontListFromCache and hasCache only read the cache file, so they
 * reflect the last getFontList call.
 */
package jp.co.lorletia.android.tepra2.font;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * フォントの情報を管理するクラス
 */
public class FontManager {

	/**
	 * Searched in this order; a path that is missing or is not a directory is skipped.
	 */
	private static String[] FontDirs = {
		"/system/fonts", "/system/font", "/data/fonts"
	};
	/**
	 * Appended to the cache directory's absolute path, so the leading slash supplies the
	 * separator.
	 */
	private static String FontDataCacheName = "/font_cache.dat";

	private File mFontDataCacheFile;

	public FontManager(Context context) {

		File cacheDir = context.getCacheDir();
		// Creates the cache directory when it is absent so that saveFontCache can open its file
		// there.
		if (!cacheDir.exists() || cacheDir.isFile()) {
			cacheDir.mkdirs();
		}

		mFontDataCacheFile = new File(cacheDir.getAbsolutePath() + FontDataCacheName);
	}

	/**
	 * フォントの一覧を取得する
	 * ファミリ名ごとにまとめて取得する
	 * 
	 * @return フォントの一覧
	 */
	public List<List<FontInfo>> getFontFamilyList() {

		// Groups form in first-seen order, and each font is compared with the first entry of each
		// group; TextUtils.equals treats two null family names as equal.
		List<FontInfo> fontList = getFontList();
		List<List<FontInfo>> familyList = new ArrayList<List<FontInfo>>();

		for (FontInfo fontInfo : fontList) {
			List<FontInfo> targetFamily = null;

			for (List<FontInfo> familyInfo : familyList) {
				if (familyInfo.size() > 0
					&& TextUtils.equals(fontInfo.fontFamily, familyInfo.get(0).fontFamily)) {
					targetFamily = familyInfo;
					break;
				}
			}

			if (targetFamily == null) {
				// 先頭のフォントの場合
				targetFamily = new ArrayList<FontInfo>();
				targetFamily.add(fontInfo);

				familyList.add(targetFamily);
			} else {

				// イタリック、ボールド系の存在チェック
				Boolean hit = false;
				for (FontInfo font : targetFamily) {
					if (font.fontName.contains("Bold")
						|| font.fontName.contains("Semibold")
						|| font.fontName.contains("Italic")) {
						hit = true;
						break;
					}
				}

				// Keeps the plain style at the front of the group. If the family already holds a
				// Bold, Semibold or Italic font and this one is none of these, it goes to index 0.
				// For example, X-Bold then X-Regular gives [X-Regular, X-Bold], and X-Regular then
				// X-Bold gives the same order by appending.
				if (hit && (!fontInfo.fontName.contains("Bold") && !fontInfo.fontName.contains("Semibold")
					&& !fontInfo.fontName.contains("Italic"))) {

					// すでにイタリック、ボールドが登録されていてそれ以外の場合
					targetFamily.add(0, fontInfo);
				} else {
					targetFamily.add(fontInfo);
				}
			}
		}

		return familyList;
	}

	/**
	 * Returns cached fonts first, in cache order, then newly parsed ones; the cache file is
	 * rewritten on every call.
	 */
	public List<FontInfo> getFontList() {

		List<String> paths = getFontFilePaths();

		List<FontInfo> fontList = new ArrayList<FontInfo>();

		// キャッシュ情報の読み込み
		List<FontCacheItem> cacheList = loadFontCache();

		for (FontCacheItem cacheItem : cacheList) {
			if (cacheItem.fontInfo != null) {
				File file = new File(cacheItem.fontInfo.path);
				// A deleted file reports a modified time of 0, so it is also reparsed. The parse
				// then fails and the font drops out of the result, while its entry stays cached
				// with a null fontInfo that later calls skip.
				if (file.lastModified() != cacheItem.lastModifiedTime) {

					// 更新されている場合は再取得
					cacheItem.fontInfo = getFontInfo(cacheItem.fontInfo.path);
				}

				if (cacheItem.fontInfo != null) {
					fontList.add(cacheItem.fontInfo);
					// Removing the path stops the second loop from parsing and caching the same
					// file again; remove drops only the first equal string.
					paths.remove(cacheItem.fontInfo.path);
				}
			}
		}

		for (String path : paths) {
			FontInfo fontInfo = getFontInfo(path);
			if (fontInfo != null) {
				fontList.add(fontInfo);

				// キャッシュにも保存
				FontCacheItem cacheItem = new FontCacheItem();
				cacheItem.fontInfo = fontInfo;

				File file = new File(path);
				// Later calls compare this stored time with the file's current one to detect a
				// change.
				cacheItem.lastModifiedTime = file.lastModified();

				cacheList.add(cacheItem);
			}
		}

		saveFontCache(cacheList);

		return fontList;
	}

	/**
	 * Reads only the cache file, without scanning directories or checking modification times, and
	 * returns an empty list when the cache is absent or unreadable.
	 */
	public List<FontInfo> getFontListFromCache() {

		List<FontCacheItem> cacheList = loadFontCache();
		List<FontInfo> fontList = new ArrayList<FontInfo>();

		for (FontCacheItem cacheItem : cacheList) {
			fontList.add(cacheItem.fontInfo);
		}

		return fontList;
	}

	public boolean hasCache () {
		return mFontDataCacheFile != null && mFontDataCacheFile.exists() && mFontDataCacheFile.isFile();
	}

	/**
	 * Collects every entry of each existing font directory with no filtering. Entries that are not
	 * readable fonts are dropped later, when getFontInfo returns null for them.
	 */
	private List<String> getFontFilePaths() {
		List<String> paths = new ArrayList<String>();

		for (String fontDirPath : FontDirs) {
			File fontDir = new File(fontDirPath);
			if (fontDir.exists() && fontDir.isDirectory()) {
				File[] files = fontDir.listFiles();
				if (files != null) {
					for (File file : files) {
						paths.add(file.getAbsolutePath());
					}
				}
			}
		}

		return paths;
	}

	/**
	 * Returns null when the file cannot be read, has an unrecognized version tag, lacks a name
	 * table or has no full name.
	 */
	private FontInfo getFontInfo(String path) {

		FontInfo fontInfo = null;

		List<TableInfo> tables = TrueTypeFontParser.parse(path);
		if (tables != null) {
			NameTable nameTable = TrueTypeFontParser.getNameTable(tables);
			if (nameTable != null) {
				fontInfo = getFontInfo(nameTable);

				if (fontInfo != null) {
					fontInfo.path = path;
				}
			}
		}

		return fontInfo;
	}

	private FontInfo getFontInfo(NameTable nameTable) {
		FontInfo fontInfo = new FontInfo();

		for (NameRecord record : nameTable.nameRecords) {

			// IDs 1 to 4 map to family, subfamily, unique identifier and full name. When several
			// records share an ID, for instance one per platform or language, the last one in
			// table order wins.
			if (record.nameID == 1) {
				fontInfo.fontFamily = record.value;
			} else if (record.nameID == 2) {
				fontInfo.fontSubfamily = record.value;
			} else if (record.nameID == 3) {
				fontInfo.identifier = record.value;
			} else if (record.nameID == 4) {
				fontInfo.fontName = record.value;
			}
		}

		// Every FontInfo returned therefore has a non-null fontName, which getFontFamilyList
		// relies on when it calls contains.
		if (fontInfo.fontName == null) {
			return null;
		}

		return fontInfo;
	}

	/**
	 * Returns an empty list when the file is missing or deserialization throws, because the list
	 * is replaced only after readObject succeeds.
	 */
	private List<FontCacheItem> loadFontCache() {

		List<FontCacheItem> cacheItemList = new ArrayList<FontCacheItem>();

		if (mFontDataCacheFile != null
			&& mFontDataCacheFile.exists()
			&& mFontDataCacheFile.isFile()) {

			FileInputStream fis = null;
			ObjectInputStream ois = null;

			try {
				fis = new FileInputStream(mFontDataCacheFile);
				ois = new ObjectInputStream(fis);

				cacheItemList = (List<FontCacheItem>) ois.readObject();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				// Closing the object stream also closes the file stream, so the file stream is
				// closed directly only when the object stream was never created.
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return cacheItemList;
	}

	/**
	 * Overwrites the whole cache file with the given list; failures are printed and otherwise
	 * ignored.
	 */
	private void saveFontCache(List<FontCacheItem> writeList) {

		FileOutputStream fos = null;
		ObjectOutputStream oos = null;

		try {
			fos = new FileOutputStream(mFontDataCacheFile);
			oos = new ObjectOutputStream(fos);

			oos.writeObject(writeList);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * One cache entry holds the parsed font and its file's modified time at parse time. It and
	 * FontInfo are Serializable so that the list can be written by saveFontCache.
	 */
	private static class FontCacheItem implements Serializable {
		public long lastModifiedTime;
		public FontInfo fontInfo;
	}
}
