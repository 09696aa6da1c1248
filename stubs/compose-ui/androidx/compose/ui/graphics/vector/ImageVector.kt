// Stand-in for Jetpack Compose UI graphics: a vector image known by its name (icons are not drawn here;
// one read from the app's resources keeps its drawable's id, which shows).
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String, val id: Int = 0) {
    override fun toString() = "ImageVector($name)"

    companion object
}
