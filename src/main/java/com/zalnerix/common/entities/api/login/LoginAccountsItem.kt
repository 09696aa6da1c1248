/*
 * Holds one account entry from a login response, with the user's details, tokens and list of
 * centers.
 */
package com.zalnerix.common.entities.api.login

import com.zalnerix.common.entities.api.CentersData

data class LoginAccountsItem(
    val centers: List<CentersData>,
    val codeLanguage: String,
    val idUser: Int,
    val lastname: String,
    val name: String,
    val photoURL: String,
    val publicToken: String,
    val token: String
)
