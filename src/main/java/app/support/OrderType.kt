package app.support

/**
 * Sort order of the shop's product lists; [column] and [direction] are sent as the list request's
 * iSortCol_0 and sSortDir_0.
 */
enum class OrderType(val column: Int, val direction: String) {
    ALPHABETICAL(0, "asc"),
    ALPHABETICAL_INVERSE(0, "desc"),
    PRICE_ASCENDING(1, "asc"),
    PRICE_DESCENDING(1, "desc")
}
