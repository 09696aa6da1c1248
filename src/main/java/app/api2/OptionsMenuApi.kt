/*
 * Retrofit GET that parses an OptionsMenu from a URL the caller supplies.
 */
package app.api2

import com.zalnerix.common.entities.api.OptionsMenu
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface OptionsMenuApi {

    @GET
    fun getOptionsMenu(
        @Url url: String
    ): Deferred<OptionsMenu>
}
