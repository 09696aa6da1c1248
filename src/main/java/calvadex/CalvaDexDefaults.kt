package calvadex

import androidx.compose.ui.graphics.Color

/** The scrollbar's default colours: a mid-grey thumb over a light grey trail. */
val DefaultThumbColor = Color(0xFF9E9E9E)
val DefaultTrailColor = Color(0xFFEEEEEE)
