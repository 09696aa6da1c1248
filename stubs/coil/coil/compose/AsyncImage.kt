// Stand-in for Coil's AsyncImage composable: an image view showing the request's image once loaded, blank otherwise.
package coil.compose

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView
import coil.request.ImageRequest

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val view = ImageView(composeContext)
    view.contentDescription = contentDescription
    view.scaleType = contentScale.scaleType
    val request = model as? ImageRequest ?: ImageRequest.Builder(composeContext).data(model).build()
    // The image loads at once, during composition, where Coil's AsyncImage loads it in the
    // background.
    view.setImageDrawable(request.load())
    emitView(view, modifier)
}
