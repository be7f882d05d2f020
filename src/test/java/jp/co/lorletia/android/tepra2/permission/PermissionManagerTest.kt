/*
 * Drives PermissionManager for the contacts permission on a Robolectric activity. request asks the
 * system, handlePermissionsResult feeds the answer back, and the request callback adds each
 * outcome to results. A grant is reported at once. A denial first shows a guide dialog and is
 * reported only when the user declines it.
 */
package jp.co.lorletia.android.tepra2.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Contacts permission requests through PermissionManager, as the contacts screen makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionManagerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     */
    private val results = mutableListOf<Boolean>()

    @Test
    fun grantedAtTheRequestIsReported() {
        val manager = PermissionManager(activity, longArrayOf(PermissionManager.CONTACTS))
        manager.request { results.add(it) }
        assertEquals(listOf(Manifest.permission.READ_CONTACTS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        manager.handlePermissionsResult(400, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(true), results)
    }

    @Test
    fun deniedLeadsToTheSettingsGuideAndDecliningItReportsDenied() {
        val manager = PermissionManager(activity, longArrayOf(PermissionManager.CONTACTS))
        manager.request { results.add(it) }
        manager.handlePermissionsResult(400, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial alone reports nothing yet; the outcome waits on the dialog.
        assertEquals(emptyList<Boolean>(), results)

        val guide = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(jp.co.lorletia.android.tepra2.R.string.permission_activate_message),
            shadowOf(guide).message.toString())
        guide.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The decline is reported only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)
    }
}
