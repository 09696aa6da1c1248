package app.ui.listeners2

/** An action run by a click; case 0 of [DispatchClickListener] performs it. */
fun interface ClickAction {
    fun perform()
}
