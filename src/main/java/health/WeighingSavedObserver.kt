package health

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.health.ui.fragments.WeightDetailsFragment

/**
 * The answer to a scale weighing's save (the left-out CallbackDispatcher's case 24): saved, the weighing history opens
 * and the weighing screen closes; refused, a dialog that cannot be dismissed offers to send it again.
 */
class WeighingSavedObserver(private val fragment: WeightDetailsFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == true) {
            val navController = fragment.findNavController()
            if (navController.currentDestination?.getAction(R.id.action_nav_to_health_test_activity) != null) {
                navController.navigate(ActionNavToHealthTestActivity(HealthTestArguments(typeHealthTest = ProgressProfileOptionsType.WEIGING_HISTORY)))
            }
            fragment.activity?.finish()
            return
        }
        val resultData = ResultData().apply {
            title = fragment.getString(R.string.txt_ops)
            subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
            text1 = fragment.getString(R.string.txt_not_sync_data_weight)
            text2 = fragment.getString(R.string.txt_not_sync_data_weight_msg)
            textButton1 = fragment.getString(R.string.btn_txt_try_again)
            type = TypeResultScreen.DOUBLE_TEXT
            level = LevelResultScreen.ERROR
            cancelable = false
            listener1 = RetrySyncAction(fragment)
            closeAction = CloseSyncErrorAction(fragment)
        }
        ResultScreenFragment().apply { this.resultData = resultData }.show(fragment.childFragmentManager, "dialog error sync")
    }
}

/** The sync error's button: sends the weighing again. */
class RetrySyncAction(private val fragment: WeightDetailsFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() = fragment.detailsViewModel.saveBasculeData()
}

/** The sync error's close button: leaves the weighing screen. */
class CloseSyncErrorAction(private val fragment: WeightDetailsFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.activity?.finish()
    }
}
