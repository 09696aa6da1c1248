/*
 * Runs a loyalty points screen: onCreateView builds a CoordinatorBinding from the inflated layout,
 * onViewCreated fills the center name, subscribes three observers and wires the redeem button, and
 * onResume puts the screen into its loading state and asks the view model for points and the
 * external app. When the external app value arrives, centersObserver ends the loading state.
 * Points are written as text, and error strings become a snackbar. binding is assigned only in
 * onCreateView, so every later callback relies on that call having succeeded first.
 */
package app.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.ui.binding.CoordinatorBinding
import com.zalnerix.common.entities.api.ExternalApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.plans.LoyaltyViewModel

class LoyaltyFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorBinding
    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModels: LoyaltyViewModel by viewModel()

    /**
     * Writes the count as plain decimal text, e.g. 1250 becomes "1250", into the view exposed as
     * listView.
     */
    private val pointsObserver = Observer<Int> {
        val points = it.toString()
        (binding.listView as TextView).text = points
    }
    /**
     * Ends the loading state that onResume starts by showing the content and hiding the loading
     * frame. The button is enabled only when the delivered value is non-null.
     */
    private val centersObserver = Observer<ExternalApp> {
        binding.scrollView.visibility = View.VISIBLE
        (binding.frameView as View).visibility = View.GONE
        binding.buttonView.isEnabled = (it != null)
    }

    /**
     * Each error string from the view model is handed to snack unchanged.
     */
    private val snackBarObserver = Observer<String> {
        this.snack(it)
    }

    /**
     * Reads the live value at click time; if no external app has been delivered, the click does
     * nothing.
     */
    private val redeemPointsListener = View.OnClickListener {
        viewModels.externalAppLiveData.value?.launchActivity(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets to the loading state. The content only comes back when
        // externalAppLiveData emits, whatever the points result is.
        binding.scrollView.visibility = View.GONE
        (binding.frameView as View).visibility = View.VISIBLE
        // Both requests are fired on each resume, so returning to the screen always reloads points
        // and the external app.
        viewModels.getLoyaltyPoints(); viewModels.getSchemaExternalApp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the root must be a CoordinatorLayout or the cast when building
        // the binding throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_loyalty, null, false)
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        var viewId = R.id.btn_wallet_redeem_points
        val button = ViewBindings.findChildViewById<Button>(view, viewId)
        if (button != null) {
            viewId = R.id.frame_content
            val content = ViewBindings.findChildViewById<NestedScrollView>(view, viewId)
            if (content != null) {
                viewId = R.id.frame_loading
                val loading = ViewBindings.findChildViewById<FrameLayout>(view, viewId)
                if (loading != null) {
                    viewId = R.id.progressBar_loading
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, viewId)
                    if (progressBar != null) {
                        viewId = R.id.tv_wallet_center_loyalty
                        val centerName = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (centerName != null) {
                            viewId = R.id.tv_wallet_points_loyalty
                            val points = ViewBindings.findChildViewById<TextView>(view, viewId)
                            if (points != null) {
                                // Reached only when all six lookups succeeded; the arguments
                                // follow the constructor order of CoordinatorBinding.
                                binding = CoordinatorBinding(
                                    view as CoordinatorLayout,
                                    button,
                                    content,
                                    loading,
                                    progressBar,
                                    centerName,
                                    points
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that returned null. For example, a missing
        // frame_loading is reported by that resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /**
     * Runs after onCreateView, so binding is set. The center name comes straight from the
     * repository rather than from LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.textView as TextView).text =
            getString(R.string.txt_loyalty_center_name, viewModels.centersRepository.getCenterName())
        // Observers are tied to viewLifecycleOwner, so they stop receiving values once the view is
        // destroyed.
        viewModels.externalAppLiveData.observe(viewLifecycleOwner, centersObserver)
        viewModels.pointsLiveData.observe(viewLifecycleOwner, pointsObserver)
        viewModels.errorLiveData.observe(viewLifecycleOwner, snackBarObserver)
        // The click handler only reads externalAppLiveData, so it works only after that value has
        // arrived.
        binding.buttonView.setOnClickListener(redeemPointsListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on every resume or view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Tab_LoyaltyScreen_Puntos", null)
    }
    /**
     * Detaches the three observers before the view is torn down. The same instances are added
     * again in the next onViewCreated.
     */
    override fun onDestroyView() {
        viewModels.pointsLiveData.removeObserver(pointsObserver)
        viewModels.externalAppLiveData.removeObserver(centersObserver)
        viewModels.errorLiveData.removeObserver(snackBarObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
