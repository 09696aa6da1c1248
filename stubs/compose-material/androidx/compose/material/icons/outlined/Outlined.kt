// Stand-in for Jetpack Compose Material icons: the outlined icons the app shows.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Outlined.DragHandle: ImageVector get() = ImageVector("Outlined.DragHandle")
