/*
 * Pairs a member id and a property name with a boolean value.
 */
package com.zalnerix.common.entities.api.settings

data class CheckPropertyPermission(
    val memberId: Int,
    val value: Boolean,
    val property: String
)
