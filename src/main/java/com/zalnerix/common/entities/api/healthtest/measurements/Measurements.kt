/*
 * Body perimeter readings by body part and date, kept as text.
 */
package com.zalnerix.common.entities.api.healthtest.measurements

data class MeasurementsDataItem(
    val bodyPart: String,
    val date: String,
    val perimeter: String
)

class MeasurementsListData : ArrayList<MeasurementsDataItem>()
