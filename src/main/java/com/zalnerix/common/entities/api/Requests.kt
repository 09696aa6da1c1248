/*
 * Request and response bodies for account calls: login, password change and reset, language,
 * logout, push and data-protection consent, device and push-token registration, and sync dates.
 */
package com.zalnerix.common.entities.api

data class User(
    val username: String,
    val password: String
)

data class Password(
    val password: String
)

/** The change-password answer: `d.d` holds a JSON text whose "resultado" says whether it changed. */
data class ChangePassword(
    val d: ChangePasswordResult
)

data class ChangePasswordResult(
    val d: String
)

data class ChangePasswordParameters(
    val token: String,
    val idCenter: Int,
    val newPassword: String,
    val oldPassword: String
)

data class ChangeLanguage(
    val idLanguage: Int
)

data class LogoutParams(
    val token: String,
    val idCenter: Int,
    val deviceToken: String?
)

data class ParamsNotificationPushLopd(
    val checkPush: Boolean? = null,
    val checkLopd: Boolean? = null
) {
    /**
     * Builds a consent-only body: checkPush stays null and checkLopd carries the member's answer.
     */
    constructor(lopdAccepted: Boolean) : this(checkPush = null, checkLopd = lopdAccepted)
}

/**
 * matricula is nullable, while email is always required.
 */
data class ParamsResetPassword(
    val email: String,
    val matricula: Long?
)

data class RegisterDeviceId(
    val deviceId: String
)

data class RegisterTokenData(
    val token: String,
    val idCentro: Int,
    val deviceId: String,
    val idMiembro: String,
    val app: String
)

/**
 * completeSyncDate defaults to null, so a body can carry lastSyncDate alone.
 */
data class LastSyncDate(
    val lastSyncDate: String?,
    val completeSyncDate: String? = null
)
