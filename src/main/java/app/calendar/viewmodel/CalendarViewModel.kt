/*
 * Builds and holds a per-day index of calendar logs for one month, and serves per-day lookups from
 * it. loadWorkoutsCalendar turns the month of a given Calendar into a start/end string pair and
 * fetches routine and workout calendars with it on the IO dispatcher. It then rebuilds logsByDate
 * and posts the whole map through workoutsByDate. searchCalendarLogsInDay reads that map, so it
 * only finds entries after a load has completed.
 */
package app.calendar.viewmodel

import android.util.ArraySet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import exercise.CalendarLogs
import app.common.result.Resource
import app.repository.SettingsRepository
import app.support.DateUtils
import java.util.Date
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.training.CalendarRepository

class CalendarViewModel(
    settigsRepository: SettingsRepository,
    private val calendarRepository: CalendarRepository
) : ViewModel() {
    val settingsRepository: SettingsRepository = settigsRepository
    val searchResult = SingleLiveEvent<SearchCalendarLogs>()
    val workoutsByDate = SingleLiveEvent<CalendarLogsEvent>()
    /**
     * Keyed by the reformatted day strings collected during a load; each key maps to every log
     * built for that day, possibly an empty list.
     */
    private var logsByDate = mutableMapOf<String, ArrayList<CalendarLogs>>()
    var routineCalendar: RoutineCalendar? = null
    var workoutsCalendar: WorkoutsInCalendar? = null
    /**
     * Kept so a newer month request cancels the older one, and a slow earlier response cannot
     * overwrite state for the month now shown.
     */
    private var loadJob: Job? = null


    /**
     * Matches by substring, so the argument only needs to be contained in a stored key; the first
     * matching key wins.
     */
    fun searchCalendarLogsInDay(date: String) {
        viewModelScope.launch {
            val dateLogs = async {
                arrayListOf<CalendarLogs>().also {
                    val literalDate = logsByDate.keys.firstOrNull { dateInCalendar ->
                        dateInCalendar.contains(date)
                    }
                    // With no matching key, or before any load, an empty list is posted rather
                    // than an error.
                    if (literalDate != null) {
                        logsByDate[literalDate]?.let { it1 -> it.addAll(it1) }
                    }
                }
            }
            searchResult.value = SearchCalendarLogs.of(dateLogs.await())
        }
    }

    /**
     * The input Calendar is only read; a copy is shifted to the month's bounds, so a 30-day month
     * gives day 1 at 00:00:00 and day 30 at 23:59:59.
     */
    fun loadWorkoutsCalendar(calendar: Calendar) {
        val calendar = Calendar.getInstance().apply {
            this.time = calendar.time
            this[Calendar.DAY_OF_MONTH] = 1
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
        }
        val firstDayOfMonth =
            calendar.time
        val firstDayString = firstDayOfMonth.formatDateInDefaultZone(
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )
        // getActualMaximum adapts to month length, so a 28-day month ends on day 28.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val lastDayOfMonth = calendar.time
        val lastDayString = lastDayOfMonth.formatDateInDefaultZone(
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The two requests run one after the other, not in parallel; each failure is reduced
            // to null independently.
            val responseRoutineCalendar = withContext(Dispatchers.IO) {
                calendarRepository.getRoutinesCalendar(firstDayString, lastDayString)
            }
            routineCalendar = if (responseRoutineCalendar is Resource.Success) {
                responseRoutineCalendar.data
            } else {
                null
            }

            val responseWorkoutsCalendar = withContext(Dispatchers.IO) {
                calendarRepository.getWorkoutsInCalendar(firstDayString, lastDayString)
            }
            workoutsCalendar = if (responseWorkoutsCalendar is Resource.Success) {
                responseWorkoutsCalendar.data
            } else {
                null
            }
            // An error is posted only when both requests fail; one successful source is enough to
            // build the map.
            if (routineCalendar == null && workoutsCalendar == null) {
                workoutsByDate.value = CalendarLogsEvent.Error(null)
            } else {
                // Cleared only on the success path, so a failed load leaves the previous month's
                // logs searchable.
                logsByDate.clear()
                // Every day of the month that has routine or workout activity
                val itemsCalendar = ArraySet<String>()
                routineCalendar?.datesWithInformation?.let {
                    // Routine dates are reformatted in UTC, while workout dates below use the time
                    // zone from settings.
                    val workoutsDates = routineCalendar?.datesWithInformation?.map { date ->
                        reformatFromString(
                            date,
                            "yyyy-MM-dd",
                            TimeZone.getTimeZone("UTC")
                        )
                    }
                    itemsCalendar.addAll(workoutsDates!!)
                }
                workoutsCalendar?.datesWithInformation?.let {
                    val workoutsDates = workoutsCalendar!!.datesWithInformation.map { date ->
                        reformatFromString(
                            date,
                            "yyyy-MM-dd",
                            settingsRepository.getTimeZoneData().getTimeZoneByIana()
                        )
                    }
                    itemsCalendar.addAll(workoutsDates)
                }
                // For each day, routine sessions and validated workouts completed on that day are
                // gathered into one list.
                itemsCalendar.forEach { date ->
                    val completedWorkouts = ArrayList<CalendarLogs>()
                    routineCalendar?.workouts?.forEach {
                        val sessions =
                            it.sessions.filter {
                                reformatFromString(
                                    it.dateCompleted,
                                    "yyyy-MM-dd",
                                    settingsRepository.getTimeZoneData().getTimeZoneByIana()
                                ).contains(date)
                            }
                        val workoutsInRoutine = arrayListOf<CalendarLogs>()
                        sessions.forEach { session ->
                            if (session.idWorkoutHeader == -1) {
                                session.mainPart.forEach {
                                    // Log type depends on the exercise's workout type
                                    var colorRelatedExercise = 2
                                    // Example: idTypeWorkout 13 gives type 3, 6 gives type 4, and
                                    // 9 falls back to the default type 2.
                                    if (it.idTypeWorkout == 13) {
                                        colorRelatedExercise = 3
                                    } else if (it.idTypeWorkout in 5..7) {
                                        colorRelatedExercise = 4
                                    }
                                    workoutsInRoutine.add(
                                        CalendarLogs(
                                            colorRelatedExercise,
                                            it.exercise ?: "",
                                            exercise = it
                                        )
                                    )
                                }

                            } else {
                                workoutsInRoutine.add(
                                    CalendarLogs(
                                        1,
                                        if (it.objetiveDescription.isEmpty()) {
                                            it.objetive
                                        } else {
                                            it.objetiveDescription
                                        },
                                        session,
                                        urlSession = it.urlImageGoalBackground,
                                        urlSessionBackground = it.imageGoalBackground
                                    )
                                )
                            }
                        }
                        completedWorkouts.addAll(workoutsInRoutine)
                    }
                    workoutsCalendar?.let {
                        // Validated workouts are matched by their completion date reformatted in
                        // UTC and each becomes a log of type 5.
                        it.validatedWorkouts?.filter {
                            reformatFromString(
                                it.dateCompleted,
                                "yyyy-MM-dd",
                                TimeZone.getTimeZone("UTC")
                            ).contains(date)
                        }
                            ?.let { workouts ->
                                if (workouts.isNotEmpty()) {
                                    val calendarLogs = ArrayList<CalendarLogs>()
                                    workouts.forEach {
                                        calendarLogs.add(
                                            CalendarLogs(
                                                5,
                                                it.name,
                                                workoutIdValidated = it.id
                                            )
                                        )
                                    }
                                    completedWorkouts.addAll(calendarLogs)
                                }
                            }
                    }
                    // Days with no matching sessions or workouts still get an entry, holding an
                    // empty list.
                    logsByDate[date] = completedWorkouts
                }
                // Posts the whole rebuilt map, not a copy, so later loads change the same
                // instance.
                workoutsByDate.value = CalendarLogsEvent.of(logsByDate)
            }
        }
    }
}

private fun Date.formatDateInDefaultZone(dateFormat: String): String = DateUtils.formatDateInDefaultZone(this, dateFormat)

private fun reformatFromString(date: String, format: String, timeZone: TimeZone): String =
    with(DateUtils) { date.reformatFromString(format, timeZone) }
