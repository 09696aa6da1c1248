package com.zalnerix.center.ui

import com.zalnerix.common.entities.uimodel.diary.DietTodayData

/** The outcomes of the centre tab's request for today's diet. */
object Config {
    /** No diet for today. */
    const val DEFAULT = 0
    const val RESPONSE_OK = 1
    /** The server answered with an error code. */
    const val RESPONSE_KO = 2

    fun of(diet: DietTodayData?): Int = when {
        diet == null -> DEFAULT
        diet.code != null -> RESPONSE_KO
        else -> RESPONSE_OK
    }
}
