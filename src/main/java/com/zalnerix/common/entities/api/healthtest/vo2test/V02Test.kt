/*
 * VO2 results as a list of date and value pairs.
 */
package com.zalnerix.common.entities.api.healthtest.vo2test

class V02TestData : ArrayList<V02TestItem>()

data class V02TestItem(
    val date: String,
    val vo2: Double
)
