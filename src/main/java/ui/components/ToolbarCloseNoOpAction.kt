/*
 * A do-nothing action used as ToolbarConfig's default close handler.
 */
package ui.components

object ToolbarCloseNoOpAction : () -> Unit {
    override fun invoke() {}
}
