// Stand-in for Twilio Conversations' ErrorInfo: the status, code and message of a failed operation.
package com.twilio.conversations

data class ErrorInfo @JvmOverloads constructor(val status: Int = 0, val code: Int = 0, val message: String = "")
