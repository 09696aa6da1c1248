/*
 * Observer for the conversation screen whose branch is fixed by type. Type 0 treats each value as
 * a new Message, appends it to the adapter and handles scrolling and the unread badge. Any other
 * type treats the value as the active video room or null and updates or hides the room card in
 * icon view. Both branches cast without checking, so each instance must observe a source of the
 * matching type.
 */
package app.chat.nav

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.chat.ui.components.VideoCallComponent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.entities.uimodel.chat.RoomActive

class MessageAndActiveRoomObserver(private val fragment: ConversationFragment,private val type:Int) : Observer<Any?> {


    override fun onChanged(t: Any?) {
        with(fragment) {
            when(type){
                0 -> {
                    val lastMessage = t as Message

                    val layoutManager = (binding.extraView as RecyclerView).layoutManager as LinearLayoutManager
                    // The last visible position is read before the message is added, so it
                    // describes the list as the user last saw it.
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    val adapter = messageAdapter ?: return

                    adapter.apply {
                        val listMessages = messages
                        // The new order is one past the last message's order, for example 41 gives
                        // 42; on an empty list last() throws and the catch gives 0.
                        val newOrder = try {
                            listMessages.last().order + 1L
                        } catch (e: Exception) {
                            0L
                        }

                        lastMessage.order = newOrder
                        listMessages.add(lastMessage)
                        notifyDataSetChanged()

                        // The badge is shown when the user could not see the final item, for
                        // example a last visible position of 8 against 10 items.
                        if (lastVisibleItemPosition < itemCount - 1)
                            (binding.actionView as ToolbarConversationComponent).setBadgeVisible(true)

                        if (args.conversation.providerStaffCode != lastMessage.author) // sent by the user
                            // The user's own message is always scrolled to, through a post on the
                            // main looper 200 ms later rather than at once.
                            Handler(Looper.getMainLooper()).postDelayed(
                                { (binding.extraView as RecyclerView).smoothScrollToPosition(itemCount - 1) }, 200
                            )
                        else { // sent by the opponent
                            // An incoming message scrolls the list and clears the badge only if
                            // the user was within the last five items; otherwise the list stays
                            // where it is.
                            if (lastVisibleItemPosition >= itemCount - 5) {
                                (binding.extraView as RecyclerView).smoothScrollToPosition(itemCount - 1)
                                (binding.actionView as ToolbarConversationComponent).setBadgeVisible(false)
                            }
                        }
                    }
                }
                else -> {
                    val activeRoom = t as RoomActive?

                    if (activeRoom != null) {
                        with(binding){
                            // A card showing a different room is animated out and hidden before
                            // the new room's data is applied.
                            if ((detailView as VideoCallComponent).roomId != activeRoom.idRoom && iconView.visibility == View.VISIBLE) {
                                iconView.startAnimation(
                                    AnimationUtils.loadAnimation(iconView.context, R.anim.anim_top_down)
                                )
                                iconView.visibility = View.GONE
                            }
                        }

                        try {
                            // 500 ms later the component gets the room's name, photo, id and its
                            // join and leave actions, and then the card is made visible.
                            Handler(Looper.getMainLooper()).postDelayed({
                                (binding.detailView as VideoCallComponent).setConfigComponent(VideoCallComponent.VideoCallComponentConfig(activeRoom.completeName,
                                    activeRoom.urlPhoto, activeRoom.idRoom, JoinRoomAction(fragment, activeRoom), LeaveRoomAction(fragment, activeRoom)))
                                binding.iconView.visibility = View.VISIBLE
                            }, 500)
                        } catch (error : Exception){
                        }
                    } else {
                        with(binding){
                            if (iconView.visibility == View.VISIBLE) {
                                iconView.startAnimation(
                                    AnimationUtils.loadAnimation(iconView.context, R.anim.anim_top_down)
                                )
                                iconView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

}
