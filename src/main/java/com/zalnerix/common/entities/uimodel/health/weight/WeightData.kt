/*
 * Body measurements from a scale reading and their conversion into labelled detail rows:
 * WeightDataMapper pairs each of nine WeightData values with its WeightDataDetailsType, which
 * carries a string and a drawable resource.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import com.proyecto.zapopanalcubo.R
import java.io.Serializable

/**
 * Only weight is required; every other value defaults to 0 or null.
 */
data class WeightData(
    val weight: Float,
    val bodyFat: Float = 0f,
    val muscleMass: Float = 0f,
    val imc: Float = 0f,
    val adiposity: Int = 0,
    val basalMetabolism: Int = 0,
    val boneMass: Float = 0f,
    val percentageWater: Float = 0f,
    val proteins: Float = 0f,
    val calories: Int = 0,
    val visceralFat: Int = 0,
    val dateSynchronization: String? = null,
    val date: String? = null
) : Serializable

/**
 * Several types share a drawable: WEIGHT and IMC use ic_weight, and six others use ic_body_fat.
 */
enum class WeightDataDetailsType(val resourceString: Int, val resourceImage: Int) {
    WEIGHT(R.string.txt_weight, R.drawable.ic_weight),
    IMC(R.string.txt_weight_tab_bmi, R.drawable.ic_weight),
    BODY_FAT(R.string.txt_weight_tab_body_fat, R.drawable.ic_body_fat),
    MUSCLE_MASS(R.string.txt_weight_tab_muscle_mass, R.drawable.ic_body_fat),
    BONE_MASS(R.string.txt_weight_tab_bone_mass, R.drawable.ic_body_fat),
    PORCENTAGE_WATER(R.string.txt_weight_tab_water, R.drawable.ic_body_fat),
    VISCERAL_FAT(R.string.txt_weight_tab_visceral_fat, R.drawable.ic_body_fat),
    BASAL_METABOLISM(R.string.txt_weight_tab_basal_metabolism, R.drawable.ic_basal_metabolism),
    PROTEIN(R.string.txt_weight_tab_protein, R.drawable.ic_body_fat)
}

data class WeightDataDetails(
    val type: WeightDataDetailsType,
    val value: Float
)

enum class WeightDetailsType {
    BASCULE
}

object WeightDataMapper {
    /**
     * Builds the rows in the same order as WeightDataDetailsType's declaration; the Int values
     * visceralFat and basalMetabolism become Float, so 12 gives 12.0. adiposity, calories and the
     * two dates are left out, so WeightData(weight = 70f) yields 70.0 followed by eight zeros.
     */
    fun getListWeightDetailsBascule(data: WeightData): ArrayList<WeightDataDetails> = arrayListOf(
        WeightDataDetails(WeightDataDetailsType.WEIGHT, data.weight),
        WeightDataDetails(WeightDataDetailsType.IMC, data.imc),
        WeightDataDetails(WeightDataDetailsType.BODY_FAT, data.bodyFat),
        WeightDataDetails(WeightDataDetailsType.MUSCLE_MASS, data.muscleMass),
        WeightDataDetails(WeightDataDetailsType.BONE_MASS, data.boneMass),
        WeightDataDetails(WeightDataDetailsType.PORCENTAGE_WATER, data.percentageWater),
        WeightDataDetails(WeightDataDetailsType.VISCERAL_FAT, data.visceralFat.toFloat()),
        WeightDataDetails(WeightDataDetailsType.BASAL_METABOLISM, data.basalMetabolism.toFloat()),
        WeightDataDetails(WeightDataDetailsType.PROTEIN, data.proteins)
    )
}
