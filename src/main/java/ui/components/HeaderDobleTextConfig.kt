/*
 * Holds the two header texts, both nullable, plus two color resource ids.
 */
package ui.components

import androidx.annotation.ColorRes
import com.proyecto.zapopanalcubo.R

@Suppress("LongParameterList")
data class HeaderDobleTextConfig(
    val title: String? = "",
    val subtitle: String? = "",
    @ColorRes val color: Int = R.color.gray,
    @ColorRes val textColor: Int = R.color.black
)
