/*
 * Names the assets subfolder that IsaacCatalogManager lists and reads catalog files from.
 */
package jp.co.lorletia.android.tepra2.common

const val CatalogFolder = "IsaacCatalogs"
