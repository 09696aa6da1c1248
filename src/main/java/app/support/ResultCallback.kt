package app.support

/**
 * Exactly one of these is expected per request: the result or the exception.
 */
interface ResultCallback {
    fun onSuccess(result: sa.c_2)
    fun onError(e: Exception)
}
