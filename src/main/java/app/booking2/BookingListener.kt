/*
 * Callbacks a booking client fires on readiness, disconnection, booking results and plain
 * messages.
 */
package app.booking2

interface BookingListener {
    fun onReady()
    fun onDisconnected()
    fun onBooked(booking: BookingException)
    fun onMessage(message: String)
}
