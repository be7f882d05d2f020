/*
 * Drives the whole app under Robolectric against a StandInPrinter, checking what reaches the
 * printer and what the screens show. withPrinter sets the discovery address, opens the
 * StandInPrinter in a temporary folder and builds an Editor. It then polls with until for a
 * selected printer with a valid status, the expected tape width and a filled global-menu spinner,
 * and only then runs the test body. until checks its condition after each settle call and fails
 * with the printer name, tape width and alert buttons once its time is up. printManager is shared
 * by every test, so a test that switches printers switches back before it ends. BluetoothLink and
 * BluetoothLinkEnd route Robolectric's Bluetooth sockets to a StandInBluetoothPrinter held in the
 * companion's printer field.
 */
package jp.co.lorletia.android.tepra2

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import java.util.UUID
import jp.co.lorletia.android.tepra2.common.BatteryType
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.tepraprint.sdk.TepraPrintDiscoverPrinter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.StandInBluetoothPrinter
import stubs.StandInPrinter

/**
 * Print jobs through the running app against the stand-in printer: the printer list, the print
 * settings and range screens, printing, cancel, a reported error, feed and cut, the tape width.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PrintTest {

    /**
     * JUnit makes a new folder for each test and deletes it afterwards; the StandInPrinter is
     * given its root.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The deadline is now plus seconds times 1000 ms, so the default 30 gives 30,000 ms. Each
     * failed check first asserts that the deadline has not passed, then calls settle and checks
     * again. A timeout therefore fails with what plus the current printer, tape width and visible
     * alert buttons.
     */
    private fun Editor.until(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            val state = "printer ${printManager.currentPrinterName}, tape ${printManager.tepraStatus.tapeWidthMM}, alert ${alertButtons()}"
            assertTrue("$what ($state)", System.currentTimeMillis() < end)
            settle()
        }
    }

    /**
     * The running app with the stand-in found by discovery and selected, and a label of
     * labelWidth (a new label takes the width the printer last reported).
     */
    private fun withPrinter(tapeWidth: Int = 12, labelWidth: Int = tapeWidth, job: Editor.(StandInPrinter) -> Unit) {
        // Set before the StandInPrinter opens and discovery runs, so discovery looks on the
        // loopback address.
        System.setProperty(TepraPrintDiscoverPrinter.DISCOVER_ADDRESS, "127.0.0.1")
        // use closes the StandInPrinter whether the job returns or fails.
        StandInPrinter("TEPRA PRO SR5900P", tapeWidth, 9100, folder.root).use { standIn ->
            val editor = Editor()
            // Discovery started earlier on another address starts again on this one
            if (printManager.printerList.isEmpty()) printManager.refreshPrinterList()
            // Selection waits on four things at once: a current printer, a valid status, the
            // reported width equal to tapeWidth, and at least one spinner entry. A null adapter,
            // before the list is first built, counts as zero entries.
            editor.until("the stand-in selected") {
                printManager.currentPrinterName != null && printManager.tepraStatus.isValid &&
                    printManager.tepraStatus.tapeWidthMM == tapeWidth &&
                    (editor.fragment.binding.viewGlobalMenu.spinnerGlobalPrinters.adapter?.count ?: 0) > 0
            }
            // Applied only after selection, because a new label takes the width the printer last
            // reported. With tapeWidth 18 and labelWidth 12, the label is set back to 12, so it
            // differs from the printer's 18.
            editor.viewModel.changeTapeWidth(labelWidth)
            editor.job(standIn)
        }
    }

    /** The job has ended: the SDK reported it complete. */
    private val done get() = printManager.printPhase == PrintingStatus.Complete && !printManager.printing

    /**
     * The last dialog Robolectric recorded. It is null when there is none or it is not an
     * AlertDialog, and it may already be dismissed.
     */
    private val Editor.alert get() = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * Texts of the positive, negative and neutral buttons, in that order, with absent buttons
     * dropped. The list is empty when the latest alert is not showing, so tests look for a
     * button's text here rather than for a dialog.
     */
    private fun Editor.alertButtons() = listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
        .mapNotNull { alert?.takeIf { it.isShowing }?.getButton(it)?.text?.toString() }

    /** The print button, then the print settings' print button, past the margin question. */
    private fun Editor.print(settings: PrintSettingsFragment.() -> Unit = {}) {
        click(fragment.binding, "buttonPrint")
        screenOf<PrintSettingsFragment>().settings()
        // The settings lambda runs on the print settings screen before this click, so tests set
        // the range or the copies there.
        click(screenOf<PrintSettingsFragment>().binding, "buttonSettingsDone")
        settle()
        val go = activity.getString(R.string.print_settings_print_continue)
        // The margin question does not always come, so continue is clicked only when an alert
        // offers it.
        if (go in alertButtons()) clickAlert(go)
    }

    @Test
    fun printerListAndTwoCopiesOfPages1And3() = withPrinter { standIn ->
        val spinner = fragment.binding.viewGlobalMenu.spinnerGlobalPrinters
        // The spinner shows only the model part, SR5900P, of the name the StandInPrinter was
        // opened with.
        assertEquals("SR5900P", spinner.selectedItem)

        // With multiple pages on, the two additions make three pages; the text added next is typed
        // as Third.
        viewModel.tapeDoc.settings.multiplePage = true
        click(fragment.binding, "buttonAddPage")
        click(fragment.binding, "buttonAddPage")
        click(fragment.binding, "buttonText")
        tap(center(viewModel.selectDrawers.single()))
        fragment.binding.viewTextInput.edittextInput.setText("Third")
        idle()
        assertEquals("Third", (page.drawers.last() as TextDrawer).text)

        print {
            click(binding, "buttonPrintRangeStart")
            val range = screenOf<PrintRangeFragment>()
            // Adapter positions 0 and 2 are pages 1 and 3; !! fails the test if those rows have
            // not been laid out.
            listOf(0, 2).forEach { range.binding.recyclerPrintRangeList.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            click(range.binding, "buttonPageListCancel")
            // The picks are kept after leaving the range screen through buttonPageListCancel.
            assertEquals(listOf(0, 2), viewModel.list)
            click(binding, "buttonCopies")
            typeInAlert("2")
            clickAlert(getString(R.string.alert_ok))
        }
        // Two copies of two pages make four labels. done also requires printManager to have left
        // printing, so the page count alone does not end the wait.
        until("four labels printed") { standIn.pages.size == 4 && done }
        // The print button prints again rather than cancels
        assertFalse(viewModel.startPrint)
        // Copy by copy: pages 1 and 3, then again
        val printed = standIn.pages.map { it.readBytes().let { png -> BitmapFactory.decodeByteArray(png, 0, png.size) } }
        // Equal bitmaps at 0 and 2 and at 1 and 3, with 0 differing from 1, show the order page 1,
        // page 3, page 1, page 3, not each page twice in a row.
        assertTrue(printed[0].sameAs(printed[2]))
        assertTrue(printed[1].sameAs(printed[3]))
        assertFalse(printed[0].sameAs(printed[1]))
        val third = printed[1]
        // At least one pure black pixel shows that the text Third reached the printed page, not a
        // blank page of the right size.
        assertTrue((0 until third.width).any { x -> (0 until third.height).any { y -> third.getPixel(x, y) == Color.BLACK } })
        // The document was kept in the history before it was printed
        assertEquals(1, jp.co.lorletia.android.tepra2.common.tepraHistory.rootDir!!.walk().count { it.isFile })
    }

    @Test
    fun printSettingsAreKeptAndRestored() = withPrinter {
        click(fragment.binding, "buttonPrint")
        screenOf<PrintSettingsFragment>().apply {
            // the printer the global menu shows
            assertEquals("SR5900P", binding.spinnerPrintSettingsPrinters.selectedItem)
            binding.switchMirror.performClick()
            click(binding, "buttonDensityUp")
            // Mirror is on and density is one step up; the screen is then opened again to see that
            // both were kept.
            click(binding, "mboundView1")
        }
        click(fragment.binding, "buttonPrint")
        screenOf<PrintSettingsFragment>().apply {
            // The reopened screen holds the values from the last visit; restore returns them to
            // mirror off and density 0.
            assertEquals(true, viewModel.isMirror.value)
            assertEquals(1, viewModel.density.value)
            click(binding, "buttonPrintSettingsRestore")
            assertEquals(false, viewModel.isMirror.value)
            assertEquals(0, viewModel.density.value)
        }
    }

    @Test
    fun cancelWhilePrinting() = withPrinter { standIn ->
        print {
            click(binding, "buttonCopies")
            // A hundred copies keep the job running long enough to cancel it midway.
            typeInAlert("100")
            clickAlert(getString(R.string.alert_ok))
        }
        // Waiting for the first data at the StandInPrinter makes sure the cancel below meets a job
        // that is already sending.
        until("printing started") { standIn.data.isNotEmpty() }
        // While printing the print button cancels
        click(fragment.binding, "buttonPrint")
        // value == true also treats a null value as not yet enabled.
        until("printing stopped") { !printManager.printing && viewModel.enablePrintButton.value == true }
        // Fewer than the hundred pages asked for shows that the job ended early.
        assertTrue(standIn.pages.size < 100)
    }

    @Test
    fun tapeEmptyShowsItsAlertAndResumes() = withPrinter { standIn ->
        standIn.setTapeLeft(0)
        print()
        val resume = activity.getString(R.string.RESUME)
        // With no tape left, the job is expected to stop on an error alert offering RESUME and
        // RESUME_STOP.
        until("the error alert") { resume in alertButtons() }
        assertTrue(activity.getString(R.string.RESUME_STOP) in alertButtons())
        // and the notification tells of it
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.isNotEmpty())
        // The StandInPrinter's tape and error state are reset before RESUME is clicked, so the
        // resumed job can finish with one page.
        standIn.setTapeLeft(-1)
        standIn.showError(0)
        clickAlert(resume)
        until("the label printed after resume") { standIn.pages.size == 1 && done }
    }

    @Test
    fun theGlobalMenuShowsThePrinterStatus() = withPrinter { standIn ->
        val menu = fragment.binding.viewGlobalMenu
        until("the tape width in the menu") { menu.textviewTapeWidth.text.toString() == "12mm" }
        // The printer's ERROR_TAPE_EMPTY must appear in the menu as the
        // PrinterError_00_00000_00006 string.
        standIn.showError(StandInPrinter.ERROR_TAPE_EMPTY)
        val tapeEmpty = activity.getString(R.string.PrinterError_00_00000_00006)
        until("the error in the menu") { menu.textviewStatusMessage.text.toString() == tapeEmpty }
        // createdFromResId tells which drawable resource the status icon was loaded from.
        assertEquals(R.drawable.icon_indicator_red, shadowOf(menu.imageviewStatisIcon.drawable).createdFromResId)
    }

    @Test
    @Config(shadows = [BluetoothLink::class, BluetoothLinkEnd::class])
    fun aChosenPrinterKeepsItsBatteryKind() = withPrinter {
        // A bonded SR-R2500P holding nickel-metal hydride batteries, paired once the network stand-in is chosen
        val standIn = StandInBluetoothPrinter("SR-R2500P", 18, 1, folder.newFolder())
        // Must be set before the app opens a socket, because BluetoothLink dereferences it with
        // !!.
        BluetoothLink.printer = standIn
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("SR-R2500P_1234")
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.javaPrimitiveType, 0x0680)))
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(device))
        // A refresh lists the bonded device alongside the network printer already found.
        printManager.refreshPrinterList()
        val printers = fragment.binding.viewGlobalMenu.spinnerGlobalPrinters
        // The menu lists both, with the network stand-in that withPrinter chose selected
        until("both printers listed") { printers.adapter.count == 2 }
        click(fragment.binding, "buttonGlobalMenu")
        // The index in printerList is used as the spinner position, so the spinner is expected to
        // list printerList in the same order.
        val bluetooth = printManager.printerList.indexOfFirst { it["name"] == "SR-R2500P_1234" }
        // To the Bluetooth printer, and back for the tests after this one
        printers.setSelection(bluetooth)
        // The StandInBluetoothPrinter's 18 mm width confirms that the status now comes from it.
        until("the battery kind read") { printManager.batteryType != BatteryType.Unknown && printManager.tepraStatus.tapeWidthMM == 18 }
        settle()
        val shown = fragment.binding.viewGlobalMenu.spinnerBattery.selectedItemPosition
        val written = standIn.batteryKindsSet
        // With two entries, 1 - bluetooth is the other one: index 0 gives 1, and index 1 gives 0.
        printers.setSelection(1 - bluetooth)
        until("the network stand-in chosen again") { printManager.tepraStatus.tapeWidthMM == 12 }
        assertEquals(1, shown)
        // An empty batteryKindsSet shows that choosing the printer only read its battery kind and
        // wrote none.
        assertEquals(listOf<Int>(), written)
    }

    @Test
    fun feedAndCutFromTheGlobalMenu() = withPrinter { standIn ->
        click(fragment.binding.viewGlobalMenu, "buttonTapeCut")
        // Only 15 seconds here. Feeding must also have ended, so the operation is finished, not
        // just started.
        until("the tape cut", 15) { standIn.tapeOperations.isNotEmpty() && !printManager.feeding }
        // Exactly one cut, and no feed, reaches the printer.
        assertEquals(listOf("cut"), standIn.tapeOperations)
    }

    @Test
    fun anotherTapeWidthIsOffered() = withPrinter(tapeWidth = 18, labelWidth = 12) {
        // Refresh rereads the status; the printer's 18 mm differs from the label's 12 mm, so the
        // app offers the printer's width.
        click(fragment.binding.viewGlobalMenu, "buttonRefresh")
        val ok = activity.getString(R.string.global_tape_width_alert_ok)
        until("the tape width offer") { ok in alertButtons() }
        clickAlert(ok)
        assertEquals(18, viewModel.tapeDoc.settings.tapeWidth)
    }
}

/** Bluetooth devices whose every socket is a new link to the stand-in. */
@Implements(BluetoothDevice::class)
class BluetoothLink : ShadowBluetoothDevice() {
    /**
     * Each call makes a new socket and hands its streams to the StandInBluetoothPrinter. The app's
     * writes reach outputStreamSink, and the printer answers through inputStreamFeeder.
     */
    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket =
        Shadow.newInstanceOf(BluetoothSocket::class.java).also {
            val socket = Shadow.extract<ShadowBluetoothSocket>(it)
            printer!!.connect(socket.outputStreamSink, socket.inputStreamFeeder)
        }

    companion object {
        /**
         * Shared by every shadowed device and never cleared here, so one printer serves all of
         * them.
         */
        var printer: StandInBluetoothPrinter? = null
    }
}

/** A closed socket ends its link: the stand-in reads the end of what the host sent. */
@Implements(BluetoothSocket::class)
class BluetoothLinkEnd : ShadowBluetoothSocket() {
    @Implementation
    override fun close() {
        super.close()
        // super.close runs first; the output stream is then closed explicitly.
        outputStream.close()
    }
}
