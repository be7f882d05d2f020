/*
 * Backs a screen that lists saved label files and history entries: it holds the displayed list,
 * the selection and the search state, and exposes them to the view as LiveData events and
 * observable button titles and images. Lists given by TepraFileManager pass through sortList,
 * which keeps an unfiltered copy in original and a sorted working copy in files. search and
 * searchTapeWidth narrow files from that copy. Rename, delete, move, copy and folder creation act
 * on selectInfos through fileManager. After each of them the code refreshes the list and calls
 * updateButtons so that the toolbar matches isSelect, isSelectAll and keyword.
 */
package jp.co.lorletia.android.tepra2

import android.text.InputFilter
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrefFileInfo
import jp.co.lorletia.android.tepra2.common.PrefFileInfoList
import jp.co.lorletia.android.tepra2.common.RootDirectory
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

/**
 * Also receives the folder chosen in the move/copy picker and the choice made on the new-item
 * screen, through the two listener interfaces.
 */
class FileListViewModel : AbstractViewModel(),
    FolderListMoveViewModel.OnSelectFolderListener,
    NewFolderViewModel.OnSelectButtonListener {

    /**
     * While null, rename, delete, move, copy, sorting and folder creation do nothing.
     */
    var fileManager: TepraFileManager? = null

    /**
     * Set by onClickMove and onClickCopy; onSelectFolder reads it to choose between copyFiles and
     * moveFiles.
     */
    var isCopy: Boolean = false

    val cancelButton = SingleLiveEvent<Boolean>()
    val backButton = SingleLiveEvent<Boolean>()
    val updateList = SingleLiveEvent<Boolean>()
    val updateHolder = SingleLiveEvent<Int>()
    val performExport = SingleLiveEvent<Boolean>()

    val showMove = SingleLiveEvent<Boolean>()
    val showCopy = SingleLiveEvent<Boolean>()

    val newButton = SingleLiveEvent<Boolean>()

    val selectAll = SingleLiveEvent<Boolean>()
    val updateSearchButton = SingleLiveEvent<Boolean>()

    val showNewButton = MutableLiveData<Boolean>(true)
    val hasSelectObject = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()

    val showEditPanel = MutableLiveData<Boolean>()
    val showRenameButton = MutableLiveData<Boolean>()

    val historyMode = MutableLiveData<Boolean>(false)
    val showHistoryDelete = MutableLiveData<Boolean>(false)

    val selectAllButtonTitle = MutableLiveData<Int>(R.string.file_list_select_all_button)

    val selectButtonTitle = ObservableInt()
    val selectButtonImage = ObservableInt()

    val searchButtonTitle = ObservableInt()
    val searchButtonImage = ObservableInt()

    var isSelect = false

    /**
     * Entries currently picked by the user; rename, removal, move and copy all act on this list.
     */
    val selectInfos = mutableListOf<PrefFileInfo>()

    var dirName: String = ""

    /**
     * The list the view shows: sorted by sortList, then possibly replaced by a filtered list from
     * search or searchTapeWidth.
     */
    var files = mutableListOf<PrefFileInfo>()

    /**
     * Guards the text-input dialogs, so a second tap cannot open another one while a dialog is
     * showing; each dialog's buttons set it back to false.
     */
    val editStart = MutableLiveData(false)
    val showSelectAll = MutableLiveData<Boolean>(false)

    /**
     * Last full list received from the file manager, kept so that filters can be undone without
     * reloading.
     */
    private var original = PrefFileInfoList()
    var isSelectAll = false

    init {
        selectButtonTitle.set(R.string.page_list_select)
        selectButtonImage.set(R.drawable.icon_select)
        searchButtonTitle.set(R.string.file_list_search_button)
        searchButtonImage.set(R.drawable.button_search)
        hasSelectObject.value = false
        updateSearchButton.value = true
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickBack() {
        backButton.value = true
    }

    /**
     * Toggles selection mode, starting with an empty selection. In history mode the select-all
     * control follows the mode; otherwise the new button is hidden while selecting.
     */
    fun onClickSelect() {
        isSelect = !isSelect
        isSelectAll = false
        if (isSelect) {
            selectInfos.clear()
        }
        if (historyMode.value == true) {
            showSelectAll.value = isSelect
            if (isSelect) selectInfos.clear()
        } else {
            showNewButton.value = !isSelect
        }
        updateList.value = true
        showHistoryDelete.value = false

        updateButtons()
    }

    /**
     * Selects or releases every entry in files, which is the filtered list, so only visible
     * entries are selected. The history delete button is shown whenever the list is non-empty, on
     * release as well.
     */
    fun onClickSelectAll() {
        isSelectAll = !isSelectAll
        if (isSelectAll) {
            selectInfos.clear()
            selectInfos.addAll(files)
            selectAllButtonTitle.value = R.string.file_list_select_all_release_button
        } else {
            selectInfos.clear()
            selectAllButtonTitle.value = R.string.file_list_select_all_button
        }
        selectAll.value = true
        if (files.size != 0) {
            showHistoryDelete.value = true
        }
        updateButtons()
    }

    /**
     * Does two jobs. In selection mode the search button acts as a select-all toggle, matching the
     * title that updateButtons gives it. Otherwise it opens the keyword dialog.
     */
    fun onClickSearch() {
        val inputFilters = listOf(InputFilter.LengthFilter(30))
        if (editStart.value == true) {
            return
        }
        if (isSelect) {
            isSelectAll = !isSelectAll
            selectInfos.clear()
            if (isSelectAll) {
                selectInfos.addAll(files)
            }
            selectAll.value = true

        } else {
            editStart.value = true

            // The left button reads "cancel" when no keyword is active and "release" when one is;
            // tapping it with an active keyword clears the keyword and restores the full list.
            val buttonRight = if (keyword.isEmpty()) {
                R.string.alert_cancel
            } else {
                R.string.file_list_release_button
            }
            textAlert.value = TextInputAlertModel(
                titleId = R.string.file_list_alert_search_message,
                text = "",
                hintId = R.string.file_list_search_hint,
                inputFilters = inputFilters,
                buttonLeftId = buttonRight,
                buttonRightId = R.string.file_list_search_button,
                leftTapAction = {
                    editStart.value = false
                    if (keyword.isNotEmpty()) {
                        keyword = ""
                        search()
                    }
                },
                rightTapAction = { keyword ->
                    editStart.value = false
                    sortList(original)
                    this.keyword = keyword
                    search()
                }
            )
        }

        updateButtons()
    }

    fun onClickExport() {
        performExport.value = true
    }

    fun onClickNew() {
        newButton.value = true
    }

    /**
     * Requires at least one selected entry, since the dialog is prefilled from selectInfos[0];
     * rename itself only proceeds when exactly one is selected.
     */
    fun onClickRename() {
        if (editStart.value == true) {
            return
        }
        val inputFilters = listOf(InputFilter.LengthFilter(30))
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            titleId = R.string.file_list_rename_title,
            text = selectInfos[0].getFileNameBody(),
            hintId = R.string.file_list_rename_hint,
            inputFilters = inputFilters,
            buttonLeftId = R.string.alert_cancel,
            buttonRightId = R.string.alert_ok,
            leftTapAction = {
                editStart.value = false
            },
            rightTapAction = { name ->
                editStart.value = false
                if (name.isNotEmpty() && fileManager != null) {
                    // The input filter already limits typing to 30 characters; this bounds the
                    // value passed on as well, for example cutting a 35-character name to its
                    // first 30.
                    val newName = if (name.length > 30) {
                        name.substring(0, 30)
                    } else {
                        name
                    }
                    rename(newName)
                }
            }
        )
    }

    fun onClickMove() {
        isCopy = false
        showMove.value = true
    }

    fun onClickCopy() {
        isCopy = true
        showCopy.value = true
    }

    var showAlert = false
    /**
     * Asks for confirmation and removes the selected files only when the right button is tapped.
     */
    fun onClickDelete() {
        if (showAlert) {
            return
        }
        alert.value = AlertModel(
            messageId = R.string.file_list_alert_delete_file_message,
            buttonRightId = R.string.file_delete_button,
            leftTapAction = {
                showAlert = false
            },
            rightTapAction = {
                showAlert = false
                removeFiles()
            }
        )
    }

    fun onClickHistoryDelete() {
        if (showAlert) {
            return
        }
        alert.value = AlertModel(
            messageId = R.string.file_list_alert_delete_history_message,
            buttonRightId = R.string.file_delete_button,
            leftTapAction = {
                showAlert = false
            },
            rightTapAction = {
                showAlert = false
                removeFiles()
                showHistoryDelete.value = false // 必ず選択が０になるから
            }
        )
    }

    /**
     * The callback gets the refreshed list, or null on failure. On success the list is re-sorted
     * and the row of the renamed entry, found by identifier, is refreshed. The statements after
     * the call leave selection mode and request a full list update whatever the outcome.
     */
    private fun rename(name: String) {
        if (selectInfos.size == 1) {
            fileManager?.let { fm ->
                progress.value = true
                fm.renameFile(
                    name,
                    dirName,
                    selectInfos[0]
                ) {
                    progress.value = false

                    if (it != null) {
                        sortList(it)
                        val index = files.indexOfFirst { info ->
                            info.identifier == selectInfos[0].identifier
                        }
                        if (index >= 0) {
                            updateHolder.value = index
                        }
                    } else {
                        alert.value = AlertModel(
                            messageId = R.string.file_list_rename_error,
                            buttonRightId = R.string.alert_ok,
                            rightTapAction = {
                                // Do nothing.
                            }
                        )
                    }
                }
                isSelect = false
                updateList.value = true
                updateButtons()
            }
        }
    }

    private fun removeFiles() {
        progress.value = true
        // The first block removes each selected entry and re-sorts with the list that removeFile
        // returns. The second block resets the progress indicator, selection mode and the
        // selection itself.
        Async.exec({
            fileManager?.let { fm ->
                selectInfos.forEach { prefFileInfo ->
                    fm.removeFile(dirName, prefFileInfo)?.let {
                        // An empty returned list means nothing is left to select, so selection
                        // mode is dropped.
                        if (it.infos.size == 0) {
                            isSelect = false
                        }
                        sortList(it)
                    }
                }
            }
        }, {
            progress.value = false
            isSelect = false
            selectInfos.clear()
            updateList.value = true

            showSelectAll.value = false

            updateButtons()
        })
    }

    /**
     * Checks with canSave whether the target folder can take the selected number of files, and
     * shows a "can't save any more" alert if not.
     */
    override fun onSelectFolder(folder: String) {
        val fm = fileManager ?: return
        if (fm.canSave(folder, selectInfos.size)) {
            progress.value = true
            // Captured before copying so the callback can tell whether the list it gets back has a
            // different size than before.
            val orgSize = original.infos.size
            if (isCopy) {
                fm.copyFiles(selectInfos, dirName, folder) { success, result ->
                    progress.value = false
                    if (!success) {
                        alert.value = AlertModel(
                            messageId = R.string.file_list_alert_copy_error_message,
                            buttonRightId = R.string.alert_ok,
                            rightTapAction = {
                                // Do nothing.
                            }
                        )
                    }
                    result?.let {
                        // For example 5 entries before and 7 in the result means the list changed,
                        // so the selection is cleared and the view refreshed; with equal sizes the
                        // selection is kept.
                        val isChanged = orgSize != it.infos.size
                        sortList(it)
                        if (isChanged) {
                            selectInfos.clear()
                            updateList.value = true
                        }
                    }
                }
            } else {
                fm.moveFiles(selectInfos, dirName, folder) { success, result ->
                    progress.value = false
                    if (!success) {
                        alert.value = AlertModel(
                            messageId = R.string.file_list_alert_move_error_message,
                            buttonRightId = R.string.alert_ok,
                            rightTapAction = {
                                // Do nothing.
                            }
                        )
                    }
                    result?.let {
                        sortList(it)
                        selectInfos.clear()
                        updateList.value = true
                    }
                }
            }
            // Toggles selection mode right after starting the operation, so the screen leaves
            // selection mode; the selection itself is cleared in the callbacks.
            onClickSelect()
            updateList.value = true
        } else {
            alert.value = AlertModel(
                titleId = R.string.file_cant_save_any_more,
                messageId = R.string.file_please_delete_file,
                buttonRightId = R.string.alert_ok,
                rightTapAction = {
                    // Do nothing.
                }
            )
        }
    }

    /**
     * Replaces both original and files with the given list. Download root entries are sorted by
     * file name and all others newest first. With no fileManager the order is left unchanged.
     */
    fun sortList(list: PrefFileInfoList) {
        original.infos = list.infos
        files.clear()
        files.addAll(list.infos)
        fileManager?.let {
            if (it.type == RootDirectory.Download) {
                files.sortBy { it.fileName }
            } else {
                files.sortByDescending { it.date }
            }
        }
    }

    private var keyword: String = ""
    /**
     * Filters the current files, not original, so callers that want a fresh search reset with
     * sortList(original) first. An empty keyword restores the full sorted list.
     */
    fun search() {
        if (keyword.isNotEmpty()) {
            val result = mutableListOf<PrefFileInfo>()
            files.forEach {
                // Matching uses summary, keywords, title and file name body in both language
                // variants, joined into one string, ignoring case.
                val items =
                    it.summary + it.keywords + it.keywordsEn + it.getFileNameBody() + it.title + it.titleEn
                if (items.contains(keyword, ignoreCase = true)) {
                    result.add(it)
                }
                // When the first four characters parse as a number of at least 2022, the date is
                // also matched. For example "202305" also matches entries whose yyyyMMddHHmm date
                // contains it, unless the text fields already matched, which prevents a duplicate
                // entry.
                if (keyword.length >= 4) {
                    keyword.substring(0, 4).toIntOrNull()?.let { year ->
                        if (year >= 2022) {
                            val date = it.date.dateToString("yyyyMMddHHmm")
                            if (!items.contains(keyword, ignoreCase = true) &&
                                date.contains(keyword, ignoreCase = true)
                            ) {
                                result.add(it)
                            }
                        }
                    }
                }
            }
            files = result
        } else {
            sortList(original)
        }
        updateList.value = true
        updateButtons()
    }

    /**
     * Reapplies the keyword to the full list and then keeps entries of the given width. tapeWidth
     * must be "ALL" or integer text, since toInt throws on anything else.
     */
    fun searchTapeWidth(tapeWidth: String) {
        sortList(original)
        search()
        if (tapeWidth != "ALL") {
            val width = tapeWidth.toInt()
            val result = mutableListOf<PrefFileInfo>()
            files.forEach {
                if (it.tapeWidth == width) {
                    result.add(it)
                }
            }
            files = result
        }
        updateList.value = true
    }

    /**
     * Keeps both toolbar buttons consistent with the state. While selecting, the search button
     * shows select all or release; otherwise it shows search or release depending on whether a
     * keyword is active. The select button shows done while selecting.
     */
    fun updateButtons() {
        if (isSelect) {
            if (isSelectAll) {
                searchButtonTitle.set(R.string.file_list_select_all_release_button)
            } else {
                searchButtonTitle.set(R.string.file_list_select_all_button)
            }
            searchButtonImage.set(R.drawable.button_select_all_dark)
        } else {
            if (keyword.isEmpty()) {
                searchButtonTitle.set(R.string.file_list_search_button)
                searchButtonImage.set(R.drawable.button_search)
            } else {
                searchButtonTitle.set(R.string.file_list_search_release_button)
                searchButtonImage.set(R.drawable.button_search)
            }
        }
        updateSearchButton.value = true

        if (isSelect) {
            selectButtonImage.set(R.drawable.button_done_check)
            selectButtonTitle.set(R.string.file_button_done)
        } else {
            selectButtonImage.set(R.drawable.icon_select)
            selectButtonTitle.set(R.string.file_button_select)
        }
    }

    /**
     * Choosing a file only signals backButton; choosing a folder opens the folder-name dialog.
     */
    override fun onSelect(select: NewFolderSelect) {
        when (select) {
            NewFolderSelect.SelectFile -> {
                backButton.value = true
            }
            NewFolderSelect.SelectFolder -> {
                createFolder()
            }
        }
    }

    /**
     * Same dialog guard and 30-character limit as rename. With a null fileManager, confirming does
     * nothing.
     */
    fun createFolder() {
        if (editStart.value == true) {
            return
        }
        val inputFilters = listOf(InputFilter.LengthFilter(30))
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            titleId = R.string.file_list_create_folder_title,
            text = "",
            hintId = R.string.file_list_create_folder_hint,
            inputFilters = inputFilters,
            buttonLeftId = R.string.alert_cancel,
            buttonRightId = R.string.alert_ok,
            leftTapAction = {
                editStart.value = false
            },
            rightTapAction = { name ->
                editStart.value = false
                fileManager?.let {
                    val newName = if (name.length > 30) {
                        name.substring(0, 30)
                    } else {
                        name
                    }
                    performCreateFolder(newName)
                }
            }
        )
    }

    /**
     * Signals backButton right after asking the file manager to create the folder; with no file
     * manager neither happens.
     */
    fun performCreateFolder(name: String) {
        fileManager?.let {
            it.createFolder(name)
            backButton.value = true
        }
    }
}
