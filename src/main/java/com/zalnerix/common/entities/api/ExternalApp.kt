package com.zalnerix.common.entities.api

data class ExternalApp(
    val packageAndroid: String,
    // The app's auto-login link, its store page and the notice shown before sending the member there.
    val autologinUrl: String? = null,
    val URL_STORE: String? = null,
    val titleDialog: String? = null,
    val descriptionDialog: String? = null,
    val coming_soon: Int = 0
)

/** The loyalty schema comes from the same external-app endpoint as ExternalApp. */
typealias LoyaltyInfoApp = ExternalApp

class ListExternalApps : ArrayList<AutoLoginDataSettings>()
