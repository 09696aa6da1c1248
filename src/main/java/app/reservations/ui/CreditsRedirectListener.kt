/*
 * Dialog callbacks that route to one of two web pages. Confirm opens the web view at the credits
 * redirect path and dismiss opens it at the fee redirect path. Both paths are appended to the easy
 * query base URL built from gym id, context and session id, and passed as URL_CUSTOM. Cancel only
 * sets the loading state to true.
 */
package app.reservations.ui

import helpers.getEasyQueryBaseUrl
import android.os.Bundle
import app.clicklisteners.DialogCallbacks
import com.proyecto.zapopanalcubo.R

internal class CreditsRedirectListener(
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
                // navigate throws IllegalArgumentException if nav_to_webview is unreachable from
                // the current destination.
                it.navigate(R.id.nav_to_webview, arg)
            }
        }
    }

    override fun onCancel() {
        with(fragment) {
            // Cancel stays on this screen and marks it as loading instead of navigating.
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
                // Dismiss differs from confirm only in the appended path: the fee redirect instead
                // of the credits redirect.
                it.navigate(R.id.nav_to_webview, arg)
            }
        }
    }
}
