/*
 * Feeds a RecyclerView with a notification history list, framed by a header row on top and a
 * show-more footer at the bottom. The mixed dataList holds String timestamps, which become date
 * section rows, and PushNotification items, which become notification rows. getItemViewType picks
 * the type from each element's class, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it by holder class. Taps go to the listener held in the delegate, and the
 * footer's look and clickability follow the mutable state field.
 */
package app.notifications.history

import android.os.Build
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.notifications.PushNotification
import app.ui.binding.AddElementBinding
import app.ui.binding.HeaderNotificationHistoryBinding
import app.ui.binding.ItemRowDoubleBinding
import app.ui.binding.OptionItemBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * dataList is kept by reference and read by index on every bind, so any change to it must be
 * followed by the matching notify call. Its element count plus two gives the row count.
 */
class NotificationHistoryAdapter(
    private val delegate: NotificationHistoryDelegate,
    private val dataList: ArrayList<Any>,
    private val timeZoneData: TimeZoneData,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Controls how the footer is drawn. Assigning it refreshes nothing by itself: the footer at
     * position dataList.size + 1 shows the new value only after it is rebound.
     */
    var state: ShowMoreState = ShowMoreState.SHOW_MORE

    override fun getItemCount(): Int {
        // One extra row for the header and one for the footer, so three list elements give five
        // rows.
        return dataList.size + ADDITIONAL_ROWS
    }

    override fun getItemViewType(position: Int): Int {
        // Positions are checked in order. Position 0 is always the header and dataList.size + 1 is
        // the footer. Only the positions between them index dataList, shifted by one for the
        // header. With an empty list the footer sits at position 1.
        return when (position) {
            HEADER -> TYPE_HEADER
            dataList.size + 1 -> TYPE_SHOW_MORE
            else -> {
                // A String element is a date section label. Every other element is treated as a
                // notification and must be a PushNotification, or the cast during binding throws.
                if (dataList[position - 1] is String) {
                    TYPE_DATE
                } else {
                    TYPE_NOTIFICATION
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class, not the view type. The else branch assumes anything
        // unmatched is a NotificationViewHolder.
        when (holder) {
            is HeaderViewHolder -> {
                val binding = holder.binding
                // Listeners are set on each bind, replacing any earlier one, so a recycled header
                // keeps no stale callback.
                binding.headerAssistant.headerAssistantBinding.leftImage.setOnClickListener {
                    delegate.onClickDelegate.onHistoryRefresh()
                }
                // The empty view is shown only while there is no history.
                if (delegate.isEmpty) {
                    binding.lyNotificationsHistoryEmpty.visibility = View.VISIBLE
                } else {
                    binding.lyNotificationsHistoryEmpty.visibility = View.GONE
                }
                // The mark-all-as-read option reuses a generic option card. Its label, tint and
                // icon are looked up by id and set here, and a tap anywhere on the card calls the
                // listener.
                binding.itemOptionButtonWithText.cardView.apply {
                    findViewById<TextView>(R.id.tv_name_option).text =
                        holder.itemView.context.getString(R.string.txt_mark_all_as_read)
                    findViewById<ImageView>(R.id.iv_icon_option).apply {
                        backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.corporate_color)
                        )

                        setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_check_cicle_line
                            )
                        )
                    }
                    this.setOnClickListener {
                        delegate.onClickDelegate.onMarkAllAsReadClicked()
                    }
                }
            }
            is DateItemViewHolder -> {
                // The String element is a UTC timestamp. formattedNotificationDate leaves the text
                // empty when it cannot be parsed.
                val date = dataList[position - 1] as String
                (holder.binding.textView as TextView).formattedNotificationDate(date, timeZoneData)
            }
            is ShowMoreViewHolder -> {
                val status = state
                // With no history the footer is hidden entirely, leaving only the header and its
                // empty view.
                if (dataList.isEmpty()) {
                    holder.itemView.visibility = View.GONE
                } else {
                    holder.itemView.visibility = View.VISIBLE
                    val binding = holder.binding
                    val description = binding.nameText as TextView
                    val button = binding.cardView as FloatingActionButton
                    // Every branch sets the text, tint, icon, listener and enabled flag. Otherwise
                    // a recycled footer would keep settings from its previous state, such as the
                    // click listener set by SHOW_MORE.
                    when (status) {
                        ShowMoreState.SHOW_MORE -> {
                            description.text =
                                holder.itemView.context.getString(R.string.txt_show_more)
                            button.apply {
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.corporate_color)
                                )
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_add
                                    )
                                )
                                setOnClickListener {
                                    delegate.onClickDelegate.onShowMoreClicked()
                                }
                                isEnabled = true
                            }
                        }
                        ShowMoreState.LOADING -> {
                            description.text = holder.itemView.context.getString(R.string.txt_loading)
                            button.apply {
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.gray_progress_disable)
                                )
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_loading_arrows
                                    )
                                )
                                // Clearing the listener and disabling the button keeps taps from
                                // calling onShowMoreClicked again while loading.
                                setOnClickListener(null)
                                isEnabled = false
                            }
                        }
                        // Uses the same icon as SHOW_MORE, but grey and disabled, so the end of
                        // the history stays visible without being tappable.
                        ShowMoreState.NOT_SHOW_MORE -> {
                            description.text =
                                holder.itemView.context.getString(R.string.txt_nothing_more_to_show)
                            button.apply {
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.lightGrayButton)
                                )
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_add
                                    )
                                )
                                setOnClickListener(null)
                                isEnabled = false
                            }
                        }
                    }
                }
            }
            else -> {
                val data = dataList[position - 1] as PushNotification
                (holder as NotificationViewHolder).binding.run {
                    (secondView as TextView).text = data.message
                    (firstView as ImageView).apply {
                        // Read notifications show a green check and unread ones a badge. Both
                        // branches set the image, so a recycled row never keeps the other state.
                        if (data.isRead) {
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    holder.itemView.context,
                                    R.drawable.ic_check_circle_green
                                )
                            )
                        } else {
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    holder.itemView.context,
                                    R.drawable.circle_badge
                                )
                            )
                        }
                    }
                    // The listener captures this bind's item, so a recycled row reports the
                    // notification it currently shows.
                    holder.itemView.setOnClickListener {
                        delegate.onClickDelegate.onNotificationClicked(data)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(
                    HeaderNotificationHistoryBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            TYPE_DATE -> {
                DateItemViewHolder(
                    AddElementBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            TYPE_SHOW_MORE -> ShowMoreViewHolder(
                OptionItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> {
                // This row inflates a specific layout and then binds it, rather than using the
                // binding's own inflate as the other types do.
                NotificationViewHolder(
                    ItemRowDoubleBinding.bind(
                        LayoutInflater.from(
                            parent.context
                        ).inflate(R.layout.item_notification_history_row, parent, false)
                    )
                )
            }
        }
    }

    // Shows a UTC timestamp as "Weekday dd Month | yyyy" in the given zone, or nothing if it can't be parsed
    private fun TextView.formattedNotificationDate(date: String, timeZoneData: TimeZoneData) {
        // A null zone ID makes the date display in UTC.
        val zoneIana = timeZoneData.zoneIana
        text = try {
            // The pattern has no zone field, so the input is read as UTC through the formatter's
            // time zone.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate = format.parse(date)
            if (parsedDate != null) {
                val calendar = Calendar.getInstance()
                calendar.timeZone = if (zoneIana != null) {
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TimeZone.getTimeZone(ZoneId.of(zoneIana))
                    } else {
                        TimeZone.getTimeZone(zoneIana)
                    }) ?: TimeZone.getTimeZone("UTC")
                } else {
                    TimeZone.getTimeZone("UTC")
                }
                // The parsed instant stays the same. Only the calendar's zone decides which local
                // weekday, day, month and year are read.
                calendar.timeInMillis = parsedDate.time
                val symbols = DateFormatSymbols.getInstance()
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 and DateFormatSymbols.weekdays
                // leaves index 0 empty, so the value indexes the array directly. Calendar.MONTH is
                // zero-based, like the months array. Days below 10 are zero-padded, so day 7
                // prints as 07 and day 15 as 15. Names come from the default locale with their
                // first letter capitalized.
                String.format(
                    "%s %s %s | %d",
                    symbols.weekdays[calendar.get(Calendar.DAY_OF_WEEK)].capitalize(),
                    if (calendar.get(Calendar.DAY_OF_MONTH) >= 10) {
                        calendar.get(Calendar.DAY_OF_MONTH)
                    } else {
                        "0" + calendar.get(Calendar.DAY_OF_MONTH)
                    },
                    symbols.months[calendar.get(Calendar.MONTH)].capitalize(),
                    calendar.get(Calendar.YEAR)
                )
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        /**
         * The header row and the footer row.
         */
        private const val ADDITIONAL_ROWS = 2

        /**
         * HEADER is a position, not a view type. The TYPE_ values start at 1 and are what
         * getItemViewType returns.
         */
        private const val HEADER = 0

        private const val TYPE_HEADER = 1
        private const val TYPE_DATE = 2
        private const val TYPE_NOTIFICATION = 3
        private const val TYPE_SHOW_MORE = 4
    }
}
