package app.profile.progress

import app.support.FitPermissionHelper
import app.support.ResultCallback
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import kotlin.math.roundToInt
import sa.c_2

class WeightCallback(private val viewModel: ProfileProgressViewModel) :
    ResultCallback<c_2?> {

    override fun onSuccess(response: c_2?) {
        try {
            // A null response becomes weight 0.0.
            val weight =
                if (response != null) FitPermissionHelper.Calculator.weight(response) else 0.0
            // Replaces the whole fit data with a fresh object that holds only the weight, so
            // steps, distance and other values reset to their defaults.
            viewModel.fitDataLiveData.value = AppFitData(weight = weight.roundToInt())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onError(e: Exception?) {
        e?.printStackTrace()
    }

}
