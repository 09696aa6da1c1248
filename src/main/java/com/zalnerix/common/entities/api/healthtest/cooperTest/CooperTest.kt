/*
 * Cooper results as date and meters, plus a TestLegend that other test results reuse.
 */
package com.zalnerix.common.entities.api.healthtest.cooperTest

data class CooperTestData(
    val tests: List<CooperTestItem>,
    val legend: TestLegend
)

data class CooperTestItem(
    val date: String,
    val meters: Int
)

data class TestLegend(
    val identifiers: List<String>,
    val categories: Map<String, String>
)
