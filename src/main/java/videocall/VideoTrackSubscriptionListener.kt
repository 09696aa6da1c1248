/*
 * Twilio's RemoteParticipant.Listener makes a class answer every track event. This adapter reduces
 * it to two lambdas for video subscription; CallPresenterImpl passes adding and removing the
 * primary view as sink. It holds nothing but the two lambdas, so the presenter sets the same
 * instance on each participant it shows.
 */
package videocall

import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException

/**
 * A remote participant's tracks are subscribed after the room's connect callbacks: this tells
 * [onSubscribed] and [onUnsubscribed] of each video track as it comes and goes; the rest is ignored.
 */
class VideoTrackSubscriptionListener(
    private val onSubscribed: (RemoteVideoTrack) -> Unit,
    private val onUnsubscribed: (RemoteVideoTrack) -> Unit
) : RemoteParticipant.Listener {
    /**
     * Runs once the track is subscribed and can feed a sink, which may be after the participant
     * was first seen.
     */
    override fun onVideoTrackSubscribed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, t: RemoteVideoTrack) = onSubscribed(t)
    /**
     * Lets the caller detach the view from a track that is going away.
     */
    override fun onVideoTrackUnsubscribed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, t: RemoteVideoTrack) = onUnsubscribed(t)
    /**
     * Every empty body leaves the call screen unchanged.
     */
    override fun onAudioTrackPublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
    override fun onAudioTrackUnpublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
    override fun onAudioTrackSubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, t: RemoteAudioTrack) {}
    override fun onAudioTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, e: TwilioException) {}
    override fun onAudioTrackUnsubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, t: RemoteAudioTrack) {}
    override fun onVideoTrackPublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
    override fun onVideoTrackUnpublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
    /**
     * A video subscription that fails calls neither lambda, so the primary view keeps whatever it
     * showed before.
     */
    override fun onVideoTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, e: TwilioException) {}
    override fun onDataTrackPublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) {}
    override fun onDataTrackUnpublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) {}
    override fun onDataTrackSubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, t: RemoteDataTrack) {}
    override fun onDataTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteDataTrackPublication, e: TwilioException) {}
    override fun onDataTrackUnsubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, t: RemoteDataTrack) {}
    override fun onAudioTrackEnabled(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
    override fun onAudioTrackDisabled(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
    override fun onVideoTrackEnabled(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
    override fun onVideoTrackDisabled(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
}
