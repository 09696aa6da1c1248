// Stand-in for the club's REST server: sign-in, accounts, settings, sign-up, passwords, LOPD, push token and languages.
package backend

import com.google.gson.JsonObject
import java.util.Base64

/**
 * Registers the account endpoints on Routes; each handler reads the request through call, changes
 * the shared call.data, and fails by throwing ApiError with a status, a code and a message.
 * Sign-in and sign-up open sessions whose tokens logout, change_password and register_token look
 * up through memberByToken. Sign-up and send_new_verify_email store a one-use code in verifyCodes
 * and mail its link to outbox, and verify_email consumes it. post_reset_password mails a random
 * temporary password that post_change_password or a successful change_password clears. Many
 * handlers take a field by name or else by its position among the body's values, so either body
 * shape works.
 */
fun Routes.accountRoutes() {
    // LoginRepository.loginAppList: User(username, password) -> LoginAccounts
    post("login_app_list", ::signIn)
    // LoginRepository.autoLoginApp: AutoLoginUser(password, email) -> LoginAccounts
    post("external_app_autologin", ::signIn)

    // AccountSelectorRepository: a bare JSON array of session tokens -> LoginAccounts of those still valid
    post("get_accounts_list_with_token") { call ->
        val tokens = call.body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
            ?: throw ApiError(400, 2, "A JSON array of tokens is required")
        val items = tokens.mapNotNull { token -> call.data.memberByToken(token)?.let { loginItem(call.data, it, token) } }
        if (items.isEmpty()) throw ApiError(401, 1, "Session expired, sign in again")
        Reply.ok(items)
    }

    // LogoutRepository: LogoutParams(token, idCenter, deviceToken), read in that order
    post("logout") { call ->
        val values = call.values().map { if (it.isJsonPrimitive) it.asString else "" }
        val token = call.str("token", "accessToken") ?: values.getOrNull(0) ?: call.token()
        val member = token?.let { call.data.memberByToken(it) }
        if (token != null) call.data.sessions.remove(token)
        values.getOrNull(2)?.let { device -> member?.pushDevices?.remove(device) }
        Reply.ok()
    }

    // The settings of the signed-in member in the centre of X-idcenter (SettingsData)
    get("settings") { call ->
        val member = call.member()
        val center = call.centerOf(member)
        if (!member.emailVerified) throw ApiError(403, 5317, "Verify your e-mail address to continue")
        Reply.ok(settings(call.data, member, center))
    }

    // SignUpRepository.getCenterToSignUp -> CentersToRegister
    get("center_to_sign_up") { call ->
        Reply.ok(call.data.centers.filter { it.signUpOpen }.map {
            Json.obj(
                "id" to it.id, "name" to it.name, "publicToken" to it.publicToken,
                "publicLOPDUrl" to it.publicLOPDUrl, "regionalConfiguration" to it.regionalConfiguration
            )
        })
    }

    // SignUpRepository.existsEmail: exists_email/<email>/<centre publicToken>; 200 when free in that centre, code 5303 when taken
    get("exists_email") { call ->
        val email = call.arg(0)
        val center = call.data.centers.firstOrNull { it.publicToken == call.arg(1) } ?: throw ApiError(404, 4, "Unknown centre")
        if (!email.contains('@')) throw ApiError(400, 5302, "The e-mail address is not valid")
        if (call.data.membersByEmail(email).any { center.id in it.centers }) throw ApiError(409, 5303, "This e-mail is already registered")
        Reply.ok()
    }

    // SignUpRepository.signUp: sign_up/<centre publicToken>, RegisterData -> SignUpResponse
    post("sign_up") { call ->
        val center = call.data.centers.firstOrNull { it.publicToken == call.arg(0) && it.signUpOpen }
            ?: throw ApiError(404, 4, "This centre does not take sign-ups")
        val email = call.required("email")
        if (!email.contains('@')) throw ApiError(400, 5302, "The e-mail address is not valid")
        if (call.data.membersByEmail(email).any { center.id in it.centers }) throw ApiError(409, 5303, "This e-mail is already registered")
        val password = call.required("password")
        val body = call.obj()
        val terms = body.get("terms")?.takeIf { it.isJsonObject }?.asJsonObject
        val member = Member(
            idUser = call.data.nextMemberId(),
            email = email.trim(),
            password = password,
            name = call.required("name"),
            lastname = call.str("lastName", "lastname", "surname") ?: "",
            phone = call.str("phone") ?: "",
            dni = call.str("dni") ?: "",
            birthday = call.str("birthday", "birthdate", "birthYear") ?: "",
            gender = call.str("gender")?.toIntOrNull() ?: 0,
            height = call.str("height")?.toDoubleOrNull() ?: 0.0,
            idLanguage = call.str("idLanguage", "languageId", "language")?.toIntOrNull() ?: 1,
            centers = mutableListOf(center.id),
            emailVerified = false,
            acceptedLOPD = terms?.entrySet()?.firstOrNull()?.value?.let { it.isJsonPrimitive && it.asBoolean } ?: false,
            // The terms step's notices switch (RegisterData.preference), what check_notification sets later
            pushNotifications = body.get("preference")?.takeIf { it.isJsonObject }?.asJsonObject?.get("offerMarketing")
                ?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true,
            answeredOnBoarding = false,
        )
        call.data.members += member
        sendVerification(call.data, member)
        Reply.ok(
            Json.obj(
                "idUser" to member.idUser,
                "token" to call.data.openSession(member),
                "codeLanguage" to call.data.language(member.idLanguage).codeLanguage,
                "signUpCenters" to listOf(Json.obj("id" to center.id, "name" to center.name)),
            )
        )
    }

    // SignUpRepository.sendNewVerifyEmail: only the status is read
    post("send_new_verify_email") { call ->
        val member = call.member()
        if (member.emailVerified) throw ApiError(409, 5318, "The e-mail address is already verified")
        sendVerification(call.data, member)
        Reply.ok()
    }

    // The link in the verification mail
    get("verify_email") { call ->
        val id = call.data.verifyCodes.remove(call.arg(0)) ?: throw ApiError(404, 5319, "This link is no longer valid")
        call.data.member(id)?.emailVerified = true
        Reply.ok(Json.obj("verified" to true))
    }

    // ResetPasswordRepository: ParamsResetPassword(email, matricula) -> a temporary password by mail; the app
    // sends its own id (R.string.idTgCustom) as matricula, so only the e-mail picks the member
    post("post_reset_password") { call ->
        val email = call.required("email")
        val member = call.data.membersByEmail(email).firstOrNull()
            ?: throw ApiError(404, 3, "No member with this e-mail")
        member.password = (1..8).map { "abcdefghjkmnpqrstuvwxyz23456789".random() }.joinToString("")
        member.temporalPassword = true
        call.data.outbox += Mail(member.email, "Your temporary password", member.password)
        Reply.ok()
    }

    // CreateNewPassword: post_change_password/<idUser>, Password(password); ends a temporary password
    post("post_change_password") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val password = call.str("password", "newPassword") ?: call.values().firstOrNull()?.asString
        if (password.isNullOrBlank() || password.length < 4) throw ApiError(400, 2, "The new password is too short")
        member.password = password
        member.temporalPassword = false
        Reply.ok()
    }

    // Settings' change of password: ChangePasswordParameters(token, idCentro, newPassword, oldPassword), in that
    // order, passwords as CoroutineDelay.encode gives them (Base64 of UTF-8); answers {"d":{"d":"{\"resultado\":\"true\"}"}}
    post("change_password") { call ->
        val values = call.values().map { if (it.isJsonPrimitive) it.asString else "" }
        val member = values.getOrNull(0)?.let { call.data.memberByToken(it) } ?: call.member()
        val newSent = values.getOrNull(2) ?: ""
        val oldSent = values.getOrNull(3) ?: ""
        // Whichever form the old password matched in, the new one is read in the same form
        val newPassword = when (member.password) {
            oldSent -> newSent
            decodePassword(oldSent) -> decodePassword(newSent)
            else -> null
        }
        val changed = newPassword != null && newPassword.length >= 4
        if (changed) {
            member.password = newPassword!!
            member.temporalPassword = false
        }
        Reply.ok(Json.obj("d" to Json.obj("d" to Json.gson.toJson(Json.obj("resultado" to changed.toString())))))
    }

    // SendTermsResultTask: post_accept_lopd/<idUser>, ParamsNotificationPushLopd(checkPush)
    post("post_accept_lopd") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val accepted = call.values().firstOrNull()?.takeIf { it.isJsonPrimitive }?.asBoolean
            ?: throw ApiError(400, 2, "checkPush is required")
        member.acceptedLOPD = accepted
        Reply.ok()
    }

    // NotificationNoticesSettingsRepository.checkNotification: check_notification/<idUser>, ParamsNotificationPushLopd(checkPush)
    post("check_notification") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        member.pushNotifications = call.values().firstOrNull()?.takeIf { it.isJsonPrimitive }?.asBoolean
            ?: throw ApiError(400, 2, "checkPush is required")
        Reply.ok()
    }

    // RegisterTokenRepository: register_token/<idApp>/<idTgCustom>, RegisterTokenData(token, idCentro, deviceId, ...)
    post("register_token") { call ->
        val member = call.str("token")?.let { call.data.memberByToken(it) } ?: call.member()
        val deviceId = call.required("deviceId")
        if (deviceId !in member.pushDevices) member.pushDevices += deviceId
        Reply.ok()
    }

    // ChangeLanguageRepository.getLanguages -> ArrayList<LanguageDataSettings>
    get("get_languages") { call ->
        call.member()
        Reply.ok(call.data.languages.map(::languageJson))
    }

    // SettingsRepository.saveBasculeConfig: the scale profile (BasculeConfig: birthDate, height, gender, activityLevel)
    put("bascule_config") { call ->
        val member = call.member()
        val body = call.obj()
        val gender = body.get("gender")?.asInt ?: -1
        val level = body.get("activityLevel")?.asInt ?: -1
        if (gender !in 0..1 || level !in 0..5) throw ApiError(400, 2, "Gender or activity level out of range")
        call.str("birthDate")?.let { member.birthday = it }
        body.get("height")?.asInt?.takeIf { it > 0 }?.let { member.height = it.toDouble() }
        member.gender = gender
        member.activityLevel = level
        Reply.ok()
    }

    // ChangeLanguageRepository.saveLanguages: update_languages/<idUser>, ChangeLanguage(idLanguage)
    put("update_languages") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val id = call.values().firstOrNull()?.takeIf { it.isJsonPrimitive }?.asInt ?: -1
        if (call.data.languages.none { it.id == id }) throw ApiError(400, 2, "Unknown language")
        member.idLanguage = id
        Reply.ok()
    }
}

/** Members with this e-mail and password, each with a new session; a wrong password is refused with code 1. */
private fun signIn(call: Call): Reply {
    val values = call.values()
    val username = call.str("username", "email", "user") ?: values.getOrNull(0)?.takeIf { it.isJsonPrimitive }?.asString
    val password = call.str("password") ?: values.getOrNull(1)?.takeIf { it.isJsonPrimitive }?.asString
    if (username.isNullOrBlank() || password.isNullOrBlank()) throw ApiError(400, 2, "E-mail and password are required")
    val members = call.data.membersByEmail(username).filter { it.password == password }
    if (members.isEmpty()) throw ApiError(401, 1, "Incorrect e-mail or password")
    if (members.none { it.active }) throw ApiError(403, 10, "Your access to the app is disabled; please contact your centre")
    return Reply.ok(members.filter { it.active }.map { loginItem(call.data, it, call.data.openSession(it)) })
}

/** One LoginAccountsItem: a member with the centres it may sign in to. */
private fun loginItem(data: ClubData, member: Member, token: String) = Json.obj(
    "idUser" to member.idUser,
    "name" to member.name,
    "lastname" to member.lastname,
    "photoURL" to member.photoURL,
    "codeLanguage" to data.language(member.idLanguage).codeLanguage,
    "publicToken" to "pub-${member.idUser}",
    "token" to token,
    "centers" to member.centers.mapNotNull { data.center(it) }.map { Json.obj("id" to it.id, "name" to it.name) },
)

private fun languageJson(language: Language) =
    Json.obj("id" to language.id, "idLanguage" to language.id, "codeLanguage" to language.codeLanguage, "languageName" to language.languageName)

/** The seed's settings template, with the member's and the centre's own values filled in. */
private fun settings(data: ClubData, member: Member, center: Center): JsonObject {
    val settings = data.settingsTemplate.deepCopy()
    fun part(name: String) = settings.getAsJsonObject(name) ?: JsonObject().also { settings.add(name, it) }
    part("personalData").apply {
        addProperty("idUser", member.idUser)
        addProperty("name", member.name)
        addProperty("lastName", member.lastname)
        addProperty("email", member.email)
        addProperty("photoURL", member.photoURL)
        addProperty("phone", member.phone)
        addProperty("birthdate", member.birthday)
        addProperty("gender", member.gender)
        addProperty("height", member.height)
        addProperty("activityLevel", member.activityLevel)
        addProperty("isTemporalPassword", member.temporalPassword)
        add("terms", Json.obj("isAcceptedLOPD" to member.acceptedLOPD))
    }
    part("memberPermission").apply {
        addProperty("isTemporalPassword", member.temporalPassword)
        addProperty("isActiveOnBoarding", memberProperty(data, member.idUser, "isActiveOnBoarding") ?: center.activeOnBoarding)
        addProperty("isAnsweredOnBoarding", member.answeredOnBoarding)
    }
    part("memberPreference").addProperty("checkPush", member.pushNotifications)
    if (rewardsTutorialDone(data, member.idUser)) part("rewardSetting").addProperty("isTutorialDone", true)
    part("notifications").addProperty("hasPushNotificationPending", data.notifications().any { it.member == member.idUser && !it.isRead })
    settings.add("language", languageJson(data.language(member.idLanguage)))
    settings.addProperty("urlQRCode", "http://127.0.0.1:${ClubServer.port}/base/access/${member.matricula}")
    member.facialPhotoURL?.let { settings.addProperty("urlFacialRecognition", it) }
    settings.add("regionalConfiguration", center.regionalConfiguration.deepCopy())
    part("centerSettingAndPermission").apply {
        addProperty("idCenter", center.id)
        addProperty("centerName", center.name)
        getAsJsonObject("centerSetting")?.addProperty("publicLOPDUrl", center.publicLOPDUrl)
        center.centerPermission.entrySet().forEach { (name, value) -> getAsJsonObject("centerPermission")?.add(name, value.deepCopy()) }
    }
    return settings
}

private fun sendVerification(data: ClubData, member: Member) {
    val code = java.util.UUID.randomUUID().toString()
    data.verifyCodes[code] = member.idUser
    data.outbox += Mail(member.email, "Verify your e-mail", "http://127.0.0.1:${ClubServer.port}/base_members/verify_email/$code")
}

/** CoroutineDelay.encode's expected form (Base64 of the UTF-8 text) back to the plain password. */
internal fun decodePassword(value: String): String = try {
    String(Base64.getDecoder().decode(value), Charsets.UTF_8)
} catch (e: IllegalArgumentException) {
    value
}
