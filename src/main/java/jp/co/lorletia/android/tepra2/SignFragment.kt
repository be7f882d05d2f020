/*
 * Shows a picker of sign images as horizontally snapping pages, one page per category, each page a
 * grid of signs. onViewCreated prepares SignManager, wires the outer pager, the SignSegment tab
 * control and the scroll and fling listeners, then fades in the background. SignCategoryAdapter
 * builds a GridLayoutManager and a fresh SignAdapter for each page, and SignAdapter binds the sign
 * cells and handles taps. The current selection is spread over prefCategoryIndex,
 * viewModel.selectIndex/selectPath/isLegacy and signManager.selectCatetoryIndex, and every path
 * that changes category clears it together. LiveData from the view model drives cancel, expand and
 * done.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.common.SignManager
import jp.co.lorletia.android.tepra2.common.prefCategoryIndex
import jp.co.lorletia.android.tepra2.common.prefShowOnlyNewSigns
import jp.co.lorletia.android.tepra2.databinding.FragmentSignBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import jp.co.lorletia.android.tepra2.view.SignSegment
import kotlin.math.abs
import kotlin.math.sign

class SignFragment : AbstractFragment<SignViewModel>() {

    companion object {
        const val contentMarginRatio = 0.03
        /**
         * Fling cap base; onFling allows at most velocityMax / 3, which is 2666 px/s after integer
         * division.
         */
        const val velocityMax = 8000
    }

    override val bindingLayout = R.layout.fragment_sign
    override val viewModelClass = SignViewModel::class.java

    lateinit var binding: FragmentSignBinding
    /**
     * Starts at 6, then each page bind recomputes it from the pager width; item heights and the
     * header span read the latest value.
     */
    var spanCount = 6
    /**
     * When set, done() checks its drawer count to decide whether to close the picker.
     */
    var tapePage: TapePage? = null
    /**
     * Held so the close paths can cancel the fade-in before forcing the background alpha to 0, so
     * a running animation does not raise it again.
     */
    private var animator: Animator? = null

    val signManager = SignManager()

    /**
     * Copied into the view model in onViewCreated, so it must be assigned before the view is
     * created.
     */
    var onSelectSignListener: OnSelectSignListener? = null

    interface OnSelectSignListener {
        fun onSelectSign(image: Bitmap)
        fun onCloseSign()
    }

    /**
     * If the binding is not a FragmentSignBinding, the lateinit binding stays unset and any later
     * access throws UninitializedPropertyAccessException.
     */
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentSignBinding)?.run {
            this.setFragment(this@SignFragment)
            this.viewModel = this@SignFragment.viewModel
            this.setLifecycleOwner(viewLifecycleOwner)
            this@SignFragment.binding = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStartObserving() {
        super.onStartObserving()
        // Cancel closes the picker: stop the fade, hide the background, pop this fragment, then
        // tell the listener; done() repeats this sequence for its close case.
        viewModel.cancelButton.observe(viewLifecycleOwner) {
            animator?.cancel()
            binding.viewSignBackground.alpha = 0.0f
            activity?.supportFragmentManager?.popBackStack()
            onSelectSignListener?.onCloseSign()
        }
        viewModel.expand.observe(viewLifecycleOwner) {
            expand(it)
        }
        viewModel.doneButton.observe(viewLifecycleOwner) {
            done()
        }
    }

    private class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        var isScrollEnabled = true
        /**
         * Horizontal scrolling is allowed only while isScrollEnabled is true and the base manager
         * permits it.
         */
        override fun canScrollHorizontally(): Boolean {
            return isScrollEnabled && super.canScrollHorizontally()
        }
    }

    /**
     * Lays out one category: new signs take positions 0 until the new-sign count, then an optional
     * header, then the legacy signs.
     */
    private inner class SignAdapter : RecyclerView.Adapter<SignHolder>() {
        var numberOfCategory = 0
        /**
         * Zero means no tap is waiting for a second one; the value is shared by every cell of this
         * page.
         */
        private var doubleTapStartTime: Long = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignHolder {
            val inflater = LayoutInflater.from(context)
            val view = when (viewType) {
                0 -> {
                    inflater.inflate(R.layout.item_sign, parent, false)
                }
                else -> {
                    inflater.inflate(R.layout.item_sign_header, parent, false)
                }
            }
            // Cells are as tall as one column is wide, e.g. parent width 1080 with spanCount 8
            // gives 135 px.
            view.layoutParams = (view.layoutParams as GridLayoutManager.LayoutParams).apply {
                height = ((parent.measuredWidth.toDouble() / spanCount).toInt())
            }
            val holder = SignHolder(view)
            holder.type = viewType
            return holder
        }

        override fun onBindViewHolder(holder: SignHolder, position: Int) {
            // Clears the recycled cell first, because the new image arrives through a callback and
            // the old one would show until then.
            holder.sign?.setImageResource(0)

            val legacyPoint = signManager.count(
                signManager.info(numberOfCategory)
            )
            // Positions at or past the new-sign count are legacy; the header also sits at that
            // count, but type 1 holders are skipped below.
            val isLegacy = position >= legacyPoint

            // Header cells get no image, selection marker or click handling.
            if (holder.type != 1 && holder.sign != null) {
                holder.sign?.let { sign ->
                    signManager.image(requireContext(), numberOfCategory, position) {
                        sign.setImageBitmap(it)
                        if (isLegacy) {
                            sign.background = null
                        } else {
                            // New signs get a white background behind the image; legacy signs get
                            // none.
                            sign.background =
                                resources.getDrawable(R.color.white, requireContext().theme)
                        }
                    }
                }
                // The marker shows only on the remembered category's page, and only on the cell
                // whose position equals selectIndex.
                holder.select?.visibility = if (prefCategoryIndex == numberOfCategory) {
                    val selectIndex = viewModel.selectIndex
                    if (selectIndex != null && selectIndex == position) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
                // First tap selects and starts the timer. A second tap within 500 ms on the
                // already selected cell sets doneButton, whose observer calls done(). Any other
                // tap reselects and restarts the timer. Example: select 5 at t=1000; a tap on 5 at
                // t=1300 finishes, while a tap on 7 at t=1300 selects 7 and restarts the timer at
                // 1300.
                holder.view.setOnClickListener {
                    if (doubleTapStartTime == 0L) {
                        doubleTapStartTime = System.currentTimeMillis()
                        selectSign(position)
                    } else {
                        if (System.currentTimeMillis() - doubleTapStartTime < 500) {
                            val selectIndex = viewModel.selectIndex
                            if (selectIndex != null && selectIndex == position) {
                                viewModel.doneButton.value = true
                                doubleTapStartTime = 0L
                                return@setOnClickListener
                            }
                        }
                        selectSign(position)
                        doubleTapStartTime = System.currentTimeMillis()
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // With legacy signs shown, the count is new + legacy + 1 header; e.g. 30 new and 12
            // legacy give 43 items with the header at 30.
            if (signManager.hasLegacy(numberOfCategory) && !prefShowOnlyNewSigns) {
                return signManager.count(
                    signManager.info(numberOfCategory)
                ) + signManager.count(
                    signManager.info(numberOfCategory),
                    1
                ) + 1
            }
            return signManager.count(
                signManager.info(numberOfCategory)
            )
        }

        override fun getItemViewType(position: Int): Int {

            // The header is placed exactly at the first position after the new signs, and only
            // when legacy signs are shown.
            return if (signManager.hasLegacy(numberOfCategory)
                && position == signManager.count(signManager.info(numberOfCategory))
                && !prefShowOnlyNewSigns
            ) {
                1
            } else {
                0
            }
        }

        private fun selectSign(position: Int) {
            val legacyPoint = signManager.count(
                signManager.info(numberOfCategory)
            )

            // Read before it is overwritten so the previously marked cell can be redrawn.
            val lastSelectIndex = viewModel.selectIndex

            prefCategoryIndex = numberOfCategory
            viewModel.selectIndex = position
            viewModel.selectPath = signManager.path(numberOfCategory, position)
            // Read by done() to decide whether the image needs the black-to-transparent
            // conversion.
            viewModel.isLegacy = position >= legacyPoint
            viewModel.enableDone.value = true
            // Remembered so the scroll and segment handlers know which page to refresh when the
            // selection is cleared.
            signManager.selectCatetoryIndex = numberOfCategory
            (binding.recyclerSign
                .findViewHolderForAdapterPosition(numberOfCategory) as? SignCategoryHolder)
                ?.let { holder ->
                    holder.category?.adapter?.notifyItemChanged(position)
                    lastSelectIndex?.let {
                        if (it != position) {
                            holder.category?.adapter?.notifyItemChanged(it)
                        }
                    }
                }
        }
    }

    private class SignHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both are null when the inflated layout lacks these ids, which onBindViewHolder checks
         * before using them.
         */
        val sign: ImageView? = view.findViewById<ImageView>(R.id.imageview_sign)
        val select: View? = view.findViewById(R.id.view_sign_select)
        var type = 0
    }

    private class ContentItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each side gets 1.5% of the parent width, e.g. 15 px for a 1000 px parent.
            outRect.left = (parent.width * 0.015).toInt()
            outRect.right = outRect.left
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Density and cache directory are given to SignManager before any adapter or loadData call
        // uses it.
        signManager.density = density(requireContext())
        signManager.dir = requireContext().cacheDir
        binding.recyclerSign.adapter = SignCategoryAdapter()
        val lm = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        binding.recyclerSign.layoutManager = lm
        val helper = LinearSnapHelper()
        // Snaps the pager so one category page settles in view.
        helper.attachToRecyclerView(binding.recyclerSign)
        binding.viewSignSegment.signInfo = signManager.signs

        binding.viewSignSegment.setPosition(prefCategoryIndex)

        binding.recyclerSign.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the first visible page becomes the current category; if it
                // changed, the selection is cleared and Done is disabled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val pos = lm.findFirstVisibleItemPosition()
                    if (prefCategoryIndex != pos) {
                        viewModel.enableDone.value = false
                        signManager.signIndex = null
                        viewModel.selectIndex = null
                        prefCategoryIndex = pos
                        // Refreshes the page that held the old selection so its marker disappears.
                        updateHolders(signManager.selectCatetoryIndex)
                        // The tab control is moved 300 ms later, reading prefCategoryIndex at that
                        // time.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.viewSignSegment?.setPosition(prefCategoryIndex)
                        }, 300)
                    }
                }
            }
        })

        binding.recyclerSign.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // 速すぎるフリングは上限の速度に抑える
                val maxVelocity = velocityMax / 3
                // Re-flinging at the capped speed calls this listener again; the new speed is not
                // above the cap, so it returns false and the normal fling runs. Example: -5000
                // becomes -2666.
                return if (abs(velocityX) > maxVelocity) {
                    val velocity = maxVelocity * velocityX.sign
                    binding.recyclerSign.fling(velocity, velocityY)
                    true
                } else {
                    false
                }
            }
        }

        signManager.loadData(requireContext())

        // Choosing a tab clears the selection the same way a page change does, then scrolls the
        // pager to that tab.
        binding.viewSignSegment.setOnClickListener {
            (it as? SignSegment)?.let {
                prefCategoryIndex = it.select
                viewModel.enableDone.value = false
                signManager.signIndex = null
                viewModel.selectIndex = null
                binding.recyclerSign.smoothScrollToPosition(it.select)
                updateHolders(signManager.selectCatetoryIndex)
            }
        }

        // Restores the last used category page.
        binding.recyclerSign.scrollToPosition(prefCategoryIndex)

        onSelectSignListener?.let {
            viewModel.onSelectSignListener = it
        }

        // Fades the background in from transparent after 200 ms, over 800 ms.
        animator = ObjectAnimator
            .ofFloat(binding.viewSignBackground, "alpha", 0.0f, 1.0f).apply {
                startDelay = 200
                duration = 800
            }.also {
                it.start()
            }
    }

    /**
     * One page per category; each bind makes a new grid adapter and layout manager.
     */
    private inner class SignCategoryAdapter :
        RecyclerView.Adapter<SignCategoryHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignCategoryHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_sign_category, parent, false)
            return SignCategoryHolder(view)
        }

        override fun onBindViewHolder(holder: SignCategoryHolder, position: Int) {
            val section: Int = position
            // Columns are the width in dp divided by 45, e.g. 1080 px at density 3 is 360 dp,
            // giving 8 columns.
            spanCount = (binding.recyclerSign.width.toFloat() / density(requireContext()) / 45).toInt()
            val layoutManager: GridLayoutManager =
                GridLayoutManager(context, spanCount).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // The header position spans the full row; every sign cell takes one
                        // column.
                        override fun getSpanSize(position: Int): Int {
                            return if (position == signManager.count(
                                    signManager.info(section),
                                    0
                                )
                            ) {
                                this@SignFragment.spanCount
                            } else {
                                1
                            }
                        }
                    }
                }
            val adapter = SignAdapter()
            holder.category?.adapter = adapter
            holder.category?.layoutManager = layoutManager
            adapter.numberOfCategory = position
        }

        override fun getItemCount(): Int {
            return signManager.getCategoryCount()
        }
    }

    /**
     * Only the page at the given position is refreshed, and only if its holder is attached; other
     * pages rebind on their own when scrolled into view.
     */
    fun updateHolders(position: Int) {
        for (i in 0 until signManager.getCategoryCount()) {
            (binding.recyclerSign.findViewHolderForAdapterPosition(i) as? SignCategoryHolder)?.let { holder ->
                if (i == position) {
                    holder.category?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    internal class SignCategoryHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val category: RecyclerView? =
            view.findViewById<RecyclerView>(R.id.recycler_sign_category)
    }

    private fun done() {
        // Nothing happens without a selected path. Legacy images have black converted to
        // transparent, falling back to the loaded bitmap when the conversion returns null.
        viewModel.selectPath?.let { path ->
            getBitmapFromAsset(resources.assets, path)?.let {
                viewModel.onSelectSignListener?.onSelectSign(
                    if (viewModel.isLegacy) {
                        it.createTransparentBitmapColor(Color.BLACK) ?: it
                    } else {
                        it
                    }
                )
            }
            tapePage?.run {
                // 描画要素が100個以上なら記号画面を閉じる
                if (drawers.size >= 100) {
                    animator?.cancel()
                    binding.viewSignBackground.alpha = 0.0f
                    activity?.supportFragmentManager?.popBackStack()
                    onSelectSignListener?.onCloseSign()
                }
            }
        }
    }

    /**
     * 記号のダイアログの高さを閉じた状態と開いた状態とでトグルする
     *
     * @param expand 記号のダイアログの高さが開いた状態なのかどうか。true の場合は開いた状態、false の場合は閉じた状態。
     */
    private fun expand(expand: Boolean) {

        // Closed height is 306 dp; open height is 95% of the window, taken from
        // MainActivity.viewSize() when hosted there. Example: density 2 and a 1600 px window give
        // 612 px and 1520 px.
        val density = density(requireContext())

        val closeHeight = (306 * density).toInt()

        var windowHeight = if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).viewSize().second
        } else {
            requireActivity().getWindowHeight()
        }

        val openHeight = (windowHeight * 0.95).toInt()

        // The animation runs in one direction or the other, so each call restarts from the fixed
        // end height rather than from the current height.
        val valueAnimator = when (expand) {
            true -> {
                ValueAnimator.ofInt(closeHeight, openHeight)
            }
            false -> {
                ValueAnimator.ofInt(openHeight, closeHeight)
            }
        }

        valueAnimator.run {
            duration = 150
            addUpdateListener {
                val height = animatedValue as Int
                val params: ViewGroup.LayoutParams = binding.viewSignBase.layoutParams
                params.height = height
                // Reassigning the params is what makes the view relayout at the new height on each
                // frame of the 150 ms animation.
                binding.viewSignBase.layoutParams = params
            }
            start()
        }
    }
}
