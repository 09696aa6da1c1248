package videocall

/** What the one-to-one call screen shows for the call its presenter runs. */
interface CallView {
    fun updateAudioState(audioEnabled: Boolean)
    fun updateVideoState(videoEnabled: Boolean)
    fun showCallEndedDialog()
    fun hideLoading()
}
