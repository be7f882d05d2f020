/*
 * Starts the app through Editor and checks the editor screen, the permission request and the
 * splash timing. The first test grabs the whole screen and maps the document view's tape rectangle
 * into window pixels. It then samples that rectangle every 4 pixels for white. The second answers
 * the last permission request as granted and looks in the log for the printer list refresh. The
 * third pauses another activity while the splash's time runs out and expects the editor after
 * resuming.
 */
package jp.co.lorletia.android.tepra2

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import java.io.File
import java.time.Duration
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The start: the app launches through the manifest, the splash hands over to the editor, and the
 * editor shows a label. With -Dshot=FILE the screen is written there as a PNG. After the privacy
 * policy the printer permissions are asked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {

    @Test
    fun startsOnTheEditorWithALabel() {
        val editor = Editor()
        assertTrue(editor.activity.application is Tepra2Application)
        assertTrue(editor.privacyAccepted)
        assertTrue(editor.page.drawers.single() is TextDrawer)

        // The tape is drawn in the document view: most of it shows the label's white
        val view = editor.fragment.binding.viewDocument
        val shot = editor.screen()
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        // mapRect through the view's matrix turns tapeRect into view pixels; the window location
        // read above then offsets it into the screenshot.
        val tape = RectF(view.tapeRect).also { view.matrix().mapRect(it) }
        var white = 0
        var all = 0
        // Sampling every 4th column and row keeps the count small: a tape of 400 by 100 pixels
        // gives 100 by 25, or 2500 samples.
        for (x in tape.left.toInt() until tape.right.toInt() step 4) {
            for (y in tape.top.toInt() until tape.bottom.toInt() step 4) {
                all++
                if (shot.getPixel(location[0] + x, location[1] + y) == Color.WHITE) white++
            }
        }
        // More than 100 samples rules out an empty or tiny tape; a white majority, not all white,
        // leaves room for the label's text.
        assertTrue(all > 100 && white > all / 2)

        System.getProperty("shot")?.let { path ->
            val file = File(path).absoluteFile
            file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Editor screen: $file")
        }
    }

    @Test
    fun printerPermissionsAskedAfterThePolicyAndGrantedRestartDiscovery() {
        val editor = Editor()
        assertTrue(editor.privacyAccepted)
        val request = shadowOf(editor.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.BLUETOOTH_CONNECT))
        // The user grants them; the printer list is refreshed, so discovery starts again
        shadowOf(editor.activity.application).grantPermissions(*request.requestedPermissions)
        // Clearing the log first makes sure the refreshPrinterList line found below comes from
        // this callback.
        ShadowLog.clear()
        // A zero-filled IntArray means every permission is granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        editor.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        editor.idle()
        assertTrue(ShadowLog.getLogsForTag("iware").any { it.msg.startsWith("refreshPrinterList") })
    }

    /** The splash's second runs out while the app is paused, but not stopped: the editor comes on resuming. */
    @Test
    fun theSplashPassesOnResumeAfterAPauseAsItsTimeRanOut() {
        Editor()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().pause()
        // 1500 ms carries the paused activity past the splash's one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        controller.resume()
        // A further 100 ms after resume gives the handover to the editor time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is DocumentViewFragment })
        controller.pause().stop().destroy()
    }
}
