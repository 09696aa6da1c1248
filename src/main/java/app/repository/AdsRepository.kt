package app.repository

import android.content.Context
import app.api2.AdsApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ads.AdsData

/**
 * The blocking ad shown over the diary, and the id of the ad the member already answered, which
 * is not shown again.
 */
class AdsRepository(
    private val context: Context,
    private val adsApi: AdsApi
) {
    private val adsPreferences = AdsPreferences(context)

    suspend fun getAds(): Resource<AdsData> = try {
        val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_ads)
        Resource.Success(adsApi.getAd(url, adsPreferences.getString().orEmpty()).await())
    } catch (e: Exception) {
        Resource.Failure(error = e)
    }

    fun getAdsPreferences(): AdsPreferences = adsPreferences

    fun savePreferenceNotDisplay(id: String?) = adsPreferences.putString(id)

    /** The id of the last ad answered, as text. */
    class AdsPreferences(context: Context) {
        private val preferences = context.getSharedPreferences("ADS_PREFERENCES", Context.MODE_PRIVATE)

        fun getString(): String? = preferences.getString(KEY_NOT_DISPLAY, null)

        fun putString(value: String?) = preferences.edit().putString(KEY_NOT_DISPLAY, value).apply()

        private companion object {
            const val KEY_NOT_DISPLAY = "idAdNotDisplay"
        }
    }
}
