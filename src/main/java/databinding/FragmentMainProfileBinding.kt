package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** Profile screen (fragment_main_profile): the header, the name, the tabs and the frame the tabs swap into. */
class FragmentMainProfileBinding(
    private val rootView: CoordinatorLayout,
    val coordinatorMainProfile: CoordinatorLayout,
    val frameMainProfile: FrameLayout,
    val headerAssistantMainProfile: HeaderAssistant,
    val tabLayoutMainProfile: TabLayout,
    val tvProfileName: TextView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
