package support

import android.content.Context
import app.support.ResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Reads one day of Google Fit history for the signed-in Google account and sums what was read.
 * Without a signed-in account a read fails at once through its callback.
 */
object FitnessHelper {

    /** The calories burnt on the day of [date], from midnight to midnight. */
    fun readCalories(context: Context, date: Date, callback: ResultCallback<DataReadResponse>) {
        val account = GoogleSignIn.getLastSignedInAccount(context)
            ?: return callback.onError(IllegalStateException("No Google account is signed in"))
        val (start, end) = dayRange(date)
        val request = DataReadRequest.Builder()
            .read(DataType.TYPE_CALORIES_EXPENDED)
            .setTimeRange(start, end, TimeUnit.MILLISECONDS)
            .build()
        Fitness.getHistoryClient(context, account).readData(request)
            .addOnSuccessListener { callback.onSuccess(it) }
            .addOnFailureListener { callback.onError(it) }
    }

    /** Steps, distance, move minutes and heart rate of the day of [date], in one daily bucket. */
    fun readDailyBuckets(context: Context, date: Date, callback: DataReadCallback) {
        val account = GoogleSignIn.getLastSignedInAccount(context)
            ?: return callback.onFailure(IllegalStateException("No Google account is signed in"))
        val (start, end) = dayRange(date)
        val request = DataReadRequest.Builder()
            .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
            .aggregate(DataType.TYPE_DISTANCE_DELTA)
            .aggregate(DataType.TYPE_MOVE_MINUTES)
            .aggregate(DataType.TYPE_HEART_RATE_BPM)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(start, end, TimeUnit.MILLISECONDS)
            .build()
        Fitness.getHistoryClient(context, account).readData(request)
            .addOnSuccessListener { callback.onSuccess(it) }
            .addOnFailureListener { callback.onFailure(it) }
    }

    fun getSteps(dataPoints: List<DataPoint>): Int =
        dataPoints.filter { it.dataType == DataType.TYPE_STEP_COUNT_DELTA }.sumOf { it.getValue(Field.FIELD_STEPS).asInt() }

    fun getActiveMinutes(dataPoints: List<DataPoint>): Int =
        dataPoints.filter { it.dataType == DataType.TYPE_MOVE_MINUTES }.sumOf { it.getValue(Field.FIELD_DURATION).asInt() }

    /** Kilometres: Google Fit records distance in metres. */
    fun getDistance(dataPoints: List<DataPoint>): Double =
        dataPoints.filter { it.dataType == DataType.TYPE_DISTANCE_DELTA }
            .sumOf { it.getValue(Field.FIELD_DISTANCE).asFloat().toDouble() } / 1000.0

    /** The mean of the buckets' average heart rates; 0 when none was recorded. */
    fun getHeartRate(dataPoints: List<DataPoint>): Double =
        dataPoints.filter { it.dataType == DataType.AGGREGATE_HEART_RATE_SUMMARY }
            .map { it.getValue(Field.FIELD_AVERAGE).asFloat().toDouble() }
            .takeIf { it.isNotEmpty() }?.average() ?: 0.0

    fun getCalories(dataReadResponse: DataReadResponse): Double =
        dataReadResponse.getDataSet(DataType.TYPE_CALORIES_EXPENDED).dataPoints
            .sumOf { it.getValue(Field.FIELD_CALORIES).asFloat().toDouble() }

    private fun dayRange(date: Date): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val start = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return start to calendar.timeInMillis
    }
}
