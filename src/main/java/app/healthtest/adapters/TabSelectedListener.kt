package app.healthtest.adapters

import com.google.android.material.tabs.TabLayout

/**
 * Maps a tab selection to the matching measurement key and forwards it to the header listener.
 */
class TabSelectedListener(val adapter: MeasurementsAdapter) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    /**
     * Nothing happens when the adapter has no measurement data; a tab position beyond the key list
     * would throw.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // The tab position indexes the key list the tabs were built from
            adapter.measurementsData?.let {
                adapter.headerData.listener.onValue(it.keys[tab.position])
            }
        }

    }
}
