/*
 * Names the two waiting-list requests passed to onWaitingListAction: join or cancel.
 */
package booking.callbacks

enum class WaitingListAction {
    ADD_TO_WAITING_LIST,
    CANCEL_TO_WAITING_LIST
}
