/*
 * Holds the folder-move screen's state: the directory names, the selected name, the file manager
 * and the selection listener, plus one-shot events the fragment observes to close or redraw. Done
 * passes the selection to the listener, then fires doneButton. Creating a folder posts a text
 * dialog through textAlert. Its OK callback creates the folder, reloads the list sorted and fires
 * updateList.
 */
package jp.co.lorletia.android.tepra2

import android.text.InputFilter
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

class FolderListMoveViewModel : AbstractViewModel() {

    val cancelButton = SingleLiveEvent<kotlin.Boolean>()
    val doneButton = SingleLiveEvent<kotlin.Boolean>()
    val updateList = SingleLiveEvent<Boolean>()
    /**
     * Set to true by the fragment's adapter once the selected name appears in dirs.
     */
    val enableDone = MutableLiveData<kotlin.Boolean>()

    /**
     * Flipped by onClickNewFolder and mirrored into showInputFolder.
     */
    var checkNewFolder = false
    val showInputFolder = MutableLiveData<kotlin.Boolean>()

    var fileManager: TepraFileManager? = null

    val dirs: MutableList<String> = mutableListOf()

    /**
     * Null means no row is checked; performCreateFolder resets it.
     */
    var selectFolderName: String? = null

    var onSelectFolderListener: OnSelectFolderListener? = null

    val editStart = MutableLiveData<kotlin.Boolean>(false)

    init {
        showInputFolder.value = false
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    /**
     * With no selection, the listener is skipped, but the screen still closes.
     */
    fun onClickDone() {
        selectFolderName?.run {
            onSelectFolderListener?.onSelectFolder(this)
        }
        doneButton.value = true
    }

    fun onClickFolderName() {
        // While editStart is true no dialog is posted; both dialog callbacks set it back to false.
        if (editStart.value == true) {
            return
        }
        val model = TextInputAlertModel(
                title = R.string.file_list_create_folder_title,
                text = "",
                hint = R.string.file_list_create_folder_hint,
                filters = listOf(InputFilter.LengthFilter(30)),
                cancel = R.string.alert_cancel,
                ok = R.string.alert_ok,
                onCancel = {
                    editStart.value = false
                },
                onOk = { folderName ->
                    editStart.value = false
                    if (fileManager != null) {
                        // Truncates as well as the 30-character input filter: a 35-character name
                        // keeps its first 30 characters.
                        if (folderName.length > 30) {
                            performCreateFolder(folderName.substring(0, 30))
                        } else {
                            performCreateFolder(folderName)
                        }
                    }
                }
        )
        textAlert.value = model
    }

    /**
     * Does nothing without a file manager, so the selection is cleared but no updateList event
     * fires.
     */
    fun performCreateFolder(name: String) {
        selectFolderName = null
        fileManager?.run {
            createFolder(name)
            dirs.clear()
            dirs.addAll(getDirectory().sorted())
            updateList.value = true
        }
    }

    fun onClickNewFolder() {
        checkNewFolder = !checkNewFolder
        showInputFolder.value = checkNewFolder
    }


    interface OnSelectFolderListener {

        fun onSelectFolder(folder: String)

    }
}
