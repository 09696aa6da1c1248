package app.repository

import android.content.Context
import app.api2.SettingsApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import app.preferences.UserPreferences
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.BookingDataSettings
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.Country
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.HomeDataSettings
import com.zalnerix.common.entities.api.LanguageDataSettings
import com.zalnerix.common.entities.api.ListExternalApps
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings
import com.zalnerix.common.entities.api.PersonalDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.HttpException

/**
 * Fetches the signed-in member's settings in the current centre from the members service and keeps
 * the last copy in preferences; each part of [SettingsData] is read through its own member.
 */
class SettingsRepository(
    private val context: Context,
    private val settingsApi: SettingsApi,
    private val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences
) {

    /** GET settings; a refusal carries the server's first error (ErrorData) as the failure's data. */
    suspend fun fetchSettings(): Resource<Any> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_settings)
            val settings = settingsApi.getSettings(url).await()
            // The notices switch shows the member's choice as the server has it (a new device knows none)
            settings.memberPreference?.checkPush?.let { settingsPreferences.notificationsEnabled = it }
            Resource.Success(settings)
        } catch (e: HttpException) {
            val error = try {
                e.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ErrorArray::class.java).errors[0] }
            } catch (exception: Exception) {
                null
            }
            Resource.Failure(error, e)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    fun saveSettings(settings: SettingsData) {
        settingsPreferences.settings = Gson().toJson(settings)
        // The member's own data (e-mail...), as the access data settings read it
        UserPreferences(context).run { sharedPreferences.edit().putString(userKey, Gson().toJson(settings.personalData)).apply() }
    }

    /** The stored settings; throws when none were saved since sign-in. */
    fun getSettings(): SettingsData =
        Gson().fromJson(settingsPreferences.settings ?: error("No settings stored"), SettingsData::class.java)

    fun hasSettings(): Boolean = settingsPreferences.settings != null

    fun getPersonalData(): PersonalDataSettings = getSettings().personalData

    fun getLanguage(): LanguageDataSettings = getSettings().language

    fun getRegionalConfiguration(): RegionalConfigurationDataSettings = getSettings().regionalConfiguration

    fun getMemberPermission(): MemberPermissionDataSettings = getSettings().memberPermission

    fun getCenterSettingAndPermission(): CenterSettingAndPermissionDataSettings = getSettings().centerSettingAndPermission

    fun getBookingSetting(): BookingDataSettings = getSettings().bookingSetting

    fun getAutoLoginSettings(): ListExternalApps = getSettings().autoLoginSettings

    fun getHomeSetting(): HomeDataSettings = getSettings().homeSetting

    fun getMemberPreference(): MemberPreferencesDataSettings = getSettings().memberPreference

    fun getTimeZoneData(): TimeZoneData = getSettings().timeZoneData

    fun getCurrency(): Currency = getSettings().currency

    fun getCountry(): Country = getSettings().country

    fun getRewardsSetting(): RewardsAppSetting = getSettings().rewardsSetting

    fun getIdUser(): Int = loginPreferences.idUser

    /** The stored "keep adapted loads" choice, as a flow that gives the current value. */
    fun getSaveAdaptedWeight(): Flow<Boolean> = flowOf(settingsPreferences.saveAdaptedWeight)

    fun getCenterId(): Int = centerPreferences.centerId

    /** Marks the rewards tutorial as seen in the stored settings. */
    fun setTutorialDone() {
        val settings = getSettings()
        saveSettings(settings.copy(rewardsSetting = settings.rewardsSetting.copy(isTutorialDone = true)))
    }

    /** PUT the scale profile; on success the kept settings are fetched again, so they show it. */
    suspend fun saveBasculeConfig(config: BasculeConfig): Resource<Any> = try {
        val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_bascule_config)
        val response = settingsApi.putBasculeConfig(url, config).await()
        if (response.isSuccessful) updateSettings() else Resource.Failure(null, HttpException(response))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** Fetches the settings again and keeps them when the server answers. */
    suspend fun updateSettings(): Resource<Any> =
        fetchSettings().also { if (it is Resource.Success) saveSettings(it.data as SettingsData) }
}
