package com.zalnerix.common.entities.api

enum class TypeContact {
    CALL,
    LOCATION,
    SEND_EMAIL,
    WEBSITE,
    FACEBOOK,
    INSTAGRAM,
    EXTERNAL_LINK,
    DATE_TECNICAL
}

data class CenterContactData(
    val type: TypeContact,
    val phone: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val centerName: String? = null,
    val email: String? = null,
    val urlWeb: String? = null,
    val facebook: String? = null,
    val instagram: String? = null
)

data class ContactDetailsCenter(
    val phone: String?,
    val email: String?,
    val web: String?,
    val facebook: String?,
    val instagram: String?,
    val geolocation: Geolocation
)

data class Geolocation(
    val latitude: Double,
    val longitude: Double
)
