/*
 * Diary component kinds, each with a value equal to its ordinal from 0 to 8, and today's diet
 * kcals, position, day and code.
 */
package com.zalnerix.common.entities.uimodel.diary

import com.zalnerix.common.entities.api.diet.MenuDietDay

enum class DiaryComponentEnum(val value: Int) {
    HEADER(0),
    ASSISTANT(1),
    WEIGHT(2),
    TRAINING(3),
    DIET(4),
    DIARY(5),
    CHAT(6),
    SHOP(7),
    REWARDS(8)
}

data class DietTodayData(
    val kcalsCompleted: Int = 0,
    val kcalsObjective: Int = 0,
    val dietPosition: Int = 0,
    val dietDay: MenuDietDay? = null,
    val code: Int? = null
)
