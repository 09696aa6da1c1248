package app.support

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import app.clicklisteners.LoadingDialogFragment
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.common.entities.uimodel.commons.ResultData

/**
 * Shows a screen's loading dialog and result screens in the screen's child fragment manager. With a
 * [showDelaySeconds], the loading dialog appears only when the load lasts longer than that.
 */
class ChildFragmentAdapter(
    private val fragmentManager: FragmentManager,
    private val showDelaySeconds: Long = 0L
) {
    private val handler = Handler(Looper.getMainLooper())
    private var loading: LoadingDialogFragment? = null
    private val showLoadingDialog = Runnable {
        if (loading == null) {
            loading = LoadingDialogFragment().also { it.show(fragmentManager, LOADING_TAG) }
        }
    }

    fun show() {
        handler.removeCallbacks(showLoadingDialog)
        if (showDelaySeconds > 0) handler.postDelayed(showLoadingDialog, showDelaySeconds * 1000) else showLoadingDialog.run()
    }

    fun hide() {
        handler.removeCallbacks(showLoadingDialog)
        loading?.dismiss()
        loading = null
    }

    fun dismiss() = hide()

    fun showLoading() = show()

    fun hideLoading() = hide()

    /** Closes the loading dialog and shows [data] in a result screen. */
    fun enqueueFragment(data: ResultData, cancelable: Boolean) {
        hide()
        data.cancelable = cancelable
        ResultScreenFragment().also { it.resultData = data }.show(fragmentManager, RESULT_TAG)
    }

    companion object {
        const val LOADING_TAG = "LOADING_DIALOG"
        const val RESULT_TAG = "RESULT_DIALOG"
    }
}
