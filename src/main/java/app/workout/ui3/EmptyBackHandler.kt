/*
 * A shared do-nothing () -> Unit, passed where a back handler is required.
 */
package app.workout.ui3

object EmptyBackHandler : () -> Unit {
    override fun invoke() {

    }
}
