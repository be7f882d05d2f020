/*
 * Selects the transports a printer search covers: all of them or one.
 */
package jp.co.lorletia.tepraprint.sdk;

/**
 * The transports TepraPrintDiscoverPrinter searches. Network covers Bonjour and Wi-Fi Direct.
 */
public enum TepraPrintDiscoverConnectionType {
	ConnectionTypeAll,
	ConnectionTypeBluetooth,
	ConnectionTypeBLE,
	ConnectionTypeNetwork
}
