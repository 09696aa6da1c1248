package training

import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The training calendar: routines and validated workouts between two dates, and the activities or
 * sports that the member logs on a day (POST registers a new one, PUT updates it).
 */
interface CalendarApi {

    @GET
    fun getObservations(@Url url: String): Deferred<UpdateObservationsSerie>

    @GET
    fun getRoutines(@Url url: String): Deferred<RoutineCalendar>

    @GET
    fun getWorkouts(@Url url: String): Deferred<WorkoutsInCalendar>

    @POST
    fun registerActivityOrSport(
        @Url url: String,
        @Body params: ParamsRegisterNewActivityOrSport
    ): Deferred<RegisterActivityOrSportResponse>

    @PUT
    fun updateActivityOrSport(
        @Url url: String,
        @Body params: ParamsRegisterNewActivityOrSport
    ): Deferred<Response<Unit>>
}
