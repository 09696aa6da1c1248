/*
 * Feeds a RecyclerView with chat messages, choosing one of two row layouts by whether a message's
 * author matches the current user's id. Each row shows either the body with clickable links or the
 * first attachment's name with an open action. Each row also gets a timestamp and, on the current
 * user's rows, an avatar, both decided per position from the neighbouring messages. Binding also
 * drives paging: reaching position 15 asks the listener for nextPage once per page number.
 */
package app.ui.listeners

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listing.holders.TimeZoneItemViewHolder
import app.listing.holders.TimeZoneViewHolder
import app.support.DateUtils
import app.support.LinkTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ItemInputMessageBinding
import com.proyecto.zapopanalcubo.databinding.ItemOutputMessageBinding
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.Message
import dates.getGeoInHourCompatToday
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * currentUser.first is compared with message authors and currentUser.second is loaded as the
 * avatar URL; timeZone goes to every view holder.
 */
class ConversationAdapter(
    initMessages: Conversation,
    private val listener: MessageListener,
    private val currentUser: Pair<String, String>,
    private val timeZone: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both must be non-null for the position-15 check to request another page.
     */
    @JvmField var nextPage: Int? = initMessages.nextPage
    @JvmField var token: String? = initMessages.token

    /**
     * Only the initial messages are sorted here; items added to this public list later keep the
     * order they were inserted in.
     */
    @JvmField val messages = arrayListOf<Message>().apply {
        addAll(initMessages.messages.sortedWith(MessageOrderComparator))
    }

    /**
     * Last page number sent to onLoadNextPage; starting at -1 lets the first non-null nextPage
     * trigger a request.
     */
    private var lastRequestedPage = AtomicInteger(-1)

    /**
     * Receives page requests from this adapter and, via FileListener, file-open clicks from the
     * view holders.
     */
    interface MessageListener : FileListener {
        fun onLoadNextPage(page: Int, token: String)
    }

    interface FileListener {
        fun onOpenFile(url: String)
    }


    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for the current user's own messages and 0 for everyone else's.
        return if (currentUser.first == messages[position].author) 1 else 0
    }

    /**
     * True for the first row and whenever the author changes. Within one author's run it is true
     * only after a gap of at least 10 whole minutes from the previous row. Integer division
     * truncates: 9 min 59 s gives 9 and hides the date, while 10 min 0 s gives 10 and shows it. A
     * negative gap also hides it.
     */
    private fun shouldShowDate(position: Int): Boolean {
        if (position == 0)
            return true
        if (messages[position].author == messages[position - 1].author) {
            val dateCurrentMessage: Date =
                DateUtils.parseDateInZone(messages[position].date, "yyyy-MM-dd'T'HH:mm:ss")
            val dateNextMessage: Date =
                DateUtils.parseDateInZone(messages[position - 1].date, "yyyy-MM-dd'T'HH:mm:ss")

            val diff = (dateCurrentMessage.time - dateNextMessage.time) / (1000 * 60)
            return diff >= 10
        } else if (messages[position].author != messages[position - 1].author) {
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeZoneViewHolder) {
            val message = messages[position]
            val showDate = shouldShowDate(position)
            // True for the final row or when the next row has another author, so the avatar
            // appears only on the last message of each run.
            val isLast: Boolean = when (position + 1 >= messages.size) {
                true -> true
                false -> messages[position].author != messages[position + 1].author
            }

            val currentUserImageUrl = currentUser.second

            with(holder.binding) {
                // Text rows reset the file icon and click listener, since a recycled holder may
                // still carry them from an earlier file row.
                if (message.media.isEmpty()) {
                    extra.visibility = View.GONE
                    tvInputMessageMessage.text = message.body
                    tvInputMessageMessage.transformationMethod = LinkTransformation()
                    tvInputMessageMessage.movementMethod = LinkMovementMethod.getInstance()
                    tvInputMessageMessage.setCompoundDrawables(null, null, null, null)

                    extra.setOnClickListener(null)
                } else {
                    // File rows show just the first attachment: its name beside a file icon, with
                    // its sid passed to onOpenFile on click.
                    tvInputMessageMessage.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            tvInputMessageMessage.context,
                            R.drawable.ic_search_file
                        ), null, null, null
                    )
                    tvInputMessageMessage.text = try {
                        message.media.first().fileName
                    } catch (e: NoSuchElementException) {
                        ""
                    }
                    extra.visibility = View.VISIBLE
                    extra.setOnClickListener { holder.listener.onOpenFile(message.media.first().sid) }
                }

                // Other rows use INVISIBLE, which keeps the avatar's space in the layout.
                if (isLast && currentUserImageUrl != null) {
                    Glide.with(ivInputMessageAvatar)
                        .load(currentUserImageUrl)
                        .thumbnail(Glide.with(ivInputMessageAvatar).load(null as String?))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivInputMessageAvatar)
                    ivInputMessageAvatar.visibility = View.VISIBLE
                } else {
                    ivInputMessageAvatar.visibility = View.INVISIBLE
                }

                // Formats the date with the txt_date_with_text string and the holder's zone id;
                // when hidden, the text is also cleared so a recycled row shows no stale date.
                if (showDate) {
                    val geoInXString = holder.itemView.context.getString(R.string.txt_date_with_text)

                    tvInputMessageDate.text =
                        message.date.getGeoInHourCompatToday(geoInXString, holder.timeZone.zoneIana)
                    tvInputMessageDate.visibility = View.VISIBLE

                } else {
                    tvInputMessageDate.text = ""
                    tvInputMessageDate.visibility = View.GONE
                }

            }
        } else if (holder is TimeZoneItemViewHolder) {
            val message = messages[position]
            val showDate = shouldShowDate(position)
            with(holder.binding) {
                if (message.media.isEmpty()) {
                    group.visibility = View.GONE
                    tvOutputMessageMessage.text = message.body
                    tvOutputMessageMessage.transformationMethod = LinkTransformation()
                    tvOutputMessageMessage.movementMethod = LinkMovementMethod.getInstance()
                    tvOutputMessageMessage.setCompoundDrawables(null, null, null, null)

                    group.setOnClickListener(null)
                } else {
                    tvOutputMessageMessage.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            tvOutputMessageMessage.context,
                            R.drawable.ic_search_file
                        ), null, null, null
                    )
                    tvOutputMessageMessage.text = try {
                        message.media.first().fileName
                    } catch (e: NoSuchElementException) {
                        ""
                    }
                    group.visibility = View.VISIBLE
                    group.setOnClickListener { holder.listener.onOpenFile(message.media.first().sid) }
                }

                if (showDate) {
                    val geoInXString = holder.itemView.context.getString(R.string.txt_date_with_text)

                    tvOutputMessageDate.text =
                        message.date.getGeoInHourCompatToday(geoInXString, holder.timeZone.zoneIana)
                    tvOutputMessageDate.visibility = View.VISIBLE

                } else {
                    tvOutputMessageDate.text = ""
                    tvOutputMessageDate.visibility = View.GONE
                }
            }
        }

        // Binding position 15 requests the next page once per page number.
        if (position == 15) {
            // For example, with nextPage 2 the first bind of index 15 sends page 2, and rebinding
            // it while nextPage is still 2 sends nothing. Lists under 16 messages never reach this
            // check.
            if (nextPage != null && token != null) {
                if (nextPage != lastRequestedPage.get()) {
                    lastRequestedPage.set(nextPage!!)
                    listener.onLoadNextPage(nextPage!!, token!!)
                }
            }
        }
    }


    /**
     * viewType 1 inflates the input-message layout and any other value the output-message layout;
     * both holders get this adapter's listener and time zone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = this.listener
        val timeZoneData = timeZone
        if (viewType == 1) {
            return TimeZoneViewHolder(
                ItemInputMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                timeZoneData,
                listener,
            )
        } else {
            return TimeZoneItemViewHolder(
                ItemOutputMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                timeZoneData,
                listener,
            )
        }
    }

}
