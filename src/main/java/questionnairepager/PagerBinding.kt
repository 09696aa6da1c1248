/*
 * A view binding for the questionnaire pager layout. bind looks up every child view by id once,
 * and callers then use these fields instead of calling findViewById. A layout that lacks one of
 * the ids fails inside bind, not later on first use.
 */
package questionnairepager

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Views of content_questionnaire_pager: the toolbar, the questionnaire's name and description, the
 * loader, and the pages with their tab dots; finish shows while the answers are sent, skip before.
 */
class PagerBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarComponent,
    @JvmField val tvNameForm: TextView,
    @JvmField val tvDescriptionForm: TextView,
    @JvmField val skipButton: Button,
    @JvmField val finishButton: Button,
    @JvmField val loading: FrameLayout,
    @JvmField val frameContent: LinearLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    /**
     * Returns the LinearLayout that bind received as its root.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root must be the layout's LinearLayout root, because any other view class fails the
         * cast with ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): PagerBinding = PagerBinding(
            root as LinearLayout,
            find(root, R.id.toolbar_component),
            find(root, R.id.tv_name_form),
            find(root, R.id.tv_description_form),
            find(root, R.id.btn_skip_form),
            find(root, R.id.btn_finish_form),
            find(root, R.id.layout_loading_form),
            find(root, R.id.frame_content_form),
            find(root, R.id.tab_layout_form),
            find(root, R.id.view_pager_form),
        )

        /**
         * findChildViewById searches the descendants of root. T is inferred from the constructor
         * parameter, so a view of another class fails with ClassCastException. The exception
         * message names the missing id through getResourceName.
         */
        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
