package chatclient

/** Where the client is in reaching its conversation. */
enum class ClientStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECT
}
