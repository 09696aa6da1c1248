package support

import com.google.android.gms.fitness.result.SessionReadResponse

/** Result of a Google Fit sessions read: the response, or the exception that ended it. */
interface SessionReadCallback {
    fun onSuccess(sessionReadResponse: SessionReadResponse?)
    fun onFailure(e: Exception?)
}
