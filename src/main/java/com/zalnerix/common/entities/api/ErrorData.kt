/*
 * Error payloads from the API: one coded message, or a list of them.
 */
package com.zalnerix.common.entities.api

data class ErrorData(
    val code: Int,
    val message: String
)

data class ErrorArray(
    val errors: ArrayList<ErrorData>
)
