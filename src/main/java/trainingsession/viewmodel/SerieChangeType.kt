package trainingsession.viewmodel

/** What happened to a serie edited on another screen: changed in place, added, or deleted. */
enum class SerieChangeType {
    UPDATE,
    ADD,
    DELETE
}
