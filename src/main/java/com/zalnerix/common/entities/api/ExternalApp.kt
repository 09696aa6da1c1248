package com.zalnerix.common.entities.api

data class ExternalApp(
    val packageAndroid: String
)

/** The loyalty schema comes from the same external-app endpoint as ExternalApp. */
typealias LoyaltyInfoApp = ExternalApp

class ListExternalApps : ArrayList<AutoLoginDataSettings>()
