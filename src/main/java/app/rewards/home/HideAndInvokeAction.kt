package app.rewards.home

import androidx.compose.runtime.MutableState

/** Pone el flag en false y ejecuta la acción. */
internal class HideAndInvokeAction(private val visibleState: MutableState<Boolean>, private val onConfirm: () -> Unit) : () -> Unit {
  /**
   * The flag is cleared before onConfirm runs, so the callback already sees it false.
   */
  override fun invoke() { visibleState.value = false; onConfirm() }
}
