package app.callbacks

import app.clicklisteners.InfoDialog
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment

/** Closing the "induction finished" dialog leaves the induction form. */
class InductionFinishedListener(private val fragment: InductionFormFragment) : InfoDialog.InfoListener {
    override fun onFinish() {
        fragment.activity?.onBackPressed()
    }
}
