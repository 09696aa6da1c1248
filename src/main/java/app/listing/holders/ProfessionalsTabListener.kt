/*
 * Forwards each selected tab's position to the holder's delegate. Reselection and unselection do
 * nothing, and a null tab is ignored.
 */
package app.listing.holders

import com.google.android.material.tabs.TabLayout

class ProfessionalsTabListener(
    val holder: ProfessionalsViewHolder
): TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if(tab != null){
            this.holder.delegate.onTabSelected(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
