/*
 * Binds the chat list header: the assistant header, the tabs, the search box, the no-results text
 * and a constraint Group. inflate always calls LayoutInflater with attachToRoot false and adds the
 * view itself, so bind always receives the inflated header rather than the parent. The Group lets
 * callers set the visibility of all the views it references at once.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.commonfunctions.ui.HeaderAssistant

class HeaderMyChatBinding(
    private val rootView: ConstraintLayout,
    val headerAssistant: HeaderAssistant,
    val tabsMyChat: TabLayout,
    val searchComponent: SearchComponent,
    val tvMyChatFilterWithoutResults: TextView,
    val groupTabObservationDisable: Group,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HeaderMyChatBinding {
            val root = inflater.inflate(R.layout.header_my_chat, parent, false)
            // The safe call means a null parent with attachToParent true leaves the header
            // detached rather than throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HeaderMyChatBinding {
            // T follows the parameter being filled, and a null lookup throws with the resource
            // name.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return HeaderMyChatBinding(
                rootView as ConstraintLayout,
                find(R.id.header_assistant),
                find(R.id.tabs_my_chat),
                find(R.id.search_component),
                find(R.id.tv_my_chat_filter_without_results),
                find(R.id.group_tab_observation_disable),
            )
        }
    }
}
