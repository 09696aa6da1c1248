// Stand-in for Jetpack Compose UI layout: content scales and the globally-positioned callback, fed from the view's size.
package androidx.compose.ui.layout

import android.widget.ImageView
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ViewModifier
import androidx.compose.ui.unit.IntSize

class ContentScale private constructor(val scaleType: ImageView.ScaleType) {
    companion object {
        val Crop = ContentScale(ImageView.ScaleType.CENTER_CROP)
        val Fit = ContentScale(ImageView.ScaleType.FIT_CENTER)
    }
}

interface LayoutCoordinates {
    val size: IntSize
}

/** Calls [onGloballyPositioned] after each layout of the view. */
fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier = then(ViewModifier { view ->
    view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        onGloballyPositioned(object : LayoutCoordinates {
            override val size = IntSize(v.width, v.height)
        })
    }
})
