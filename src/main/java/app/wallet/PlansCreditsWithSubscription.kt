package app.wallet

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R

/** What the plans and credits tab shows: the member's subscriptions, their credits, or an error message. */
sealed class PlansCreditsWithSubscription {
    class Successful(val subscription: RecyclerView.Adapter<*>) : PlansCreditsWithSubscription()
    class Error(val error: String) : PlansCreditsWithSubscription()
    class WithCredits(val credits: WalletCredits) : PlansCreditsWithSubscription()
}

/** The member's credits: those still valid and those that expired unused. */
data class WalletCredits(val validCredits: Int, val inactiveCredits: Int) {
    /** One chart point per kind of credit, in the order valid, expired. */
    fun createPointsAndLabels(): List<Pair<Int, Float>> = listOf(
        R.string.txt_credits_label to validCredits.toFloat(),
        R.string.txt_expired_credits to inactiveCredits.toFloat(),
    )
}

/** The chart's labels (with their colours) and values, drawn in the app's typeface. */
class CreditsChartData(val labels: List<Pair<String, Int>>, val values: List<Float>, val typeface: Typeface)

fun List<Pair<Int, Float>>.toCreditsNamesAndColors(context: Context): CreditsChartData {
    val colors = listOf(R.color.corporate_color, R.color.gray)
    return CreditsChartData(
        mapIndexed { i, (label, _) -> context.getString(label) to ContextCompat.getColor(context, colors[i % colors.size]) },
        map { it.second },
        Typeface.DEFAULT,
    )
}
