/*
 * Lists the demands a caller passes to getOperationFromStatus along with a status.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * What the caller wants from the printer when CommandFilter judges a status.
 */
public enum DemandOperation {
	DemandOperationPrint,
	DemandOperationTapeFeed,
	/** A plain status read, e.g. to learn the tape width. */
	DemandOperationTapeWidth
}
