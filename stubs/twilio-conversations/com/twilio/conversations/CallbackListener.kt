// Stand-in for Twilio Conversations' CallbackListener: the result of an asynchronous operation.
package com.twilio.conversations

fun interface CallbackListener<T> {
    fun onSuccess(result: T)
    fun onError(errorInfo: ErrorInfo) {}
}
