/*
 * Adds refresh and close notifications on top of message delivery.
 */
package app.listeners

interface ActionListener : app.listeners.MessageListener {
    fun onRefresh()
    fun onClose()
}
