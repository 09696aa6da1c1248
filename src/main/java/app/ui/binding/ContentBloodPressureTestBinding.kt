package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** Header card of the blood pressure list (content_blood_pressure_test): title, chart and averages legend. */
class ContentBloodPressureTestBinding(
    val headerAssistant: HeaderAssistant,
    val lineChart: LineChartExt,
    val lyLegend: BloodPressureLegendBinding,
    val tvHealthTestNotData: TextView,
    val tvHealthTestTitle: TextView,
    val rootView: LinearLayout,
) : ViewBinding {
    val linearRoot: LinearLayout get() = rootView

    override fun getRoot(): LinearLayout = rootView
}

/** The legend of the blood pressure chart: a colour and the average for systolic, diastolic and pulse. */
class BloodPressureLegendBinding(
    val rootView: LinearLayout,
    val leftBloodPressure: LinearLayout,
    val lyColorDiastoticDataTest: LinearLayout,
    val lyColorPulseDataTest: LinearLayout,
    val lyColorSystoticDataTest: LinearLayout,
    val middleBloodPressure: LinearLayout,
    val rightBloodPressure: LinearLayout,
    val tvDataDecorationTestLeftBottom: TextView,
    val tvDataDecorationTestLeftTop: TextView,
    val tvDataDecorationTestMiddleBottom: TextView,
    val tvDataDecorationTestMiddleTop: TextView,
    val tvDataDecorationTestRightBottom: TextView,
    val tvDataDecorationTestRightTop: TextView,
    val tvDiastoticValue: TextView,
    val tvPulseValue: TextView,
    val tvSystoticValue: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
