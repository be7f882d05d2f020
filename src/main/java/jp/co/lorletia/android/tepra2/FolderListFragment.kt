/*
 * Shows the folders of a TepraFileManager in a RecyclerView; tapping one opens it in a
 * FileListFragment, and in select mode taps mark folders for a zip export. The view model holds
 * the folder names (dirs), the selected names (selectFolders) and the select flag. LiveData
 * observers and a back-stack listener redraw the adapter whenever these change. Export builds a
 * zip, grants read access to every app that can receive it, and opens a share chooser.
 */
package jp.co.lorletia.android.tepra2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Space
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.common.prefLastSelectFolder
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.databinding.FragmentFolderlistBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import jp.co.lorletia.android.tepra2.ui.widgets.progress

/**
 * @see FileListFragment
 */
class FolderListFragment : AbstractFragment<FolderListViewModel>() {

    override val bindingLayout = R.layout.fragment_folderlist
    override val viewModelClass = FolderListViewModel::class.java
    /**
     * While true, onBindViewHolder skips the fade-in. It starts true and is only set false 100 ms
     * after a select-all change, so rows animate only from then on.
     */
    private var stopAnimate = true

    /**
     * Set by the caller before display. onViewCreated copies it into the view model only when
     * non-null, so a null here keeps the view model's existing manager.
     */
    var fileManager: TepraFileManager? = null

    /**
     * Assigned in onBinding; the observers, onViewCreated and the adapter all read it and would
     * throw if it were never set.
     */
    lateinit var binding: FragmentFolderlistBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentFolderlistBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.cancelButton.observe(viewLifecycleOwner, { _ ->
            activity?.supportFragmentManager?.popBackStack()
        })

        viewModel.selecting.observe(viewLifecycleOwner, { _ ->
            binding.recyclerFolders.adapter?.notifyDataSetChanged()
        })

        // Replaces the selection with every folder or with none. Animation is suppressed for this
        // redraw and re-enabled 100 ms later.
        viewModel.selectAll.observe(viewLifecycleOwner, { select ->
            viewModel.selectFolders.clear()
            if (select) viewModel.selectFolders.addAll(viewModel.dirs)
            stopAnimate = true
            binding.recyclerFolders.adapter?.notifyDataSetChanged()
            Handler(Looper.getMainLooper()).postDelayed({ stopAnimate = false }, 100)
        })

        viewModel.updateList.observe(viewLifecycleOwner, { _ ->
            binding.recyclerFolders.adapter?.notifyDataSetChanged()
        })

        viewModel.newButton.observe(viewLifecycleOwner, { _ -> showNewPanel() })

        viewModel.exportButton.observe(viewLifecycleOwner, { _ -> performExport() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared before refilling so that recreating the view does not duplicate entries.
        viewModel.dirs.clear()
        if (fileManager != null)
            viewModel.fileManager = fileManager
        viewModel.fileManager?.let { viewModel.dirs.addAll(it.getDirectory()) }
        binding.recyclerFolders.adapter = FolderAdapter()
        binding.recyclerFolders.layoutManager = LinearLayoutManager(context)
        // On first display, open the only folder or the last selected one directly
        if (viewModel.first && (viewModel.dirs.size == 1 || viewModel.dirs.contains(prefLastSelectFolder))) {
            // Cleared so that coming back to this list does not jump into a folder again.
            viewModel.first = false
            val fragment = FileListFragment().apply {
                // A single folder wins over the saved one: with dirs ["A"] and a saved "B", the
                // condition holds through size 1 and "A" opens.
                if (this@FolderListFragment.viewModel.dirs.size == 1) {
                    this.dirName = this@FolderListFragment.viewModel.dirs[0]
                } else {
                    this.dirName = this@FolderListFragment.prefLastSelectFolder
                }
                this.fileManager = this@FolderListFragment.viewModel.fileManager
            }
            presentPopFragment(fragment)
            // The top bar is hidden and shown again 500 ms later, so it stays hidden while the
            // file list is being presented.
            binding.viewDirTopBar.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                binding.viewDirTopBar?.visibility = View.VISIBLE
            }, 500)
        }
        // Registered on every view creation and removed in onDestroy. It fires on any back-stack
        // change of the activity's manager, such as returning from a pushed fragment.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(onBackStackChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(onBackStackChangedListener)
        Log.d("iware", "onDestroy")
    }

    @SuppressLint("NotifyDataSetChanged")
    private val onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
        viewModel.updateFiles()
        binding.recyclerFolders.adapter?.notifyDataSetChanged()
    }

    private fun showNewPanel() {
        val fragment = NewFolderFragment().apply {
            // The view model receives the new-folder panel's selection callback.
            onSelectButtonListener = this@FolderListFragment.viewModel
        }
        presentFragment(fragment)
    }

    private fun performExport() {
        // Without a file manager, export does nothing and no progress is shown.
        val fileManager = viewModel.fileManager ?: return
        requireActivity().progress(true)
        // The callback gets the zip file or null. In both cases the progress indicator is hidden
        // and select mode ends.
        fileManager.createZip(requireContext(), viewModel.selectFolders) file@ {
            requireActivity().progress(false)
            if (it != null) {
                // Set before handing off to the chooser; startForResult clears it again through
                // tepraFile when the chooser returns.
                fileManager.noNeedToSave = true
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared by the app, or getUriForFile throws.
                val fileUri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.fileprovider",
                        it
                )

                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                intent.type = "application/zip"

                // Read access is granted explicitly to each package that can handle the
                // ACTION_SEND intent, in addition to the flag and the clipData below.
                val resInfoList = requireContext().packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_ALL
                )
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    requireContext().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Putting the URI in clipData lets the read-grant flag apply to the app picked in
                // the chooser.
                intent.clipData = ClipData.newRawUri("", fileUri)
                startForResult.launch(Intent.createChooser(intent, "Choose an app"))                }
            viewModel.select = false
            viewModel.updateSelect()
            binding.recyclerFolders?.adapter?.notifyDataSetChanged()
        }

    }

    @Suppress("UNUSED_PARAMETER")
    val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        tepraFile.noNeedToSave = false
        if (result != null) {
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                }
                Activity.RESULT_CANCELED -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Caches the row's name, date, toggle and spacer views so binding does not look them up again.
     */
    private class NamesHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_folder_name)
        val dateText: TextView = view.findViewById(R.id.textview_folder_date)
        val toggle: ToggleButton = view.findViewById(R.id.toggle_folder_select)
        val space: Space = view.findViewById(R.id.space_folder)
    }

    /**
     * Rows come from viewModel.dirs by position and call back into the view model for selection
     * and navigation.
     */
    private inner class FolderAdapter : RecyclerView.Adapter<NamesHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NamesHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.item_folder, parent, false)
            return NamesHolder(view)
        }

        override fun getItemCount(): Int {
            return viewModel.dirs.size
        }

        override fun onBindViewHolder(holder: NamesHolder, position: Int) {
            if (!stopAnimate) {
                val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_item)
                anim.duration = 200
                holder.itemView.startAnimation(anim)
            }

            val dirName = viewModel.dirs[position]
            // The file manager supplies each folder's title and date as a pair. Without a file
            // manager, the row is not filled.
            val (title, date) = viewModel.fileManager?.title(dirName) ?: return
            if (viewModel.select) {
                holder.space.visibility = View.VISIBLE
                holder.toggle.visibility = View.VISIBLE
                // Checked when the title is already in selectFolders.
                holder.toggle.isChecked = viewModel.selectFolders.indexOfFirst { it == title } >= 0
            } else {
                holder.space.visibility = View.GONE
                holder.toggle.visibility = View.GONE
            }
            holder.titleText.text = title
            holder.dateText.text = date
            // In select mode a tap flips the toggle and adds or removes the title; the index
            // checks keep duplicates out. Rename is enabled only when exactly one folder is
            // selected, e.g. selecting "A" enables it and adding "B" disables it.
            holder.view.setOnClickListener {
                if (viewModel.select) {
                    holder.toggle.isChecked = !holder.toggle.isChecked
                    if (holder.toggle.isChecked) {
                        val index = viewModel.selectFolders.indexOfFirst { it == title }
                        if (index < 0) viewModel.selectFolders.add(title)
                    } else {
                        val index = viewModel.selectFolders.indexOfFirst { it == title }
                        if (index >= 0) viewModel.selectFolders.removeAt(index)
                    }
                    viewModel.hasSelectObject.value = viewModel.selectFolders.isNotEmpty()
                    viewModel.enableRenameButton.value = viewModel.selectFolders.size == 1
                } else {
                    // Outside select mode the tapped folder opens in a FileListFragment sharing
                    // this file manager.
                    val fragment = FileListFragment().apply {
                        this.dirName = title
                        this.fileManager = this@FolderListFragment.viewModel.fileManager
                    }
                    pushAddFragment(fragment)
                }
            }
        }
    }
}
