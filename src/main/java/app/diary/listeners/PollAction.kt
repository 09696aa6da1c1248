/*
 * The four actions a poll screen reports to its PollActionListener.
 */
package app.diary.listeners

enum class PollAction {
    CLOSE, SEND_POLL, DISABLE_POLLS, SKIP_POLLS
}
