/*
 * Wraps a ToolbarConfig as a plain function that calls onClickClose.
 */
package ui.components

class ClickDelegate(private val state: ToolbarConfig) : () -> Unit {
    override fun invoke() {
        state.onClickClose()
    }
}
