/*
 * Series edit data: EditSerieData holds an observation and the EditSerie rows, next to small
 * bodies for updating an observation or an execution type.
 */
package com.zalnerix.common.entities.api.training.series

/**
 * Only id, idWorkoutDetail and position are val; every other field can be changed in place.
 */
data class EditSerie(
    var datePerformed: String,
    var distance: Int = 0,
    var duration: Int = 0,
    val id: Int,
    val idWorkoutDetail: Long,
    var load: Double = 0.0,
    var weight: Double = 0.0,
    var numberRepetition: String = "",
    val position: Int = 0,
    var heartRate: Int = 0,
    var rest: Int = 0,
    var rhythm: String? = null,
    var numberSeries: Int = 0
)

class EditSerieList : ArrayList<EditSerie>()

data class EditSerieData(
    val observation: String? = null,
    val memberWorkoutDetails: EditSerieList = EditSerieList()
)

data class UpdateObservationsSerie(
    val observation: String
)

data class UpdateTypeExecution(
    val typeId: Int
)
