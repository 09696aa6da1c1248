package logs

/**
 * What a calendar entry is, from the type number CalendarLogs carries: 1 a routine session,
 * 2 an activity (a centre class), 3 a sport, 4 a machine exercise, 5 a validated workout.
 */
enum class CalendarItemType(val type: Int) {
    SESSION(1),
    SPORT_CENTER_CLASS(2),
    SPORT_TYPE(3),
    MACHINE(4),
    WORKOUT(5);

    companion object {
        fun of(type: Int): CalendarItemType = entries.firstOrNull { it.type == type } ?: WORKOUT
    }
}
