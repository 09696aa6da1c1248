/*
 * Handles the calorie read for the owner's current day. The total from FitnessHelper, or 0.0 for a
 * null response, is rounded and stored, then caloriesDone is set and the owner checks whether
 * every read is in.
 */
package branodor

import com.google.android.gms.fitness.result.DataReadResponse
import support.FitnessHelper
import app.support.ResultCallback

class CaloriesResultCallback(val owner: SyncDataFitStackData) : ResultCallback<DataReadResponse> {
    override fun onSuccess(dataReadResponse: DataReadResponse?) {
        try {
            val totalLiveCalories =
                if (dataReadResponse != null) {
                    FitnessHelper.getCalories(dataReadResponse)
                } else 0.0
            // Math.rint rounds halves to even, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
            val calories = Math.rint(totalLiveCalories)
            owner.currentSyncDataFit.calories = calories
        } catch (e: Exception) {
            e.printStackTrace()
        }
        owner.caloriesDone.set(true)
        owner.finishIfReady()
    }

    override fun onError(e: Exception?) {
        e?.printStackTrace()
        owner.listener?.onFinished()
    }
}
