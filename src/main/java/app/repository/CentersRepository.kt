/*
 * Reads the account's centres from the login preferences, where they are kept as JSON text, and
 * records the chosen centre in the centre preferences. saveCenter writes the id and the name
 * together, so getCenterId and getCenterName read back the same centre.
 */
package app.repository

import android.content.Context
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList

/**
 * The centres of the signed-in account (saved with it at sign-in) and the one the member works in.
 */
class CentersRepository(
    private val context: Context,
    val centerPreferences: CenterPreferences,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getCenters(): Resource<CentersDataList> {
        return try {
            val stored = loginPreferences.getCenters()
            // An empty store is not a failure and yields an empty list; stored text that Gson
            // cannot parse ends in the catch.
            Resource.Success(if (stored == null) CentersDataList() else Gson().fromJson(stored, CentersDataList::class.java))
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    fun saveCenter(center: CentersData) {
        centerPreferences.centerId = center.id
        centerPreferences.centerName = center.name
    }

    fun getCenterId(): Int = centerPreferences.centerId

    fun getCenterName(): String = centerPreferences.centerName
}
