package preferences

/** Which chat screen is in front; the push receiver reads it to decide whether a message push is shown. */
enum class ScreenDisplay(val status: Int) {
    MAIN_CHAT(1),
    CONVERSATION(2)
}
