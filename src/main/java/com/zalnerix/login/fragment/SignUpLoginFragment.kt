/*
 * Shows the sign-up/login screen: it picks a header image from two boolean string resources,
 * selects the tab at selectedTab, fills the initViewPager container with the matching child
 * fragment, and finishes the host activity when a home-navigation broadcast arrives while the view
 * exists.
 */
package com.zalnerix.login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import bindings.HeaderNotificationHistoryBinding
import com.proyecto.zapopanalcubo.R
import login.listeners.LoginFragment
import login.listeners.RegisterFragment
import login.listeners.SignUpTabListener

class SignUpLoginFragment : Fragment() {

    private lateinit var binding: HeaderNotificationHistoryBinding
    /**
     * Index of the tab shown when the view is built: 0 selects login, and any other value shows
     * the register fragment; it is read only in onViewCreated.
     */
    var selectedTab = 0
    /**
     * Only the exact action string triggers finish; other intents, including a null one, are
     * ignored.
     */
    private val navToHomeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "com.Zaltalin.TgApp.NAV_TO_HOME") {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeaderNotificationHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails early when the view is not hosted by a navigation graph
        view.findNavController()
        // Kotlin toBoolean is true only for "true" in any letter case, so any other resource value
        // falls through; the zalnerix check wins when both are true, and only the first two
        // branches hide launcherImage and show headerImage.
        if (resources.getString(R.string.app_zalnerix).toBoolean()) {
            binding.headerImage.setImageResource(R.drawable.ic_icono_zalnerix)
            binding.launcherImage.visibility = View.GONE
            binding.headerImage.visibility = View.VISIBLE
        } else if (resources.getString(R.string.custom_resource).toBoolean()) {
            binding.headerImage.setImageResource(R.drawable.ic_custom_resource)
            binding.launcherImage.visibility = View.GONE
            binding.headerImage.visibility = View.VISIBLE
        } else {
            binding.launcherImage.setImageResource(R.drawable.ic_launcher)
        }
        binding.tabLayout.apply {
            selectTab(getTabAt(selectedTab), true)
            addOnTabSelectedListener(SignUpTabListener(this@SignUpLoginFragment))
        }
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.initViewPager,
                if (selectedTab == 0) LoginFragment() else RegisterFragment(),
            )
            commit()
        }
        // Registered here and removed in onDestroyView, so each view lifetime adds and drops one
        // registration.
        activity?.registerReceiver(navToHomeReceiver, IntentFilter("com.Zaltalin.TgApp.NAV_TO_HOME"))
    }

    override fun onDestroyView() {
        activity?.unregisterReceiver(navToHomeReceiver)
        super.onDestroyView()
    }
}
