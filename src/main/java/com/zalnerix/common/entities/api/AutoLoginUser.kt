/*
 * Immutable data holder pairing an appKey with a token string.
 */
package com.zalnerix.common.entities.api

data class AutoLoginUser(
    val appKey: String,
    val token: String
)
