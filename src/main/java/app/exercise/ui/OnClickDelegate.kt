/*
 * Wraps a ToolbarConfig as a plain no-argument callback that runs its onClickBack.
 */
package app.exercise.ui

class OnClickDelegate(
    val callbacks: ToolbarConfig,
) : () -> Unit {
    override fun invoke() {
        callbacks.onClickBack()
    }
}
