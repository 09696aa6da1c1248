/*
 * Health test data: the arguments naming a test type, blood pressure averages with dated readings
 * and an optional three-column table, and FitQuest scores with a titled table of string pairs.
 * Only HealthTestArguments is Serializable.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import java.io.Serializable

data class HealthTestArguments(
    val title: String? = null,
    val typeHealthTest: ProgressProfileOptionsType
) : Serializable

/**
 * The three averages arrive as given; nothing here computes them from values.
 */
data class BloodPressureInfo(
    val averageSystoticPressure: Int,
    val averageDiastoticPressure: Int,
    val averagePulsePressure: Int,
    val values: List<BloodPressureValue>,
    val tableData: TripleTableData?
)

/** A table of three columns: the header texts and the rows, each with a value per column. */
data class TripleTableData(
    val headers: List<String>,
    val columns: List<TripleTableRow>
)

data class TripleTableRow(
    val values: List<String>
)

data class BloodPressureValue(
    val date: String,
    val systolic: Int,
    val diastolic: Int,
    val fcr: Int
)

data class FitQuestData(
    val tableData: PairTableData,
    val values: List<FitQuestValue>
)

data class FitQuestValue(
    val score: Float,
    val value1: Int,
    val value2: Int,
    val value3: Int,
    val date: String
)

data class PairTableData(
    val title: String,
    val values: List<Pair<String, String>>
)
