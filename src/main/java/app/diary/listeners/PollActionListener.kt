/*
 * Single callback through which a poll adapter reports a PollAction to its host.
 */
package app.diary.listeners

interface PollActionListener {
    fun onPollAction(action: PollAction)
}
