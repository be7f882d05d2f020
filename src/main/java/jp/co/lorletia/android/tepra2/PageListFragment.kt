/*
 * Shows a tape document's pages as a vertical list of thumbnails, so the user can jump to a page
 * or, in edit mode, tick pages and drag them into a new order. In onViewCreated the fragment hands
 * tapeDocument and the listener to the view model. From then on the adapter and the touch code
 * read everything through viewModel, so tapeDocument must be set before the view is created.
 * LiveData events from the view model toggle edit mode, cancel or refresh, and each is followed by
 * a full adapter refresh. While the finger is down, drags only animate the rows; the document
 * itself is reordered once, on finger up, from the first dragged position to the last target.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.databinding.FragmentPageListBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class PageListFragment : AbstractFragment<PageListViewModel>() {

    /**
     * Receives the zero-based index of the chosen page, both on a plain tap and on cancel, where
     * it gets the document's current page.
     */
    interface OnSelectTapePageListener {
        fun onSelectPage(index: Int)
    }


    override val viewModelClass: Class<PageListViewModel>
        get() = PageListViewModel::class.java

    override val bindingLayout: Int
        get() = R.layout.fragment_page_list

    lateinit var binding: FragmentPageListBinding

    var tapeDocument: TapeDocument? = null
    internal val tapeDoc: TapeDocument?
        get() = viewModel.tapeDoc
    var onSelectTapePageListener: OnSelectTapePageListener? = null
    /**
     * Ticked pages are held by identifier rather than by position, so a tick follows its page when
     * rows are reordered.
     */
    private val selectPage: MutableList<String>
        get() = viewModel.selectPage


    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentPageListBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        // On cancel, re-reports the document's current page so the caller stays where it was, then
        // pops this list off the back stack.
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer {
            tapeDocument?.let {
                val curPage = it.currentPage
                viewModel.onSelectTapePageListener?.onSelectPage(curPage)
            }
            // Pop page list fragment
            activity?.supportFragmentManager?.popBackStack()
        })

        // Flipping the mode changes the layout of every row (tick box, move mark, spacing), hence
        // the full refresh rather than per-item updates.
        viewModel.editButton.observe(viewLifecycleOwner, Observer {
            viewModel.editMode = !viewModel.editMode
            updateControls()
            binding.recyclerPageList.adapter?.notifyDataSetChanged()
        })

        viewModel.update.observe(viewLifecycleOwner, Observer {
            updateControls()
            binding.recyclerPageList.adapter?.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        tapeDocument?.let {
            viewModel.tapeDoc = it
            viewModel.onSelectTapePageListener = onSelectTapePageListener
        }
        // In pour mode the edit button is hidden, so edit mode cannot be entered from here and the
        // list stays tap-only.
        binding.buttonPageListEdit.visibility = if (tapeDoc?.settings?.pourMode == true) View.GONE else View.VISIBLE

        binding.recyclerPageList.adapter = PageListAdapter()
        binding.recyclerPageList.layoutManager = LinearLayoutManager(context)
        updateControls()


        // State shared between the drag callback and the touch listener below: dragging holds the
        // position where the drag began (-1 when none), newPos the latest target, and
        // lastOld/lastNew stop the haptic impact repeating for the same move.
        var moving = false
        var dragging = -1
        var oldPos = -1
        var newPos = -1
        var lastOld = -1
        var lastNew = -1
        val fragment = this
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // With no document there is nothing to reorder, but returning true still lets
                // ItemTouchHelper carry on with the gesture.
                fragment.tapeDoc ?: return true
                moving = true
                oldPos = viewHolder.adapterPosition
                newPos = target.adapterPosition
                if (dragging == -1) {
                    dragging = oldPos
                }

                if (oldPos != newPos) {
                    binding.recyclerPageList.adapter?.notifyItemMoved(oldPos, newPos)
                }

                // Example: dragging row 2 over row 3 may call onMove(2, 3) several times; the
                // impact fires only when the pair differs from the previous call.
                if (lastOld != oldPos || lastNew != newPos) {
                    impact(requireView(), true)
                }
                lastOld = oldPos
                lastNew = newPos

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Dragging is only allowed in edit mode; swiping is disabled
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlags = if (fragment.viewModel.editMode) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
            }
        })
        helper.attachToRecyclerView(binding.recyclerPageList)
        // Final drop: on ACTION_UP after a drag, e.g. from row 1 to row 4, the list is refreshed,
        // the document moves page 1 to 4, and an undo step for that same move is registered.
        // Returning false lets the RecyclerView and ItemTouchHelper keep handling the event.
        binding.recyclerPageList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                tapeDoc?.let {
                    if (moving) {
                        binding.recyclerPageList.adapter?.notifyDataSetChanged()
                        if (dragging >= 0) {
                            it.resetUpdate()

                            binding.recyclerPageList.adapter?.notifyItemMoved(dragging, newPos)
                            it.move(dragging, newPos)
                            actionManager.movePageUndo(it, dragging, newPos)
                        }
                        moving = false
                        oldPos = -1
                        newPos = -1
                        dragging = -1
                    }
                }
            }
            false
        }
    }


    /**
     * Outside edit mode the bottom bar is removed from the layout; in edit mode it keeps its space
     * but stays invisible until at least one page is ticked.
     */
    private fun updateControls() {
        if (viewModel.editMode) {
            binding.layoutPageListBottomBar.visibility = if (selectPage.isEmpty()) View.INVISIBLE else View.VISIBLE
        } else {
            binding.layoutPageListBottomBar.visibility = View.GONE
        }
    }


    private inner class PageListAdapter : RecyclerView.Adapter<PageListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageListHolder {
            // Inflate the list item
            val inflater = LayoutInflater.from(context)

            val view = inflater.inflate(R.layout.item_page_list, parent, false)

            return PageListHolder(view)
        }

        override fun getItemCount(): Int {
            // With no document the list is empty.
            return tapeDoc?.numberOfPages ?: 0
        }

        override fun onBindViewHolder(holder: PageListHolder, position: Int) {
            // Animation
            val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_item)
            holder.itemView.startAnimation(anim)

            if (viewModel.editMode) {
                holder.select.visibility = View.VISIBLE
                holder.moveMark.visibility = View.VISIBLE
                holder.space.visibility = View.VISIBLE
                // The tick is recomputed from selectPage on every bind, so a recycled holder never
                // keeps another page's tick state.
                tapeDoc?.page(position)?.let { page ->
                    holder.select.isChecked = selectPage.indexOfFirst { page.identifier == it } >= 0
                }
            } else {
                holder.select.visibility = View.GONE
                holder.moveMark.visibility = View.GONE
                holder.space.visibility = View.GONE
            }
            // The label is one-based: position 0 shows "1".
            holder.pageLabel.text = (position + 1).toString()

            // Clears the recycled holder's old image first, so a null thumbnail does not leave
            // another page's picture showing.
            holder.thumbnail.setImageResource(0)
            // In pour mode the thumbnail is rendered from a clone of the page; otherwise it is
            // rendered by index.
            tapeDoc?.let { doc ->
                if (doc.settings.pourMode) {
                    val page = doc.page(position).clone()

                    doc.thumbnail(page = page, needHorizontal = true)?.let {
                        holder.thumbnail.setImageBitmap(it)
                    }
                } else {
                    doc.thumbnail(index = position, needHorizontal = true)?.let {
                        holder.thumbnail.setImageBitmap(it)
                    }
                }
            }
            val fragment = this@PageListFragment
            // The position is captured when the row is bound; after a drop the full refresh
            // rebinds every row, which captures the new positions.
            val i = position
            holder.view.setOnClickListener {
                if (fragment.viewModel.editMode) {
                    val page = fragment.tapeDoc?.page(i) ?: return@setOnClickListener
                    // In edit mode a tap flips the tick and then adds or removes the page
                    // identifier, checking first so the list never gains a duplicate or loses a
                    // missing entry.
                    holder.select.isChecked = !holder.select.isChecked

                    if (holder.select.isChecked) {
                        val selectIdx = fragment.selectPage.indexOfFirst { page.identifier == it }
                        if (selectIdx < 0) {
                            // Add to select page
                            fragment.selectPage.add(page.identifier)
                        }
                    } else {
                        val selectIdx = fragment.selectPage.indexOfFirst { page.identifier == it }
                        if (selectIdx >= 0) {
                            // Remove from select page
                            fragment.selectPage.removeAt(selectIdx)
                        }
                    }
                    fragment.updateControls()
                } else {
                    // Pop page list fragment
                    fragment.activity?.supportFragmentManager?.popBackStack()

                    // Outside edit mode a tap closes the list, marks the tapped page as current on
                    // the document and reports its index to the listener.
                    fragment.tapeDoc?.currentPage = i
                    fragment.viewModel.onSelectTapePageListener?.onSelectPage(i)
                }
            }
        }
    }

    /**
     * Looks up each row's child views once per inflated item, so binding does not search the view
     * tree again.
     */
    private class PageListHolder internal constructor(
            val view: View
    ) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imageview_page_list_thumbnail)
        val select: ToggleButton = view.findViewById(R.id.toggle_page_select)
        val moveMark: ImageView = view.findViewById(R.id.imageview_move)
        val space: View = view.findViewById(R.id.space_left_2)
        val pageLabel: TextView = view.findViewById(R.id.textview_page_label)
    }
}
