// Stand-in for the club's REST server: the centre tab's menu of options.
package backend

/** One entry of a centre's menu; idOption is what MainCenterFragment switches on. */
private class MenuEntry(val idOption: Int, val title: String, val description: String, val highlight: Boolean)

private val MENU = listOf(
    MenuEntry(3, "Timetable", "Book your classes", true),
    MenuEntry(9, "Questionnaires", "Tell us how you are", true),
    MenuEntry(2, "Exercise library", "Routines and their exercises", false),
    MenuEntry(5, "Notifications", "Messages from your centre", false),
    MenuEntry(16, "Services", "Your centre's services", false),
    MenuEntry(17, "Fees", "Your fees and payments", false),
)

fun Routes.homeRoutes() {
    // OptionsMenuRepositoryImpl.getOptionsMenu -> OptionsMenu(highlightMenuOptions, secondaryMenuOptions) of the member's centre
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
        Reply.ok(Json.obj("highlightMenuOptions" to highlight.map { it.value }, "secondaryMenuOptions" to secondary.map { it.value }))
    }
}
