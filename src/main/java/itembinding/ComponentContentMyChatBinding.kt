/*
 * Binds the component_content_my_chat layout: its ConstraintLayout root and two chat components
 * are looked up once by id, so callers use typed properties instead of searching the view tree.
 * inflate creates the layout and passes it to bind, which does every lookup and fails at once if
 * the layout lacks a view.
 */
package itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.ConversationActiveComponent
import com.zalnerix.chat.ui.components.ProfessionalCategoryComponent

class ComponentContentMyChatBinding(
    private val rootView: ConstraintLayout,
    val itemConversationActive: ConversationActiveComponent,
    val itemProfessionalCategory: ProfessionalCategoryComponent,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The defaults let a caller pass only the inflater: there is no parent and nothing is
         * attached, so the caller places the root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ComponentContentMyChatBinding =
            bind(inflater.inflate(R.layout.component_content_my_chat, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ComponentContentMyChatBinding {
            // The return type T comes from the constructor parameter each call fills. An id
            // missing under rootView throws a NullPointerException that names the id's resource.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ComponentContentMyChatBinding(
                rootView as ConstraintLayout,
                find(R.id.item_conversation_active),
                find(R.id.item_professional_category),
            )
        }
    }
}
