/*
 * Sign-up body and reply. RegisterData and its terms and marketing preference are Serializable.
 * Birthday, gender, height, terms and preference are var, so they can be filled in after the
 * object is built. The reply gives a token, user id, language and centres.
 */
package com.zalnerix.common.entities.api.register

import java.io.Serializable

data class RegisterData(
    var birthday: String?,
    val password: String,
    var gender: Int?,
    var height: Int?,
    val languageId: Int,
    val email: String,
    val lastName: String,
    val dni: String,
    val birthYear: String,
    val phone: String,
    val name: String,
    var terms: Terms? = null,
    var preference: Preference? = null
) : Serializable

data class Terms(
    val terms: Boolean
) : Serializable

data class Preference(
    val offerMarketing: Boolean
) : Serializable

data class SignUpResponse(
    val token: String?,
    val idUser: Int = 0,
    val codeLanguage: String? = null,
    val signUpCenters: List<com.zalnerix.common.entities.api.CentersData>? = null
)
