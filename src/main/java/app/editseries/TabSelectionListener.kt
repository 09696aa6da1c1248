package app.editseries

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Switches between the description panel and the muscle-group panel of the holder as tabs are
 * selected.
 */
class TabSelectionListener(private val holder: ExerciseDescriptionHolder) :
    TabLayout.d_2 {
    override fun c() {}

    override fun b(tab: TabLayout.f_2?) {
        if (tab != null) {
            // Tab position 0 shows the description, and any other position shows the muscle group,
            // so the two panels are never visible together.
            when (tab.d) {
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

    override fun a() {}
}
