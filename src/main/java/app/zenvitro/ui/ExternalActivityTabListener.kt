/*
 * Replaces the child fragment shown in a container of the given fragment whenever a tab is
 * selected. It uses the list entry at the same index as the tab's position.
 */
package app.zenvitro.ui

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment

class ExternalActivityTabListener(
    val fragment: ExternalActivityFragment,
    val fragments: ArrayList<Fragment>
) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //No usada, no es necesario hacer nada
    }

    /**
     * A null tab is ignored. A position at or past the list size throws IndexOutOfBoundsException,
     * and commit() schedules the replace instead of running it at once.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            fragment.childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragments_external_activity,
                    fragments[it.position]
                ).commit()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        //No usada, no es necesario hacer nada
    }
}
