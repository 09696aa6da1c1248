package app.profile.nav

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji2.text.m_2
import androidx.fragment.app.Fragment
import app.profile.progress.FitDataCallback
import app.profile.progress.ProfileProgressViewModel
import app.profile.progress.WeightCallback
import app.support.FitPermissionHelper
import app.ui.binding.InfoRectanglesBinding
import app.ui.binding.ItemRowDoubleBinding
import app.ui.binding.OptionItemBinding
import app.ui.binding.ProductsShopRowBinding
import app.ui.form.FormBinding
import app.ui.listeners2.DialogCloseClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import app.callbacks5.CallbackHandler
import java.util.Date
import androidx.navigation.NavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.Navigation

class ProfileProgressFragment : Fragment() {
	lateinit var binding: FormBinding
    private val viewModel by viewModel<ProfileProgressViewModel>()
    lateinit var rootBinding: NavController
    /**
     * One listener instance with flag 0 is shared by the register-weight card and the link card.
     */
    private val cardClickListener = OptionClickListener(this, NO_FLAGS)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
        	rootBinding = Navigation.findNavController(view)
        } catch (e: IllegalStateException) {
			// Retry shortly when the navigation controller is not available yet
			val mainLooper = Looper.getMainLooper()
			val handler = Handler(mainLooper)
			val runnable = m_2(6, this)
			// The controller lookup is tried once more after half a second. The rest of this
			// method runs now, without waiting for it.
			handler.postDelayed(runnable, 500)
        }
        // binding is assigned in onCreateView, which runs before this method, so it is always
        // initialised here.
        binding.timeInput.label.text = getString(R.string.txt_register_new_weight)
        binding.dateInput.label.text = getString(R.string.txt_record_my_weight)
        binding.nameInput.label.text = getString(R.string.btn_txt_link_to_health_app)
        binding.nameInput.icon.setImageResource(R.drawable.ic_heart)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again on the next onViewCreated.
        viewModel.progressLiveData.observe(viewLifecycleOwner, resultObserver)
        viewModel.weightLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.fitDataLiveData.observe(viewLifecycleOwner, loadingObserver)
		binding.let {
			it.timeInput.card.setOnClickListener(cardClickListener)
			it.ratingInput.card.setOnClickListener(OptionClickListener(this, 1))
			it.dateInput.card.setOnClickListener(DialogCloseClickListener(28, this))
		}
        viewModel.requestHealthOptions()
    }
    override fun onResume() {
        super.onResume()
        val account = GoogleSignIn.getLastSignedInAccount(FitPermissionHelper(this).fragment.context)
        // The permission check is repeated on every resume, so revoking or granting access
        // elsewhere changes the layout when the user returns.
        if (GoogleSignIn.hasPermissions(account, FitPermissionHelper.fitnessOptions)) {
            // With permissions granted, the link-to-health-app row is hidden and the fit rows get
            // their icons and labels.
            binding.nameInput.root.setVisibility(View.GONE)
            bindFitItems()
            val loginPref = viewModel.syncDataFitRepository.loginPreferences
            val userId = loginPref.idUser
            val preference = viewModel.syncDataFitRepository.deviceIdPreference
            val storedUserId = preference.value
            // Clear the stored sync data when it does not belong to the current user
            if (TextUtils.isEmpty(storedUserId) || !storedUserId.contains(userId.toString(), false)) {
                // clear() removes every key in this preferences file, not only the user id.
                // apply() writes asynchronously, so the device registration below does not wait
                // for the disk write.
                preference.sharedPreferences.edit().clear().apply()
                // userId.toString() is only empty for an empty string. A null id becomes "null"
                // and still passes this check.
                if (!TextUtils.isEmpty(userId.toString())) {
                    viewModel.registerNewDeviceId()
                }
            }
            // Both reads ask for data as of the current time. Results come back through callbacks
            // bound to the view model, not through return values.
            FitPermissionHelper.Companion.readFitData(viewModel.context, Date(), FitDataCallback(viewModel))
            FitPermissionHelper.Companion.readWeight(viewModel.context, Date(), WeightCallback(viewModel))
        } else {
            // Without fitness permissions, the five fit data rows are hidden and only the link row
            // stays, wired to the shared card listener.
            binding.weightInput.root.setVisibility(View.GONE)
            binding.restInput.root.setVisibility(View.GONE)
            binding.noteInput.root.setVisibility(View.GONE)
            binding.repsInput.root.setVisibility(View.GONE)
            binding.tagInput.root.setVisibility(View.GONE)
            binding.nameInput.card.setOnClickListener(cardClickListener)
            binding.nameInput.root.setVisibility(View.VISIBLE)
        }
        // Runs whether or not fitness permissions were granted, so the last weight is requested on
        // every resume.
        viewModel.requestLastWeight()
    }
    private val resultObserver = CallbackHandler(25, this)
    /**
     * Both observers are plain fields, and onDestroyView passes these same instances to
     * removeObserver. Recreating them there would detach nothing.
     */
    private val errorObserver = app.callback.CallbackDispatcher(27, this)
    private val loadingObserver = callbacks.CallbackDispatcher(26, this)
    fun bindFitItems() {
		binding.let {
			it.weightInput.icon.setImageResource(R.drawable.ic_clock)
			it.weightInput.label.text = getString(R.string.txt_time_active)
			it.repsInput.icon.setImageResource(R.drawable.ic_calories)
			it.repsInput.label.text = getString(R.string.txt_consumed_calories)
			it.restInput.icon.setImageResource(R.drawable.ic_distance)
			it.restInput.label.text = getString(R.string.txt_distance_traveled)
			it.noteInput.icon.setImageResource(R.drawable.ic_heart_fit)
			it.noteInput.label.text = getString(R.string.txt_heart_rate)
			it.tagInput.icon.setImageResource(R.drawable.ic_steps)
			it.tagInput.label.text = getString(R.string.txt_you_take_today)
		}
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Records one "View_Health" event each time the fragment is created, not on every resume.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health", null)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The view is inflated with no parent. The root must be a LinearLayout, because the cast
		// when building FormBinding fails otherwise.
		val inflatedLy = layoutInflater.inflate(R.layout.fragment_tab_progress_profile, null, false)
			val linkHealthItem = inflatedLy.findViewById<View>(R.id.btn_profile_link_to_health_app)
			val manualWeightItem = inflatedLy.findViewById<View>(R.id.btn_profile_manual_register_weight)
			val newRegisterItem = inflatedLy.findViewById<View>(R.id.btn_profile_register_new_weight)
			val weighingHistoryItem = inflatedLy.findViewById<View>(R.id.btn_profile_weighing_history)
			val activeTimeItem = inflatedLy.findViewById<View>(R.id.item_profile_app_fit_active_time)
			val caloriesItem = inflatedLy.findViewById<View>(R.id.item_profile_app_fit_calories_consumed)
			val distanceItem = inflatedLy.findViewById<View>(R.id.item_profile_app_fit_distance_traveled)
			val heartRateItem = inflatedLy.findViewById<View>(R.id.item_profile_app_fit_heart_rate)
			val stepsItem = inflatedLy.findViewById<View>(R.id.item_profile_app_fit_steps)
			val buttonsLayout = inflatedLy.findViewById<LinearLayout>(R.id.layout_process_profile_buttons)
			val lastWeightRect = inflatedLy.findViewById<View>(R.id.ly_profile_progress_last_weight)
			val healthTitle = inflatedLy.findViewById<TextView>(R.id.tv_profile_health_title)
			val weighingHistoryTitle = inflatedLy.findViewById<TextView>(R.id.tv_weighing_history_text)
			// Each required child is checked in order, and the first one not found decides which
			// id is reported. Every child except lastWeightRect and healthTitle goes into
			// FormBinding. Those two are only checked for presence.
			val missingId: Int
			if (linkHealthItem != null) {
				val linkBinding = OptionItemBinding.bind(linkHealthItem)
				if (manualWeightItem != null) {
					val manualBinding = ProductsShopRowBinding.bind(manualWeightItem)
					if (newRegisterItem != null) {
						val newRegisterBinding = ProductsShopRowBinding.bind(newRegisterItem)
						if (weighingHistoryItem != null) {
							val weighingHistoryBinding = OptionItemBinding.bind(weighingHistoryItem)
							if (activeTimeItem != null) {
								val activeTimeBinding = ItemRowDoubleBinding.bind(activeTimeItem)
								if (caloriesItem != null) {
									val caloriesBinding = ItemRowDoubleBinding.bind(caloriesItem)
									if (distanceItem != null) {
										val distanceBinding = ItemRowDoubleBinding.bind(distanceItem)
										if (heartRateItem != null) {
											val heartRateBinding = ItemRowDoubleBinding.bind(heartRateItem)
											if (stepsItem != null) {
												val stepsBinding = ItemRowDoubleBinding.bind(stepsItem)
												if (buttonsLayout != null) {
													if (lastWeightRect != null) {
														// The result is discarded. The call only checks that
														// the last-weight block binds.
														InfoRectanglesBinding.bind(lastWeightRect)
														if (healthTitle != null) {
															if (weighingHistoryTitle != null) {
																binding = FormBinding(inflatedLy as LinearLayout, linkBinding, manualBinding, newRegisterBinding, weighingHistoryBinding, activeTimeBinding, caloriesBinding, distanceBinding, heartRateBinding, stepsBinding, buttonsLayout, weighingHistoryTitle)
																return inflatedLy
															} else {
																missingId = R.id.tv_weighing_history_text
															}
														} else {
															missingId = R.id.tv_profile_health_title
														}
													} else {
														missingId = R.id.ly_profile_progress_last_weight
													}
												} else {
													missingId = R.id.layout_process_profile_buttons
												}
											} else {
												missingId = R.id.item_profile_app_fit_steps
											}
										} else {
											missingId = R.id.item_profile_app_fit_heart_rate
										}
									} else {
										missingId = R.id.item_profile_app_fit_distance_traveled
									}
								} else {
									missingId = R.id.item_profile_app_fit_calories_consumed
								}
							} else {
								missingId = R.id.item_profile_app_fit_active_time
							}
						} else {
							missingId = R.id.btn_profile_weighing_history
						}
					} else {
						missingId = R.id.btn_profile_register_new_weight
					}
				} else {
					missingId = R.id.btn_profile_manual_register_weight
				}
			} else {
				missingId = R.id.btn_profile_link_to_health_app
			}
			    // Reached only when some required view is absent. The message names the resource,
			    // for example "Missing required view with ID:
			    // <package>:id/item_profile_app_fit_steps".
			    throw NullPointerException("Missing required view with ID: ".plus(inflatedLy.resources.getResourceName(missingId)))
			}
    override fun onDestroyView() {
        // These removals run before super.onDestroyView(). They mirror the three observe calls in
        // onViewCreated.
        viewModel.progressLiveData.removeObserver(resultObserver)
        viewModel.weightLiveData.removeObserver(errorObserver)
        viewModel.fitDataLiveData.removeObserver(loadingObserver)
        super.onDestroyView()
    }
	companion object { const val NO_FLAGS = 0 }
}
