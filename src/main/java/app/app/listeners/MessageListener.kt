package app.listeners

//region MessageListener
interface MessageListener {
    /**
     * Receives a [message].
     *
     * @param message: String value
     */
    fun onMessage(message: String)
}
//endregion
