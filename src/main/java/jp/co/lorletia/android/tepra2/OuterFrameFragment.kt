/*
 * Lists outer-frame previews from OuterFrameManager and hands the chosen FrameImage back through a
 * listener. When the view is created, the manager loads its data and the adapter is attached.
 * After the first layout, frames are built to fit the list width, with the view model's progress
 * flag toggled around the work. A tap sets the shared select index and enables Done. A double tap
 * on the same row, or the Done button, fires doneButton, which resolves the frame and closes the
 * picker.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.common.OuterFrameManager
import jp.co.lorletia.android.tepra2.common.prefOuterFrameWidth
import jp.co.lorletia.android.tepra2.databinding.FragmentOuterFrameBinding
import jp.co.lorletia.android.tepra2.drawer.FrameImage
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class OuterFrameFragment : AbstractFragment<OuterFrameViewModel>() {

    override val bindingLayout = R.layout.fragment_outer_frame
    override val viewModelClass = OuterFrameViewModel::class.java

    /**
     * This is the chosen row, or null before the first tap. The adapter reads it to show the
     * selection mark, and the Done observer reads it to resolve the frame.
     */
    private var select: Int? = null
    private val frameManager = OuterFrameManager()
    private var animator: Animator? = null

    /**
     * The caller sets this before the view is created. onViewCreated copies it into the view
     * model, and the Done observer reads it from there.
     */
    var onSelectOuterFrameListener: OnSelectOuterFrame? = null

    interface OnSelectOuterFrame {
        fun onSelectOuterFrame(image: FrameImage)
    }

    /**
     * This is assigned only in onBinding, and only when the binding is a
     * FragmentOuterFrameBinding.
     */
    lateinit var binding: FragmentOuterFrameBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentOuterFrameBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        viewModel.cancelButton.observe(viewLifecycleOwner) {
            close()
        }
        viewModel.doneButton.observe(viewLifecycleOwner) {
            // If no row was picked, or the manager returns null for the index, nothing is
            // reported, but the fragment still closes.
            select?.let {
                frameManager.frame(requireContext(), it, false)?.let {
                    viewModel.onSelectOuterFrameListener?.onSelectOuterFrame(it)
                }
            }
            close()
        }
    }

    private fun close() {
        animator?.cancel()
        // Cancelling leaves alpha where the animation stopped, so it is forced back to 0 before
        // the back stack is popped.
        binding.viewOuterFrameBackground.alpha = 0f
        activity?.supportFragmentManager?.popBackStack()
    }

    private inner class OuterFrameAdapter : RecyclerView.Adapter<OuterFrameHolder>() {
        /**
         * This holds the start time of a pending first tap, or 0 when there is none. It is shared
         * by all rows, so a quick second tap on another row counts as a new first tap.
         */
        private var doubleTapStartTime = 0L
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OuterFrameHolder {
            return OuterFrameHolder(
                LayoutInflater.from(context).inflate(R.layout.item_outer_frame, parent, false)
            )
        }

        override fun getItemCount() = frameManager.count

        override fun onBindViewHolder(holder: OuterFrameHolder, position: Int) {
            holder.select.visibility = if (position == select) View.VISIBLE else View.GONE

            holder.image.setImageBitmap(
                frameManager.image(requireContext(), position)
            )

            holder.view.setOnClickListener {
                if (doubleTapStartTime == 0L) {
                    doubleTapStartTime = System.currentTimeMillis()
                    selectFrame(position)
                } else if (System.currentTimeMillis() - doubleTapStartTime < 500) {
                    select?.let {
                        if (it == position) {
                            viewModel.doneButton.value = true
                            doubleTapStartTime = 0
                            return@setOnClickListener
                        }
                    }
                    selectFrame(position)
                    doubleTapStartTime = System.currentTimeMillis()
                } else {
                    selectFrame(position)
                    doubleTapStartTime = System.currentTimeMillis()
                }
            }
        }

        private fun selectFrame(position: Int) {
            select = position
            viewModel.enableDone.value = true
            // All rows are rebound, so the previous row hides its mark and the new one shows it.
            binding.recyclerOuterFrame.adapter?.notifyDataSetChanged()
        }
    }

    private class OuterFrameHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageview_frame_preview)
        val select: View = view.findViewById(R.id.view_outer_frame_select)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frameManager.loadData(requireContext())
        binding.recyclerOuterFrame.adapter = OuterFrameAdapter()
        binding.recyclerOuterFrame.layoutManager = LinearLayoutManager(context)
        // The background fades from alpha 0 to 1 over 800 ms after a 200 ms delay. The animator is
        // kept so that close can cancel it.
        animator = ObjectAnimator.ofFloat(binding.viewOuterFrameBackground, "alpha", 0f, 1f).let {
            it.startDelay = 200
            it.duration = 800
            it.start()
            it
        }

        onSelectOuterFrameListener?.let { viewModel.onSelectOuterFrameListener = it }

        // This waits for the first layout so the list width is known. The listener removes itself,
        // so frames are built only once.
        binding.recyclerOuterFrame.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.recyclerOuterFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val density = density(requireContext())
                    // Each preview area is the list width minus 4 dp, by 44 dp. For example, a 360
                    // px wide list at density 2 gives 352 × 88 px.
                    val frameSize = RectF(0f, 0f, (binding.recyclerOuterFrame.width - 4 * density), 44 * density)
                    // The stored frame width is passed in. The completion callback clears
                    // progress, saves the width it receives back, and redraws the list.
                    frameManager.makeData(
                        requireContext(),
                        frameSize,
                        this@OuterFrameFragment.prefOuterFrameWidth,
                        { viewModel.progress.value = true }
                    ) { width ->
                        viewModel.progress.value = false
                        this@OuterFrameFragment.prefOuterFrameWidth = width
                        binding.recyclerOuterFrame?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        )

    }
}
