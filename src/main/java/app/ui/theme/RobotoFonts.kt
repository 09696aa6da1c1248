/*
 * Holds three Compose font families, light, regular and medium, each wrapping a single Roboto font
 * resource and created once on first access to the object.
 */
package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.proyecto.zapopanalcubo.R

object RobotoFonts {
    val lightFontFamily = FontFamily(
        Font(R.font.roboto_light)
    )

    val regularFontFamily = FontFamily(
        Font(R.font.roboto_regular)
    )

    val mediumFontFamily = FontFamily(
        Font(R.font.roboto_medium)
    )
}
