/*
 * Full-screen dialog that asks the user to connect Google Fit and reports success to an
 * ActionListener. onCreateView inflates the layout, looks up each required view and wraps them in
 * a ScreenBinding, throwing if any is missing. onViewCreated fills in the texts and wires up the
 * clicks only when a listener was set beforehand; otherwise it dismisses at once. A runtime
 * permission result with code 12123 either starts a Google Fit permission request with code 12124
 * or posts true to the view model's permissionResult, and onActivityResult posts true or false for
 * the 12124 answer. The observer on permissionResult is registered in onViewCreated and removed in
 * onDestroyView.
 */
package dialogs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import android.widget.Toast
import androidx.lifecycle.Observer
import app.listeners.ClickDispatcher
import app.profile.progress.FitPermissionViewModel
import app.support.FitPermissionHelper
import googlefit.GoogleFitManager
import app.ui.binding.PermissionSnackbarBinding
import app.ui.binding2.ScreenBinding
import app.ui.listeners3.DispatchingClickListener
import app.ui.listeners3.SwitchClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppFitDialogFragment() : DialogFragment() {

    /**
     * Must be set before the view is created: onViewCreated dismisses the dialog when it is null,
     * and the observer calls it once Fit is connected.
     */
    var listener: ActionListener?=null

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it in any callback that runs
     * before that throws.
     */
    private lateinit var binding: ScreenBinding

    /**
     * Koin view model whose definition receives this fragment as its parameter. It holds
     * permissionHelper and the permissionResult LiveData that the callbacks below post to.
     */
    private val permissionViewModel: FitPermissionViewModel by viewModel {
        parametersOf(this)
    }

    // Fit connected: the listener goes on and the dialog closes; otherwise it stays open to retry.
    private val observer = Observer<Boolean> { connected ->
        if (connected) {
            listener?.onAction()
            dismiss()
        } else {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Lets the permission callbacks reach permissionHelper and permissionResult through the lazily
     * created view model.
     */
    fun getViewModel(): FitPermissionViewModel = permissionViewModel

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code is ignored here.
        when (requestCode) {
            12123 -> {
                // True when every entry is granted; an empty grantResults array counts as granted
                // only when nothing was asked (before Android 10), else the request was interrupted.
                val permissionsIsOk = (grantResults.isNotEmpty() || getViewModel().permissionHelper.permissions.isEmpty()) &&
                    !grantResults.any { it != PackageManager.PERMISSION_GRANTED }
                // The label and positive card are shown again because the denial branch below
                // hides them. After that, Google Fit access is checked.
                if (permissionsIsOk) {
                    binding.label.visibility = View.VISIBLE
                    (binding.extra as CardView).visibility = View.VISIBLE
                    val viewModel = getViewModel()
                    val fitClient = viewModel.permissionHelper
                    val account = GoogleSignIn.getLastSignedInAccount(fitClient.fragment.context)
                    val fitnessOptions = FitPermissionHelper.fitnessOptions
                    // When the Fit scopes are missing for the last signed-in account, the request
                    // uses code 12124, which onActivityResult matches.
                    if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                        // The answer to the Google Fit sign-in arrives in onActivityResult
                        GoogleSignIn.requestPermissions(
                            fitClient.fragment,
                            12124,
                            GoogleSignIn.getLastSignedInAccount(fitClient.fragment.context),
                            fitnessOptions
                        )
                    } else {
                        // postValue hands the value to the main thread later, so the observer
                        // calls the listener and dismisses after this callback returns.
                        viewModel.permissionResult.postValue(true)
                    }
                } else {
                    // When the view is already gone, the denial is silently dropped.
                    view?.let { view ->
                        (binding.extra as CardView).visibility = View.GONE
                        binding.label.visibility = View.GONE
                        // The in-layout snackbar bound in onCreateView; its message and action
                        // texts are set again on every denial.
                        val snackBarPermision = view.findViewById<View>(R.id.snackbar_permission)
                        snackBarPermision.findViewById<TextView>(R.id.tv_snackbar_permission_message)?.apply {
                            text = getString(R.string.txt_denied_permission_fit)
                        }
                        snackBarPermision.findViewById<TextView>(R.id.tv_snackbar_permision_action)?.apply {
                            text = getString(R.string.txt_ok)
                        }

                        // The action click goes to a dispatcher built with code 6, the snackbar
                        // and this fragment.
                        snackBarPermision.findViewById<TextView>(R.id.tv_snackbar_permision_action)
                            ?.setOnClickListener(DispatchingClickListener(6, snackBarPermision, this))

                        // Starts the bottom-up animation and then makes the snackbar visible.
                        with(snackBarPermision) {
                            startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.anim_bottom_up
                                )
                            )
                            visibility = View.VISIBLE
                        }
                    }

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Whether a listener is present decides between setting up the screen and closing it
        // straight away.
        val isProcessingData = listener != null
        if (isProcessingData) {
            (binding.footer as HeaderDoubleText).headerDoubleTextBinding.headerTitleDoubleText.text = getString(R.string.txt_app_fit_header_title)
            (binding.footer as HeaderDoubleText).headerDoubleTextBinding.headerSubtitleDoubleText.text = getString(R.string.txt_app_fit_header_subtitle, "Google Fit")

            (binding.header as TextView).text = getString(R.string.txt_app_fit_2,"Google Fit","Google Fit")

            // Only the first text child of the positive button gets the top padding
            val childCount = (binding.extra as CardView).childCount
            for (i in 0 until childCount) {
                val childView = (binding.extra as CardView).getChildAt(i)
                if (childView is TextView){
                    childView.setPadding(0,8,0,0)
                    break
                }
            }

            // The back arrow is wired to a ClickDispatcher with code 28 and this fragment.
            view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickDispatcher(28, this))

            // Tapping binding.label closes the dialog without notifying the listener.
            binding.label.setOnClickListener { dismiss() }

            (binding.extra as CardView).setOnClickListener(SwitchClickListener(12, this))

            // This runs on every view creation, and onDestroyView removes the same observer again,
            // so a recreated view registers it afresh.
            getViewModel().permissionResult.observe(this,observer)

        } else {
            // Cerramos dialogo si no existe el listener
            dismiss()
        }
    }

    /**
     * Handles the answer to the Google Fit permission request issued with code 12124.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            12124 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The observer then calls the listener and dismisses the dialog.
                        getViewModel().permissionResult.postValue(true)
                    }
                    else -> {
                        // Any other result, such as a cancel, disconnects Fit through
                        // GoogleFitManager when a context exists. It then posts false, so the
                        // observer shows a toast and the dialog stays open.
                        val viewModel = getViewModel()
                        val context = viewModel.permissionHelper.fragment.context
                        if (context != null) {
                            GoogleFitManager.disconnect(context)
                        }
                        viewModel.permissionResult.postValue(false)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    /**
     * The container argument is ignored. The layout is inflated without a parent, and each
     * required view is looked up in turn.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(
            R.layout.dialog_fragment_app_fit,
            null, false
        )
        // id always holds the last id looked up, so the exception below names the view that was
        // missing.
        var id = R.id.btn_app_fit_response_negative
        val negativeButton = view.findViewById<TextView>(id)
        if (negativeButton != null) {
            id = R.id.btn_app_fit_response_positive
            val positiveButton = view.findViewById<CardView>(id)
            if (positiveButton != null) {
                id = R.id.header_double_text
                val headerDoubleText = view.findViewById<HeaderDoubleText>(id)
                if (headerDoubleText != null) {
                    id = R.id.snackbar_permission
                    val view2 = view.findViewById<View>(id)
                    if (view2 != null) {
                        val headerDoubleTextBinding = PermissionSnackbarBinding.bind(view2)
                        id = R.id.tv_app_fit_body
                        val body = view.findViewById<TextView>(id)
                        if (body != null) {

                            // The body is passed as a plain View, and the snackbar is passed by
                            // the root of its own binding.
                            binding = ScreenBinding(
                                view as CoordinatorLayout,
                                headerDoubleText,
                                body as View,
                                positiveButton,
                                headerDoubleTextBinding.root,
                                negativeButton,
                                3
                            )
                            return binding.getCoordinatorRoot()
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; that view's resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        // Removed here because registration happens in onViewCreated with the fragment itself as
        // lifecycle owner.
        getViewModel().permissionResult.removeObserver(observer)
        super.onDestroyView()
    }
    companion object{
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * Called once Google Fit is connected, just before the dialog dismisses itself.
     */
    interface ActionListener {
        fun onAction()
    }
}
