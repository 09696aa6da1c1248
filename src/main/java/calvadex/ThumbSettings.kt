package calvadex

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The thumb as the list draws it at a fixed size: width, height and colour. */
class ThumbSettings(val thumbWidth: Dp, val thumbHeight: Dp, val thumbColor: Color)
