package chat.viewmodels

// The chat screen polls for an open video call room only while it is in front.

fun TimerGetVideoCallViewModel.startCheckRoomIdInTimer() {
    handler.removeCallbacks(this)
    handler.post(this)
}

fun TimerGetVideoCallViewModel.stopCheckRoomIdInTimer() = handler.removeCallbacks(this)
