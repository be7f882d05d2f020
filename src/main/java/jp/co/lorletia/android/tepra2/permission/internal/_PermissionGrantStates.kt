/*
 * Persists, per permission code, whether a request has already been made, and combines that flag
 * with live grant and rationale checks for the codes passed in. Codes become preference keys
 * through keyForPermission and manifest permission strings through the _utils mappers. The client
 * supplies the Activity whose private "pgs" preferences and permission state are read, and answers
 * the rationale query. Any code outside 1 to 7 throws on the first access that maps it.
 */
package jp.co.lorletia.android.tepra2.permission.internal

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class _PermissionGrantStates(private val client: _PermissionRequestClient, permissions: LongArray) {
    private val PREF_NAME = "pgs"
    private val KEY_STATE_HAS_REQUESTED_STORAGE = "hasRequestedStorage"
    private val KEY_STATE_HAS_REQUESTED_CAMERA = "hasRequestedCamera"
    private val KEY_STATE_HAS_REQUESTED_MIC = "hasRequestedMic"
    private val KEY_STATE_HAS_REQUESTED_LOCATION = "hasRequestedLocation"
    private val KEY_STATE_HAS_REQUESTED_CONTACTS = "hasRequestedContacts"
    private val KEY_STATE_HAS_REQUESTED_BLUETOOTH = "hasRequestBluetooth"
    private val KEY_STATE_HAS_REQUESTED_WIFI = "hasRequestWifi"

    private val permissions = permissions
    private val pref = client.activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * True only when every code's stored flag is set, and true for an empty array. Setting writes
     * the same value to each code's key, with one asynchronous apply per code.
     */
    var hasRequested: Boolean
        get() {
            return permissions.all {
                hasRequested(it)
            }
        }
        set(value) {
            permissions.forEach {
                setHasRequested(it, value)
            }
        }

    /**
     * True when none of the mapped permission strings is denied, so code 2 needs both storage
     * permissions granted. An empty array yields true.
     */
    val hasGranted: Boolean
        get() {
            return stringsForPermissions(permissions).filter {
                ContextCompat.checkSelfPermission(client.activity, it) != PackageManager.PERMISSION_GRANTED
            }.isEmpty()
        }
    val shouldShowRationale: Boolean
        get() = shouldShowRationale()

    private fun hasRequested(permission: Long): Boolean {
        val key = keyForPermission(permission)
        return pref.getBoolean(key, false)
    }

    private fun setHasRequested(permission: Long, value: Boolean) {
        val key = keyForPermission(permission)
        pref.edit()
                .putBoolean(key, value)
                .apply()
    }

    private fun shouldShowRationale(): Boolean {
        return permissions.any { shouldShowRationale(it) }
    }

    /**
     * A code with several strings, such as 4 with coarse and fine location, needs a rationale if
     * any one of its strings does.
     */
    private fun shouldShowRationale(permission: Long): Boolean {
        return stringsForPermission(permission).any { client.shouldShowRequestPermissionRationale(it) }
    }

    private fun keyForPermission(permission: Long): String {
        return when (permission) {
            1L -> KEY_STATE_HAS_REQUESTED_CAMERA
            2L -> KEY_STATE_HAS_REQUESTED_STORAGE
            3L -> KEY_STATE_HAS_REQUESTED_MIC
            4L -> KEY_STATE_HAS_REQUESTED_LOCATION
            5L -> KEY_STATE_HAS_REQUESTED_CONTACTS
            6L -> KEY_STATE_HAS_REQUESTED_BLUETOOTH
            7L -> KEY_STATE_HAS_REQUESTED_WIFI
            else -> error("undefined permission")
        }
    }
}
