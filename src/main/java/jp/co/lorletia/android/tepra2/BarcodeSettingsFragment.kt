/*
 * Shows the barcode settings overlay and closes it when its ViewModel reports cancel or done.
 * Callers set code, select, checkDisit, hasText and onSelectCodeListener before showing it.
 * onViewCreated copies these into the ViewModel, switches to contacts mode for a vCard and appends
 * a JAN13 check digit, then fills the spinner and calls updateControls. The background fades in
 * after creation; close cancels that fade, makes the background transparent and pops the back
 * stack. The contacts button opens a ContactsFragment that reports its selection straight to the
 * ViewModel.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.contacts.ContactsFragment
import jp.co.lorletia.android.tepra2.databinding.FragmentBarcodeSettingsBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

/**
 * バーコード設定のフラグメント
 *
 */
class BarcodeSettingsFragment : AbstractFragment<BarcodeSettingsViewModel>()  {

    /**
     * Assigned in onBinding; close and onViewCreated read it, so both must run after binding has
     * happened.
     */
    lateinit var binding: FragmentBarcodeSettingsBinding

    // 設定済みのバーコードデータ
    var code: String? = null
    var select = SelectBarcodeType.QrCode
    var checkDisit = false
    var hasText = false

    // バーコード選択コールバック
    var onSelectCodeListener: BarcodeSettingsViewModel.OnSelectCode? = null

    // 表示開始・終了時のアニメーション
    private var animator: Animator? = null

    /**
     * フラグメントのレイアウトをbind
     */
    override val bindingLayout: Int = R.layout.fragment_barcode_settings


    /**
     * フラグメントにバインドするViewModelのクラス
     */
    override val viewModelClass: Class<BarcodeSettingsViewModel> = BarcodeSettingsViewModel::class.java


    /**
     * フラグメントと各種バインド処理
     */
    override fun onBinding(binding: ViewDataBinding) {
        // Only this binding type is wired; with any other type the binding field stays
        // uninitialized and a later access throws UninitializedPropertyAccessException.
        if (binding is FragmentBarcodeSettingsBinding) {
            binding.fragment = this
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
            this.binding = binding
        }
    }


    /**
     * ViewModelからのイベントを監視
     */
    override fun onStartObserving() {
        super.onStartObserving()

        // Cancel and done are handled the same way here: both only close the overlay.
        viewModel.cancelButton.observe(viewLifecycleOwner, { close() })
        viewModel.doneButton.observe(viewLifecycleOwner, { close() })
        viewModel.contactsButton.observe(viewLifecycleOwner, { showContacts() })

    }

    /**
     * フラグメントを閉じる
     */
    private fun close() {
        // 表示アニメーションを終了して背景を透明にして閉じる
        animator?.cancel()
        binding.viewBarcodeSettingsBackground.alpha = 0f
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * バインドが終わったあとの画面初期化処理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 各種リスナー設定
        onSelectCodeListener?.let {
            viewModel.onSelectCodeListener = it
        }

        // ラベルのデフォルト設定
        val default = getString(R.string.barcode_input_code)
        viewModel.defaultButtonTitle = default

        // 連絡先タイトルのデフォルト設定
        val contactsDefault = getString(R.string.barcode_input_contacts)
        viewModel.defaultButtonContacts = contactsDefault


        // コードが入っていれば変数に入れてUI更新
        code?.let {
            viewModel.code = it
            // The button shows the existing code instead of the default prompt text.
            viewModel.defaultButtonTitle = it
            viewModel.checkDigit.value = this.checkDisit
            viewModel.showText.value = this.hasText
            viewModel.isUpdate = true
            viewModel.select = this.select
            viewModel.barcodeType.value = this.select.rawValue
            viewModel.lastSelect = this.select.rawValue
            // A vCard payload means a contact was chosen earlier, so the contacts radio button is
            // checked instead of the code input.
            if (it.startsWith("BEGIN:VCARD")) {
                // 連絡先を設定していたら連絡先モードに
                viewModel.isCode = false
                viewModel.contactsMode = true
                viewModel.radioBarcodeType.value = R.id.radio_barcode_contacts
            }
            // The stored JAN13 code is held without its check digit; the digit from
            // jan13CheckDigit is appended to both this.code and viewModel.code.
            if (this.select == SelectBarcodeType.Jan13) {
                // JAN13なら末尾にチェックデジットを追加する
                this.code = "$it${viewModel.jan13CheckDigit(it)}"
                viewModel.code = this.code!!
            }
            viewModel.barcodeType.value = this.select.rawValue
        }

        // 表示アニメーション ----------------------------------------------------------------------------------------------------------------
        // 背景を表示する

        animator = ObjectAnimator.ofFloat(binding.viewBarcodeSettingsBackground, "alpha", 0f, 1f).apply {
            startDelay = 200
            duration = 800
            start()
        }

        // スピナー設定
        val spinnerList = resources.getStringArray(R.array.barcode_type_mode).toList()
        binding.spinnerBarcode.adapter = SettingItemAdapter(requireContext(), spinnerList, R.string.blank_label)

        // UI更新
        viewModel.updateControls()
    }

    private fun showContacts() {
        val name = "ContactsFragment"
        val activity = requireActivity()
        // The tag lookup stops a second contacts view from being stacked if the button is pressed
        // again while one is open.
        if (activity.supportFragmentManager.findFragmentByTag(name) != null) {
            return
        }

        // 連絡先選択ビューを表示
        val fragment = ContactsFragment().apply {
            // The ViewModel itself receives the selected contact, and qrMode is set for this use.
            onSelectContacts = this@BarcodeSettingsFragment.viewModel
            qrMode = true
        }
        presentFragment(fragment, name)
    }

}
