/*
 * Binds activity_induction_assistant: a FrameLayout root and the fragment container that hosts the
 * assistant's navigation. It follows the same shape as the other activity bindings: inflate
 * inflates and calls bind, and bind casts the root and requires the container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** The induction assistant: a host for its task list and booking screens. */
class ActivityInductionAssistantBinding(
    private val rootView: FrameLayout,
    val fragmentNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityInductionAssistantBinding =
            bind(inflater.inflate(R.layout.activity_induction_assistant, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityInductionAssistantBinding = ActivityInductionAssistantBinding(
            rootView as FrameLayout,
            find(rootView, R.id.fragmentNavHost),
        )

        /**
         * Throws NullPointerException carrying the id's resource name, so a layout without the
         * container fails at bind rather than at first use.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
