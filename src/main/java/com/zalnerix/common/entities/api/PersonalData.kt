/*
 * The member's personal details; birthdate and measurements may be null.
 */
package com.zalnerix.common.entities.api

data class PersonalData(
    val name: String,
    val lastName: String,
    val email: String,
    val birthdate: String?,
    val gender: Int,
    val measurements: String?
)
