package com.zalnerix.common.entities.api

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

data class ExternalApp(
    val packageAndroid: String,
    // The app's auto-login link, its store page and the notice shown before sending the member there.
    val autologinUrl: String? = null,
    val URL_STORE: String? = null,
    val titleDialog: String? = null,
    val descriptionDialog: String? = null,
    val coming_soon: Int = 0
) {
    /** Opens the app, or else its store page (the centre's Loyalty option and the wallet's redeem). */
    fun launchActivity(context: Context) {
        try {
            // A null launch intent means the package is not installed. The throw
            // moves control to the store fallback.
            val isIntentRegister =
                context.packageManager?.getLaunchIntentForPackage(packageAndroid)
                    ?.let { intent ->
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        // CLEAR_TASK is honoured only together with NEW_TASK. The
                        // pair starts the loyalty app in a fresh task and clears
                        // any task it already had.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    ?: throw Exception()
        } catch (e: Exception) { // external app not installed
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageAndroid")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageAndroid")
                    )
                )
            }
        }
    }
}

/** The loyalty schema comes from the same external-app endpoint as ExternalApp. */
typealias LoyaltyInfoApp = ExternalApp

class ListExternalApps : ArrayList<AutoLoginDataSettings>()
