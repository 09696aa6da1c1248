package shortcuts

/**
 * The app sections an ad or a notice can send the member to from the diary, by the section code
 * the server sends. The last four are cards of the diary itself: the diary list scrolls to them.
 */
enum class DiaryShortcut(val code: Int) {
    ON_TRAINING(1),
    FEED(2),
    PROFILE(3),
    SHOP(4),
    NOTIFICATIONS_HISTORY(5),
    QUESTIONNAIRE(6),
    TIMETABLE_BOOKING(7),
    VIRTUAL_CLASS(8),
    DIET(9),
    TUITION(10),
    REWARDS(11),
    IN_DEBT(12),
    POINTS_RULES(13),
    EASY_QUERY(14),
    POSITION_FACIAL_RECOGNITION(15),
    SUPPORT(16),
    CONTACT_US(17),
    PROFESSIONAL_PROFILE(18)
}
