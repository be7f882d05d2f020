/*
 * Turns taps on the new-folder chooser into LiveData flags and listener calls. Choosing a folder
 * sets the cancel flag and reports SelectFolder. Choosing a file reports SelectFile first and then
 * sets newFileButton.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel

class NewFolderViewModel : AbstractViewModel() {

    val cancelButton = MutableLiveData<Boolean>()
    val newFileButton = MutableLiveData<Boolean>()

    var onSelectButtonListener: OnSelectButtonListener? = null

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickFolder() {
        // The cancel flag is set before the listener runs, which is the reverse of the order in
        // onClickFile.
        cancelButton.value = true
        onSelectButtonListener?.onSelect(NewFolderSelect.SelectFolder)
    }

    fun onClickFile() {
        onSelectButtonListener?.onSelect(NewFolderSelect.SelectFile)
        newFileButton.value = true
    }

    interface OnSelectButtonListener {
        fun onSelect(select: NewFolderSelect)
    }
}
