package com.zalnerix.common.entities.api.healthtest.measurements

data class MeasurementsDataItem(
    val bodyPart: String,
    val date: String,
    val perimeter: Double
)

class MeasurementsListData : ArrayList<MeasurementsDataItem>()
