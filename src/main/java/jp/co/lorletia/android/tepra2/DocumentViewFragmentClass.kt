/*
 * Hosts the label editor. A DocumentView draws the current page of the view model's document, and
 * DocumentViewTouchListener, given this fragment and the tap and pinch detectors, turns touches
 * into selection, drags and resizes (gestureDetector), pans and zoom. The view model signals
 * through LiveData events, which onStartObserving turns into redraws or into child screens; those
 * screens report back through the listener interfaces implemented here or straight to the view
 * model. Edits that change drawers swap them for copies and register the originals with
 * actionManager, so each drag, typing session or table change is one undo step. The pour-mode
 * table is three RecyclerViews (column header, row header and a grid 50 columns wide), refreshed
 * together by updateAllTable.
 */
package jp.co.lorletia.android.tepra2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Locale
import jp.co.lorletia.android.tepra2.common.IsaacCatalogManager
import jp.co.lorletia.android.tepra2.common.PrintingStatus
import jp.co.lorletia.android.tepra2.common.SamePrinter
import jp.co.lorletia.android.tepra2.common.lastSelectModel
import jp.co.lorletia.android.tepra2.common.printManager
import jp.co.lorletia.android.tepra2.common.setLastSelectModel
import jp.co.lorletia.android.tepra2.common.TepraFileResult
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.common.prefPrivacyDisplayed
import jp.co.lorletia.android.tepra2.common.prefReadDirNmae
import jp.co.lorletia.android.tepra2.common.readTepraFile
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.common.tepraHistory
import jp.co.lorletia.android.tepra2.contacts.ContactsFragment
import jp.co.lorletia.android.tepra2.copyright.CopyrightFragment
import jp.co.lorletia.android.tepra2.copyright.PrivacyFragment
import jp.co.lorletia.android.tepra2.csv.readCSV
import jp.co.lorletia.android.tepra2.csv.writeCSV
import jp.co.lorletia.android.tepra2.databinding.FragmentDocumentViewBinding
import jp.co.lorletia.android.tepra2.databinding.ItemHorizontalHeaderBinding
import jp.co.lorletia.android.tepra2.databinding.ItemTableBinding
import jp.co.lorletia.android.tepra2.databinding.ItemVerticalHeaderBinding
import jp.co.lorletia.android.tepra2.drawer.BarcodeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.ImageDrawer
import jp.co.lorletia.android.tepra2.drawer.PourDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer
import jp.co.lorletia.android.tepra2.drawer.SerialTextDrawer
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.notice.NoticeFragment
import jp.co.lorletia.android.tepra2.notice.noticeManager
import jp.co.lorletia.android.tepra2.permission.PermissionManager
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The label editor: shows the current page in DocumentView, turns touches into select, move,
 * resize, pan and pinch zoom, and opens the screen behind each DocumentViewModel event.
 */
class DocumentViewFragment : AbstractFragment<DocumentViewModel>(),
    SignFragment.OnSelectSignListener,
    FontListFragment.OnSelectFontListener,
    PageListFragment.OnSelectTapePageListener,
    CSVParamViewModel.OnSelectCSVParam,
    IsaacCatalogFragment.OnSelectIsaacCatalogListener,
    SettingsFragment.OnSettingsListener,
    PrivacyFragment.OnPrivacyDoneListener,
    PrintSettingsFragment.OnPerformPrintListener {

    override val viewModelClass: Class<DocumentViewModel>
        get() = DocumentViewModel::class.java

    override val bindingLayout: Int
        get() = R.layout.fragment_document_view

    /**
     * Set in onBinding; updateDocument checks isInitialized because view model events can reach it
     * before that.
     */
    lateinit var binding: FragmentDocumentViewBinding

    /**
     * Always read through the view model, so after openDocument or a catalog import every use sees
     * the new document.
     */
    val tapeDoc: TapeDocument
        get() = viewModel.tapeDoc

    /**
     * Looked up on each read, so after currentPage changes it names the new page.
     */
    private val tapePage: TapePage
        get() = tapeDoc.page(tapeDoc.currentPage)

    /** The cell editor edits a column header instead of a cell. */
    var isHeader = false
    /**
     * The cell the cell editor writes to; editCell sets both, and Next moves the row down by one.
     */
    var inputCellColumn = 0
    var inputCellRow = 0

    // Drag state of the selected drawers: resize through an anchor, or move
    private var dragAnchor = AnchorPoint.None
    /**
     * True once a drag passed the touch slop and the selection was swapped for copies.
     */
    private var dragging = false
    /**
     * In drawer coordinates, from modelPoint at touch-down; each move is measured from here.
     */
    private var dragStart = PointF()
    /**
     * Frames at touch-down, in the order of dragOlds, so every move offsets these rather than the
     * last position.
     */
    private var dragFrames = listOf<RectF>()
    /**
     * The drawers as they were before the drag, kept for undo. Empty means the touch started on no
     * movable selection, and the scroll detector may then pan.
     */
    private var dragOlds = listOf<Drawer>()
    /**
     * Null at each drag start; the third result of convert is carried into the next resize step.
     */
    private var dragBase: Boolean? = null
    /**
     * Set by a second finger or a scale start; it blocks dragging and panning until the next first
     * touch.
     */
    private var pinching = false

    // The text drawer being typed into, and its undo copy once typing started
    private var editDrawer: TextDrawer? = null
    /**
     * Null until the first keystroke of a typing session; startTextInput and endTextInput clear
     * it, so the next session makes a new undo step.
     */
    private var editCopy: TextDrawer? = null

    /**
     * The header and tab choices of the CSV screen, kept until the picked file is parsed.
     */
    private var csvHeader = false
    private var csvTab = false

    /**
     * A cancelled pick gives a null uri and nothing is added, as also when createImageFileFromUri
     * returns null.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { createImageFileFromUri(requireContext(), it) }?.let {
            viewModel.addImage(it, ImageDrawer.ImageKind.ImageData)
        }
    }

    /**
     * Reads the picked file with the flags that onSelectCSVParam stored just before launching.
     */
    private val pickCSV = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { importCSV(it) }
    }

    /**
     * Other actions, a missing action and a null message are all ignored.
     */
    private val notificationObserver = Observer<Map<String, String>?> { message ->
        when (message?.get("action")) {
            "NewFile" -> viewModel.onClickNewDocument()
            "updateMargin" -> viewModel.needsUpdateAndCenterFit.value = true
            "ShowGlobalMenu" -> viewModel.onClickGlobalMenu()
        }
    }

    class HeaderHorizontalHolder(val item: ItemHorizontalHeaderBinding) : RecyclerView.ViewHolder(item.root) {
        val spinner: Spinner = item.spinnerMenu
    }

    class HeaderVerticalHolder(val item: ItemVerticalHeaderBinding) : RecyclerView.ViewHolder(item.root) {
        /**
         * The binding types this spinner as nullable, so the row header reaches it only through
         * safe calls.
         */
        val spinner: Spinner? = item.verticalHeaderSpinner
    }

    private class CellHolder(val item: ItemTableBinding) : RecyclerView.ViewHolder(item.root)

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentDocumentViewBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setup(requireContext(), activity)
        fontManager.loadFontRepository(requireContext())
        // The file manager starts in the folder remembered from the last opened file, which is
        // null after a new document.
        tepraFile.defDir = prefReadDirNmae

        val gesture = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Claiming the first touch lets the detector go on to report taps, long presses and
            // scrolls.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                selectAt(e.x, e.y)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                // A long press adds a drawer to the selection, or takes it out
                val hit = tapePage.selectObject(modelPoint(e.x, e.y), binding.viewDocument.zoom) ?: return
                // Any open typing session ends before the selection changes.
                endTextInput()
                hit.select = !hit.select
                if (hit.select) viewModel.addSelectDrawer(hit) else viewModel.removeSelectDrawer(hit)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Panning only happens when touch-down armed no drag and no pinch is under way.
                // The distances are the previous minus the current position, hence subtracted.
                if (dragAnchor == AnchorPoint.None && dragOlds.isEmpty() && !pinching) {
                    binding.viewDocument.moveTape(PointF(binding.viewDocument.offset.x - distanceX, binding.viewDocument.offset.y - distanceY))
                    updateTranslation()
                }
                return true
            }
        })
        val scale = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Marks the gesture as a pinch, so gestureDetector ignores the moves that follow.
                pinching = true
                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The factor is relative to the previous scale event, e.g. scale 2.0 times factor
                // 1.1 gives 2.2, about the pinch centre.
                zoom(binding.viewDocument.scale * detector.scaleFactor, detector.focusX, detector.focusY)
                return true
            }
        })
        // The listener gets both detectors and this fragment, whose gestureDetector handles
        // dragging.
        binding.viewDocument.setOnTouchListener(DocumentViewTouchListener(gesture, this, scale))

        // Font size choices of the font panel, as the text the view model parses
        binding.viewFontSettings.spinnerFontSize.adapter = SettingItemAdapter(requireContext(), fontSizes.map { formatSize(it) }.toTypedArray(), "")

        binding.viewTextInput.edittextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every change to the field arrives here, including the text startTextInput fills
                // in.
                typeText(s?.toString() ?: "")
            }
        })
        // Any editor action ends the session, and returning true consumes it.
        binding.viewTextInput.edittextInput.setOnEditorActionListener { _, _, _ ->
            endTextInput()
            true
        }

        // Builds the three table lists once; later changes only notify their adapters.
        setupTable()
        updatePrinterList()

        // The view gets the document before its first layout, whose size change then fits and
        // centres the tape.
        binding.viewDocument.tapeDoc = tapeDoc
        // The tape is fitted again whenever the view changes size
        binding.viewDocument.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) updateDocument(true)
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        // The shared notification LiveData is observed only while the view lives.
        DocumentNotificationManager.notificationLiveData.observe(viewLifecycleOwner, notificationObserver)
        with(viewModel) {
            // The first two events redraw in place; the three below also refit and centre the
            // tape.
            needsUpdate.observe(viewLifecycleOwner) { updateDocument() }
            needsUpdateArea.observe(viewLifecycleOwner) { updateDocument() }
            needsUpdateAndCenter.observe(viewLifecycleOwner) { updateDocument(true) }
            needsUpdateAndCenterFit.observe(viewLifecycleOwner) { updateDocument(true) }
            changeTapeWidthOld.observe(viewLifecycleOwner) { updateDocument(true) }
            // e.g. an xdpi of 420 gives a scale of about 5.83 pixels per point, zoomed about the
            // view's centre within zoom's limits.
            realSizeButton.observe(viewLifecycleOwner) {
                // One point of the label is 1/72 inch on the screen
                zoom(resources.displayMetrics.xdpi / 72f, binding.viewDocument.width / 2f, binding.viewDocument.height / 2f)
            }
            // targetDrawers is the list the view was given during a drag; null clears it.
            clearPositions.observe(viewLifecycleOwner) { binding.viewDocument.targetDrawers = null }
            impact.observe(viewLifecycleOwner) { impact(binding.viewDocument) }
            scrollToTop.observe(viewLifecycleOwner) { binding.viewFontSettings.scrollviewFontSettings.scrollTo(0, 0) }
            numberOfPages.observe(viewLifecycleOwner) { binding.textviewNumberOfPages.text = it }
            // An empty name (a new document) clears the folder files are saved to
            readDirName.observe(viewLifecycleOwner) { prefReadDirNmae = it.ifEmpty { null } }

            // A null value counts as closed.
            globalMenuButton.observe(viewLifecycleOwner) { showGlobalMenu(it == true) }
            // The global menu's printer list follows discovery; a chosen printer is remembered
            tepraInfo.observe(viewLifecycleOwner) { updatePrinterList() }
            // and its status, as the print settings show it: message, indicator and tape width
            tepraStatus.observe(viewLifecycleOwner) { status ->
                val (message, statusType) = printManager.statusToMessage(status)
                // An invalid status shows a blank message and a "--mm" tape width, but still its
                // indicator.
                binding.viewGlobalMenu.textviewStatusMessage.setText(if (status.isValid) message else R.string.blank_label)
                binding.viewGlobalMenu.imageviewStatisIcon.setImageResource(printManager.indicator(statusType))
                binding.viewGlobalMenu.textviewTapeWidth.text = if (status.isValid) status.tapeWidthMMDisplay() else "--mm"
            }
            changeList.observe(viewLifecycleOwner) { updatePrinterList() }
            selectModel.observe(viewLifecycleOwner) {
                // The picked printer's unique name is stored, then read back for the print
                // manager, so both follow one saved value.
                setLastSelectModel(requireContext(), printManager.tepraInfo.uniqueName)
                printManager.setModel(lastSelectModel(requireContext()))
            }
            // In the foreground the notices are read; a new one opens the notice screen
            checkNoticeInfo.observe(viewLifecycleOwner) {
                noticeManager.readNoticeInfo(requireContext()) {
                    // The callback may arrive once the fragment is detached, when requireContext
                    // would throw, so isAdded is checked first.
                    if (isAdded && noticeManager.needsNotice(requireContext())) presentFragment(NoticeFragment().also { it.noticeManager = noticeManager }, "NoticeFragment")
                }
            }
            hideGlobalMenu.observe(viewLifecycleOwner) { showGlobalMenu(false) }
            updateFontPanel.observe(viewLifecycleOwner) { updateFontPanel() }
            showWeb.observe(viewLifecycleOwner) { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            // Screens opened from the editor
            showAddObject.observe(viewLifecycleOwner) {
                presentFragment(AddObjectFragment().also {
                    it.onAddObjectListener = viewModel
                    it.numberOfImages = tapePage.numberOfImages
                }, "AddObjectFragment")
            }
            signButton.observe(viewLifecycleOwner) {
                presentFragment(SignFragment().also {
                    it.tapePage = tapePage
                    it.onSelectSignListener = this@DocumentViewFragment
                }, "SignFragment")
            }
            frameButton.observe(viewLifecycleOwner) {
                presentFragment(OuterFrameFragment().also { it.onSelectOuterFrameListener = viewModel }, "OuterFrameFragment")
            }
            // Any image type; pickImage turns the result into an image drawer.
            imageButton.observe(viewLifecycleOwner) { pickImage.launch("image/*") }
            serialTextButton.observe(viewLifecycleOwner) {
                presentFragment(SerialTextFragment().also { it.onSelectSerialText = viewModel }, "SerialTextFragment")
            }
            // The first selected drawer decides: a code is edited, and anything else or nothing
            // opens the screen for a new code.
            barcodeButton.observe(viewLifecycleOwner) { showCode(selectDrawers.firstOrNull()) }
            contactsButton.observe(viewLifecycleOwner) {
                presentFragment(ContactsFragment().also { it.onSelectContacts = viewModel }, "ContactsFragment")
            }
            fontButton.observe(viewLifecycleOwner) {
                presentFragment(FontListFragment().also { it.onSelectFontListener = this@DocumentViewFragment }, "FontListFragment")
            }
            translateButton.observe(viewLifecycleOwner) {
                presentFragment(TranslateFragment().also {
                    // Null when the first selected drawer is not text.
                    it.sourceText = (selectDrawers.firstOrNull() as? TextDrawer)?.text
                    it.onTranlateListener = viewModel
                }, "TranslateFragment")
            }
            showSelectMode.observe(viewLifecycleOwner) {
                presentFragment(ModeSelectFragment().also {
                    it.onSelectModeListener = viewModel
                    it.isPourMode = tapeDoc.settings.pourMode
                    it.numberOfPages = tapeDoc.numberOfPages
                }, "ModeSelectFragment")
            }
            pageListButton.observe(viewLifecycleOwner) {
                presentFragment(PageListFragment().also {
                    it.tapeDocument = tapeDoc
                    it.onSelectTapePageListener = this@DocumentViewFragment
                }, "PageListFragment")
            }
            showSettings.observe(viewLifecycleOwner) {
                presentFragment(SettingsFragment().also {
                    it.tapeDocument = tapeDoc
                    it.onSettingsListener = this@DocumentViewFragment
                }, "SettingsFragment")
            }
            // A job that has ended, printed or cancelled, leaves the print button to print again
            printingStatus.observe(viewLifecycleOwner) {
                // Only Complete resets the two flags; other statuses leave them as they are.
                if (it == PrintingStatus.Complete) {
                    startPrint = false
                    canceling = false
                }
            }
            printButton.observe(viewLifecycleOwner) {
                presentFragment(PrintSettingsFragment().also {
                    it.tapeDocument = tapeDoc
                    it.onPerformPrintListener = this@DocumentViewFragment
                }, "PrintSettingsFragment")
            }
            isaacCatalogButton.observe(viewLifecycleOwner) {
                presentFragment(IsaacCatalogFragment().also { it.onSelectIsaacCatalogListener = this@DocumentViewFragment }, "IsaacCatalogFragment")
            }
            catalogDownloadButton.observe(viewLifecycleOwner) {
                presentFragment(CatalogDownloadFragment(), "CatalogDownloadFragment")
            }
            readButton.observe(viewLifecycleOwner) {
                presentFragment(FolderListFragment().also { it.fileManager = tepraFile }, "FolderListFragment")
            }
            textSettingsButton.observe(viewLifecycleOwner) {
                presentFragment(TextSettingsFragment().also {
                    it.onUpdateTextListener = viewModel
                    it.textDrawer = selectDrawers.firstOrNull() as? TextDrawer
                }, "TextSettingsFragment")
            }
            catalogButton.observe(viewLifecycleOwner) {
                presentFragment(CatalogFragment(), "CatalogFragment")
            }
            historyButton.observe(viewLifecycleOwner) {
                presentFragment(FileListFragment().also {
                    it.fileManager = tepraHistory
                    it.historyMode = true
                }, "FileListFragment")
            }
            copyrightButton.observe(viewLifecycleOwner) {
                presentFragment(CopyrightFragment(), "CopyrightFragment")
            }
            showNotice.observe(viewLifecycleOwner) {
                presentFragment(NoticeFragment().also {
                    it.noticeManager = noticeManager
                    it.fromGlobal = true
                }, "NoticeFragment")
            }

            // Table of pour mode
            showCSV.observe(viewLifecycleOwner) {
                // Each event toggles the table, and all of it is then refreshed.
                binding.viewFontSettings.viewTableData.root.visibility =
                    if (binding.viewFontSettings.viewTableData.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                updateAllTable()
            }
            updateCSV.observe(viewLifecycleOwner) { updateAllTable() }
            updateAllCSV.observe(viewLifecycleOwner) { updateAllTable() }
            tableScrollTop.observe(viewLifecycleOwner) { binding.viewFontSettings.viewTableData.recyclerTable.scrollToPosition(0) }
            focusReset.observe(viewLifecycleOwner) { binding.viewTableInput.edittextCell.clearFocus() }
            importTable.observe(viewLifecycleOwner) {
                presentFragment(CSVParamFragment().also { it.onSelectCSVParamListener = this@DocumentViewFragment }, "CSVParamFragment")
            }
            exportTable.observe(viewLifecycleOwner) { exportCSV() }
            // Cancel drops the typed text, since nothing is committed.
            textInputCancel.observe(viewLifecycleOwner) { hideKeyboard(binding.viewTableInput.edittextCell) }
            textInputDone.observe(viewLifecycleOwner) {
                commitCell()
                hideKeyboard(binding.viewTableInput.edittextCell)
            }
            textInputNext.observe(viewLifecycleOwner) {
                commitCell()
                // A header edit stays where it is after committing. From row 999, editCell refuses
                // row 1000, so nothing moves.
                if (!isHeader) editCell(inputCellRow + 1, inputCellColumn)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A label handed over by an intent is opened once.
        (activity as? MainActivity)?.let { main ->
            main.uri?.let {
                // Cleared before opening, so a later resume cannot open the same file twice.
                main.uri = null
                openUri(it)
            }
        }
    }

    /** The printers discovery found, the current one selected. */
    private fun updatePrinterList() {
        val list = printManager.printerList
        // Printers whose name cannot be resolved are left out of the spinner.
        val names = list.mapNotNull { printManager.printerNameFromInfo(it)?.let { name -> printManager.displayPrinterName(name) } }.toMutableList()
        convertName(names)
        val spinner = binding.viewGlobalMenu.spinnerGlobalPrinters
        // Every entry is enabled.
        spinner.adapter = PrinterItemAdapter(requireContext(), names, names.map { true }, R.string.blank_label)
        // With no match the spinner stays at its default item.
        list.indexOfFirst { printManager.samePrinter(it) == SamePrinter.Same }.takeIf { it >= 0 }?.let { spinner.setSelection(it) }
    }

    /******************************************
     * Canvas
     ******************************************/

    /**
     * Opens a document that the file manager read (file list, catalog) in place of the current one,
     * as the start restores one. dirName is the folder it belongs to, null when it is not one of
     * the user's files.
     */
    fun openDocument(doc: TapeDocument, dirName: String?) {
        actionManager.isEdit = false
        // Undo cannot reach back into the previous document.
        actionManager.removeAllActions()
        // The old document's selection is cleared while it is still the current one.
        viewModel.deselectDrawer()
        viewModel.tapeDoc = doc
        // The tape width menu follows the opened document.
        viewModel.tapeWidthPosition = tapeMmToPosition(doc.settings.tapeWidth)
        viewModel.fileName.value = doc.fileBodyName
        viewModel.tapeWidthName.value = "${doc.settings.tapeWidth}mm"
        // An empty name reaches readDirName's observer, which then clears the remembered folder.
        viewModel.readDirName.value = dirName ?: ""
        // The table and a fitted, centred redraw both follow the new document.
        viewModel.updateAllCSV.value = true
        viewModel.needsUpdateAndCenterFit.value = true
        viewModel.updateControls()
    }

    /**
     * Lays the current page out in the view. With center, the tape is fitted to the view width
     * (at most DefaultZoom times the density) and centred.
     */
    fun updateDocument(center: Boolean = false) {
        // Events may come before onBinding, when there is nothing to draw yet.
        if (!this::binding.isInitialized) return
        val view = binding.viewDocument
        view.tapeDoc = tapeDoc
        val page = tapePage
        // The printable frame is refreshed before page.frame is read below.
        page.updatePrintableFrame()
        val settings = tapeDoc.settings
        // Margins are added at both ends of the tape's long side, e.g. a 300 wide horizontal page
        // with a left margin of 10 gives 320.
        val rect = if (settings.tapeVertical) {
            RectF(0f, 0f, page.frame.width(), page.frame.height() + 2 * topMargin(settings))
        } else {
            RectF(0f, 0f, page.frame.width() + 2 * leftMargin(settings), page.frame.height())
        }
        view.updateTapeView(rect)
        // Before the first layout the width is 0, and the layout listener fits the tape once a
        // size is known.
        if (center && view.width > 0) {
            // 20 dp is kept free at each end of the fitted side.
            val margin = 20f * density(requireContext())
            // A vertical tape fits its height to the view, and a horizontal one its width.
            val fit = if (settings.tapeVertical) {
                (view.height - 2 * margin) / rect.height()
            } else {
                (view.width - 2 * margin) / rect.width()
            }
            // e.g. a view 1080 wide at density 3 leaves 960 pixels, so a tape rect 320 wide fits
            // at 3.0; the smaller of that and DefaultZoom times 3 wins.
            view.scale = min(DefaultZoom * density(requireContext()), fit)
            // Centres the scaled tape on both axes, e.g. (1080 − 320 × 3) / 2 = 60 pixels from the
            // left.
            view.offset = PointF((view.width - rect.width() * view.scale) / 2, (view.height - rect.height() * view.scale) / 2)
            updateTranslation()
        }
        // Pages are shown counting from one, e.g. "2/5" for index 1 of 5.
        viewModel.numberOfPages.value = "${tapeDoc.currentPage + 1}/${tapeDoc.numberOfPages}"
        viewModel.updatePages()
        // The font panel follows the selection after every redraw.
        updateFontPanel()
        view.invalidate()
    }

    /**
     * Called from DocumentViewTouchListener with every event: moves or resizes the selected
     * drawers while a finger drags them.
     */
    fun gestureDetector(ev: MotionEvent) {
        val view = binding.viewDocument
        when (ev.actionMasked) {
            // Each first touch clears the state of the previous gesture.
            MotionEvent.ACTION_DOWN -> {
                pinching = false
                dragging = false
                dragAnchor = AnchorPoint.None
                dragOlds = listOf()
                val p = modelPoint(ev.x, ev.y)
                val selects = viewModel.selectDrawers
                // Anchors resize only when a single movable drawer is selected; a group can only
                // be moved.
                if (selects.size == 1 && selects[0].canMove) {
                    // contains gives the anchor hit at this point, or None.
                    dragAnchor = selects[0].contains(p, view.zoom, 20f)
                }
                // A drag is armed on an anchor or inside any movable selected frame. All selected
                // drawers are kept, and their frames are copied, so later edits leave the start
                // frames as they were.
                if (dragAnchor != AnchorPoint.None || selects.any { it.canMove && it.frameContains(p, view.zoom) }) {
                    dragStart = p
                    dragOlds = selects.toList()
                    dragFrames = selects.map { RectF(it.frame) }
                    dragBase = null
                }
            }
            // A second finger turns the gesture into a pinch and drops any armed drag.
            MotionEvent.ACTION_POINTER_DOWN -> {
                pinching = true
                dragOlds = listOf()
                dragAnchor = AnchorPoint.None
            }
            MotionEvent.ACTION_MOVE -> {
                // Nothing is dragged unless touch-down armed it, and never during a pinch.
                if (dragOlds.isEmpty() || pinching) return
                val p = modelPoint(ev.x, ev.y)
                // Both deltas are measured from the start point, not from the previous event.
                val dx = p.x - dragStart.x
                val dy = p.y - dragStart.y
                // The slop is in screen pixels, so the drawer-space delta is scaled first, e.g. 3
                // units at scale 4 are 12 pixels.
                if (!dragging) {
                    // A drag starts past the touch slop; the drawers are then swapped for copies,
                    // so undo brings back the originals.
                    if (abs(dx) * view.scale < touchSlop && abs(dy) * view.scale < touchSlop) return
                    dragging = true
                    tapeDoc.resetUpdate()
                    // The copies keep the selected mark, and the originals stay unchanged in
                    // dragOlds for undo.
                    val copies = dragOlds.map { it.copy().also { c -> c.select = true } }
                    tapePage.replace(copies)
                    viewModel.selectDrawers.clear()
                    // From here on the selection is the copies, so later moves change only them.
                    viewModel.selectDrawers.addAll(copies)
                }
                val drawers = viewModel.selectDrawers
                if (dragAnchor != AnchorPoint.None) {
                    // Resizing acts on the single selected drawer and its start frame.
                    resize(drawers[0], dragFrames[0], dx, dy)
                } else {
                    // The first drawer snaps, and the others follow it by the same amount
                    val first = RectF(dragFrames[0]).apply { offset(dx, dy) }
                    // Only the snapped frame is used from adsorption.
                    val (snapped, _) = view.adsorption(first, drawers[0])
                    // The first drawer's snapped shift is applied to all of them, which keeps the
                    // group's spacing.
                    val sx = snapped.left - dragFrames[0].left
                    val sy = snapped.top - dragFrames[0].top
                    drawers.forEachIndexed { i, d ->
                        d.frame = RectF(dragFrames[i]).apply { offset(sx, sy) }
                    }
                    view.judgePoints = drawers[0].judgePoints(AnchorPoint.None)
                }
                // The whole page is passed to the view while dragging, and touch-up sets it back
                // to null.
                view.targetDrawers = tapePage.drawers
                tapePage.needsUpdate = true
                view.invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // A drag that passed the slop becomes one undo step, from the originals to the
                    // final copies; a touch below the slop records nothing.
                    actionManager.replaceUndo(tapePage, dragOlds, viewModel.selectDrawers.toList())
                    view.targetDrawers = null
                    viewModel.updateControls()
                }
                // Cancel is handled like up, so a cancelled drag also keeps its last position and
                // its undo step.
                dragging = false
                dragOlds = listOf()
                dragAnchor = AnchorPoint.None
            }
        }
    }

    /**
     * The edges at the dragged anchor move with the finger and the others stay, e.g. topLeft with
     * dx 5 and dy −3 turns (10, 10, 50, 30) into (15, 7, 50, 30).
     */
    private fun resize(drawer: Drawer, start: RectF, dx: Float, dy: Float) {
        val r = RectF(start)
        when (dragAnchor) {
            AnchorPoint.topLeft -> { r.left += dx; r.top += dy }
            AnchorPoint.topRight -> { r.right += dx; r.top += dy }
            AnchorPoint.bottomRight -> { r.right += dx; r.bottom += dy }
            AnchorPoint.bottomLeft -> { r.left += dx; r.bottom += dy }
            AnchorPoint.midLeft -> r.left += dx
            AnchorPoint.midTop -> r.top += dy
            AnchorPoint.midRight -> r.right += dx
            AnchorPoint.midBottom -> r.bottom += dy
            AnchorPoint.None -> {}
        }
        // Snapping is told the anchor; only the snapped frame is used.
        val (snapped, _) = binding.viewDocument.adsorptionCenter(r, dragAnchor)
        // convert may change the frame, and its base result is fed back on the next move through
        // dragBase.
        val (frame, _, base) = drawer.convert(snapped.left, snapped.top, snapped.right, snapped.bottom, dragAnchor, dragBase)
        dragBase = base
        drawer.frame = RectF(frame)
        // The drawer is measured again at its new size.
        drawer.measure()
        binding.viewDocument.judgePoints = drawer.judgePoints(dragAnchor)
    }

    /**
     * A tap selects the topmost drawer under it, or clears the selection on an empty spot. A tap
     * on the one selected text drawer starts typing into it, on a selected image opens its
     * settings, on a selected pour drawer its column settings, on a serial number or a code its
     * screen.
     */
    private fun selectAt(x: Float, y: Float) {
        val p = modelPoint(x, y)
        val hit = tapePage.selectObject(p, binding.viewDocument.zoom)
        val selects = viewModel.selectDrawers
        // A tap on the one drawer already selected opens its editor instead of reselecting it;
        // while a group is selected, a tap selects anew.
        if (hit != null && hit.select && selects.size == 1) {
            // when takes the first branch that matches, so a drawer of two listed types gets the
            // upper one.
            when (hit) {
                is PourDrawer -> showAddPour(hit)
                is SerialTextDrawer -> presentFragment(SerialTextFragment().also {
                    it.info = hit.serialInfo
                    it.onSelectSerialText = viewModel
                }, "SerialTextFragment")
                is TextDrawer -> startTextInput(hit)
                is BarcodeDrawer, is QRCodeDrawer -> showCode(hit)
                is ImageDrawer -> showImageSettings(hit)
            }
            // The selection stays as it was.
            return
        }
        endTextInput()
        if (hit == null) {
            viewModel.deselectDrawer(false)
        } else {
            // Tapping another drawer replaces the whole selection with it.
            viewModel.deselectDrawer()
            hit.select = true
            // A tap records the drawer as the last selected, while a long press does not.
            viewModel.lastSelectDrawer = hit
            viewModel.addSelectDrawer(hit)
        }
    }

    private fun zoom(newScale: Float, focusX: Float, focusY: Float) {
        val view = binding.viewDocument
        // The scale is kept between 0.2 and 20 times the density, e.g. 60 at density 3.
        val s = max(0.2f, min(newScale, 20f * density(requireContext())))
        val ratio = s / view.scale
        // The point under the focus stays put: with offset 100, focus 500 and ratio 2, the offset
        // becomes 500 − 400 × 2 = −300.
        view.offset = PointF(focusX - (focusX - view.offset.x) * ratio, focusY - (focusY - view.offset.y) * ratio)
        view.scale = s
        updateTranslation()
        view.invalidate()
    }

    /** Tells the view model where the visible part of the tape starts, for placing new objects. */
    private fun updateTranslation() {
        // The view model keeps the same scale and offset as the view.
        viewModel.zoomScale = binding.viewDocument.scale
        viewModel.translationX = binding.viewDocument.offset.x
        viewModel.translationY = binding.viewDocument.offset.y
        binding.viewDocument.invalidate()
    }

    /** From view pixels to the coordinates of the drawers. */
    private fun modelPoint(x: Float, y: Float): PointF {
        val pts = floatArrayOf(x, y)
        // Undoes the view's scale and offset, then the printable offset, giving the coordinates
        // the drawers use.
        Matrix().also { binding.viewDocument.matrix().invert(it) }.mapPoints(pts)
        val offset = binding.viewDocument.printableOffset
        return PointF(pts[0] - offset.x, pts[1] - offset.y)
    }

    /**
     * Read on each use from the device configuration.
     */
    private val touchSlop: Int
        get() = ViewConfiguration.get(requireContext()).scaledTouchSlop

    private fun updateFontPanel() {
        // The panel also holds the table of pour mode, shown over the font controls
        val table = binding.viewFontSettings.viewTableData.root.visibility == View.VISIBLE
        // The panel hides only when nothing is selected and no table shows.
        binding.viewFontSettings.root.visibility = if (viewModel.selectDrawers.isEmpty() && !table) View.GONE else View.VISIBLE
        // The size shown follows the one selected text
        (viewModel.selectDrawers.singleOrNull() as? TextDrawer)?.let { d ->
            val text = formatSize(d.textInfo.fontSize)
            viewModel.fontSize.value = text
            val adapter = binding.viewFontSettings.spinnerFontSize.adapter as? SettingItemAdapter
            val pos = adapter?.list?.indexOf(text) ?: -1
            // A size not in the list, such as 13, leaves the spinner where it was; the flag is
            // raised only when the spinner actually moves.
            if (pos >= 0 && pos != binding.viewFontSettings.spinnerFontSize.selectedItemPosition) {
                viewModel.fontSizeChanging = true
                binding.viewFontSettings.spinnerFontSize.setSelection(pos)
            }
            // Checked means fixed width; the view model acts only when the two disagree
            binding.viewFontSettings.switchFixed.isChecked = !d.holdAspect
        }
    }

    private fun showGlobalMenu(show: Boolean) {
        binding.viewGlobalMenu.root.visibility = if (show) View.VISIBLE else View.GONE
        // The badge is rechecked whenever the menu shows or hides.
        binding.viewGlobalMenu.imageviewNoticeBadge.visibility = if (noticeManager.needsBadge(requireContext())) View.VISIBLE else View.GONE
        binding.viewOverlay.visibility = if (show) View.VISIBLE else View.GONE
    }

    /******************************************
     * Text input
     ******************************************/

    private fun startTextInput(drawer: TextDrawer) {
        // editDrawer stays null until the text is in place, so typeText ignores the change that
        // setText makes.
        editDrawer = null
        editCopy = null
        val edit = binding.viewTextInput.edittextInput
        // A placeholder is not real text, so the field starts empty.
        viewModel.inputText = if (drawer.hasPlaceholder) "" else drawer.text
        edit.setText(viewModel.inputText)
        edit.setSelection(edit.length())
        editDrawer = drawer
        binding.viewTextInput.root.visibility = View.VISIBLE
        // The field gets focus first, then the keyboard is shown for it.
        edit.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edit, 0)
    }

    /**
     * The first change swaps the drawer for a copy (one undo step for the whole typing); later
     * changes only update the copy.
     */
    private fun typeText(text: String) {
        val drawer = editDrawer ?: return
        // Runs once per session: the copy replaces the drawer, and one undo step records the swap.
        val copy = editCopy ?: drawer.copy().also {
            tapeDoc.resetUpdate()
            it.select = true
            tapePage.replace(it)
            actionManager.replaceUndo(tapePage, drawer, it)
            // The selection entry is found by identifier and swapped for the copy; if none
            // matches, the selection is left as it is.
            val index = viewModel.selectDrawers.indexOfFirst { d -> d.identifier == drawer.identifier }
            if (index >= 0) viewModel.selectDrawers[index] = it
            editCopy = it
        }
        copy.text = text
        copy.hasPlaceholder = false
        // The string is rebuilt and the copy measured again after every change.
        copy.updateString()
        copy.measure()
        tapePage.needsUpdate = true
        viewModel.updateControls()
    }

    private fun endTextInput() {
        // Without an open session nothing happens, not even hiding the keyboard.
        if (editDrawer == null) return
        editDrawer = null
        editCopy = null
        hideKeyboard(binding.viewTextInput.edittextInput)
        binding.viewTextInput.root.visibility = View.GONE
    }

    private fun hideKeyboard(view: View) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /******************************************
     * Screens
     ******************************************/

    private fun showImageSettings(drawer: ImageDrawer) {
        // The screen starts from the drawer's current image settings and reports back to the view
        // model.
        presentFragment(ImageSettingsFragment().also {
            it.listener = viewModel
            it.binarization = drawer.imageBinarization
            it.threshold = drawer.threshold
            it.block = drawer.block
            it.offset = drawer.offset
        }, "ImageSettingsFragment")
    }

    /** The barcode screen for the selected code, which onSelectCode edits, or for a new one. */
    private fun showCode(drawer: Drawer?) = when (drawer) {
        is BarcodeDrawer -> showCode(drawer.code, SelectBarcodeType.values().first { it.name == drawer.type.name }, drawer.checkDisit, drawer.hasText)
        is QRCodeDrawer -> showCode(drawer.code, SelectBarcodeType.QrCode, false, false)
        else -> showCode()
    }

    /** The barcode screen for a new code (no code) or for the selected one. */
    private fun showCode(code: String? = null, select: SelectBarcodeType = SelectBarcodeType.QrCode, checkDigit: Boolean = false, hasText: Boolean = false) {
        // With all defaults the screen describes a new QR code.
        presentFragment(BarcodeSettingsFragment().also {
            it.code = code
            it.select = select
            it.checkDisit = checkDigit
            it.hasText = hasText
            it.onSelectCodeListener = viewModel
        }, "BarcodeSettingsFragment")
    }

    private fun showAddPour(drawer: PourDrawer?, column: Int = 0) {
        presentFragment(AddPourFragment().also {
            it.tapeDocument = tapeDoc
            // Marks an edit of an existing pour drawer rather than the addition of a new one.
            it.isUpdate = drawer != null
            // A new item gets only the column; its other settings come from AddPourInfo's
            // defaults.
            it.pourInfo = drawer?.let { d -> AddPourInfo(d.columnNumber, d.attribute, d.hasText, d.checkDitgit) } ?: AddPourInfo(column)
            it.onSelectPour = viewModel
        }, "AddPourFragment")
    }

    /** Column header menu: a pour item for the column. */
    fun showPourSettings(column: Int) {
        viewModel.deselectDrawer(false)
        showAddPour(null, column)
    }

    /**
     * On first start the privacy policy is shown until it is accepted, then the printer
     * permissions are asked; where it was accepted before they are asked at once.
     */
    fun showPermission() {
        // A fragment that is not added does nothing here.
        if (!isAdded) return
        // A policy already seen goes straight to the permission request.
        if (prefPrivacyDisplayed) return onPrivacyDone()
        presentFragment(PrivacyFragment().also {
            it.firstTime = true
            it.onPrivacyDoneListener = this
        }, "PrivacyFragment")
    }

    /**
     * A label file (.tm2) handed over by an intent is opened in the editor, a .zip is imported
     * into the files and a .csv into the table. The app's own link (the catalog page's, from the
     * browser) downloads the templates it names into DL1, as the download screen does.
     */
    private fun openUri(uri: Uri) {
        val context = requireContext()
        // The app's own link scheme goes to the download, and nothing below runs.
        if (uri.scheme == "jp.co.lorletia.tepra2") return performDownload(context, uri, "DL1", requireActivity())
        // The name comes from the provider, else from the last path segment, else is empty, which
        // falls to the label branch.
        val name = getFileNameFromUri(context, uri) ?: uri.lastPathSegment ?: ""
        // If no file copy can be made nothing opens, not even a CSV, which is otherwise read from
        // the uri itself.
        val file = createFileFromUri(context, uri) ?: return
        when {
            // Extensions match ignoring case, so .CSV and .Zip count too.
            name.endsWith(".csv", true) -> importCSV(uri)
            name.endsWith(".zip", true) -> tepraFile.importZipFile(context, uri, file) {
                // Success shows the import message, and any other result the open error.
                viewModel.toast.value = getString(if (it == TepraFileResult.Success) R.string.zip_imported else R.string.file_open_error)
            }
            else -> readTepraFile(file)?.let { openDocument(it, null) }
                ?: run { viewModel.toast.value = getString(R.string.file_open_error) }
        }
    }

    override fun onSelectSign(image: Bitmap) {
        viewModel.addImage(image, ImageDrawer.ImageKind.Sign)
    }

    override fun onCloseSign() {
        viewModel.updateControls()
    }

    override fun onSelectFont(font: String) {
        viewModel.onUpdateFont(font)
    }

    override fun onSelectPage(index: Int) {
        // The selection belongs to the old page, so it is cleared first.
        viewModel.deselectDrawer()
        tapeDoc.currentPage = index
        viewModel.needsUpdateAndCenter.value = true
        viewModel.updateControls()
    }

    override fun onSelectCSVParam(header: Boolean, delimiter: Boolean) {
        // The choices wait in these fields until pickCSV's result is read.
        csvHeader = header
        csvTab = delimiter
        pickCSV.launch("text/*")
    }

    override fun onSelectAsset(path: String) {
        // A null parse leaves the document and the undo history untouched; otherwise the document
        // is cut to this one page and undo starts fresh.
        IsaacCatalogManager().parse(requireContext().assets, path, tapeDoc.settings)?.let { page ->
            actionManager.removeAllActions()
            viewModel.deselectDrawer()
            tapeDoc.removeAll()
            tapeDoc.add(page)
            tapeDoc.currentPage = 0
            viewModel.needsUpdateAndCenterFit.value = true
            viewModel.updateControls()
        }
    }

    override fun onSettingsDone(reloadSelect: Boolean) {
        // The selection is cleared only when the settings ask for it.
        if (reloadSelect) viewModel.deselectDrawer()
        viewModel.needsUpdateAndCenterFit.value = true
        viewModel.updateControls()
    }

    /**
     * Done keeps the consent itself; the policy closed otherwise comes again on the next start.
     * Then the printer permissions are asked, and discovery starts again once they are granted.
     */
    override fun onPrivacyDone() {
        // Discovery is refreshed only when the request reports success.
        permissionPrinter.request { if (it) printManager.refreshPrinterList() }
    }

    /** Bluetooth exists as a permission from Android 12, nearby Wi-Fi devices from Android 13. */
    private val permissionPrinter by lazy {
        // Built on first use; location is always asked for.
        PermissionManager(this, listOfNotNull(PermissionManager.LOCATION,
            PermissionManager.BLUETOOTH.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S },
            PermissionManager.WIFI.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }).toLongArray())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded so the pending request can finish.
        permissionPrinter.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onPerformPrint() {
        viewModel.performPrint()
    }

    override fun onChangeTapeWidth(newWidth: Int) {
        viewModel.changeTapeWidth(newWidth)
    }

    /******************************************
     * Table of pour mode
     ******************************************/

    private val tableData: TableData
        get() = tapeDoc.tableData

    /**
     * Columns are fixed at 50, a number shared by the header count, the grid span and the cell
     * index arithmetic.
     */
    private val numberOfColumns = 50

    private fun setupTable() {
        val table = binding.viewFontSettings.viewTableData
        table.recyclerHorizontalHeader.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        table.recyclerHorizontalHeader.adapter = object : RecyclerView.Adapter<HeaderHorizontalHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                HeaderHorizontalHolder(ItemHorizontalHeaderBinding.inflate(layoutInflater, parent, false))

            override fun getItemCount() = numberOfColumns

            override fun onBindViewHolder(holder: HeaderHorizontalHolder, position: Int) {
                // An empty or missing header name falls back to numToLabel's label for the column.
                holder.item.horizontalHeaderText.text = tableData.header.getOrNull(position)?.takeIf { it.isNotEmpty() } ?: numToLabel(position)
                // Detached before the adapter and selection change, so rebinding a recycled row
                // doesn't fire the menu.
                holder.spinner.onItemSelectedListener = null
                // The selection past the menu shows no entry, so picking any entry reaches the listener
                holder.spinner.adapter = SettingItemAdapter(requireContext(), resources.getStringArray(R.array.table_menus), "")
                holder.spinner.setSelection(10)
                // The listener carries this row's column, since holders are reused.
                holder.spinner.onItemSelectedListener = HeaderHorizontalItemSelectedListener(this@DocumentViewFragment, position, holder)
            }
        }
        // The row header doesn't scroll by itself; the table's scroll listener moves it.
        table.recyclerVerticalHeader.layoutManager = CustomGridLayoutManager(requireContext(), 1).apply { isScrollEnabled = false }
        table.recyclerVerticalHeader.adapter = object : RecyclerView.Adapter<HeaderVerticalHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                HeaderVerticalHolder(ItemVerticalHeaderBinding.inflate(layoutInflater, parent, false))

            override fun getItemCount() = tableData.data.size

            override fun onBindViewHolder(holder: HeaderVerticalHolder, position: Int) {
                holder.item.verticalHeaderText.text = "${position + 1}"
                holder.spinner?.onItemSelectedListener = null
                holder.spinner?.adapter = SettingItemAdapter(requireContext(), resources.getStringArray(R.array.table_vertical_menus), "")
                holder.spinner?.setSelection(10000)
                // A row can be inserted while the table has room for it
                val actives = mutableListOf(tableData.data.size < 1000)
                // The menu's one active flag is built on each bind, e.g. false at 1000 rows.
                holder.spinner?.onItemSelectedListener = HeaderVerticalItemSelectedListener(actives, this@DocumentViewFragment, position, holder)
            }
        }
        // A span of 50 makes each line of the grid one table row.
        table.recyclerTable.layoutManager = CustomGridLayoutManager(requireContext(), numberOfColumns)
        table.recyclerTable.adapter = object : RecyclerView.Adapter<CellHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CellHolder(ItemTableBinding.inflate(layoutInflater, parent, false))

            // e.g. 3 rows give 150 cells, blank wherever a row is shorter.
            override fun getItemCount() = tableData.data.size * numberOfColumns

            override fun onBindViewHolder(holder: CellHolder, position: Int) {
                // e.g. position 123 is row 2, column 23.
                val row = position / numberOfColumns
                val column = position % numberOfColumns
                holder.item.tableText.text = tableData.data.getOrNull(row)?.getOrNull(column) ?: ""
                // The row shown on the label is marked
                holder.item.viewTableSelect.visibility = if (row == tapeDoc.currentPage) View.VISIBLE else View.INVISIBLE
                holder.item.root.setOnClickListener { editCell(row, column) }
            }
        }
        // Keeps the row header in step with the table's vertical scroll.
        table.recyclerTable.addOnScrollListener(CsvTableScrollListener(table.recyclerVerticalHeader))
    }

    fun updateAllTable() {
        val table = binding.viewFontSettings.viewTableData
        table.recyclerHorizontalHeader.adapter?.notifyDataSetChanged()
        table.recyclerVerticalHeader.adapter?.notifyDataSetChanged()
        table.recyclerTable.adapter?.notifyDataSetChanged()
        // Pour drawers take the new table values before the page redraws.
        tapeDoc.updatePourDrawers()
        viewModel.needsUpdate.value = true
    }

    private fun editCell(row: Int, column: Int) {
        // The table holds at most 1000 rows and 50 columns, and taps or Next beyond them are
        // ignored.
        if (row >= 1000 || column >= numberOfColumns) return
        isHeader = false
        inputCellRow = row
        inputCellColumn = column
        // Done and Next show for cells.
        binding.viewTableInput.viewSeparatorDone.visibility = View.VISIBLE
        binding.viewTableInput.buttonInputNext.visibility = View.VISIBLE
        viewModel.showInput.value = true
        val edit = binding.viewTableInput.edittextCell
        edit.setText(tableData.data.getOrNull(row)?.getOrNull(column) ?: "", TextView.BufferType.NORMAL)
        edit.requestFocus()
        edit.setSelection(edit.length())
    }

    /** Writes the cell editor's text into the header or the cell, as one undo step. */
    private fun commitCell() {
        // A cell keeps at most 1000 characters.
        val text = binding.viewTableInput.edittextCell.text.toString().take(1000)
        // The undo snapshot is taken before any change.
        actionManager.addUndo(tapeDoc, TableDataOperation(tableData))
        if (isHeader) {
            // Missing headers are padded with empty names, e.g. two names and column 4 add three.
            while (tableData.header.size <= inputCellColumn) tableData.header.add("")
            tableData.header[inputCellColumn] = text
        } else {
            // Rows, and then cells, are padded the same way up to the edited position.
            while (tableData.data.size <= inputCellRow) tableData.data.add(mutableListOf())
            val row = tableData.data[inputCellRow]
            while (row.size <= inputCellColumn) row.add("")
            row[inputCellColumn] = text
            tableData.updateTableDataINeeded()
        }
        updateAllTable()
        viewModel.updateControls()
    }

    private fun importCSV(uri: Uri) {
        // The third value tells that rows, columns or cells past the limits were cut
        readCSV(requireContext(), uri, csvHeader, csvTab) { data, header, _ ->
            if (data != null) {
                actionManager.addUndo(tapeDoc, TableDataOperation(tableData))
                // Copied into mutable lists, so later cell edits can change them.
                tableData.data = data.map { it.toMutableList() }.toMutableList()
                // Without a header row the old header names stay.
                header?.let { tableData.header = it.toMutableList() }
                tableData.updateTableDataINeeded()
                updateAllTable()
                viewModel.updateControls()
            } else {
                viewModel.toast.value = getString(R.string.file_open_error)
            }
        }
    }

    private fun exportCSV() {
        val context = requireContext()
        // The file is written to the cache folder, and the callback gets its name for sharing.
        writeCSV(context, tableData.data, tableData.numberOfRows, tableData.header) { name ->
            val uri = FileProvider.getUriForFile(context, authorityName, File(context.cacheDir, name))
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The receiving app is allowed to read that one uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }, null))
        }
    }

    companion object {
        /** Font sizes offered in the font panel, in points */
        val fontSizes = listOf(6f, 7f, 8f, 9f, 10f, 11f, 12f, 14f, 16f, 18f, 20f, 24f, 28f, 32f, 36f, 40f, 48f, 56f, 64f, 72f, 96f, 120f, 144f, 200f, 240f)

        /**
         * Whole sizes drop the decimals, e.g. 10 gives "10" and 10.5 gives "10.5". Locale.US keeps
         * the decimal point on any device, matching the spinner's entries.
         */
        fun formatSize(size: Float): String =
            if (size % 1f == 0f) size.toInt().toString() else String.format(Locale.US, "%.1f", size)
    }
}
