package calendarday

/** How a day of the month grid is drawn: the day chosen, a day with training, or a free one. */
enum class DayEventState {
    SELECTED_DAY,
    TRAINING_DAY,
    FREE_DAY
}
