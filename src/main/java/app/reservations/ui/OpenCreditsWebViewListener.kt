/*
 * Dialog action handler whose primary action opens the web view destination at a credits page URL;
 * the secondary action does nothing.
 */
package app.reservations.ui

import helpers.getEasyQueryBaseUrl
import android.os.Bundle
import com.proyecto.zapopanalcubo.R
import app.clicklisteners.ActionCallbacks

class OpenCreditsWebViewListener(
    private val fragment: MyReservationsFragment
) : ActionCallbacks {

    override fun onSecondaryAction() = Unit

    override fun onPrimaryAction() {
        val navController = fragment.navController

        val args = Bundle()
        val context = fragment.requireContext()

        val token = fragment.viewModel.loginPreferences.token
        // The URL joins the base URL, built from the center id, context and login token, with the
        // credits redirect path, and travels to the web view under the URL_CUSTOM key.
        val url = getEasyQueryBaseUrl(
            centerId = fragment.viewModel.centerPreferences.centerId.toInt(),
            context = context,
            token = token
        ) + context.getString(R.string.url_base_easy_query_redirect_credits)

        args.putString("URL_CUSTOM", url)

        navController.navigate(
            R.id.nav_to_webview,
            args,
            null
        )
    }
}
