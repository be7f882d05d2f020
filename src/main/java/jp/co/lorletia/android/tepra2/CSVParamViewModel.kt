/*
 * Holds the CSV import options for a dialog: two radio selections bound to the layout as view IDs,
 * plus one-shot cancel and done events. On done, the event fires first, then the current IDs are
 * turned into two booleans and handed to the listener, if one is set.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class CSVParamViewModel : AbstractViewModel() {

    /**
     * キャンセルボタンが押されたとき通知する
     */
    val cancelButton = SingleLiveEvent<Boolean>()

    /**
     * 完了ボタンが押されたとき通知する
     */
    val doneButton = SingleLiveEvent<Boolean>()

    /**
     * 一行目のラジオ項目が変更されたとき通知する。変更された「はい」or「いいえ」のIDが渡される
     */
    var radioFirstLine = MutableLiveData(R.id.radio_first_line_header)

    /**
     * 区切りのラジオ項目が変更されたとき通知する。変更された「,」or「Tab」のIDが渡される
     */
    var radioDelimiter = MutableLiveData(R.id.radio_delimiter_comma)

    /**
     * Receives the chosen options on done; while null, done still fires its event but the options
     * go nowhere.
     */
    var onSelectCSVParamListener: OnSelectCSVParam? = null

    /**
     * キャンセルボタンアクション
     */
    fun onClickCancel() {
        cancelButton.value = true
    }

    /**
     * 完了ボタンアクション。[OnSelectCSVParam]を実装したリスナーに渡す
     */
    fun onClickDone() {
        doneButton.value = true
        onSelectCSVParamListener?.onSelectCSVParam(
                radioFirstLine.value == R.id.radio_first_line_header,
                radioDelimiter.value == R.id.radio_delimiter_tab
        )
    }

    interface OnSelectCSVParam {
        /**
         * header is true only when the header radio is selected; delimiter is true only for the
         * tab radio, and false for comma or any other ID.
         */
        fun onSelectCSVParam(header: Boolean, delimiter: Boolean)
    }
}
