/*
 * Picks a grid layout from the current participant count and pushes events in a fixed order
 * through the view model's LiveData fields: a layout change, then the local video track, then any
 * participant replacement, and last the participants update. The stored layout, dominantSpeaker
 * and previousParticipants are read and rewritten here, so each call compares against the state
 * the previous call left. It runs on the IO dispatcher, and the first exception ends the sequence
 * and is only logged.
 */
package chat.viewmodels

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VideoCallGroupViewModel.groupParticipantsSend() {
    withContext(Dispatchers.IO) {
        try {
            val participants = participants.value.orEmpty()
            // Only the count decides. For example, three participants give
            // GRID_OF_FOUR_PARTICIPANT, and zero, one or five give TWO_OR_MORE_THAN_FOUR.
            val layout = when {
                participants.size == 2 -> {
                    VideoCallGroupViewModel.ParticipantLayout.GRID_OF_THREE_PARTICIPANT
                }
                participants.size == 3 -> {
                    VideoCallGroupViewModel.ParticipantLayout.GRID_OF_FOUR_PARTICIPANT
                }

                else -> {
                    VideoCallGroupViewModel.ParticipantLayout.TWO_OR_MORE_THAN_FOUR
                }
            }
            // Layout events go out only when the computed layout differs from the stored one. The
            // stored layout is overwritten afterwards, so oldLayout still carries the previous
            // value.
            if (layout != this@groupParticipantsSend.layout) {
                // Leaving the one-participant layout re-announces the dominant speaker as an added
                // participant before the layout change itself.
                if (this@groupParticipantsSend.layout == VideoCallGroupViewModel.ParticipantLayout.GRID_OF_ONE_PARTICIPANT) {
                    this@groupParticipantsSend.dominantSpeaker?.let {
                        participantEvents.value = VideoCallGroupViewModel.ParticipantEvent.ParticipantAdded(
                            it
                        )
                    }
                }

                layoutChangedEvents.value = VideoCallGroupViewModel.LayoutChanged(
                    oldLayout = this@groupParticipantsSend.layout,
                    newLayout = layout
                )
                this@groupParticipantsSend.layout = layout
            }
            // Waits 200 ms before the local-track event and again before the participant events.
            delay(200)

            // Sent only when a local video track exists, tagged with the stored layout, which by
            // now equals the newly computed one.
            this@groupParticipantsSend.localVideoTrack?.let {
                this@groupParticipantsSend.localTrackEvents.value = VideoCallGroupViewModel.LocalTrackChanged(
                    this@groupParticipantsSend.layout,
                    it
                )
            }
            delay(200)

            if (layout == VideoCallGroupViewModel.ParticipantLayout.GRID_OF_ONE_PARTICIPANT) {
                val remoteParticipant = participants.firstOrNull()
                this@groupParticipantsSend.participantEvents.value = VideoCallGroupViewModel.ParticipantEvent.ParticipantReplaced(
                    this@groupParticipantsSend.layout,
                    this@groupParticipantsSend.dominantSpeaker,
                    remoteParticipant
                )
                this@groupParticipantsSend.dominantSpeaker = remoteParticipant
            }

            val groupCallState = this@groupParticipantsSend.groupCallState
            // Copies the list before the clear below, so the event's old participants are not
            // emptied with it.
            val oldParticipants = this@groupParticipantsSend.previousParticipants.toList()
            val newParticipants =
                when (layout) {
                    VideoCallGroupViewModel.ParticipantLayout.GRID_OF_ONE_PARTICIPANT -> {
                        participants.toList().subList(1, participants.size)
                    }

                    else -> {
                        participants.toList()
                    }
                }
            groupCallState.value = VideoCallGroupViewModel.GroupCallState.ParticipantsUpdated(
                this@groupParticipantsSend.layout,
                oldParticipants,
                newParticipants = newParticipants
            )
            // The list just published becomes the baseline the next call reports as its old
            // participants.
            this@groupParticipantsSend.previousParticipants.clear()
            this@groupParticipantsSend.previousParticipants.addAll(newParticipants)

        }catch (e: Exception) {
            // A null message is logged as an empty string. The function then returns normally, so
            // events after the failing step are not sent.
            e.message.let {
                Log.d("EXCEPTION", it ?: "")
            }
        }
    }
}
