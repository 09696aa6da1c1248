package app.rewards.home

import androidx.compose.runtime.MutableState

/** Pone el flag en false. */
internal class ResetFlagAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
  /**
   * Only lowers the flag; calling it when already false changes nothing.
   */
  override fun invoke() { visibleState.value = false }
}
