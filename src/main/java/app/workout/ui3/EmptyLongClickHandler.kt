/*
 * A shared do-nothing () -> Unit, passed where a long-click handler is required.
 */
package app.workout.ui3

object EmptyLongClickHandler : () -> Unit {
    override fun invoke() {

    }
}
