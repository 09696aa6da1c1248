/*
 * Fetches the exercise bank from the workout API for a version number and stores the returned
 * version and the serialized exercise list in ExercisesBankCache preferences. It then groups the
 * exercises into four lists by objective type. getExercisesVersion uses the version it is given,
 * or else the stored one, so a successful call sets the version the next call will send. The
 * result is a Resource: Success carries the HTTP code and the grouped lists, and Failure carries
 * any exception thrown on the way.
 */
package repository.workout

import android.content.Context
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesBankList
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesFilterBank
import app.common.result.Resource
import app.workout.network.WorkoutApi
import preferences.ExercisesBankCache
import app.common.getBaseUrl
import java.net.HttpURLConnection

class ExercisesBankRepository(
    private val context: Context,
    private val workoutV2Api: WorkoutApi,
    internal val exercisesBankManager: ExercisesBankSettings,
    private val exercisesBankPreferences: ExercisesBankCache,
) {
    /**
     * Groups by idTypeObjetive: 5 warm-up, 6 isolation, 7 compound, 8 cardio. Items with any other
     * id appear in none of the four lists.
     */
    fun filterExercisesByType(listExercises: List<ExerciseBankItem>): ExercisesFilterBank {
        val listExercisesWarmup =
            listExercises.filter { exercise -> exercise.idTypeObjetive == 5 } as ArrayList
        val listExercisesIsolation =
            listExercises.filter { exercise -> exercise.idTypeObjetive == 6 } as ArrayList
        val listExercisesCompound =
            listExercises.filter { exercise -> exercise.idTypeObjetive == 7 } as ArrayList
        val listExercisesCardio =
            listExercises.filter { exercise -> exercise.idTypeObjetive == 8 } as ArrayList

        return ExercisesFilterBank(listExercisesWarmup = listExercisesWarmup,
            listExercisesIsolation = listExercisesIsolation,
            listExercisesCompound = listExercisesCompound,
            listExercisesCardio = listExercisesCardio)
    }

    suspend fun getExercisesVersion(versionSecure: Int?): Resource<Pair<Int, ExercisesFilterBank>> =
        try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)

            // With a null argument and nothing stored, version 0 is requested.
            val versionBank = versionSecure ?: exercisesBankPreferences.preferences.getInt(
                exercisesBankPreferences.versionKey, 0)

            val url = baseUrl + context.getString(
                R.string.endpoint_exercises_bank_versions,
                versionBank)

            // await suspends until the call completes. A failed call throws here and lands in the
            // catch below.
            val response = workoutV2Api.getExercisesBankVersions(url).await()

            val exercisesInBank =
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // A 200 response with a null body gives Success with code 200 and an empty
                    // ExercisesFilterBank, and nothing is written to the cache.
                    response.body()?.let { exercisesBankVersions ->
                        val versionBank = exercisesBankVersions.version
                        // apply writes asynchronously, so the new version is visible in memory at
                        // once but is saved to disk later.
                        exercisesBankPreferences.preferences.edit().putInt(
                            exercisesBankPreferences.versionKey,
                            versionBank)
                            .apply()

                        val listExercisesData =
                            ExercisesBankList.convertExercisesListToData(exercisesBankVersions.exercises) // Save to Shared preferences
                        exercisesBankPreferences.preferences.edit()
                            .putString(exercisesBankPreferences.exercisesKey, listExercisesData)
                            .apply()

                        Pair(response.code(),
                            filterExercisesByType(exercisesBankVersions.exercises))
                    } ?: run {
                        Pair(response.code(), ExercisesFilterBank())
                    }
                } else {
                    // A code other than 200, such as 404, still returns Success with that code and
                    // empty lists, so callers must check the code.
                    Pair(response.code(), ExercisesFilterBank())
                }
            Resource.Success(exercisesInBank)
        } catch (e: Exception) {
            // Network and parsing errors both become Failure with a null first argument and the
            // exception.
            Resource.Failure(null, e)
        }
}
