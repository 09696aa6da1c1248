package com.zalnerix.home

/** State of a one-shot request, carried inside an [EventModel]. */
sealed class EventResponseData {
    data class Success(val data: Any?) : EventResponseData()
    data class Failure(val error: Throwable? = null) : EventResponseData()
    object Loading : EventResponseData()
    object NetworkError : EventResponseData()
}
