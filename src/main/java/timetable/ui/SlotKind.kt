package timetable.ui

/** The kinds of page a wallet tab opens; the tab content picks its screen by them. */
enum class SlotKind { REWARD_POINTS, SEAT }
