/*
 * Tab listener that moves the fragment's ViewPager2 to the selected tab's index; unselect and
 * reselect do nothing, so tapping the current tab changes no page.
 */
package app.reservations.ui

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment

class TabPageSyncListener(private val fragment: MainTimetableBookingFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        (fragment.binding.third as ViewPager2).setCurrentItem(tab.position)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
