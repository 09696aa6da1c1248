/*
 * Health test results: blood pressure info, downloadable test files, PAR-Q answers, and weight
 * history rows from a scale with body measures and the raw scale JSON.
 */
package com.zalnerix.common.entities.api.healthtest

import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo

data class BloodPressureTestData(
    val info: BloodPressureInfo
)

class DownloadTestData : ArrayList<DownloadTestDataItem>()

data class DownloadTestDataItem(
    val date: String,
    val observation: String?,
    val url: String
) {
    /**
     * file is another name for url, read anew each time it is used.
     */
    val file: String get() = url
}

data class PARQ11TestData(
    val listQuestion: List<ParQ11Question>
)

data class ParQ11Question(
    val question: String,
    val answer: Boolean
)

class WeightHistory : ArrayList<WeightUnitData>()

data class WeightUnitData(
    val id: Int,
    val dateScaleUTC: String,
    val dateScale: String,
    val weighingType: Int,
    val weight: Float,
    val massBone: Float,
    val massFat: Float,
    val massMuscle: Float,
    val adiposity: Float,
    val imc: Float,
    val water: Float,
    val tmd: Float,
    val scaleJSON: String
)
