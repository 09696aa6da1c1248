/*
 * Builds the QR screen's binding by inflating activity_qr and picking out the toolbar, the tab
 * strip and the pager by id. getRoot hands back the same LinearLayout that inflate created.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Binding of the QR screen (layout activity_qr): the toolbar, the tab strip and the pager of the two tabs. */
class ActivityQrBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbarComponent: ToolbarComponent,
    @JvmField val tabsQr: TabLayout,
    @JvmField val viewpagerQr: ViewPager2
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityQrBinding {
            // No parent is passed, so the root's layout_ attributes give no layout params until it
            // is attached. A root that is not a LinearLayout throws ClassCastException here.
            val root = inflater.inflate(R.layout.activity_qr, null, false) as LinearLayout
            return ActivityQrBinding(
                root, root.findViewById(R.id.toolbar_component), root.findViewById(R.id.tabs_qr),
                root.findViewById(R.id.viewpager_qr)
            )
        }
    }
}
