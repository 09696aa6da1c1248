/*
 * Adapts a ToolbarConfig into a no-argument function that runs its onClickBack callback.
 */
package ui.components

class OnClickInvoker(
    private val callbacks: ToolbarConfig
) : () -> Unit {
    override fun invoke() {
        callbacks.onClickBack.invoke()
    }
}
