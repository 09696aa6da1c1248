/*
 * Rockport results as a date and a VO2 max Double, with the shared TestLegend.
 */
package com.zalnerix.common.entities.api.healthtest.rockportTest

import com.zalnerix.common.entities.api.healthtest.cooperTest.TestLegend

data class RockportTestData(
    val tests: List<RockportTestItem>,
    val legend: TestLegend
)

data class RockportTestItem(
    val date: String,
    val vo2max: Double
)
