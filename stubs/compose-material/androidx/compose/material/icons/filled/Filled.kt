// Stand-in for Jetpack Compose Material icons: the filled icons the app shows.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each access builds a new ImageVector from the icon's name alone. The library's icons carry path
 * data and are cached.
 */
val Icons.Filled.Search: ImageVector get() = ImageVector("Filled.Search")
val Icons.Filled.MoreVert: ImageVector get() = ImageVector("Filled.MoreVert")
val Icons.Filled.Refresh: ImageVector get() = ImageVector("Filled.Refresh")
val Icons.Filled.RadioButtonUnchecked: ImageVector get() = ImageVector("Filled.RadioButtonUnchecked")
val Icons.Filled.PhotoCamera: ImageVector get() = ImageVector("Filled.PhotoCamera")
val Icons.Filled.CheckCircle: ImageVector get() = ImageVector("Filled.CheckCircle")
val Icons.Filled.Check: ImageVector get() = ImageVector("Filled.Check")
val Icons.Filled.ArrowDropDown: ImageVector get() = ImageVector("Filled.ArrowDropDown")
val Icons.Filled.Lock: ImageVector get() = ImageVector("Filled.Lock")
