package app.support

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import config.Settings
import support.DataReadCallback
import support.FitnessHelper
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Google Fit access for the progress screens: the runtime permissions the fragment asks for, the
 * reads of today's activity and of the last weight, and the sums shown from them.
 */
class FitPermissionHelper(val fragment: Fragment) {

    /** Activity recognition is a runtime permission from Android 10 (API 29); before it none is needed. */
    val permissions: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf(Manifest.permission.ACTIVITY_RECOGNITION) else emptyList()

    companion object {
        /** The Google Fit data the app asks the member to share; the same set the home screen checks. */
        val fitnessOptions: FitnessOptions = Settings.REQUEST_FITNESS

        /** Steps, distance, move minutes and heart rate of the day of [date]. */
        fun readFitData(context: Context, date: Date, callback: DataReadCallback) =
            FitnessHelper.readDailyBuckets(context, date, callback)

        /** Weights recorded in the year up to [date]; [Calculator.weight] picks the latest. */
        fun readWeight(context: Context, date: Date, callback: ResultCallback<DataReadResponse?>) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
                ?: return callback.onError(IllegalStateException("No Google account is signed in"))
            val request = DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(date.time - TimeUnit.DAYS.toMillis(365), date.time, TimeUnit.MILLISECONDS)
                .build()
            Fitness.getHistoryClient(context, account).readData(request)
                .addOnSuccessListener { callback.onSuccess(it) }
                .addOnFailureListener { callback.onError(it) }
        }
    }

    object Calculator {
        fun steps(dataPoints: List<DataPoint>): String = FitnessHelper.getSteps(dataPoints).toString()

        /** Minutes of movement. */
        fun activeTime(dataPoints: List<DataPoint>): String = FitnessHelper.getActiveMinutes(dataPoints).toString()

        /** Kilometres. */
        fun distance(dataPoints: List<DataPoint>): Double = FitnessHelper.getDistance(dataPoints)

        fun heartRate(dataPoints: List<DataPoint>): Double = FitnessHelper.getHeartRate(dataPoints)

        /** Kilograms of the latest weight read; 0 when none was recorded. */
        fun weight(response: DataReadResponse): Double =
            response.getDataSet(DataType.TYPE_WEIGHT).dataPoints.lastOrNull()
                ?.getValue(Field.FIELD_WEIGHT)?.asFloat()?.toDouble() ?: 0.0
    }
}
