/*
 * Drives a chat screen's list with two modes picked by contentType: INBOX shows a header, one row
 * per active conversation and an add button at the end, while PROFESSIONALS shows a header and one
 * row per professional category. getItemCount and getItemViewType define the row layout, and
 * onCreateViewHolder turns view types 1, 3 and any other value into the header holder, the add
 * holder and the row holder. onBindViewHolder reads the adapter's own copied lists and flags, so
 * any change to them must be followed by a notify call. setConversations is the shown way to
 * switch to INBOX with new data.
 */
package app.ui.listeners

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import binding.HeaderMyChatBinding
import buttonbinding.ItemAddNewConversationBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import app.ui.contract.ProfessionalChatView
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import app.chat.ChatTab
import app.listing.holders.AddElementViewHolder
import app.listing.holders.ProfessionalsViewHolder
import app.listing.holders.TimeZoneHeaderViewHolder
import app.support.DateUtils
import app.support.TimeFormatter
import itembinding.ComponentContentMyChatBinding
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class MyChatAdapter(
    @JvmField var contentType: ChatTab = ChatTab.PROFESSIONALS, @JvmField val delegate: ProfessionalChatView,
    private val timeZone: TimeZoneData, professionalCategories: List<ProfessionalCategory> = listOf(),
    conversationsActive: List<ConversationActive> = listOf(),
    @JvmField var searchEnabled: Boolean, @JvmField var alwaysShowSearch: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the constructor list into the adapter's own ArrayList, so later changes to the
     * caller's list don't change the rows; the property name shadows the constructor parameter.
     */
    @JvmField val professionalCategories = ArrayList<ProfessionalCategory>().apply {
        clear()
        addAll(professionalCategories)
    }
    @JvmField val conversationsActive = ArrayList<ConversationActive>().apply {
        clear()
        addAll(conversationsActive)
    }
    /**
     * Controls whether the first tab is usable in the header; it starts from whether the initial
     * conversation list had any items.
     */
    @JvmField var hasConversations: Boolean = conversationsActive.isNotEmpty()

    override fun getItemCount(): Int {
        return when (contentType) {
            // Conversations plus the add button, then the header is added below; with 3
            // conversations that gives 5 rows: header at 0, rows 1 to 3, button at 4.
            ChatTab.INBOX -> (conversationsActive.size + 1)
            // Categories plus the header; there is no add button in this mode.
            ChatTab.PROFESSIONALS -> professionalCategories.size
        } + 1
    }

    // 1: header, 2: list item, 3: add-conversation button after the last conversation
    override fun getItemViewType(position: Int): Int {
        // Position size + 1 is the slot just after the last conversation; with 3 conversations,
        // position 4 gives type 3 in INBOX.
        return when (position) {
            0 -> 1
            conversationsActive.size + 1 -> {
                if (contentType == ChatTab.INBOX) 3 else 2
            }
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversations = conversationsActive
        val professionalPrograms = professionalCategories
        when (holder) {
            is ProfessionalsViewHolder -> {
                val type = this.contentType
                val hasConversations = this.hasConversations
                // True when the list for the current tab is empty; it decides whether a non-blank
                // query means the search found nothing.
                val enableTabs = if (type == ChatTab.INBOX) conversations.isEmpty() else professionalPrograms.isEmpty()
                val searchScreenEnabled = searchEnabled
                val alwaysShowSearch = alwaysShowSearch
                holder.binding.run {
                    searchComponent.isVisible = searchScreenEnabled
                    val component = searchComponent
                    val watcher = holder.searchWatcher
                    (component.binding.contentView as TextInputEditText).removeTextChangedListener(watcher)
                    // The query is cleared only when the tab differs from the one this holder last
                    // showed, so rebinding the same tab keeps the typed text.
                    if (type != holder.currentType) {
                        component.setText("")
                    }
                    holder.currentType = type
                    component.binding.contentView.addTextChangedListener(watcher)
                    // Since && binds tighter than ||, this reads (query not blank and list empty)
                    // or alwaysShowSearch, so alwaysShowSearch alone shows the no-results text.
                    val enableCleanButton = component.getText().trim().isNotEmpty() && enableTabs || alwaysShowSearch
                    tvMyChatFilterWithoutResults.isVisible = enableCleanButton
                    val tabLayout = tabsMyChat
                    // The tab listener is detached around the programmatic selection so
                    // re-selecting the tab that matches contentType does not fire it.
                    tabLayout.removeOnTabSelectedListener(holder.tabListener)
                    // Tab 1 stands for PROFESSIONALS and tab 0 for INBOX.
                    val tabSelected = tabLayout.getTabAt(if (type == ChatTab.PROFESSIONALS) 1 else 0)
                    tabLayout.selectTab(tabSelected, true)
                    tabLayout.addOnTabSelectedListener(holder.tabListener)
                    // The chat screen opens the QR code on the left, the wallet, and the settings on the right
                    // (its ChatView callbacks showProgress, showEmptyState and hideProgress).
                    headerAssistant.setOnClickLeftListener { holder.delegate.showProgress() }
                    headerAssistant.setOnClickWalletListener { holder.delegate.showEmptyState() }
                    headerAssistant.setOnClickRightListener {
                        holder.delegate.hideProgress()
                    }
                    // Hint and legend texts follow the current tab, so they change when
                    // contentType changes and the header is rebound.
                    component.setHint(holder.itemView.context.getString(
                        if (type == ChatTab.INBOX) R.string.txt_search_conversation
                        else R.string.txt_search_categories
                    ))
                    component.setLegend(holder.itemView.context.getString(
                        if (type == ChatTab.INBOX) R.string.txt_filter_search_conversation
                        else R.string.txt_filter_search_categories
                    ))
                    // Without conversations, tab 0's custom view is disabled and made INVISIBLE,
                    // which keeps its space in the layout, and the group below is shown in its
                    // place.
                    tabLayout.getTabAt(0)?.customView?.run {
                        isEnabled = hasConversations
                        visibility = if (hasConversations) View.VISIBLE else View.INVISIBLE
                    }
                    groupTabObservationDisable.isVisible = !hasConversations
                }
            }
            is AddElementViewHolder -> {
                holder.binding.run {
                    val view: View = addElementComponent
                    val listener = holder.delegate
                    // The click is forwarded to the delegate that onCreateViewHolder gave this
                    // holder.
                    view.findViewById<View>(R.id.btn_add_new_element).setOnClickListener { listener.onAddClick() }
                }
            }
            else -> {
                // Any holder that is not a header or add button was created as
                // TimeZoneHeaderViewHolder in onCreateViewHolder, so this cast matches it.
                holder as TimeZoneHeaderViewHolder
                val item = holder.itemView
                holder.binding.run {
                    when {
                        contentType == ChatTab.INBOX -> {
                            // Position 0 is the header, so data index is position - 1; position 3
                            // shows conversations[2].
                            val active = conversations[position - 1]
                            // One row layout holds both kinds of content; the unused one is
                            // hidden, because a recycled holder may have shown the other kind
                            // before.
                            itemProfessionalCategory.visibility = View.GONE
                            itemConversationActive.run {
                                val time = holder.timeZones
                                val urlImage = active.image
                                binding.run {
                                    // The row's shared binding holds the avatar in end, the
                                    // unread badge in image, the online dot in hint and the
                                    // name in spinner (ConversationActiveComponent binds them so).
                                    val ivConversationAvatar = end as ImageView
                                    Glide.with(ivConversationAvatar).load(urlImage)
                                        .thumbnail(Glide.with(ivConversationAvatar).load(null as String?))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivConversationAvatar)
                                    (spinner as TextView).run {
                                        text = active.providerName
                                        // Bold name and bold last message both mark a conversation
                                        // that has a new message.
                                        typeface = if (active.isNewMessage) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                                    }
                                    val lastMessage = active.lastMessage
                                    subtitleText.run {
                                        text = lastMessage
                                        typeface = if (active.isNewMessage) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                                    }
                                    // The badge view's enabled state follows isNewMessage, so its
                                    // look can change by state.
                                    image.isEnabled = active.isNewMessage
                                    active.status.let {
                                        hint.run {
                                            // The online indicator's enabled state follows status,
                                            // and it is made visible on each bind.
                                            isEnabled = it
                                            isVisible = true
                                        }
                                    } ?: run {
                                        hint.isVisible = false
                                    }
                                    // A timestamp is shown as time only if its day in the club's
                                    // zone is today, as "12 Mar" within the current year, and as "12
                                    // Mar" with the year on a second line otherwise; a null date
                                    // shows empty text.
                                    titleText.text = active.date?.let { date ->
                                        val invert = DateUtils.formatDate(DateUtils.parseDateInZone(date), "yyyy-MM-dd", time.getTimeZoneByIana())
                                        when {
                                            TimeFormatter.isToday(invert) -> {
                                                DateUtils.formatTime(date, "%s:%s", time.zoneIana)
                                            }
                                            // This check reads the raw timestamp with the pattern
                                            // yyyy-MM-dd'T'HH:mm:ss'Z', and the zone is passed by
                                            // its IANA name.
                                            TimeFormatter.isCurrentYear(date, "yyyy-MM-dd'T'HH:mm:ss'Z'", time.zoneIana) -> {

                                                val cal = DateUtils.parseToCalendar(invert)
                                                // Calendar.MONTH counts from 0, as does the
                                                // shortMonths array, so a MONTH of 2 picks
                                                // shortMonths[2], the third month's short name in
                                                // the default locale.
                                                String.format(
                                                    "%d %s",
                                                    cal.get(Calendar.DAY_OF_MONTH),
                                                    DateFormatSymbols.getInstance().shortMonths[cal.get(Calendar.MONTH)])
                                            }
                                            else -> {
                                                val cal = DateUtils.parseToCalendar(invert)
                                                String.format(
                                                    "%d %s\n%d",
                                                    cal.get(Calendar.DAY_OF_MONTH),
                                                    DateFormatSymbols.getInstance().shortMonths[cal.get(Calendar.MONTH)],
                                                    cal.get(Calendar.YEAR)
                                                )
                                            }
                                        }
                                    } ?: ""
                                }
                                isVisible = true
                            }
                            // The click reads the list when tapped, at the position this holder
                            // was bound to, and passes that conversation to the delegate.
                            item.setOnClickListener { delegate.showConversationActive(conversationsActive[position - 1]) }
                        }
                        contentType == ChatTab.PROFESSIONALS -> {
                            // Same position - 1 offset as in INBOX, since position 0 is the header
                            // here too.
                            val category = professionalPrograms[position - 1]
                            this.itemConversationActive.visibility = View.GONE
                            this.itemProfessionalCategory.also {
                                it.setData(category)
                                it.isVisible = true
                            }
                            // Passes the category at the bound position to the delegate when the
                            // row is tapped.
                            item.setOnClickListener { delegate.showProfessionalCategory(professionalCategories[position - 1]) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The position parameter actually holds the view type from getItemViewType: 1 header, 3 add
     * button, anything else a content row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val delegate = this.delegate
        return when (position) {
            1 -> {
                ProfessionalsViewHolder(
                    HeaderMyChatBinding.inflate(LayoutInflater.from(parent.context), parent, false), delegate)
            }
            3 -> AddElementViewHolder(
                ItemAddNewConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false), delegate)
            else -> {
                // Each content row holder gets the adapter's TimeZoneData, which the INBOX branch
                // of onBindViewHolder reads as holder.timeZones for its date text.
                val timeZone = timeZone
                TimeZoneHeaderViewHolder(
                    ComponentContentMyChatBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    timeZone)
            }
        }
    }

    /**
     * Replaces the conversations and switches to the INBOX tab; hasConversations is set true
     * whatever data holds, and alwaysShowSearch is reset.
     */
    fun setConversations(data: List<ConversationActive>, searchEnabled: Boolean) {
        conversationsActive.run {
            clear()
            addAll(data)
        }
        contentType = ChatTab.INBOX
        hasConversations = true
        alwaysShowSearch = false
        this@MyChatAdapter.searchEnabled = searchEnabled
        // A full refresh is needed because the row count, view types and header state can all
        // change at once.
        notifyDataSetChanged()
    }
}
