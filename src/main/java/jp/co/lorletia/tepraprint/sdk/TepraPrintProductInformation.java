/*
 * Answers model questions from one string table with a row per printer. It looks up rows by
 * reported model name for the info map, status length and name lists, and by model number for
 * resolution and print head height. getPrintableSize combines a row's head height with a separate
 * table of printable dots per tape width code. Lookups scan the table in order and parse numeric
 * columns as they go. An unknown name or number gives null, 0 or no head limit rather than an
 * error.
 */
package jp.co.lorletia.tepraprint.sdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The table of supported printers, keyed by the model name a printer reports (usbmdl, the mDNS
 * TXT "usb_MDL" and "product" values). The models and their features are those the app lists:
 * classic Bluetooth (SR5500P, SR-MK1, SR-R2500P, SR-MK2), BLE (SR-R5600P/C/GS, SR-MK2) and
 * network (SR5900P/C/GS, SR-R7900P).
 */
public class TepraPrintProductInformation {

	private static final String VERSION = "1.0.0";

	/**
	 * Columns: usbmdl, the name part a Bluetooth or Wi-Fi Direct device name carries, resolution
	 * (dpi), model number, command level, resume job, half cut, low speed, kind of tape (the tape
	 * width codes the model takes), status length, and the print head height in dots at 360 dpi.
	 * Status lengths pick the parser: 8 the text status of AccessManagerBluetooth, 22 the BLE
	 * frame, 24 and 78 the binary layouts of AccessManager (78 adds battery and long tape fields).
	 * Command level 3 models count printed pages in the status.
	 */
	private static final String[][] MODELS = {
		{"SR5500P", "SR5500P", "180", "5", "1", "NO", "NO", "NO", "1,2,3,4,5,6", "8", "256"},
		{"SR-MK1", "SR-MK1", "180", "7", "3", "NO", "NO", "NO", "1,2,3,4,5,6", "78", "256"},
		{"SR-R2500P", "SR-R2500P", "180", "18", "3", "NO", "NO", "NO", "1,2,3,4,5,6", "78", "256"},
		{"SR-MK2", "SR-MK2", "180", "19", "3", "NO", "NO", "NO", "1,2,3,4,5,6", "22", "256"},
		{"SR-R5600P", "SR-R5600P", "360", "1001", "3", "NO", "NO", "NO", "1,2,3,4,5,6", "22", "256"},
		{"SR-R5600C", "SR-R5600C", "360", "1101", "3", "NO", "NO", "NO", "1,2,3,4,5,6", "22", "256"},
		{"SR-R5600GS", "SR-R5600GS", "360", "1201", "3", "NO", "NO", "NO", "1,2,3,4,5,6", "22", "256"},
		{"TEPRA PRO SR5900P", "SR5900P", "360", "4", "3", "YES", "YES", "YES", "1,2,3,4,5,6,7", "24", "384"},
		{"TEPRA PRO SR5900C", "SR5900C", "360", "8", "3", "YES", "YES", "YES", "1,2,3,4,5,6,7", "24", "384"},
		{"TEPRA PRO SR5900GS", "SR5900GS", "360", "9", "3", "YES", "YES", "YES", "1,2,3,4,5,6,7", "24", "384"},
		{"TEPRA PRO SR-R7900P", "SR-R7900P", "360", "6", "3", "YES", "YES", "YES", "1,2,3,4,5,6,7,12", "78", "679"},
	};

	/**
	 * Printable height across the tape in dots at 360 dpi, by tape width code: 4 mm gives 44, 24 mm
	 * 288, 50 mm 679.
	 */
	private static final Map<Integer, Integer> PRINTABLE_DOTS_360 = new HashMap<Integer, Integer>();
	static {
		// Codes missing here, such as 8 to 11, give a printable size of 0.
		PRINTABLE_DOTS_360.put(1, 44);
		PRINTABLE_DOTS_360.put(2, 72);
		PRINTABLE_DOTS_360.put(3, 108);
		PRINTABLE_DOTS_360.put(4, 144);
		PRINTABLE_DOTS_360.put(5, 216);
		PRINTABLE_DOTS_360.put(6, 288);
		PRINTABLE_DOTS_360.put(7, 384);
		PRINTABLE_DOTS_360.put(12, 679);
	}

	public static String getVersion() {
		return VERSION;
	}

	/**
	 * Dots across the tape that a model prints on a tape width code, at dpi: the tape's printable
	 * height, limited by the model's head and scaled from 360 dpi. 24 mm tape gives 288 at 360 dpi on
	 * a network model and 128 at 180 dpi on SR5500P. Unknown widths give 0; an unknown model has no
	 * head limit.
	 */
	public static float getPrintableSize(int tapeWidth, int dpi, int modelNumber) {
		Integer dots = PRINTABLE_DOTS_360.get(tapeWidth);
		if (dots == null) {
			return 0;
		}
		String[] model = findByModelNumber(modelNumber);
		// 50 mm tape (code 12) has 679 dots but the SR5900P head has 384, so model 4 prints 384
		// dots at 360 dpi, while SR-R7900P prints all 679.
		int size = (model == null) ? dots : Math.min(dots, Integer.parseInt(model[10]));
		// size * dpi is an int product divided as a float, so 108 dots at 180 dpi give 54.0 and
		// 679 give 339.5.
		return size * dpi / 360.0f;
	}

	/** Null for a model not in the table. */
	public Map<String, String> getInformation(String usbmdl) {
		String[] model = findByName(usbmdl);
		if (model == null) {
			return null;
		}
		// A new map each call. Values are the table's strings as they stand, such as "YES", "NO"
		// or the comma list "1,2,3,4,5,6" of tape width codes.
		Map<String, String> info = new HashMap<String, String>();
		info.put("Resolution", model[2]);
		info.put("Model Number", model[3]);
		info.put("Command Level", model[4]);
		info.put("Resume Job", model[5]);
		info.put("Halfcut", model[6]);
		info.put("LowSpeed", model[7]);
		info.put("Kind of Tape", model[8]);
		return info;
	}

	/** 0 for a model not in the table, which no status parser takes. */
	public int getStatusLengthForModel(String usbmdl) {
		String[] model = findByName(usbmdl);
		// "SR-MK2" gives 22, the BLE status length.
		return (model == null) ? 0 : Integer.parseInt(model[9]);
	}

	/**
	 * Every model name. Bonjour matches the TXT "product" value exactly against them; Bluetooth and
	 * BLE look for them in device names.
	 */
	public String[] getBonjourSupportModels() {
		String[] names = new String[MODELS.length];
		for (int i = 0; i < MODELS.length; i++) {
			// Column 0 holds the full reported names, such as "TEPRA PRO SR5900P", in table order.
			names[i] = MODELS[i][0];
		}
		return names;
	}

	/** Name part found in a device name, mapped to the model name, in table order. */
	public Map<String, String> getSupportModels() {
		// LinkedHashMap iterates in table order: "SR5500P" comes first, and the key "SR5900P" maps
		// to "TEPRA PRO SR5900P".
		Map<String, String> models = new LinkedHashMap<String, String>();
		for (String[] model : MODELS) {
			models.put(model[1], model[0]);
		}
		return models;
	}

	/** Resolution of a model number, 0 when unknown. */
	static int getResolutionForModelNumber(int modelNumber) {
		String[] model = findByModelNumber(modelNumber);
		// TepraPrintBitmapBinarizer uses this to choose its 180-dpi tone correction.
		return (model == null) ? 0 : Integer.parseInt(model[2]);
	}

	private static String[] findByName(String usbmdl) {
		for (String[] model : MODELS) {
			// The match on column 0, the name a printer reports, is exact and case-sensitive.
			if (model[0].equals(usbmdl)) {
				return model;
			}
		}
		return null;
	}

	private static String[] findByModelNumber(int modelNumber) {
		for (String[] model : MODELS) {
			// The first row whose column 3 equals the number wins.
			if (Integer.parseInt(model[3]) == modelNumber) {
				return model;
			}
		}
		return null;
	}
}
