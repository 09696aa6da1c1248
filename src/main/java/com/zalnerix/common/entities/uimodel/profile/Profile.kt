/*
 * Profile models: a fixed set of progress options with their resource ids, a named option list,
 * and a holder of mutable fitness readings.
 */
package com.zalnerix.common.entities.uimodel.profile

import com.proyecto.zapopanalcubo.R

/**
 * Each entry pairs a title string resource with an icon drawable; resourceName is an Int resource
 * id, not text, so it must be resolved through resources before display.
 */
enum class ProgressProfileOptionsType(val resourceName: Int, val resourceIcon: Int) {
    WEIGING_HISTORY(R.string.txt_weiging_history_title, R.drawable.ic_weight),
    PARQ(R.string.txt_parq_test_title, R.drawable.ic_search_file),
    TRACING(R.string.txt_tracing_test_title, R.drawable.ic_search_file),
    NUTRITIONAL_ANALYSIS(R.string.txt_nutritional_analysis_title, R.drawable.ic_calories),
    MICROFIT_TEST(R.string.txt_microfit_title, R.drawable.ic_search_file),
    MEASUREMENTS(R.string.txt_measurements_title, R.drawable.ic_body_fat),
    ROCKPORT_TEST(R.string.txt_rockport_title, R.drawable.ic_steps),
    COOPER_TEST(R.string.txt_cooper_title, R.drawable.ic_distance),
    FLEXIBILITY_TEST(R.string.txt_flexibility_title, R.drawable.ic_repetition),
    VO2_TEST(R.string.txt_vo2_snack_title, R.drawable.ic_heart_fit),
    STRENGTH_TEST(R.string.txt_strength_title, R.drawable.ic_load_exercise),
    BLOOD_PRESSURE(R.string.txt_blood_pressure_title, R.drawable.ic_heart),
    FQ_SCORE(R.string.txt_fit_quest_snack_title, R.drawable.ic_star)
}

/**
 * Pairs a free name string with an option type, which still carries its own title and icon
 * resources.
 */
data class ProgressProfileOptions(
    val name: String,
    val type: ProgressProfileOptionsType
)

data class ProgressProfileData(
    val listOptions: List<ProgressProfileOptions>
)

/**
 * Every field is mutable and starts null, so each reading must be treated as possibly unset;
 * weight is the only numeric one, the rest are strings.
 */
data class AppFitData(
    var weight: Int? = null,
    var steps: String? = null,
    var activeTime: String? = null,
    var distanceTraveled: String? = null,
    var heartRate: String? = null,
    var caloriesConsumed: String? = null
)
