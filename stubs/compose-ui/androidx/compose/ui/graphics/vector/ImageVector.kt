// Stand-in for Jetpack Compose UI graphics: a vector image known by its name (icons are not drawn here).
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String) {
    override fun toString() = "ImageVector($name)"

    companion object
}
