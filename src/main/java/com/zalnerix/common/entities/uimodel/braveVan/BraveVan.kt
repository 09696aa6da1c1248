package com.zalnerix.common.entities.uimodel.braveVan

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

/** A task's state, with the icon, its tint and the date label the assistant's list shows for it. */
enum class BraveVanActionType(val id: Int, val resourceImage: Int, val resourceColor: Int?, val resourceString: Int) {
    ACTION_PENDING(0, R.drawable.ic_clock, R.color.gray, R.string.txt_induction_recommended_for),
    ACTION_ASSIGNED(1, R.drawable.ic_calendar_exercise, R.color.corporate_color, R.string.txt_induction_booked_for),
    ACTION_PERFORMED(2, R.drawable.ic_check_circle_green, null, R.string.txt_induction_done_on)
}

data class BraveVanConfigData(
    val openHomeActivity: Boolean,
    val bookingAction: BookingAction? = null,
    val onBookingActionList: OnBoardingTaskList? = null
) : Serializable
