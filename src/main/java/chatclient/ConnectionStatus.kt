package chatclient

/** What the client tells its listener about the connection; DENIED is a refused token, CONVERSATION_ERROR a failed conversation or send. */
enum class ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DENIED,
    CONVERSATION_ERROR
}
