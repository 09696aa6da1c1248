// Stand-in for Jetpack Compose UI graphics: a Painter is what an ImageView shows.
package androidx.compose.ui.graphics.painter

import android.widget.ImageView

abstract class Painter {
    /** Shows this painter in [view]. */
    abstract fun applyTo(view: ImageView)
}

/** A drawable resource, as painterResource gives. */
class ResourcePainter(val id: Int) : Painter() {
    override fun applyTo(view: ImageView) = view.setImageResource(id)
}
