// Stand-in for Jetpack Compose Material icons: the icon sets, each icon an ImageVector known by name.
package androidx.compose.material.icons

object Icons {
    object Filled
    object Outlined
    val Default = Filled
}
