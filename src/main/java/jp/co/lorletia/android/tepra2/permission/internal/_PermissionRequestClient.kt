/*
 * Lets permission work run on either an Activity or a Fragment behind one sealed type. The type
 * offers the host Activity, the rationale query, the runtime request and a jump to this app's
 * details screen in system settings. ActivityClient routes calls through ActivityCompat, so
 * permission results arrive at the Activity. FragmentClient calls the Fragment's own methods, so
 * results arrive at the Fragment.
 */
package jp.co.lorletia.android.tepra2.permission.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

internal sealed class _PermissionRequestClient {
    abstract val activity: Activity
    abstract fun shouldShowRequestPermissionRationale(permission: String): Boolean
    abstract fun requestPermissions(permissions: Array<String>, requestCode: Int)
    abstract fun openPermissionSettings()

    class ActivityClient(override val activity: Activity) : _PermissionRequestClient() {
        override fun shouldShowRequestPermissionRationale(permission: String): Boolean =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

        override fun requestPermissions(permissions: Array<String>, requestCode: Int) =
                ActivityCompat.requestPermissions(activity, permissions, requestCode)

        override fun openPermissionSettings() {
            // The intent's data is a package URI built from the app's own package name, so the
            // settings screen opens on this app.
            activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.packageName, null)))
        }
    }

    class FragmentClient(private val fragment: Fragment) : _PermissionRequestClient() {
        /**
         * Reads the fragment's current Activity on each access. The !! throws when the fragment is
         * not attached.
         */
        override val activity: Activity
            get() = fragment.activity!!

        override fun shouldShowRequestPermissionRationale(permission: String): Boolean =
                fragment.shouldShowRequestPermissionRationale(permission)

        override fun requestPermissions(permissions: Array<String>, requestCode: Int) =
                fragment.requestPermissions(permissions, requestCode)

        override fun openPermissionSettings() {
            fragment.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", fragment.activity?.packageName, null)))
        }
    }
}
