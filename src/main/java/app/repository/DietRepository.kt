package app.repository

import app.common.getBaseUrl
import android.content.Context
import app.common.result.Resource
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import com.zalnerix.common.entities.api.diet.ValidateIntakeItem
import retrofit2.HttpException
import diet.api.DietApi

class DietRepository (
    private val context: Context,
    private val dietApi: DietApi
){
    private var cachedMenuDiet: MenuDietDay? = null

    /**
     * When a new API call is done, a function called [requestMemberDietDay] must be called first
     * to refresh the value of [cachedMenuDiet]
     */
    suspend fun getDietUpdated(dietPosition: Int, date: String): Resource<Any> {
        // Forces a network refresh so the returned day matches the server, not the cached menu.
        val response: Resource<Any> = requestMemberDietDay(date, refreshData = true, dietPosition)
        return when (response) {
            is Resource.Failure -> Resource.Failure(null, Throwable())
            is Resource.Success -> {
                val data = response.data
                if (data is DietViewData) {
                    // A successful response with a null menu is still reported as a failure.
                    val menuDiet = data.menuDiet ?: return Resource.Failure(null, Throwable())
                    // Position 0 selects the workout diet; every other value, including negative
                    // ones, selects the rest diet.
                    val dietDay = when (data.dietPosition) {
                        0 -> menuDiet.workoutDiet
                        else -> menuDiet.restDiet
                    }
                    Resource.Success(dietDay)
                } else {
                    Resource.Failure(null, Throwable())
                }
            }
        }
    }

    suspend fun requestMemberDietDay(date: String,
                                     refreshData: Boolean = false,
                                     dietPositionParam: Int?): Resource<Any> {
        // The cache is served only when a refresh is not forced and the cached menu is for the
        // same date; any other call goes to the server and replaces the cache.
        if (!refreshData && cachedMenuDiet != null && date == cachedMenuDiet!!.date) {
            return Resource.Success(
                DietViewData(
                    menuDiet = cachedMenuDiet,
                    dietPosition = dietPositionParam ?: 0
                )
            )
        }

        return try {
            val base = getBaseUrl(context, R.string.url_base_tg_center)
            val endpoint = context.getString(R.string.endpoint_full_member_diet, date)
            val urlDiet = "$base$endpoint"

            // The cache is replaced only on success; on any exception the previous menu stays
            // cached.
            cachedMenuDiet = dietApi.getMenuDietDay(urlDiet).await()
            Resource.Success(
                DietViewData(
                    menuDiet = cachedMenuDiet,
                    dietPosition = dietPositionParam ?: isRestDietValidated()
                )
            )
        } catch (e: HttpException) {
            // Only the first entry of the error array is kept; an empty body, unparsable JSON or
            // an empty array all give a null error while the HTTP exception is kept.
            val parseError = e.response()?.errorBody()?.let { errorBody ->
                try {
                    val rawError = errorBody.string()
                    val errorObject = Gson().fromJson(rawError, ErrorArray::class.java)
                    errorObject.errors[0]
                } catch (e: Exception) {
                    null
                }
            }
            Resource.Failure(parseError, e)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    fun isRestDietValidated(): Int {
        // Returns 1 when any rest-diet intake is validated, else 0; with no cached menu it is 0.
        // This index is used as the default dietPosition after a fresh load.
        return cachedMenuDiet?.run {
            val result = restDiet.intakes.any { intake -> intake.isValidated }
            if (result) 1 else 0
        } ?: 0
    }

    suspend fun generateDiet(generateDiet: GenerateDiet): Resource<Any> {
        return try {
            val base = getBaseUrl(context, R.string.url_base_tg_center)
            val endpoint = context.getString(R.string.endpoint_generate_diet)
            val urlGenerateDiet = "$base$endpoint"

            val response: ResponseGenerateDiet = dietApi.generateDiet(urlGenerateDiet, generateDiet).await()
            Resource.Success(response)
        } catch (e: HttpException) {
            val parseError = e.response()?.errorBody()?.let { errorBody ->
                try {
                    val rawError = errorBody.string()
                    val errorObject = Gson().fromJson(rawError, ErrorArray::class.java)
                    val error = errorObject.errors[0]
                    error
                } catch (e: Exception) {
                    null
                }
            }
            Resource.Failure(parseError, e)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    suspend fun changeIntake(position: Int, isWorkOutSelected: Boolean):
            Resource<Intake> {

        // Without a loaded menu there is no diet id or date to build the URL from, so this fails
        // without a request.
        val menuDiet = cachedMenuDiet ?: return Resource.Failure(null, Throwable())

        return try {
            val dietOrdered = if (isWorkOutSelected) menuDiet.workoutDiet else menuDiet.restDiet
            val base = getBaseUrl(context, R.string.url_base_tg_center)
            val endpoint = context.getString(R.string.endpoint_rand_intake, dietOrdered.id, menuDiet.date)
            val urlRandIntake = "$base$endpoint"

            val intake: Intake = dietApi.changeIntake(
                urlRandIntake,
                ChangeIntake(
                    fats = dietOrdered.intakes[position].fats.toInt(),
                    hydratos = dietOrdered.intakes[position].hydratos.toInt(),
                    idIntake = dietOrdered.intakes[position].idIntake,
                    proteins = dietOrdered.intakes[position].proteins.toInt()
                )
            ).await()
            Resource.Success(intake)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    suspend fun validateIntake(position: Int, isValidated: Boolean,
                               isWorkOutSelected: Boolean): Resource<Unit> {

        val menuDiet = cachedMenuDiet ?: return Resource.Failure(null, Throwable())

        return try {
            val dietOrdered = if (isWorkOutSelected) menuDiet.workoutDiet else menuDiet.restDiet
            val base = getBaseUrl(context, R.string.url_base_tg_center)
            val endpoint = context.getString(R.string.endpoint_validate_intake, dietOrdered.id, menuDiet.date)
            val urlValidateIntake = "$base$endpoint"

            // Sends a single-item list holding only the chosen intake and its new validated state.
            // The cached menu is not updated here.
            val listValidate = ValidateIntake().also {
                val validateItem = ValidateIntakeItem(dietOrdered.intakes[position].idIntake, isValidated)
                it.add(validateItem)
            }
            dietApi.validateIntake(urlValidateIntake, listValidate).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    suspend fun acceptLOPD(): Resource<Unit> {
        return try {
            val base = getBaseUrl(context, R.string.url_base_tg_center)
            val endpoint = context.getString(R.string.endpoint_diet_lopd)
            val urlLopdAccept = "$base$endpoint"

            // The LOPD acceptance is posted through the clearValidation call of the API.
            dietApi.clearValidation(urlLopdAccept).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
