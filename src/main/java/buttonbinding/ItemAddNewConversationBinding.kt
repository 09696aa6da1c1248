/*
 * Binds the layout that holds the add-conversation button. inflate defaults to no parent and no
 * attaching, so Kotlin callers can pass only the inflater. bind finds the single child and casts
 * the root to ConstraintLayout.
 */
package buttonbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.AddElementButton

class ItemAddNewConversationBinding(
    private val rootView: ConstraintLayout,
    val addElementComponent: AddElementButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemAddNewConversationBinding =
            bind(inflater.inflate(R.layout.item_add_new_conversation, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemAddNewConversationBinding {
            // findViewById also matches the root itself. A missing id throws with the resource
            // name instead of yielding a binding with a null view.
            val button = rootView.findViewById<AddElementButton>(R.id.add_element_component)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.add_element_component))
            return ItemAddNewConversationBinding(rootView as ConstraintLayout, button)
        }
    }
}
