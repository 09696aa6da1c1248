/*
 * Binds the external activity layout: inflate builds the tree from fragment_external_activity, and
 * bind resolves thirteen children plus the root in the constructor's parameter order. Every lookup
 * goes through the companion's find, so the first absent id stops binding with a
 * NullPointerException naming that id, and no partly filled binding is returned. The object only
 * holds the views and keeps no other state.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** An external activity's screen: its photo, title, four data rows and the cancel / online access button. */
class FragmentExternalActivityBinding(
    private val rootView: CoordinatorLayout,
    val toolbarComponent: ToolbarComponent,
    val swipeExternalActivity: SwipeRefreshLayout,
    val layoutContent: LinearLayout,
    val imageExternalActivity: ImageView,
    val ivExternalActivityCredits: ImageView,
    val tabLayoutTabsFragment: TabLayout,
    val tvExternalActivityTitle: TextView,
    val tvExternalActivityRow1: TextView,
    val tvExternalActivityRow2: TextView,
    val tvExternalActivityRow3: TextView,
    val tvExternalActivityRow4: TextView,
    val btnCancelExternalActivity: Button,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * With the default arguments the tree is detached. Passing the container with false keeps
         * the container's LayoutParams without adding the view to it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentExternalActivityBinding =
            bind(inflater.inflate(R.layout.fragment_external_activity, parent, attachToParent))

        /**
         * The root is cast to CoordinatorLayout as the first argument, so a layout whose root is
         * another type fails with ClassCastException before any child lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentExternalActivityBinding = FragmentExternalActivityBinding(
            rootView as CoordinatorLayout,
            find(rootView, R.id.toolbar_component),
            find(rootView, R.id.swipe_external_activity),
            find(rootView, R.id.layout_content),
            find(rootView, R.id.image_external_activity),
            find(rootView, R.id.iv_external_activity_credits),
            find(rootView, R.id.tab_layout_tabs_fragment),
            find(rootView, R.id.tv_external_activity_title),
            find(rootView, R.id.tv_external_activity_row1),
            find(rootView, R.id.tv_external_activity_row2),
            find(rootView, R.id.tv_external_activity_row3),
            find(rootView, R.id.tv_external_activity_row4),
            find(rootView, R.id.btn_cancel_external_activity),
            find(rootView, R.id.frame_loading),
        )

        /**
         * findViewById also matches the root itself. The type T is inferred from the constructor
         * parameter each call fills, so no explicit cast is written.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
