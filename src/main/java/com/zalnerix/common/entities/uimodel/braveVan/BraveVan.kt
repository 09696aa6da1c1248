package com.zalnerix.common.entities.uimodel.braveVan

import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

enum class BraveVanActionType(val id: Int) {
    ACTION_PENDING(0),
    ACTION_ASSIGNED(1),
    ACTION_PERFORMED(2)
}

data class BraveVanConfigData(
    val openHomeActivity: Boolean,
    val bookingAction: BookingAction? = null,
    val onBookingActionList: OnBoardingTaskList? = null
) : Serializable
