/*
 * Binds the layout holding the list of professionals and its loading frame. inflate builds the
 * tree and bind resolves both children before constructing the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class FragmentProfessionalForNewChatBinding(
    private val rootView: FrameLayout,
    val rvProfessionalForNewChat: RecyclerView,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentProfessionalForNewChatBinding =
            bind(inflater.inflate(R.layout.fragment_professional_for_new_chat, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): FragmentProfessionalForNewChatBinding {
            // find is local to bind and captures rootView, so it needs only the id. The first
            // missing child throws with that id's resource name, and no binding is built.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentProfessionalForNewChatBinding(
                rootView as FrameLayout,
                find(R.id.rv_professional_for_new_chat),
                find(R.id.frame_loading),
            )
        }
    }
}
