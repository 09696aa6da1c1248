/*
 * A hand-written view binding for fragment_induction_form. inflate builds the layout without a
 * parent, looks each view up by id, wraps the included header in its own binding, and hands
 * everything to the constructor. The root must be a LinearLayout, or the cast fails. Each view
 * goes into a non-null parameter, so an id missing from the layout makes inflate fail at once
 * rather than when the view is first used.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.ui.binding.HeaderDoubleTextBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Views of fragment_induction_form: toolbar, welcome header, the assistant note, the form (its pages and their tabs), its loader and the two buttons. */
class InductionFormBinding(
    val rootView: LinearLayout,
    val toolbarComponent: ToolbarComponent,
    val header: HeaderDoubleTextBinding,
    val tvMessageInductionForm: TextView,
    val contentForm: FrameLayout,
    val layoutLoading: FrameLayout,
    val btnCreateAssistant: Button,
    val btnBraveVanCancelAssistant: Button,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {
    /**
     * Returns the same LinearLayout the caller adds or returns as the screen's view.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Callable as a static method from Java.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InductionFormBinding {
            // It is inflated with no parent and not attached, so the caller must attach getRoot()
            // itself.
            val root = inflater.inflate(R.layout.fragment_induction_form, null, false)
            // The arguments follow the constructor's order. tab_layout_form and view_pager_form
            // become tabLayout and viewPager.
            return InductionFormBinding(
                root as LinearLayout,
                root.findViewById(R.id.toolbar_component),
                HeaderDoubleTextBinding.bind(root.findViewById(R.id.header_induction_form)),
                root.findViewById(R.id.tv_message_induction_form),
                root.findViewById(R.id.content_form),
                root.findViewById(R.id.layout_loading),
                root.findViewById(R.id.btn_create_assistant),
                root.findViewById(R.id.btn_brave_van_cancel_assistant),
                root.findViewById(R.id.tab_layout_form),
                root.findViewById(R.id.view_pager_form),
            )
        }
    }
}
