/*
 * Holds the text to translate, a source language and up to three target language codes, and
 * mirrors them as spinner positions and show/hide flags for the translation dialog. A spinner
 * selection runs onSelectLanguage, then setLanguage swaps codes so no two slots share one, then
 * setPositions copies indices into the LiveData and updateControls recomputes visibility.
 * onClickDone calls translate, which sends the non-empty targets to translateManager and then
 * either passes the joined result to onTranslateListener and fires doneButton, or posts an alert.
 * Until translateManager is assigned, selection, positioning and translation return without doing
 * anything.
 */
package jp.co.lorletia.android.tepra2

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.TranslateManager
import jp.co.lorletia.android.tepra2.rest.RESTAPIClient
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

class TranslateViewModel : AbstractViewModel() {

    //region Translate
    interface OnTranslate {
        /**
         * Receives the result lines joined with newlines, with the source text first when the
         * original checkbox is ticked.
         */
        fun onTranslate(translate: String)
    }
    //endregion

    //region Fields(Public)
    var onTranslateListener: OnTranslate? = null
    /**
     * The order of its languages list defines spinner positions, so spinner adapters must use the
     * same order.
     */
    var translateManager: TranslateManager? = null

    var sourceText: String = ""  // 翻訳前テキスト。
    var translateSource: String = "ja" // 翻訳元言語
    var translateLanguage1: String = "en" // 1行目言語
    /**
     * An empty string means this row has not been added: translate skips it, and updateControls
     * treats it as absent.
     */
    var translateLanguage2: String = "" // 2行目言語
    var translateLanguage3: String = "" // 3行目言語
    /**
     * Read only once, to seed addOriginal; later changes here do not reach the checkbox or
     * translate.
     */
    var leaveOriginal: Boolean = true   // 原文を付加する。
    //endregion

    //region Fields(Data Binding)
    // 原文テキスト言語
    val originalLanguage: MutableLiveData<Int> = MutableLiveData(0)
    // 1行目テキスト言語
    val language1: MutableLiveData<Int> = MutableLiveData(0)
    // 2行目テキスト言語。
    val language2: MutableLiveData<Int> = MutableLiveData(0)
    // 3行目テキスト言語。
    val language3: MutableLiveData<Int> = MutableLiveData(0)
    // 原文チェックボックス
    val addOriginal: MutableLiveData<Boolean?> = MutableLiveData(leaveOriginal)
    // 2行目追加ボタン表示
    val showAddLang2 = MutableLiveData<Boolean?>(true)
    // 3行目追加ボタン表示
    val showAddLang3 = MutableLiveData<Boolean?>(true)
    // 3行目追加欄非表示
    val hideLang3 = MutableLiveData<Boolean?>(true)
    //endregion

    //region Fields(Single Live Event)
    // キャンセルボタンイベント。
    val cancelButton = SingleLiveEvent<Boolean?>()
    // 完了ボタンイベント。
    val doneButton = SingleLiveEvent<Boolean?>()
    //endregion

    //region Fields(Private)
    private var firstTimeLang2 = true       // 2行目言語追加直後 一回目の選択
    /**
     * Each flag is cleared by the first selection event from its spinner, and that event is
     * otherwise ignored.
     */
    private var firstTimeLang3 = true       // 3行目言語追加直後 一回目の選択
    //endregion

    //region Click Listener
    fun onClickCancel() {
        // Only emits the event; closing or discarding is left to the observer.
        cancelButton.value = true
    }

    fun onClickDone() {
        translate()
    }
    //endregion

    //region Spinner Item Selected Listener
    fun onSelectLanguage(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        val translateManager = translateManager ?: return
        // The tag picks the slot: "1" is the source, and "2", "3" and "4" are rows 1 to 3 (see
        // setLanguage). A null parent or a non-String tag ignores the event.
        val select = parent?.tag as? String ?: return
        // pos indexes the languages list directly, with no bounds check.
        val language = translateManager.languages[pos].target

        // 以下の条件下で言語選択ボタンに触れた際、自動的に次に有効な言語を選択状態にする。
        // 　2行目が未設定 且つ 初回の選択ではない。
        if (select == "3" && translateLanguage2.isEmpty() && !firstTimeLang2) {
            // Fills the empty row first, so setLanguage has a real code to swap into another slot.
            // Example: source "ja", row 1 "en", row 2 "" gives the candidate "zh-CN"; if "ja" is
            // then picked, the source becomes "zh-CN" and row 2 becomes "ja".
            translateLanguage2 = selectNewLanguage()
        }
        // 以下の条件下で言語選択ボタンに触れた際、自動的に次に有効な言語を選択状態にする。
        // 　3行目が未設定 且つ 初回の選択ではない。
        else if (select == "4" && translateLanguage3.isEmpty() && !firstTimeLang3) {
            translateLanguage3 = selectNewLanguage()
        }
        // 初めてスピナが表示した際、自動的に発信されるイベントを無視するための処理制御
        when (select) {
            "1" -> setLanguage(select, language)
            "2" -> setLanguage(select, language)
            "3" -> {
                // 初回表示時の選択を無視する
                if (firstTimeLang2) {
                    // Leaves the stored codes and spinner positions unchanged and refreshes only
                    // the visibility flags.
                    firstTimeLang2 = false
                    updateControls()
                    return
                }
                setLanguage(select, language)
            }
            "4" -> {
                // 初回表示時の選択を無視する
                if (firstTimeLang3) {
                    firstTimeLang3 = false
                    updateControls()
                    return
                }
                setLanguage(select, language)
            }
        }
        // Re-syncs every spinner, because a swap may have changed a slot other than the one
        // touched.
        setPositions()
        updateControls()
    }
    //endregion

    //region Methods（Public）
    fun onClickLanguage2Cancel() {
        // Moves row 3 up into row 2 so that a row 3 never exists without a row 2.
        if (translateLanguage3.isNotEmpty()) {
            translateLanguage2 = translateLanguage3
            translateLanguage3 = ""
        } else {
            translateLanguage2 = ""
        }
        setPositions()
        updateControls()
    }

    fun onClickLanguage3Cancel() {
        // Spinner positions are not reset, so language3 keeps its last index until setPositions
        // runs again.
        translateLanguage3 = ""
        updateControls()
    }

    fun setPositions() {
        val translateManager = translateManager ?: return

        val languages = translateManager.languages
        // A code that is empty or not in the list gives -1, and the LiveData keeps its previous
        // value.
        var index = languages.indexOfFirst { it.target == translateSource }
        if (index >= 0)
            originalLanguage.value = index
        index = languages.indexOfFirst { it.target == translateLanguage1 }
        if (index >= 0)
            language1.value = index
        index = languages.indexOfFirst { it.target == translateLanguage2 }
        if (index >= 0)
            language2.value = index
        index = languages.indexOfFirst { it.target == translateLanguage3 }
        if (index >= 0)
            language3.value = index

        updateControls()
    }
    //endregion

    //region Methods（Private）
    private fun translate() {
        LogI("iware2", "translate: start")
        val translateManager = this.translateManager ?: return
        val targets = ArrayList<String>()
        // Row 1 is always sent, even if empty; rows 2 and 3 only when set.
        targets.add(translateLanguage1)
        if (translateLanguage2.isNotEmpty())
            targets.add(translateLanguage2)
        if (translateLanguage3.isNotEmpty())
            targets.add(translateLanguage3)

        LogI("iware2", "translate: translateManager.translate start")
        translateManager.translate(
                translateSource,
                targets,
                sourceText
        ) { text, result ->
            LogI("iware2", "translate: translateManager.translate end")
            // text is appended in the order returned by translateManager.
            if (result == RESTAPIClient.SendResult.Success) {
                LogI("iware2", "translate: translateManager.translate Success")
                val translate1 = ArrayList<String>()
                // Uses the checkbox LiveData, not leaveOriginal. Example: source "A" with results
                // ["B", "C"] gives "A\nB\nC".
                if (addOriginal.value == true) {
                    // 原文+\n
                    translate1.add(sourceText)
                }
                translate1.addAll(text)
                val translate = translate1.joinToString("\n")
                onTranslateListener?.onTranslate(translate)
                doneButton.value = true
            } else if (result == RESTAPIClient.SendResult.NotFound) {
                LogI("iware2", "translate: translateManager.translate NotFound")
                // NotFound shows the connection-failed message; every other non-success result
                // falls through to the not-available message below.
                alert.value = AlertModel(
                        message = R.string.Translation_connection_failed_Message,
                        positiveTextRes = R.string.alert_ok,
                        positiveAction = {})
            } else {
                LogI("iware2", "translate: translateManager.translate Unknown error")
                alert.value = AlertModel(
                        message = R.string.Translation_is_not_available_Message,
                        positiveTextRes = R.string.alert_ok,
                        positiveAction = {})
            }
        }
    }

    /**
     * Three states: row 2 empty hides both add-row-3 and row 3; row 2 set with row 3 empty shows
     * add-row-3 and the row 3 area; row 3 set hides add-row-3 and shows the area. showAddLang2 is
     * true only while row 2 is empty.
     */
    private fun updateControls() {
        // 2行目、3行目追加ボタンの状態更新
        if (translateLanguage2.isEmpty()) {
            showAddLang2.value = true
            hideLang3.value = true
            showAddLang3.value = false
        } else {
            showAddLang2.value = false
        }

        if (translateLanguage3.isEmpty()) {
            if (translateLanguage2.isEmpty()) {
                showAddLang3.value = false
            } else {
                showAddLang3.value = true
                hideLang3.value = false
            }
        } else {
            showAddLang3.value = false
            hideLang3.value = false
        }
    }

    /**
     * Keeps the four slots distinct. If the picked code already sits in another slot, that slot
     * takes this slot's previous code. Only the first match, in the order the branches are
     * written, is swapped. Example: source "ja", row 1 "en", then select "2" picks "ja", which
     * gives source "en" and row 1 "ja".
     */
    private fun setLanguage(select: String, language: String) {
        when (select) {
            "1" -> {
                val oldLanguage = translateSource
                if (translateLanguage1 == language) {
                    translateLanguage1 = oldLanguage
                } else if (translateLanguage2 == language) {
                    translateLanguage2 = oldLanguage
                } else if (translateLanguage3 == language) {
                    translateLanguage3 = oldLanguage
                }
                translateSource = language
            }
            "2" -> {
                val oldLanguage = translateLanguage1
                if (translateSource == language) {
                    translateSource = oldLanguage
                } else if (translateLanguage2 == language) {
                    translateLanguage2 = oldLanguage
                } else if (translateLanguage3 == language) {
                    translateLanguage3 = oldLanguage
                }
                translateLanguage1 = language
            }
            "3" -> {
                val oldLanguage = translateLanguage2
                if (translateSource == language) {
                    translateSource = oldLanguage
                } else if (translateLanguage1 == language) {
                    translateLanguage1 = oldLanguage
                } else if (translateLanguage3 == language) {
                    translateLanguage3 = oldLanguage
                }
                translateLanguage2 = language
            }
            else -> {
                val oldLanguage = translateLanguage3
                if (translateSource == language) {
                    translateSource = oldLanguage
                } else if (translateLanguage1 == language) {
                    translateLanguage1 = oldLanguage
                } else if (translateLanguage2 == language) {
                    translateLanguage2 = oldLanguage
                }
                translateLanguage3 = language
            }
        }
    }

    /**
     * Returns a code held by none of the four slots: the first fixed candidate, else the second,
     * else the first unused entry in languages order.
     */
    private fun selectNewLanguage(): String {
        // 第一候補はzh-CN
        var newLanguage = "zh-CN"
        // 既に使用されていれば第二候補は韓国語
        if (translateSource == newLanguage
                || translateLanguage1 == newLanguage
                || translateLanguage2 == newLanguage
                || translateLanguage3 == newLanguage) {
            newLanguage = "ko"
            // 既に使用されていれば予備選択
            if (translateSource == newLanguage
                    || translateLanguage1 == newLanguage
                    || translateLanguage2 == newLanguage
                    || translateLanguage3 == newLanguage) {
                var unUsedLanguage: String? = null
                val languages = translateManager?.languages
                if (languages != null) {
                    for (info in languages) {
                        val language = info.target
                        if (!(translateSource == language
                                        || translateLanguage1 == language
                                        || translateLanguage2 == language
                                        || translateLanguage3 == language)) {
                            unUsedLanguage = language
                            // 未使用の言語が見つかったので終了。
                            break
                        }
                    }
                }
                // Falls back to "en" when translateManager is null or every listed language is in
                // use, even if "en" is already taken.
                newLanguage = unUsedLanguage ?: "en"
            }
        }
        return newLanguage
    }
    //endregion
}
