/*
 * Maps the numeric permission codes used by this package to Android manifest permission strings.
 * Codes 2, 4 and 6 each expand to two strings.
 */
package jp.co.lorletia.android.tepra2.permission.internal

import android.Manifest

internal fun stringsForPermission(permission: Long): List<String> {
    return when (permission) {
        1L -> listOf(Manifest.permission.CAMERA)
        2L -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        3L -> listOf(Manifest.permission.RECORD_AUDIO)
        4L -> listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        5L -> listOf(Manifest.permission.READ_CONTACTS)
        6L -> listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        7L -> listOf(Manifest.permission.NEARBY_WIFI_DEVICES)
        else -> error("undefined permission")
    }
}

internal fun stringsForPermissions(permissions: LongArray): List<String> {
    // Each code's list is collected and then flattened, so codes 1 and 2 give three strings in
    // input order. An unknown code throws.
    return permissions.mapTo(arrayListOf()) {
        stringsForPermission(it)
    }.flatten()
}
