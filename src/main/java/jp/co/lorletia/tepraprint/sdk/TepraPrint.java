/*
 * Front end that sets up one shared PrintController for each print, feed or preview request. Every
 * print or preview entry point builds a draw callback (a form layout, a Bitmap list or byte-array
 * images), gives it a tape width, a resolution and a model number, installs it with the current
 * callback as delegate, and then starts the job or renders previews. Printer information passed to
 * setPrinterInformation drives the capability lookups, each of which finds the "usbmdl" entry's
 * product data in TepraPrintProductInformation. Without that call the lookups use an empty model
 * name. The rest of the methods decode the raw status map from fetchPrinterStatus into tape,
 * option, switch and battery values.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.lorletia.tepraprint.sdk.android.androidcore.PrintController;

public class TepraPrint {
	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private final String TAG = getClass().getSimpleName();
	
	Context context;
	/**
	 * Passed to the controller as delegate at the start of every job, feed, resume, cancel or
	 * preview call, so a new callback takes effect from the next such call.
	 */
	TepraPrintCallback listener = null;
	/**
	 * Overwritten by each print or preview call with the provider it was given, including null
	 * from the Bitmap and byte-array overloads.
	 */
	private TepraPrintDataProvider provider = null;
	
	// TepraPrintPrinterDevice Parameter
	Map<String, String> _printerInfo;

	// Status Parameter
	Map<String, Integer> mapPrinterStatus = null;
	
	private boolean _cancelRequest = false;

	/**
	 * Created once per instance and reused by every job; only its draw callback and delegate are
	 * swapped per call.
	 */
	PrintController _printController = null;

	static {
		// Runs once when the class is initialized, before any constructor, so native code is
		// loaded before the controller is built; if the library is missing, this throws
		// UnsatisfiedLinkError.
		System.loadLibrary("TepraPrint");
	}
	
	/**
	 * The controller gets a back-reference to this object here, so the public constructor chains
	 * to this one first and only then stores the context.
	 */
	private TepraPrint() {
		_printController = new PrintController();
		_printController.setCaller(this);
		Log.i("TEPRA-Print SDK Ver." + TepraPrintProductInformation.getVersion(), "Copyright 2016-2026 Example Labels Co., Ltd.");
	}

	/**
	 * The context is stored as given, without a null check.
	 */
	public TepraPrint(Context argContext) {
		this();
		context = argContext;
	}

	public static final String getVersion() {
		return TepraPrintProductInformation.getVersion();
	}

	public Context getContext() {
		return context;
	}
	
	public TepraPrintCallback getCallback() {
		return listener;
	}
	
	public void setCallback(TepraPrintCallback aListener) {
		listener = aListener;
	}
    
    /**
     * Not synchronized, unlike getPageNumberOfPrinting, so it can be read while a status fetch
     * holds the lock.
     */
    public float getProgressOfPrint() {
    	return _printController.getProgressOfPrint();
    }
    
    /**
     * Locks on this instance, the same monitor as fetchPrinterStatus and getDeviceInformation, so
     * these three calls never overlap one another.
     */
    public int getPageNumberOfPrinting() {
    	synchronized (this) {
    		return _printController.getPageNumberOfPrinting();
    	}
    }

	/**
	 * Null until setPrinterInformation has run; the result is what the controller handed back, not
	 * necessarily the map the caller passed in.
	 */
	public Map<String, String> getPrinterInformation() {
		return _printerInfo;
	}

    
    /**
     * Reads the map back from the controller instead of keeping the argument, so every later
     * "usbmdl" lookup sees the controller's copy. Call this before printing, because doPrint reads
     * resolution and model number from it.
     */
    public void setPrinterInformation(Map<String, String> printerInfo) {
    	_printController.setPrinterInformation(printerInfo);
    	_printerInfo = _printController.getPrinterInformation();
    	if (_printerInfo != null) {
        	TepraPrintLogger.d(TAG, "setPrinterInformation: " + _printerInfo.toString());
        }
    }

	/**
	 * Prints through a layout form. It returns silently, without notifying the callback, when the
	 * parameters are null or a job is already running.
	 */
	public void doPrint(TepraPrintDataProvider provider, Map<String, Object> printParameter) {
		if (printParameter == null) return;
		if (_printController.isPrinting()) return;
		
		this.provider = provider;
		
		TepraPrintFormDraw drawCallback = new TepraPrintFormDraw(provider);
		
		int tapeWidth = 0;
		// Only an Integer value is accepted; a Long or the string "6" leaves the width at 0.
		// Example: absent or 0 gives 5, 13 gives 5, 9 stays 9.
		if (printParameter.containsKey("ParameterKeyTapeWidth")) {
			Object twObj = printParameter.get("ParameterKeyTapeWidth");
			if (twObj instanceof Integer) {
				tapeWidth = (Integer)twObj;
			}
		}
		drawCallback.setTapeWidth(tapeWidth);
		if (drawCallback.getTapeWidth() < 1 || drawCallback.getTapeWidth() > 12) {
			// Fall back to the default tape width
			drawCallback.setTapeWidth(5);
		}

		// Both values come from the current printer information, so they reflect whatever
		// setPrinterInformation last stored.
		drawCallback.setResolution(this.getResolution());
		drawCallback.setModelNumber(this.getModelNumber());

		// The draw callback and delegate must be in place before doPrint, because the controller
		// uses them while the job runs.
		_printController.setDrawCallback(drawCallback);
		
		_printController.setDelegate(listener);

		_printController.doPrint(printParameter);
	}
    
	/**
	 * Print a single bitmap image with the default margin.
	 * @param picture
	 * @param printParameter
	 */
	public void doPrint(Bitmap picture, Map<String, Object> printParameter) {
		ArrayList<Bitmap> tmpArray = new ArrayList<Bitmap>();
		tmpArray.add(picture);
		// Every convenience overload in this group uses margin 1 and a null data provider.
		this.doPrint(null, printParameter, tmpArray, 1);
	}

	/**
	 * Print a single bitmap image.
	 * @param picture
	 * @param printParameter
	 * @param margin
	 */
	public void doPrint(Bitmap picture, Map<String, Object> printParameter, int margin) {
		ArrayList<Bitmap> tmpArray = new ArrayList<Bitmap>();
		tmpArray.add(picture);
		this.doPrint(null, printParameter, tmpArray, margin);
	}

	/**
	 * Print multiple pictures in an ArrayList with the default margin.
	 * @param pictures
	 * @param printParameter
	 */
	public void doPrint(ArrayList<Bitmap> pictures, Map<String, Object> printParameter) {
		this.doPrint(null, printParameter, pictures, 1);
	}
	
	/**
	 * Print multiple pictures in an ArrayList.
	 * @param pictures
	 * @param printParameter
	 * @param margin
	 */
	public void doPrint(ArrayList<Bitmap> pictures, Map<String, Object> printParameter, int margin) {
		this.doPrint(null, printParameter, pictures, margin);
	}

	/**
	 * Print a single bitmap image with the default margin.
	 * @param dataProvider
	 * @param printParameter
	 * @param picture
	 */
	public void doPrint(TepraPrintDataProvider dataProvider,
			Map<String, Object> printParameter, Bitmap picture) {
		ArrayList<Bitmap> pictures = new ArrayList<Bitmap>();
		pictures.add(picture);
		this.doPrint(dataProvider, printParameter, pictures, 1);
	}

	/**
	 * Bitmap only, NO layout form
	 * @param dataProvider
	 * @param printParameter
	 * @param pictures: ArrayList of Bitmaps
	 * @param margin
	 */
	public void doPrint(TepraPrintDataProvider dataProvider,
			Map<String, Object> printParameter, ArrayList<Bitmap> pictures, int margin) {
		// Same guards as the form overload; the picture list itself is not checked for null or
		// emptiness here.
		if (printParameter == null) return;
		if (_printController.isPrinting()) return;

		this.provider = dataProvider;

		// Draws the given bitmaps dot by dot instead of laying out a form, with the margin passed
		// straight through.
		TepraPrintDotbydotDraw drawCallback = new TepraPrintDotbydotDraw(dataProvider, pictures, margin);
		
		int tapeWidth = 0;
		if (printParameter.containsKey("ParameterKeyTapeWidth")) {
			Object twObj = printParameter.get("ParameterKeyTapeWidth");
			if (twObj instanceof Integer) {
				tapeWidth = (Integer)twObj;
			}
		}
		drawCallback.setTapeWidth(tapeWidth);
		if (drawCallback.getTapeWidth() < 1 || drawCallback.getTapeWidth() > 12) {
			// Fall back to the default tape width
			drawCallback.setTapeWidth(5);
		}

		drawCallback.setResolution(this.getResolution());
		drawCallback.setModelNumber(this.getModelNumber());
		
		_printController.setDrawCallback(drawCallback);

		_printController.setDelegate(listener);

		_printController.doPrint(printParameter);
	}

	/** 
	 * @param pictureData
	 * @param printParameter
	 * @param margin
	 */
	public void doPrintLabelImage(byte[] pictureData, Map<String, Object> printParameter, int margin) {
		ArrayList<byte[]> dataList = new ArrayList<byte[]>();
		dataList.add(pictureData);
		// The byte-array overloads wrap a single image in a one-element list and forward to the
		// four-argument version.
		this.doPrintLabelImage(null, printParameter, dataList, margin);
	}

	/** Bitmap only, NO layout form, default margin
	 * @param pictureData
	 * @param printParameter
	 */
	public void doPrintLabelImage(byte[] pictureData,
			Map<String, Object> printParameter) {
		ArrayList<byte[]> dataList = new ArrayList<byte[]>();
		dataList.add(pictureData);
		this.doPrintLabelImage(null, printParameter, dataList, 1);
	}

	/**Bitmap only with NO layout form
	 * @param pictureList: 
	 *          ArrayList of byte[]
	 * @param printParameter
	 * @param margin
	 */
	public void doPrintLabelImage(ArrayList<byte[]> pictureList,
			Map<String, Object> printParameter, int margin) {
		this.doPrintLabelImage(null, printParameter, pictureList, margin);
	}

	/**Default margin, no layout form
	 * @param pictureList: 
	 * 			Picture data list
	 * @param printParameter
	 */
	public void doPrintLabelImage(ArrayList<byte[]> pictureList,
			Map<String, Object> printParameter) {
		this.doPrintLabelImage(null, printParameter, pictureList, 1);
	}
	
	/**
	 * @param dataProvider
	 * @param printParameter
	 * @param pictureList: 
	 * 			Picture data list
	 * @param margin
	 */
	public void doPrintLabelImage(TepraPrintDataProvider dataProvider, Map<String, Object> printParameter,
			ArrayList<byte[]> pictureList, int margin) {
		// Same guards and tape-width handling as the Bitmap path, but the images arrive as encoded
		// byte arrays.
		if (printParameter == null) return;
		if (_printController.isPrinting()) return;
		
		this.provider = dataProvider;
		
		TepraPrintDotbydotDrawFromByteArray drawCallback = new TepraPrintDotbydotDrawFromByteArray(dataProvider, pictureList, margin);
		
		int tapeWidth = 0;
		if (printParameter.containsKey("ParameterKeyTapeWidth")) {
			Object twObj = printParameter.get("ParameterKeyTapeWidth");
			if (twObj instanceof Integer) {
				tapeWidth = (Integer)twObj;
			}
		}
		drawCallback.setTapeWidth(tapeWidth);
		if (drawCallback.getTapeWidth() < 1 || drawCallback.getTapeWidth() > 12) {
			// Fall back to the default tape width
			drawCallback.setTapeWidth(5);
		}
		
		drawCallback.setResolution(this.getResolution());
		drawCallback.setModelNumber(this.getModelNumber());
		
		_printController.setDrawCallback(drawCallback);
		
		_printController.setDelegate(listener);
		
		_printController.doPrint(printParameter);
	}

    /**
     * Generate the preview bitmap.
     */
	public Bitmap getLabelImage(TepraPrintDataProvider provider, Map<String, Object> printParameter) {
		// Delegates with page number -1.
		return getLabelImage(provider, printParameter, -1);
	}

    /**
     * Generate the preview bitmap of the given page.
     */
	public Bitmap getLabelImage(TepraPrintDataProvider provider, Map<String, Object> printParameter, int pageNumber) {
		// No isPrinting check here, so a preview replaces the controller's draw callback and
		// delegate even while a job is running.
		if (printParameter == null) return null;
		
		this.provider = provider;
		
		TepraPrintFormDraw drawCallback = new TepraPrintFormDraw(provider);
		
		int tapeWidth = 0;
		if (printParameter.containsKey("ParameterKeyTapeWidth")) {
			Object twObj = printParameter.get("ParameterKeyTapeWidth");
			if (twObj instanceof Integer) {
				tapeWidth = (Integer)twObj;
			}
		}
		drawCallback.setTapeWidth(tapeWidth);
		if (drawCallback.getTapeWidth() < 1 || drawCallback.getTapeWidth() > 12) {
			// Fall back to the default tape width
			drawCallback.setTapeWidth(5);
		}

		drawCallback.setResolution(this.getResolution());
		drawCallback.setModelNumber(this.getModelNumber());

		_printController.setDrawCallback(drawCallback);
		
		_printController.setDelegate(listener);
		
		return _printController.getPreviewImage(pageNumber);
	}
	
	/**
	 * Sets up the same form callback as getLabelImage and asks the controller for every page's
	 * preview at once.
	 */
	public List<Bitmap> getLabelImages(TepraPrintDataProvider provider, Map<String, Object> printParameter) {
		if (printParameter == null) return null;
		
		this.provider = provider;
		
		TepraPrintFormDraw drawCallback = new TepraPrintFormDraw(provider);

		int tapeWidth = 0;
		if (printParameter.containsKey("ParameterKeyTapeWidth")) {
			Object twObj = printParameter.get("ParameterKeyTapeWidth");
			if (twObj instanceof Integer) {
				tapeWidth = (Integer)twObj;
			}
		}
		drawCallback.setTapeWidth(tapeWidth);
		if (drawCallback.getTapeWidth() < 1 || drawCallback.getTapeWidth() > 12) {
			// Fall back to the default tape width
			drawCallback.setTapeWidth(5);
		}

		drawCallback.setResolution(this.getResolution());
		drawCallback.setModelNumber(this.getModelNumber());
		
		_printController.setDrawCallback(drawCallback);
		
		_printController.setDelegate(listener);
		
		return _printController.getPreviewImages();
	}

	/**************************************************
	 * @brief  make print job for tape feed
	 *  @param mode : feed mode
	 *************************************************/
	public void doTapeFeed(int mode) {
		// No guard against a running job; the delegate is refreshed so feed events reach the
		// current callback.
		_printController.setDelegate(listener);
		_printController.doTapeFeed(mode);
	}
	
	public void resumeOfPrint() {
		_printController.setDelegate(listener);
		_printController.resumeOfPrint();
	}
	
	/** Cancel Print Job
	 * 
	 */
	public void cancelPrint() {
		_printController.setDelegate(listener);
		_printController.cancelPrint();
	}
    
    /**
     * Synchronized on this instance, so it cannot interleave with getPageNumberOfPrinting or
     * getDeviceInformation.
     */
    public Map<String, Integer> fetchPrinterStatus() {
    	synchronized (this) {
    		return _printController.fetchPrinterStatus();
    	}
    }
    
    public Map<String, String> getDeviceInformation() {
    	synchronized (this) {
    		return _printController.getDeviceInformation();
    	}
    }

	/**
	 * Starts at -2 as a "not found" marker; the do-while(false) lets each failed check break out
	 * early. Values from -1 to 12 are kept, and anything else becomes 0. Example: a missing key
	 * gives -2, then 0; 13 gives 0; -1 is returned unchanged.
	 */
	public int getTapeWidthFromStatus(final Map<String, Integer> status) {
		int tapeWidth;
		tapeWidth = -2;
		if (status != null) {
			do {
				if (!status.containsKey("StatusKeyTapeWidth")) break;
				if (status.get("StatusKeyTapeWidth") == null) break;
				tapeWidth = status.get("StatusKeyTapeWidth");
			} while (false);
		}
		if ((tapeWidth < -1)
			|| (tapeWidth > 12)) {
			// Out-of-range or missing width is reported as 0
			tapeWidth = 0;
		}
		
		TepraPrintLogger.d(TAG, "getTapeWidthFromStatus(): " + tapeWidth);
		
		return tapeWidth;
	}
	
	/**
	 * Maps big-roll "BTK" codes to tape kinds: 1–4 become 201–204 and 100–103 become 210–213. Any
	 * other code makes getTapeKindFromStatus return 0.
	 */
	private static final Map<Integer, Integer> TAPE_KIND_STATUS_TO_BIGROLL;
	static {
		Map<Integer, Integer> conversionMap = new HashMap<Integer, Integer>();
		conversionMap.put(1, 201);
		conversionMap.put(2, 202);
		conversionMap.put(3, 203);
		conversionMap.put(4, 204);
		conversionMap.put(100, 210);
		conversionMap.put(101, 211);
		conversionMap.put(102, 212);
		conversionMap.put(103, 213);
		TAPE_KIND_STATUS_TO_BIGROLL = Collections.unmodifiableMap(conversionMap);
	}
	
	/**
	 * The big-roll branch translates "BTK" through the conversion map, and the normal branch
	 * returns "TR" as is, except that 255 becomes -1. Example: BR=1 and BTK=101 gives 211; BR=0
	 * and TR=255 gives -1; a missing key gives 0.
	 */
	public int getTapeKindFromStatus(Map<String, Integer> status) {
		int tapeKind = 0;
		if (isBigroll(status)) {
			// Big Roll
			do {
				if (status == null) break;
				if (!status.containsKey("BTK")) break;
				if (status.get("BTK") == null) break;
				if (!TAPE_KIND_STATUS_TO_BIGROLL.containsKey(status.get("BTK"))) break;
				tapeKind = TAPE_KIND_STATUS_TO_BIGROLL.get(status.get("BTK"));
			} while (false);
		} else {
			// Normal Tape
			do {
				if (status == null) break;
				if (!status.containsKey("TR")) break;
				if (status.get("TR") == null) break;
				tapeKind = status.get("TR");
				if (tapeKind == 255) {
					tapeKind = -1;
				}
			} while (false);
		}
		
		TepraPrintLogger.d(TAG, "getTapeKindFromStatus(): " + tapeKind);
		
		return tapeKind;
	}
	
	/**
	 * The controller is queried twice, once for the log line and once for the return value.
	 */
	public int getDeviceErrorFromStatus(Map<String, Integer> status) {
		TepraPrintLogger.d(TAG, "getDeviceErrorFromStatus(): " + _printController.getDeviceErrorFromStatus(status));
		return _printController.getDeviceErrorFromStatus(status);
	}

	/**
	 * Splits the product's "Kind of Tape" entry on commas and keeps each part that parses as an
	 * integer. Example: "4,6,x" gives [4, 6]; " 6" with a space is dropped because valueOf does
	 * not trim. The result is never null, only possibly empty.
	 */
	public List<Integer> getKindOfTape() {
		String usbmdl = "";
		if (_printerInfo != null) {
			if (_printerInfo.containsKey("usbmdl")) {
				if (_printerInfo.get("usbmdl") != null) {
					usbmdl = _printerInfo.get("usbmdl");
				}
			}
		}
		
		String kindOfTapes = null;
		Map<String, String> productInfo = new TepraPrintProductInformation().getInformation(usbmdl);
		if (productInfo != null) {
			kindOfTapes = productInfo.get("Kind of Tape");
		}

		List<Integer> kindOfTape = new ArrayList<Integer>();
		if (kindOfTapes != null) {
			// separate kindOfTapes by ",".
			String[] kindOfTapeArray = kindOfTapes.split(",");
			
			int i=0;
			for (i=0; i < kindOfTapeArray.length; i++) {
				try {
					kindOfTape.add(Integer.valueOf(kindOfTapeArray[i]));	// kindOfTape element is string like "4"
				} catch (NumberFormatException nfex) {
					// ignore invalid entry
				}
			}
		}
		return kindOfTape;
	}
	
	/**
	 * Unlike the other lookups, this returns the raw "usbmdl" value, which is null when no printer
	 * information is set or the key is absent.
	 */
	public String getModelName() {
		String usbmdl = null;
		if (_printerInfo != null) {
			usbmdl = _printerInfo.get("usbmdl");
		}
		return usbmdl;
	}
	
	/**
	 * Defaults to 360 and keeps that value if the product entry is missing or not numeric. doPrint
	 * and getPrintableSizeFromTape both depend on this value.
	 */
	public int getResolution() {
		String usbmdl = "";
		int resolution = 360;
		
		if (_printerInfo != null) {
			if (_printerInfo.containsKey("usbmdl")) {
				if (_printerInfo.get("usbmdl") != null) {
					usbmdl = _printerInfo.get("usbmdl");
				}
			}
		}
		
		Map<String, String> productInfo = new TepraPrintProductInformation().getInformation(usbmdl);
		if (productInfo != null) {
			String value = productInfo.get("Resolution");
			if (value != null) {
				try {
					resolution = Integer.parseInt(value);
				} catch (NumberFormatException nfex) {
					// keep the default resolution
				}
			}
		}

		TepraPrintLogger.d(TAG, "getResolution(): " + resolution);
		
		return resolution;
	}
	
	/**
	 * True only when the product's "Halfcut" entry equals "YES", ignoring case; any other value or
	 * a missing entry gives false.
	 */
	public boolean isSupportHalfCut() {
		boolean supportHalfCut = false;
		
		String usbmdl = "";
		
		if (_printerInfo != null) {
			if (_printerInfo.containsKey("usbmdl")) {
				if (_printerInfo.get("usbmdl") != null) {
					usbmdl = _printerInfo.get("usbmdl");
				}
			}
		}
		
		Map<String, String> productInfo = new TepraPrintProductInformation().getInformation(usbmdl);
		if (productInfo != null) {
			String value = productInfo.get("Halfcut");
			if (value != null) {
				if ("YES".equalsIgnoreCase(value)) {
					supportHalfCut = true;
				}
			}
		}

		TepraPrintLogger.d(TAG, "isSupportHalfCut(): " + supportHalfCut);
		
		return supportHalfCut;
	}
	
	/**
	 * Reads the "LowSpeed" product entry with the same case-insensitive "YES" rule as
	 * isSupportHalfCut.
	 */
	public boolean isPrintSpeedSupport() {
		boolean supportSlowSpeed = false;
		
		String usbmdl = "";
		
		if (_printerInfo != null) {
			if (_printerInfo.containsKey("usbmdl")) {
				if (_printerInfo.get("usbmdl") != null) {
					usbmdl = _printerInfo.get("usbmdl");
				}
			}
		}
		
		Map<String, String> productInfo = new TepraPrintProductInformation().getInformation(usbmdl);
		if (productInfo != null) {
			String value = productInfo.get("LowSpeed");
			if (value != null) {
				if ("YES".equalsIgnoreCase(value)) {
					supportSlowSpeed = true;
				}
			}
		}

		TepraPrintLogger.d(TAG, "isPrintSpeedSupport(): " + supportSlowSpeed);
		
		return supportSlowSpeed;
	}
	
	/**
	 * Defaults to 4 when the product entry is missing or not numeric; the value is passed to every
	 * draw callback.
	 */
	public int getModelNumber() {
		String usbmdl = "";
		int modelNumber = 4;
		
		if (_printerInfo != null) {
			if (_printerInfo.containsKey("usbmdl")) {
				if (_printerInfo.get("usbmdl") != null) {
					usbmdl = _printerInfo.get("usbmdl");
				}
			}
		}
		
		Map<String, String> productInfo = new TepraPrintProductInformation().getInformation(usbmdl);
		if (productInfo != null) {
			String value = productInfo.get("Model Number");
			if (value != null) {
				try {
					modelNumber = Integer.parseInt(value);
				} catch (NumberFormatException nfex) {
					// keep the default model number
				}
			}
		}

		TepraPrintLogger.d(TAG, "getModelNumber(): " + modelNumber);
		
		return modelNumber;
	}

	/**
	 * The status map must be non-null. Bit 0x20 of "TS" gives the magnet flag and bit 0x10 the
	 * big-roll flag. Example: TS=0x30 sets both to 1. A missing "TS" key returns null.
	 */
	public Map<String, Integer> getTapeSwitchFromStatus(final Map<String, Integer> status) {
		Map<String, Integer> switchInfo = null;
		
		if (status.containsKey("TS")) {
			Integer t8sw = status.get("TS");
			switchInfo = new HashMap<String, Integer>();
			switchInfo.put("TapeSwitchKeyMagnet", ((t8sw & 0x20) == 0 ? 0 : 1));
			switchInfo.put("TapeSwitchKeyBigroll", ((t8sw & 0x10) == 0 ? 0 : 1));
		}
		
		return switchInfo;
	}

	/**
	 * Returns null unless the branch's keys are all present. On a big roll, BO bits 0x04, 0x02,
	 * 0x08 and 0x01 give full cut, half cut, mirror and winder; density is passed through raw; and
	 * BPS 0 maps to speed 1, 1 maps to 2, and anything else to 0.
	 */
	public Map<String, Integer> getTapeOptionFromStatus(Map<String, Integer> status) {
		Integer t8o = 0;
		Map<String, Integer> optionInfo = null;
		
		if (isBigroll(status)) {
			if (status.containsKey("BO") &&
					status.containsKey("BPD") &&
					status.containsKey("BPS")) {
				optionInfo = new HashMap<String, Integer>();	
				Integer bo = status.get("BO");
				Integer density = status.get("BPD");
				Integer speed = status.get("BPS");
				optionInfo.put("TapeOptionKeyFullCut", ((bo & 0x04) == 0 ? 0 : 1));
				optionInfo.put("TapeOptionKeyHalfCut", ((bo & 0x02) == 0 ? 0 : 1));
				optionInfo.put("TapeOptionKeyDensity", density);
				int speedValue;
				if (speed == 0) {
					speedValue = 1;
				}
				else if (speed == 1) {
					speedValue = 2;
				}
				else {
					speedValue = 0;
				}
				optionInfo.put("TapeOptionKeyPrintSpeed", speedValue);
				optionInfo.put("TapeOptionKeyMirror", ((bo & 0x08) == 0 ? 0 : 1));
				optionInfo.put("TapeOptionKeyWinder", ((bo & 0x01) == 0 ? 0 : 1));
			}
		} else {
			// For normal tape, bit 0x08 of T8O gives density 3 or 0.
			if (status.containsKey("T8O")) {
				optionInfo = new HashMap<String, Integer>();
				t8o = status.get("T8O");
				optionInfo.put("TapeOptionKeyFullCut", ((t8o & 0x20) == 0 ? 0 : 1));
				optionInfo.put("TapeOptionKeyHalfCut", ((t8o & 0x10) == 0 ? 0 : 1));
				optionInfo.put("TapeOptionKeyDensity", ((t8o & 0x08) == 0 ? 0 : 3));
				optionInfo.put("TapeOptionKeyMirror", ((t8o & 0x02) == 0 ? 0 : 1));
				optionInfo.put("TapeOptionKeyWinder", ((t8o & 0x01) == 0 ? 0 : 1));
				// TapeOptionKeyPrintSpeed (Slow Speed)
				int printSpeed = (t8o >> 2) & 0x01;		// t8o.bit 2:PrintSpeed(Fast,Slow)
				if (printSpeed == 0) {
					if (((t8o >> 6) & 0x01) == 1) {		// t8o.bit 6:PrintSpeed(High,Low)
						printSpeed = 2;
					}
				}
				optionInfo.put("TapeOptionKeyPrintSpeed", printSpeed);
			}
		}
		return optionInfo;
	}
	
	/**
	 * An "ER" value of 34 takes priority and reports ErrorLowVoltage. Otherwise the raw "WA" value
	 * is returned unmapped, and with neither key the result is NoLowVoltage. The map must be
	 * non-null.
	 */
	public int getBatteryLevelFromStatus(Map<String, Integer> status) {
		int batteryLevel = TepraPrintBatteryLevel.NoLowVoltage;
		if (status.containsKey("ER") &&
			(status.get("ER") == 34)) {
			batteryLevel = TepraPrintBatteryLevel.ErrorLowVoltage;	// Battery error (Error)
		} else if (status.containsKey("WA")) {
			batteryLevel = status.get("WA");	// Battery warning level
		}
		return batteryLevel;
	}
	
	public void setBatteryType(int batteryType) {
		_printController.setBatteryType(batteryType);
	}
	
	public int getBatteryType() {
		return _printController.getBatteryType();
	}
	
	/**
	 * The map must be non-null. Only a "BR" value of exactly 1 counts as a big roll;
	 * getTapeKindFromStatus and getTapeOptionFromStatus branch on this.
	 */
	public boolean isBigroll(final Map<String, Integer> status) {
		return status.containsKey("BR") &&
				status.get("BR") == 1;
	}
	
	/**
	 * True only when "TWS" is present and equals 1.
	 */
	public boolean isTapeWinder(Map<String, Integer> status) {
		return status.containsKey("TWS") &&
				status.get("TWS") == 1;
	}
	
	/**
	 * Returns the raw "BTLM" value, or 0 when the key is absent.
	 */
	public int getBigrollTapeLengthFromStatus(final Map<String, Integer> status) {
		int tapeLength = 0;
		if (status.containsKey("BTLM")) {
			tapeLength = status.get("BTLM");
		}
		return tapeLength;
	}
	
	/**
	 * Returns the raw "BTUL" value, or 0 when the key is absent.
	 */
	public int getBigrollTapeUsageLengthFromStatus(final Map<String, Integer> status) {
		int tapeLength = 0;
		if (status.containsKey("BTUL")) {
			tapeLength = status.get("BTUL");
		}
		return tapeLength;
	}
	
	public void setObjectType(Set<TepraPrintObjectType> object) {
		_printController.setObjectType(object);
	}
	
	/**
	 * Uses the current printer's resolution and model number, and the cast truncates any
	 * fractional size toward zero.
	 */
	public int getPrintableSizeFromTape(int tapeWidth) {
		return (int)TepraPrintProductInformation.getPrintableSize(tapeWidth, getResolution(), getModelNumber());
	}

}
