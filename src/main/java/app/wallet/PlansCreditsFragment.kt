/*
 * Drives the plans and credits screen, which switches between a subscription list and a credits
 * chart. onCreateView builds a ChartDashboardBinding from seven required views, and onViewCreated
 * gets a second binding through findBinding, wires the manage-plans button and observes
 * subscriptionLiveData. onResume sets chart mode and calls loadPlansSectionData.
 * subscriptionObserver then applies one of three results: Successful shows the subscription list
 * and footer, WithCredits fills the counters and the chart, and Error logs the failure and shows a
 * snackbar. Both bindings are lateinit, so the observer depends on onCreateView and onViewCreated
 * having run.
 */
package app.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ChartDashboardBinding
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.plans.PlansCreditsViewModel
import wallet.plans.loadPlansSectionData
import androidx.navigation.NavController

class PlansCreditsFragment : Fragment() {

    /**
     * Assigned only in onCreateView.
     */
    lateinit var binding: ChartDashboardBinding
    /**
     * Assigned at the start of onViewCreated, before subscriptionLiveData is observed, because
     * every observer branch except Error touches it.
     */
    private lateinit var dataBinding: CreditsCountersBinding
    private val viewModels: PlansCreditsViewModel by viewModel()

    /**
     * Each emission fully sets the visibility of the chart, the footer and the four counter views,
     * so the last state received wins.
     */
    private val subscriptionObserver = Observer<PlansCreditsWithSubscription> {
        when (it) {
            is PlansCreditsWithSubscription.Successful -> {
                // The subscription object itself is installed as the RecyclerView adapter.
                with(it.subscription) {
                    binding.rvSubscription.adapter = this
                }
                with(dataBinding) {
                    // Subscription mode: the footer is shown, while the chart and all four counter
                    // views are hidden. missedCredits is dismissed if it is non-null.
                    binding.footer.visible()
                    binding.chart.gone()
                    tvNumberOfCredits.gone()
                    tvNumberOfExpiredCreditsText.gone()
                    tvNumberOfCreditsText.gone()
                    tvNumberOfExpiredCredits.gone()
                    missedCredits?.dismiss()
                }

            }
            is PlansCreditsWithSubscription.Error -> {
                // The failure is recorded with a fixed message and no extra data, before the user
                // sees anything.
                KeysUtils.trackTrainCrashlytics("Error on wallet plans subscriptions", null)
                // An empty error falls back to a generic string resource. For example, "" shows
                // alg_some_wrong_happened, and "Timeout" shows "Timeout".
                snack(if (it.error.isEmpty()) getString(R.string.alg_some_wrong_happened) else it.error)
            }
            is PlansCreditsWithSubscription.WithCredits -> {
                // Credits mode mirrors the Successful branch: the footer is hidden, and the chart
                // and counters are shown.
                with(it) {
                    // validCredits appears in two places, tvCredits and tvNumberOfCredits, and
                    // inactiveCredits fills the expired count.
                    binding.tvCredits.text = credits.validCredits.toString()
                    with(dataBinding) {
                        binding.footer.gone()
                        binding.chart.visible()
                        tvNumberOfCredits.visible()
                        tvNumberOfExpiredCredits.visible()
                        tvNumberOfExpiredCreditsText.visible()
                        tvNumberOfCreditsText.visible()
                        tvNumberOfExpiredCredits.text = credits.inactiveCredits.toString()
                        tvNumberOfCredits.text = credits.validCredits.toString()
                        missedCredits?.dismiss()
                        // Credits become points and labels, then names and colors resolved against
                        // the context. The chart receives the resulting labels, values and
                        // typeface.
                        credits.createPointsAndLabels().toCreditsNamesAndColors(requireContext()).run {
                            binding.chart.updateChartData(this.labels, this.values, this.typeface)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every resume starts in chart mode before loading, and a Successful result later switches to
     * the footer.
     */
    override fun onResume() {
        super.onResume()
        binding.footer.visibility = View.GONE
        binding.chart.visibility = View.VISIBLE
        viewModels.loadPlansSectionData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the root must be a CoordinatorLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.fragment_plans_credits, null, false)
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        var viewId = R.id.btn_wallet_manage_plans
        val button = ViewBindings.findChildViewById<Button>(view, viewId)
        if (button != null) {
            viewId = R.id.frame_content
            val content = ViewBindings.findChildViewById<NestedScrollView>(view, viewId)
            if (content != null) {
                viewId = R.id.frame_loading
                val loading = ViewBindings.findChildViewById<FrameLayout>(view, viewId)
                if (loading != null) {
                    viewId = R.id.frame_subscription
                    val subscription = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
                    if (subscription != null) {
                        viewId = R.id.progressBar_loading
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, viewId)
                        if (progressBar != null) {
                            viewId = R.id.rv_plan_subscription
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
                            if (recyclerView != null) {
                                viewId = R.id.tv_wallet_credits
                                val credits = ViewBindings.findChildViewById<TextView>(view, viewId)
                                if (credits != null) {
                                    // A root that is not a CoordinatorLayout throws
                                    // ClassCastException here.
                                    val root = view as CoordinatorLayout
                                    // Reached only when all seven lookups succeeded; the arguments
                                    // follow the constructor order of ChartDashboardBinding.
                                    binding = ChartDashboardBinding(
                                        root,
                                        button,
                                        content,
                                        loading,
                                        subscription,
                                        progressBar,
                                        recyclerView,
                                        credits
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names the lookup that failed. For example, a missing rv_plan_subscription is
        // reported by that resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before the observe call below, because the observer writes to dataBinding.
        dataBinding = findBinding(view)
        binding.btnManagePlans.setOnClickListener {
            // If the fragment has no activity, the safe calls make the click do nothing.
            activity?.supportFragmentManager?.launchRoutines()
        }
        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed.
        viewModels.subscriptionLiveData.observe(viewLifecycleOwner, subscriptionObserver)
    }

    override fun onDestroyView() {
        // Detaches the observer before teardown. onViewCreated adds it again when the view is
        // recreated.
        viewModels.subscriptionLiveData.removeObserver(subscriptionObserver)
        super.onDestroyView()
    }
}
