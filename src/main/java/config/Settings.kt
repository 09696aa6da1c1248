/*
 * Holds the Google Fit permission set the app requests: read-only access to five data types. The
 * set is built once, when the Settings object is first used.
 */
package config

import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

object Settings {
    /** The Google Fit data the app reads to sync the member's activity. */
    @JvmField
    val REQUEST_FITNESS: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_READ)
        .build()
}
