/*
 * Converts failures into ConversationsException. The Result extension rethrows a stored failure in
 * converted form. The Throwable extension maps an existing ConversationsException, a cancellation,
 * an HTTP response error or any other exception to an ErrorInfo.
 */
@file:JvmName("ConversationsExceptionKt")

package com.twilio.conversations

import com.twilio.conversations.util.getLogger

import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException

import java.util.concurrent.CancellationException

/**
 * Returns the success value; a failure is converted with the given reason before it is thrown, so
 * callers only see ConversationsException.
 */
suspend fun <T> Result<T>.getOrThrowConversationsException(reason: ErrorReason): T {
    val exception = exceptionOrNull()
    return if (exception != null) {
        throw exception.toConversationsException(reason)
    } else {
        getOrThrow()
    }
}

suspend fun Throwable.toConversationsException(reason: ErrorReason): ConversationsException {
    return if (this is ConversationsException) {
        this
    } else if (this is CancellationException) {
        // Cancellation replaces the caller's reason with ErrorReason.Cancelled.
        ConversationsException(ErrorInfo(ErrorReason.Cancelled), this)
    } else if (this is ResponseException) {
        val logger = getLogger(this)

        logger.e(
            "Request error with response: " +
                    this.response.receive<String>()
        )

        val errorResponse = response.receive<ErrorResponse>()
        val status = response.status.value
        // Uses the nested auth-service code from params and falls back to the top-level code when
        // params or that code is null.
        val authServiceErrorCode =
            errorResponse.params?.authServiceCode ?: errorResponse.code
        val message = errorResponse.message
        ConversationsException(
            ErrorInfo(reason, status, authServiceErrorCode, message),
            this
        )
    } else {
        ConversationsException(ErrorInfo(reason), this)
    }
}
