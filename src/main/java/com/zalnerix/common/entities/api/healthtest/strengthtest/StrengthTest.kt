package com.zalnerix.common.entities.api.healthtest.strengthtest

class StrengthTestData : ArrayList<StrengthTestDataItem>()

data class StrengthTestDataItem(
    val dateTest: String,
    val muscleGroupName: String?,
    val weight: Double,
    val repetitions: Int,
    val strengthRepetitions: List<StrengthRepetition>
)

/** One row of a strength test's table: a percentage of the one-repetition maximum, its weight and repetitions. */
data class StrengthRepetition(
    val progress: Int,
    val weightRM: Int,
    val repetition: Int,
    val weightRepetition: Int
)
