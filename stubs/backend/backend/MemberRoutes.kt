// Stand-in for the club's REST server: rewards, loyalty points, wallet, shop, QR integrations and the member's own settings.
package backend

import com.google.gson.JsonObject
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/** Points, claimed rewards and the shop, per ClubData (so ClubServer.reset() starts them again from seed.json). */
private class MemberState(seed: JsonObject) {
    private val rewards = seed.getAsJsonObject("rewards") ?: JsonObject()
    val catalogue: List<JsonObject> = rewards.getAsJsonArray("catalogue")?.map { it.asJsonObject } ?: emptyList()
    val points = HashMap<Int, Int>().apply {
        rewards.getAsJsonObject("points")?.entrySet()?.forEach { put(it.key.toInt(), it.value.asInt) }
    }
    val referrals = rewards.getAsJsonObject("referrals")?.entrySet()?.associate { it.key.toInt() to it.value.asJsonArray } ?: emptyMap()
    val history = HashMap<Int, MutableList<JsonObject>>()
    /** Member id -> the rewards claimed and not yet handed over (RewardsSettingsRedeem). */
    val requested = HashMap<Int, MutableList<JsonObject>>()
    val tutorialDone = HashSet<Int>()
    val wallets = seed.getAsJsonObject("wallets") ?: JsonObject()
    /** The club's partner apps by name (the loyalty app): their Android package. */
    val externalApps = seed.getAsJsonObject("externalApps") ?: JsonObject()
    private val shop = seed.getAsJsonObject("shop") ?: JsonObject()
    val categories = shop.getAsJsonArray("categories") ?: com.google.gson.JsonArray()
    val products: List<JsonObject> = shop.getAsJsonArray("products")?.map { it.asJsonObject } ?: emptyList()
    fun productList(key: String) = shop.getAsJsonArray(key)?.mapNotNull { id -> products.firstOrNull { it["id"].asInt == id.asInt } } ?: emptyList()
    /** Member id -> the shop's customer token handed out. */
    val shopTokens = HashMap<Int, String>()
    /** Member id -> QR check-ins sent to the partner gyms. */
    val checkIns = HashMap<Int, MutableList<String>>()
    val dataRequests = mutableListOf<Int>()
    /** Account deletion code (mailed link) -> member id. */
    val deleteCodes = HashMap<String, Int>()
    val properties = HashMap<Int, MutableMap<String, Boolean>>()
}

private val states: MutableMap<ClubData, MemberState> = Collections.synchronizedMap(WeakHashMap())

private fun Call.state(): MemberState = states.getOrPut(data) { MemberState(memberSeed()) }

/** A property the member set through property_permission (e.g. isActiveOnBoarding), or null if never set. */
internal fun memberProperty(data: ClubData, idUser: Int, name: String): Boolean? = states[data]?.properties?.get(idUser)?.get(name)

/** Whether the member told rewards_check_tutorial they saw the rewards tutorial (their settings' rewardSetting.isTutorialDone). */
internal fun rewardsTutorialDone(data: ClubData, idUser: Int): Boolean = states[data]?.tutorialDone?.contains(idUser) == true

private fun memberSeed(): JsonObject {
    val text = System.getProperty("backend.seed")?.let { File(it).readText() }
        ?: MemberState::class.java.classLoader.getResourceAsStream("backend/seed.json")?.use { it.reader().readText() }
        ?: File("stubs/backend/backend/seed.json").takeIf { it.exists() }?.readText()
        ?: "{}"
    return Json.parse(text).asJsonObject
}

fun Routes.memberRoutes() {
    // RewardsRepository.getRewardsSettings -> RewardsSettings(points, urlAmbassador, redeem = the rewards claimed)
    get("rewards_settings") { call ->
        val member = call.member()
        val state = call.state()
        Reply.ok(Json.obj(
            "points" to (state.points[member.idUser] ?: 0),
            "urlAmbassador" to "http://127.0.0.1:${ClubServer.port}/base/ambassador/${member.idUser}",
            "redeem" to state.requested[member.idUser].orEmpty(),
        ))
    }

    // RewardsRepository.checkRewardsTutorial: the member has seen the tutorial
    post("rewards_check_tutorial") { call ->
        call.state().tutorialDone += call.member().idUser
        Reply.ok()
    }

    // RewardsRepository.getRedeemAvailable -> RedeemAvailable: the visible rewards with units left
    get("rewards_redeem_available") { call ->
        call.member()
        Reply.ok(call.state().catalogue.filter { it["isVisible"].asBoolean && (it["amoutOfUnits"].asInt > 0 || !it["mustHiddenWhenZeroUnit"].asBoolean) })
    }

    // RewardsRepository.getReferrals -> Referrals of the member
    get("rewards_referrals") { call ->
        Reply.ok(call.state().referrals[call.member().idUser] ?: com.google.gson.JsonArray())
    }

    // RewardsRepository.getHistoryRewards -> RewardsHistory, newest first
    get("rewards_history") { call ->
        Reply.ok(call.state().history[call.member().idUser].orEmpty().reversed())
    }

    // RewardsRepository.requestRewardsRedeem: rewards_redeem_request/<reward id>; refused when points fall short
    post("rewards_redeem_request") { call ->
        val member = call.member()
        val state = call.state()
        val id = call.args.firstOrNull() ?: call.query["id"] ?: throw ApiError(400, 2, "Which reward is claimed?")
        val reward = state.catalogue.firstOrNull { it["id"].asString == id } ?: throw ApiError(404, 8001, "This reward does not exist")
        val cost = reward["pointsRequired"].asInt
        val points = state.points[member.idUser] ?: 0
        if (reward["amoutOfUnits"].asInt <= 0) throw ApiError(409, 8002, "No units of this reward are left")
        if (points < cost) throw ApiError(409, 8003, "Not enough points: $points of $cost")
        state.points[member.idUser] = points - cost
        reward.addProperty("amoutOfUnits", reward["amoutOfUnits"].asInt - 1)
        val now = UTC_STAMP.format(java.time.Instant.now())
        state.requested.getOrPut(member.idUser) { mutableListOf() } += Json.obj(
            "idRedeem" to UUID.randomUUID().toString(), "idRewardRedeem" to id, "name" to reward["name"].asString,
            "description" to reward["description"]?.asString, "points" to cost,
            "photo" to reward.getAsJsonObject("imageReward")?.get("url")?.asString, "date" to now,
        )
        state.history.getOrPut(member.idUser) { mutableListOf() } +=
            Json.obj("title" to reward["name"].asString, "description" to "Reward claimed", "date" to now, "points" to -cost, "user" to null)
        Reply.ok()
    }

    // RewardsRepository.cancelRequiredReward: RewardParams(campaignId = reward, bankEntityId = claim, ut = member); points back
    put("rewards_cancel_required") { call ->
        val member = call.member()
        val state = call.state()
        val values = call.values().map { if (it.isJsonPrimitive) it.asString else "" }
        if (values.getOrNull(2) != null && values[2] != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val claims = state.requested[member.idUser] ?: mutableListOf()
        val claim = claims.firstOrNull { it["idRedeem"].asString == values.getOrNull(1) || it["idRewardRedeem"].asString == values.getOrNull(0) }
            ?: throw ApiError(404, 8004, "No such reward claimed")
        claims.remove(claim)
        state.points[member.idUser] = (state.points[member.idUser] ?: 0) + claim["points"].asInt
        state.catalogue.firstOrNull { it["id"].asString == claim["idRewardRedeem"].asString }?.let {
            it.addProperty("amoutOfUnits", it["amoutOfUnits"].asInt + 1)
        }
        state.history.getOrPut(member.idUser) { mutableListOf() } += Json.obj(
            "title" to claim["name"].asString, "description" to "Claim cancelled",
            "date" to UTC_STAMP.format(java.time.Instant.now()), "points" to claim["points"].asInt, "user" to null,
        )
        Reply.ok()
    }

    // LoyaltyRepository.getUserPoints: loyalty_points/<idUser> -> PointsRewards
    get("loyalty_points") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        Reply.ok(Json.obj("userPoints" to (call.state().points[member.idUser] ?: 0), "pointsName" to "points"))
    }

    // WalletRepository.getWalletInfo -> WalletData of the member in the centre of X-idcenter
    get("wallet_info") { call ->
        val member = call.member()
        val center = call.centerOf(member)
        val wallet = call.state().wallets.getAsJsonObject(member.idUser.toString())
        val subscription = wallet?.getAsJsonObject("subscription")
        Reply.ok(Json.obj(
            "memberInfo" to Json.obj("amountCredits" to (wallet?.get("credits")?.asInt ?: 0)),
            "subscription" to Json.obj(
                "subscriptionCenter" to subscription?.let { Json.obj("titlePromotion" to it["title"].asString, "subtitlePromotion" to center.name) },
                "subscriptionMember" to subscription?.let { Json.obj("name" to it["title"].asString) },
            ),
        ))
    }

    // ExternalAppRepository.getSchemaExternalApp: the web page the app opens for fees, credits and services, and the
    // Android package of the partner app (ExternalApp.packageAndroid) that the loyalty options open
    get("external_app_scheme") { call ->
        val member = call.member()
        val app = call.args.lastOrNull() ?: call.query["app"] ?: "loyalty"
        Reply.ok(Json.obj("urlScheme" to "http://127.0.0.1:${ClubServer.port}/base/web/$app/${member.idUser}", "name" to app,
            "packageAndroid" to call.state().externalApps.getAsJsonObject(app)?.get("packageAndroid")?.asString))
    }

    // DeleteAccountRepository.deleteAccount: the member is mailed a link; following it deletes the account
    delete("delete_me") { call ->
        val member = call.member()
        val code = UUID.randomUUID().toString()
        call.state().deleteCodes[code] = member.idUser
        call.data.outbox += Mail(member.email, "Confirm the deletion of your account",
            "http://127.0.0.1:${ClubServer.port}/base_members/confirm_delete_me/$code")
        Reply.ok()
    }

    // The link in the deletion mail
    get("confirm_delete_me") { call ->
        val member = call.state().deleteCodes.remove(call.arg(0))?.let { call.data.member(it) }
            ?: throw ApiError(404, 5319, "This link is no longer valid")
        call.data.members.remove(member)
        call.data.sessions.values.removeAll { it == member.idUser }
        call.data.bookings.values.forEach { it.remove(member.idUser) }
        Reply.ok()
    }

    // DataDownloadSettingsRepository.downloadMyData: the member's data is mailed to them
    post("download_my_data") { call ->
        val member = call.member()
        call.state().dataRequests += member.idUser
        call.data.outbox += Mail(member.email, "Your personal data",
            Json.gson.toJson(Json.obj("idUser" to member.idUser, "name" to member.name, "lastName" to member.lastname,
                "email" to member.email, "phone" to member.phone, "birthdate" to member.birthday)))
        Reply.ok()
    }

    // CheckPropertyPermissionRepository: property_permission, CheckPropertyPermission(idUser, value, property)
    val property: Handler = { call ->
        val member = call.member()
        val values = call.values()
        if (values.getOrNull(0)?.asString != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val value = values.getOrNull(1)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: throw ApiError(400, 2, "A value is required")
        call.state().properties.getOrPut(member.idUser) { HashMap() }[values.getOrNull(2)?.asString ?: ""] = value
        Reply.ok()
    }
    put("property_permission", property)
    post("property_permission", property)

    // QrBodytoneRepository: bodytone_integration, QrBodytoneRequest(idUser, client, gym)
    post("bodytone_integration") { call ->
        val values = call.values().map { if (it.isJsonPrimitive) it.asString else "" }
        val idUser = values.getOrNull(0)?.toIntOrNull() ?: throw ApiError(400, 2, "idUser is required")
        if (call.data.member(idUser) == null) throw ApiError(404, 4, "Unknown member")
        if (values.getOrNull(1).isNullOrBlank() || values.getOrNull(2).isNullOrBlank()) throw ApiError(400, 2, "Unreadable QR code")
        call.state().checkIns.getOrPut(idUser) { mutableListOf() } += "bodytone:${values[2]}:${values[1]}"
        Reply.ok()
    }

    // QRLifefitnessRepository: qr_lifefitness[/<idUser>/<client>], header X-idtgcustom
    post("qr_lifefitness") { call ->
        if (call.header("X-idtgcustom").isNullOrBlank()) throw ApiError(401, 1, "Unknown application")
        val idUser = call.args.getOrNull(0)?.toIntOrNull()
        idUser?.let { call.state().checkIns.getOrPut(it) { mutableListOf() } += "lifefitness:${call.args.getOrNull(1)}" }
        Reply.ok()
    }

    // ShopRepository.getCustomerAccessToken: a token per member; a member without a shop account gets 401
    // with the token to create it in the error body (CustomerAccessErrorArray), which the app reads
    get("customer_access_token_shop") { call ->
        val member = call.member()
        val state = call.state()
        val existing = state.shopTokens[member.idUser]
        if (existing != null) return@get Reply.ok(Json.obj("token" to existing))
        val token = UUID.randomUUID().toString()
        state.shopTokens[member.idUser] = token
        Reply(401, Json.obj("errors" to listOf(Json.obj("code" to 9001, "data" to Json.obj("token" to token)))))
    }

    get("shop_products_recommended") { call ->
        call.member()
        Reply.ok(Json.obj("productsRecommended" to call.state().productList("recommended")))
    }

    get("shop_categories") { call ->
        call.member()
        Reply.ok(call.state().categories)
    }

    // Highlights, or the products of any of the categories in the repeated "filter" parameters
    get("search_highlights_products") { call ->
        call.member()
        val state = call.state()
        val category = call.query["filter"]?.split(',')?.mapNotNull { it.toIntOrNull() }
        // A category's products in the order asked (iSortCol_0: 0 name, 1 price; sSortDir_0), as OrderType sends it
        val order = if (call.query["iSortCol_0"] == "1") compareBy<JsonObject> { it.getAsJsonObject("priceProduct")["price"].asDouble }
        else compareBy { it["name"].asString }
        val list = if (category == null) state.productList("highlights")
        else state.products.filter { p -> p.getAsJsonArray("categories")?.any { it.asInt in category } == true }
            .sortedWith(if (call.query["sSortDir_0"] == "desc") order.reversed() else order)
        val start = call.query["iDisplayStart"]?.toIntOrNull() ?: 0
        val length = call.query["iDisplayLength"]?.toIntOrNull() ?: list.size
        // the highlights and the paged category listing (ShopProducts) read the same answer
        val shown = list.drop(start).take(length)
        Reply.ok(Json.obj("productsHighlights" to shown, "products" to shown))
    }

    // ShopProductsPagingSource: search_doofinder?query=&page= -> ShopProductsDooSearch, 10 a page from page 1
    get("search_doofinder") { call ->
        call.member()
        val query = call.query["query"].orEmpty().trim()
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val found = call.state().products.filter { query.isEmpty() || it["name"].asString.contains(query, ignoreCase = true) }
        Reply.ok(Json.obj("results" to found.drop((page - 1) * 10).take(10), "page" to page))
    }

    // ShopRepository.getShopProductDetails: search_product_details/<id> -> ShopProductDetails
    get("search_product_details") { call ->
        call.member()
        val id = (call.args.firstOrNull() ?: call.query["id"])?.toIntOrNull() ?: throw ApiError(400, 2, "Which product?")
        val product = call.state().products.firstOrNull { it["id"].asInt == id } ?: throw ApiError(404, 9002, "This product does not exist")
        Reply.ok(Json.obj("product" to product))
    }
}

/** The run's view of the rewards, for tests: points of a member. */
fun memberPoints(data: ClubData, idUser: Int): Int = states[data]?.points?.get(idUser) ?: 0
