// Stand-in for Twilio Conversations' Message: one message of a conversation, with its media sid if it carries a file.
package com.twilio.conversations

import java.util.Date

class Message internal constructor(
    val sid: String,
    val author: String,
    val body: String?,
    val messageIndex: Long,
    val dateCreatedAsDate: Date,
    val mediaSid: String?,
    val mediaFileName: String? = null,
)
