/*
 * Shows the CSV parameter overlay and closes it when its ViewModel reports cancel or done. The
 * caller sets onSelectCSVParamListener before display, and onViewCreated passes it to the
 * ViewModel. The background fades from transparent to opaque over 800 ms after a 200 ms delay.
 * close cancels that fade, makes the background transparent and pops the back stack, so the
 * overlay must have been added to the back stack.
 */
package jp.co.lorletia.android.tepra2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import jp.co.lorletia.android.tepra2.databinding.FragmentCsvParamBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class CSVParamFragment : AbstractFragment<CSVParamViewModel>() {

    /**
     * Assigned in onBinding and read by close and onViewCreated, so neither may run before
     * binding.
     */
    lateinit var binding: FragmentCsvParamBinding

    // コールバック
    var onSelectCSVParamListener: CSVParamViewModel.OnSelectCSVParam? = null

    // 表示開始・終了時のアニメーション
    private var animator: Animator? = null

    /**
     * フラグメントのレイアウトをbind
     */
    override val bindingLayout: Int = R.layout.fragment_csv_param


    /**
     * フラグメントにバインドするViewModelのクラス
     */
    override val viewModelClass: Class<CSVParamViewModel> = CSVParamViewModel::class.java


    /**
     * フラグメントと各種バインド処理
     */
    override fun onBinding(binding: ViewDataBinding) {
        // With any other binding type this field stays uninitialized and close would throw.
        if (binding is FragmentCsvParamBinding) {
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

        viewModel.cancelButton.observe(viewLifecycleOwner, { close() })
        // Done closes the overlay the same way cancel does; this fragment does no other handling
        // of the result.
        viewModel.doneButton.observe(viewLifecycleOwner, { close() })
    }

    /**
     * フラグメントを閉じる
     */
    private fun close() {
        // 表示アニメーションを終了して背景を透明にして閉じる
        animator?.cancel()
        binding.viewCsvParamSettingsBackground.alpha = 0f
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * バインドが終わったあとの画面初期化処理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 各種リスナー設定
        onSelectCSVParamListener?.let {
            // Passed only when non-null, so an unset listener leaves the ViewModel's own value in
            // place.
            viewModel.onSelectCSVParamListener = it
        }

        // 背景を表示する
        animator = ObjectAnimator.ofFloat(binding.viewCsvParamSettingsBackground, "alpha", 0f, 1f).apply {
            startDelay = 200
            duration = 800
            start()
        }
    }
}
