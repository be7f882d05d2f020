/*
 * Reports each printer a search finds or loses, with the searcher that found it and a string map
 * describing the printer.
 */
package jp.co.lorletia.tepraprint.sdk;

import java.util.Map;

/**
 * Receives the printers found and lost by TepraPrintDiscoverPrinter. printerInfo is keyed by the
 * PRINTER_INFO_* names.
 */
public interface TepraPrintDiscoverPrinterCallback {
	void onFindPrinter(TepraPrintDiscoverPrinter discoverPrinter, Map<String, String> printerInfo);

	void onRemovePrinter(TepraPrintDiscoverPrinter discoverPrinter, Map<String, String> printerInfo);
}
