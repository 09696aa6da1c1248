package app.wallet

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import binding.ChartDashboardBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.training.trainingsession.activity.TrainingActivity

// The plans and credits layout (ChartDashboardBinding variant 3) under the names the fragment reads.
val ChartDashboardBinding.btnManagePlans: Button get() = content as Button
val ChartDashboardBinding.rvSubscription: RecyclerView get() = titleText as RecyclerView
val ChartDashboardBinding.tvCredits: TextView get() = valueText

fun View.visible() { visibility = View.VISIBLE }

fun View.gone() { visibility = View.GONE }

/** The credits counters under the chart; missedCredits is the dialog about expired credits while one is shown. */
class CreditsCountersBinding(
    val tvNumberOfCredits: TextView,
    val tvNumberOfCreditsText: TextView,
    val tvNumberOfExpiredCredits: TextView,
    val tvNumberOfExpiredCreditsText: TextView,
) {
    var missedCredits: Dialog? = null
}

fun findBinding(view: View) = CreditsCountersBinding(
    view.findViewById(R.id.tv_number_of_credits),
    view.findViewById(R.id.tv_number_of_credits_text),
    view.findViewById(R.id.tv_number_of_expired_credits),
    view.findViewById(R.id.tv_number_of_expired_credits_text),
)

/** Draws the credits as one bar per label inside this frame, each as wide as its share of the total. */
fun View.updateChartData(labels: List<Pair<String, Int>>, values: List<Float>, typeface: Typeface) {
    val frame = this as ViewGroup
    frame.removeAllViews()
    val total = values.sum().takeIf { it > 0f } ?: 1f
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    labels.forEachIndexed { i, (label, color) ->
        column.addView(TextView(context).apply { text = label; this.typeface = typeface })
        val row = LinearLayout(context).apply { weightSum = 1f; gravity = Gravity.START }
        row.addView(View(context).apply { setBackgroundColor(color); tag = label }, LinearLayout.LayoutParams(0, 24, values[i] / total))
        column.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24))
    }
    frame.addView(column)
}

/** "Manage plans": opens the member's training plans (routines). */
fun FragmentManager.launchRoutines() {
    val context = fragments.firstOrNull()?.context ?: return
    context.startActivity(Intent(context, TrainingActivity::class.java))
}

object KeysUtils {
    fun trackTrainCrashlytics(message: String, error: Throwable?) {
        FirebaseCrashlytics.getInstance().recordException(error ?: IllegalStateException(message))
    }
}
