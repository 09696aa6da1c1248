/*
 * Outcome wrapper: Success holds non-null data, Failure optional data and error.
 */
package app.common.result

sealed class Resource<out T> {
    class Success<out T : Any>(val data: T): Resource<T>()
    class Failure<out T>(val data: T? = null, val error: Throwable? = null): Resource<T>()
}
