/*
 * Declares the Retrofit calls for diets. Every method receives its full endpoint through @Url, so
 * callers build each address, and each returns a Deferred to await in a coroutine.
 */
package diet.api

import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface DietApi {

    @POST
    fun generateDiet(@Url url: String, @Body generateDiet: GenerateDiet): Deferred<ResponseGenerateDiet>

    @GET
    fun getMenuDietDay(@Url url: String): Deferred<MenuDietDay>

    @PUT
    fun changeIntake(
        @Url url: String,
        @Body changeIntake: ChangeIntake
    ): Deferred<Intake>

    /**
     * Both validation calls return Response<Unit>: no body is parsed, so the caller reads the
     * status code to judge the result.
     */
    @PUT
    fun clearValidation(@Url url: String): Deferred<Response<Unit>>

    @POST
    fun validateIntake(
        @Url url: String,
        @Body validateIntake: ValidateIntake
    ): Deferred<Response<Unit>>
}
