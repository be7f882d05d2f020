/*
 * Holds the state of a screen that edits one AddPourInfo: its attribute, whether barcode text and
 * a check digit are shown, and an example of the table column it uses. The caller sets isUpdate,
 * tapeDoc and addPourInfo, then calls updateView, which copies addPourInfo into the LiveData
 * fields the layout binds to. A spinner selection rewrites the attribute and refreshes the view.
 * onClickDone copies both toggles back into addPourInfo before firing doneButton, so observers of
 * that event read the final choices.
 */
package jp.co.lorletia.android.tepra2

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class AddPourViewModel : AbstractViewModel() {

    // 呼び出し元から渡された情報
    var isUpdate: Boolean = false
    var tapeDoc: TapeDocument? = null
    var addPourInfo = AddPourInfo()

    // ボタンが押されたイベント
    val cancelButton = SingleLiveEvent<Boolean>()
    val doneButton = SingleLiveEvent<Boolean>()
    val changeColumn = SingleLiveEvent<Boolean>()

    val pourType = MutableLiveData<Int>(PourAttribute.Text.rawValue)
    var showText = MutableLiveData<Boolean>(false)
    var checkDigit = MutableLiveData<Boolean>(false)
    var showShowText = MutableLiveData<Boolean>(false)
    var showCheckDigit = MutableLiveData<Boolean>(false)
    var showChangeColumn = MutableLiveData<Boolean>(false)

    var exampleTitle = MutableLiveData<String>()
    var exampleLabel = MutableLiveData<String>()


    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onClickDone() {
        addPourInfo.hasText = showText.value == true
        addPourInfo.checkDigit = checkDigit.value == true
        doneButton.value = true
    }


    /**
     * The spinner position is passed as the attribute's raw value, so the spinner entries must be
     * in the same order as the PourAttribute codes.
     */
    fun onSelectPourType(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        addPourInfo.attribute = PourAttribute.fromInt(pos)
        updateView()
    }


    fun onClickChangeColumn() {
        changeColumn.value = true
    }


    fun updateView() {
        pourType.value = addPourInfo.attribute.rawValue
        
        // Only attributes other than Text and Qrcode offer the show-text toggle, and only Code39
        // also offers the check-digit toggle; in the else branch showText and checkDigit keep
        // their previous values.
        if (addPourInfo.attribute != PourAttribute.Text && addPourInfo.attribute != PourAttribute.Qrcode) {
            showShowText.value = true
            showCheckDigit.value = addPourInfo.attribute == PourAttribute.Code39
            showText.value = addPourInfo.hasText
            checkDigit.value = addPourInfo.checkDigit
        } else {
            showCheckDigit.value = false
            showShowText.value = false
        }

        exampleTitle.value = ""
        exampleLabel.value = ""

        tapeDoc?.let {
            // Reads the first data row, so tableData.data needs at least one row and addColumn
            // must be a valid index into both data[0] and header. For example, header "A" with
            // value "1" gives "A (1)".
            if (it.tableData.data[0][addPourInfo.addColumn].isNotEmpty()) {
                exampleLabel.value = "${it.tableData.header[addPourInfo.addColumn]} (${it.tableData.data[0][addPourInfo.addColumn]})"
            } else {
                exampleLabel.value = it.tableData.header[addPourInfo.addColumn]
            }
            // The title uses a 1-based column number, so addColumn 0 gives "1 (" plus
            // defaultLabels[0] plus ")".
            exampleTitle.value = "${addPourInfo.addColumn + 1} (${defaultLabels[addPourInfo.addColumn]})"
        }
    }




    interface OnSelectPourListener {
        fun onSelectPour(pourInfo: AddPourInfo)
    }

}
