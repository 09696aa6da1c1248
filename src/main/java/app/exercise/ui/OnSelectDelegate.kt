/*
 * Wraps a ToolbarConfig as a no-argument callback that runs its onClickNavToHistorical.
 */
package app.exercise.ui

class OnSelectDelegate(
    val callbacks: ToolbarConfig,
) : () -> Unit {
    override fun invoke() {
        callbacks.onClickNavToHistorical()
    }
}
