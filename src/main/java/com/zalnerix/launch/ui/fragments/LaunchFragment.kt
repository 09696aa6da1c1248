/*
 * Shows a full-screen launch screen, asks for notification permission on newer Android versions,
 * and passes the activity's intent data to the view model's login check. onCreateView inflates and
 * binds the layout and hides the status bar. onViewCreated starts observing the view model's two
 * streams, either once the permission prompt returns or straight away. onResume runs the login
 * check, and onDestroyView undoes full-screen mode and removes both observers.
 */
package com.zalnerix.launch.ui.fragments

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.ui.binding.OptionItemBinding
import app.callbacks4.ScreenCallback
import com.google.android.material.imageview.ShapeableImageView
import com.proyecto.zapopanalcubo.R
import org.koin.android.ext.android.inject
import launch.viewmodel.LaunchViewModel
import androidx.viewbinding.ViewBindings

class LaunchFragment : Fragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: OptionItemBinding
    lateinit var navController: NavController

    private val viewModel: LaunchViewModel by inject()
    /**
     * Lazy, because it is read only on API 33 and above, where this permission exists.
     */
    private val notificationPermissions: Array<String> by lazy {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }
    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment starts. The callback ignores the grant result, so observation begins whether
     * the user accepts or declines.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            observeViewModel()
        }
    /**
     * Kept as fields so that onDestroyView removes the same instances that observeViewModel added.
     */
    private val loginObserver = ScreenCallback(1, this)
    private val navigationObserver = ScreenCallback(18, this)

    override fun onResume() {
        super.onResume()
        val context = requireContext()

        //Se busca si la info de la cuenta es viable
        val activity: Activity? = activity
        // The URI is null when the fragment is detached or the intent has no data, and the check
        // runs again on every resume.
        val activityIntent = activity?.intent
        val data: Uri? = activityIntent?.data
        viewModel.checkLogin(context, data)
    }

    /**
     * Uses viewLifecycleOwner, so it must run while the view exists; it is reached from
     * onViewCreated or from the permission callback.
     */
    private fun observeViewModel() {
        viewModel.onboardingFragments.observe(viewLifecycleOwner, loginObserver)
        viewModel.errorMessages.observe(viewLifecycleOwner, navigationObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data: Uri? = activity?.intent?.data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // On API 33 and above, observation waits for the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(notificationPermissions)
        } else {
            observeViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            layoutInflater.inflate(R.layout.fragment_launch, null as ViewGroup?, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.launcher_background
        val launcherBackground = ViewBindings.findChildViewById<View>(view, R.id.launcher_background) as AppCompatImageView?
        if (launcherBackground != null) {
            // Advanced only after the previous lookup succeeds, so the exception names the first
            // view that is absent.
            missingId = R.id.launcher_custom_icon
            val launcherCustomIcon =
                ViewBindings.findChildViewById<View>(view, R.id.launcher_custom_icon) as AppCompatImageView?
            if (launcherCustomIcon != null) {
                missingId = R.id.launcher_icon
                val launcherIcon =
                    ViewBindings.findChildViewById<View>(view, R.id.launcher_icon) as ShapeableImageView?
                if (launcherIcon != null) {
                    binding = OptionItemBinding(view as FrameLayout, launcherBackground, launcherCustomIcon, launcherIcon)
                    // Whichever path runs here, onDestroyView reverses it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
                    } else {
                        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                    // toBoolean is true only for "true" in any case, so exactly one element is
                    // shown: app_zalnerix takes priority over custom_resource, and nameText is the
                    // fallback.
                    if (getString(R.string.app_zalnerix).toBoolean()) {
                        (binding.iconView as View).visibility = View.VISIBLE
                    } else if (getString(R.string.custom_resource).toBoolean()) {
                        binding.cardView.visibility = View.VISIBLE
                    } else {
                        binding.nameText.visibility = View.VISIBLE
                    }
                    return binding.root
                }
            }
        }
        val str = "Missing required view with ID: "
        throw NullPointerException(str + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Removing them lets the next view register the same instances with its new lifecycle
        // owner.
        viewModel.onboardingFragments.removeObserver(loginObserver)
        viewModel.errorMessages.removeObserver(navigationObserver)
        super.onDestroyView()
    }
}
