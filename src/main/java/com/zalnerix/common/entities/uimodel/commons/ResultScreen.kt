/*
 * Choices for a result screen: its layout type, its level and the three Satisfaction answers.
 */
package com.zalnerix.common.entities.uimodel.commons

import com.proyecto.zapopanalcubo.R

enum class TypeResultScreen {
    DOUBLE_TEXT,
    DOUBLE_TEXT_WITH_STAND_OUT,
    TRIPLE_TEXT,
    DOUBLE_BUTTON_TEXT,
    TRIPLE_BUTTON_TEXT,
    ADD_BOOKING_CALENDAR,
    SATISFACTION
}

enum class LevelResultScreen {
    SUCCESS,
    WARNING,
    ERROR
}

/**
 * id runs from 1 to 3 while ordinal runs from 0 to 2; each value also names its string and
 * drawable.
 */
enum class Satisfaction(val id: Int, val resourceString: Int, val resourceImage: Int) {
    VERY_EASY(1, R.string.txt_very_easy, R.drawable.ic_face_selected_excellent),
    FINE(2, R.string.txt_fine, R.drawable.ic_face_select_normal),
    VERY_DIFFICULT(3, R.string.txt_its_very_difficult, R.drawable.ic_face_select_bad)
}
