package app.listeners

//region MessageListener
fun interface MessageListener {
    /**
     * Receives a [message].
     *
     * @param message: String value
     */
    fun onMessage(message: String)
}
//endregion
