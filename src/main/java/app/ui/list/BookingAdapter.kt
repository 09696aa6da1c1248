/*
 * Binds each BookingData entry into a booking detail row showing its subtitle, start time, a
 * colour strip, a status label and a content area that is rebuilt on every bind. A single
 * BookingAction is shared by all rows and decides the status icon, the label and the style of the
 * action button. The constructor's handler is held as a BookingDataListener and given to each
 * row's action button. On each bind, onBindViewHolder trims the views the previous bind appended
 * to the content area. It then appends a separator and an info row per info entry, then a final
 * separator and the button row.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import booking.BookingDataListener
import app.callbacks4.BookingDetailActionHandler
import app.clicklisteners.MultiClickListener
import androidx.core.content.ContextCompat as ColorResources
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.listeners2.DispatchClickListener

class BookingAdapter(
    val listBookingData: ArrayList<BookingData>,
    val bookingAction: BookingAction,
    listener: BookingDetailActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is read live from the list this adapter was given, so adding or removing entries
     * must be followed by a notify call before the rows match.
     */
    override fun getItemCount(): Int = listBookingData.size

    /**
     * viewType is ignored, so every row uses the same layout; passing the parent without attaching
     * gives the row the parent's layout params, while RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_booking_detail, parent, false)
        return BookingViewHolder(view)
    }

    val listener: BookingDataListener = listener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BookingViewHolder; any other
        // holder type would throw ClassCastException here.
        val bookingViewHolder = holder as BookingViewHolder

        val bookingData = listBookingData[position]
        val action = bookingAction.type
        val colorAction = bookingAction.color
        val bookingDataListener = listener
        val itemView = bookingViewHolder.itemView

        itemView.findViewById<TextView>(R.id.tv_booking_detail_name).text = bookingData.subtitle
        itemView.findViewById<TextView>(R.id.tv_booking_detail_hour).text = bookingData.startTime

        itemView.findViewById<View>(R.id.ly_booking_detail_color)
            .setBackgroundColor(
                try {
                    // The row's own colour wins when set and the action colour is the fallback;
                    // with neither, the strip is white.
                    if (!bookingData.color.isNullOrEmpty() || colorAction != null) {
                        val color: String =
                            if (bookingData.color.isNullOrEmpty()) colorAction.toString()
                            else bookingData.color.toString()

                        // Only six hex digits are accepted, with or without a leading '#':
                        // '1A2B3C' becomes '#1A2B3C', while the eight-digit '#801A2B3C' or 'red'
                        // fall back to white.
                        if (color.startsWith("#")
                            && color.removePrefix("#").length == 6
                        ) Color.parseColor(color)
                        else if (!color.startsWith("#") && color.length == 6) Color.parseColor(
                            "#$color"
                        )
                        else Color.parseColor("#FFFFFF")

                    } else Color.parseColor("#FFFFFF")

                } catch (e: Exception) {
                    // Color.parseColor throws IllegalArgumentException for non-hex text such as
                    // '#GGGGGG', so any parse failure also yields white.
                    Color.parseColor("#FFFFFF")
                }
            )

        // For a cancel action the status icon becomes a green check and the label reads reserved;
        // any other action only sets the label and leaves the icon as the layout or an earlier
        // bind set it.
        if (action == BookingActionType.CANCEL_APPOINTMENT) {
            itemView.findViewById<ImageView>(R.id.iv_booking_detail_status).apply {
                setImageResource(R.drawable.ic_check_circle)
                DrawableCompat.setTint(
                    drawable,
                    ColorResources.getColor(itemView.context, R.color.status_green)
                )
            }

            itemView.findViewById<TextView>(R.id.tv_booking_detail_action)
                .text =
                itemView.context.getString(R.string.txt_reserved)

        } else itemView.findViewById<TextView>(R.id.tv_booking_detail_action).text =
            itemView.context.getString(R.string.txt_book_appointment)

        val contentLy =
            itemView.findViewById<LinearLayout>(R.id.ly_booking_detail_content)

        // One params object serves every separator added in this bind, with the dimension in
        // pixels truncated to an Int height.
        val separatorParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemView.context.resources.getDimension(R.dimen.distance_item_booking_separator)
                .toInt()
        )

        // Views appended by earlier binds are removed first, so a recycled holder shows only this
        // row's data. Each info entry adds a separator followed by a title, text and icon row.
        val baseChildCount = (contentLy.tag as? Int) ?: contentLy.childCount.also { contentLy.tag = it }
        // The base count is stored in the tag on the holder's first bind. Example: with a base of
        // 2, three info entries grow the container to 2 + 3 * 2 + 2 = 10 children, so the next
        // bind removes 8.
        if (contentLy.childCount > baseChildCount)
            contentLy.removeViews(baseChildCount, contentLy.childCount - baseChildCount)
        bookingData.infoList.forEach {
            // Inflating with a null root drops the layout file's root layout attributes, so
            // separators need separatorParams and info rows take the LinearLayout's defaults.
            contentLy.addView(
                bookingViewHolder.inflater.inflate(R.layout.item_separator, null, false),
                separatorParams
            )

            val infoView = bookingViewHolder.inflater
                .inflate(R.layout.item_booking_detail_data, null, false).apply {
                    findViewById<TextView>(R.id.tv_booking_detail_data_title)
                        .text = context.getString(it.type.resourceString)

                    findViewById<TextView>(R.id.tv_booking_detail_data_info).text =
                        it.info

                    findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(
                        it.type.resourceImage
                    )
                }

            contentLy.addView(infoView)
        }

        // A new button row is inflated on every bind; its place selector is always hidden and the
        // button is forced visible.
        val buttonView = bookingViewHolder.inflater
            .inflate(R.layout.item_booking_detail_button, null, false).apply {
                findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE

                findViewById<Button>(R.id.btn_booking_detail_action).apply {
                    // Only BOOK_APPOINTMENT gets the book text and corporate tint; any other type,
                    // CANCEL_APPOINTMENT included, gets the cancel text and cancel colour.
                    text =
                        if (action == BookingActionType.BOOK_APPOINTMENT) itemView.context.getString(R.string.txt_book_appointment)
                        else itemView.context.getString(R.string.txt_cancel_appointment)

                    backgroundTintList = ColorStateList.valueOf(
                        ColorResources.getColor(
                            itemView.context,
                            if (action == BookingActionType.BOOK_APPOINTMENT) R.color.corporate_color
                            else R.color.background_booking_button_cancel
                        )
                    )

                    visibility = View.VISIBLE

                    // The listener is built with this row's BookingData, so the button carries the
                    // item bound now.
                    setOnClickListener(MultiClickListener(10, bookingDataListener, bookingData))
                }
            }

        contentLy.addView(
            bookingViewHolder.inflater
                .inflate(R.layout.item_separator, null, false),
            separatorParams
        )

        contentLy.addView(buttonView)

        // Only the cancel action forces the content area visible; otherwise it keeps the
        // visibility the layout or an earlier bind left.
        if (action == BookingActionType.CANCEL_APPOINTMENT) contentLy.visibility = View.VISIBLE

        // Each bind replaces the item click listener with a new one wrapping this holder.
        bookingViewHolder.itemView.setOnClickListener(DispatchClickListener(19, bookingViewHolder))
    }
}
