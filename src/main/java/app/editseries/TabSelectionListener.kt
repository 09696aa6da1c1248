/*
 * Switches the description holder between its two tab panels: tab 0 shows the description panel
 * and hides the muscle-group panel, and any other position does the reverse. A null tab,
 * unselecting and reselecting change nothing.
 */
package app.editseries

import android.view.View
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val holder: ExerciseDescriptionHolder) :
    TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            when (tab.position) {
                0 -> {
                    holder.binding.lyGroupMucle.visibility = View.GONE
                    holder.binding.lyTabDescription.visibility = View.VISIBLE
                }

                else -> {
                    holder.binding.lyTabDescription.visibility = View.GONE
                    holder.binding.lyGroupMucle.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
