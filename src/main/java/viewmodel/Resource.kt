package viewmodel

/** What a screen shows of a load: under way, done with its data, or failed. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: Throwable? = null) : Resource<Nothing>()
}
