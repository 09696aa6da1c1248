/*
 * Row holder keeping the binding and the participant whose video track the adapter attached.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding
import com.twilio.video.RemoteParticipant

class ParticipantViewHolder(val binding: ItemRowDoubleBinding) : RecyclerView.ViewHolder(binding.root) {

    var participant: RemoteParticipant? = null
}
