/*
 * Sends the text of each newly selected tab to the adapter's headerData.listener.onValue. A null
 * tab, unselection and reselection do nothing.
 */
package app.healthtest.adapters

import com.google.android.material.tabs.TabLayout

class StrengthTabListener(private val strengthAdapter: StrengthTestAdapter) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { strengthAdapter.headerData.listener.onValue(it.text.toString()) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
