/*
 * Flexibility results as date and centimeters, with the TestLegend shared with the Cooper test.
 */
package com.zalnerix.common.entities.api.healthtest.flexibility

import com.zalnerix.common.entities.api.healthtest.cooperTest.TestLegend

data class FlexibilityTestData(
    val tests: List<FlexibilityTestItem>,
    val legend: TestLegend
)

data class FlexibilityTestItem(
    val date: String,
    val centimeters: Int
)
