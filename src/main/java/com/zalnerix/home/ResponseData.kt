package com.zalnerix.home

/** State of a request that the home screen follows. */
sealed class ResponseData<out T> {
    data class Success<out T>(val data: T) : ResponseData<T>()
    data class Failure(val error: Throwable? = null) : ResponseData<Nothing>()
    object Loading : ResponseData<Nothing>()
    object NetworkError : ResponseData<Nothing>()
}
