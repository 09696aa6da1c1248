/*
 * Hosts one health test screen chosen by the test type in the activity's launch arguments. It logs
 * an analytics event for every type except FQ_SCORE, then moves the nav host from its current
 * destination to that test's fragment, passing the resolved title. A message bar shows the test's
 * snackbar strings. The bar is hidden by hideSnackbar or when the view model's booleanState emits
 * true. The observer and the sign-off receiver are attached in onCreate and detached in onDestroy,
 * and onCreate must assign binding and navController before anything reads them.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import databinding.ActivityHealthTestBinding
import healthtest.HealthTestActivityArgs
import app.healthtest.viewmodel.disableSnackMessage
import app.listeners.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.ProgressProfileViewModel

class HealthTestActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Taken from the nav host in onCreate; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Inflated first thing in onCreate. The observer and hideSnackbar both read it, so neither may
     * run before that point.
     */
    lateinit var binding: ActivityHealthTestBinding

    // ViewModel
    val viewModel: ProgressProfileViewModel by viewModel()
    /**
     * Despite its name, this holds the activity's navigation arguments, read lazily from the
     * launching intent's extras on first access. healthTestArguments carries the test type and an
     * optional title.
     */
    val healthTestViewModel: HealthTestActivityArgs by navArgs<HealthTestActivityArgs>()

    // Receivers
    private val signOffReceiver = object : BroadcastReceiver() {
        // Rechecks the action even though the filter registered in onCreate names it. Any other
        // intent that reaches this receiver is ignored, and only the sign-off action finishes the
        // activity.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                finish()
            }
        }
    }

    //Observers
    private val observer = Observer<Boolean> { booleanState: Boolean? ->
        booleanState?.let { state: Boolean ->
            if (state) {
                // Only a non-null true reaches this point; false and null leave the bar as it is.
                // The steps repeat hideSnackbar: the slide-down animation starts and the root is
                // set GONE in the same pass.
                binding.snackbarHealthTest.let { snackbarBinding ->
                    val constraintLayout = snackbarBinding.root
                    val context = constraintLayout.context
                    val animationBottomDown = AnimationUtils.loadAnimation(
                        context, R.anim.anim_bottom_down
                    )
                    constraintLayout.startAnimation(animationBottomDown)
                    constraintLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Order matters here: binding must exist before the observer is registered, and navController
     * before the navigation below, because both are lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHealthTestBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The cast assumes the layout's fragmentNavHost is a NavHostFragment; any other fragment
        // there throws ClassCastException.
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment

        navController = navHostFragment.navController

        //observer boolean message dialog
        viewModel.booleanState.observe(this, observer)

        //Analytics and navigation to the selected test
        // (each navigation only happens if the current destination has the action)
        when (healthTestViewModel.healthTestArguments.typeHealthTest) {
            // Every branch except FQ_SCORE follows one pattern: log a fixed event name, resolve
            // the title with getTestName, then navigate with it under the key "title". The action
            // check skips the navigate call when the current destination does not offer the
            // action, for example when it is already the test fragment, so no
            // IllegalArgumentException is thrown.
            ProgressProfileOptionsType.WEIGING_HISTORY -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_AnalisisCorpora", null)
                val title = getTestName()
                // getAction returns null when neither the current destination nor its enclosing
                // graphs define this action id.
                if (navController.currentDestination?.getAction(R.id.nav_to_weiging_history) != null) {
                    navController.navigate(
                        R.id.nav_to_weiging_history,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.PARQ -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Parq", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_parq_test) != null) {
                    navController.navigate(
                        R.id.nav_to_parq_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.TRACING -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthSreen_Monitoring", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_tracing_test) != null) {
                    navController.navigate(
                        R.id.nav_to_tracing_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_NutritionAnalysis", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_nutritional_analysis_test) != null) {
                    navController.navigate(
                        R.id.nav_to_nutritional_analysis_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.MICROFIT_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Microfit", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_microfit_test) != null) {
                    navController.navigate(
                        R.id.nav_to_microfit_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.MEASUREMENTS -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_measurement", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_measurements_test) != null) {
                    navController.navigate(
                        R.id.nav_to_measurements_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.ROCKPORT_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_RockPort", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_rockport_test) != null) {
                    navController.navigate(
                        R.id.nav_to_rockport_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.COOPER_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_CooperTest", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_cooper_test) != null) {
                    navController.navigate(
                        R.id.nav_to_cooper_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.FLEXIBILITY_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Flexibility", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_flexibility_test) != null) {
                    navController.navigate(
                        R.id.nav_to_flexibility_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.VO2_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_TestVO2", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_vO2_test) != null) {
                    navController.navigate(
                        R.id.nav_to_vO2_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.STRENGTH_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Strength", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_strength_test) != null) {
                    navController.navigate(
                        R.id.nav_to_strength_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            ProgressProfileOptionsType.BLOOD_PRESSURE -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_BoodPressure", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_blood_pressure_test) != null) {
                    navController.navigate(
                        R.id.nav_to_blood_pressure_test,
                        Bundle().apply { putString("title", title) },
                        null
                    )
                }
            }
            // FQ_SCORE is the only branch with no analytics event and no title; the fit quest
            // destination gets an empty Bundle.
            ProgressProfileOptionsType.FQ_SCORE -> {
                val args = Bundle()
                if (navController.currentDestination?.getAction(R.id.nav_to_fit_quest) != null) {
                    navController.navigate(R.id.nav_to_fit_quest, args, null)
                }
            }
        }

        // The test's message (title and explanation) with its close; a test without one shows no bar.
        val message = when (healthTestViewModel.healthTestArguments.typeHealthTest) {
            // Each list holds string resource ids in display order. For example, COOPER_TEST
            // yields two ids, title then explanation, while FQ_SCORE yields only its title.
            ProgressProfileOptionsType.MEASUREMENTS -> listOf(R.string.txt_measurements_snack_title, R.string.txt_explanation_measurements_test)
            ProgressProfileOptionsType.ROCKPORT_TEST -> listOf(R.string.txt_rockport_snack_title, R.string.txt_explanation_rockport_test)
            ProgressProfileOptionsType.COOPER_TEST -> listOf(R.string.txt_cooper_snack_title, R.string.txt_explanation_cooper_test)
            ProgressProfileOptionsType.FLEXIBILITY_TEST -> listOf(R.string.txt_flexibility_snack_title, R.string.txt_explanation_flexibility_test)
            ProgressProfileOptionsType.VO2_TEST -> listOf(R.string.txt_vo2_snack_title, R.string.txt_explanation_vo2_test)
            ProgressProfileOptionsType.STRENGTH_TEST -> listOf(R.string.txt_strength_snack_title, R.string.txt_explanation_strength_test)
            ProgressProfileOptionsType.BLOOD_PRESSURE -> listOf(R.string.txt_blood_pressure_snack_title, R.string.txt_explanation_blood_pressure_test)
            ProgressProfileOptionsType.FQ_SCORE -> listOf(R.string.txt_fit_quest_snack_title)
            else -> emptyList()
        }
        // Resolves each id to text and joins the results with a newline. Two ids give two lines,
        // one id gives a single line, and the empty list gives empty text.
        binding.snackbarHealthTest.tvMessage.text = message.joinToString("\n") { getString(it) }
        // The tap on the bar's action is handed to ClickDispatcher, built with 19 and this
        // activity.
        binding.snackbarHealthTest.tvAction.setOnClickListener(ClickDispatcher(19, this))
        // The five types with no message (WEIGING_HISTORY, PARQ, TRACING, NUTRITIONAL_ANALYSIS,
        // MICROFIT_TEST) fall to the else branch, so the bar is hidden from the start for them.
        binding.snackbarHealthTest.root.isVisible = message.isNotEmpty()

        //Checking if message snackbar is disabled
        viewModel.disableSnackMessage(healthTestViewModel.healthTestArguments.typeHealthTest)

        // Registered last in onCreate and unregistered in onDestroy, so sign-off broadcasts reach
        // the activity only while it is alive.
        registerReceiver(signOffReceiver, IntentFilter("com.Zaltalin.TgApp.SIGN_OFF"))
    }

    /**
     * Detaches the observer and the receiver before calling super.onDestroy, which undoes the two
     * registrations made in onCreate.
     */
    override fun onDestroy() {
        //Remove observer
        viewModel.booleanState.removeObserver(observer)

        unregisterReceiver(signOffReceiver)

        super.onDestroy()
    }

    /**
     * Clearing the bundle after super has filled it drops everything saved, including fragment and
     * navigation state. A recreated activity therefore receives an empty Bundle.
     */
    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        oldInstanceState.clear()
    }


    /**
     * Hides the bar with the slide-down animation, doing the same as the observer does on true. It
     * does not check whether the bar is already hidden.
     */
    fun hideSnackbar() {
        binding.snackbarHealthTest.let { snackbarBinding ->
            val constraintLayout = snackbarBinding.root
            val context = constraintLayout.context
            val animationBottomDown = AnimationUtils.loadAnimation(
                context, R.anim.anim_bottom_down
            )
            constraintLayout.startAnimation(animationBottomDown)
            constraintLayout.visibility = View.GONE
        }
    }

    /**
     * Returns the title argument whenever it is non-null and falls back to a per-type string only
     * when it is null. For example, a null title with COOPER_TEST gives the txt_cooper_title text.
     */
    fun getTestName(): String {
        return healthTestViewModel.healthTestArguments.title ?: run {
            // This when is used as a value and has no else, so it must be exhaustive and names
            // every ProgressProfileOptionsType entry. Adding an entry to the enum stops
            // compilation here until a title is added for it.
            when (healthTestViewModel.healthTestArguments.typeHealthTest) {
                ProgressProfileOptionsType.WEIGING_HISTORY -> getString(R.string.txt_weiging_history_title)
                ProgressProfileOptionsType.PARQ -> getString(R.string.txt_parq_test_title)
                ProgressProfileOptionsType.TRACING -> getString(R.string.txt_tracing_test_title)
                ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS -> getString(R.string.txt_nutritional_analysis_title)
                ProgressProfileOptionsType.MICROFIT_TEST -> getString(R.string.txt_microfit_title)
                ProgressProfileOptionsType.MEASUREMENTS -> getString(R.string.txt_measurements_title)
                ProgressProfileOptionsType.ROCKPORT_TEST -> getString(R.string.txt_rockport_title)
                ProgressProfileOptionsType.COOPER_TEST -> getString(R.string.txt_cooper_title)
                ProgressProfileOptionsType.FLEXIBILITY_TEST -> getString(R.string.txt_flexibility_title)
                ProgressProfileOptionsType.VO2_TEST -> getString(R.string.txt_vO2_title)
                ProgressProfileOptionsType.STRENGTH_TEST -> getString(R.string.txt_strength_title)
                ProgressProfileOptionsType.BLOOD_PRESSURE -> getString(R.string.txt_blood_pressure_title)
                ProgressProfileOptionsType.FQ_SCORE -> getString(R.string.txt_fit_score_title)
            }
        }

    }


}
