/*
 * Runs the print settings screen. It loads saved preferences into PrintSettingsViewModel, fills
 * the printer and print-speed spinners from printManager, sizes and animates the collapsible
 * details panel, and writes the settings back to preferences before printing, changing tape or
 * going back. onStartObserving turns the view model's events into calls here: changePrinter when
 * the printer list changes, and showPrintRange to push a PrintRangeFragment that reports back
 * through onConfirm. Listening starts in onViewCreated and stops in onDestroy. Printing and tape
 * changes pop this fragment and then notify onPerformPrintListener.
 */
package jp.co.lorletia.android.tepra2

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.databinding.ViewDataBinding
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.Observer
import jp.co.lorletia.android.tepra2.common.*
import jp.co.lorletia.android.tepra2.databinding.FragmentPrintSettingsBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

const val srr7900ContentsHeight = 347
const val priorityHeight = 58
const val halfCutContentsHeight = 173
const val longTapeHeight = 102
/**
 * Details panel height in dp for 7900P models. updateViews multiplies it by
 * density(requireContext()), so 771 at 2.0 gives 1542 px.
 */
const val detailsTotalHeight = 771

class PrintSettingsFragment : AbstractFragment<PrintSettingsViewModel>(),
    PrintRangeFragment.OnConfirmRangeSelectListener {

    override val bindingLayout = R.layout.fragment_print_settings
    override val viewModelClass = PrintSettingsViewModel::class.java

    var tapeDocument: TapeDocument? = null
    var onPerformPrintListener: OnPerformPrintListener? = null

    /**
     * Backing list for the printer spinner's adapter, cleared and refilled on every changePrinter.
     */
    private var printers = mutableListOf<String>()
    /**
     * Starts true so that the expandDetail(true) call in onViewCreated flips it to false and the
     * screen opens with the details collapsed.
     */
    private var isExpand: Boolean = true
    /**
     * Model seen on the previous changePrinter. A change between calls drives the print-speed
     * index remapping.
     */
    private var lastModel = ""
    private var lastPrinterNotFound = true

    lateinit var binding: FragmentPrintSettingsBinding

    interface OnPerformPrintListener {
        fun onPerformPrint()
        fun onChangeTapeWidth(newWidth: Int)
    }

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentPrintSettingsBinding)?.run {
            this.fragment = this@PrintSettingsFragment
            this.viewModel = this@PrintSettingsFragment.viewModel
            // Also hands the incoming document to the view model; this happens only when the
            // binding cast succeeds.
            viewModel!!.tapeDoc = tapeDocument
            this@PrintSettingsFragment.binding = this
        }
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStartObserving() {
        super.onStartObserving()

        // Going back saves the settings but resets prefCopies to 1, so the copy count does not
        // carry over to the next visit.
        viewModel.cancelButton.observe(viewLifecycleOwner) {
            // back
            savePrefs()
            prefCopies = 1
            activity?.supportFragmentManager?.popBackStack()
        }

        viewModel.update.observe(viewLifecycleOwner) {
            // update
            updateViews()
        }

        viewModel.printRange.observe(viewLifecycleOwner) {
            // printRange
            showPrintRange()
        }

        viewModel.printButton.observe(viewLifecycleOwner) {
            // print
            savePrefs()
            performPrint()
        }

        viewModel.changePrinter.observe(viewLifecycleOwner) { changePrinter() }

        viewModel.updateList.observe(viewLifecycleOwner) { changePrinter(onlyList = true) }

        viewModel.expand.observe(viewLifecycleOwner) { expandDetail() }

        viewModel.showInfo.observe(viewLifecycleOwner) { showInfo(it) }

        // Records the current printer's unique name as the last selected model and applies it to
        // printManager at once, the same pair of steps that performPrint runs.
        viewModel.selectModel.observe(viewLifecycleOwner) {
            // change printer
            setLastSelectModel(
                requireContext(),
                printManager.tepraInfo.uniqueName
            )

            printManager.setModel(lastSelectModel(requireContext()))
        }

        // Saves the settings, passes the new width to the listener, then closes this screen.
        viewModel.changeTape.observe(viewLifecycleOwner) {
            savePrefs()
            onPerformPrintListener?.onChangeTapeWidth(it)
            activity?.supportFragmentManager?.popBackStack()
        }

        // Closes an open printer drop-down by invoking Spinner's declared onDetachedFromWindow
        // through reflection. Any exception is ignored, which leaves the drop-down as it was.
        viewModel.hidePrinterList.observe(viewLifecycleOwner, Observer {
            // hide spinner dialog
            binding.spinnerPrintSettingsPrinters?.let { spinner ->
                try {
                    val popupWindowMethod =
                        Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
                    popupWindowMethod.isAccessible = true
                    popupWindowMethod.invoke(spinner)
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the view model's listening, which onDestroy stops.
        viewModel.listen()

        // Mirror and inverse are pushed straight onto the document from preferences, before any
        // view model value is set.
        tapeDocument?.mirrorPrint = prefMirrorPrint
        tapeDocument?.inverse = prefBwInverse
        updateViews()
        // Collapses the details panel. start = true gives the background a stiff, critically
        // damped spring so it settles almost at once.
        expandDetail(true)

        viewModel.copies.value = prefCopies
        viewModel.isTapeCut.value = prefTapeCut
        viewModel.isHalfCut.value = prefHalfCut
        viewModel.isReverse.value = prefBwInverse
        viewModel.isMirror.value = prefMirrorPrint
        viewModel.density.value = prefDensity
        // The saved boolean picks which half-cut radio button is checked; savePrefs maps it back
        // the same way.
        viewModel.radioHalfCut.value =
            if (prefHalfCutContinuous) R.id.radio_half_cut_continuous else R.id.radio_half_cut_cut
        viewModel.isPriority.value = prefHalfCutPriority

        viewModel.printSpeed.value =
            prefPrintSpeed

        // Hides the info panel outright before showInfo(false) runs its closing animation.
        binding.viewInfoPanel.root.visibility = View.GONE

        viewModel.updateControls()
        showInfo(false)
        viewModel.displayDensity = density(requireContext())

        // Seeds the view model with the print manager's current status before the printer list is
        // built.
        viewModel.updateStatus(printManager.tepraStatus)

        // Raises the view model's flag before the first fill of the printer list.
        viewModel.printerListInitializing = true

        changePrinter(first = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopListen()
    }

    /**
     * Runs after savePrefs. It records and applies the chosen printer, closes this screen, then
     * asks the listener to print. prefCopies holds the chosen count while onPerformPrint runs and
     * is reset to 1 afterwards.
     */
    private fun performPrint() {
        setLastSelectModel(
            requireContext(),
            printManager.tepraInfo.uniqueName
        )

        printManager.setModel(lastSelectModel(requireContext()))

        activity?.supportFragmentManager?.popBackStack()

        onPerformPrintListener?.onPerformPrint()

        prefCopies = 1
    }

    /**
     * Does nothing if a fragment with this tag is already registered, so repeated taps do not
     * stack pickers. The current range list is passed as preselection only when a document exists.
     */
    private fun showPrintRange() {
        val tag = "PrintRangeFragment"
        val fragment = requireActivity().supportFragmentManager
            .findFragmentByTag(tag)
        if (fragment != null) {
            return
        }
        val printRangeFragment = PrintRangeFragment()
        tapeDocument?.let {
            printRangeFragment.tapeDocument = it
            printRangeFragment.select = viewModel.list
        }
        printRangeFragment.onConfirmRangeSelectListener = this

        presentFragment(printRangeFragment, tag)
    }

    /**
     * Rebuilds the printer spinner from printManager.printerList and, unless onlyList is set, the
     * print-speed spinner. It returns early, leaving both spinners untouched, when no printers are
     * listed. The remembered printer is matched by unique name. If it is missing, it is shown as
     * an extra inactive first entry, or as a blank entry when nothing is remembered. If it is
     * found while the printer status is not valid, its entry is marked inactive and the spinner is
     * drawn at half alpha.
     */
    private fun changePrinter(onlyList: Boolean = false, first: Boolean = false) {

        val list = mutableListOf<String>()
        val actives = mutableListOf<Boolean>()
        var hit = false
        var pos = 0
        // A printer discovery chose is the chosen one until the user picks another
        val last = lastSelectModel(requireContext()) ?: printManager.currentPrinter?.let { printManager.uniqueName(it) }

        val printerList = printManager.printerList
        LogD("iware", "changePrinter: printerList: $printerList")
        if (printerList.isEmpty()) {
            return
        }

        printerList.forEachIndexed { i, printer ->
            printManager.printerNameFromInfo(printer)?.let {
                list.add(printManager.displayPrinterName(it))
                actives.add(true)
            }

            if (printManager.uniqueName(printer) == last) {
                // find last selected printer
                hit = true
                pos = i
            }
        }

        // convert duplicated name
        convertName(list)

        // active controls the spinner's alpha at the end: 1.0 when usable, 0.5 otherwise.
        var active = true
        // With no match, a non-empty remembered name is decoded and its first component is shown
        // greyed at index 0. A null name adds a blank inactive placeholder there instead.
        if (!hit) {
            if (!last.isNullOrEmpty()) {
                val uniqueName =
                    printManager.decodeUniqueName(last).component1()
                val localName = printManager.displayPrinterName(uniqueName)
                list.add(0, localName)
                actives.add(0, false)
            } else if (last == null) {
                list.add(0, "")
                actives.add(0, false)
            }
        } else {
            // Found in the list but the printer status is not valid, so that entry's flag is
            // swapped to false in place.
            if (!last.isNullOrEmpty() && !printManager.tepraStatus.isValid) {
                // 選択されているはずのプリンタは最後の選択プリンタのはず
                actives.removeAt(pos)
                actives.add(pos, false)
                active = false
            }
        }

        printers.clear()
        printers.addAll(list)

        val adapter = PrinterItemAdapter(requireContext(), printers, actives, R.string.blank_label)
        LogD("iware3", "PrintSettingsFragment: changePrinter: printers: $printers, actives: $actives")
        binding.spinnerPrintSettingsPrinters.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        adapter.setNotifyOnChange(true)

        LogD("iware", "changePrinter: $pos, list: $list")
        // The selection is set only when printManager reports the printer at pos as the same one.
        // pos stays 0 when nothing matched.
        if (printManager.samePrinter(printerList[pos]) == SamePrinter.Same) {
            LogD("iware", "changePrinter: set: $pos, list: $list")
            if (first) {
                binding.spinnerPrintSettingsPrinters.setSelection(pos)
            } else {
                binding.spinnerPrintSettingsPrinters.setSelection(pos)
            }
        } else {
            LogD("iware", "changePrinter: diff: $pos, list: $list")
        }

        binding.spinnerPrintSettingsPrinters.alpha = if (active) 1.0f else 0.5f

        // ここまでがプリンタリスト

        // ここからが印刷速度
        if (onlyList) {
            // List-only refreshes stop here and leave the print-speed spinner and lastModel
            // unchanged.
            return
        }
        val strings = mutableListOf<String>()
        // 7900P models offer three speeds (indices 0 high, 1 middle, 2 low). Other models offer
        // two (0 high, 1 low).
        if (printManager.is7900P(printManager.tepraInfo.model)) {
            strings.add(getString(R.string.print_settings_printspeed_high))
            strings.add(getString(R.string.print_settings_printspeed_middle))
            strings.add(getString(R.string.print_settings_printspeed_low))
        } else {
            strings.add(getString(R.string.print_settings_printspeed_high))
            strings.add(getString(R.string.print_settings_printspeed_low))
        }

        // On a model change after the first call, the saved index is remapped. Leaving a 7900P
        // turns middle 1 into high 0 and low 2 into low 1. Moving to a 7900P turns a saved 1 (low)
        // into 2 (low).
        if (!first) {
            if (lastModel != printManager.tepraInfo.model) {
                // 前回と機種が変わった時の処理 : 中速の修正
                if (printManager.is7900P(lastModel)) {
                    if (prefPrintSpeed == 1) {
                        //  中速から高速
                        viewModel.printSpeed.value = 0
                    } else if (prefPrintSpeed == 2) {
                        //  低速のまま
                        viewModel.printSpeed.value = 1
                    }
                }

                if (printManager.is7900P(printManager.tepraInfo.model) && prefPrintSpeed == 1) {
                    // 低速のまま
                    viewModel.printSpeed.value = 2
                }
            }
        } else {
            // The first call clamps the saved index to the available speeds. For example, a saved
            // 2 on a two-speed model becomes 1.
            viewModel.printSpeed.value =
                prefPrintSpeed.coerceAtMost(strings.size - 1)
        }

        val printSpeedAdapter =
            SettingItemAdapter(requireContext(), strings, R.string.blank_label)
        binding.spinnerPrintSpeed.adapter = printSpeedAdapter
        // Falls back to the first speed when no value is set.
        binding.spinnerPrintSpeed.setSelection(
            viewModel.printSpeed.value ?: 0
        )

        adapter.notifyDataSetChanged()
        adapter.setNotifyOnChange(true)

        // 最終使用機種の保存
        lastModel = printManager.tepraInfo.model

        // Re-sizes the details panel for the model that may have just changed.
        updateViews()
    }

    /**
     * Sets the details panel height in dp times density according to what the model supports: 771
     * for 7900P, 669 with both half-cut continuous and priority, 611 with half-cut continuous
     * only, 496 with priority only, and 424 otherwise. For example, 611 at density 3.0 becomes
     * 1833 px. expandDetail later reads this height from the layout params.
     */
    private fun updateViews() {
        val den = density(requireContext())
        val halfCutContinuous =
            printManager.supportHalfCutContinuous(printManager.tepraInfo.model)
        val p7900 = printManager.is7900P(printManager.tepraInfo.model)
        val priority =
            printManager.supportPriorityPrint(printManager.tepraInfo.model)

        if (p7900) {
            // 全て
            val hei = detailsTotalHeight
            binding.layoutDetailSettings?.apply {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                params.height = (hei * den).toInt()
                this.layoutParams = params;
            }
        } else {

            if (halfCutContinuous && priority) {
                // 全て(P7900以外)
                val hei = 669
                binding.layoutDetailSettings?.apply {
                    val params = this.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = (hei * den).toInt()
                    this.layoutParams = params;
                }
            } else if (halfCutContinuous) {
                val hei = 611
                binding.layoutDetailSettings?.apply {
                    val params = this.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = (hei * den).toInt()
                    this.layoutParams = params;
                }
            } else if (priority) {
                // 印刷優先
                val hei = 496
                binding.layoutDetailSettings?.apply {
                    val params = this.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = (hei * den).toInt()
                    this.layoutParams = params;
                }
            } else {
                val hei = 424
                binding.layoutDetailSettings?.apply {
                    val params = this.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = (hei * den).toInt()
                    this.layoutParams = params;
                }
            }
        }

        printManager.currentPrinter?.let {
            if (printManager.displayPrinterName(printManager.printerNameFromInfo(it)) == null) {
            }
        }
    }

    /**
     * Sorts the picked indices before storing them, then shows the range button and hides the
     * start layout. Nothing is updated when the view model's list comes back null.
     */
    override fun onConfirm(list: List<Int>) {
        viewModel.setRangeList(list.sorted())
        viewModel.list?.let { select ->
            binding.buttonPrintRange.visibility = View.VISIBLE
            binding.layoutPrintRangeStart.visibility = View.GONE
            // An empty pick, or one covering every page, is labelled as all pages with the count;
            // any other pick is listed one-based. For example, picks [2, 0] become "1,3".
            if (select.isEmpty() || (tapeDocument != null && select.size == tapeDocument!!.numberOfPages)) {
                viewModel.rangeString.value =
                    getString(R.string.print_settings_all_pages, select.size)
            } else {
                viewModel.rangeString.value = printRangeString(select)
            }
        }
    }

    /**
     * Writes back only values that are set. A LiveData still holding null leaves its saved
     * preference as it was.
     */
    private fun savePrefs() {
        viewModel.copies.value?.let {
            prefCopies = it
        }
        viewModel.isTapeCut.value?.let {
            prefTapeCut = it
        }
        viewModel.isHalfCut.value?.let {
            prefHalfCut = it
        }
        viewModel.isReverse.value?.let {
            prefBwInverse = it
        }
        viewModel.isMirror.value?.let {
            prefMirrorPrint = it
        }
        viewModel.density.value?.let {
            prefDensity = it
        }
        viewModel.radioHalfCut.value?.let {
            prefHalfCutContinuous = it == R.id.radio_half_cut_continuous
        }
        viewModel.isPriority.value?.let {
            prefHalfCutPriority = it
        }
        viewModel.printSpeed.value?.let {
            prefPrintSpeed = it
        }
    }

    /**
     * Converts zero-based indices to a one-based, comma-joined string with no spaces and no range
     * folding. For example, [0, 1, 2] becomes "1,2,3".
     */
    private fun printRangeString(rangeList: List<Int>): String {
        val range = mutableListOf<String>()
        rangeList.forEach { range.add((it + 1).toString()) }
        return range.joinToString(",")
    }

    private fun hideSpinnerDropDown(spinner: Spinner) {
        try {
            val method = Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
            method.isAccessible = true
            method.invoke(spinner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips isExpand and animates the details panel and its background with springs. Expanding
     * makes the panel visible first, then springs its scale to 1, its Y to the layout top margin
     * and its alpha to 1. Collapsing shrinks and fades the panel and sets it to GONE only when the
     * scale spring ends. start changes only the background's springs; the panel always uses the
     * soft spring.
     */
    private fun expandDetail(start: Boolean = false) {

        isExpand = !isExpand

        val den = density(requireContext())
        // Sizes come from layout params, not measured views, so the height here is the one
        // updateViews set.
        val detailTop = (binding.layoutDetailSettings!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val detailHeight = (binding.layoutDetailSettings!!.layoutParams as ViewGroup.MarginLayoutParams).height
        val scrollViewTop = (binding.scrollviewPrint.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val bgHeight = (binding.viewDetailBackground.layoutParams as ViewGroup.MarginLayoutParams).height

        if (isExpand) {
            binding.layoutDetailSettings?.visibility = View.VISIBLE
        }
        SpringAnimation(
            binding.layoutDetailSettings,
            DynamicAnimation.SCALE_Y,
            if (isExpand) {
                1.0f
            } else {
                // Collapsed scale keeps about 50 dp of the panel. At density 2.0 with a 1542 px
                // height, that is 100 / 1542, about 0.065.
                50.0f * den / detailHeight
            }
        ).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 200.0f
            start()
            addEndListener { _, _, _, _ ->
                if (!isExpand) {
                    binding.layoutDetailSettings?.visibility = View.GONE
                }
            }
        }

        SpringAnimation(
            binding.layoutDetailSettings,
            DynamicAnimation.Y,
            if (isExpand) {
                detailTop.toFloat()
            } else {
                // Collapsed Y sits half of 50 dp below the scroll view's top margin. Models
                // without half-cut continuous add half of 347 dp, so at density 2.0 with top 0
                // that is 50 versus 397.
                if (printManager.supportHalfCutContinuous(printManager.tepraInfo.model)) {
                    scrollViewTop + 50.0f * den / 2
                } else {
                    scrollViewTop + 50.0f * den / 2 + 347 * den / 2
                }
            }
        ).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 200.0f
            start()
        }

        SpringAnimation(
            binding.layoutDetailSettings,
            DynamicAnimation.ALPHA,
            if (isExpand) {
                1.0f
            } else {
                0.0f
            }
        ).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 200.0f
            start()
        }

        // The background stretches to five times its height while the details are open.
        SpringAnimation(
            binding.viewDetailBackground,
            DynamicAnimation.SCALE_Y,
            if (isExpand) {
                5.0f
            } else {
                1.0f
            }
        ).apply {
            if (start) {
                spring.dampingRatio = 1.0f
                spring.stiffness = 10000.0f
            } else {
                spring.dampingRatio = 0.75f
                spring.stiffness = 200.0f
            }
            start()
        }

        SpringAnimation(
            binding.viewDetailBackground,
            DynamicAnimation.Y,
            if (isExpand) {
                // Moves the stretched background down by two of its own heights. For example,
                // bgHeight 100 gives detailTop + 250 - 50 = detailTop + 200.
                detailTop + bgHeight * 5.0f / 2 - bgHeight / 2
            } else {
                detailTop.toFloat()
            }
        ).apply {
            if (start) {
                spring.dampingRatio = 1.0f
                spring.stiffness = 10000.0f
            } else {
                spring.dampingRatio = 0.75f
                spring.stiffness = 200.0f
            }
            start()
        }


        // Arrow points up while expanded and down while collapsed.
        if (isExpand) {
            binding.buttonDetail.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_popup_arrow_up,
                0
            )
        } else {
            binding.buttonDetail.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_popup_arrow,
                0
            )
        }

        // The restore button is reachable only while the details are open.
        binding.buttonPrintSettingsRestore.visibility =
            if (isExpand) View.VISIBLE else View.GONE
    }

    /**
     * Showing makes the panel visible, then springs it from its current scale to full size on both
     * axes and fades the background in over 800 ms after a 300 ms delay. Hiding springs both
     * scales to 0 and fades the background out in 200 ms. The views are set to GONE only when the
     * SCALE_Y spring ends.
     */
    private fun showInfo(show: Boolean) {
        if (show) {
            binding.viewInfoPanel.layoutInfoPanel.visibility = View.VISIBLE
            binding.viewInfoPanel.root.visibility = View.VISIBLE
            binding.viewInfoPanel.viewInfoBackground.alpha = 0f
        }
        SpringAnimation(
            binding.viewInfoPanel.layoutInfoPanel,
            DynamicAnimation.SCALE_Y,
            if (show) 1f else 0f
        ).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 200.0f
            start()
            addEndListener { _, _, _, _ ->
                if (!show) {
                    binding.viewInfoPanel.layoutInfoPanel.visibility = View.GONE
                    binding.viewInfoPanel.root.visibility = View.GONE
                    binding.viewInfoPanel.viewInfoBackground.alpha = 0f
                }
            }
        }
        SpringAnimation(
            binding.viewInfoPanel.layoutInfoPanel,
            DynamicAnimation.SCALE_X,
            if (show) 1f else 0f
        ).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 200.0f
            start()
        }
        if (show) {
            ObjectAnimator.ofFloat(binding.viewInfoPanel.viewInfoBackground, "alpha", 0f, 1f)
                .apply {
                    duration = 800
                    startDelay = 300
                    start()
                }
        } else {
            ObjectAnimator.ofFloat(binding.viewInfoPanel.viewInfoBackground, "alpha", 1f, 0f)
                .apply {
                    duration = 200
                    startDelay = 0
                    start()
                }
        }
    }
}
