/*
 * Builds calendar endpoint URLs from string resources and sends them through CalendarApi, wrapping
 * each result in Resource. Each method joins a base URL from context.getBaseUrl with a formatted
 * endpoint string, awaits the call, and turns any exception into Resource.Failure with null data.
 * Four of the five methods put the stored user id from LoginRepository into the path.
 * getWorkoutsInCalendar uses a different base and passes only the date range.
 */
package repository.training

import android.content.Context
import training.CalendarApi
import app.common.result.Resource
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar
import app.common.getBaseUrl

class CalendarRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val calendarApi: CalendarApi
) {

    suspend fun getObservationsInCalendarRegister(
        workoutRegisterId: Long
    ): Resource<String> {
        // Exceptions from building the URL, including reading the stored user id, are caught here
        // along with network errors, so callers always get a Resource back.
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            // The format arguments fill the resource's placeholders by position: the user id comes
            // first, then workoutRegisterId.
            val urlCalendar = baseUrl + context.getString(
                R.string.endpoint_get_observations_calendar_register,
                loginRepository.getStoredIdUser(),
                workoutRegisterId
            )
            // Only the observation field of the response is returned; the rest of the response
            // body is dropped.
            calendarApi.getObservations(urlCalendar).await().let {
                Resource.Success(it.observation)
            }
        } catch (e: Exception) {
            Resource.Failure(
                error = e,
                data = null
            )
        }
    }

    suspend fun getRoutinesCalendar(
        startDate: String,
        endDate: String
    ): Resource<RoutineCalendar> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            // The start and end dates are inserted as given, after the user id, with no parsing or
            // checks here.
            val urlCalendar = baseUrl + context.getString(
                R.string.endpoint_get_workouts_cakendar,
                loginRepository.getStoredIdUser(),
                startDate,
                endDate
            )

            calendarApi.getRoutines(urlCalendar).await().let {
                Resource.Success(it)
            }
        } catch (e: Exception) {
            Resource.Failure(
                error = e,
                data = null
            )
        }
    }

    suspend fun getWorkoutsInCalendar(
        startDate: String,
        endDate: String
    ): Resource<WorkoutsInCalendar> {
        return try {
            // This call uses the url_base_workout_V2 base, and its path has no user id, unlike the
            // other calls in this class.
            val urlCalendar = context.getBaseUrl(R.string.url_base_workout_V2) +
                    context.getString(
                        R.string.endpoint_get_workout_calendar_validated,
                        startDate,
                        endDate
                    )
            calendarApi.getWorkouts(urlCalendar).await().let {
                Resource.Success(it)
            }
        } catch (e: Exception) {
            Resource.Failure(
                error = e,
                data = null
            )
        }
    }

    suspend fun registerNewActivityOrSport(
        activity: ParamsRegisterNewActivityOrSport
    ): Resource<RegisterActivityOrSportResponse> {
        return try {
            // Register and update format the same endpoint resource with the same user id; only
            // the CalendarApi method differs.
            val urlCalendar = context.getBaseUrl(R.string.url_workout) + context.getString(
                R.string.endpoint_register_activity_or_sport,
                loginRepository.getStoredIdUser()
            )
            calendarApi.registerActivityOrSport(urlCalendar, activity).await().let {
                Resource.Success(it)
            }
        } catch (e: Exception) {
            Resource.Failure(
                error = e,
                data = null
            )
        }
    }

    suspend fun updateRegisterActivityOrSport(
        paramsRegisterNewActivityOrSport: ParamsRegisterNewActivityOrSport
    ): Resource<Unit> {
        return try {
            val url = context.getBaseUrl(R.string.url_workout) + context.getString(
                R.string.endpoint_register_activity_or_sport,
                loginRepository.getStoredIdUser()
            )
            calendarApi.updateActivityOrSport(url, paramsRegisterNewActivityOrSport).await()

            // The update response is awaited but its value is discarded, so success carries only
            // Unit.
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(
                error = e,
                data = null
            )
        }
    }
}
