/*
 * Footer modes: clickable show-more, disabled loading, and disabled nothing-more-to-show.
 */
package app.notifications.history

enum class ShowMoreState {
    SHOW_MORE, LOADING, NOT_SHOW_MORE
}
