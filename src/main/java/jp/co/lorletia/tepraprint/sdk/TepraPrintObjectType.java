/*
 * Names the object kinds a label can declare: 1D and 2D barcodes.
 */
package jp.co.lorletia.tepraprint.sdk;

/**
 * Kinds of object on the labels to print (TepraPrint.setObjectType). The job environment tells
 * the printer about them.
 */
public enum TepraPrintObjectType {
	Barcode1D,
	Barcode2D
}
