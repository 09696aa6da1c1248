/*
 * Lists the editable series parameters, each pairing a string resource for its title with a
 * drawable for its icon; EditSerieParameter reads both when it builds a row, and its getValueText
 * picks the displayed value by this type.
 */
package app.editparameters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.proyecto.zapopanalcubo.R

enum class EditParameterType(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    REPETITIONS(R.string.txt_repetitions_label, R.drawable.ic_repetition),
    LOAD(R.string.txt_weight_load_label, R.drawable.ic_load_exercise),
    WEIGHT(R.string.txt_weight_label, R.drawable.ic_weight),
    EXECUTION_TIME(R.string.txt_execution_time_label, R.drawable.ic_time_duration),
    REST_TIME(R.string.txt_rest_between_sets, R.drawable.ic_doss),
    DISTANCE(R.string.txt_distance_label, R.drawable.ic_distance),
    DURATION(R.string.txt_duration_label, R.drawable.ic_time_duration),
    DATE(R.string.txt_date_label, R.drawable.ic_calendar_exercise),
    HOUR(R.string.txt_hour_label, R.drawable.ic_clock),
}
