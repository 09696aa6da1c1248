/*
 * Fills one RecyclerView row for a schedule by adding views to binding.itemsLayout in a fixed
 * order: a separator and an info row for each booking fact, then the detail block with its action
 * button, then the favourite row. The Int bookingState picks a when-branch that sets the button's
 * text, tint, enabled flag and BookingScheduleListener callback. The same branch decides whether
 * seats appear as a grid fed by PlacesAdapter, as a Compose place map drawn through
 * BookingPlaceMapContent, or not at all. configurePlaceGrid sizes a grid before its adapter is
 * set. The constructor's date is read only to test whether a streaming session is today, and the
 * one LayoutInflater builds every separator and sub-binding.
 */
package booking.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import booking.callbacks.BookingScheduleListener
import booking.callbacks.WaitingListAction
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.booking.BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import app.ui.binding5.BookingDetailBinding
import app.places.PlaceMapContent as PlaceMapLegend
import booking.ui.binding.ScheduleItemBinding
import app.binding.screens.SessionItemBinding
import app.ui.binding.PermissionSnackbarBinding
import app.ui.listeners3.DispatchingClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps the inflater and the yyyy-MM-dd date string for the whole life of the holder, so every
 * schedule bound to it is compared against that same date. binding.root becomes the itemView
 * handed to RecyclerView.ViewHolder.
 */
class BookingScheduleViewHolder(
    private val inflater: LayoutInflater,
    private val date: String,
    val binding: ScheduleItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val ZERO = 0
    }

    /**
     * Forwards to renderPlaceMap, passing selected as addStateInCell and onPlaceSelected as
     * onCellClicked. bind passes true for states 1, 2 and 7 and false for the read-only states.
     * Only state 1 supplies a callback that acts on the place String it receives.
     */
    @Composable
    fun BookingPlaceMapContent(
        placeMap: BookingPlaceMap,
        selected: Boolean,
        onPlaceSelected: (String) -> Unit
    ) {
        renderPlaceMap(placeMap, addStateInCell = selected, onCellClicked = onPlaceSelected)
    }

    /**
     * Width is the place-selector dimension times a spacing factor times the column count. The
     * factor is 2 below three per row and 1.75 from three up. With a 40px dimension, 2 per row
     * gives 40*2*2 = 160px, 4 per row gives 40*1.75*4 = 280px, and zero per row gives width 0. The
     * grid must already have layout params, because their width field is written directly. Each
     * column is the dimension truncated to Int.
     */
    fun configurePlaceGrid(gridView: GridViewDynamic, itemsByRow: Int) {
        gridView.numColumns = itemsByRow
        gridView.layoutParams.width =
            (gridView.context.resources.getDimension(R.dimen.size_place_selector) * (if (itemsByRow < 3) 2f else 1.75f) * itemsByRow).toInt()
        gridView.columnWidth = gridView.context.resources
            .getDimension(R.dimen.size_place_selector).toInt()
    }

    /**
     * Inflates new BookingDetailBinding, SessionItemBinding and PermissionSnackbarBinding
     * instances on every call, so clicks, enabled flags and tints set here do not carry over
     * through those views from an earlier schedule. The same layoutParamsMargin is passed for
     * every separator. Every click this method wires ends in bookingScheduleListener.
     */
    fun bind(
        schedule: Schedule,
        layoutParamsMargin: LinearLayout.LayoutParams,
        bookingScheduleListener: BookingScheduleListener
    ) {
        // Render information
        with(itemView) {
            // List of bookings information
            val listOfBookings = mutableListOf(
                BookingInfo2(
                    if (schedule.bookingInfo.isStreaming) {
                        // A streaming session shows the online text in place of the room name.
                        context.getString(R.string.txt_streaming_online)
                    } else {
                        schedule.room.room
                    },
                    BookingInfoType.BOOKING_INFO_PLACE
                ),
                BookingInfo2(
                    "${schedule.duration.toString()}min",
                    BookingInfoType.BOOKING_INFO_DURATION
                ),
                BookingInfo2(
                    schedule.scaleDifficulty?.name ?: "", BookingInfoType.BOOKING_INFO_LEVEL
                )
            )

            // If the booking is premium , add premium session to list
            if (schedule.bookingInfo.isPayment && schedule.bookingInfo.amountCredits > 0) {
                // Reached only when the session is paid and costs more than zero credits, so a
                // paid session at 0 credits gets no premium row. The credit count goes into the
                // txt_num_credits format as a String.
                val txtPremium = context.getString(
                    R.string.txt_num_credits,
                    schedule.bookingInfo.amountCredits.toString()
                )
                listOfBookings.add(
                    BookingInfo2(
                        txtPremium, BookingInfoType.BOOKING_INFO_PREMIUM
                    )
                )
            }

            // Name of technical
            val technical = String.format(
                "%s %s",
                schedule.staff?.name ?: "",
                schedule.staff?.lastName ?: ""
            )
            // If the name of technical is not empty, add to list in first position
            if (technical.trim().isNotEmpty()) {
                // Both name parts default to empty, so a schedule with no staff formats to a
                // single space, which trim rejects. A name with no last name passes and is shown
                // with its trailing space. Index 0 puts the staff row ahead of place, giving the
                // order staff, place, duration, level, premium.
                listOfBookings.add(
                    0,
                    BookingInfo2(
                        technical,
                        BookingInfoType.BOOKING_INFO_TECHNICAL
                    )
                )
            }

            // Add each session information to view
            listOfBookings.forEach { text ->
                val separator = inflater?.inflate(R.layout.item_separator, null, false)
                // Each entry gets its own separator first, so five entries add ten children to
                // itemsLayout.
                binding.itemsLayout.addView(separator, layoutParamsMargin)

                // Each entry gets a new session row. Its title comes from the entry type's
                // resourceString, its icon from resourceImage, and infoView shows the entry text.
                val sessionBinding = SessionItemBinding.inflateBookingDetailData(inflater)
                text?.let {
                    sessionBinding.titleView.text =
                        sessionBinding.constraintRoot.context.getString(it.type.resourceString)
                    sessionBinding.infoView.text = it.text
                    sessionBinding.iconView.setImageResource(it.type.resourceImage)
                }
                binding.itemsLayout.addView(sessionBinding.constraintRoot)
            }

            // Bind of detail info
            val detailBinding = BookingDetailBinding.inflate(inflater)
            // Null and empty both count as no description. Together with the state code, this flag
            // also decides whether the detail block is added at all.
            val describeActivityUnavailable = schedule.activity.description.isNullOrEmpty()
            // Description of activity
            if (describeActivityUnavailable) {
                detailBinding.descriptionView.visibility = View.GONE
            } else {
                detailBinding.descriptionView.apply {
                    visibility = View.VISIBLE
                    // Tapping the description fires the same onScheduleSelected callback as the
                    // state 12 button.
                    setOnClickListener {
                        bookingScheduleListener.onScheduleSelected(schedule)
                    }
                }
            }

            // bookingButtonText holds the Int bookingState, not text. 0 means no action, and each
            // other handled value picks a branch of the when below.
            val bookingButtonText = schedule.bookingState
            // detailsView is the only view of detailBinding that is later added to itemsLayout.
            val detailsViews = detailBinding.detailsView
            val button = detailBinding.button
            val buttonsBackground = detailBinding.actionContainer
            // Booking button
            if (bookingButtonText == 0) {
                // With state 0, both the button and its container are hidden.
                buttonsBackground.visibility = View.GONE
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
                // Captured once at bind time, so every listener below reports the position the row
                // had when bound, not when clicked. The favourite row further down reads
                // layoutPosition at click time instead.
                val adapterPosition = layoutPosition
                when (bookingButtonText) {
                    1 -> {
                        // State 1 with numbered seats requires a seat choice before booking. A
                        // seat list takes precedence and goes to a selectable grid whose adapter
                        // receives the button through ScheduleButtonBinder. The place map is used
                        // only when there is no list.
                        if (schedule.bookingInfo.isNumberedSeat) {
                            if (schedule.places != null) {
                                detailBinding.apply {
                                    configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                    // The true flag here differs from the false passed by every
                                    // read-only grid below. The adapter is given the bind-time
                                    // position along with the button, schedule and listener.
                                    placeGrid.adapter = schedule.places?.let { places ->
                                        PlacesAdapter(places, ScheduleButtonBinder(button, schedule, bookingScheduleListener, adapterPosition), true)
                                    }
                                }
                            } else {
                                // The map path hides the grid's selector and scroll views and
                                // shows the PlaceMapLegend content in placeholderView.
                                // removeAllViews runs before setContent in each container.
                                if (schedule.bookingPlaceMap != null) {
                                    detailBinding.apply {
                                        placeSelectorView.visibility = View.GONE
                                        placeScrollView.visibility = View.GONE
                                        placeholderView.apply {
                                            removeAllViews()
                                            setContent {
                                                PlaceMapLegend()
                                            }
                                            visibility = View.VISIBLE
                                        }
                                        placeMapView.apply {
                                            removeAllViews()
                                            visibility = View.VISIBLE
                                            schedule.bookingPlaceMap?.let {
                                                setContent {
                                                    // Choosing a cell enables the button and replaces
                                                    // its click listener. The last chosen place is
                                                    // therefore the one sent to onWaitingListResult,
                                                    // together with the bind-time position.
                                                    BookingPlaceMapContent(
                                                        placeMap = it,
                                                        selected = true
                                                    ) { place ->
                                                        button.isEnabled = true
                                                        button.setOnClickListener {
                                                            bookingScheduleListener.onWaitingListResult(schedule, adapterPosition, place)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs after the grid or map setup, so the button starts disabled with
                            // the select-place text. Within this method, only the map's cell
                            // callback above enables it.
                            button.apply {
                                text = context.getString(R.string.txt_btn_select_reserve_place)
                                isEnabled = false
                            }
                            // A non-reservable session hides the button and its container even
                            // after the seat display has been built.
                            if (!schedule.bookingInfo.isReservable) {
                                buttonsBackground.visibility = View.GONE
                                button.visibility = View.GONE
                            }
                        } else {
                            // State 1 without numbered seats hides the container but keeps the
                            // button. The button is tinted with the corporate colour and books
                            // directly through onBookingResult with a null place.
                            buttonsBackground.visibility = View.GONE
                            button.apply {
                                text = schedule.bookingStateText
                                setOnClickListener {
                                    bookingScheduleListener.onBookingResult(schedule, adapterPosition, null)
                                }
                                setBackgroundTintList(
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.corporate_color
                                        )
                                    )
                                )
                                // A non-reservable session gets a disabled button that is then
                                // hidden, so it never shows disabled in this branch.
                                isEnabled = schedule.bookingInfo.isReservable
                                if (!schedule.bookingInfo.isReservable) {
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                    // States 2 and 7 show the state text on a disabled button. Unlike the other
                    // seat branches, these check the place map before the seat list. The map is
                    // drawn with selected true but with a callback that does nothing.
                    2, 7 -> {
                        button.apply {
                            text = schedule.bookingStateText
                            isEnabled = false
                        }
                        if (schedule.bookingInfo.isNumberedSeat) {
                            if (schedule.bookingPlaceMap != null) {
                                detailBinding.apply {
                                    placeSelectorView.visibility = View.GONE
                                    placeScrollView.visibility = View.GONE
                                    placeholderView.apply {
                                        removeAllViews()
                                        visibility = View.GONE
                                    }
                                    placeMapView.apply {
                                        removeAllViews()
                                        visibility = View.VISIBLE
                                        schedule.bookingPlaceMap?.let {
                                            setContent {
                                                BookingPlaceMapContent(
                                                    placeMap = it,
                                                    selected = true
                                                ) {}
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without a map, the grid is configured even when places is null,
                                // and in that case its adapter is set to null.
                                detailBinding.apply {
                                    configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                    placeGrid.adapter =
                                        schedule.places?.let { PlacesAdapter(it, null, false) }
                                }
                            }
                        } else {
                            // In states 2 and 7, sessions without numbered seats lose only the
                            // container; the disabled button stays visible.
                            buttonsBackground.visibility = View.GONE
                        }
                    }
                    3 -> {
                        // State 3 shows seats read-only: the list first, else the map with
                        // selected false. It gives the button a cancel tint, and a click goes to
                        // onScheduleClicked with the bind-time position.
                        if (schedule.places != null) {
                            detailBinding.apply {
                                configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                placeGrid.adapter = PlacesAdapter(schedule.places!!, null, false)
                                placeGrid.setEnabled(false)
                            }
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                detailBinding.apply {
                                    placeSelectorView.visibility = View.GONE
                                    placeScrollView.visibility = View.GONE
                                    placeholderView.apply {
                                        removeAllViews()
                                        visibility = View.GONE
                                    }
                                    placeMapView.apply {
                                        removeAllViews()
                                        visibility = View.VISIBLE
                                        schedule.bookingPlaceMap?.let {
                                            setContent {
                                                BookingPlaceMapContent(
                                                    placeMap = it,
                                                    selected = false
                                                ) {}
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With neither a seat list nor a map, only the container is
                                // hidden; the button is still configured below.
                                buttonsBackground.visibility = View.GONE
                            }
                        }
                        button.apply {
                            text = schedule.bookingStateText
                            backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.background_booking_button_cancel
                                    )
                                )
                        }
                        // For streaming sessions, the stored date is compared with today at day
                        // precision. Today is formatted with the same yyyy-MM-dd pattern and
                        // parsed back, which drops the time of day. A bind at 18:30 therefore
                        // yields midnight of today and matches a date string for the same day.
                        // Both sides use the default locale and time zone. A date the pattern
                        // cannot parse makes parse throw ParseException, which fails the bind.
                        if (schedule.bookingInfo.isStreaming) {
                            val dateFormat = SimpleDateFormat(
                                "yyyy-MM-dd", Locale.getDefault()
                            )
                            val reservationDate = dateFormat.parse(date)
                            val mydate = dateFormat.format(Calendar.getInstance().time)
                            val todayDate = dateFormat.parse(mydate)
                            // On a match, accessStreamingView gets the broadcast-hour text filled
                            // with timeStart and is shown. Otherwise it keeps its layout
                            // visibility.
                            if (reservationDate!!.time == todayDate.time) {
                                detailBinding.accessStreamingView.apply {
                                    text = detailsViews.context.getString(
                                        R.string.txt_hour_broadcast, schedule.timeStart
                                    )
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        button.setOnClickListener {
                            bookingScheduleListener.onScheduleClicked(
                                schedule,
                                adapterPosition
                            )
                        }
                    }
                    // States 4, 5, 8 and 11 show only the state text on a disabled grey button,
                    // with no seat display and no click listener.
                    4, 5, 8, 11 -> {
                        button.apply {
                            text = schedule.bookingStateText
                            isEnabled = false
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.lightGrayButton)
                            )
                        }
                        buttonsBackground.visibility = View.GONE
                    }
                    // State 6 pairs the same disabled grey button with the read-only seat display
                    // of state 3 and wires no click.
                    6 -> {
                        button.apply {
                            text = schedule.bookingStateText
                            isEnabled = false
                            setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.lightGrayButton
                                    )
                                )
                            )
                        }
                        if (schedule.places != null) {
                            detailBinding.apply {
                                configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                placeGrid.adapter = PlacesAdapter(schedule.places!!, null, false)
                                placeGrid.setEnabled(false)
                            }
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                detailBinding.apply {
                                    placeSelectorView.visibility = View.GONE
                                    placeScrollView.visibility = View.GONE
                                    placeholderView.apply {
                                        removeAllViews()
                                        visibility = View.GONE
                                    }
                                    placeMapView.apply {
                                        removeAllViews()
                                        visibility = View.VISIBLE
                                        schedule.bookingPlaceMap?.let {
                                            setContent {
                                                BookingPlaceMapContent(
                                                    placeMap = it,
                                                    selected = false
                                                ) {}
                                            }
                                        }
                                    }
                                }
                            } else {
                                buttonsBackground.visibility = View.GONE
                            }
                        }

                    }
                    // State 12 never sets isEnabled, so the button keeps its layout default. A
                    // click takes the same onScheduleSelected path as the description.
                    12 -> {
                        buttonsBackground.visibility = View.GONE

                        button.apply {
                            text = schedule.bookingStateText
                            setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.corporate_color)
                                )
                            )
                            setOnClickListener {
                                bookingScheduleListener.onScheduleSelected(schedule)
                            }
                        }
                    }
                    // State 13 shows a disabled grey button and the same streaming-today message
                    // as state 3, with no seat display.
                    13 -> {
                        buttonsBackground.visibility = View.GONE
                        button.apply {
                            text = schedule.bookingStateText
                            isEnabled = false
                            backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.lightGrayButton
                                    )
                                )
                        }

                        // Repeats state 3's day check, including the ParseException on a date
                        // string that does not parse.
                        if (schedule.bookingInfo.isStreaming) {
                            val dateFormat = SimpleDateFormat(
                                "yyyy-MM-dd", Locale.getDefault()
                            )
                            val reservationDate = dateFormat.parse(date)
                            val mydate = dateFormat.format(Calendar.getInstance().time)
                            val todayDate = dateFormat.parse(mydate)
                            if (reservationDate!!.time == todayDate.time) {
                                detailBinding.accessStreamingView.apply {
                                    text = detailsViews.context.getString(
                                        R.string.txt_hour_broadcast, schedule.timeStart
                                    )
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // States 14, 15 and 16 share the read-only seat display and differ only in the
                    // button colour and the listener call: 14 joins a full class's waiting list, 15
                    // leaves it and 16 validates the access.
                    14 -> {
                        // Seat display identical to states 3 and 6: the list first, then the map,
                        // otherwise the container is hidden.
                        if (schedule.places != null) {
                            detailBinding.apply {
                                configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                placeGrid.adapter = PlacesAdapter(schedule.places!!, null, false)
                                placeGrid.setEnabled(false)
                            }
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                detailBinding.apply {
                                    placeSelectorView.visibility = View.GONE
                                    placeScrollView.visibility = View.GONE
                                    placeholderView.apply {
                                        removeAllViews()
                                        visibility = View.GONE
                                    }
                                    placeMapView.apply {
                                        removeAllViews()
                                        visibility = View.VISIBLE
                                        schedule.bookingPlaceMap?.let {
                                            setContent {
                                                BookingPlaceMapContent(
                                                    placeMap = it,
                                                    selected = false
                                                ) {}
                                            }
                                        }
                                    }
                                }
                            } else {
                                buttonsBackground.visibility = View.GONE
                            }
                        }
                        button.apply {
                            text = schedule.bookingStateText
                            setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.corporate_color)
                                )
                            )

                            // The click is delegated to DispatchingClickListener, built with 11,
                            // the listener and the schedule; no position is passed to it.
                            setOnClickListener(DispatchingClickListener(11, bookingScheduleListener, schedule))
                        }

                    }
                    15 -> {
                        if (schedule.places != null) {
                            detailBinding.apply {
                                configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                placeGrid.adapter = PlacesAdapter(schedule.places!!, null, false)
                                placeGrid.setEnabled(false)
                            }
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                detailBinding.apply {
                                    placeSelectorView.visibility = View.GONE
                                    placeScrollView.visibility = View.GONE
                                    placeholderView.apply {
                                        removeAllViews()
                                        visibility = View.GONE
                                    }
                                    placeMapView.apply {
                                        removeAllViews()
                                        visibility = View.VISIBLE
                                        schedule.bookingPlaceMap?.let {
                                            setContent {
                                                BookingPlaceMapContent(
                                                    placeMap = it,
                                                    selected = false
                                                ) {}
                                            }
                                        }
                                    }
                                }
                            } else {
                                buttonsBackground.visibility = View.GONE
                            }
                        }
                        // Shares the cancel tint with state 3, but the click goes to the
                        // waiting-list callback instead of onScheduleClicked.
                        button.apply {
                            text = schedule.bookingStateText
                            setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.background_booking_button_cancel
                                    )
                                )
                            )
                            setOnClickListener {
                                // Passes CANCEL_TO_WAITING_LIST and no position, unlike the
                                // callbacks of states 1 and 3.
                                bookingScheduleListener.onWaitingListAction(schedule, WaitingListAction.CANCEL_TO_WAITING_LIST)
                            }
                        }
                    }
                    16 -> {
                        if (schedule.places != null) {
                            detailBinding.apply {
                                configurePlaceGrid(placeGrid, schedule.bookingInfo.seatByRow)
                                placeGrid.adapter = PlacesAdapter(schedule.places!!, null, false)
                                placeGrid.setEnabled(false)
                            }
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                detailBinding.apply {
                                    placeSelectorView.visibility = View.GONE
                                    placeScrollView.visibility = View.GONE
                                    placeholderView.apply {
                                        removeAllViews()
                                        visibility = View.GONE
                                    }
                                    placeMapView.apply {
                                        removeAllViews()
                                        visibility = View.VISIBLE
                                        schedule.bookingPlaceMap?.let {
                                            setContent {
                                                BookingPlaceMapContent(
                                                    placeMap = it,
                                                    selected = false
                                                ) {}
                                            }
                                        }
                                    }
                                }
                            } else {
                                buttonsBackground.visibility = View.GONE
                            }
                        }
                        button.apply {
                            text = schedule.bookingStateText
                            setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.corporate_color)
                                )
                            )
                            setOnClickListener {
                                // Only the schedule is sent to onScheduleDetails; no position or
                                // place accompanies it.
                                bookingScheduleListener.onScheduleDetails(schedule)
                            }
                        }
                    }
                    else -> {}
                }
            }

            // The detail block is added when there is a description or a non-zero state. That
            // includes codes with no branch, which fall to the empty else and keep the button's
            // layout text. Only state 0 with no description skips the block and its separator.
            if (!describeActivityUnavailable || bookingButtonText != 0) {
                val separator = inflater?.inflate(R.layout.item_separator, null, false)
                binding.itemsLayout.addView(separator, layoutParamsMargin)
                binding.itemsLayout.addView(detailsViews)
            }

            // Bind of notify or remove
            val permissionSnackbarBinding = PermissionSnackbarBinding.inflate(inflater)

            // Favorite card
            val favorite = schedule.favorite
            // The favourite row is added in both branches, each time with its own separator; only
            // the checked state and click handling differ.
            if (favorite) {
                with(permissionSnackbarBinding.favoriteButton) {
                    this.isChecked = true
                    // A favourite's click goes to MultiActionClickListener, which receives the
                    // listener, the schedule, this row's snackbar binding, this holder and 0.
                    setOnClickListener(
                        MultiActionClickListener(
                            bookingScheduleListener,
                            schedule,
                            permissionSnackbarBinding,
                            this@BookingScheduleViewHolder,
                            0
                        )
                    )
                }
                val separator = inflater?.inflate(R.layout.item_separator, null, false)
                binding.itemsLayout.addView(separator, layoutParamsMargin)
                binding.itemsLayout.addView(permissionSnackbarBinding.constraintRoot)
            } else {
                permissionSnackbarBinding.favoriteButton.apply {
                    this.isChecked = false
                    // For a non-favourite, a click calls onDayChanged with the activity id, the
                    // layoutPosition and favoriteButton.isChecked. The position and checked flag
                    // are read when the click fires, not at bind time.
                    setOnClickListener {
                        bookingScheduleListener.onDayChanged(
                            schedule.activity.id,
                            this@BookingScheduleViewHolder.layoutPosition,
                            permissionSnackbarBinding.favoriteButton.isChecked
                        )
                    }
                }
                val separator = inflater?.inflate(R.layout.item_separator, null, false)
                binding.itemsLayout.addView(separator, layoutParamsMargin)
                binding.itemsLayout.addView(permissionSnackbarBinding.constraintRoot)
            }
        }
    }
}
