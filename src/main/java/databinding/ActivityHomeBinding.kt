/*
 * Binds activity_home: a LinearLayout root and its bottom navigation bar, the only view the
 * binding keeps. inflate delegates to bind, which casts the root and fetches the bar through find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.zapopanalcubo.R

/** Home screen: the tab host and the bottom bar. */
class ActivityHomeBinding(
    private val rootView: LinearLayout,
    val homeBottomNavView: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHomeBinding =
            bind(inflater.inflate(R.layout.activity_home, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityHomeBinding = ActivityHomeBinding(
            rootView as LinearLayout,
            find(rootView, R.id.home_bottom_nav_view),
        )

        /**
         * find throws NullPointerException with the id's resource name when the view is absent. T
         * comes from the call site, so a view of another class throws ClassCastException when bind
         * passes it to the constructor.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
