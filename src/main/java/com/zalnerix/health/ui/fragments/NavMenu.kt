package com.zalnerix.health.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import java.util.Calendar

/** Directions from the manual weighing form. */
object NavMenu {

    /** To the calendar that picks the weighing's date, opened on [calendar]'s day. */
    fun actionManualRegisterWeightToToCalendar(calendar: Calendar): NavDirections = object : NavDirections {
        override val actionId = R.id.action_manual_register_weight_to_calendar
        override val arguments = Bundle().apply { putLong("date", calendar.timeInMillis) }
    }
}
