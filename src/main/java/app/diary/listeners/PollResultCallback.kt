package app.diary.listeners

/**
 * Told whether every question of the poll has an answer, so the send button can follow it.
 */
interface PollResultCallback {
    fun setEnabled(enabled: Boolean)
}
