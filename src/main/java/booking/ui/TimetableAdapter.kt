/*
 * Drives a RecyclerView that shows a header row followed by schedule rows for one day. Position 0
 * is always bound as the header. Its favorites switch, search text and week calendar are restored
 * from the single HeaderAuxData in headerItems, and the listeners attached to them receive that
 * same list. Every other position is cast to Schedule and bound into a BookingScheduleViewHolder.
 * That row is colored from its activity, labelled from bookingState, and expanded to show its
 * places only when its id is in selectedIds. updateSchedule patches one Schedule in place, turns
 * animation off and rebinds that row alone.
 */
package booking.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ViewClickHandler
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.support.TimeFormatter
import booking.callbacks.BookingScheduleListener
import app.ui.binding5.HeaderNotificationHistoryBinding
import booking.ui.binding.ScheduleItemBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.booking.Permission
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * listReservations holds every row, including the header slot at index 0, which is why it is typed
 * Any. Every other index must hold a Schedule, because binding casts it. integer, when non-null,
 * seeds the initial selection.
 */
class TimetableAdapter(
    val listReservations: ArrayList<Any>,
    val listener: BookingScheduleListener,
    val settings: RegionalConfigurationDataSettings,
    integer: Int?,
    val date: String,
    val permission: Permission?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on every schedule bind, so it refers to the most recently bound schedule row, whether or
     * not that row is expanded.
     */
    var lastScheduleHolder: BookingScheduleViewHolder? = null
    /**
     * Read once per schedule bind. When true, an expanding row fades its places in and rotates its
     * arrow over 800 ms. updateSchedule resets it to false, so a patched row redraws without
     * animation.
     */
    var animate = false
    /**
     * Ids of the schedules whose rows are expanded. Binding reads this list to decide expansion,
     * and each row's click listener gets the same instance, not a copy. A null integer leaves it
     * empty.
     */
    val selectedIds = ArrayList<Int>().apply {
        if (integer != null) {
            add(integer)
        }
    }
    /**
     * A one-element list holding the header state: selected date, favorites flag, search text and
     * empty-list message. The list itself is handed to the header listeners, so they and later
     * binds share one object, starting from the constructor's date.
     */
    val headerItems = arrayListOf(HeaderAuxData(currentDate = date))
    /**
     * Kept so that the next header bind can detach the watcher added by the previous one.
     */
    private var headerTextWatcher: HeaderTextWatcher? = null


    // The header is always at position 0, schedules follow it
    override fun getItemViewType(position: Int): Int = if (position == 0) {0} else {1}

    /**
     * The header occupies a slot in listReservations, so the list size is the row count. A list
     * holding only the header gives 1.
     */
    override fun getItemCount(): Int  = listReservations.size

    /**
     * Binds position 0 from headerItems, and any other position from the Schedule at that index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(position == 0){
            val headerAuxData = headerItems[0]
            // Only Schedule entries count, so the header slot does not make the day look
            // non-empty. With no schedules, the message depends on the favorites filter. Otherwise
            // it becomes null, which hides the message below.
            val scheduleItems = listReservations.filterIsInstance<Schedule>()
            val textNotData = if (scheduleItems.isEmpty()) {
                if (headerItems[0].isCheckedFavorite) {
                    holder.itemView.context.getString(R.string.txt_not_shedules_favorites)
                } else {
                    holder.itemView.context.getString(R.string.txt_not_shedules_on_day)
                }
            } else {
                null
            }
            // The message is stored on the shared header state and read back from headerItems[0]
            // below, so it stays there between binds.
            headerAuxData.textNotData = textNotData

            val holder = holder as HeaderViewHolder
            val binding = holder.binding

            // Cambiando el estado del texto
            headerItems[0].textNotData?.also { textNotData ->
                binding.notifyMessage.apply {
                    text = textNotData
                    visibility = View.VISIBLE
                }
            } ?: run {
                binding.notifyMessage.visibility = View.GONE
            }
            binding.onlyFavoritesSwitch.apply {
                // The saved checked state is applied before the new listener is attached, so
                // restoring it is not reported to that new listener.
                isChecked = headerItems[0].isCheckedFavorite
                setOnCheckedChangeListener(FavoriteCheckChangeListener(holder, headerItems))
            }
            // The previous watcher is replaced on every bind, and the new one is added before
            // setText, so the watcher sees the restored text.
            headerTextWatcher?.let { binding.searchLayout.label.removeTextChangedListener(it) }
            val textWatcher = HeaderTextWatcher(holder, headerItems)
            headerTextWatcher = textWatcher
            binding.searchLayout.label.addTextChangedListener(textWatcher)

            binding.searchLayout.label.setText(headerItems[0].text)

            binding.searchLayout.content.setOnClickListener(ViewClickHandler(11, holder))

            val calendarWeekSelector = binding.calendarWeekSelectorTimetableBooking
            val context = binding.root.context
            if (context != null) {
                // A regional firstWeekDay of 7 starts the week on Monday. Any other value starts
                // it on Sunday.
                val firstDay = if(holder.regionalConfiguration.firstWeekDay == 7){
                    Calendar.MONDAY
                }else{
                    Calendar.SUNDAY
                }
                val weekName = ArrayList<String>()
                weekName.addAll(TimeFormatter.getDayLetters(context))
                val monthName = ArrayList<String>()
                monthName.addAll(TimeFormatter.monthNames(context))

                // HeaderListener gets the shared headerItems. The date selected below is read from
                // headerItems[0].currentDate, not from the constructor's date.
                calendarWeekSelector.setCalendarWeekSelectorListener(HeaderListener(holder, headerItems))
                calendarWeekSelector.setArrayLetterDays(weekName)
                calendarWeekSelector.setArrayMonthsName(monthName)

                // currentDate must begin with a value in the yyyy-MM-dd pattern, or parse throws
                // ParseException. A null result leaves the selector's date unset.
                val selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(headerItems[0].currentDate)
                selectedDate?.also {
                    calendarWeekSelector.setSelectedDate(date = it, firstDayEnum = firstDay)
                }
            }
        }else{
            val holder = holder as BookingScheduleViewHolder
            // Updated here for every schedule row, expanded or not.
            lastScheduleHolder = holder
            // Any index other than 0 must hold a Schedule, or this cast throws.
            val schedule = listReservations[position] as Schedule
            // Captured once, so the whole row uses a single value.
            val animationParam = animate

            val listener = listener
            val dividerView = holder.itemView

            // Create layout
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dividerView.context.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
            )

            with(holder.binding) {
                // A recycled holder may still contain place views from another schedule, so the
                // container is emptied first. Selected rows refill it through holder.bind further
                // down.
                lyBookingDetailContent.removeAllViews()

                // The listener captures the position at bind time and receives the shared
                // selectedIds list.
                root.setOnClickListener(
                    BookingExpandFocusClickListener(holder, selectedIds, schedule, layoutParams, listener, position)
                )

                // Set name text

                nameText.text = schedule.activity.name

                // Set time text

                timeText.text = schedule.timeStart
                // Accepts six hex digits with or without a leading '#'. Both '#1A2B3C' and
                // '1A2B3C' give that color, while '#ABC' or any other length falls back to white.
                // Six characters that are not hex digits make parseColor throw, and the catch maps
                // that to white too.
                val colorHexString = schedule.activity.colorScheduler.trim()
                val colorValue : Int = try {
                    if (colorHexString.startsWith("#") && colorHexString.removePrefix("#").length == 6) {
                        Color.parseColor(colorHexString)
                    } else if (!colorHexString.startsWith("#") && colorHexString.length == 6) {
                        Color.parseColor("#" + colorHexString)
                    } else {
                        Color.parseColor("#FFFFFF")
                    }
                } catch (e : java.lang.Exception) {
                    Color.parseColor("#FFFFFF")
                }

                colorBar.setBackgroundColor(colorValue)

                val textView = this.tvBookingDetailAction
                val imageView = this.ivBookingDetailStatus

                // Each bookingState chooses a status icon and text. In every branch, a non-blank
                // orderBookingWaitText wins, and the fallback (bookingStateText or a string
                // resource) is used only when it is null or blank. A state with no branch leaves
                // both views as the holder last showed them.
                when (schedule.bookingState) {
                    // States 0, 6 and 8 share one branch: no icon, and bookingStateText as the
                    // text fallback.
                    0, 6, 8 -> {
                        imageView.setImageDrawable(null)
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = schedule.bookingStateText
                        }
                        textView.text = show
                    }

                    1 -> {
                        // Проверка на ожидание которое придет в бронировании
                        imageView.setImageDrawable(null)
                        val textOrderBooking = schedule.orderBookingWaitText
                        if(textOrderBooking != null && textOrderBooking.isNotBlank()){
                            textView.text = schedule.orderBookingWaitText
                        } else {
                            // Remaining places are shown only when a permission is present and
                            // does not hide capacity. For example, capacityAssistant 20 with
                            // bookedPlaces 15 gives 5 in txt_remaining_places. A null permission,
                            // or hidden capacity, leaves the label empty.
                            val remainingPlaces = permission?.let{per ->
                                if(!per.isHideCapacityAndAvailability){
                                    schedule.capacityAssistant - schedule.bookingInfo.bookedPlaces
                                } else{
                                    null
                                }
                            }
                            textView.text = remainingPlaces?.let{rem ->
                                textView.context.getString(
                                    R.string.txt_remaining_places,rem
                                )
                            } ?: ""
                        }
                    }

                    2, 7 -> {
                        imageView.setImageResource(R.drawable.ic_status_cross)
                        // Unlike states 3, 4, 11, 14 and 15, the cross here gets no drawable tint,
                        // and the view's tint list is cleared as well.
                        imageView.imageTintList = null
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = textView.context.getString(R.string.txt_places_completed)
                        }
                        textView.text = show
                    }

                    3 -> {
                        imageView.setImageResource(R.drawable.ic_check_circle)
                        // The tint targets the drawable that setImageResource just installed, so
                        // it must come after that call.
                        DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(imageView.context, R.color.status_green))
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = textView.context.getString(R.string.txt_reserved)
                        }
                        textView.text = show
                    }

                    4 -> {
                        imageView.setImageResource(R.drawable.ic_status_cross)
                        DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(imageView.context, R.color.status_red))
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = textView.context.getString(R.string.txt_canceled)
                        }
                        textView.text = show
                    }

                    5 -> {
                        imageView.setImageDrawable(null)
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = textView.context.getString(R.string.txt_can_book_soon_label)
                        }
                        textView.text = show
                    }

                    // Same red cross as state 4, but the text falls back to bookingStateText, and
                    // the text is set before the icon.
                    11 -> {
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = schedule.bookingStateText
                        }
                        textView.text = show
                        imageView.setImageResource(R.drawable.ic_status_cross)
                        DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(imageView.context, R.color.status_red))
                    }

                    // Same behaviour as states 0, 6 and 8: no icon, and bookingStateText as the
                    // fallback.
                    12 -> {
                        imageView.setImageDrawable(null)
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = schedule.bookingStateText
                        }
                        textView.text = show
                    }

                    13 -> {
                        imageView.setImageDrawable(null)
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = textView.context.getString(R.string.txt_wait_to_access)
                        }
                        textView.text = show
                    }

                    14 -> {
                        // States 14 and 15 both use the yellow-tinted check icon and differ only
                        // in their text fallback.
                        imageView.setImageResource(R.drawable.ic_check_circle_yellow)
                        DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(imageView.context, R.color.status_yellow))
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = dividerView.context.getString(R.string.txt_wait_queue)
                        }
                        textView.text = show
                    }

                    15 -> {
                        imageView.setImageResource(R.drawable.ic_check_circle_yellow)
                        DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(imageView.context, R.color.status_yellow))
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            // With no wait text, a bookingWaitType of 0 keeps orderBookingWaitText
                            // itself (null or blank), and any other type shows
                            // txt_wait_queue_pending.
                            show = if(schedule.bookingWaitType == 0){
                                schedule.orderBookingWaitText
                            } else{
                                dividerView.context.getString(R.string.txt_wait_queue_pending)
                            }
                        }
                        textView.text = show
                    }

                    16 -> {
                        imageView.setImageDrawable(null)
                        var show  = schedule.orderBookingWaitText
                        if(!(show != null && show.isNotBlank())){
                            show = dividerView.context.getString(R.string.txt_workout)
                        }
                        textView.text = show
                    }
                }

                // Expansion depends only on whether the schedule id is in selectedIds, not on the
                // row position.
                val scheduleIsSelected = selectedIds.contains(schedule.id)

                val arrowImageView = this.ivBookingDetailArrow
                val schedulePlacesLayout = this.lyBookingDetailContent

                if(scheduleIsSelected) {

                    // With animation on, the places fade in and the arrow rotates over 800 ms.
                    // With it off, the same rotation runs with zero duration, so the arrow change
                    // is immediate.
                    if (animationParam) {
                        val fadeIn = AnimationUtils.loadAnimation(schedulePlacesLayout.context, R.anim.anim_fade_in)
                        fadeIn.duration = 800L
                        schedulePlacesLayout.startAnimation(fadeIn)
                        schedulePlacesLayout.visibility = View.VISIBLE
                        val rotateRight = AnimationUtils.loadAnimation(arrowImageView.context, R.anim.anim_rotate_right)
                        rotateRight.duration = 800L
                        arrowImageView.startAnimation(rotateRight)
                    } else {
                        val rotateRight = AnimationUtils.loadAnimation(arrowImageView.context, R.anim.anim_rotate_right)
                        rotateRight.duration = 0L
                        arrowImageView.startAnimation(rotateRight)
                        schedulePlacesLayout.visibility = View.VISIBLE
                    }

                    // Places are filled only for expanded rows, into the container emptied at the
                    // start of the bind.
                    holder.bind(schedule, layoutParams, listener)

                } else {
                    // Collapsed rows get the left rotation at zero duration, and a hidden, empty
                    // places container.
                    val rotateLeft = AnimationUtils.loadAnimation(arrowImageView.context, R.anim.anim_rotate_left)
                    rotateLeft.duration = 0L
                    arrowImageView.startAnimation(rotateLeft)
                    schedulePlacesLayout.visibility = View.GONE
                    schedulePlacesLayout.removeAllViews()
                }

                // The streaming, payment and favorite markers toggle between VISIBLE and INVISIBLE
                // rather than GONE, so they keep their space and the row layout does not shift.
                val streamingImageView = this.streamingView
                if (schedule.bookingInfo.isStreaming) {
                    streamingImageView.visibility = View.VISIBLE
                } else {
                    streamingImageView.visibility = View.INVISIBLE
                }

                val paymentImageView = this.paymentView
                if (schedule.bookingInfo.isPayment) {
                    paymentImageView.visibility = View.VISIBLE
                } else {
                    paymentImageView.visibility = View.INVISIBLE
                }

                val favoriteImageView = this.favoriteView
                if (schedule.favorite) {
                    favoriteImageView.visibility = View.VISIBLE
                } else {
                    favoriteImageView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * View type 0 inflates the header layout. Any other type gets a schedule holder built with the
     * inflater and the adapter's date.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if(viewType == 0) {
            return HeaderViewHolder(listener, settings, HeaderNotificationHistoryBinding.bind(layoutInflater.inflate(R.layout.layout_header_timetable,parent,false)))
        }else{
            return BookingScheduleViewHolder(layoutInflater,date, ScheduleItemBinding.inflate(layoutInflater,parent))
        }
    }

    /**
     * Copies the state, state text and booking info from the given schedule into the Schedule
     * already in the list, rather than replacing that entry. It then rebinds only that row. A
     * position outside 0 until itemCount instead triggers notifyDataSetChanged.
     */
    fun updateSchedule(schedule: Schedule, position: Int) {
        if((position >= 0) && (position < this.itemCount)){
            // Cleared so that the rebind below does not replay the expand animation on a selected
            // row.
            animate = false
            val currentSchedule = listReservations[position] as Schedule
            currentSchedule.apply {
                bookingState = schedule.bookingState
                bookingStateText = schedule.bookingStateText
                bookingInfo = schedule.bookingInfo
                // Place states are copied only when the updated state is 1 and both place lists
                // exist, matched by index: place i takes the state of incoming place i. The loop
                // runs over the current list's size, so the incoming list must be at least that
                // long.
                if(bookingState == 1){
                    val currentPlaces = places
                    if (currentPlaces != null) {
                        val newPlaces = schedule.places
                        if (newPlaces != null) {
                            for(i in 0 until currentPlaces.size){
                                currentPlaces[i].state = newPlaces[i].state
                            }
                        }
                    }
                }
            }
            notifyItemChanged(position)
        }else {
            notifyDataSetChanged()
        }
    }
}
