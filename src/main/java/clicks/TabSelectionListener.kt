/*
 * Switches the activity detail fragment between its observation panel and its description panel
 * each time a tab is selected.
 */
package clicks

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment

/** The activity detail's tabs: tab 0 shows the observations, tab 1 the description. */
class TabSelectionListener(private val fragment: AddOrReplaceActivityDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val binding = fragment.binding
        // Reads the layout's selected position rather than the passed tab, so a null tab still
        // works; any position other than 1 shows the observations.
        val description = binding.tabLayoutTabsFragment.selectedTabPosition == 1
        binding.lyTabDescription.visibility = if (description) View.VISIBLE else View.GONE
        binding.lyTabObservation.visibility = if (description) View.GONE else View.VISIBLE
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
