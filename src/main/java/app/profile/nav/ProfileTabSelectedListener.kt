/*
 * Shows one child fragment per profile tab. Reselecting a tab or leaving one does nothing.
 */
package app.profile.nav

import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class ProfileTabSelectedListener(
    val profileFragment: MainProfileFragment
) : TabLayout.OnTabSelectedListener {

    // Shows the fragment of the selected tab in the profile frame
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            profileFragment.childFragmentManager.beginTransaction().apply {
                // The tab position indexes tabsProfile directly, so that list must hold one
                // fragment per tab, in tab order.
                replace(
                    R.id.frame_main_profile,
                    profileFragment.tabsProfile[it.position]
                )
            }.commit()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
