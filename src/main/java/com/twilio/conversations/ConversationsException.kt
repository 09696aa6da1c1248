/*
 * Exception wrapping an ErrorInfo, whose toString becomes the exception message.
 */
package com.twilio.conversations

class ConversationsException(
    val errorInfo: ErrorInfo,
    cause: Throwable? = null
) : Exception(errorInfo.toString(), cause)
