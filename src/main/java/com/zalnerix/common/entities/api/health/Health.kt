/*
 * Which health tests a centre shows, each as an active flag with its title. Also bodies for a
 * manual weight entry and for sending a scale measurement with token and centre id.
 */
package com.zalnerix.common.entities.api.health

data class HealthGraphicsPermission(
    val isActiveBiophysicalTest: Boolean,
    val titleBiophysical: String,
    val isActiveParQ11: Boolean,
    val titleParQ: String,
    val isActiveTrackingNotes: Boolean,
    val titleTracking: String,
    val isActiveMeasurementTest: Boolean,
    val titleMeasurementTest: String,
    val isActiveStrengthTest: Boolean,
    val titleStrengthTest: String,
    val isActiveMicrofit: Boolean,
    val titleMicrofit: String,
    val isActiveRockTest: Boolean,
    val titleRockTest: String,
    val isActiveCooperTest: Boolean,
    val titleCooperTest: String,
    val isActiveFlexibilityTest: Boolean,
    val titleFlexibilityTest: String,
    val isActiveVO2: Boolean,
    val titleVO2: String,
    val isActiveBloodPressure: Boolean,
    val titleBloodPressure: String
)

/**
 * body, muscle and bones are nullable, so a manual entry may give weight and height alone.
 */
data class ManualRegisterWeightData(
    val date: String,
    val weight: Double,
    val height: Int,
    val body: Double?,
    val muscle: Double?,
    val bones: Double?
)

/**
 * Mixes Float, Int and String values: calories, weight without clothes and resting metabolism are
 * whole numbers, and proteins is text.
 */
data class WeightMeasurementData(
    val weight: Float,
    val bone: Float,
    val bmi: Float,
    val muscle: Float,
    val water: Float,
    val calories: Int,
    val body: Float,
    val weightWithoutClothes: Int,
    val restingMetabolism: Int,
    val date: String?,
    val proteins: String
)

data class SendWeightMeasurementsData(
    val token: String,
    val centerId: Int,
    val weightMeasurement: WeightMeasurementData
)
