/*
 * Handles tab selection in WeightHistoryAdapter's header strip. A selected tab's position is
 * stored in the adapter's selectedTab and then passed to headerData's listener through onValue;
 * reselect and unselect do nothing.
 */
package app.healthtest.adapters

import com.google.android.material.tabs.TabLayout

class WeightTabSelectedListener(
    val adapter: WeightHistoryAdapter
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored, leaving selectedTab unchanged and onValue uncalled.
        tab?.let {
            adapter.selectedTab = it.position
            adapter.headerData.listener.onValue(it.position)
        }
    }

}
