/*
 * Fills a Twilio ConnectOptions.Builder from the view model's local audio and video tracks. It
 * also prefers Opus and VP8, turns on dominant-speaker detection and automatic subscription, and
 * works as a function object wherever a builder callback is expected.
 */
package chat.viewmodels

import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.OpusCodec
import com.twilio.video.Vp8Codec

internal class ConnectOptionsConfigurer(
    private val viewModel: VideoCallGroupViewModel
) : (ConnectOptions.Builder) -> Unit {
    override fun invoke(builder: ConnectOptions.Builder) {
        builder.audioTracks(listOf(viewModel.localAudioTrack))
        builder.videoTracks(listOf(viewModel.localVideoTrack))
        builder.enableDominantSpeaker(true)
        builder.preferAudioCodecs(listOf(OpusCodec()))
        builder.preferVideoCodecs(listOf(Vp8Codec()))
        builder.encodingParameters(EncodingParameters(0, 0))
        builder.enableAutomaticSubscription(true)
    }
}
