/*
 * Enumerates three connection states, ordered as declared, with ordinals from zero.
 */
package app.connection.state

enum class ConnectionState {
    CONNECTED,
    DATA,
    FINISH
}
