package switchlisteners

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment
import kotlinx.coroutines.launch
import settings.viewmodel.CheckWantPollsCoroutine

/**
 * The notices settings' polls switch (the screen builds it with index 1, the only one): shows the loading layer and
 * sends the member's choice; the screen's observers hide the layer again.
 */
class NotificationToggleListener(
    private val caseIndex: Int,
    private val fragment: NotificationNoticesSettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.binding.loadingLayout.visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { CheckWantPollsCoroutine(viewModel, isChecked).execute() }
    }
}
