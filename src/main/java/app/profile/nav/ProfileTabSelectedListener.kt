package app.profile.nav

import androidx.fragment.app.b_2
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class ProfileTabSelectedListener(
    val profileFragment: MainProfileFragment
) : TabLayout.d_2 {

    // Shows the fragment of the selected tab in the profile frame
    override fun b(tab: TabLayout.Tab?) {
        tab?.let {
            b_2(profileFragment.parentFragmentManager).apply {
                e(
                    R.id.frame_main_profile,
                    profileFragment.tabsProfile[it.position]
                )
            }.g()
        }
    }

    /**
     * Only selection changes the shown fragment; the other tab events do nothing.
     */
    override fun a() {}

    override fun c() {}

}
