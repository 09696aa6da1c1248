/*
 * Shows a member's health progress screen: the last recorded weight, cards for registering weight
 * and linking a health app, a list of health-test options, and today's Google Fit figures.
 * onCreateView inflates the layout and wraps its views in a FormBinding. onViewCreated then sets
 * labels, listeners and LiveData observers and asks the view model for the options. onResume
 * checks Fit permissions to choose between the Fit rows and the link card, and it asks for the Fit
 * data and the last weight. The view model's three LiveData streams feed three observer fields
 * that rewrite parts of the binding, and onDestroyView detaches those same instances.
 */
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
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.Observer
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
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import java.util.Date
import androidx.navigation.NavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.Navigation

/**
 * Order matters here. binding is assigned in onCreateView and read by onViewCreated, onResume and
 * the observers, so none of them may run before it. cardClickListener and the observer fields are
 * built once, at construction, and are reused each time the view is recreated.
 */
class ProfileProgressFragment : Fragment() {
	lateinit var binding: FormBinding
    /**
     * Supplied by Koin's viewModel delegate, so it is created on first access and kept while the
     * fragment lives, across view recreation.
     */
    val viewModel by viewModel<ProfileProgressViewModel>()
    /**
     * Set in onViewCreated, either at once or by the delayed retry. The health-test rows read it
     * only when tapped.
     */
    lateinit var rootBinding: NavController
    /**
     * One shared instance, attached to the register-new-weight card and, when Fit permission is
     * missing, also to the link card.
     */
    private val cardClickListener = OptionClickListener(this, NO_FLAGS)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
        	rootBinding = Navigation.findNavController(view)
        } catch (e: IllegalStateException) {
			// Retry shortly when the navigation controller is not available yet
			val mainLooper = Looper.getMainLooper()
			val handler = Handler(mainLooper)
			val runnable = Runnable { rootBinding = Navigation.findNavController(view) }
			// The 500 ms wait is a single fixed retry. If the runnable throws, nothing here
			// catches it.
			handler.postDelayed(runnable, 500)
        }
        // The shared row bindings carry no fixed text, so each card's label, and the link card's
        // icon, are set here.
        binding.timeInput.label.text = getString(R.string.txt_register_new_weight)
        binding.dateInput.label.text = getString(R.string.txt_record_my_weight)
        binding.nameInput.label.text = getString(R.string.btn_txt_link_to_health_app)
        binding.nameInput.icon.setImageResource(R.drawable.ic_heart)
        // Because these observers use viewLifecycleOwner, they receive values only while this view
        // is at least started. That keeps their use of binding and requireView within the view's
        // lifetime.
        viewModel.progressLiveData.observe(viewLifecycleOwner, resultObserver)
        viewModel.weightLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.fitDataLiveData.observe(viewLifecycleOwner, loadingObserver)
		binding.let {
			it.timeInput.card.setOnClickListener(cardClickListener)
			it.ratingInput.card.setOnClickListener(OptionClickListener(this, 1))
			it.dateInput.card.setOnClickListener(DialogCloseClickListener(28, this))
		}
        // Asks for the options that resultObserver turns into rows.
        viewModel.requestHealthOptions()
    }
    override fun onResume() {
        super.onResume()
        // The account is looked up with the context reached through a FitPermissionHelper built on
        // this fragment. hasPermissions then checks that account against the helper's fitness
        // options.
        val account = GoogleSignIn.getLastSignedInAccount(FitPermissionHelper(this).fragment.context)
        if (GoogleSignIn.hasPermissions(account, FitPermissionHelper.fitnessOptions)) {
            binding.nameInput.root.setVisibility(View.GONE)
            // bindFitItems only sets icons and labels. The rows stay hidden until loadingObserver
            // finds a non-zero figure.
            bindFitItems()
            val loginPref = viewModel.syncDataFitRepository.loginPreferences
            val userId = loginPref.idUser
            val preference = viewModel.syncDataFitRepository.deviceIdPreference
            val storedUserId = preference.value
            // Clear the stored sync data when it does not belong to the current user
            if (TextUtils.isEmpty(storedUserId) || !storedUserId.contains(userId.toString(), false)) {
                // clear() empties the whole preference file behind deviceIdPreference, not just
                // one key. The check is a substring test. With userId 42, a stored value
                // containing "42" is kept, while an empty value or one without it is wiped and a
                // new device id is registered.
                preference.sharedPreferences.edit().clear().apply()
                if (!TextUtils.isEmpty(userId.toString())) {
                    viewModel.registerNewDeviceId()
                }
            }
            // Both reads use the current date. Their callbacks are built on the view model, which
            // is where the figures and the weight are handed back.
            FitPermissionHelper.Companion.readFitData(viewModel.context, Date(), FitDataCallback(viewModel))
            FitPermissionHelper.Companion.readWeight(viewModel.context, Date(), WeightCallback(viewModel))
        } else {
            // Without permission, all five Fit rows are hidden here, because loadingObserver only
            // ever makes rows visible.
            binding.weightInput.root.setVisibility(View.GONE)
            binding.restInput.root.setVisibility(View.GONE)
            binding.noteInput.root.setVisibility(View.GONE)
            binding.repsInput.root.setVisibility(View.GONE)
            binding.tagInput.root.setVisibility(View.GONE)
            binding.nameInput.card.setOnClickListener(cardClickListener)
            binding.nameInput.root.setVisibility(View.VISIBLE)
        }
        // Runs in both branches, so the last-weight box is requested whether or not Fit is linked.
        viewModel.requestLastWeight()
    }
    // The centre's health tests: one option row each, opening that test.
    private val resultObserver = Observer<ProgressProfileData> { data ->
        binding.buttonContainer.removeAllViews()
        data.listOptions.forEach { option ->
            val row = layoutInflater.inflate(R.layout.item_option_profile, binding.buttonContainer, false)
            // An option with an empty name falls back to the string resource of its type.
            row.findViewById<TextView>(R.id.tv_name_option).text = option.name.ifEmpty { getString(option.type.resourceName) }
            row.findViewById<ImageView>(R.id.iv_icon_option).setImageResource(option.type.resourceIcon)
            row.findViewById<View>(R.id.cardview_item_option).setOnClickListener {
                val directions = NavToHealthTestArgs(HealthTestArguments(option.name, option.type))
                // navigate throws IllegalArgumentException for an action the current destination
                // does not define. This check turns such a tap, for example one that arrives after
                // navigation has already left, into nothing.
                if (rootBinding.currentDestination?.getAction(directions.actionId) != null) rootBinding.navigate(directions)
            }
            binding.buttonContainer.addView(row)
        }
    }
    /**
     * Both observers are plain fields, and onDestroyView passes these same instances to
     * removeObserver. Recreating them there would detach nothing.
     */
    // The member's last weight, in the centre's unit.
    private val errorObserver = Observer<CurrentWeightData?> { weight ->
        val rectangles = InfoRectanglesBinding.bind(requireView().findViewById(R.id.ly_profile_progress_last_weight))
        rectangles.header.text = getString(R.string.txt_weight)
        // A null weight shows "-". Otherwise the weight is shown with one decimal plus the
        // region's kilogram text, so 72.36 becomes "72.4" followed by that text. The device locale
        // decides the decimal separator.
        rectangles.middleLeft.text = weight?.let {
            "%.1f %s".format(it.weight, viewModel.settingsRepository.getRegionalConfiguration().kilogramsText)
        } ?: "-"
    }

    // Today's Google Fit figures; a figure of zero keeps its row hidden.
    private val loadingObserver = Observer<AppFitData?> { data ->
        data ?: return@Observer
        // The text is parsed as a Double and truncated, so "12.7" counts as 12 minutes. Above 60
        // minutes, hours and the remainder are shown: 135 gives hours 2 and minutes 15. Exactly 60
        // stays as 60 minutes.
        data.activeTime?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 }?.let { minutes ->
            binding.weightInput.value.text = if (minutes > 60) {
                "%s %s".format(getString(R.string.txt_hours_text_label, minutes / 60), getString(R.string.txt_minutes_text_label, minutes % 60))
            } else getString(R.string.txt_minutes_text_label, minutes)
            binding.weightInput.root.visibility = View.VISIBLE
        }
        data.caloriesConsumed?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 }?.let {
            binding.repsInput.value.text = getString(R.string.txt_total_calories, it)
            binding.repsInput.root.visibility = View.VISIBLE
        }
        // Distance and heart rate are compared as text rather than parsed, so only an empty string
        // or exactly "0" is skipped.
        data.distanceTraveled?.takeIf { it.isNotEmpty() && it != "0" }?.let {
            binding.restInput.value.text = it
            binding.restInput.root.visibility = View.VISIBLE
        }
        data.heartRate?.takeIf { it.isNotEmpty() && it != "0" }?.let {
            binding.noteInput.value.text = getString(R.string.txt_lpm_value, it)
            binding.noteInput.root.visibility = View.VISIBLE
        }
        // Steps follow the same parse-and-truncate rule as active time and calories.
        data.steps?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 }?.let {
            binding.tagInput.value.text = getString(R.string.txt_total_steps, it)
            binding.tagInput.root.visibility = View.VISIBLE
        }
    }

    /** The manual weight register, opened from the "record my weight" card. */
    fun openManualRegisterWeight() {
        // requireContext throws if the fragment is not attached at the time of the call.
        startActivity(Intent(requireContext(), ManualRegisterWeightActivity::class.java))
    }
    /**
     * Called from onResume only when Fit permission is granted. It labels the five rows that
     * loadingObserver fills.
     */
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
        // Logs the screen event once per fragment creation, before any view exists.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health", null)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The inflater and container passed in are not used. The layout is inflated with the
		// fragment's own layoutInflater and no parent, so its root layout params are not resolved
		// against a container.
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
			// Holds the ID of the first lookup, in nesting order, that returned null. For example,
			// if both the steps item and the health title are absent, the steps item is the one
			// named.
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
														// The last-weight box and the health title are only
														// checked here. Neither goes into FormBinding, and
														// errorObserver binds the box again itself.
														InfoRectanglesBinding.bind(lastWeightRect)
														if (healthTitle != null) {
															if (weighingHistoryTitle != null) {
																// The root must be a LinearLayout, or this cast
																// throws ClassCastException.
																binding = FormBinding(inflatedLy as LinearLayout, manualBinding, linkBinding, weighingHistoryBinding, newRegisterBinding, activeTimeBinding, caloriesBinding, distanceBinding, heartRateBinding, stepsBinding, buttonsLayout, weighingHistoryTitle)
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
			    // getResourceName gives the package:type/entry form of the ID, so the message
			    // names the missing view.
			    throw NullPointerException("Missing required view with ID: ".plus(inflatedLy.resources.getResourceName(missingId)))
			}
    override fun onDestroyView() {
        // All three registered instances are removed before super.onDestroyView, so a later
        // onViewCreated can attach them again to the new view.
        viewModel.progressLiveData.removeObserver(resultObserver)
        viewModel.weightLiveData.removeObserver(errorObserver)
        viewModel.fitDataLiveData.removeObserver(loadingObserver)
        super.onDestroyView()
    }
	/**
	 * The flag given to OptionClickListener for the shared card listener. The rating card passes 1
	 * instead.
	 */
	companion object { const val NO_FLAGS = 0 }
}

// The shared row bindings' views under the names this screen gives them.
private val OptionItemBinding.label get() = nameText as TextView
/**
 * Each getter casts on every access, so a row whose view has another type throws
 * ClassCastException when it is read.
 */
private val OptionItemBinding.icon get() = iconView as ImageView
private val OptionItemBinding.card get() = cardView
// bind() fills productLeft with the card, productRight with the icon and contentView with the text.
private val ProductsShopRowBinding.label get() = contentView as TextView
private val ProductsShopRowBinding.card get() = productLeft as View
/**
 * In the Fit rows, the first view holds the icon, the second the label, and the third the figure
 * that loadingObserver writes.
 */
private val ItemRowDoubleBinding.icon get() = firstView as ImageView
private val ItemRowDoubleBinding.label get() = secondView as TextView
private val ItemRowDoubleBinding.value get() = thirdView as TextView
