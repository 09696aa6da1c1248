package app.healthtest.adapters

import com.google.android.material.tabs.TabLayout

/**
 * Keeps the adapter's selectedTab in step with the tab layout and forwards the selection.
 */
class WeightTabSelectedListener(
    val adapter: WeightHistoryAdapter
) : TabLayout.d_2 {

    /**
     * The other two tab callbacks deliberately do nothing.
     */
    override fun a() = Unit

    override fun c() = Unit

    /**
     * A null tab is ignored, so neither the adapter nor the header listener is told.
     */
    override fun b(tab: TabLayout.Tab?) {
        tab?.let {
            adapter.selectedTab = it.position
            adapter.headerData.listener.onTabSelected(it.position)
        }
    }

}
