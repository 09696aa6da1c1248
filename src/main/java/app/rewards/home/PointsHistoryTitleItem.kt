/*
 * Supplies the header row of a lazy list as a function object. When the list invokes it with its
 * item scope, it draws a top bar with back navigation enabled, the points history title and a
 * white component colour. The stored onBack callback is handed to the bar unchanged, so pressing
 * back runs it.
 */
package app.rewards.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

/* Encabezado del historial de puntos. */
internal class PointsHistoryTitleItem(
  private val onBack: () -> Unit,
) : (@Composable LazyItemScope.() -> Unit) {
  @Composable
  @Suppress("ktlint:standard:function-naming")
  override fun invoke(scope: LazyItemScope) {
    // The 24 dp bottom padding keeps the bar apart from whatever item follows it in the list.
    PlayerTopBar(
      configTopBar =
        ToolbarConfig(
          isBack = true,
          onBack = onBack,
          titleText = stringResource(R.string.txt_points_history),
          colorComponent = colorResource(R.color.white),
        ),
      modifier =
        Modifier.padding(
          bottom = 24.dp,
        ),
    )
  }
}
