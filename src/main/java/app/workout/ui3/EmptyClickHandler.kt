/*
 * A shared do-nothing () -> Unit, passed where a click handler is required.
 */
package app.workout.ui3

object EmptyClickHandler : () -> Unit {
    override fun invoke() {

    }
}
