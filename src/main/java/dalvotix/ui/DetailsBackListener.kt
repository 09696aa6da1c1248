/*
 * When the user confirms the result screen, closes the view model's error dialog and then goes
 * back through the hosting activity.
 */
package dalvotix.ui

import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment
import app.clicklisteners.ResultScreenFragment

class DetailsBackListener(private val fragment: DalvoTixDetailsFragment) :
    ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        fragment.viewModel.closeErrorDialog()
        fragment.activity?.onBackPressed()
    }

}
