package com.zalnerix.home

/** A value that is handed out once: [contentIfNotHandled] is null after the first read. */
class EventModel<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
