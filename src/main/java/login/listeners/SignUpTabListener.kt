/*
 * Shows the login or the register form when a tab of the sign-up screen is picked; reselecting the
 * current tab does nothing.
 */
package login.listeners

import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.login.fragment.SignUpLoginFragment

class SignUpTabListener (
    private val fragment: SignUpLoginFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The index is kept on the fragment. Position 0 shows a new LoginFragment and any
            // other position a new RegisterFragment, replacing what sits in initViewPager.
            fragment.selectedTab = tab.position
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.initViewPager,
                if (tab.position == 0) LoginFragment() else RegisterFragment()
            )
            // commit is scheduled, not immediate; a fresh fragment is built on each switch, so
            // typed input is not kept across tabs.
            transaction.commit()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
