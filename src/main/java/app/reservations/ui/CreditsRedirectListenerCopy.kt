/*
 * Dialog callbacks that send the user to a web page or back to loading. Confirm navigates to the
 * web view with URL_CUSTOM set to the easy query base URL, built from gym id, context and session
 * id, plus the credits redirect path. Dismiss does the same with the fee redirect path. Cancel
 * sets the view model's loading state to true.
 */
package app.reservations.ui

import helpers.getEasyQueryBaseUrl
import android.os.Bundle
import app.clicklisteners.DialogCallbacks
import com.proyecto.zapopanalcubo.R

internal class CreditsRedirectListenerCopy(
    private val fragment: TimetableBookingFragment
) : DialogCallbacks {
    override fun onConfirm() {
        with(fragment) {
            navController.let {
                val arg = Bundle().apply {
                    putString(
                        "URL_CUSTOM", getEasyQueryBaseUrl(
                            viewModel.gymId.value.toInt(),
                            requireContext(),
                            viewModel.sessionId.value
                        ) + getString(R.string.url_base_easy_query_redirect_credits)
                    )
                }
                // navigate throws IllegalArgumentException when nav_to_webview is not reachable
                // from the current destination.
                it.navigate(R.id.nav_to_webview, arg)
            }
        }
    }

    override fun onCancel() {
        with(fragment) {
            // Cancel leaves navigation alone and only turns loading on.
            viewModel.setLoading(true)
        }
    }

    override fun onDismiss() {
        with(fragment) {
            navController.let {
                val arg = Bundle().apply {
                    putString(
                        "URL_CUSTOM", getEasyQueryBaseUrl(
                            viewModel.gymId.value.toInt(),
                            requireContext(),
                            viewModel.sessionId.value
                        ) + getString(R.string.url_base_easy_query_redirect_fee)
                    )
                }
                // The only difference from confirm is the fee redirect path appended to the base
                // URL.
                it.navigate(R.id.nav_to_webview, arg)
            }
        }
    }
}
