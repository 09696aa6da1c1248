/*
 * One book or cancel action for a task, kept as a Serializable value; only name, type, duration
 * and idType lack defaults, and idTask may be null.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import java.io.Serializable

data class BookingAction(
    val idTask: Int?,
    val idMemberGroupTask: Int? = null,
    val idStaffAssignTask: Int? = null,
    val name: String,
    val description: String? = null,
    val type: BookingActionType,
    val urlPhoto: String? = null,
    val room: String? = null,
    val duration: Int,
    val color: String? = null,
    val url: String? = null,
    val staff: String? = null,
    val date: String? = null,
    val idType: Int
) : Serializable

enum class BookingActionType {
    BOOK_APPOINTMENT,
    CANCEL_APPOINTMENT
}
