package app.rewards.home

import androidx.compose.runtime.MutableState

/** Callback que ejecuta la acción si recibe true o, si no, pone el flag en true. */
internal class PopupVisibilityToggle(private val visibleState: MutableState<Boolean>, private val onConfirm: () -> Unit) : (Boolean) -> Unit {
  /**
   * True runs onConfirm without touching the flag; false only raises it and never lowers it.
   */
  override fun invoke(show: Boolean) { if (show) onConfirm() else visibleState.value = true }
}
