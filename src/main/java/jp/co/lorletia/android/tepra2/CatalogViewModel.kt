/*
 * Backs the catalog list screen with one-shot button events, LiveData flags and search-button
 * resource IDs. Most click handlers only fire a SingleLiveEvent for the view to act on. Search
 * goes through a text-input alert posted as a TextInputAlertModel. Its tasks set keyword, fire
 * search and refresh the button through updateButtons, while editStart stops the alert from
 * opening twice.
 */
package jp.co.lorletia.android.tepra2

import android.widget.CompoundButton

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.TextInputAlertModel

class CatalogViewModel : AbstractViewModel() {

    /**
     * キャンセルボタンが押されたとき通知する
     */
    val cancelButton = SingleLiveEvent<Boolean>()

    /**
     * Web表示ボタンが押されたとき通知する
     */
    val showWeb = SingleLiveEvent<Boolean>()

    /**
     * Web2表示ボタンが押されたとき通知する
     */
    val showWeb2 = SingleLiveEvent<Boolean>()

    /**
     * 検索ボタンが押されたとき通知する
     */
    val search = SingleLiveEvent<Boolean>()

    /**
     * テスト切替が変更されたとき通知する
     */
    val testChanged = SingleLiveEvent<Boolean>()

    /**
     * リストの更新通知する
     */
    val updateList = SingleLiveEvent<Boolean>()

    /**
     * 戻るボタン
     */
    val backButton = SingleLiveEvent<Boolean>()

    val showExchange = MutableLiveData(false)

    /**
     * Test/Release
     */
    val isTest = MutableLiveData(false)

    val updateSearchButton = SingleLiveEvent<Boolean>()

    /**
     * These hold resource IDs, not text or images; updateButtons switches them, and
     * updateSearchButton tells the view to apply them.
     */
    val searchButtonTitle = ObservableInt()
    val searchButtonImage = ObservableInt()
    val editStart = MutableLiveData(false)
    val showSearch = MutableLiveData(true)
    val showBackButton = MutableLiveData(false)

    val urlString = MutableLiveData<String>()

    /**
     * Production
     */
    val production = SingleLiveEvent<Boolean>()

    /**
     * StagingA
     */
    val stagingA = SingleLiveEvent<Boolean>()

    /**
     * StagingB
     */
    val stagingB = SingleLiveEvent<Boolean>()

    /**
     * Sets the starting search title and image and fires updateSearchButton, so the view applies
     * them once at creation.
     */
    init {
        searchButtonTitle.set(R.string.file_list_search_button)
        searchButtonImage.set(R.drawable.button_search)
        updateSearchButton.value = true
    }

    /**
     * キャンセルボタンアクション
     */
    fun onClickCancel() {
        cancelButton.value = true
    }

    /**
     * 検索ボタンアクション
     */
    fun onClickSearch() {
        // editStart stays true until one of the alert's tasks clears it, so taps while the alert
        // is open are ignored.
        if (editStart.value == true) {
            return
        }
        editStart.value = true
        // With no active keyword the neutral button reads cancel; with one, for example "abc", it
        // reads release and its task clears the keyword.
        val status = if(keyword.isEmpty()) R.string.alert_cancel else R.string.file_list_release_button
        textAlert.value = TextInputAlertModel(
                null,
                R.string.file_list_alert_search_message,
                "",
                hint = R.string.file_list_search_hint,
                neutralButtonTitle = status,
                positiveButtonTitle = R.string.file_list_search_button,
                neutralTask = {
                    editStart.value = false
                    if (keyword.isNotEmpty()) {
                        // Clearing only when a keyword exists means cancel with an empty keyword
                        // fires no search and leaves the button as it is.
                        keyword = ""
                        search.value = true
                        updateButtons()
                    }
                },
                    positiveTask = {
                        editStart.value = false
                        keyword = it
                        search.value = true
                        updateButtons()
                    }
                )
    }

    /**
     * 戻るボタンアクション
     */
    fun onClickBack() {
        backButton.value = true
    }

    /**
     * 検索ワード
     */
    var keyword: String = ""

    /**
     * Web表示モード
     */
    fun onClickShowWeb() {
        showWeb.value = true
    }

    /**
     * Web2表示モード
     */
    fun onClickShowWeb2() {
        showWeb.value = true
    }

    /**
     * Both states use the same image, so only the title tells search apart from release.
     */
    fun updateButtons() {
        if (keyword.isEmpty()) {
            searchButtonTitle.set(R.string.file_list_search_button)
            searchButtonImage.set(R.drawable.button_search)
        } else {
            searchButtonTitle.set(R.string.file_list_search_release_button)
            searchButtonImage.set(R.drawable.button_search)
        }
        updateSearchButton.value = true
    }

    /**
     * The switch state is passed on as the event value, so observers get true or false rather than
     * a fixed true.
     */
    fun executeTestChanged(button: CompoundButton, isChecked: Boolean) {
        testChanged.value = isChecked
    }

    /**
     * Production, StagingA and StagingB each have their own event, so the view can tell which
     * environment was picked.
     */
    fun onClickProduction() {
        production.value = true
    }

    fun onClickStagingA() {
        stagingA.value = true
    }

    fun onClickStagingB() {
        stagingB.value = true
    }
}
