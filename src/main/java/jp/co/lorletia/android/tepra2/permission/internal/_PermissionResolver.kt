/*
 * Sends one permission request through an optional client and reports whether all permissions were
 * granted, once the host forwards its permission result here.
 */
package jp.co.lorletia.android.tepra2.permission.internal

import android.content.pm.PackageManager

internal class _PermissionResolver(
        val permissions: Array<String>,
        val client: _PermissionRequestClient?,
        val requestCode: Int
) {
    private var requestCallback : ((Boolean) -> Unit)? = null

    fun requestPermission(callback: (Boolean) -> Unit) {
        client?.let {
            requestCallback = callback
            it.requestPermissions(permissions, requestCode)
        }
    }

    fun handlePermissionsResult(requestCode: Int, result: IntArray) {
        // Results for other request codes are ignored. An empty result array counts as all
        // granted.
        if (requestCode != this.requestCode) return
        requestCallback?.invoke(result.all { it == PackageManager.PERMISSION_GRANTED })
    }

    fun openPermissionSettings() {
        client?.openPermissionSettings()
    }
}
