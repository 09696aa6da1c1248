package com.zalnerix.common.entities.api.healthtest.strengthtest

class StrengthTestData : ArrayList<StrengthTestDataItem>()

data class StrengthTestDataItem(
    val dateTest: String,
    val muscleGroupName: String?,
    val weight: Double,
    val repetitions: Int,
    val strengthRepetitions: Int
)
