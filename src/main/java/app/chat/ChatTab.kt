package app.chat

/** The chat screen's two tabs: the member's conversations and the professionals to start one with. */
enum class ChatTab {
    INBOX,
    PROFESSIONALS
}
