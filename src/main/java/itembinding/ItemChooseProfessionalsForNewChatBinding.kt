/*
 * Binds one row of the professional list for starting a chat, laid out by
 * item_choose_professionals_for_new_chat: an avatar, a name, a category and a trailing icon under
 * a ConstraintLayout root. inflate creates the row and passes it to bind, which resolves every
 * view by id. A row whose layout lacks one of them fails when it is bound, not later when a field
 * is used.
 */
package itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ItemChooseProfessionalsForNewChatBinding(
    private val rootView: ConstraintLayout,
    val ivProfessionalToConversationAvatar: ImageView,
    val tvProfessionalToConversationName: TextView,
    val tvProfessionalToConversationCategory: TextView,
    val ivProfessionalToConversationIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemChooseProfessionalsForNewChatBinding =
            bind(inflater.inflate(R.layout.item_choose_professionals_for_new_chat, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemChooseProfessionalsForNewChatBinding {
            // T is inferred from the constructor parameter, so each result is cast to ImageView or
            // TextView there. A missing id throws a NullPointerException that names the resource.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The arguments must follow the constructor's order: the two ImageViews and the two
            // TextViews could be swapped without a compile error.
            return ItemChooseProfessionalsForNewChatBinding(
                rootView as ConstraintLayout,
                find(R.id.iv_professional_to_conversation_avatar),
                find(R.id.tv_professional_to_conversation_name),
                find(R.id.tv_professional_to_conversation_category),
                find(R.id.iv_professional_to_conversation_icon),
            )
        }
    }
}
