package app.observer

import androidx.lifecycle.Observer

/** Runs [onMessage] for every event the observed value publishes, whatever it carries. */
class MessageObserver(private val onMessage: () -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = onMessage()
}
