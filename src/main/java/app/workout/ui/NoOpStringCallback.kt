/*
 * A string callback that ignores its argument and does nothing.
 */
package app.workout.ui

object NoOpStringCallback : (String) -> Unit { override fun invoke(value: String): Unit{ return }
}
