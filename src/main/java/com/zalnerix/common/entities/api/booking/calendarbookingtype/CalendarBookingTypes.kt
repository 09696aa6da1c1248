/*
 * Booking type list read from a JSON array: each item pairs an activity group id with the list of
 * its translated names.
 */
package com.zalnerix.common.entities.api.booking.calendarbookingtype

class CalendarBookingTypes : ArrayList<CalendarBookingTypesItem>()

data class CalendarBookingTypesItem(
    val activityGroupCenterBasic: ActivityGroupCenterBasic,
    val activitiesGroupTranslate: List<ActivitiesGroupTranslate>
)

data class ActivityGroupCenterBasic(
    val id: Int
)

data class ActivitiesGroupTranslate(
    val translate: String
)
