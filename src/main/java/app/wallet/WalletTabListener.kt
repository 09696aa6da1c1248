/*
 * Swaps the wallet's child fragment on tab selection. The tab's position indexes fragment.tabs,
 * and that pair's second element replaces whatever is in frame_main_wallet.
 */
package app.wallet

import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.wallet.fragment.WalletFragment

class WalletTabListener(private val fragment: WalletFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * A null tab is ignored. A position outside the range of tabs throws when the list is indexed.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.run{
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.frame_main_wallet,
                    fragment.tabs[position].second)
                .commit()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
