/*
 * Shows a two-row mode picker: a normal row and a pour ("nagashikomi") row. The adapter binds each
 * row from the modeInfo list. It highlights the row that matches isPourMode. A tap on the other
 * row flips isPourMode at once, then after a short delay redraws the list and raises a
 * confirmation alert through the view model. Cancel in that alert flips the flag back. OK reports
 * the new mode to onSelectModeListener and pops the back stack.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lorletia.android.tepra2.databinding.FragmentModeSelectBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

/**
 * Order matters: the adapter treats index 0 as normal mode (isPourMode false) and index 1 as pour
 * mode.
 */
val modeInfo = listOf(
    ModeInfo(
        R.string.mode_info_title_1,
        R.string.mode_info_description_1,
        R.drawable.image_ippan
    ),
    ModeInfo(
        R.string.mode_info_title_2,
        R.string.mode_info_description_2,
        R.drawable.image_nagashi
    )
)

class ModeSelectFragment : AbstractFragment<ModeSelectViewModel>() {
    override val viewModelClass: Class<ModeSelectViewModel>
        get() = ModeSelectViewModel::class.java
    override val bindingLayout: Int
        get() = R.layout.fragment_mode_select

    lateinit var binding: FragmentModeSelectBinding
    var onSelectModeListener: OnSelectModeListener? = null
    // The currently selected mode; it decides which row is highlighted. It is changed before the
    // user confirms and is restored if the alert is cancelled.
    var isPourMode = false
    // Only read in changeMode: a value above 1 picks the nagashikomi alert texts, and 1 or less
    // picks the nagashikomi2 texts.
    var numberOfPages: Int = 1

    // The binding field is lateinit, and onViewCreated and the click handlers read it, so it must
    // have been assigned here from a FragmentModeSelectBinding.
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentModeSelectBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        // The back button closes the picker without calling onSelectModeListener, so the caller's
        // mode is left unchanged; the event's value is ignored.
        super.onStartObserving()
        // 戻るボタン
        viewModel.cancelButton.observe(viewLifecycleOwner) { nothing ->
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerModeList.adapter = ModeSelectAdapter()
        binding.recyclerModeList.layoutManager = LinearLayoutManager(context)

    }

    private inner class ModeSelectAdapter : RecyclerView.Adapter<SelectHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            val itemView = layoutInflater.inflate(R.layout.item_mode_select, parent, false)
            return SelectHolder(itemView)
        }

        override fun getItemCount(): Int {
            return modeInfo.size
        }

        override fun onBindViewHolder(holder: SelectHolder, position: Int) {
            holder.titleText.text = getString(modeInfo[position].title)
            holder.descriptionText.text = getString(modeInfo[position].description)
            holder.image.setImageResource(modeInfo[position].imageId)
            // Example: with isPourMode true, row 1 gets the light-gray rounded background and row
            // 0 gets null. Exactly one row is highlighted.
            when (position) {
                0 -> {
                    holder.background.background =
                        if (!isPourMode) ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.bg_light_gray_round_10
                        )
                        else null
                }
                1 -> {
                    holder.background.background =
                        if (isPourMode) ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.bg_light_gray_round_10
                        )
                        else null
                }
            }
            // The listener captures the position from bind time. Because notifyDataSetChanged
            // rebinds every row, the listeners are refreshed along with the highlight.
            holder.view.setOnClickListener {
                when (position) {
                    0 -> {
                        // Tapping the row that is already selected does nothing, so no alert
                        // appears.
                        if (!isPourMode) return@setOnClickListener
                        isPourMode = false
                        // The flag is flipped now, and the redraw and alert are posted to the main
                        // looper (100 ms here, 10 ms for row 1) rather than run inside the click
                        // callback.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.recyclerModeList.adapter?.notifyDataSetChanged()
                            changeMode()
                        }, 100)

                    }
                    1 -> {
                        if (isPourMode) return@setOnClickListener
                        isPourMode = true
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.recyclerModeList.adapter?.notifyDataSetChanged()
                            changeMode()
                        }, 10)
                    }
                }
            }
        }
    }

    // Reads isPourMode after it has been flipped. Cancel restores the previous value and redraws
    // the highlight. OK passes the new mode to the listener, if one is set, and then closes the
    // picker.
    private fun changeMode() {
        if (!isPourMode) { // 普通モードに切り替え
            viewModel.alert.value = AlertModel(
                R.string.document_change_normal_title,
                R.string.document_change_normal_msg,
                cancel = R.string.document_chante,
                cancelAction = {
                    isPourMode = true
                    binding.recyclerModeList.adapter?.notifyDataSetChanged()
                },
                okAction = {
                    onSelectModeListener?.onSelectMode(false)
                    activity?.supportFragmentManager?.popBackStack()
                }
            )
        } else {    //流し込みモードに切り替え
            // Both branches act the same; only the title and message resources differ, based on
            // the page count.
            if (numberOfPages > 1) {
                viewModel.alert.value = AlertModel(
                    R.string.document_change_nagashikomi_title,
                    R.string.document_change_nagashikomi_msg,
                    cancel = R.string.document_chante,
                    cancelAction = {
                        isPourMode = false
                        binding.recyclerModeList.adapter?.notifyDataSetChanged()
                    },
                    okAction = {
                        onSelectModeListener?.onSelectMode(true)
                        activity?.supportFragmentManager?.popBackStack()
                    }
                )
            } else {
                viewModel.alert.value = AlertModel(
                    R.string.document_change_nagashikomi2_title,
                    R.string.document_change_nagashikomi2_msg,
                    cancel = R.string.document_chante,
                    cancelAction = {
                        isPourMode = false
                        binding.recyclerModeList.adapter?.notifyDataSetChanged()
                    },
                    okAction = {
                        onSelectModeListener?.onSelectMode(true)
                        activity?.supportFragmentManager?.popBackStack()
                    }
                )
            }
        }
    }

    /** ViewHolder */
    private class SelectHolder internal constructor(val view: android.view.View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_mode_select_title)
        val descriptionText: TextView = view.findViewById(R.id.textview_mode_select_description)
        val image: ImageView = view.findViewById(R.id.imageview_mode_select_icon)
        val background: android.view.View = view.findViewById(R.id.view_mode_select_background)
    }

    // Declared as a fun interface so a caller can assign a lambda; the Boolean it receives is the
    // confirmed mode.
    fun interface OnSelectModeListener {
        fun onSelectMode(isPourMode: Boolean)
    }

}
