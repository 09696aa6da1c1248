// Stand-in for the Google Fit clients: reads answer from the account's history (StandInFit); disabling Fit takes the app's Fit access away.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Clients ignore the account, so every read sees the same StandInFit history. Tasks come back
 * already complete, and session reads never return sessions, unlike Google Fit.
 */
object Fitness {

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient()

    @JvmStatic
    fun getSessionsClient(context: Context, account: GoogleSignInAccount): SessionsClient = SessionsClient()

    @JvmStatic
    fun getConfigClient(context: Context, account: GoogleSignInAccount): ConfigClient = ConfigClient(context)
}

class HistoryClient internal constructor() {
    fun readData(request: DataReadRequest): Task<DataReadResponse> = Tasks.forResult(DataReadResponse(request))
}

class SessionsClient internal constructor() {
    fun readSession(request: SessionReadRequest): Task<SessionReadResponse> =
        Tasks.forResult(SessionReadResponse(request.dataTypes))
}

class ConfigClient internal constructor(private val context: Context) {
    fun disableFit(): Task<Void?> = Tasks.forResult<Void?>(null).also { GoogleSignIn.revoke(context) }
}
