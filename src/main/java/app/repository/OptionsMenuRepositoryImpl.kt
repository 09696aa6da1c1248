/*
 * Fetches the options menu from the center server and keeps the last good reply in memory.
 * getOptionsMenu builds the URL, awaits the call, stores the reply and returns it, while
 * getMenuSource serves that copy without a network call.
 */
package app.repository

import android.content.Context
import app.api2.OptionsMenuApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.OptionsMenu

class OptionsMenuRepositoryImpl(
    private val context: Context,
    private val optionsMenuApi: OptionsMenuApi,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Null until the first fetch succeeds; held only for the life of this instance.
     */
    private var menuSource: OptionsMenu? = null

    /** The last menu the server sent (empty before the first). */
    fun getMenuSource(): OptionsMenu = menuSource ?: OptionsMenu(arrayListOf(), arrayListOf())

    suspend fun getOptionsMenu(): Resource<OptionsMenu> {
        return try {
            val domain = context.getBaseUrl(R.string.url_base_tg_center)
            val endpoint = context.resources.getString(R.string.endpoint_get_option_menu)

            val url = "$domain$endpoint"

            val data = optionsMenuApi.getOptionsMenu(url).await()
            // Set only after the call succeeds, so a failed fetch leaves the previous menu in
            // place.
            menuSource = data
            Resource.Success(data)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
