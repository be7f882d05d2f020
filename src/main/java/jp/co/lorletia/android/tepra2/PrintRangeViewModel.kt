/*
 * Holds the print-range picker's state: the document, the selected page indices, the listener to
 * report to, and a select-all toggle. The cancel and confirm handlers bound from the layout only
 * fire SingleLiveEvents that the fragment observes. onClickSelectAll instead rebuilds selectPages
 * itself and fires update so the list redraws. The layout reads enableDone and
 * selectAllButtonTitle.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class PrintRangeViewModel : AbstractViewModel() {
    /**
     * True while the select-all button shows its release title. It is flipped by onClickSelectAll
     * and set, but never cleared, by checkSelect.
     */
    private var isSelectAll: Boolean = false
    var tapeDoc: TapeDocument? = null
    var selectPages: MutableList<Int> = mutableListOf()
    var onConfirmRangeSelectListener: PrintRangeFragment.OnConfirmRangeSelectListener? = null

    val cancelButton = SingleLiveEvent<Boolean>()
    val confirmButton = SingleLiveEvent<Boolean>()
    val update = SingleLiveEvent<Boolean>()
    var enableDone = MutableLiveData<Boolean>()
    var selectAllButtonTitle = MutableLiveData<Int>(R.string.print_range_select_all)

    init {
        enableDone.value = false
    }

    fun checkSelect() {
        // The selection counts as complete when its size equals the page count. With no document
        // the count is 0, so an empty selection also switches the button to release.
        if (selectPages.size == tapeDoc?.numberOfPages ?: 0) {
            isSelectAll = true
            updateSelectButton()
        }
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickSelectAll() {
        // Every press clears the selection first. Selecting all rebuilds the indices 0 until
        // numberOfPages, so 3 pages give [0, 1, 2]. Releasing leaves the list empty and
        // updateSelectButton disables Done.
        isSelectAll = !isSelectAll
        selectPages.clear()
        if (isSelectAll) {
            enableDone.value = true
            tapeDoc?.also { pages ->
                for (i in 0 until pages.numberOfPages) {
                    selectPages.add(i)
                }
            }
        }
        updateSelectButton()
        update.value = true
    }

    fun onClickConfirm() {
        confirmButton.value = true
    }

    private fun updateSelectButton() {
        if (isSelectAll) {
            selectAllButtonTitle.value = R.string.print_range_select_all_release
        } else {
            enableDone.value = false
            selectAllButtonTitle.value = R.string.print_range_select_all
        }
    }
}
