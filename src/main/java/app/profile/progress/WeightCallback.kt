/*
 * Reads the body weight from a fitness data response and merges it, rounded to a whole number,
 * into the view model's fit data. A null response stores a weight of 0, and errors are only
 * printed.
 */
package app.profile.progress

import app.support.FitPermissionHelper
import app.support.ResultCallback
import com.google.android.gms.fitness.result.DataReadResponse
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import kotlin.math.roundToInt

class WeightCallback(private val viewModel: ProfileProgressViewModel) :
    ResultCallback<DataReadResponse?> {

    override fun onSuccess(response: DataReadResponse?) {
        try {
            // Example: 72.6 becomes 73 and 72.5 becomes 73, since roundToInt rounds halves up. A
            // NaN weight makes roundToInt throw, which the catch below absorbs.
            val weight =
                if (response != null) FitPermissionHelper.Calculator.weight(response) else 0.0
            // Updates only the weight in the current fit data, keeping steps, distance and
            // other values already posted.
            viewModel.fitDataLiveData.value =
                (viewModel.fitDataLiveData.value ?: AppFitData()).copy(weight = weight.roundToInt())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onError(e: Exception?) {
        e?.printStackTrace()
    }

}
