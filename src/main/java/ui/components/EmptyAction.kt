/*
 * A shared no-argument callback whose invocation does nothing and returns Unit.
 */
package ui.components

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
