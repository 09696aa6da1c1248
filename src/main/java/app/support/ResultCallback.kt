/*
 * Reports a result of type T or an error; both arguments are nullable.
 */
package app.support

interface ResultCallback<T> {
    fun onSuccess(result: T?)
    fun onError(e: Exception?)
}
