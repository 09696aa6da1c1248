package app.rewards.home

import androidx.compose.runtime.MutableState

/** Acción que solo pone el flag en true. */
internal class SetTrueAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
  /**
   * Never clears the flag; something else must set it back to false.
   */
  override fun invoke() { visibleState.value = true }
}
