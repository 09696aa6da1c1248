/*
 * Shows the user's wallet as tabs, built from a list of title and fragment pairs chosen by center
 * permissions. The same list fills both the TabLayout and the child fragment placed in
 * frame_main_wallet. onCreateView must run first: it inflates fragment_wallet, checks four
 * required views and stores them in binding. onViewCreated then uses binding to wire the back
 * button, show the user's full name and fill the tabs. WalletTabListener receives tab changes, and
 * the host activity finishes when no tab is enabled.
 */
package com.zalnerix.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.ui.binding.ShopProductBinding
import app.wallet.LoyaltyFragment
import app.wallet.PlansCreditsFragment
import app.wallet.WalletTabListener
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.plans.UserNameViewModel

class WalletFragment : Fragment() {

    /**
     * Set in onViewCreated from the fragment's view; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var contentView: NavController
    private lateinit var binding: ShopProductBinding
    private val viewModel: UserNameViewModel by viewModel()

    /**
     * Built once, on first read, so later permission changes are not seen. The points tab, when
     * enabled, comes before plans and credits. For example, both permissions on gives [points,
     * plans and credits], and only premium gives [plans and credits].
     */
    val tabs: ArrayList<Pair<String, Fragment>> by lazy {
        val tabList = arrayListOf<Pair<String, Fragment>>()

        if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveRewardForMembers) {
            tabList.add(Pair(getString(R.string.txt_points), LoyaltyFragment()))
        }

        if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActivePremium &&
            viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActivePremium
        ) {
            tabList.add(Pair(getString(R.string.txt_plans_and_credits), PlansCreditsFragment()))
        }

        return@lazy tabList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        contentView = view.findNavController();

        //Asigna listener al boton de retroceder
        (binding.priceView as HeaderAssistant).setOnClickLeftListener {
            requireActivity().finish()
        }

        //Actualizo el texto con el nombre completo del usuario logueado.
        (binding.titleView as TextView).text = viewModel.formatFullName()

        with(binding.discountView as TabLayout) {
            removeAllTabs()
            // The destructuring takes only the first element of each pair, the tab title.
            tabs.forEach { (tabName) ->
                addTab(newTab().apply {
                    text = tabName
                })
            }
            //Si tengo mas de 1 tab, usa MODE_FIXED, sino esta en modo SCROLLABLE
            tabMode = if (tabs.size > 1) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
            //Le asigno escuchador de cambio de tab
            addOnTabSelectedListener(WalletTabListener(this@WalletFragment))
        }

        //Muestro el primer tab solo si hay un tab habilitado. No creo que pase eso, pero aun asi...
        if (tabs.isNotEmpty()) {
            // The first tab's fragment goes into frame_main_wallet at start, matching the
            // TabLayout's first tab. replace removes any child already in that frame.
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.frame_main_wallet,
                    tabs.first().second
                )
                commit()
            }
        } else {
            // activity is null when the fragment is detached; in that case nothing finishes.
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the container argument goes unused, and the root's own
        // layout_ attributes are not applied as layout params.
        layoutInflater.inflate(R.layout.fragment_wallet, null, false)
            .run {
                val frameFragmentFront = findViewById<FrameLayout>(R.id.frame_main_wallet)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.frame_main_wallet)
                    )
                val assistant =
                    findViewById<HeaderAssistant>(R.id.header_assistant_wallet)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.header_assistant_wallet)
                        )
                val tabDiscount = findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.tab_layout_tabs_fragment)
                    )
                val wallet_name = findViewById<TextView>(R.id.tv_wallet_name_user)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.tv_wallet_name_user)
                    )

                // The root must be a CoordinatorLayout or the cast throws. binding holds the
                // checked views for onViewCreated to use.
                binding = ShopProductBinding(
                    this as CoordinatorLayout,
                    frameFragmentFront,
                    assistant,
                    tabDiscount,
                    wallet_name,
                    5
                )
            }
        return binding.asCoordinatorLayout()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
