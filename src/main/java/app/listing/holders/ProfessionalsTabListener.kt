package app.listing.holders

import com.google.android.material.tabs.TabLayout

class ProfessionalsTabListener(
    val holder: ProfessionalsViewHolder
): TabLayout.d_2 {
    override fun a() {
    }

    /**
     * Only a selection with a non-null tab is forwarded; the other callbacks do nothing.
     */
    override fun b(tab: TabLayout.f_2?) {
        if(tab != null){
            this.holder.delegate.onTabSelected(tab.d)
        }
    }

    override fun c() {
    }
}
