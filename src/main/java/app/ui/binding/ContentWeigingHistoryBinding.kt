/*
 * Holds the views of the weighing history's header card, handed in already found, plus an integer
 * variant kept as given; nothing here inflates or looks views up.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** Header card of the weighing history (content_weiging_history): title, measure tabs and chart. */
class ContentWeigingHistoryBinding(
    val rootView: LinearLayout,
    val contentRoot: LinearLayout,
    val deleteIcon: HeaderAssistant,
    val contentsLayout: LineChartExt,
    val tabLayout: TabLayout,
    val deleteText: TextView,
    val seriesNameText: TextView,
    val variant: Int,
) : ViewBinding {
    /**
     * The root is rootView, not contentRoot, although both are LinearLayouts.
     */
    override fun getRoot(): LinearLayout = rootView
}
