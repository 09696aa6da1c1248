/*
 * Holds the views of the measurements header card, which are handed in already found; nothing here
 * inflates or looks them up.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** Header card of the measurements list (content_measurements_test): title, body part tabs and chart. */
class ContentMeasurementsTestBinding(
    val infoItemActual: LinearLayout,
    val infoItemHeader: HeaderAssistant,
    val lineChartMeasurementsInfo: LineChartExt,
    val tabLayout: TabLayout,
    val tvHealthTestNotData: TextView,
    val tvHealthTestTitle: TextView,
) : ViewBinding {
    /**
     * The root is infoItemActual, the first constructor argument, so callers must pass the card's
     * outer layout there.
     */
    override fun getRoot(): LinearLayout = infoItemActual
}
