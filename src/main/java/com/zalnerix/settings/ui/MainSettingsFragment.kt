/*
 * Builds the main settings screen. It inflates the binding, gives each button a listener object
 * built from this fragment and an index, and shows the optional buttons only when a stored
 * permission, a preference or a Google Fit grant allows it. A BroadcastReceiver created in init is
 * registered in onCreate and unregistered in onDestroy. When it receives DELETE_ACCOUNT it clears
 * preferences, disconnects Google Fit, resets HubClient, broadcasts SIGN_OFF and navigates to
 * login. The view model's events are observed through one ScreenResultCallback from onViewCreated
 * until onDestroyView.
 */
package com.zalnerix.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.booking2.HubClient
import app.listing.holders.SharedActionClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settingsbinding.FragmentMainSettingsBinding
import app.callbacks3.MainSettingsBackClickListener
import app.callbacks3.MainSettingsDataClickListener
import app.callbacks3.MainSettingsInfoClickListener
import app.callbacks3.MainSettingsNavClickListener
import app.callbacks3.MainSettingsSessionClickListener
import app.callbacks3.ScreenResultCallback
import app.support.ChildFragmentAdapter
import app.support.FitPermissionHelper
import googlefit.GoogleFitManager
import settings.viewmodel.MainSettingsViewModel

/**
 * [MainSettingsFragment] define el fragmento principal para el manejo de las paginas de settings
 */
class MainSettingsFragment : Fragment() {
    /**
     * Assigned in onCreateView; onViewCreated and the Google Fit listener read it, so it must not
     * be touched before the view is inflated.
     */
    private lateinit var binding: FragmentMainSettingsBinding
    /**
     * Assigned in onViewCreated; the delete-account receiver reads it, so navigation there relies
     * on onViewCreated having already run.
     */
    lateinit var navController: NavController
    lateinit var childFragmentAdapter: ChildFragmentAdapter
    /**
     * Koin's viewModel delegate resolves this lazily on first access and scopes it to this
     * fragment.
     */
    private val mViewModel: MainSettingsViewModel by viewModel()

    fun getViewModel(): MainSettingsViewModel = mViewModel

    /**
     * Relaciona el layout del binding View con la vista del fragment
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and does not attach to container; the returned
        // root becomes the fragment's view.
        binding = FragmentMainSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Establece el listener de cada uno de los botones
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController searches upward from the view for a NavHost and throws
        // IllegalStateException if there is none.
        navController = view.findNavController()
        binding.apply {
            // Five listener classes are each reused with indexes 0, 1 and 2, and no class and
            // index pair appears on more than one button, so changing a pairing moves that action
            // to another button.
            toolbarComponent.getToolbarBinding().ivBack.setOnClickListener(
                MainSettingsBackClickListener(
                    this@MainSettingsFragment, 0
                )
            )
            // The version text comes from preferences under versionKey; a missing key gives "",
            // and the Elvis operator keeps a null out of the format argument.
            val appVersion = mViewModel.appVersionPreference
            tvSettingsAppVersion.text = getString(
                R.string.txt_settings_version,
                appVersion.preferences.getString(appVersion.versionKey, "") ?: ""
            )
            btnSettingsDeleteAccount.setOnClickListener(
                MainSettingsNavClickListener(
                    this@MainSettingsFragment, 1
                )
            )
            btnSettingsPrivacyPolicy.setOnClickListener(
                MainSettingsInfoClickListener(
                    this@MainSettingsFragment, 1
                )
            )
            btnSettingsTermsOfUse.setOnClickListener(
                MainSettingsSessionClickListener(
                    this@MainSettingsFragment, 1
                )
            )
            btnSettingsDataDownload.setOnClickListener(
                MainSettingsDataClickListener(
                    this@MainSettingsFragment, 1
                )
            )
            btnSettingsNotificationNotice.setOnClickListener(
                MainSettingsBackClickListener(
                    this@MainSettingsFragment, 1
                )
            )
            btnSettingsAccessInformation.setOnClickListener(
                MainSettingsNavClickListener(
                    this@MainSettingsFragment, 2
                )
            )
            btnSettingsPersonalInformation.setOnClickListener(
                MainSettingsInfoClickListener(
                    this@MainSettingsFragment, 2
                )
            )
            btnSettingsChangeLanguage.setOnClickListener(
                MainSettingsSessionClickListener(
                    this@MainSettingsFragment, 2
                )
            )

            // When the center's onboarding flag is off, the button becomes GONE, so it takes no
            // layout space and never gets a listener.
            if (mViewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveOnBoarding) {
                btnSettingsAssistantConfig.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(MainSettingsDataClickListener(this@MainSettingsFragment, 2))
                }
            } else {
                btnSettingsAssistantConfig.visibility = View.GONE
            }

            // Same rule as the assistant button, driven by the facial-recognition flag and using
            // NavClickListener index 0.
            if (mViewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveFacialRecognition) {
                btnFacialId.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(MainSettingsNavClickListener(this@MainSettingsFragment, 0))
                }
            } else {
                btnFacialId.visibility = View.GONE
            }

            btnSettingsFrecuentQuestions.setOnClickListener(
                MainSettingsInfoClickListener(
                    this@MainSettingsFragment, 0
                )
            )
            btnSettingsSignOff.setOnClickListener(
                MainSettingsSessionClickListener(
                    this@MainSettingsFragment, 0
                )
            )
            // There is no else branch here, so a false or missing flag (default false) leaves the
            // button with its layout's visibility.
            val basculeEnabled = mViewModel.basculeConfigPreferences
            if (basculeEnabled.sharedPreferences.getBoolean(basculeEnabled.key, false)) {
                btnSettingsBasculeConfig.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(MainSettingsDataClickListener(this@MainSettingsFragment, 0))
                }
            }
            // Solo se ofrece desvincular Google Fit si la cuenta ya tiene los permisos concedidos
            if (GoogleSignIn.hasPermissions(
                    GoogleSignIn.getLastSignedInAccount(FitPermissionHelper(this@MainSettingsFragment).fragment.context),
                    FitPermissionHelper.fitnessOptions
                )
            ) {
                // Unlike the other buttons, this listener also gets the binding, and its index is
                // 10.
                btnSettingsUnlinkGoogleFit.apply {
                    setOnClickListener(
                        SharedActionClickListener(
                            10,
                            this@MainSettingsFragment,
                            binding
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
        }

        // Built on childFragmentManager, so the fragments it handles belong to this fragment
        // rather than to the activity.
        childFragmentAdapter = ChildFragmentAdapter(childFragmentManager)

        // Tied to viewLifecycleOwner and also removed in onDestroyView, so a recreated view does
        // not add a second registration.
        mViewModel.events.observe(viewLifecycleOwner, observer)
    }

    /**
     * Kept as one field so removeObserver in onDestroyView gets the same instance that observe
     * received.
     */
    private val observer = ScreenResultCallback(0, this)

    /**
     * Declared without an initializer and filled in init, so it exists before onCreate registers
     * it.
     */
    private val deleteAccountReceiver: BroadcastReceiver

    init {
        // Al recibir la baja de la cuenta se cierra la sesion y se vuelve al login
        deleteAccountReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Checks the action again even though the IntentFilter already limits delivery,
                // and ignores a null intent.
                if (intent != null && intent.action == "com.Zaltalin.TgApp.DELETE_ACCOUNT") {
                    // The page is popped before the session data is cleared and the user is sent
                    // to login.
                    activity?.onBackPressed()
                    val logoutRepository = mViewModel.logoutRepository
                    logoutRepository.clearAllPreferences()
                    GoogleFitManager.disconnect(logoutRepository.context)
                    try {
                        // Clears the shared HubClient instance; any exception is printed and the
                        // sign-off goes on.
                        HubClient.instance = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Tells other receivers in the app that the session has ended.
                    activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
                    val controller = navController
                    val bundle = Bundle()
                    // Navigates only when the current destination defines this action, because
                    // NavController.navigate throws IllegalArgumentException for an action it
                    // cannot resolve.
                    if (controller.currentDestination?.getAction(R.id.action_navigate_login) != null) {
                        controller.navigate(R.id.action_navigate_login, bundle, null)
                    }
                    try {
                        // After this succeeds, the unregister call in onDestroy throws, and that
                        // exception is swallowed there.
                        requireContext().unregisterReceiver(this)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once in init, the receiver listens while this page lives and unregisters itself on the deletion.
        ContextCompat.registerReceiver(requireContext(), deleteAccountReceiver, IntentFilter("com.Zaltalin.TgApp.DELETE_ACCOUNT"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroyView() {
        // The shared observer is removed before super so it stops receiving events once the view
        // is gone.
        mViewModel.events.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            // The receiver may already have unregistered itself after a deletion.
            requireContext().unregisterReceiver(deleteAccountReceiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
