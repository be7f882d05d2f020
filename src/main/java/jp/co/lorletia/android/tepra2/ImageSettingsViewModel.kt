/*
 * Holds the state of an image binarization settings screen: a spinner picks the mode, two seek
 * bars edit its numbers, and LiveData fields tell the layout which bars and which summary text to
 * show. Each callback stores its value in a plain field, forwards it to onUpdateImageListener,
 * then rebuilds the summary through updateValue. Threshold and Adaptive modes share one seek bar,
 * so its progress is routed by the current binarization.
 */
package jp.co.lorletia.android.tepra2

import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar

import androidx.lifecycle.MutableLiveData

import jp.co.lorletia.android.tepra2.drawer.ImageDrawer.ImageBinarization
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent

class ImageSettingsViewModel: AbstractViewModel() {

    interface OnUpdateImageListener {
        fun onUpdateBinarization(binarization: ImageBinarization)
        fun onUpdateThresholdListener(value: Int)
        fun onUpdateBlockListener(value: Int)
        fun onStartUpdateImage()
    }

    fun onClickCancel() {
        cancelButton.value = true
    }

    fun onThresholdStart(seekBar: SeekBar?) {
        // startScrub is shared with onBlockStart and never cleared here, so only the first start
        // on either bar sends onStartUpdateImage.
        if (!startScrub) {
            onUpdateImageListener?.onStartUpdateImage()
        }
        startScrub = true
    }

    fun onThresholdChange(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        // Progress set from code is not stored or forwarded, but the summary is still refreshed
        // below.
        if (fromUser) {
            // One bar serves two values: threshold in Threshold mode, otherwise offset, so a drag
            // in Dither mode also writes offset.
            if (binarization == ImageBinarization.Threshold) {
                threshold = progressValue
            } else {
                offset = progressValue
            }
            onUpdateImageListener?.onUpdateThresholdListener(progressValue)
        }
        updateValue()
    }

    fun onBlockStart(seekBar: SeekBar?) {
        if (!startScrub) {
            onUpdateImageListener?.onStartUpdateImage()
        }
        startScrub = true
    }

    fun onBlockChange(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        if (fromUser) {
            block = progressValue
            onUpdateImageListener?.onUpdateBlockListener(progressValue)
        }
        updateValue()
    }

    fun onSelectBinarizationType(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // pos follows the spinner order 0 to 3; any other pos keeps the previous mode yet still
        // notifies and refreshes.
        when(pos) {
            0 -> {
                binarization = ImageBinarization.Threshold
                showThresh.value = true
                showBlock.value = false
                threshValue.value = threshold
            }
            1 -> {
                binarization = ImageBinarization.Adaptive
                showThresh.value = true
                showBlock.value = true
                // Adaptive loads the bar with offset, not threshold, so each mode's value survives
                // switching back and forth.
                threshValue.value = offset
                blockValue.value = block
            }
            2 -> {
                binarization = ImageBinarization.Dither
                showThresh.value = false
                showBlock.value = false
            }
            3 -> {
                binarization = ImageBinarization.Halftone
                showThresh.value = false
                showBlock.value = false
            }
            else -> {
            }
        }
        // The first selection, such as the spinner's initial callback, is not sent to the
        // listener.
        if (!first) {
            onUpdateImageListener?.onUpdateBinarization(binarization)
        }
        first = false
        updateValue()
    }

    /**
     * Builds the summary text; e.g. Adaptive with offset 5 and block 11 gives "5 / 11", while
     * None, Dither and Halftone hide it.
     */
    private fun updateValue() {
        if (binarization == ImageBinarization.Threshold) {
            settingValue.value = threshold.toString()
            showValue.value = true
        } else if (binarization == ImageBinarization.Adaptive) {
            settingValue.value = "$offset / $block"
            showValue.value = true
        } else {
            showValue.value = false
        }
    }

    var onUpdateImageListener: OnUpdateImageListener? = null
    private var startScrub = false
    /**
     * None until a type is selected, so updateValue hides the summary before then.
     */
    var binarization = ImageBinarization.None
    var threshold = 128
    var offset = 0
    var block = 0

    var cancelButton = SingleLiveEvent<Boolean>()
    var binarizationType = MutableLiveData(0)
    var showThresh = MutableLiveData(true)
    var showBlock = MutableLiveData(false)
    var threshValue = MutableLiveData(128)
    var blockValue = MutableLiveData(128)
    var settingValue = MutableLiveData("")
    var showValue = MutableLiveData(false)

    var first = true

}
