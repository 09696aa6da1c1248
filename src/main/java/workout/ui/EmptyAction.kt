/*
 * Shared no-op click handler, used by the added-count card in FilterItemComposables.
 */
package workout.ui

object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}
