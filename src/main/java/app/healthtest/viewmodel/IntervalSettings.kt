package app.healthtest.viewmodel

import app.ui.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

/** A member's Cooper tests with the chart drawn from them. */
data class IntervalSettings(val testData: CooperTestData, val lineData: LineChartData)
