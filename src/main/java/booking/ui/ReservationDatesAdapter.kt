/*
 * Shows reservations grouped by date: each RecyclerView row is a date heading followed by a stack
 * of expandable booking cards, one per Schedule in that date's list. onCreateViewHolder builds
 * only the empty date row; onBindViewHolder clears it, then inflates and fills every card with its
 * detail rows, a state-dependent action area and a favourite switch. The adapter fields
 * selectedActivityIds and detailsExpanded decide which cards start open and whether they animate.
 * Those fields, the listener and the row position are passed to click listener objects created for
 * each card.
 */
package booking.ui

import android.graphics.Color
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.screens.SessionItemBinding
import androidx.core.graphics.drawable.DrawableCompat
import app.listing.holders.SharedActionClickListener
import app.reservations.ui.MyReservationsFragment
import app.support.DateUtils
import app.ui.binding.DynamicFormBinding
import app.ui.binding.PermissionSnackbarBinding
import app.ui.listeners3.DispatchingClickListener
import booking.callbacks.WaitingListListener
import app.ui.binding5.BookingDetailBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import androidx.core.content.ContextCompat
import booking.ui.binding.ScheduleItemBinding
import androidx.viewbinding.ViewBindings

/**
 * Both constructor arguments are kept by reference. The fragment passed as listener must also
 * implement WaitingListListener, because it is assigned to a field of that type.
 */
class ReservationDatesAdapter(
    listReservations: ArrayList<Pair<String, ArrayList<Schedule>>>,
    listener: MyReservationsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each Pair is one row: first is the date string that DateUtils.formatLongDate formats for the
     * heading, and second holds that date's schedules in display order. The list is not copied, so
     * the caller and the adapter share it.
     */
    val dateSections: ArrayList<Pair<String, ArrayList<Schedule>>> = listReservations
    val listener: WaitingListListener = listener
    /**
     * Holds schedule ids, not positions. A card opens during bind only when its schedule.id is in
     * this list. The same list object goes to every BookingExpandClickListener, so changes made
     * through it affect later binds.
     */
    val selectedActivityIds = ArrayList<Int>()
    /**
     * Only affects cards already listed in selectedActivityIds. When true, their panel fades in
     * and the arrow rotates over 800 ms; when false, the arrow is set with a zero-length rotation
     * and no fade.
     */
    var detailsExpanded = false
    /**
     * Overwritten on every bind, so it refers to whichever holder was bound most recently, not to
     * any particular date.
     */
    var lastHolder: PlaceMapViewHolder? = null

    /**
     * One row per date section, not per schedule; the cards for a date all live inside that single
     * row.
     */
    override fun getItemCount(): Int {
        return this.dateSections.size
    }

    /**
     * viewType is ignored, so every row uses the same date layout and holder type;
     * onBindViewHolder relies on this when it casts.
     */
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_date_my_reservation, parent, false)
        // missingId follows the lookup in progress, so the exception names the view that was
        // absent. For example, if the content layout is found but the date text is not, the
        // message names tv_date_my_reservations.
        var missingId = R.id.ly_date_my_reservations_content
        val layout = ViewBindings.findChildViewById<View>(view, R.id.ly_date_my_reservations_content) as LinearLayout?
        if (layout != null) {
            missingId = R.id.tv_date_my_reservations
            val dateText = ViewBindings.findChildViewById<View>(view, R.id.tv_date_my_reservations) as TextView?
            if (dateText != null) {
                // The cast assumes the inflated root of item_date_my_reservation is a
                // ConstraintLayout; any other root type throws ClassCastException here.
                val bindingId = DynamicFormBinding(view as ConstraintLayout, layout, dateText)
                return PlaceMapViewHolder(inflater, bindingId)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the two required children is missing from the layout. The row
        // cannot be built, so the failure surfaces immediately instead of as a later null access.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder never returns another holder type.
        val holder = viewHolder as PlaceMapViewHolder
        lastHolder = holder
        val dateItem = dateSections[position]
        // Taken once per bind, so every card in this row sees the same selection list and
        // expansion flag.
        val selectedIds = selectedActivityIds
        val areAllOpen = detailsExpanded
        (holder.binding.titleView as TextView).text =
            DateUtils.formatLongDate(
                holder.binding.asConstraintLayout().context,
                dateItem.first
            )
        val formLayout = holder.binding.formLayout as LinearLayout
        // Rows are recycled, so the cards from the date previously bound to this holder must be
        // removed before new ones are appended; without this, cards would pile up across scrolls.
        formLayout.removeAllViews()
        val context = holder.itemView.context
        // Full width, with a height taken from distance_item_booking_separator. Every separator
        // added to a card's detail panel below reuses this one params object.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
        )
        val inflater = holder.inflater

        // Each pass builds one complete card and appends it to formLayout at the end of the loop.
        // An empty schedule list leaves only the date heading.
        for (schedule in dateItem.second) {
            val itemBinding = ScheduleItemBinding.inflate(LayoutInflater.from(formLayout.context), formLayout)

            // INVISIBLE rather than GONE keeps the icon's space, so card text lines up whether or
            // not the badge shows; the payment badge below does the same.
            if (schedule.bookingInfo.isStreaming) {
                itemBinding.streamingView.visibility = View.VISIBLE
            } else {
                itemBinding.streamingView.visibility = View.INVISIBLE
            }

            if (schedule.bookingInfo.isPayment) { itemBinding.paymentView.visibility = View.VISIBLE
            } else {
                itemBinding.paymentView.visibility = View.INVISIBLE
            }

            // Only selected cards get the opening treatment here; unselected cards keep the panel
            // visibility their layout inflates with.
            if (selectedIds.contains(schedule.id)) {
                if (areAllOpen) {
                    val fadeIn = AnimationUtils.loadAnimation(itemBinding.lyBookingDetailContent.context, R.anim.anim_fade_in)
                    itemBinding.lyBookingDetailContent.startAnimation(fadeIn.apply { duration = 800 })
                    itemBinding.lyBookingDetailContent.visibility = View.VISIBLE
                    val rotateKo = AnimationUtils.loadAnimation(itemBinding.ivBookingDetailArrow.context, R.anim.anim_rotate_right)
                    itemBinding.ivBookingDetailArrow.startAnimation(rotateKo.apply { duration = 800 })
                } else {
                    val rotateRight = AnimationUtils.loadAnimation(itemBinding.ivBookingDetailArrow.context, R.anim.anim_rotate_right)
                    itemBinding.ivBookingDetailArrow.startAnimation(rotateRight.apply { duration = 0 })
                    itemBinding.lyBookingDetailContent.visibility = View.VISIBLE
                }
            }

            // A new listener object per card captures this card's binding, the shared selection
            // list, the schedule, the holder, the listener and the row position.
            itemBinding.root.setOnClickListener(
                BookingExpandClickListener(
                    itemBinding,selectedIds,schedule,holder, listener, position)
            )

            itemBinding.nameText.text = schedule.activity.name
            itemBinding.timeText.text = schedule.timeStart
            // Any parse failure falls back to white. For example, "FF8800" becomes "#FF8800",
            // "#FF8800" is parsed as is, and "#FFF" or an empty value take the white branch.
            // "GG0000" passes the length check, but Color.parseColor throws, so the catch also
            // gives white.
            try {
                val colorScheduler = schedule.activity.colorScheduler
                val validColor = when {
                    colorScheduler.isNullOrEmpty() -> Color.parseColor("#FFFFFF")
                    colorScheduler.startsWith("#") && colorScheduler.removePrefix("#").length == 6 -> {
                        Color.parseColor(colorScheduler)
                    }
                    !colorScheduler.startsWith("#") && colorScheduler.length == 6 -> {
                        Color.parseColor("#$colorScheduler")
                    }
                    else -> Color.parseColor("#FFFFFF")
                }
                itemBinding.colorBar.setBackgroundColor(validColor)
            } catch (e: Exception) {
                itemBinding.colorBar.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            val actionText = itemBinding.tvBookingDetailAction
            val statusIcon = itemBinding.ivBookingDetailStatus
            val isPremiumActivity = schedule.bookingInfo.isPayment
            val scaleDifficulty = schedule.scaleDifficulty
            // Detail rows start as place, duration and level. The level row is added even when
            // scaleDifficulty is null and then shows an empty string. For example, a duration of
            // 45 becomes "45min".
            val bookingInfoList = arrayOf(
                BookingInfo2(schedule.room.room, BookingInfoType.BOOKING_INFO_PLACE),
                BookingInfo2(
                    "${schedule.duration}min",
                    BookingInfoType.BOOKING_INFO_DURATION
                ),
                BookingInfo2(
                    scaleDifficulty?.name ?: "",
                    BookingInfoType.BOOKING_INFO_LEVEL
                )
            ).toMutableList()

            // The credits row is appended last, and only for paid activities with a positive
            // credit amount; a paid activity with 0 credits shows no such row.
            if (isPremiumActivity && schedule.bookingInfo.amountCredits > 0) {
                val premiumText = context.getString(
                    R.string.txt_num_credits,
                    schedule.bookingInfo.amountCredits.toString()
                )
                bookingInfoList.add(
                    BookingInfo2(
                        premiumText,
                        BookingInfoType.BOOKING_INFO_PREMIUM
                    )
                )
            }

            val staffName = schedule.staff?.name ?: ""
            val staffLastName = schedule.staff?.lastName ?: ""
            // Always yields at least one space, so the trim check below is what detects a missing
            // staff member. For example, null staff gives " ", which trims to empty and adds no
            // row.
            val staffFullName = String.format("%s %s", staffName, staffLastName)

            if (staffFullName.trim().isNotEmpty()) {
                // Inserted at index 0, so a named staff row comes before place, duration, level
                // and credits.
                bookingInfoList.add(0, BookingInfo2(staffFullName, BookingInfoType.BOOKING_INFO_TECHNICAL))
            }

            // A separator goes before every data row, so the panel begins with a separator even
            // before its first row.
            for (info in bookingInfoList) {
                val dividerView = inflater.inflate(R.layout.item_separator, null, false)
                itemBinding.lyBookingDetailContent.addView(dividerView, params)

                val sessionBinding = SessionItemBinding.inflateBookingDetailData(inflater)
                // The row's label and icon come from the BookingInfoType resources, while the text
                // comes from the data; each type must supply both resources.
                sessionBinding.titleView.text = sessionBinding.constraintRoot.context.getString(info.type.resourceString)
                sessionBinding.infoView.text = info.text
                sessionBinding.iconView.setImageResource(info.type.resourceImage)
                val sessionView = sessionBinding.constraintRoot
                itemBinding.lyBookingDetailContent.addView(sessionView)
            }

            // Repeats the open-state setup after the detail rows are added, with a zero-length
            // arrow rotation unless the animated path is in use, so an open card always ends with
            // its panel visible whatever happened in the animated path above.
            if (selectedIds.contains(schedule.id)) {
                if (!areAllOpen) {
                    val rotateRight = AnimationUtils.loadAnimation(itemBinding.ivBookingDetailArrow.context, R.anim.anim_rotate_right)
                    itemBinding.ivBookingDetailArrow.startAnimation(rotateRight.apply { duration = 0 })
                }
                itemBinding.lyBookingDetailContent.visibility = View.VISIBLE
            }

            // The action area is inflated fresh for every card and added to the detail panel after
            // the switch below has configured it.
            val binding = BookingDetailBinding.inflate(inflater)
            val actionButton = binding.actionButton
            val descriptionButton = binding.descriptionView

            // The description button opens details with mode 0; the workout state (16) opens them
            // with mode 1 from the action button.
            if (!schedule.activity.description.isNullOrEmpty()) {
                descriptionButton.setOnClickListener(
                    DetailsActionClickListener(
                        listener,
                        schedule,
                        0
                    )
                )
                descriptionButton.visibility = View.VISIBLE
            } else {
                descriptionButton.visibility = View.GONE
            }

            // Every nonzero state makes the button visible, including states with no branch below,
            // which keep the inflated text and no listener from this code.
            if (schedule.bookingState != 0) {
                actionButton.visibility = View.VISIBLE
            }

            // The states handled here are 0, 3, 4, 6, 8, 12, 13, 15 and 16. Any other value keeps
            // the visible button and does not touch the status icon, status text or seat area.
            when (schedule.bookingState) {
                0 -> {
                    actionButton.visibility = View.GONE
                }
                // Reserved: green check and reserved text unless the server supplied a wait text.
                // The seat area, when present, is read-only, and the action button is tinted as a
                // cancel action.
                3 -> {
                    // Reservado

                    statusIcon.setImageResource(R.drawable.ic_check_circle)
                    DrawableCompat.setTint(
                        statusIcon.drawable,
                        ContextCompat.getColor(statusIcon.context, R.color.status_green)
                    )
                    actionText.text = if (schedule.orderBookingWaitText.isNullOrBlank()) actionText.context.getString(R.string.txt_reserved) else schedule.orderBookingWaitText
                    val places = schedule.places
                    val bookingPlaceMap = schedule.bookingPlaceMap
                    // Seat display precedence: a places list wins and is shown as a disabled grid
                    // with seatByRow columns. A booking place map is used only when places is
                    // null. With neither, the whole selector is hidden.
                    if (places != null) {
                        val gridView = binding.placeGrid
                        holder.setupGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        gridView.adapter = PlacesAdapter(places, null, false)
                        gridView.isEnabled = false

                    } else if (bookingPlaceMap != null) {
                        binding.descriptionText.visibility = View.GONE
                        binding.placeScrollView.visibility = View.GONE
                        // Old content is cleared before new content is set, since the view may
                        // already hold children.
                        binding.placeMapView.removeAllViews()
                        binding.placeholderView.visibility = View.GONE
                        binding.placeMapView.setContent {
                            holder.BookingScreenFallback(bookingPlaceMap)
                        }
                        binding.placeMapView.visibility = View.VISIBLE
                    } else {
                        binding.placeSelectorView.visibility = View.GONE
                    }
                    actionButton.text = schedule.bookingStateText
                    actionButton
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.background_booking_button_cancel
                        )
                    )
                    // Passes the row position and mode 0 so the listener can identify which date
                    // row the reserved schedule belongs to.
                    actionButton.setOnClickListener(
                        BookingSelectClickListener(
                            listener,
                            schedule,
                            position,
                            0
                        )
                    )
                }
                // Cancelled: only the red cross icon and status text change here; the button keeps
                // whatever the earlier step left.
                4 -> {
                    // Cancelado
                    statusIcon.setImageResource(R.drawable.ic_status_cross)
                    DrawableCompat.setTint(
                        statusIcon.drawable,
                        ContextCompat.getColor(statusIcon.context, R.color.status_red)
                    )
                    actionText.text = if (schedule.orderBookingWaitText.isNullOrBlank()) actionText.context.getString(R.string.txt_canceled) else schedule.orderBookingWaitText
                }

                // Seat-map state: shows the same read-only seat area as a reservation, but its
                // button is greyed and disabled, so no action can start from it.
                6 -> {
                    statusIcon.setImageDrawable(null)
                    // Ver mapa de asientos
                    val places = schedule.places
                    val bookingPlaceMap = schedule.bookingPlaceMap
                    if (places != null) {
                        val gridView = binding.placeGrid
                        holder.setupGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        gridView.adapter = PlacesAdapter(places, null, false)
                        gridView.isEnabled = false
                        
                    } else if (bookingPlaceMap != null) {
                        binding.descriptionText.visibility = View.GONE
                        binding.placeScrollView.visibility = View.GONE
                        binding.placeMapView.removeAllViews()
                        binding.placeMapView.setContent {
                            PlaceMapLambda(holder, bookingPlaceMap )
                        }
                        binding.placeMapView.visibility = View.VISIBLE
                    } else {
                        binding.placeSelectorView.visibility = View.GONE
                    }
                    actionButton.text = schedule.bookingStateText
                    actionText.text = if (schedule.orderBookingWaitText.isNullOrBlank()) schedule.bookingStateText else schedule.orderBookingWaitText

                    actionButton
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.lightGrayButton
                        )
                    )
                    actionButton.isEnabled = false
                }
                // The button is greyed and disabled and the seat selector is hidden; the status
                // text keeps its layout value.
                8 -> {
                    statusIcon.setImageDrawable(null)
                    actionButton.text = schedule.bookingStateText
                    actionButton.isEnabled = false
                    actionButton
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.lightGrayButton
                        )
                    )
                    binding.placeSelectorView.visibility = View.GONE
                }

                // Waiting List
                15 -> {
                    // Cancelar lista de espera
                    statusIcon.setImageResource(R.drawable.ic_check_circle_yellow)
                    // Unlike the other states, there is no fallback text here, so the status line
                    // shows orderBookingWaitText exactly as received.
                    actionText.text = schedule.orderBookingWaitText
                    val bookingPlaceMap = schedule.bookingPlaceMap
                    val places = schedule.places
                    if (places != null) {
                        val gridView = binding.placeGrid
                        holder.setupGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        gridView.adapter = PlacesAdapter(places, null, false)
                        gridView.isEnabled = false

                    } else if (bookingPlaceMap != null) {
                        binding.descriptionText.visibility = View.GONE
                        binding.placeScrollView.visibility = View.GONE
                        // This branch also empties placeholderView before hiding it, which the
                        // other map branches do not do.
                        binding.placeholderView.removeAllViews()
                        binding.placeholderView.visibility = View.GONE
                        binding.placeMapView.removeAllViews()
                        binding.placeMapView.visibility = View.VISIBLE
                        binding.placeMapView.setContent {
                            holder.BookingScreenPreview(bookingPlaceMap)
                        }
                    } else {
                        binding.placeSelectorView.visibility = View.GONE
                    }
                    actionButton.text = schedule.bookingStateText
                    actionButton
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.background_booking_button_cancel
                        )
                    )
                    // Leaving the waiting list goes through DispatchingClickListener with code 10,
                    // whereas the reserved state uses BookingSelectClickListener.
                    actionButton.setOnClickListener(
                        DispatchingClickListener(
                            10,
                            listener,
                            schedule
                        )
                    )
                }
                // Online
                13 -> {
                    // Esperar para acceder
                    statusIcon.setImageDrawable(null)
                    actionText.text = if (schedule.orderBookingWaitText.isNullOrBlank()) schedule.bookingStateText else schedule.orderBookingWaitText
                    val placeSelectorContainer = binding.placeSelectorView
                    placeSelectorContainer.visibility = View.GONE
                    // The broadcast hour line appears only for streaming sessions and uses
                    // timeStart; a non-streaming session in this state shows just the disabled
                    // wait button.
                    if (schedule.bookingInfo.isStreaming) {
                        binding.accessStreamingView.text = binding.detailsView.context.getString(R.string.txt_hour_broadcast, schedule.timeStart)
                        binding.accessStreamingView.visibility = View.VISIBLE
                    }
                    actionButton.text = actionButton.context.getString(R.string.txt_wait_to_access)
                    actionButton.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.lightGrayButton
                        )
                    )
                    actionButton.isEnabled = false
                }
                // Access state: the seat selector is hidden and the corporate-coloured button
                // reports code 12 through SharedActionClickListener.
                12 -> {
                    // Acceder a online
                    actionText.text = if (schedule.orderBookingWaitText.isNullOrBlank()) schedule.bookingStateText else schedule.orderBookingWaitText
                    val placeSelectorContainer = binding.placeSelectorView
                    placeSelectorContainer.visibility = View.GONE
                    actionButton.text = schedule.bookingStateText
                    actionButton
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.corporate_color
                        )
                    )
                    actionButton.setOnClickListener(
                        SharedActionClickListener(
                            12,
                            listener,
                            schedule
                        )
                    )
                }
                16 -> {
                    // Falls back to the workout string from resources when the server gives no
                    // wait text; getText keeps any styling in that resource.
                    actionText.text = if (schedule.orderBookingWaitText.isNullOrBlank()) context.getText(R.string.txt_workout) else schedule.orderBookingWaitText
                    val places = schedule.places
                    val bookingPlaceMap = schedule.bookingPlaceMap
                    if (places != null) {
                        val gridView = binding.placeGrid
                        holder.setupGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        gridView.adapter = PlacesAdapter(places, null, false)
                        gridView.isEnabled = false

                    } else if (bookingPlaceMap != null) {
                        binding.descriptionText.visibility = View.GONE
                        binding.placeScrollView.visibility = View.GONE
                        binding.placeMapView.removeAllViews()
                        binding.placeholderView.visibility = View.GONE
                        binding.placeMapView.setContent {
                            holder.BookingScreenDefault(bookingPlaceMap)
                        }
                        binding.placeMapView.visibility = View.VISIBLE
                    } else binding.placeSelectorView.visibility = View.GONE
                    actionButton.text = schedule.bookingStateText

                    actionButton
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            actionButton.context,
                            R.color.corporate_color
                        )
                    )
                    actionButton.setOnClickListener(
                        DetailsActionClickListener(
                            listener,
                            schedule,
                            1
                        )
                    )
                }

                else -> {
                }
            }

            // The action area sits after its own separator, at the end of the detail rows, inside
            // the expandable panel.
            val separatorView = inflater.inflate(R.layout.item_separator, null, false)
            itemBinding.lyBookingDetailContent.addView(separatorView,params)
            itemBinding.lyBookingDetailContent.addView(binding.detailsView)

            // The switch starts checked and the card's favourite marker shows only when
            // schedule.favorite is true; otherwise both keep their inflated defaults.
            val favoriteBinding = PermissionSnackbarBinding.inflate(inflater)
            val favoriteSwitch = favoriteBinding.favoriteButton

            if(schedule.favorite){
                favoriteSwitch.isChecked = schedule.favorite
                itemBinding.favoriteView.visibility = View.VISIBLE
            }

            // Receives the switch itself and the row position, so the listener can read the new
            // checked state and refer back to this date row.
            favoriteSwitch.setOnClickListener(
                FavoriteSwitchClickListener(listener, schedule, favoriteSwitch,position)
            )

            itemBinding.lyBookingDetailContent.addView(inflater.inflate(R.layout.item_separator, null, false),params)
            itemBinding.lyBookingDetailContent.addView(favoriteBinding.asConstraintLayout())
            // The card is attached only after all of its panel content is built, so it appears in
            // formLayout already complete.
            formLayout.addView(itemBinding.root)
        }
    }

}
