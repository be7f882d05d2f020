/*
 * Drives the page list screen: a select-mode toggle, plus duplicate and delete for the pages whose
 * ids are held in selectPage. Taps become one-shot SingleLiveEvent values for the fragment to
 * observe. Duplicate and delete both change tapeDoc in place, record undo through actionManager,
 * clear the selection and then fire update.
 */
package jp.co.lorletia.android.tepra2

import androidx.databinding.ObservableInt
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

class PageListViewModel : AbstractViewModel() {

    var onSelectTapePageListener: PageListFragment.OnSelectTapePageListener? = null

    var tapeDoc: TapeDocument? = null
    /**
     * Ids of the chosen pages, looked up with doc.page; an id with no matching page is skipped by
     * both duplicate and delete.
     */
    var selectPage: MutableList<String> = mutableListOf()
    private var select: Boolean = false
    private var removeAll: Boolean = false
    var editMode: Boolean = false

    val cancelButton = SingleLiveEvent<Boolean>()
    val editButton = SingleLiveEvent<Boolean>()

    val update = SingleLiveEvent<Boolean>()

    val selectButtonTitle = ObservableInt()
    val selectButtonImage = ObservableInt()


    init {

        with(selectButtonTitle) {
            set(R.string.page_list_select)
        }
        with(selectButtonImage) {
            set(R.drawable.icon_select)
        }
    }

    // onClick
    fun onClickCancel() {
        cancelButton.value = true
    }

    // Edit
    fun onClickEdit() {
        // Flipping select swaps the button between its select and done looks, and editButton fires
        // on both transitions.
        select = !select
        if (select) {
            selectButtonTitle.set(R.string.page_list_done)
            selectButtonImage.set(R.drawable.button_done_check)
        } else {
            selectButtonTitle.set(R.string.page_list_select)
            selectButtonImage.set(R.drawable.icon_select)
        }
        editButton.value = true
    }

    fun onClickDelete() {
        alert.value = AlertModel(
            message = R.string.page_list_alert_delete_message,
            positiveTitle = R.string.page_list_alert_delete_delete,
            negativeAction = { },
            positiveAction = { removePages() }
        )
    }

    fun onClickDuplicate() {
        if (selectPage.isEmpty()) {
            return
        }
        // The 50-page cap counts the selected ids plus the existing pages, so 48 pages with 3
        // selected gives 51 and shows the alert, while 47 with 3 is allowed.
        if (selectPage.size + (tapeDoc?.numberOfPages ?: 0) > 50) {
            alert.value = AlertModel (
                message = R.string.page_list_label_limit,
                positiveTitle = R.string.alert_ok,
                positiveAction = { }
            )
            return
        }
        tapeDoc?.also { doc ->
            val pages = mutableListOf<TapePage>()
            var count = doc.numberOfPages
            selectPage.forEach { id ->
                doc.page(id)?.also { page ->
                    val newPage = page.clone()
                    pages.add(newPage)
                    // Copies get indexes that continue from the current page count, so duplicating
                    // two pages of a five-page document gives indexes 5 and 6.
                    newPage.index = count++
                    doc.add(newPage)
                }
            }
            actionManager.addUndo(doc, pages)
            selectPage.clear()
            update.value = true
        }
    }

    private fun removePages() {
        tapeDoc?.also { doc ->
            val pages = mutableListOf<TapePage>()
            selectPage.forEach { id ->
                doc.page(id)?.also { page ->
                    pages.add(page)
                    // Indexes are read before doc.remove, so they hold each page's position before
                    // removal, and a page that doc.index cannot place gets -1; the sort then
                    // orders the undo list by these, e.g. pages picked as 4 then 1 are stored as
                    // 1, 4.
                    doc.index(page)?.also {
                        page.index = it
                    } ?: run {
                        page.index = -1
                    }
                }
            }
            val sort = pages.sortedBy { it.index }.toMutableList()
            doc.remove(pages)
            // Grouping is on only around the removal undo and the possible replacement-page undo,
            // and is switched off afterwards.
            actionManager.grouping = true
            actionManager.removeUndo(doc, sort)
            // Deleting every page adds one page from doc.newTape(), so the document is not left
            // empty.
            if (doc.numberOfPages == 0) {
                val page = doc.newTape()
                doc.add(page)
                actionManager.addUndo(doc, page)
                removeAll = true
            }
            actionManager.grouping = false
            selectPage.clear()
            update.value = true
        }
    }

}
