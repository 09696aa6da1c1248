// Stand-in for Twilio Conversations' CancellationToken: cancels a pending operation.
package com.twilio.conversations

fun interface CancellationToken {
    fun cancel()
}
