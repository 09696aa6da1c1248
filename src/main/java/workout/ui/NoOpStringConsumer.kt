/*
 * A (String) -> Unit that ignores its argument and does nothing.
 */
package workout.ui

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}
