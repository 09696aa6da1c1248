package login.listeners

import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.login.fragment.SignUpLoginFragment

class SignUpTabListener (
    private val fragment: SignUpLoginFragment
) : TabLayout.d {

    override fun a() {}

    /**
     * Records the tab index, then swaps the content container. Index 0 shows login, and any other
     * index shows registration.
     */
    override fun b(tab: TabLayout.f?) {
        if (tab != null) {
            fragment.selectedTab = tab.d
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.e(
                R.id.initViewPager,
                if (tab.d == 0) LoginFragment() else RegisterFragment()
            )
            // A new fragment instance is created on every tab selection.
            transaction.g()
        }
    }

    override fun c() {}
}
