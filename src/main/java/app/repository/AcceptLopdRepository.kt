package app.repository

import android.content.Context
import app.api2.LopdPushApi
import app.preferences.LoginPreferences

/**
 * What the terms screen needs to post the member's acceptance of the data-protection terms: the
 * context for the URL, the API and the signed-in member.
 */
class AcceptLopdRepository(
    val context: Context,
    val api: LopdPushApi,
    val userSession: LoginPreferences
)
