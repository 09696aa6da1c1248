package repository.workout

import android.content.Context

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.HistoricalExerciseListDto
import com.zalnerix.common.entities.api.workout.ResponseWorkoutId
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toHistoricalSerie
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutInCreateWorkout
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType
import com.zalnerix.common.entities.api.workout.selfassigned.toSelfAssignedRoutine
import com.zalnerix.common.entities.api.workout.selfassigned.toSelfAssignedWorkout
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.WorkoutFavoriteConfig
import com.zalnerix.common.entities.uimodel.workout.WorkoutValidateConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

import app.common.result.Resource
import app.common.getBaseUrl
import app.workout.network.WorkoutApi

class WorkoutV2Repository(private val context: Context, private val workoutApi: WorkoutApi) {

    /**
     * Every call follows the same pattern: resolve the endpoint template with its arguments,
     * prefix the base URL, then await the call. Any Exception, whether from the network, the
     * conversion or the string formatting, is returned as Failure with a null first argument
     * instead of being thrown.
     */
    suspend fun getWorkoutInfo(id: String): Resource<WorkoutUiData> {
        return try {
            val endpoint = context.getString(R.string.endpoint_get_workout_info, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val result = workoutApi.getWorkoutTemplate(url = url).await()
            Resource.Success(result.toWorkoutUiData())
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun getWorkoutDetailsInCalendar(id: String): Resource<WorkoutUiData> {
        return try {
            val endpoint = context.getString(R.string.endpoint_get_workout_calendar_validated_details, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val result = workoutApi.getWorkoutData(url = url).await()
            Resource.Success(result.toWorkoutUiData())
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun getWorkoutTemplateInfo(id: String): Resource<WorkoutUiData> {
        return try {
            val endpoint = context.getString(R.string.endpoint_get_workout_template_info, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val result = workoutApi.getWorkoutDetail(url = url).await()
            Resource.Success(result.toWorkoutUiData())
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun getTagsList(): Resource<TagList> {
        return try {
            val endpoint = context.getString(R.string.endpoint_get_tags_list)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val result = workoutApi.getTags(url = url).await()
            Resource.Success(result)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun getSelfAssignedWorkoutList(): Resource<SelfAssignedListData> {
        return try {
            val endpoint = context.getString(R.string.endpoint_get_self_assigned_workout_list)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val selfAssignedList = workoutApi.getSelfAssignedWorkouts(url = url).await()
            val selfAssignedListData = SelfAssignedListData()

            // The same response is split twice by isMemberTemplate: gym-provided workouts go to
            // workouts and member templates go to myWorkouts. Entries whose type is not WORKOUT
            // land in neither list.
            selfAssignedListData.workouts.addAll(
                selfAssignedList
                    .filter { !it.isMemberTemplate && it.type == SelfAssignedWorkoutType.WORKOUT.id }
                    .map { it.toSelfAssignedWorkout() }
            )

            selfAssignedListData.myWorkouts.addAll(
                selfAssignedList
                    .filter { it.isMemberTemplate && it.type == SelfAssignedWorkoutType.WORKOUT.id }
                    .map { it.toSelfAssignedWorkout() }
            )

            Resource.Success(selfAssignedListData)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun getHistoricalSeries(idExercise: String, startDate: String, endDate: String): Resource<List<HistoricalSerie>> {
        return try {
            // The exercise id and both date bounds fill the endpoint template in this order. The
            // dates are inserted as given, with no parsing or checking.
            val endpoint = context.getString(R.string.endpoint_get_historical_exersice, idExercise, startDate, endDate)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val history: HistoricalExerciseListDto = workoutApi.getHistoricalExercises(url = url).await()
            Resource.Success(history.map { it.toHistoricalSerie() })
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun setFavoriteWorkout(id: String, isFavorite: Boolean): Resource<Unit> {
        return try {
            val endpoint = context.getString(R.string.endpoint_set_favorite_workout, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val body = WorkoutFavoriteConfig(isFavorite = isFavorite)
            workoutApi.updateWorkoutFavorite(url = url, body = body).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun setValidateWorkout(id: String, rpe: Int?): Resource<Unit> {
        return try {
            val endpoint = context.getString(R.string.endpoint_set_validate_workout, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            // withIcon is always sent as false. A null rpe is passed through, so validation can
            // happen without an effort rating.
            val body = WorkoutValidateConfig(withIcon = false, rpe = rpe)
            workoutApi.updateWorkoutValidation(url = url, body = body).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun setUpdateWorkout(id: String, workoutData: WorkoutDataDto): Resource<Unit> {
        return try {
            val endpoint = context.getString(R.string.endpoint_set_update_workout, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            // Only the details of workoutData are sent. Its other fields are not part of the
            // request.
            val body = workoutData.details
            workoutApi.updateWorkoutBlocks(url = url, body = body).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun getSelfAssignedRoutineList(): Resource<SelfAssignedListData> {
        return try {
            val endpoint = context.getString(R.string.endpoint_get_self_assigned_routine_list)
            // This list is fetched from the url_workout base, not url_base_workout_V2 like every
            // other call here, and through getSelfAssignedWorkoutList rather than
            // getSelfAssignedWorkouts.
            val urlBase = context.getBaseUrl(R.string.url_workout)
            val url = "$urlBase$endpoint"
            val selfAssignedList = workoutApi.getSelfAssignedWorkoutList(url = url).await()
            val selfAssignedListData = SelfAssignedListData()

            // Only ROUTINE entries whose objectiveName is non-blank are kept, so routines without
            // an objective never appear. They are grouped by an id+name key; two objectives with
            // the same id but different names become separate groups.
            selfAssignedListData.routines.apply {
                val map = selfAssignedList
                    .filter { it.type == SelfAssignedWorkoutType.ROUTINE.id }
                    .filter { !it.objectiveName.isNullOrBlank() }
                    .map { it.toSelfAssignedRoutine() }
                    .groupBy { FitnessObjective(id = it.idObjective, name = it.objectiveName ?: "") }
                // groupBy yields List values while routines stores ArrayList, so each group is
                // copied into a new ArrayList. putAll overwrites any key already present in the
                // freshly created container.
                putAll(map.map { it.key to ArrayList(it.value) })
            }
            Resource.Success(selfAssignedListData)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun selfAssignedWorkout(id: String): Resource<ResponseWorkoutId> {
        return try {
            val endpoint = context.getString(R.string.endpoint_self_assigned_workout, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            // Self-assigning creates a new workout from the template id, and the response carries
            // the id of the created workout.
            val result = workoutApi.createWorkout(url = url).await()
            Resource.Success(result)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    /**
     * Each WorkoutItem is converted to a block detail in its list order, and the converted blocks
     * are sent together with the workout id.
     */
    suspend fun finishWorkout(workoutId: String, workoutBlocks: ArrayList<WorkoutItem>): Resource<String> {
        return try {
            val endpoint = context.getString(R.string.endpoint_finish_workout_in_create_workout)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val details = workoutBlocks.map { it.toWorkoutBlockDetail() }
            val body = FinishWorkoutInCreateWorkout(workoutId = workoutId, details = details)
            val result = workoutApi.finishWorkout(url, body).await()
            // Only the value field of the response is returned to the caller.
            Resource.Success(result.value)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    /**
     * Shares the endpoint with finishWorkout but also sends the description, objective, duration,
     * equipment and RPE. Any of these may be null, and they are passed on unchanged.
     */
    suspend fun finishBookingWorkout(
        workoutId: String?,
        workoutDescription: String?,
        objective: String?,
        workoutDuration: Int?,
        equipmentType: String?,
        workoutRpe: Int?,
        workoutBlocks: List<WorkoutItem>
    ): Resource<String> {
        return try {
            val endpoint = context.getString(R.string.endpoint_finish_workout_in_create_workout)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            val details = workoutBlocks.map { it.toWorkoutBlockDetail() }
            val body = FinishWorkoutInCreateWorkout(
                workoutId = workoutId,
                workoutDescription = workoutDescription,
                objective = objective,
                workoutDuration = workoutDuration,
                equipmentType = equipmentType,
                workoutRpe = workoutRpe,
                details = details
            )
            val result = workoutApi.finishWorkout(url, body).await()
            Resource.Success(result.value)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun saveWorkoutToMyWorkouts(id: String, myWorkoutTemplate: MyWorkoutTemplate): Resource<Unit> {
        return try {
            val endpoint = context.getString(R.string.endpoint_save_to_my_workouts, id)
            val urlBase = context.getBaseUrl(R.string.url_base_workout_V2)
            val url = "$urlBase$endpoint"
            // The template is sent as given, and any result body is discarded.
            workoutApi.saveWorkoutTemplate(url, myWorkoutTemplate).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }
}
