// Stand-in for Twilio Conversations' ConversationListener: messages added to a conversation.
package com.twilio.conversations

interface ConversationListener {
    fun onMessageAdded(message: Message)
}
