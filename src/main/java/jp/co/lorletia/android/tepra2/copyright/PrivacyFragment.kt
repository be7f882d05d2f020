/*
 * Shows the privacy policy screen and keeps the log-sending setting in sync with the user's
 * choice. The policy text is read from an asset and pushed into PrivacyViewModel, and the layout
 * binds to both the fragment and the view model. Button taps in the view model come back as
 * events. Back and done both pop the back stack and notify onPrivacyDoneListener, and done also
 * turns log sending on and records that the policy has been shown. Until that record exists, the
 * system back key is swallowed, so the user must leave through the screen's own buttons.
 */
package jp.co.lorletia.android.tepra2.copyright

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.isJapanese
import jp.co.lorletia.android.tepra2.common.prefPrivacyDisplayed
import jp.co.lorletia.android.tepra2.common.prefSendLog
import jp.co.lorletia.android.tepra2.common.repoSendLog
import jp.co.lorletia.android.tepra2.databinding.FragmentPrivacyBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

/**
 * プライバシーフラグメント
 *
 */
class PrivacyFragment : AbstractFragment<PrivacyViewModel>() {

    override val bindingLayout: Int
        get() = R.layout.fragment_privacy

    override val viewModelClass: Class<PrivacyViewModel>
        get() = PrivacyViewModel::class.java

    /**
     * This is the only place binding is assigned, and onViewCreated later reads
     * binding.layoutSendLog. The cast therefore has to succeed before the view is created.
     */
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentPrivacyBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        // 戻る
        viewModel.backButton.observe(viewLifecycleOwner) {
            // The back stack is popped first, then the listener is told. A listener that is null
            // just skips notification.
            requireActivity().supportFragmentManager.popBackStack()
            onPrivacyDoneListener?.onPrivacyDone()
        }
        // Web表示
        viewModel.showWeb.observe(viewLifecycleOwner) {
            showWeb(it)
        }
        // ログ送信許可チェックボックス
        viewModel.sendLog.observe(viewLifecycleOwner) {
            // Every checkbox change is written to both the preference and the repository, so the
            // two stay equal.
            prefSendLog = it
            repoSendLog = it
        }
        // 決定
        viewModel.doneButton.observe(viewLifecycleOwner){
            // Done enables log sending whatever the checkbox shows. Setting prefPrivacyDisplayed
            // stops later openings from blocking back and from showing the agreement.
            requireActivity().supportFragmentManager.popBackStack()
            onPrivacyDoneListener?.onPrivacyDone()
            prefSendLog = true
            repoSendLog = true
            prefPrivacyDisplayed = true
        }
    }


    /**
     * バインドを保持.
     */
    lateinit var binding : FragmentPrivacyBinding

    /**
     * callback for listener
     */
    var onPrivacyDoneListener: OnPrivacyDoneListener? = null

    /**
     * オブジェクト生成時のイベント
     *
     * @param savedInstanceState 保存状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is tied to this fragment's lifecycle and its handler is empty. While it is
        // active, a system back press does nothing.
        super.onCreate(savedInstanceState)
        //Backキー処理
        if (!prefPrivacyDisplayed) {
            // 直接すべて OSの戻るボタン押下を無効化
            requireActivity().onBackPressedDispatcher.addCallback(
                this, object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { } }
            )
        }
    }

    /**
     * ViewCeated.
     *
     * @param view 可視状態
     * @param savedInstanceState 保存状態
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The policy text is loaded before the flags below are set from preferences and locale.
        super.onViewCreated(view, savedInstanceState)

        // 個人情報保護の方針
        privacyText()

        // ログ送信許可
        viewModel.sendLog.value = prefSendLog
        // 送信ログの許可・不許可のチェックボックスは、日本語表記の場合のみ表示して下さい。
        // 他言語からは送信しませんので、既定値true.
        if (!isJapanese()) {
            // For non-Japanese locales the log row is hidden, and firstTime and agreement are
            // preset to true.
            binding.layoutSendLog.visibility = View.GONE
            viewModel.firstTime.value = true
            viewModel.agreement.value = true
        }
        // 表示状況
        viewModel.showAgreement.value = isJapanese()  and
                (!prefPrivacyDisplayed)
        // 日本語表記可
        viewModel.japanese.value = isJapanese()
    }

    // 2回目以降表示しない
    var firstTime: Boolean? = null

    /**
     * Assetsから個人情報保護の方針を設定.
     *
     */
    private fun privacyText() {
        // アセットデータの取得
        val privacyText = resources.assets.open(this.
            getString(R.string.privacy_assets_name))
            .bufferedReader(Charsets.UTF_8)
            .use{
                // 一括読み込み
                it.readText()
            }
        // ダイアログ表示状態・2回目以降表示しない
        firstTime?.let { viewModel.firstTime.value = it }
        // 個人情報保護の方針本文の初期化
        viewModel.privacyText.value = privacyText
    }

    /**
     * Web URIからブラウザを開く
     *
     * @param url WebURL
     */
    private fun showWeb(url : String) {
        // Intent
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Opens whichever app handles ACTION_VIEW for the parsed URI.
        startActivity(intent)
    }

    /**
     * Listenerインタフェース
     * 決定・戻るボタン実行通知
     */
    interface OnPrivacyDoneListener {
        /**
         * 決定・復帰
         *
         */
        fun onPrivacyDone()
    }

}
