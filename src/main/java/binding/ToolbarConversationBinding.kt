package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** Binding of an open conversation's toolbar (layout toolbar_conversation); ToolbarConversationComponent looks the views up. */
class ToolbarConversationBinding(
    private val rootView: ConstraintLayout,
    val badge: View,
    val avatar: ShapeableImageView,
    val backButton: ImageView,
    val status: ImageView,
    val subtitle: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
