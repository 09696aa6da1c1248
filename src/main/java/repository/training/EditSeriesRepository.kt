/*
 * Sends a user's series edits for one exercise record in one routine to the workout service, and
 * wraps each outcome in a Resource. Each method builds its URL the same way: the workout base URL
 * plus an endpoint format string filled with the stored user id, the exercise record id and the
 * routine id. It then calls the matching EditSeriesApi method and awaits the result. Every
 * exception in the try block comes back as a Failure instead of being thrown. Apart from the
 * injected dependencies no state is kept, and the user id is read again on every call.
 */
package repository.training

import android.content.Context
import training.EditSeriesApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution

class EditSeriesRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val editSeriesApi: EditSeriesApi
) {

    /**
     * Este método nos permite agregar un EditSerie a un ejercicio.
     *
     * @param exerciseRecordId id del ejercicio asociado a la serie.
     * @param routineId id de la rutina asociada al entreno del usuario.
     * @param newEditSerie agrega el nuevo editSerie.
     */
    suspend fun addEditSeries(
        exerciseRecordId: Int,
        routineId: Long,
        newEditSerie: EditSerie
    ): Resource<EditSerie> {
        return try {
            // The three values are passed in this order as format arguments to the endpoint
            // string: user id, exercise record id, routine id.
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_edit_series,
                        loginRepository.getStoredIdUser(),
                        exerciseRecordId,
                        routineId
                    )

            // The API takes a list body, so the single series is wrapped in a one-element
            // EditSerieList; apply returns the list after the add.
            val updateEditSeries = EditSerieList().apply {
                add(newEditSerie)
            }
            // Any exception thrown while awaiting the call lands in the catch below and becomes a
            // Failure.
            val editSeries = editSeriesApi.addEditSeries(baseUrl, updateEditSeries).await()

            // The last element of the returned list is the result, so a response with three series
            // yields the third.
            if (editSeries.isNotEmpty()) {
                // Only reached with a non-empty response, so last() is never handed an empty list
                // from here.
                Resource.Success(editSeries.last())
            } else {
                // An empty response becomes a failure carrying a bare Throwable, so there is no
                // message for callers to show.
                Resource.Failure(
                    error = Throwable()
                )
            }
        } catch (e: Exception) {
            // This also catches errors from building the URL, such as reading the stored user id.
            Resource.Failure(
                error = e
            )
        }
    }

    /**
     * Este método nos permite cambiar el tipo de entrada para las series del usuario.
     */
    suspend fun changeTypeExecution(
        typeId: Int,
        exerciseRecordId: Int,
        routineId: Long
    ): Resource<Unit> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_change_type_execution,
                        loginRepository.getStoredIdUser(),
                        exerciseRecordId,
                        routineId
                    )

            // Only the new type id goes in the body; which series it applies to comes from the ids
            // in the URL.
            editSeriesApi.changeTypeExecution(
                baseUrl, UpdateTypeExecution(typeId)
            ).await()
            // The response is ignored, so success only means the awaited call did not throw.
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(
                error = e
            )
        }
    }

    /**
     * Removes one series by sending it in a one-element list to the delete endpoint.
     */
    suspend fun deleteEditSeries(
        exerciseRecordId: Int,
        routineId: Long,
        editSeries: EditSerie
    ): Resource<Unit> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_edit_series_delete,
                        loginRepository.getStoredIdUser(),
                        exerciseRecordId,
                        routineId
                    )

            val requestBody = EditSerieList().apply {
                add(editSeries)
            }

            val result = editSeriesApi.deleteEditSeries(baseUrl, requestBody).await()
            // Only status 200 counts as success; any other status, even 204, gives a Failure.
            if (result.code() == 200) {
                Resource.Success(Unit)
            } else {
                Resource.Failure(error = Throwable())
            }
        } catch (e: Exception) {
            Resource.Failure(
                error = e
            )
        }
    }

    /**
     * Fetches the extended series data for the exercise record and returns it unchanged.
     */
    suspend fun getEditSeries(exerciseRecordId: Int, routineId: Long): Resource<EditSerieData> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_edit_series_extended,
                        loginRepository.getStoredIdUser(),
                        exerciseRecordId,
                        routineId
                    )

            val editSeries = editSeriesApi.getEditSeriesExtended(baseUrl).await()
            Resource.Success(editSeries)
        } catch (e: Exception) {
            Resource.Failure(
                error = e
            )
        }
    }

    /**
     * Sends the edited series and returns the server's copy with the same id.
     */
    suspend fun updateEditSeries(
        exerciseRecordId: Int,
        routineId: Long,
        editSerieUpdated: EditSerie
    ): Resource<EditSerie> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_edit_series,
                        loginRepository.getStoredIdUser(),
                        exerciseRecordId,
                        routineId
                    )

            val updateEditSeries = EditSerieList().apply { add(editSerieUpdated) }
            val editSeries = editSeriesApi.updateEditSeries(baseUrl, updateEditSeries).await()
            if (editSeries.isNotEmpty()) {
                // A missing id gives -1 here; the failing lookup ends in the catch below
                val position = editSeries.indexOfFirst { it.id == editSerieUpdated.id }
                Resource.Success(editSeries[position])
            } else {
                Resource.Failure(
                    error = Throwable()
                )
            }
        } catch (e: Exception) {
            Resource.Failure(
                error = e
            )
        }
    }

    /**
     * Stores free-text observations for the exercise record in this routine; nothing comes back
     * but Unit.
     */
    suspend fun updateObservations(
        observation: String,
        exerciseRecordId: Int,
        routineId: Long
    ): Resource<Unit> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_edit_series_observation,
                        loginRepository.getStoredIdUser(),
                        exerciseRecordId,
                        routineId
                    )

            // The response is discarded once the await finishes without throwing.
            editSeriesApi.updateObservations(baseUrl, UpdateObservationsSerie(observation)).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(
                error = e
            )
        }
    }

}
