/*
 * Dialog callbacks in which only confirm acts. It navigates to the web view destination with a
 * URL_CUSTOM argument: the easy query base URL, built from gym id, context and session id,
 * followed by the credits redirect path. Cancel and dismiss change nothing.
 */
package app.reservations.ui

import helpers.getEasyQueryBaseUrl
import android.os.Bundle
import app.clicklisteners.DialogCallbacks
import com.proyecto.zapopanalcubo.R

internal class CreditsOnlyRedirectListener(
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
                // navigate throws IllegalArgumentException if nav_to_webview cannot be reached
                // from the current destination.
                it.navigate(R.id.nav_to_webview, arg)
            }
        }
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
