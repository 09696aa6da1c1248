/*
 * A scanned QR code's fields, and the request sent with user, client and gym.
 */
package com.zalnerix.common.entities.api.integration

data class QrBodytone(
    val type: String?,
    val serialNumber: String,
    val qrGuid: String
)

data class QrBodytoneRequest(
    val idUser: Int,
    val client: String,
    val gym: String
)
