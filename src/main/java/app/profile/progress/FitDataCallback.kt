/*
 * Turns a fitness data read into the steps, active time, distance text and heart rate for the
 * profile progress screen, then posts the result to the view model's fitDataLiveData. It also
 * reads the view model's settings repository for the unit labels, and it must run on the main
 * thread because it sets LiveData.value directly. A null response, any exception and onFailure all
 * leave the posted data as it was.
 */
package app.profile.progress

import app.support.FitPermissionHelper
import com.google.android.gms.fitness.result.DataReadResponse
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import support.DataReadCallback

class FitDataCallback(private val viewModel: ProfileProgressViewModel) :
    DataReadCallback {

    override fun onSuccess(dataReadResponse: DataReadResponse?) {
        if (dataReadResponse != null) {
            try {
                // Starts from the fit data already posted, so a weight read first is kept.
                val fitData = viewModel.fitDataLiveData.value?.copy() ?: AppFitData()
                // Flattens every bucket's data sets into one list of data points, so each
                // calculator works over all buckets at once.
                val receivedDataSets = dataReadResponse.buckets
                    .flatMap { it.dataSets }
                    .flatMap { it.dataPoints }
                fitData.steps = FitPermissionHelper.Calculator.steps(receivedDataSets)
                fitData.activeTime = FitPermissionHelper.Calculator.activeTime(receivedDataSets)
                val distance = FitPermissionHelper.Calculator.distance(receivedDataSets)
                // True only when the regional centimetre label is exactly "cm", and that label
                // alone decides whether the distance stays metric.
                val unitMeasurement = viewModel.settingsRepository.getRegionalConfiguration().centimetersText == "cm"
                // without metric units the distance is converted from kilometres to miles
                val distanceTraveled =
                    if (!unitMeasurement) String.format(
                        "%s %s",
                        (distance * 0.621371).round(2),
                        viewModel.settingsRepository.getRegionalConfiguration().kilometersText
                    ) else String.format(
                        "%s %s",
                        distance.round(2),
                        viewModel.settingsRepository.getRegionalConfiguration().kilometersText
                    )
                fitData.distanceTraveled = distanceTraveled
                fitData.heartRate =
                    FitPermissionHelper.Calculator.heartRate(receivedDataSets).round()
                viewModel.fitDataLiveData.value = fitData

            } catch (ex: Exception) {
                // An exception from any calculator or from the settings lookup stops the update
                // before fitDataLiveData is set.
                ex.printStackTrace()
            }

        }
    }

    override fun onFailure(ex: Exception?) {

    }
}
