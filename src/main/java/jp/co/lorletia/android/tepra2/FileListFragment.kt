/*
 * Shows the saved files of one folder, or of the print history, in a RecyclerView, and turns taps
 * into opening a file in the editor or toggling it in a multi-selection. onViewCreated pushes the
 * folder, file manager and mode into FileListViewModel, then asks the file manager for the
 * folder's files and gives them to the view model to sort and filter by tape width. The view
 * model's files and selectInfos lists then drive the adapter. LiveData events from the view model
 * come back through onStartObserving and become back-stack pops, list refreshes, edit-panel
 * updates, the export share sheet, and the move, copy and new-folder screens, which report back to
 * the view model as listeners. The tepraFile noNeedToSave flag is set before the share sheet opens
 * and cleared in startForResult's callback.
 */
package jp.co.lorletia.android.tepra2

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.common.PrefFileInfo
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.common.prefLastSelectFolder
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.databinding.FragmentFilelistBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.progress

/**
 * Files of one folder, or of the print history when historyMode is set. A tap opens the file in
 * the editor; in select mode it selects the file for rename, export, move, copy or delete.
 * @see FolderListFragment
 */
class FileListFragment : AbstractFragment<FileListViewModel>() {

    override val bindingLayout = R.layout.fragment_filelist
    override val viewModelClass = FileListViewModel::class.java

    /**
     * Set during a select-all refresh so rebound rows do not each play the fade-in.
     */
    private var stopAnimate = true

    /**
     * Set by the opener before the fragment is shown. A non-null value is what tells onViewCreated
     * that dirName and historyMode were handed in too; if it is null, the view model's values are
     * kept.
     */
    var fileManager: TepraFileManager? = null

    /**
     * Folder whose files are listed. It also becomes the title, the remembered last folder and,
     * outside history mode, the folder opened files are saved back to.
     */
    var dirName: String = ""

    /**
     * Copied into the view model only when fileManager is non-null.
     */
    var historyMode = false

    /**
     * Assigned in onBinding. The observers and onViewCreated all read it, so it must be set before
     * they run.
     */
    lateinit var binding: FragmentFilelistBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentFilelistBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            // Lets the layout's LiveData expressions redraw only while the view's lifecycle is
            // active.
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        // Cancel closes the folder list under this list too; the history list is opened alone.
        viewModel.cancelButton.observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.popBackStack()
            if (viewModel.historyMode.value != true) activity?.supportFragmentManager?.popBackStack()
        }

        viewModel.backButton.observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Full refresh after the list or the selection changed. The panel is recomputed first so
        // its state matches the rows that are redrawn.
        viewModel.updateList.observe(viewLifecycleOwner) {
            updateEditPanel()
            binding.recyclerFiles.adapter?.notifyDataSetChanged()
        }

        // The event carries one adapter position, so only that row is rebound.
        viewModel.updateHolder.observe(viewLifecycleOwner) {
            binding.recyclerFiles.adapter?.notifyItemChanged(it)
        }

        // Example: rows rebind with stopAnimate true and do not fade in, then 100 ms later on the
        // main thread animation is turned back on for later binds.
        viewModel.selectAll.observe(viewLifecycleOwner) {
            stopAnimate = true
            updateEditPanel()
            binding.recyclerFiles.adapter?.notifyDataSetChanged()
            Handler(Looper.getMainLooper()).postDelayed({ stopAnimate = false }, 100)
        }

        viewModel.updateSearchButton.observe(viewLifecycleOwner) {
            // Applies pending binding changes now, so the search button state updates at once
            // rather than on the next frame.
            binding.executePendingBindings()
        }

        viewModel.performExport.observe(viewLifecycleOwner) { performExport() }

        // Move and copy open the same folder picker. What is done with the chosen folder is left
        // to the view model, which receives it as the listener.
        viewModel.showMove.observe(viewLifecycleOwner) { showFolderListMove() }

        viewModel.showCopy.observe(viewLifecycleOwner) { showFolderListMove() }

        // The new folder screen reports its result to the view model.
        viewModel.newButton.observe(viewLifecycleOwner) {
            presentFragment(NewFolderFragment().apply {
                onSelectButtonListener = this@FileListFragment.viewModel
            })
        }
    }

    /**
     * The folder, file manager and mode handed in before display replace the view model's; after
     * a re-creation the view model's are used. The list is loaded again on every view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null here means the fragment was re-created without these fields being set again, so the
        // view model's retained values stay in use.
        if (fileManager != null) {
            viewModel.fileManager = fileManager
            viewModel.dirName = dirName
            viewModel.historyMode.value = historyMode
        }
        viewModel.title.value = viewModel.dirName
        if (viewModel.historyMode.value == true) {
            viewModel.showNewButton.value = false
        } else {
            // Only real folders are remembered as the last selection; the history list is never
            // recorded.
            prefLastSelectFolder = viewModel.dirName
        }
        binding.recyclerFiles.adapter = FileAdapter()
        binding.recyclerFiles.layoutManager = LinearLayoutManager(context)
        // Each tap reapplies the tape-width filter with the segment's current string.
        binding.customsegmentTapeWidth.setOnClickListener {
            viewModel.searchTapeWidth(binding.customsegmentTapeWidth.selectString)
        }
        // files() answers at once with an empty list and again once the folder is indexed.
        viewModel.fileManager?.files(viewModel.dirName, needToWait = { viewModel.progress.value = true }) {
            viewModel.progress.value = false
            // Runs for both answers from files(), so the current tape-width filter is applied to
            // the sorted list each time.
            viewModel.sortList(it)
            viewModel.searchTapeWidth(binding.customsegmentTapeWidth.selectString)
        }
    }

    /**
     * The edit panel follows the selection: shown while files are selected, rename only for one.
     * In history mode only the delete panel is offered.
     */
    private fun updateEditPanel() {
        // Example: in select mode outside history with one file selected, the edit panel and
        // rename are shown and the new button is hidden. With two files selected, rename is also
        // hidden.
        val count = viewModel.selectInfos.size
        if (viewModel.historyMode.value == true) {
            viewModel.showHistoryDelete.value = viewModel.isSelect && count > 0
        } else {
            viewModel.showEditPanel.value = viewModel.isSelect && count > 0
            viewModel.showRenameButton.value = count == 1
            viewModel.showNewButton.value = !viewModel.isSelect
        }
        viewModel.hasSelectObject.value = count > 0
    }

    private fun showFolderListMove() {
        presentFragment(FolderListMoveFragment().apply {
            fileManager = this@FileListFragment.viewModel.fileManager
            onSelectFolderListener = this@FileListFragment.viewModel
        })
    }

    /**
     * Reads the file through the file manager and hands it to the editor, closing the file
     * screens. Files read from a folder are saved back into that folder.
     */
    private fun openFile(info: PrefFileInfo) {
        // Without a file manager, a tap on a row does nothing.
        val fileManager = viewModel.fileManager ?: return
        viewModel.progress.value = true
        fileManager.readFile(requireContext(), viewModel.dirName, info.fileName) { doc ->
            viewModel.progress.value = false
            // A file that cannot be read only raises an alert; the file screens stay open.
            if (doc == null) {
                viewModel.alert.value = AlertModel(
                    messageId = R.string.file_open_error,
                    buttonRightId = R.string.alert_ok,
                    rightTapAction = {}
                )
                return@readFile
            }
            // Outside MainActivity the document is read but not shown, and the screens are not
            // closed.
            val main = activity as? MainActivity ?: return@readFile
            (main.mainFragment as? DocumentViewFragment)?.openDocument(
                doc, if (viewModel.historyMode.value == true) null else viewModel.dirName
            )
            main.popToRoot()
        }
    }

    /**
     * Zips the selected files and offers the archive through the system share sheet.
     */
    private fun performExport() {
        val fileManager = viewModel.fileManager ?: return
        requireActivity().progress(true)
        // toList passes a copy of the selection, so the later onClickSelect cannot change the list
        // the zip is built from.
        fileManager.createZip(requireContext(), viewModel.dirName, viewModel.selectInfos.toList()) {
            requireActivity().progress(false)
            if (it != null) {
                // Not saved while the share sheet covers the app; startForResult turns it back.
                tepraFile.noNeedToSave = true
                // The authority must match a FileProvider declared for this package, and the zip
                // must lie under its configured paths, or getUriForFile throws.
                val fileUri = FileProvider.getUriForFile(
                    requireContext(), "${requireContext().packageName}.fileprovider", it
                )
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/zip"
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    // The URI is also put in the ClipData so the read-grant flag reaches whichever
                    // app is picked from the chooser.
                    clipData = ClipData.newRawUri("", fileUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startForResult.launch(Intent.createChooser(intent, "Choose an app"))
            } else {
                viewModel.alert.value = AlertModel(
                    messageId = R.string.file_list_alert_zip_error_message,
                    buttonRightId = R.string.alert_ok,
                    rightTapAction = {}
                )
            }
            // Selection mode ends after every export attempt.
            viewModel.onClickSelect()
        }
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is started. The callback ignores the result code, so the flag is cleared
     * however the share sheet ends.
     */
    val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tepraFile.noNeedToSave = false
    }

    /**
     * Looks up each row's views once. Both row layouts must contain every id, or findViewById
     * returns null and the non-null property throws.
     */
    private class FileHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_file_name)
        val dateText: TextView = view.findViewById(R.id.textview_file_date)
        val dateHistoryText: TextView = view.findViewById(R.id.textview_file_date_history)
        val modeIcon: ImageView = view.findViewById(R.id.imageview_mode_icon)
        val modeIconHistory: ImageView = view.findViewById(R.id.imageview_mode_icon_history)
        val modeView: View = view.findViewById(R.id.view_mode_icon)
        val modeHistoryView: View = view.findViewById(R.id.view__mode_icon_history)
        val tapeImage: ImageView = view.findViewById(R.id.imageview_tape)
        val tapeWidthText: TextView = view.findViewById(R.id.textview_tape_width)
        val toggle: ToggleButton = view.findViewById(R.id.toggle_file_select)
        val space: Space = view.findViewById(R.id.space_file)
    }

    private inner class FileAdapter : RecyclerView.Adapter<FileHolder>() {

        /**
         * Vertical files use view type 1 and inflate item_file_vertical; all other files use view
         * type 0.
         */
        override fun getItemViewType(position: Int): Int = if (viewModel.files[position].vertical) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
            val layout = if (viewType == 1) R.layout.item_file_vertical else R.layout.item_file
            return FileHolder(LayoutInflater.from(context).inflate(layout, parent, false))
        }

        override fun getItemCount(): Int = viewModel.files.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: FileHolder, position: Int) {
            // A 200 ms fade is played on every bind unless stopAnimate is set.
            if (!stopAnimate) {
                val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_item)
                anim.duration = 200
                holder.itemView.startAnimation(anim)
            }

            val info = viewModel.files[position]
            // Both date texts are always filled; history mode only decides which group is visible.
            val history = viewModel.historyMode.value == true
            val modeIcon = if (info.pourMode) R.drawable.icon_nagashi else R.drawable.icon_ippan
            holder.titleText.text = info.getFileNameBody()
            holder.modeView.visibility = if (history) View.GONE else View.VISIBLE
            holder.modeHistoryView.visibility = if (history) View.VISIBLE else View.GONE
            holder.dateText.text = info.getDateString()
            holder.dateHistoryText.text = info.getDateStringss()
            holder.modeIcon.setImageResource(modeIcon)
            holder.modeIconHistory.setImageResource(modeIcon)
            // Example: a tapeWidth of 12 shows "12" followed by the file_mm string.
            holder.tapeWidthText.text = "${info.tapeWidth}" + getString(R.string.file_mm)

            // Thumbnails load in the background; a recycled row keeps only its own file's image.
            holder.tapeImage.setImageBitmap(null)
            holder.tapeImage.tag = info.imageID
            viewModel.fileManager?.thumbnail(info) {
                if (holder.tapeImage.tag == info.imageID) holder.tapeImage.setImageBitmap(it)
            }

            if (viewModel.isSelect) {
                holder.space.visibility = View.VISIBLE
                holder.toggle.visibility = View.VISIBLE
                // Rows are matched by identifier, not by object, so a reloaded PrefFileInfo for
                // the same file still shows as selected.
                holder.toggle.isChecked = viewModel.selectInfos.any { it.identifier == info.identifier }
            } else {
                holder.space.visibility = View.GONE
                holder.toggle.visibility = View.GONE
            }
            // In select mode a tap flips the toggle in place and keeps selectInfos free of
            // duplicates. Example: tapping a checked row that sits at index 2 unchecks it and
            // calls removeAt(2). No adapter refresh is needed, only the panel update.
            holder.view.setOnClickListener {
                if (viewModel.isSelect) {
                    holder.toggle.isChecked = !holder.toggle.isChecked
                    val index = viewModel.selectInfos.indexOfFirst { it.identifier == info.identifier }
                    if (holder.toggle.isChecked) {
                        if (index < 0) viewModel.selectInfos.add(info)
                    } else if (index >= 0) {
                        viewModel.selectInfos.removeAt(index)
                    }
                    updateEditPanel()
                } else {
                    // Outside select mode a tap opens the file.
                    openFile(info)
                }
            }
        }
    }
}
