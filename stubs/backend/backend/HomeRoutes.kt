// Stand-in for the club's REST server: the centre tab's menu of options and the ad shown over the diary.
package backend

import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap

/** One entry of a centre's menu; idOption is what MainCenterFragment switches on. */
private class MenuEntry(val idOption: Int, val title: String, val description: String, val highlight: Boolean)

private val MENU = listOf(
    MenuEntry(3, "Timetable", "Book your classes", true),
    MenuEntry(9, "Questionnaires", "Tell us how you are", true),
    MenuEntry(2, "Exercise library", "Routines and their exercises", false),
    MenuEntry(5, "Notifications", "Messages from your centre", false),
    MenuEntry(16, "Services", "Your centre's services", false),
    MenuEntry(17, "Fees", "Your fees and payments", false),
    MenuEntry(10, "Loyalty", "Your points at the club's partners", false),
    MenuEntry(14, "Online booking", "Book on the club's booking site", false),
    MenuEntry(12, "Partner booking", "Book at the club's partner", false),
    MenuEntry(15, "Occupancy", "How full the centre is now", false),
    MenuEntry(18, "Refer a friend", "Bring a friend and earn points", false),
    MenuEntry(1, "Virtual classes", "Classes to follow at home", false),
)

private val adStates: MutableMap<ClubData, MutableList<JsonObject>> = Collections.synchronizedMap(WeakHashMap())

/** The ads the club runs over the diary (AdsData: id, type 1 a section of the app or 2 a web page, section, url, ctaText,
 *  photo), newest last; the run sets them, the seed runs none. */
object AdStore {
    fun ads(data: ClubData): MutableList<JsonObject> = adStates.getOrPut(data) { mutableListOf() }
}

fun Routes.homeRoutes() {
    // AdsRepository.getAds: ads?idAd=<the ad the member last answered> -> the ad running (AdsData), which the app
    // shows unless it is the one answered; with none running, 404 and the diary goes on
    get("ads") { call ->
        call.member()
        Reply.ok(AdStore.ads(call.data).lastOrNull() ?: throw ApiError(404, 2, "No ad running"))
    }


    // OptionsMenuRepositoryImpl.getOptionsMenu -> OptionsMenu(highlightMenuOptions, secondaryMenuOptions, the external booking pages) of the member's centre
    get("get_option_menu") { call ->
        val center = call.centerOf(call.member())
        val options = MENU.mapIndexed { position, entry ->
            Json.obj(
                "urlPhoto" to "", "idOption" to entry.idOption, "idCenter" to center.id, "idMenu" to center.id,
                "position" to position, "title" to entry.title, "urlIcon" to null,
                "description" to entry.description, "externalAppEndpoint" to null,
            )
        }
        val (highlight, secondary) = options.withIndex().partition { MENU[it.index].highlight }
        Reply.ok(Json.obj("highlightMenuOptions" to highlight.map { it.value }, "secondaryMenuOptions" to secondary.map { it.value },
            "urlExternalBooking" to "http://127.0.0.1:${ClubServer.port}/base/booking/${center.id}",
            "urlSecondaryExternalBooking" to "http://127.0.0.1:${ClubServer.port}/base/partner_booking/${center.id}"))
    }
}
