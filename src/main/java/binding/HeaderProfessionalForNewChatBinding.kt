/*
 * Binds header_professional_for_new_chat: the toolbar, the category title, the search box and a
 * no-results text. inflate never lets LayoutInflater attach, so bind always gets the header's own
 * ConstraintLayout root and the cast holds. Any attaching is done afterwards by addView.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.ui.ToolbarComponent

class HeaderProfessionalForNewChatBinding(
    private val rootView: ConstraintLayout,
    val toolbarComponent: ToolbarComponent,
    val tvProfessionalCategoryForNewChatTitle: TextView,
    val searchComponent: SearchComponent,
    val tvProfessionalFilterWithoutResults: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HeaderProfessionalForNewChatBinding {
            val root = inflater.inflate(R.layout.header_professional_for_new_chat, parent, false)
            // With attachToParent true but a null parent, the call is skipped and the header stays
            // detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HeaderProfessionalForNewChatBinding {
            // Each lookup is checked in turn, so a missing
            // tv_professional_category_for_new_chat_title is reported before search_component is
            // ever searched.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return HeaderProfessionalForNewChatBinding(
                rootView as ConstraintLayout,
                find(R.id.toolbar_component),
                find(R.id.tv_professional_category_for_new_chat_title),
                find(R.id.search_component),
                find(R.id.tv_professional_filter_without_results),
            )
        }
    }
}
