/*
 * A lazy-list header item that draws PlayerTopBar with a back button. Only the back callback is
 * captured. The historical title string and the white colour are looked up from resources each
 * time the item composes, so they follow the current configuration.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import com.proyecto.zapopanalcubo.R

// Captura la acción de retroceso; el título y el color se resuelven al componer.
class HistoricalHeaderItem(
    private val onBackClick: () -> Unit
) : kotlin.jvm.internal.Lambda(3),
    kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer?, Int, kotlin.Unit> {

    @androidx.compose.runtime.Composable
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.Composer?,
        changed: Int,
    ) {
        // Looking up resources this way only works inside composition, which is why it happens in
        // invoke and not in the constructor.
        val title = androidx.compose.ui.res.stringResource(R.string.txt_historical)
        // This rebuilds a Color from the packed value of the resource colour, so it is the same
        // colour as R.color.white.
        val color = Color(androidx.compose.ui.res.colorResource(R.color.white).value)
        PlayerTopBar(
            ToolbarConfig(
                titleText = title,
                isBack = true,
                onClickBack = onBackClick,
                colorComponent = color,
            ),
            0,
        )
    }

}
