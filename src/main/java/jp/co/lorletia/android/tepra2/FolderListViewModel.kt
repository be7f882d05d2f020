/*
 * ViewModel for a folder list screen: it keeps a selection mode, the names of the selected folders
 * and a sorted list of folder names, and turns button clicks into one-shot events and dialog
 * models that the view observes. Create and rename open a text dialog capped at 30 characters. On
 * confirm they call fileManager, reload dirs and fire updateList. editStart blocks a second dialog
 * while one is open. Delete and rename refuse the folder "Default". fileManager must be assigned
 * before any file operation; while it is null those operations do nothing.
 */
package jp.co.lorletia.android.tepra2

import android.text.InputFilter
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

/**
 * Implementing OnSelectButtonListener lets a NewFolderViewModel choice reach this class through
 * onSelect.
 */
class FolderListViewModel : AbstractViewModel(), NewFolderViewModel.OnSelectButtonListener {

    // region member

    var fileManager: TepraFileManager? = null

    /**
     * Toggle behind the select-all button; onClickSelect resets it whenever selection mode is
     * switched.
     */
    private var isSelectAll = false

    val cancelButton = SingleLiveEvent<Boolean>()
    private val editButton = SingleLiveEvent<Boolean>()

    /** 選択中 */
    val selecting = MutableLiveData<Boolean>()

    /**
     * Set by onClickSelectAll and cleared when selection mode ends; adding single selections does
     * not touch it here.
     */
    val hasSelectObject = MutableLiveData<Boolean>()
    val selectAll = SingleLiveEvent<Boolean>()
    val updateList = SingleLiveEvent<Boolean>()
    val newButton = SingleLiveEvent<Boolean>()
    val exportButton = SingleLiveEvent<Boolean>()


    /** テキスト編集開始処理中 */
    val editStart = MutableLiveData(false)

    val showSelect = MutableLiveData(false)
    val enableRenameButton = MutableLiveData(false)

    /**
     * Holds a string resource id, not text, flipped between the select-all and release labels.
     */
    var selectAllButtonTitle = MutableLiveData(R.string.file_list_select_all_button)

    val selectButtonTitle = ObservableInt()
    val selectButtonImage = ObservableInt()

    /**
     * Whether selection mode is on; updateSelect copies it into selecting, and onClickSelect
     * copies it into showSelect.
     */
    var select = false

    /**
     * Names of the selected folders: delete acts on all of them, rename only on the first.
     */
    val selectFolders: MutableList<String> = mutableListOf()

    /**
     * Folder names from getDirectory, re-sorted on every refresh so the list order stays stable.
     */
    val dirs: MutableList<String> = mutableListOf()

    var first = true


    /**
     * Starts in the not-selecting state, matching the else branch of updateSelect.
     */
    init {
        selectButtonTitle.set(R.string.page_list_select)
        selectButtonImage.set(R.drawable.icon_select)
        selecting.value = false
        hasSelectObject.value = false

    }

    // endregion

    // region View Bind

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickSelect() {
        isSelectAll = false
        // For example, false becomes true: checkboxes show, the selection is cleared and the
        // button turns into a done check.
        select = !select
        showSelect.value = select
        updateSelect()
    }

    fun updateSelect() {
        if (select) {
            // Clearing on entry means each selection session starts with nothing selected.
            selectFolders.clear()
            selectButtonTitle.set(R.string.file_button_done)
            selectButtonImage.set(R.drawable.button_done_check)
        } else {
            selectButtonTitle.set(R.string.page_list_select)
            selectButtonImage.set(R.drawable.icon_select)
            hasSelectObject.value = false
        }
        selecting.value = select
        editButton.value = true
    }

    fun onClickSelectAll() {
        isSelectAll = !isSelectAll
        if (isSelectAll) {
            selectAllButtonTitle.value = R.string.file_list_select_all_release_button
        } else {
            selectAllButtonTitle.value = R.string.file_list_select_all_button
        }
        selectAll.value = isSelectAll
        // Select-all has no list of names here; it only raises the event and the flag.
        hasSelectObject.value = isSelectAll
    }

    fun onClickDelete() {
        // Returns silently if a dialog started by this class is still open.
        if (editStart.value == true) {
            return
        }

        // The "Default" folder must not be deleted
        var hit = false
        // The whole list is scanned, so one "Default" entry blocks deleting every selected folder,
        // not just that one.
        for (path in selectFolders) {
            if (path == "Default") {
                hit = true
            }
        }
        if (hit) {
            alert.value = AlertModel(
                message = R.string.file_list_cannot_be_deleted,
                positiveButton = R.string.alert_ok,
                positiveListener = {}
            )
            return
        }

        // Set before the confirmation dialog is shown; both buttons clear it again.
        editStart.value = true
        alert.value = AlertModel(
            message = R.string.file_delete_alert_folder_message,
            positiveButton = R.string.file_delete_button,
            negativeListener = {
                editStart.value = false
            },
            positiveListener = {
                editStart.value = false

                fileManager?.let {
                    for (path in selectFolders) {
                        it.removeDirectory(path)
                    }
                    // After removal the list is reloaded from disk, selection mode ends, and
                    // updateList tells the view to redraw.
                    dirs.clear()
                    dirs.addAll(it.getDirectory().sorted())
                    select = false
                    updateSelect()
                    updateList.value = true
                }
            }
        )
    }

    fun onClickExport() {
        showSelect.value = false
        exportButton.value = true
    }

    fun onClickNew() {
        newButton.value = true
    }

    fun createFolder() {
        if (editStart.value == true) {
            return
        }

        // LengthFilter limits typing to 30 characters; the truncation below also caps the
        // confirmed text, e.g. 35 characters become the first 30.
        val filter = InputFilter.LengthFilter(30)
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            title = R.string.file_list_create_folder_title, text = "",
            hint = R.string.file_list_create_folder_hint,
            filters = listOf(filter),
            negativeButton = R.string.alert_cancel,
            positiveButton = R.string.alert_ok,
            negativeListener = {
                editStart.value = false
            },
            positiveListener = {
                editStart.value = false

                fileManager?.run {
                    // Inside run, it still names the dialog's text, not the file manager.
                    val name = if (it.length > 30)
                        it.substring(0, 30)
                    else
                        it
                    performCreateFolder(name)
                }
            }
        )
    }

    fun performCreateFolder(name: String) {
        val resultError = TepraFileManager.CreateFolderResult.Error
        // With no fileManager the method ends without any alert.
        val result = fileManager?.createFolder(name) ?: return

        // Each of the three results gets its own path: reload on success, an offer to retry on a
        // duplicate name, and a plain notice on error.
        if (result == TepraFileManager.CreateFolderResult.Successes) {
            dirs.clear()
            fileManager?.let {
                dirs.addAll(it.getDirectory().sorted())
            }
            updateList.value = true
        } else if (result == TepraFileManager.CreateFolderResult.ExistFolder) {
            alert.value = AlertModel(
                message = R.string.file_list_alert_create_folder_same_name,
                positiveButton = R.string.file_list_alert_create_folder_retry_button,
                negativeListener = {},
                positiveListener = { createFolder() }
            )
        } else if (result == resultError) {
            alert.value = AlertModel(
                message = R.string.file_list_alert_create_folder_error,
                positiveButton = R.string.alert_ok,
                positiveListener = {}
            )
        }
    }

    fun onClickRename() {
        // Only the first selected name is checked, matching rename, which edits only that folder.
        selectFolders.firstOrNull()?.also {
            if (it == "Default") {
                alert.value = AlertModel(
                    message = R.string.file_list_cannot_be_rename,
                    positiveButton = R.string.alert_ok,
                    positiveListener = {}
                )
                return
            }
        }
        rename()
    }

    fun updateFiles() {
        fileManager?.also {
            dirs.clear()
            dirs.addAll(it.getDirectory().sorted())
        }
    }

    private fun rename() {
        if (editStart.value == true) {
            return
        }

        val filter = InputFilter.LengthFilter(30)
        editStart.value = true
        textAlert.value = TextInputAlertModel(
            title = R.string.file_list_rename_folder_title, text = selectFolders[0],
            hint = R.string.file_list_rename_folder_hint,
            filters = listOf(filter),
            negativeButton = R.string.alert_cancel,
            positiveButton = R.string.alert_ok,
            negativeListener = {
                editStart.value = false
            },
            positiveListener = {
                editStart.value = false

                if (it.isNotEmpty() && fileManager != null) {

                    val name = if (it.length > 30)
                        it.substring(0, 30)
                    else
                        it
                    performRename(name)
                }
            }
        )
    }

    private fun performRename(name: String) {
        val resultError = TepraFileManager.CreateFolderResult.Error
        // Resolves to null, and so returns, when there is no file manager or nothing is selected.
        val result: TepraFileManager.CreateFolderResult = fileManager?.let {
            selectFolders.firstOrNull()?.let { selected ->
                it.renameDirectory(selected, name)
            }
        } ?: return

        if (result == TepraFileManager.CreateFolderResult.Successes) {
            // A successful rename ends selection mode; updateSelect then resets the button and
            // hides the selection state.
            select = false

            dirs.clear()
            fileManager?.let {
                dirs.addAll(it.getDirectory().sorted())
            }
            updateList.value = true

            updateSelect()
        } else if (result == TepraFileManager.CreateFolderResult.ExistFolder) {
            alert.value = AlertModel(
                message = R.string.file_list_alert_create_folder_same_name,
                positiveButton = R.string.file_list_alert_create_folder_retry_button,
                negativeListener = {},
                positiveListener = { rename() }
            )
        } else if (result == resultError) {
            alert.value = AlertModel(
                message = R.string.file_list_rename_folder_error,
                positiveButton = R.string.alert_ok,
                positiveListener = {}
            )
        }
    }
    // endregion

    override fun onSelect(select: NewFolderSelect) {
        // SelectFile does nothing; SelectFolder opens the create-folder dialog.
        when (select) {
            NewFolderSelect.SelectFile -> {
            }
            NewFolderSelect.SelectFolder -> {
                createFolder()
            }
        }
    }


}
