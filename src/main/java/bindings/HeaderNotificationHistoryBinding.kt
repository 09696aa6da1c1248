/*
 * Binds the sign-in and sign-up layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the four children by id, casts the root to LinearLayout and hands
 * them all to the constructor.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R

/** Binding of the sign-in / sign-up screen (layout fragment_sign_up_login): the club's image, the two tabs and their page. */
class HeaderNotificationHistoryBinding(
    private val rootView: LinearLayout,
    val headerImage: ImageView,
    val launcherImage: ImageView,
    val tabLayout: TabLayout,
    val initViewPager: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderNotificationHistoryBinding =
            bind(inflater.inflate(R.layout.fragment_sign_up_login, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): HeaderNotificationHistoryBinding {
            // The view type is inferred from each constructor parameter. A missing id throws with
            // the full resource name, so a layout edit that drops a view names the view.
            fun <T : View> need(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return HeaderNotificationHistoryBinding(
                rootView as LinearLayout, need(R.id.header_image), need(R.id.launcher_image),
                need(R.id.tab_layout), need(R.id.initViewPager)
            )
        }
    }
}
