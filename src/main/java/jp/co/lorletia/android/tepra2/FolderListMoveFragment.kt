/*
 * Shows the file manager's directories in a list so the user can pick one as a move target, and
 * leaves the screen when the view model fires cancel or done. The fileManager and
 * onSelectFolderListener fields are set before the view is created. onViewCreated copies them into
 * the view model and reloads the directory list. A tap stores the chosen name in the view model
 * and redraws every row, so only the row matching that name shows a checked toggle. A folder
 * created through the view model fires updateList, which redraws the list again.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.databinding.FragmentFolderlistMoveBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class FolderListMoveFragment : AbstractFragment<FolderListMoveViewModel>() {

    override val bindingLayout: Int
        get() = R.layout.fragment_folderlist_move

    override val viewModelClass: Class<FolderListMoveViewModel>
        get() = FolderListMoveViewModel::class.java


    lateinit var binding: FragmentFolderlistMoveBinding

    /**
     * Copied into the view model only when non-null, so a view model that already holds a manager
     * keeps it if this stays null.
     */
    var fileManager: TepraFileManager? = null
    var onSelectFolderListener: FolderListMoveViewModel.OnSelectFolderListener? = null


    /**
     * The fields are assigned only when the binding has the expected type; otherwise the lateinit
     * binding stays unset, and later uses of it throw.
     */
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentFolderlistMoveBinding)?.run {
            fragment = this@FolderListMoveFragment
            viewModel = this@FolderListMoveFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            this@FolderListMoveFragment.binding = this
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        // Both events only pop the back stack; any listener call on done has already happened
        // inside the view model.
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer {
            activity?.supportFragmentManager?.popBackStack()
        })

        viewModel.doneButton.observe(viewLifecycleOwner, Observer {
            activity?.supportFragmentManager?.popBackStack()
        })

        // Fired after a folder is created and the list is rebuilt, so every row is rebound.
        viewModel.updateList.observe(viewLifecycleOwner, Observer {
            binding.recyclerFoldersMove.adapter?.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared first so that a view recreated against the same view model does not append a
        // second copy of the names.
        viewModel.dirs.clear()
        if (fileManager != null) {
            viewModel.fileManager = fileManager
        }
        val fileManager = viewModel.fileManager
        fileManager?.run {
            // Loaded in directory order here, whereas performCreateFolder reloads the list sorted.
            viewModel.dirs.addAll(getDirectory())
        }

        with(binding.recyclerFoldersMove) {
            adapter = FolderAdapter()
            layoutManager = LinearLayoutManager(this@FolderListMoveFragment.context)
        }

        onSelectFolderListener?.run {
            viewModel.onSelectFolderListener = this
        }
    }

    private inner class FolderAdapter : RecyclerView.Adapter<NamesHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderListMoveFragment.NamesHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_folder_move, parent, false)
            return NamesHolder(view)
        }

        override fun getItemCount(): Int = viewModel.dirs.size

        /**
         * With selection "B" and dirs [A, B, C], index is 1, so only row 1 is checked. With
         * duplicate names, only the first match is checked.
         */
        override fun onBindViewHolder(holder: NamesHolder, position: Int) {
            var dirName = viewModel.selectFolderName ?: ""
            holder.titleText.text = viewModel.dirs[position]

            val index = viewModel.dirs.indexOfFirst {
                it == dirName
            }
            if (index >= 0) {
                holder.toggle.isChecked = (position == index)
                // Done is enabled whenever the selection is found, but it is never set back to
                // false here.
                viewModel.enableDone.value = true
            } else {
                holder.toggle.isChecked = false
            }

            holder.itemView.setBackgroundColor(requireContext().getColor(R.color.color_lighter_gray))

            // The position is captured at bind time; the full refresh rebinds every row, so each
            // captured position is replaced.
            holder.view.setOnClickListener {
                viewModel.selectFolderName = viewModel.dirs[position]
                binding.recyclerFoldersMove.adapter?.notifyDataSetChanged()
            }
        }

    }

    private class NamesHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText = view.findViewById<TextView>(R.id.textview_folder_move_name)
        val toggle = view.findViewById<ToggleButton>(R.id.toggle_folder_move_select)
    }

}
