/*
 * Shows remote video-call participants in a RecyclerView, one row each, with each participant's
 * first video track or a placeholder card. The constructor and setParticipants copy the given list
 * into the adapter's own list. onCreateViewHolder inflates the row and checks its views.
 * onBindViewHolder attaches the video track to the row's video view and remembers the participant.
 * onViewRecycled uses that remembered participant to detach the track again, so attaching and
 * detaching stay paired per row.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding
import com.proyecto.zapopanalcubo.R
import com.twilio.video.RemoteParticipant
import com.twilio.video.VideoTextureView
import androidx.viewbinding.ViewBindings

class ParticipantsAdapter(listParticipantsInit: List<RemoteParticipant>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val participants: MutableList<RemoteParticipant> = arrayListOf()

    init {
        participants.addAll(listParticipantsInit)
    }

    /**
     * Only the first remote video track is looked at; a participant with none leaves both views as
     * the row's earlier bind set them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ParticipantViewHolder).apply {
            participant = participants[position].also {
                it.remoteVideoTracks.firstOrNull()?.run {
                    // An unsubscribed track has nothing to render yet, so the video view is
                    // hidden and the placeholder card is shown.
                    if (isTrackSubscribed) {
                        with(binding){
                            (firstView as CardView).visibility = View.GONE
                            // add the remote participant stream to the render
                            remoteVideoTrack?.addSink(secondView as VideoTextureView)
                            (secondView as VideoTextureView).visibility = View.VISIBLE
                        }
                    } else {
                        (binding.secondView as VideoTextureView).visibility = View.GONE
                        (binding.firstView as CardView).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Each required child is looked up in turn and missingId always holds the one being sought, so
     * a layout lacking, say, the video view fails with an exception naming video_view_participant.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_video_view_participant, parent, false)
        var missingId = R.id.frame_initial_participant
        val frameInitialParticipant = ViewBindings.findChildViewById<View>(view, R.id.frame_initial_participant) as CardView?
        if (frameInitialParticipant != null) {
            missingId = R.id.tv_initial_participant
            val tvInitialParticipant = ViewBindings.findChildViewById<View>(view, R.id.tv_initial_participant) as TextView?
            if (tvInitialParticipant != null) {
                missingId = R.id.video_view_participant
                val videoViewParticipant = ViewBindings.findChildViewById<View>(view, R.id.video_view_participant) as VideoTextureView?
                if (videoViewParticipant != null) {
                    return ItemRowDoubleBinding(
                        view as CoordinatorLayout,
                        frameInitialParticipant,
                        tvInitialParticipant,
                        videoViewParticipant,
                        1
                    ).run {
                        ParticipantViewHolder(this)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Detaches the renderer from the track of the participant stored at bind time, so a reused row
     * does not keep drawing the previous participant's video.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ParticipantViewHolder).apply {
            participant?.remoteVideoTracks?.firstOrNull()?.run {
                remoteVideoTrack?.removeSink(binding.secondView as VideoTextureView)
            }
        }
    }

    /** Shows a new participant list in place of the current one. */
    fun setParticipants(list: List<RemoteParticipant>) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not show until the next call.
        participants.clear()
        participants.addAll(list)
        // The whole list is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = participants.size
}
