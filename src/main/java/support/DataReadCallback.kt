package support

import com.google.android.gms.fitness.result.DataReadResponse

/** Result of a Google Fit history read: the response, or the exception that ended it. */
interface DataReadCallback {
    fun onSuccess(dataReadResponse: DataReadResponse?)
    fun onFailure(e: Exception?)
}
