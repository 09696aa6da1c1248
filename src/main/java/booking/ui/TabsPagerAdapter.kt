/*
 * Serves a fixed list of prebuilt fragments as ViewPager2 pages, using the parent fragment's child
 * fragment manager and lifecycle.
 */
package booking.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(
    fragmentParent : Fragment,
    val listTabs : ArrayList<Fragment>
): FragmentStateAdapter(fragmentParent.childFragmentManager,fragmentParent.lifecycle) {

    override fun getItemCount(): Int = listTabs.size

    override fun createFragment(position: Int): Fragment = listTabs[position]

}
