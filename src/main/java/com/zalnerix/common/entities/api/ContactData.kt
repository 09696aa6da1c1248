/*
 * Models a centre's contacts. TypeContact pairs each kind of contact with a label resource and an
 * icon, and CenterContactData carries one contact of a kind with every detail field nullable.
 * ContactDetailsCenter groups a centre's details around a required Geolocation.
 */
package com.zalnerix.common.entities.api

import com.proyecto.zapopanalcubo.R

/** A kind of contact, with the name and icon of its row on the centre tab (an external link shows its own name). */
enum class TypeContact(val resourceString: Int?, val resourceImage: Int) {
    CALL(R.string.txt_contact_call, R.drawable.ic_mobile),
    LOCATION(R.string.txt_contact_location, R.drawable.ic_change_center),
    SEND_EMAIL(R.string.txt_contact_email, R.drawable.ic_user),
    WEBSITE(R.string.txt_contact_website, R.drawable.ic_monitor),
    FACEBOOK(R.string.txt_contact_facebook, R.drawable.ic_share),
    INSTAGRAM(R.string.txt_contact_instagram, R.drawable.ic_share),
    /**
     * This is the only entry with a null label resource, so readers of resourceString must handle
     * null.
     */
    EXTERNAL_LINK(null, R.drawable.ic_link_circuit),
    DATE_TECNICAL(R.string.txt_contact_date_technical, R.drawable.ic_calendar_exercise)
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

/**
 * geolocation is the only non-null field here, so a centre's details cannot be built without
 * coordinates.
 */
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
